/*
 * Describes one user's vehicle as JSON maps it. Descriptive text and some ids sit in public
 * fields, while the type, brand, series, CC, fuel and transmission ids, plus plate, engine number
 * and assembly year, are private with getter and setter pairs. Gson reads and writes fields
 * directly through the annotated keys, so the accessors serve app code only and do not change the
 * mapping. Any key missing from the JSON leaves its field null.
 */
package com.evrivik.sa.model.vehicle;

import com.google.gson.annotations.SerializedName;

public class UserVehicle {
    @SerializedName("VB_DESC")
    public String brandDesc;

    /**
     * VRS_ID is a real-series id as in VehicleRealSeries, separate from the VS_ID series id held
     * in seriesId below.
     */
    @SerializedName("VRS_ID")
    public String realSeriesId;

    @SerializedName("VM_DESC")
    public String modelDesc;

    @SerializedName("VM_ID")
    public String modelId;

    @SerializedName("VS_DESC")
    public String seriesDesc;

    /**
     * Colour keeps both its description and its VC_ID id in public fields, unlike brand and
     * series, whose ids are private.
     */
    @SerializedName("VC_DESC")
    public String colorDesc;

    @SerializedName("CC_DESC")
    public String ccDesc;

    @SerializedName("VF_DESC")
    public String fuelDesc;

    @SerializedName("VTRANS_DESC")
    public String transmissionDesc;

    @SerializedName("VIN")
    public String vin;

    @SerializedName("VC_ID")
    public String colorId;

    /**
     * phone can only be written from app code; Gson still reads and writes it through the PHONE
     * key.
     */
    @SerializedName("PHONE")
    private String phone;

    @SerializedName("VT_ID")
    private String vehicleTypeId;

    @SerializedName("VB_ID")
    private String brandId;

    @SerializedName("VS_ID")
    private String seriesId;

    @SerializedName("CC_ID")
    private String ccId;

    @SerializedName("VF_ID")
    private String fuelId;

    @SerializedName("VTRANS_ID")
    private String transmissionId;

    @SerializedName("UV_ENGINE_NO")
    private String engineNo;

    @SerializedName("UV_LICENSE_PLATE")
    private String licensePlate;

    @SerializedName("UV_ASSEMBLE_YEAR")
    private String assembleYear;

    /**
     * DESC_TYPE is stored as given; nothing in this class interprets it.
     */
    @SerializedName("DESC_TYPE")
    private String descType;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getCcId() {
        return ccId;
    }

    public void setCcId(String ccId) {
        this.ccId = ccId;
    }

    public String getFuelId() {
        return fuelId;
    }

    public void setFuelId(String fuelId) {
        this.fuelId = fuelId;
    }

    public String getTransmissionId() {
        return transmissionId;
    }

    public void setTransmissionId(String transmissionId) {
        this.transmissionId = transmissionId;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getAssembleYear() {
        return assembleYear;
    }

    public void setAssembleYear(String assembleYear) {
        this.assembleYear = assembleYear;
    }

    public String getDescType() {
        return descType;
    }

    public void setDescType(String descType) {
        this.descType = descType;
    }
}
