/*
 * Loads one reimbursement detail and drives the view through its progress, result, message and
 * retry states. loadReimburseDetail builds the call and hands it to ReimburseDetailRequest, which
 * reports back through the three contract callbacks here. Each callback hides progress before
 * showing its outcome. A failed call is handed to the view, so retry can resend that same Call.
 */
package com.evrivik.sa.presenter.reimburse

import com.evrivik.ui.AppUtils
import com.evrivik.sa.api.ApiClient
import com.evrivik.sa.contract.list.ReimburseDetailContract
import com.evrivik.sa.model.invoice.BookingDetailResponse as BookingDetail
import retrofit2.Call

class ReimburseDetailPresenter(private val view: ReimburseDetailContract.View) : ReimburseDetailContract.Presenter {
    private val request = ReimburseDetailRequest(this)

    fun loadReimburseDetail(id: String) {
        view.showProgress()
        // The id is appended to the path, so id "42" requests "getReimburseDetail/42".
        val call = ApiClient.getService().getReimburseDetail("getReimburseDetail/" +id)
        request.execute(call)
    }

    override fun onReimburseDetailLoaded(reimburseDetailModel: BookingDetail) {
        view.hideProgress()
        view.showReimburseDetail(reimburseDetailModel)

        AppUtils.logJson("Reimburse Detail", reimburseDetailModel.getInvoice())
    }

    override fun onMessage(message: String) {
        view.hideProgress()
        view.showMessage(message)
    }

    override fun onRequestFailed(call: Call<*>) {
        view.hideProgress()
        view.showRetry(call)
    }

    fun retry(call: Call<*>){
        view.showProgress()
        request.execute(call)
    }

}
