/*
 * One colour option, an id plus a description, filled by Gson from VC_ID and VC_DESC.
 */
package com.evrivik.sa.model.vehicle;

import com.google.gson.annotations.SerializedName;

public class VehicleColor {
    @SerializedName("VC_ID")
    public String colorId;

    @SerializedName("VC_DESC")
    public String colorDesc;
}
