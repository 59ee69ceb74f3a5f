/*
 * Sends the add vehicle screen's prepared calls through CallManager and turns each outcome into a
 * call on AddVehiclePresenter. A catalogue load hands on the parsed vehicle details, and a save
 * reports onVehicleAdded. Server messages go to showError. Failures return the call to
 * onRequestFailed so that the presenter can send it again.
 */
package com.evrivik.sa.presenter.addvehicle

import com.evrivik.sa.api.CallManager
import com.evrivik.sa.api.RawCallback
import com.evrivik.sa.contract.filter.AddVehicleContract
import com.evrivik.sa.model.vehicle.VehicleDetailResponse as VehicleDetail
import retrofit2.Call
import retrofit2.Response

class AddVehicleRequest(private val addVehiclePresenter: AddVehiclePresenter) : AddVehicleContract.Presenter {
    /**
     * A new CallManager is assigned on every loadVehicleCatalogue or addVehicle. It is set only after the
     * first of these calls.
     */
    private lateinit var callManager: CallManager

    /**
     * The call is built by the caller. This method only routes its outcomes to
     * addVehiclePresenter.
     */
    override fun loadVehicleCatalogue(call: Call<*>?) {
        // Replacing the field does not cancel an earlier request, and that request's callbacks
        // still reach the presenter.
        callManager = CallManager()
        callManager.enqueue(call, object : RawCallback {
            // The call passed back is the one Retrofit ran, so resending it goes through
            // CallManager's clone path.
            override fun onRequestFailed(call: Call<*>) {
                addVehiclePresenter.onRequestFailed(call)
            }

            override fun onResponse(response: Response<*>?) {
                // Requires a non-null response. Only the inner detail list is passed on.
                val vehicleDetail = response!!.body() as VehicleDetail
                val vehicleDetails = vehicleDetail.vehicleDetails

                addVehiclePresenter.setVehicleDetailList(vehicleDetails)
            }

            // The response is not read; only the server's message is shown.
            override fun onResponseMessage(message: String, response: Response<*>?) {
                addVehiclePresenter.showError(message)
            }
        })
    }

    override fun addVehicle(call: Call<*>?) {
        callManager = CallManager()
        callManager.enqueue(call, object : RawCallback {
            override fun onRequestFailed(call: Call<*>) {
                addVehiclePresenter.onRequestFailed(call)
            }

            override fun onResponse(response: Response<*>?) {
                // A successful add only hides progress. No list is reloaded.
                addVehiclePresenter.onVehicleAdded()
            }

            override fun onResponseMessage(message: String, response: Response<*>?) {
                addVehiclePresenter.showError(message)
            }
        })
    }
}
