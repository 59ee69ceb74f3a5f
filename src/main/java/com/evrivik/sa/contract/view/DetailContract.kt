package com.evrivik.sa.contract.view

import com.evrivik.sa.network.listener.LoadListener
import com.evrivik.sa.network.listener.ResultListener
import com.evrivik.sa.model.BookingDetail
import com.evrivik.sa.model.ServiceItem
import com.evrivik.sa.model.VehicleSpec
import java.util.ArrayList

interface DetailContract {
    interface View2 : LoadListener {
        fun showDetail(bookingDetail: VehicleSpec)
        fun showProgress()
        fun hideContent()
        fun setRating(rating: Int)
        fun showSubtitle(subtitle: String)
    }

    interface Presenter : ResultListener {
        /**
         * Takes the booking together with its service items in one call.
         */
        fun loadItems(item: BookingDetail, serviceItems: ArrayList<ServiceItem>)
        fun loadItem(item: BookingDetail?)
        /**
         * The category is required but the booking may be null.
         */
        fun saveItem(selectedServiceCategory: String, item: BookingDetail?)
    }
}
