/*
 * Only View has members: it shows a booking, or a failure either as a string resource id or as
 * message text. Presenter adds nothing to ResultListener, and Callback and Interactor are empty.
 */
package com.evrivik.sa.contract.view

import com.evrivik.sa.network.listener.LoadListener
import com.evrivik.sa.network.listener.ResultListener
import com.evrivik.sa.model.BookingDetail

interface BookingDetailContract {
    interface Presenter : ResultListener

    interface Callback

    interface Interactor

    interface View : LoadListener {
        /**
         * The booking may be null, so implementations must handle a missing booking.
         */
        fun showBooking(booking: BookingDetail?)
        fun showFailure(messageId: Int)
        fun showMessage(message: String)
    }

}
