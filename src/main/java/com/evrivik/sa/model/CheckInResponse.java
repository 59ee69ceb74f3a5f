/*
 * Gson fills the check-in answer's booking and redirect objects by their JSON keys. booking is
 * package-private while redirect is public, and both have getters.
 */
package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

/**
 * Base envelope plus BOOKING and REDIRECT. Either is null when its key is absent.
 */
public class CheckInResponse extends BaseResponse {
    @SerializedName("BOOKING")
    BookingDetail booking;

    @SerializedName("REDIRECT")
    public RedirectInfo redirect;

    public BookingDetail getBooking() {
        return booking;
    }

    public RedirectInfo getRedirect() {
        return redirect;
    }

}
