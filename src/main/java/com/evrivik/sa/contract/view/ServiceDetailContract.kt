/*
 * Covers the service detail screen. The Presenter loads a vehicle spec and saves vehicle and
 * service changes. The View shows the spec and confirms each update or reports a failure.
 */
package com.evrivik.sa.contract.view

import com.evrivik.sa.network.listener.LoadListener
import com.evrivik.sa.network.listener.ResultListener
import com.evrivik.sa.model.BookingDetail
import com.evrivik.sa.model.ServiceItem
import com.evrivik.sa.model.VehicleSpec
import java.util.ArrayList

interface ServiceDetailContract {
    interface View : LoadListener {
        /**
         * Unlike the Presenter's booking arguments, the spec here is non-null.
         */
        fun showVehicleSpec(vehicleSpec: VehicleSpec)
        fun onVehicleUpdated()
        fun onServicesUpdated()
        fun showFailure(messageId: Int)
        fun showMessage(message: String)
    }

    interface Presenter : ResultListener {
        /**
         * Takes the booking together with its service items in one call.
         */
        fun updateServices(booking: BookingDetail, services: ArrayList<ServiceItem>)
        fun updateVehicle(booking: BookingDetail?)
        /**
         * The category is required but the booking may be null.
         */
        fun loadVehicleSpec(type: String, booking: BookingDetail?)
    }
}
