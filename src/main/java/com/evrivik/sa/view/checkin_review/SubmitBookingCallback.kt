/*
 * On confirm, asks the fragment's servicePresenter to update the vehicle from that fragment's
 * booking.
 */
package com.evrivik.sa.view.checkin_review

import com.evrivik.ui.AppUtils

class SubmitBookingCallback(private val fragment: ServiceDetailFragment) : AppUtils.ConfirmCallback {

    override fun onConfirm() {
        fragment.servicePresenter.updateVehicle(fragment.booking)
    }
}
