/*
 * Connects the reimburse detail load to its screen. The Presenter gets a non-null detail or a
 * message, while the View's showReimburseDetail and showRetry also accept null.
 */
package com.evrivik.sa.contract.list

import com.evrivik.sa.network.listener.LoadListener
import com.evrivik.sa.network.listener.ResultListener
import com.evrivik.sa.model.invoice.BookingDetailResponse as BookingDetail

interface ReimburseDetailContract {
    interface Presenter : ResultListener {
        fun onReimburseDetailLoaded(detail: BookingDetail)
        fun onMessage(message: String)
    }

    interface View : LoadListener {
        fun showReimburseDetail(detail: BookingDetail?)
        fun showRetry(call: retrofit2.Call<*>?)
        fun showMessage(message: String)
    }
}
