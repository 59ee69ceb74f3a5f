/*
 * Sends a check-in with a booking id and a verification code through a CallManager, and routes the
 * outcome to the scanner view. A failed request goes to onCheckInFailed. A plain response is read
 * as a CheckInResponse and reports its booking id through onCheckedIn. A message response either
 * opens the check-in review, for a booking-detail redirect that carries an id, or shows the
 * message. The last response body is kept in redirectModel.
 */
package com.evrivik.sa.presenter.scanner

import com.evrivik.sa.api.ApiClient
import com.evrivik.sa.api.CallManager
import com.evrivik.sa.api.RawCallback
import com.evrivik.sa.api.RequestParams
import com.evrivik.sa.contract.dialog.ScannerContract
import com.evrivik.sa.model.CheckInResponse as RedirectModel
import com.evrivik.sa.presenter.PresenterRoot
import retrofit2.Call
import retrofit2.Response

class ScannerPresenter(val scannerView: ScannerContract.View) : PresenterRoot(), ScannerContract.Listener {
    private val connectionManager = CallManager()
    private var redirectModel: RedirectModel = RedirectModel()
    private var bookingId = ""

    override fun checkIn(bookingId: String, verificationCode: String) {
        this.bookingId = bookingId
        scannerView.showProgress()
        val caller = ApiClient.getService().checkin(RequestParams.checkinParams(bookingId, verificationCode))
        connectionManager.enqueue(caller, object : RawCallback {
            override fun onRequestFailed(call: Call<*>?) {
                scannerView.hideProgress()
                scannerView.onCheckInFailed()
            }

            override fun onResponse(response: Response<*>?) {
                // The response must be non-null and its body a CheckInResponse, otherwise the !!
                // or the cast throws.
                redirectModel = response!!.body() as RedirectModel
                scannerView.hideProgress()

                // The id reported comes from the response body, not from the bookingId sent.
                val redirectBookingId = redirectModel.booking.bookingId
                scannerView.onCheckedIn(redirectBookingId)
            }

            // With no response there is nothing to inspect, so only the message is shown.
            override fun onResponseMessage(message: String, response: Response<*>?) {
                scannerView.hideProgress()
                if (response != null) {
                    redirectModel = response.body() as RedirectModel

                    val url = redirectModel.redirect.url
                    // Only a booking-detail redirect carrying a booking id is shown with the message
                    if (url.contains("getBookingDetail", true)) {
                        // apply skips openCheckInReview when the id is null. A booking-detail redirect
                        // without an id then shows nothing, not even the title.
                        redirectModel.redirect.request.bookingId?.apply {
                            scannerView.openCheckInReview(message, redirectModel.redirect.request.bookingId!!)
                        }
                    } else {
                        scannerView.showMessage(message)
                    }
                } else {
                    scannerView.showMessage(message)
                }
            }
        })
    }

    /**
     * Does nothing. Check-in failures reach the view through the callback given to enqueue.
     */
    override fun onRequestFailed(caller: Call<*>?) {
    }
}
