/*
 * One fuel option as an id and description pair, filled by Gson from VF_ID and VF_DESC.
 */
package com.evrivik.sa.model.vehicle;

import com.google.gson.annotations.SerializedName;

public class FuelType {
    @SerializedName("VF_ID")
    public String fuelId;

    @SerializedName("VF_DESC")
    public String fuelDesc;
}
