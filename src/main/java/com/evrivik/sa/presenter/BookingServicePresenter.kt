/*
 * Turns three booking-screen actions into API requests and reports each outcome to
 * ServiceDetailContract.View: loading a vehicle spec, saving a booking's vehicle fields, and
 * saving the selected services. Each public method builds a Retrofit Call with RequestParams and
 * passes it to the one shared CallManager together with a RawCallback. Each callback has three
 * outcomes. A parsed response goes to a view update, a server message goes to showMessage, and a
 * failed request goes to showFailure. No state is kept between calls except the CallManager.
 */
package com.evrivik.sa.presenter

import com.evrivik.ui.R
import com.evrivik.sa.api.CallManager
import com.evrivik.sa.api.RawCallback
import com.evrivik.sa.api.RequestParams
import com.evrivik.sa.api.ApiClient as RetrofitService
import com.evrivik.sa.contract.view.ServiceDetailContract
import com.evrivik.sa.dialog.AppPreferences as UserPreference
import com.evrivik.sa.model.BookingDetail
import com.evrivik.sa.model.BaseResponse as MainResponse
import com.evrivik.sa.model.VehicleSpec as SeriesDetailModel
import com.evrivik.sa.model.ServiceItem
import com.evrivik.sa.presenter.PresenterRoot
import retrofit2.Call
import retrofit2.Response

/**
 * Drives ServiceDetailContract.View through three requests. Each one calls showProgress first, and every
 * callback path calls hideProgress before updating the view.
 */
class BookingServicePresenter(val serviceView: ServiceDetailContract.View) : PresenterRoot(), ServiceDetailContract.Presenter {

    /**
     * One CallManager serves all three requests, and each enqueue brings its own callback object,
     * so concurrent requests report independently.
     */
    private val callManager = CallManager()

    override fun onRequestFailed(call: Call<*>?) {
    }

    override fun loadVehicleSpec(
        type: String,
        booking: BookingDetail?
    ) {
        serviceView.showProgress()
        // Stays uninitialized for an unknown type, which fails when the call is enqueued
        lateinit var call: Call<SeriesDetailModel>

        // The type string chooses which RequestParams builder forms the request. For example,
        // "VRS_AVAILABLE" sends vehicleId with vrsId, "SETUP_COLOR" sends vehicleId with vmId, and
        // "WALKIN_BOOKING" sends only vehicleServiceId. For all four types booking must be
        // non-null, or booking!! throws before any request is made, after showProgress has already
        // run.
        when(type) {
            "WALKIN_BOOKING" -> call = RetrofitService.getService().getVehicleDetail(RequestParams.vsVehicleDetailParams(booking!!.vehicleServiceId))
            "VRS_AVAILABLE" -> call = RetrofitService.getService().getVehicleDetail(RequestParams.uvVrsParams(booking!!.vehicleId, booking.vrsId))
            "VRS_NOT_AVAILABLE" -> call = RetrofitService.getService().getVehicleDetail(RequestParams.uvVehicleDetailParams(booking!!.vehicleId))
            "SETUP_COLOR" -> call = RetrofitService.getService().getVehicleDetail(RequestParams.uvVmParams(booking!!.vehicleId, booking.vmId))
        }

        callManager.enqueue(call, object : RawCallback {
            override fun onResponse(response: Response<*>?) {
                serviceView.hideProgress()
                // A null response or body fails this cast to the non-null SeriesDetailModel type
                // and throws instead of reaching the view.
                val result = response?.body() as SeriesDetailModel
                serviceView.showVehicleSpec(result)
            }

            // This path carries a message from the server and is shown as text, not treated as a
            // loaded spec.
            override fun onResponseMessage(message: String, response: Response<Any>) {
                serviceView.hideProgress()
                serviceView.showMessage(message)
            }

            override fun onRequestFailed(call: Call<*>?) {
                serviceView.hideProgress()
                serviceView.showFailure(R.string.internal_server_error)
            }
        })
    }

    /**
     * Requires a non-null booking, because booking!! throws otherwise. Its vehicle fields are
     * copied into a single update request.
     */
    override fun updateVehicle(booking: BookingDetail?) {
        serviceView.showProgress()

        val call = RetrofitService.getService().updateUserVehicle(RequestParams.updateUserVehicleParams(
            booking!!.bookingId,
            booking.vehicleId,
            booking.vmId,
            booking.vrsId,
            booking.vehicleServiceId,
            booking.ccId,
            booking.vfId,
            booking.vcId,
            booking.vtransId,
            booking.vehicleEngineNo,
            booking.vehicleLicensePlate,
            booking.vehicleAssembleYear,
            booking.km,
            booking.vin
        ))

        callManager.enqueue(call, object : RawCallback {
            override fun onResponse(response: Response<*>?) {
                serviceView.hideProgress()
                val result = response?.body() as MainResponse
                println("success update vehicle :${result}.message")
                // The vehicle-updated flag is stored in preferences before the view is notified,
                // so the flag is already set when onVehicleUpdated runs.
                UserPreference.getInstance().setVehicleUpdated(true)
                serviceView.onVehicleUpdated()
            }

            override fun onResponseMessage(message: String, response: Response<Any>) {
                serviceView.hideProgress()
                serviceView.showMessage(message)
            }

            override fun onRequestFailed(call: Call<*>?) {
                serviceView.hideProgress()
                serviceView.showFailure(R.string.internal_server_error)
            }
        })
    }

    /**
     * Sends bookingId, vehicleServiceId and the whole selected list in one request. On success the
     * response body is never read, and only onServicesUpdated is called.
     */
    override fun updateServices(booking: BookingDetail, selectedService: ArrayList<ServiceItem>) {
        serviceView.showProgress()

        val call = RetrofitService.getService().updateBookingDetail(RequestParams.serviceParams(booking.bookingId, booking.vehicleServiceId, selectedService))
        callManager.enqueue(call, object : RawCallback {
            override fun onResponse(response: Response<*>?) {
                serviceView.hideProgress()
                println("Success Update Service")
                serviceView.onServicesUpdated()
            }

            override fun onResponseMessage(message: String, response: Response<Any>) {
                serviceView.hideProgress()
                serviceView.showMessage(message)
            }

            override fun onRequestFailed(call: Call<*>?) {
                serviceView.hideProgress()
                serviceView.showFailure(R.string.internal_server_error)
            }
        })
    }
}
