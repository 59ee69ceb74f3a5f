/*
 * One transmission option as an id and description pair, filled by Gson from VTRANS_ID and
 * VTRANS_DESC. These options are listed under each VehicleModel.
 */
package com.evrivik.sa.model.vehicle;

import com.google.gson.annotations.SerializedName;

public class Transmission {
    @SerializedName("VTRANS_ID")
    public String transmissionId;

    @SerializedName("VTRANS_DESC")
    public String transmissionDesc;
}
