/*
 * One booking row from JSON, with customer name, plate, schedule, vehicle ids and status flags.
 * Fields are public and also have getters, and there are no setters, so values come from Gson
 * alone. No date, time or status string is parsed or checked here.
 */
package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

public class VehicleBooking {
    @SerializedName("NAME")
    public String name;
    @SerializedName("UV_LICENSE_PLATE")
    public String licensePlate;
    @SerializedName("BOOKING_ID")
    public String bookingId;
    @SerializedName("WSP_DESC")
    public String wspDesc;
    @SerializedName("STATUS")
    public String status;
    /**
     * WSP_DATE, START_TIME and START_SLOT_LABEL stay raw strings; any formatting or comparison is
     * left to the caller.
     */
    @SerializedName("WSP_DATE")
    public String wspDate;
    @SerializedName("VT_ID")
    public String vtId;
    @SerializedName("VB_ID")
    public String vbId;
    @SerializedName("VTRANS_ID")
    public String vtransId;
    /**
     * VHC is a nullable Boolean here, while VehicleGallery maps the same key to a list of
     * VehicleImageSet.
     */
    @SerializedName("VHC")
    public Boolean vhc;
    @SerializedName("VS_ID")
    public String vsId;
    @SerializedName("START_TIME")
    public String startTime;
    @SerializedName("START_SLOT_LABEL")
    public String startSlotLabel;
    @SerializedName("BOOKING_TYPE")
    public String bookingType;
    /**
     * The three IS_ flags are boxed, so each is null when its key is missing; checking them in an
     * if would throw on null unless handled.
     */
    @SerializedName("IS_ON_SITE")
    public Boolean isOnSite;

    @SerializedName("IS_CERTIFICATION")
    public Boolean isCertification;

    @SerializedName("IS_CERTIFICATION_DONE")
    public Boolean isCertificationDone;
    /**
     * An Integer, not a Boolean, so the JSON must send a number; it is null when the key is
     * absent.
     */
    @SerializedName("IS_USING_VOUCHER")
    public Integer isUsingVoucher;

    public String getBookingType() {
        return bookingType;
    }

    public String getVtId() {
        return vtId;
    }

    public String getName() {
        return name;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getWspDesc() {
        return wspDesc;
    }

    public String getStatus() {
        return status;
    }

    public String getWspDate() {
        return wspDate;
    }

    public String getVbId() {
        return vbId;
    }

    public String getVtransId() {
        return vtransId;
    }

    public Boolean getVhc() {
        return vhc;
    }

    public String getVsId() {
        return vsId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartSlotLabel() {
        return startSlotLabel;
    }

    public Boolean getIsOnSite() {
        return isOnSite;
    }

    public Boolean getIsCertification() {
        return isCertification;
    }

    public Boolean getIsCertificationDone() {
        return isCertificationDone;
    }

    public Integer getIsUsingVoucher() {
        return isUsingVoucher;
    }
}
