/*
 * Gson model pairing a VTRANS_ID with its VTRANS_DESC text. VehicleSpec lists these and returns
 * the first id through getTransmission.
 */
package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

public class Transmission {

    @SerializedName("VTRANS_ID")
    private String vtransId;

    @SerializedName("VTRANS_DESC")
    private String vtransDesc;

    public String getVtransId() {
        return vtransId;
    }

    public String getVtransDesc() {
        return vtransDesc;
    }
}
