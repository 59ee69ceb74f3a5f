/*
 * Enqueues a reimbursement-detail call through CallManager and turns the three RawCallback
 * outcomes into presenter calls. A body becomes a BookingDetail, a server message goes to
 * onMessage, and a failure returns the call so it can be retried.
 */
package com.evrivik.sa.presenter.reimburse

import com.evrivik.sa.api.CallManager
import com.evrivik.sa.api.RawCallback
import com.evrivik.sa.contract.list.ReimburseDetailContract
import com.evrivik.sa.model.invoice.BookingDetailResponse as BookingDetail
import retrofit2.Call
import retrofit2.Response

class ReimburseDetailRequest(private val presenter: ReimburseDetailContract.Presenter) {
    private val client = CallManager()

    fun execute(call: Call<*>) {
        client.enqueue(call, object : RawCallback {
            override fun onResponse(response: Response<*>) {
                // The cast is unchecked, so a null body or one of another type throws here instead
                // of reaching the presenter.
                val reimburseDetailModel = response.body() as BookingDetail
                presenter.onReimburseDetailLoaded(reimburseDetailModel)
            }

            override fun onResponseMessage(message: String, response: Response<*>) {
                presenter.onMessage(message)
            }

            override fun onRequestFailed(call: Call<*>) {
                presenter.onRequestFailed(call)
            }
        })
    }
}
