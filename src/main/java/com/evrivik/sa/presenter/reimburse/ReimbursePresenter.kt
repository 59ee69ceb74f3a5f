/*
 * Loads reimbursement bookings, filters them by license plate and logs out, reporting every
 * outcome to the view. Load and logout calls go through one shared ReimburseRequest, which calls
 * back the contract methods here. Each callback hides progress before showing its result. Failures
 * from either request come back as the Call itself, and retryCall routes that call to the matching
 * request.
 */
package com.evrivik.sa.presenter.reimburse

import com.evrivik.ui.AppUtils
import com.evrivik.sa.api.ApiClient
import com.evrivik.sa.contract.list.ReimburseContract
import com.evrivik.sa.model.invoice.BookingSummary
import com.evrivik.sa.model.invoice.InvoiceGroups
import retrofit2.Call

class ReimbursePresenter(private val reimburseView: ReimburseContract.View) : ReimburseContract.Presenter {
    private val requester = ReimburseRequest(this)

    fun loadReimburse() {
        reimburseView.showProgress()
        val call = ApiClient.getService().getReimburse()
        requester.fetchReimburse(call)
    }

    /**
     * These are reused result buffers: filterByLicensePlate clears and refills them on every call,
     * and the same list instances are passed to showGroups each time.
     */
    private var reimburseList : MutableList<BookingSummary> = ArrayList()
    private  var inProgressList : MutableList<BookingSummary> = ArrayList()
    private var paidList : MutableList<BookingSummary> = ArrayList()


    /**
     * Keeps the items whose license plate contains the keyword, ignoring case, separately for each
     * group. An empty keyword matches every item. For example, keyword "b1" keeps "AB123", since
     * "ab123" contains "b1", but drops "A1B23".
     */
    fun filterByLicensePlate(keyword: String, open: List<BookingSummary>, inProgress: List<BookingSummary>, paid: List<BookingSummary>){
        reimburseList.clear()
        inProgressList.clear()
        paidList.clear()

        for (i in 0 until open.size){
            val licensePlate = open[i].getLicensePlate()
            if(licensePlate.lowercase().contains(keyword.lowercase())){
               reimburseList.add(open[i])
            }
        }

        for (i in 0 until inProgress.size){
            val licensePlate = inProgress[i].getLicensePlate()
            if(licensePlate.lowercase().contains(keyword.lowercase())){
               inProgressList.add(inProgress[i])
            }
        }

        for (i in 0 until paid.size){
            val licensePlate = paid[i].getLicensePlate()
            if(licensePlate.lowercase().contains(keyword.lowercase())){
               paidList.add(paid[i])
            }
        }

        reimburseView.showGroups(reimburseList,inProgressList, paidList)

    }

    /**
     * Logout failures also arrive in onRequestFailed, so retryCall has to tell the two calls apart
     * by URL.
     */
    fun logout() {
        reimburseView.showProgress()
        val call = ApiClient.getService().logout()
        requester.logout(call)
    }

    override fun onLoggedOut() {
        reimburseView.hideProgress()
        reimburseView.onLoggedOut()
    }

    /**
     * Fetch and logout server messages are both shown as a message.
     */
    override fun onReimburseMessage(message: String) {
        reimburseView.hideProgress()
        reimburseView.showMessage(message)
    }

    /**
     * The model may be null; it is logged and forwarded unchanged, so showResult must accept null.
     */
    override fun onReimburseLoaded(reimburseModel: InvoiceGroups?) {
        reimburseView.hideProgress()
        AppUtils.logJson("REIMBURSE", reimburseModel)
        reimburseView.showResult(reimburseModel)
    }

    override fun onLogoutMessage(message: String) {
        reimburseView.hideProgress()
        reimburseView.showMessage(message)
    }

    override fun onRequestFailed(call: Call<*>) {
        reimburseView.hideProgress()
        reimburseView.showRetry(call)
    }

    fun retryCall(call: Call<*>) {
        reimburseView.showProgress()

        // Resend the failed call through the request that matches its endpoint
        when(call.request().url()){
            // Each branch builds a new call only to read its URL. A call whose URL matches neither
            // branch is not resent.
            ApiClient.getService().getReimburse().request().url() -> requester.fetchReimburse(call)
            ApiClient.getService().logout().request().url() -> requester.logout(call)
        }
    }

}
