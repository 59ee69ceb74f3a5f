/*
 * Gson model for one vehicle unit: its own UV_ID, type, brand and transmission ids, license plate,
 * and brand and series description text. It has getters only, so all values come from JSON.
 */
package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

public class VehicleUnit {
    @SerializedName("UV_ID")
    private String uvId;

    @SerializedName("VT_ID")
    private String vtId;

    @SerializedName("VB_ID")
    private String vbId;

    @SerializedName("VTRANS_ID")
    private String vtransId;

    @SerializedName("UV_LICENSE_PLATE")
    private String licensePlate;

    /**
     * Read from DESC_BRAND and DESC_SERIES, so getBrand and getSeries return description text and
     * not ids.
     */
    @SerializedName("DESC_BRAND")
    private String brand;

    @SerializedName("DESC_SERIES")
    private String series;

    public String getUvId() {
        return uvId;
    }

    public String getVtId() {
        return vtId;
    }

    public String getVbId() {
        return vbId;
    }

    public String getVtransId() {
        return vtransId;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getBrand() {
        return brand;
    }

    public String getSeries() {
        return series;
    }
}
