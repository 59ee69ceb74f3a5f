/*
 * Gson model pairing a VRS_ID with its VRS_DESC text; VehicleSpec returns a list of these from
 * getSeries.
 */
package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

public class VehicleSeries {

    @SerializedName("VRS_ID")
    private String vrsId;

    @SerializedName("VRS_DESC")
    private String vrsDesc;

    public String getVrsId() {
        return vrsId;
    }

    public String getVrsDesc() {
        return vrsDesc;
    }
}
