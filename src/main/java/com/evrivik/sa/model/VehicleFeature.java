package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

/**
 * Read-only Gson pair of VF_ID and VF_DESC; both values stay null when their keys are missing.
 */
public class VehicleFeature {

    @SerializedName("VF_ID")
    private String vfId;

    @SerializedName("VF_DESC")
    private String vfDesc;

    public String getVfId() {
        return vfId;
    }

    public String getVfDesc() {
        return vfDesc;
    }
}
