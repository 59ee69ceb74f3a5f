package com.evrivik.sa.contract.dialog

import com.evrivik.sa.network.listener.LoadListener
import com.evrivik.sa.network.listener.ResultListener

/**
 * Holds only the nested Listener and View2 interfaces.
 */
class Messages {
    interface Listener : ResultListener {
        fun checkIn(bookingId: String, verificationCode: String)
    }

    interface View2 : LoadListener {
        fun openCheckInReview(message: String, bookingId: String)
        fun onCheckedIn(bookingId: String)
        fun showMessage(message: String)
        fun onCheckInFailed()
    }
}
