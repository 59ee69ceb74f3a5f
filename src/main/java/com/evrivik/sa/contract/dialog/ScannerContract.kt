/*
 * Pairs a check-in request with its outcomes. Listener takes a booking id and a verification code,
 * and View gets a review prompt, a check-in success, a message or a failure.
 */
package com.evrivik.sa.contract.dialog

import com.evrivik.sa.network.listener.LoadListener
import com.evrivik.sa.network.listener.ResultListener

/**
 * Holds only the nested Listener and View interfaces.
 */
class ScannerContract {
    interface Listener : ResultListener {
        fun checkIn(bookingId: String, verificationCode: String)
    }

    interface View : LoadListener {
        fun openCheckInReview(message: String, bookingId: String)
        fun onCheckedIn(bookingId: String)
        fun showMessage(message: String)
        fun onCheckInFailed()
    }
}
