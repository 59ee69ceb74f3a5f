/*
 * Uploads an invoice file part for a given id and reports the outcome to the view. submitInvoice
 * shows progress, builds the multipart upload call and passes it to ReimburseInvoiceRequest.
 * Success calls view.onInvoiceUploaded. Both failure callbacks show the same upload-failed state
 * with the call, which retry resends.
 */
package com.evrivik.sa.presenter.reimburse

import com.evrivik.sa.api.ApiClient
import com.evrivik.sa.contract.list.ReimburseInvoiceContract
import okhttp3.MultipartBody
import retrofit2.Call

class ReimburseInvoicePresenter(private val view: ReimburseInvoiceContract.View) : ReimburseInvoiceContract.Presenter {
    private val request = ReimburseInvoiceRequest(this)

    fun submitInvoice(id: String, body: MultipartBody.Part) {
        view.showProgress()
        val call = ApiClient.getService().uploadInvoice(id, body)
        request.submitInvoice(call)
    }


    override fun onInvoiceUploaded() {
        view.hideProgress()
        view.onInvoiceUploaded()
    }

    override fun onUploadFailed(call: Call<*>?) {
        view.hideProgress()
        view.showUploadFailed(call)
    }

    override fun onRequestFailed(call: Call<*>) {
        view.hideProgress()
        view.showUploadFailed(call)
    }

    fun retry(call: Call<*>){
        view.showProgress()
        request.submitInvoice(call)
    }

}
