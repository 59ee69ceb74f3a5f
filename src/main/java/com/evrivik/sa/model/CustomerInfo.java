/*
 * Read-only Gson model of a customer record, with contact fields and the VehicleUnit entries under
 * VEHICLE. Fields are set only by deserialization, and the getters return them unchanged.
 */
package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerInfo {

    @SerializedName("PHONE")
    private String phone;

    @SerializedName("EMAIL")
    private String email;

    @SerializedName("KTP")
    private String ktp;

    @SerializedName("NAME")
    private String name;

    @SerializedName("ADDRESS")
    private String address;

    @SerializedName("POSTAL_CODE")
    private String postalCode;

    /**
     * Package-private, unlike the other fields, so same-package code can replace it; null when
     * VEHICLE is absent, and getVehicles returns this same list.
     */
    @SerializedName("VEHICLE")
    List<VehicleUnit> vehicles;

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getKtp() {
        return ktp;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public List<VehicleUnit> getVehicles() {
        return vehicles;
    }
}
