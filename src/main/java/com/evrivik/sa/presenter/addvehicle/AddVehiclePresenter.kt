package com.evrivik.sa.presenter.addvehicle

import com.evrivik.sa.api.CallManager
import com.evrivik.sa.api.RawCallback
import com.evrivik.sa.contract.filter.FilterContract
import com.evrivik.sa.model.VehicleDetail.VehicleDetail
import f.b_2
import f.l

class AddVehiclePresenter(private val addVehiclePresenter: AddVehiclePresenter2) : FilterContract.Presenter {
    /**
     * A new CallManager is assigned on every onSelect or onDeselect. It is set only after the
     * first of these calls.
     */
    private lateinit var mConnectionManagerPresenter: CallManager

    /**
     * The call is built by the caller. This method only routes its outcomes to
     * addVehiclePresenter.
     */
    override fun onSelect(call: b_2<*>) {
        mConnectionManagerPresenter = CallManager()
        mConnectionManagerPresenter.enqueue(call, object : RawCallback {
            override fun onRequest(call: b_2<*>) {
                addVehiclePresenter.onResult(call)
            }

            override fun onResponse(response: l<*>?) {
                // Requires a non-null response. Only the inner detail list is passed on.
                val vehicleDetail = response!!.e() as VehicleDetail
                val vehicleDetails = vehicleDetail.vehicleDetailLists

                addVehiclePresenter.setVehicleDetailList(vehicleDetails)
            }

            override fun onResponseMessage(message: String, response: l<*>?) {
                addVehiclePresenter.showError(message)
            }
        })
    }

    override fun onDeselect(call: b_2<*>) {
        mConnectionManagerPresenter = CallManager()
        mConnectionManagerPresenter.enqueue(call, object : RawCallback {
            override fun onRequest(call: b_2<*>) {
                addVehiclePresenter.onResult(call)
            }

            override fun onResponse(response: l<*>?) {
                // A successful deselect only hides progress. No list is reloaded.
                addVehiclePresenter.hideProgress()
            }

            override fun onResponseMessage(message: String, response: l<*>?) {
                addVehiclePresenter.showError(message)
            }
        })
    }
}
