/*
 * Adds to BaseResponse the BookingDetail that Gson fills from the JSON key BOOKING.
 */
package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

public class BookingResponse extends BaseResponse {
    @SerializedName("BOOKING")
    BookingDetail booking;

    public BookingDetail getBooking() {
        return booking;
    }
}
