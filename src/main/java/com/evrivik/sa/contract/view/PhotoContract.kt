package com.evrivik.sa.contract.view

import com.evrivik.sa.network.listener.LoadListener
import com.evrivik.sa.network.listener.ResultListener
import com.evrivik.sa.model.BookingDetail

interface PhotoContract {
    interface BaseListener : ResultListener

    interface Callback

    interface Interactor

    interface Presenter : LoadListener {
        /**
         * The item may be null, so implementations must handle a missing booking.
         */
        fun showItem(item: BookingDetail?)
        fun setPosition(pos: Int)
        fun showMessage(message: String)
    }

}
