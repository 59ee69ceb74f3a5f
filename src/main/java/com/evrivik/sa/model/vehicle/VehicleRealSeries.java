/*
 * One real series under a brand, with its own id, the VS series id, and its models read from the
 * MARKETING_TYPE key.
 */
package com.evrivik.sa.model.vehicle;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleRealSeries {
    @SerializedName("VRS_ID")
    public String realSeriesId;

    @SerializedName("VS_ID")
    public String seriesId;

    @SerializedName("VRS_DESC")
    public String realSeriesDesc;

    @SerializedName("VS_DESC")
    public String seriesDesc;

    @SerializedName("MARKETING_TYPE")
    public List<VehicleModel> models;
}
