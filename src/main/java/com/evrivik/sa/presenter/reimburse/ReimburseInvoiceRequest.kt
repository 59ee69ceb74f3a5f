/*
 * Enqueues an invoice upload and reduces the outcome to uploaded or failed for the presenter.
 */
package com.evrivik.sa.presenter.reimburse

import com.evrivik.sa.api.CallManager
import com.evrivik.sa.api.RawCallback
import com.evrivik.sa.contract.list.ReimburseInvoiceContract
import retrofit2.Call
import retrofit2.Response

class ReimburseInvoiceRequest(private val presenter: ReimburseInvoiceContract.Presenter) {
    private val client = CallManager()

    fun submitInvoice(call: Call<*>) {
        client.enqueue(call, object : RawCallback {
            // The body is not read, so any response routed here counts as uploaded.
            override fun onResponse(response: Response<*>) {
                presenter.onInvoiceUploaded()
            }

            // The message text is dropped; the original call is passed on so the view can offer a
            // retry.
            override fun onResponseMessage(message: String, response: Response<*>) {
                presenter.onUploadFailed(call)
            }

            override fun onRequestFailed(call: Call<*>) {
                presenter.onUploadFailed(call)
            }
        })
    }
}
