/*
 * Declares the two sides of the vehicle check screen. View receives gallery data, prompts, photo
 * slot changes and save outcomes, along with the LoadListener callbacks. Presenter takes loads,
 * saves and photo changes, and also receives ResultListener callbacks. Photo slots are addressed
 * by an index, and removePhoto and setPhoto also take a type.
 */
package com.evrivik.sa.contract.account

import com.evrivik.sa.network.listener.LoadListener
import com.evrivik.sa.network.listener.ResultListener
import com.evrivik.sa.model.VehicleGallery
import com.evrivik.sa.model.VehicleImageSet

interface VehicleCheckContract {
    interface View : LoadListener {
        fun showVehicleGallery(vehicleGallery: VehicleGallery?)
        fun addFirstRemovedImage(index: Int)
        fun showFailedMessage()
        fun onVhcSaved()
        fun showUpdateVehiclePrompt()
        fun showAssignMechanicPrompt()
        fun onSave()
        fun showSaveMessage(message: String)
        fun addRemovedImage(index: Int)
        fun showLoadMessage(message: String)
        fun setFreePhoto(index: Int)
        fun clearMandatoryPhoto(index: Int)
        fun setMandatoryPhoto(index: Int)
        fun removeFreePhoto(index: Int)
        fun lockVhc()
    }

    interface Presenter : ResultListener {
        fun loadVhc(bookingId: String)
        /**
         * The flag and both dates arrive as Strings, so any parsing or comparison is left to the
         * implementation.
         */
        fun checkVhcFlag(vhcFlag: String, vhcFlagDate: String, todayDate: String)
        /**
         * certification is required; vehicleUpdated and mechanicAssigned may be null.
         */
        fun checkBeforeSave(vehicleUpdated: Boolean?, certification: Boolean, mechanicAssigned: Boolean?)
        fun removePhoto(type: Int, index: Int)
        /**
         * The three RequestBody arguments share one type, so the compiler cannot catch them being
         * swapped.
         */
        fun updateVhc(bookingId: okhttp3.RequestBody, vhcIds: okhttp3.RequestBody, removedImages: okhttp3.RequestBody, images: List<okhttp3.MultipartBody.Part>)
        fun setPhoto(type: Int, index: Int)
        /**
         * Takes the removed images as one String, not a list, beside the current image sets.
         */
        fun markImageRemoved(index: Int, removedImages: String, vehicleImages: List<VehicleImageSet>)
    }
}
