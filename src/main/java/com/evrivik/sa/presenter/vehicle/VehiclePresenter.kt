/*
 * Drives a vehicle health check screen. It decides whether the check is locked from a flag and a
 * date, loads the vehicle gallery for a booking, and uploads changes with images as multipart
 * parts. Before saving it asks for a vehicle update or a mechanic assignment, and it maps photo
 * codes to mandatory or free photo actions. Both network calls go through one CallManager with
 * anonymous RawCallbacks, and each callback hides progress before it updates the view.
 */
package com.evrivik.sa.presenter.vehicle

import com.evrivik.sa.api.ApiClient
import com.evrivik.sa.api.CallManager
import com.evrivik.sa.api.RawCallback
import com.evrivik.sa.api.RequestParams
import com.evrivik.sa.contract.account.VehicleCheckContract
import com.evrivik.sa.dialog.AppPreferences as UserPreference
import com.evrivik.sa.model.VehicleImageSet
import com.evrivik.sa.model.VehicleGallery as VehicleModel
import com.evrivik.sa.presenter.PresenterRoot
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response

class VehiclePresenter(val vhcView: VehicleCheckContract.View) : PresenterRoot(), VehicleCheckContract.Presenter {
    private val connectionManager = CallManager()

    /**
     * For example, flag "allow" with both dates "x" leaves the view as it is, while "Allow", or
     * dates in different formats, lock it. This method never unlocks.
     */
    override fun checkVhcFlag(vhcFlag: String, vhcFlagDate: String, todayDate: String) {
        println("vhcflag" + vhcFlag)
        // Locks the check unless the flag is exactly "allow" and its date equals today.
        if (vhcFlag != "allow" || vhcFlagDate != todayDate)
            vhcView.lockVhc()
    }

    override fun loadVhc(booking_id: String) {
        vhcView.showProgress()
        val caller = ApiClient.getService().getVehicles(RequestParams.bookingIdParams(booking_id))
        connectionManager.enqueue(caller, object : RawCallback {
            override fun onRequestFailed(call: Call<*>?) {
                vhcView.hideProgress()
                vhcView.showFailedMessage()
            }

            override fun onResponse(response: Response<*>?) {
                vhcView.hideProgress()
                // The body is cast to VehicleGallery, so a null response or a body of another type
                // makes the cast throw.
                val vehicleModel = response?.body() as VehicleModel
                vhcView.showVehicleGallery(vehicleModel)
            }

            override fun onResponseMessage(message: String, response: Response<*>) {
                vhcView.hideProgress()
                vhcView.showLoadMessage(message)
            }
        })
    }

    override fun updateVhc(
        bookId: RequestBody,
        VHC: RequestBody,
        removedImages: RequestBody,
        imagesToUpload: List<MultipartBody.Part>
    ) {
        vhcView.showProgress()
        // The booking id, the check data and the list of removed images come in as ready-made
        // RequestBody parts, and the images as multipart parts.
        val caller = ApiClient.getService().updateVehicleWithImages(bookId, VHC, removedImages, imagesToUpload)
        connectionManager.enqueue(caller, object : RawCallback {
            override fun onRequestFailed(call: Call<*>?) {
                vhcView.hideProgress()
                vhcView.showFailedMessage()
            }

            // After a successful update the check is locked before onVhcSaved.
            override fun onResponse(response: Response<*>?) {
                vhcView.hideProgress()
                vhcView.lockVhc()
                vhcView.onVhcSaved()
            }

            override fun onResponseMessage(message: String, response: Response<*>) {
                vhcView.hideProgress()
                vhcView.showSaveMessage(message)
            }
        })
    }

    /**
     * The printed values come from UserPreference, but the decision uses only the parameters.
     * vehicleUpdated false prompts for an update, while null or true continues. With certification
     * true, mechanicAssign false prompts for an assignment, while null counts as assigned. For
     * example, (true, true, null) leads to onSave.
     */
    override fun checkBeforeSave(vehicleUpdated: Boolean?, certification: Boolean, mechanicAssign: Boolean?) {
        println("isVehicleUpdated" + UserPreference.getInstance().isVehicleUpdated)
        println("isCertification$certification")
        println("isMechanicAssign" + UserPreference.getInstance().isMechanicAssigned)
        if (vehicleUpdated == false)
            vhcView.showUpdateVehiclePrompt()
        else if (certification) {
            if (mechanicAssign == false)
                vhcView.showAssignMechanicPrompt()
            else
                vhcView.onSave()
        } else
            vhcView.onSave()
    }

    /**
     * Code 1 clears a mandatory photo. Every other code, including zero or negative, removes a free photo.
     */
    override fun removePhoto(code: Int, range: Int) {
        when (code) {
            1 -> {
                vhcView.clearMandatoryPhoto(range)
            }

            else -> {
                vhcView.removeFreePhoto(range)
            }
        }
    }

    override fun markImageRemoved(index: Int, removedImages: String, vehicleImage: List<VehicleImageSet>) {
        // An empty list or an index past the end returns without calling the view.
        if (vehicleImage.isEmpty() || index >= vehicleImage.size)
            return

        // When nothing was removed, addFirstRemovedImage is called. Otherwise addRemovedImage is called only if
        // this image's id does not appear in removedImages. An image already listed triggers
        // neither.
        when {
            removedImages.isEmpty() ->

                vhcView.addFirstRemovedImage(index)

            // removedImages is split on commas without trimming. For example, with "3,7" an image
            // id "7" triggers nothing and "5" triggers addRemovedImage, but with "3, 7" the piece
            // " 7" does not match "7".
            !removedImages.split(",").contains(vehicleImage[index].vhcImageId) ->

                vhcView.addRemovedImage(index)
        }
    }

    /**
     * Same split as removePhoto: code 1 goes to setMandatoryPhoto and anything else to setFreePhoto.
     */
    override fun setPhoto(code: Int, range: Int) {
        when (code) {
            1 -> {
                vhcView.setMandatoryPhoto(range)
            }

            else -> {
                vhcView.setFreePhoto(range)
            }
        }
    }

    /**
     * Does nothing. Request failures are handled by each callback passed to enqueue.
     */
    override fun onRequestFailed(caller: Call<*>?) {}
}
