/*
 * Has the same View methods as ScannerContract.View. Its Listener, though, does not extend
 * ResultListener and only starts the check-in with a booking id and a code.
 */
package com.evrivik.sa.contract.view

import com.evrivik.sa.network.listener.LoadListener

interface VerificationCodeContract {
    interface Listener {
        fun checkIn(bookingId: String, verificationCode: String)
    }

    /**
     * The dialog's view side, which also receives the LoadListener callbacks.
     */
    interface View : LoadListener {
        fun openCheckInReview(message: String, bookingId: String)
        fun onCheckedIn(bookingId: String)
        fun showMessage(message: String)
        fun onCheckInFailed()
    }
}
