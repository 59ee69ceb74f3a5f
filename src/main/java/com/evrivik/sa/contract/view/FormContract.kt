package com.evrivik.sa.contract.view

import com.evrivik.sa.network.listener.LoadListener
import com.evrivik.sa.network.listener.ResultListener
import com.evrivik.sa.model.VehicleGallery

interface FormContract {
    interface View2 : LoadListener {
        /**
         * The gallery is nullable, so showForm must cope with no data.
         */
        fun showForm(vehicleGallery: VehicleGallery?)
        fun setMandatoryPhoto(index: Int)
        fun clearMandatoryPhoto(index: Int)
        fun setFreePhoto(index: Int)
        fun setSpan(span: Int)
        fun setLabel(label: String)
        fun onCheckedIn(bookingId: String)
        fun removeFreePhoto(index: Int)
        fun setRow(row: Int)
        fun showFailure(messageId: Int)
        fun onImagesUploaded()
    }

    interface Listener : ResultListener
}
