package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

/**
 * Read-only Gson pair of VC_ID and VC_DESC; both values stay null when their keys are missing.
 */
public class VehicleCategory {
    @SerializedName("VC_ID")
    private String vcId;

    @SerializedName("VC_DESC")
    private String vcDesc;

    public String getVcId() {
        return vcId;
    }

    public String getVcDesc() {
        return vcDesc;
    }
}
