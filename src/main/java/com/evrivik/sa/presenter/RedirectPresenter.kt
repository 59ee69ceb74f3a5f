/*
 * Submits a booking check-in with a verification code and routes the result to the view. On
 * success, the response body is stored and its booking id is passed to onCheckedIn. On a server
 * message with a response, the redirect URL decides the outcome. If it contains
 * "getBookingDetail", the view opens the check-in review with the message and the redirect's
 * booking id. Otherwise, or when there is no response, the message is just shown. A failed request
 * hides progress and calls onCheckInFailed.
 */
package com.evrivik.sa.presenter

import com.evrivik.sa.api.ApiClient
import com.evrivik.sa.api.CallManager
import com.evrivik.sa.api.RawCallback
import com.evrivik.sa.api.RequestParams
import com.evrivik.sa.contract.view.VerificationCodeContract
import com.evrivik.sa.model.CheckInResponse as RedirectModel
import com.evrivik.sa.presenter.PresenterRoot
import retrofit2.Call
import retrofit2.Response

class RedirectPresenter(val view: VerificationCodeContract.View) : PresenterRoot(), VerificationCodeContract.Listener {

    private val request: CallManager = CallManager()
    private var redirectModel: RedirectModel = RedirectModel()

    override fun checkIn(bookingId: String, verificationCode: String) {
        view.showProgress()

        val service = ApiClient.getService()
        val params = RequestParams.checkinParams(bookingId, verificationCode)
        val call = service.checkin(params)

        request.execute(call, object : RawCallback {
            override fun onResponse(response: Response<*>?) {
                // The body replaces the empty model made at construction and is kept on this
                // presenter.
                redirectModel = response!!.body() as RedirectModel

                view.hideProgress()

                val redirectBookingId = redirectModel.booking.bookingId

                view.onCheckedIn(redirectBookingId)
            }

            override fun onResponseMessage(message: String, response: Response<*>?) {
                view.hideProgress()

                if (response != null) {
                    redirectModel = response.body() as RedirectModel

                    view.hideProgress()

                    val url = redirectModel.redirect.url

                    // a redirect to the booking detail carries the booking to open
                    if (url.contains("getBookingDetail", true)) {

                        val requestBookingId = redirectModel.redirect.request.bookingId

                        // When the redirect carries no booking id, nothing more is shown, although
                        // progress has already been hidden.
                        if (requestBookingId != null) {
                            view.openCheckInReview(message, requestBookingId)
                        }

                    } else {
                        view.showMessage(message)
                    }
                } else {
                    view.showMessage(message)
                }
            }

            override fun onRequestFailed(call: Call<*>) {
                view.hideProgress()
                view.onCheckInFailed()
            }
        })

    }
}
