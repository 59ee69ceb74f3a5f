/*
 * List callbacks for tapping a booking row, with its view and position, or selecting a booking.
 */
package com.evrivik.sa.callback;

import android.view.View;

import com.evrivik.sa.model.VehicleBooking;

public interface OnItemClickListener {

    void onItemClick(View view, int pos, VehicleBooking vehicleBooking);

    void onItemSelected(VehicleBooking vehicleBooking);

}
