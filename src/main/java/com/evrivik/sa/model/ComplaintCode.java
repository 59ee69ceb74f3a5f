/*
 * Read-only Gson pair of CC_ID and CC_DESC; both values stay null when their keys are missing.
 */
package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

public class ComplaintCode {

    @SerializedName("CC_ID")
    private String ccId;

    @SerializedName("CC_DESC")
    private String ccDesc;

    public String getCcId() {
        return ccId;
    }

    public String getCcDesc() {
        return ccDesc;
    }
}
