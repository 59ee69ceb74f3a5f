/*
 * Keeps a call manager and an empty booking response for a booking detail presenter, and declares
 * no methods of its own.
 */
package com.evrivik.sa.presenter

import com.evrivik.sa.api.CallManager
import com.evrivik.sa.contract.view.BookingDetailContract
import com.evrivik.sa.model.BookingResponse as BookingDetailModel

class BookingDetailInteractor(private val presenter: BookingDetailPresenter) : BookingDetailContract.Interactor {

    private val request: CallManager = CallManager()
    private var bookingDetail: BookingDetailModel = BookingDetailModel()
}
