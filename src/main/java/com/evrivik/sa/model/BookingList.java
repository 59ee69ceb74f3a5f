/*
 * Gson response model whose BOOK array becomes the list of VehicleBooking entries that getBookings
 * returns.
 */
package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookingList extends BaseResponse {
    @SerializedName("BOOK")
    List<VehicleBooking> bookings;

    public List<VehicleBooking> getBookings() {
        return bookings;
    }
}
