/*
 * Enqueues reimbursement-list and logout calls through one CallManager and turns RawCallback
 * outcomes into ReimburseContract.Presenter calls. A list response body is cast to InvoiceGroups
 * and passed on, while a logout response body is never read. Server messages go to a separate
 * method for each request. Transport failures from both requests share onRequestFailed, which is
 * why the presenter routes retries by URL.
 */
package com.evrivik.sa.presenter.reimburse

import com.evrivik.sa.api.CallManager
import com.evrivik.sa.api.RawCallback
import com.evrivik.sa.contract.list.ReimburseContract
import com.evrivik.sa.model.invoice.InvoiceGroups
import retrofit2.Call
import retrofit2.Response

class ReimburseRequest(private val presenter: ReimburseContract.Presenter) {
    private val client = CallManager()

    fun fetchReimburse(call: Call<*>) {
        client.enqueue(call, object : RawCallback {
            override fun onResponse(response: Response<*>) {
                // The cast is unchecked, so a null body or one of another type throws here rather
                // than reaching the presenter.
                val reimburseModel = response.body() as InvoiceGroups
                presenter.onReimburseLoaded(reimburseModel)
            }

            override fun onResponseMessage(message: String, response: Response<*>) {
                presenter.onReimburseMessage(message)
            }

            // This failure path is the same one logout uses, and the call is returned unchanged
            // for a later retry.
            override fun onRequestFailed(call: Call<*>) {
                presenter.onRequestFailed(call)
            }
        })
    }

    /**
     * Logout shares this presenter: success goes to onLoggedOut() and a server message goes to onLogoutMessage().
     */
    fun logout(call: Call<*>){
        client.enqueue(call, object : RawCallback {
            override fun onResponse(response: Response<*>) {
                presenter.onLoggedOut()
            }

            override fun onResponseMessage(message: String, response: Response<*>) {
                presenter.onLogoutMessage(message)
            }

            override fun onRequestFailed(call: Call<*>) {
                presenter.onRequestFailed(call)
            }
        })
    }

}
