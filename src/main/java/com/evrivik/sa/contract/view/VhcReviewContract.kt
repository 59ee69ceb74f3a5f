/*
 * Lets a review screen show a vehicle gallery, mark mandatory and free photo slots by index,
 * record removed images, and report check-in and upload results. Listener adds nothing to
 * ResultListener.
 */
package com.evrivik.sa.contract.view

import com.evrivik.sa.network.listener.LoadListener
import com.evrivik.sa.network.listener.ResultListener
import com.evrivik.sa.model.VehicleGallery

interface VhcReviewContract {
    interface View : LoadListener {
        /**
         * The gallery is nullable, so showVehicleGallery must cope with no data.
         */
        fun showVehicleGallery(vehicleGallery: VehicleGallery?)
        fun setMandatoryPhoto(index: Int)
        fun clearMandatoryPhoto(index: Int)
        fun setFreePhoto(index: Int)
        fun addRemovedImage(index: Int)
        fun showMessage(message: String)
        fun onCheckedIn(bookingId: String)
        fun removeFreePhoto(index: Int)
        fun addFirstRemovedImage(index: Int)
        /**
         * messageId is a resource id, unlike the text that showMessage takes.
         */
        fun showFailure(messageId: Int)
        fun onImagesUploaded()
    }

    interface Listener : ResultListener
}
