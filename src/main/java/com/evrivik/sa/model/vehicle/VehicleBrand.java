/*
 * Top level of the vehicle catalogue: one brand with its id, name and the real series under it,
 * each of which lists models.
 */
package com.evrivik.sa.model.vehicle;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleBrand {
    @SerializedName("VB_ID")
    public String brandId;

    @SerializedName("VB_DESC")
    public String brandDesc;

    @SerializedName("REAL_SERIES")
    public List<VehicleRealSeries> realSeries;

    public List<VehicleRealSeries> getRealSeries() {
        return realSeries;
    }
}
