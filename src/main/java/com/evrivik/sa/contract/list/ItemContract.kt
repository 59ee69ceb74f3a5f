package com.evrivik.sa.contract.list

import com.evrivik.sa.network.listener.LoadListener
import com.evrivik.sa.network.listener.ResultListener
import com.evrivik.sa.model.invoice.BookingDetailResponse as BookingDetail

interface ItemContract {
    interface Presenter : ResultListener {
        fun onResult(group: BookingDetail)
        fun removeItem(id: String)
    }

    interface View2 : LoadListener {
        /**
         * Both overloads take a nullable argument, so a bare null is ambiguous; callers must give
         * it a type.
         */
        fun showFilter(filter: BookingDetail?)
        fun showFilter(filter: retrofit2.Call<*>?)
        fun showText(text: String)
    }
}
