/*
 * Loads one booking's detail from the API and hands the booking to the view. loadBookingDetail
 * shows progress, builds parameters from the booking id and runs the call through a CallManager.
 * Each of the three callback outcomes hides progress first. It then stores the body and shows its
 * booking, shows the server's message, or shows the internal-server-error string. The interactor
 * is built with this presenter but is not called by any method here.
 */
package com.evrivik.sa.presenter

import com.evrivik.ui.R
import com.evrivik.sa.api.ApiClient
import com.evrivik.sa.api.CallManager
import com.evrivik.sa.api.RawCallback
import com.evrivik.sa.api.RequestParams
import com.evrivik.sa.contract.view.BookingDetailContract
import com.evrivik.sa.model.BookingDetail
import com.evrivik.sa.model.BookingResponse as BookingDetailModel
import com.evrivik.sa.presenter.PresenterRoot
import retrofit2.Call
import retrofit2.Response

class BookingDetailPresenter(val view: BookingDetailContract.View) : PresenterRoot(), BookingDetailContract.Presenter {

    private val interactor: BookingDetailContract.Interactor = BookingDetailInteractor(this)

    private val request: CallManager = CallManager()
    private var bookingDetail: BookingDetailModel = BookingDetailModel()

    /**
     * Calls view.showProgress() before the request, and every callback calls view.hideProgress() first.
     */
    fun loadBookingDetail(bookingId: String) {

        view.showProgress()
        val service = ApiClient.getService()
        val params = RequestParams.bookingIdOnlyParams(bookingId)
        val call = service.getBookingDetail(params)

        request.execute(call, object : RawCallback {
            override fun onResponse(response: Response<*>?) {
                view.hideProgress()
                // The cast body replaces the empty response created at construction and stays in
                // bookingDetail after the call.
                bookingDetail = response!!.body() as BookingDetailModel
                println("booking id : " + bookingDetail.booking.bookingId)
                showBooking(bookingDetail.booking)
            }

            override fun onResponseMessage(message: String, response: Response<*>) {
                view.hideProgress()
                view.showMessage(message)
            }

            // Failures of this load are handled by this inline callback, not by the presenter's
            // own onRequestFailed override below.
            override fun onRequestFailed(call: Call<*>) {
                view.hideProgress()
                view.showFailure(R.string.internal_server_error)
            }
        })
    }

    fun showBooking(booking: BookingDetail) {
        view.showBooking(booking)
    }

    override fun onRequestFailed(call: Call<*>) {
    }
}
