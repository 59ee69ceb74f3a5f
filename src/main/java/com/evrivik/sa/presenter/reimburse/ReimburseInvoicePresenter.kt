package com.evrivik.sa.presenter.reimburse

import com.evrivik.sa.api.ApiClient
import com.evrivik.sa.contract.list.SelectContract
import d.MultipartBody
import f.Call

class ReimburseInvoicePresenter(private val view: SelectContract.View2) : SelectContract.Presenter {
    private val request = ReimburseInvoiceRequest(this)

    /**
     * body is sent as the multipart upload for the given id.
     */
    fun submitInvoice(id: String, body: MultipartBody.Part) {
        view.showLoading()
        val call = ApiClient.getService().uploadInvoice(id, body)
        request.submitInvoice(call)
    }


    override fun confirm() {
        view.hideLoading()
        view.clearSelection()
    }

    /**
     * Server rejections and request failures end in the same retry prompt.
     */
    override fun onSubmitFailed(call: Call<*>) {
        view.hideLoading()
        view.showRetry(call)
    }

    override fun onRequestFailed(call: Call<*>) {
        view.hideLoading()
        view.showRetry(call)
    }

    fun retry(call: Call<*>){
        view.showLoading()
        request.submitInvoice(call)
    }

}
