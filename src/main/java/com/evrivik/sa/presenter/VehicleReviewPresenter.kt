/*
 * Backs the vehicle review screen with two kinds of work. Photo-slot choices are settled locally
 * by calling the fragment view directly, and three requests are made through one CallManager:
 * loading the vehicle gallery, uploading images, and checking in. For photo slots, mode 1 means a
 * mandatory slot and any other mode a free one, and markImageRemoved checks a comma-separated id
 * list before recording a removal. Each request's callback maps a parsed response, a server
 * message or a failed request onto the view. Checking in stores the parsed response in
 * redirectModel and passes its booking id on.
 */
package com.evrivik.sa.presenter

import com.evrivik.ui.R
import com.evrivik.sa.api.CallManager
import com.evrivik.sa.api.RawCallback
import com.evrivik.sa.api.RequestParams
import com.evrivik.sa.api.ApiClient as RetrofitService
import com.evrivik.sa.contract.view.VhcReviewContract
import com.evrivik.sa.model.CheckInResponse as RedirectModel
import com.evrivik.sa.model.VehicleImageSet
import com.evrivik.sa.model.VehicleGallery as VehicleModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response

/**
 * Every request calls showProgress, and each callback calls hideProgress before reporting to the
 * fragment view.
 */
class VehicleReviewPresenter(private val vhcReviewFragmentView: VhcReviewContract.View) : VhcReviewContract.Listener {
    /**
     * Shared by all three requests. Each enqueue is given its own callback, so their results do
     * not mix.
     */
    private val callManager = CallManager()

    /**
     * Starts as a default RedirectModel and is replaced by every successful check-in response.
     * Only loadRedirect reads it.
     */
    private var redirectModel = RedirectModel()

    override fun onRequestFailed(call: Call<*>?) {
        TODO("not implemented")
    }

    /**
     * Mode 1 selects clearMandatoryPhoto; any other mode value selects removeFreePhoto.
     */
    fun removePhoto(mode: Int, number: Int) {
        // The number is passed on unchanged. For example, removePhoto(1, 3) calls
        // clearMandatoryPhoto(3) and removePhoto(2, 3) calls removeFreePhoto(3).
        if (mode == 1) vhcReviewFragmentView.clearMandatoryPhoto(number)
        else vhcReviewFragmentView.removeFreePhoto(number)
    }

    /**
     * Mode 1 selects setMandatoryPhoto; any other mode value selects setFreePhoto.
     */
    fun setPhoto(mode: Int, number: Int) {
        if (mode == 1) vhcReviewFragmentView.setMandatoryPhoto(number)
        else vhcReviewFragmentView.setFreePhoto(number)
    }

    /**
     * An empty list or an index at or past its size does nothing. An empty removedImages always
     * marks the row. Otherwise, addRemovedImage is called only if the image's id is absent.
     */
    fun markImageRemoved(index: Int, removedImages: String, vehicleImage: List<VehicleImageSet>) {
        if(vehicleImage.isNotEmpty()) {
            if (index >= vehicleImage.size) return

            // An empty list means no id has been recorded yet, so the first removal goes through
            // addFirstRemovedImage with no id check.
            if (removedImages.isEmpty()) vhcReviewFragmentView.addFirstRemovedImage(index)
            else {
                val vhcImageId = vehicleImage[index].vhcImageId
                // removedImages is a comma list, so only a whole id in it counts as removed.
                if (removedImages.split(",").contains(vhcImageId)) return

                vhcReviewFragmentView.addRemovedImage(index)
            }
        }
    }

    fun loadVehicle(bookingId : String) {
        vhcReviewFragmentView.showProgress()
        // The booking id is wrapped by RequestParams, and the body is later cast to VehicleModel,
        // which throws if the body or response is null.
        val call = RetrofitService.getService().getVehicles(RequestParams.bookingIdParams(bookingId))
        callManager.enqueue(call, object : RawCallback {
            override fun onResponse(response: Response<*>?) {
                vhcReviewFragmentView.hideProgress()
                val result = response?.body() as VehicleModel
                vhcReviewFragmentView.showVehicleGallery(result)
            }

            // Unlike the other callbacks, this override accepts a nullable Response, though it is
            // not used here.
            override fun onResponseMessage(message: String, response: Response<Any>?) {
                vhcReviewFragmentView.hideProgress()
                vhcReviewFragmentView.showMessage(message)
            }

            override fun onRequestFailed(call: Call<*>?) {
                vhcReviewFragmentView.hideProgress()
                vhcReviewFragmentView.showFailure(R.string.internal_server_error)
            }
        })
    }

    fun uploadImages(bookId: RequestBody, imagesToUpload: List<MultipartBody.Part>) {
        vhcReviewFragmentView.showProgress()

        // The booking id and image parts go out as one multipart request. On success the body is
        // ignored and only onImagesUploaded is called.
        val call = RetrofitService.getService().updateVehicleImages(bookId, imagesToUpload)
        callManager.enqueue(call, object : RawCallback {
            override fun onResponse(response: Response<*>?) {
                vhcReviewFragmentView.hideProgress()
                vhcReviewFragmentView.onImagesUploaded()
            }

            override fun onResponseMessage(message: String, response: Response<Any>) {
                vhcReviewFragmentView.hideProgress()
                vhcReviewFragmentView.showMessage(message)
            }

            override fun onRequestFailed(call: Call<*>?) {
                vhcReviewFragmentView.hideProgress()
                // Upload and check-in failures show failed_message, whereas a failed gallery load
                // shows internal_server_error.
                vhcReviewFragmentView.showFailure(R.string.failed_message)
            }
        })
    }

    fun loadRedirect(bookingId: String, verificationId: String) {
        vhcReviewFragmentView.showProgress()
        val call = RetrofitService.getService().checkin(RequestParams.checkinParams(bookingId, verificationId))
        callManager.enqueue(call, object : RawCallback {
            override fun onResponse(response: Response<*>?) {
                vhcReviewFragmentView.hideProgress()
                // response!! throws on a null response. The parsed body replaces redirectModel
                // before the view is told, so the view receives the booking id from the latest
                // check-in.
                redirectModel = response!!.body() as RedirectModel
                vhcReviewFragmentView.onCheckedIn(redirectModel.booking.bookingId)
            }

            override fun onResponseMessage(message: String, response: Response<Any>) {
                vhcReviewFragmentView.hideProgress()
                vhcReviewFragmentView.showMessage(message)
            }

            override fun onRequestFailed(call: Call<*>?) {
                vhcReviewFragmentView.hideProgress()
                vhcReviewFragmentView.showFailure(R.string.failed_message)
            }
        })
    }
}
