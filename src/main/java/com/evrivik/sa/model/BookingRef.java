/*
 * Gson model carrying only the BOOKING_ID string, readable through the public field or the getter.
 */
package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

public class BookingRef {

    @SerializedName("BOOKING_ID")
    public String bookingId;

    public String getBookingId() {
        return bookingId;
    }
}
