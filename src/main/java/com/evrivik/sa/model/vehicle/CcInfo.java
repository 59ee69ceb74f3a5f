/*
 * One CC option as an id and description pair, read by Gson from CC_ID and CC_DESC.
 */
package com.evrivik.sa.model.vehicle;

import com.google.gson.annotations.SerializedName;

public class CcInfo {
    @SerializedName("CC_ID")
    public String ccId;

    @SerializedName("CC_DESC")
    public String ccDesc;
}
