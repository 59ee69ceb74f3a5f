/*
 * One booking row inside the invoice groups, read from JSON by Gson using the annotated keys.
 * Every field is a String, exposed read-only through getters, and is null when its key is absent.
 */
package com.evrivik.sa.model.invoice;

import com.google.gson.annotations.SerializedName;

public class BookingSummary {
    @SerializedName("BOOKING_ID")
    private String bookingId;

    @SerializedName("REIMBURSE_STATUS")
    private String reimburseStatus;

    @SerializedName("SC_NAME")
    private String scName;

    @SerializedName("VM_DESC")
    private String vehicleModelDesc;

    @SerializedName("PHONE")
    private String phone;

    /**
     * The Java names differ from the JSON keys here and for VM_DESC and VTRANS_DESC, so searching
     * for a JSON key means going through the annotations.
     */
    @SerializedName("UV_LICENSE_PLATE")
    private String licensePlate;

    @SerializedName("VTRANS_DESC")
    private String transmissionDesc;

    @SerializedName("WSP_DATE")
    private String wspDate;

    public String getBookingId() {
        return bookingId;
    }

    public String getReimburseStatus() {
        return reimburseStatus;
    }

    public String getScName() {
        return scName;
    }

    public String getVehicleModelDesc() {
        return vehicleModelDesc;
    }

    public String getPhone() {
        return phone;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getTransmissionDesc() {
        return transmissionDesc;
    }

    public String getWspDate() {
        return wspDate;
    }
}
