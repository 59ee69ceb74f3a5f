/*
 * Callback delivering a selected booking's position together with its related IDs.
 */
package com.evrivik.sa.callback;

public interface OnBookingDataListener {
    void onBookingDataReady(String bookingId, int selectedBookingPosition, String vehicleTypeId, String vehicleBrandId, String vTransId, String vServiceId);
}
