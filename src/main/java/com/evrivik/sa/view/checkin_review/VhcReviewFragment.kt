/*
 * Shows a booking's vehicle photos in two grids: one for mandatory categories and one for up to
 * four free images. The user can take new photos through a camera activity, and new photos are
 * uploaded as multipart parts. onViewCreated builds the presenter and asks it for the booking's
 * gallery, which comes back through showVehicleGallery; that call fills the image lists and builds
 * both adapters. Tapping a slot stores selectedIndex and imageType in openCamera, and
 * onActivityResult stores photoPath before calling presenter.setPhoto, so setMandatoryPhoto and
 * setFreePhoto write into the slot chosen last. Saving checks the mandatory slots and builds the
 * upload parts; onImagesUploaded then asks the presenter for the redirect.
 */
package com.evrivik.sa.view.checkin_review

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.evrivik.ui.AnalyticsHelper
import com.evrivik.ui.AppUtils
import com.evrivik.ui.R
import com.evrivik.ui.SpacingItemDecoration
import com.evrivik.sa.contract.view.VhcReviewContract
import com.evrivik.sa.controller.VhcReviewAdapter
import com.evrivik.sa.model.BookingDetail
import com.evrivik.sa.model.ImageCategory
import com.evrivik.sa.model.VehicleGallery
import com.evrivik.sa.model.VehicleImageSet
import com.evrivik.sa.presenter.VehicleReviewPresenter
import com.evrivik.sa.view.CustomCamera
import com.evrivik.sa.view.HomeActivity
import com.evrivik.sa.view.base.BaseFragment
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import kotlinx.android.synthetic.main.fragment_vhc_review.*
import java.io.File

class VhcReviewFragment : BaseFragment(), VhcReviewContract.View {

    private lateinit var presenter: VehicleReviewPresenter

    /**
     * Passed on to presenter.loadRedirect after upload; it is set only from the arguments in
     * onCreate, so reading it before then throws.
     */
    private lateinit var verification: String
    private var listener: ReviewActionListener? = null

    private var mandatoryAdapter: VhcReviewAdapter? = null

    private var imageAdapter: VhcReviewAdapter? = null

    /**
     * Replaced in onCreate by the parcel that newInstance stores under the key "booking".
     */
    private var booking= BookingDetail()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
          booking = getParcelable("booking")

            verification = getString("verification")
        }
    }


    /**
     * Number of free-photo slots that imageUris and imagePaths are padded to in onViewCreated.
     */
    private val maxImages = 4

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ReviewActionListener, otherwise attaching throws, so a
        // host can't get this fragment without back navigation.
        if (context is ReviewActionListener) {
            listener = context
        } else {
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Matched in onActivityResult so that only results from the camera launched here are handled.
     */
    private var requestCode = 77
    /**
     * 1 selects a mandatory category slot and 2 a free slot, as the branches in openCamera and
     * presenter.setPhoto use it.
     */
    private var imageType = 0
    private var selectedIndex = 0
    private var photoPath: String? = ""
    /**
     * Comma-separated ids of removed server images, built by addFirstRemovedImage and
     * addRemovedImage and handed to presenter.markImageRemoved.
     */
    private var selectedIds = ""
    private var needsPhoto = true
    private var updateMode = false
    /**
     * Free-slot sources by index: server images as https URIs, new photos as local URIs, and null
     * for an empty slot. buildUploadRequests reads this list, while the adapters show imagePaths.
     */
    private val imageUris = mutableListOf<Uri?>()

    private val imagePaths = mutableListOf<String?>()

    private var vehicleImages: List<VehicleImageSet> = mutableListOf()

    private var mandatoryImages: MutableList<ImageCategory>? = mutableListOf()

    /**
     * Uses the layout's synthetic views, so it must run after the view is created, as
     * onViewCreated does.
     */
    fun setupClickListeners() {
        btn_save_vhc.setOnClickListener {
            AnalyticsHelper.getInstance().logUploadPhoto(booking.bookingId)
            AnalyticsHelper.getInstance().logSaveVhc(booking.bookingId)

            // Every mandatory category needs a photo before saving
            for (x in 0 until mandatoryImages!!.size) {
                // An empty vhcImage marks a category with no photo yet; clearMandatoryPhoto sets
                // it back to empty.
                if (mandatoryImages!![x].vhcImage.isEmpty()) {
                    needsPhoto = true
                    break
                }
            }

            // The message is shown instead of uploading; nothing is sent until no mandatory slot
            // is empty.
            if (needsPhoto)
                showMessage("Foto kendaraan harus di isi")
            else
                buildUploadRequests()
        }

        btn_back_vhc.setOnClickListener {
            // "BACK" is the only navigation value this fragment sends to the host.
            listener?.onNavigate(Uri.parse("BACK"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_vhc_review, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        presenter = VehicleReviewPresenter(this)

        setupClickListeners()

        // The result is applied in showVehicleGallery, which also creates the adapters, so the
        // grids stay empty until then.
        presenter.loadVehicle(booking.bookingId)

        // Both lists are padded to exactly maxImages slots so that setFreePhoto and showVehicleGallery can write
        // by index. showVehicleGallery fills one slot per server image, so at most maxImages images fit.
        for (x in 0 until maxImages) {
            imageUris.add(null)
            imagePaths.add(null)
        }

    }

    fun openCamera(index: Int, type: Int) {
        this.selectedIndex = index
        this.imageType = type

        AppUtils.requestWriteStoragePermission(mActivity)
        AppUtils.requestReadStoragePermission(mActivity)
        AppUtils.requestCameraPermission(mActivity)

        // The camera opens only if all three permissions are already granted when this check runs.
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        ) {
            val intent = Intent(mActivity, CustomCamera::class.java)

            // For a mandatory slot the category's cameraFrame goes to CustomCamera as an extra,
            // and a slot that already has a photo is not reopened.
            if (type == 1) {
                mandatoryImages?.run {
                    val currentSource = get(index)?.vhcImage
                    currentSource?.let {
                        // Only an empty mandatory slot opens the camera
                        if (it.isEmpty()) {
                            val cameraFrame = get(index)?.cameraFrame
                            intent.putExtra("CAMERA_FRAME_EXTRA", cameraFrame)
                            startActivityForResult(intent, requestCode)
                        }
                    }
                }

            } else if (type == 2) {
                // A filled free slot is skipped; the user must remove it first through the confirm
                // dialog.
                if (imageUris[index] == null)
                    startActivityForResult(intent, requestCode)
            }
        }
    }

    /**
     * Confirming calls presenter.removePhoto with the slot's type and index; only the free-image
     * grid is refreshed here.
     */
    fun showConfirmDialog(ctx: Context, title: String, index: Int, type: Int) {
        val builder = AlertDialog.Builder(ctx)
        builder.setTitle(title)
            .setMessage("").setPositiveButton(
                "Ya"
            ) { dialog: DialogInterface, _: Int ->
                presenter.removePhoto(type, index)
                imageAdapter?.notifyDataSetChanged()
                dialog.dismiss()
            }
        builder.setNegativeButton("Tidak", DismissListener())
        builder.show()
    }

    private class DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    private fun setupImageRecycler() {
        val manager = GridLayoutManager(mActivity, 2)
        rv_review_vhc_image.layoutManager = manager
        rv_review_vhc_image.addItemDecoration(SpacingItemDecoration(80, "VHC"))

        // Both adapters share the same imagePaths and mandatoryImages lists and differ only by
        // mode, 2 here for free images.
        imageAdapter =
            VhcReviewAdapter(mActivity, this, imageUrls = imagePaths, mode = 2, mandatoryImages = mandatoryImages)
        rv_review_vhc_image.adapter = imageAdapter
    }

    private fun setupMandatoryRecycler() {
        val manager = GridLayoutManager(mActivity, 2)
        rv_review_mandatory_vhc_image.layoutManager = manager
        rv_review_mandatory_vhc_image.addItemDecoration(SpacingItemDecoration(80, "VHC"))

        mandatoryAdapter = VhcReviewAdapter(
            mActivity, this, imageUrls = imagePaths, mode = 1, mandatoryImages = mandatoryImages
        )
        rv_review_mandatory_vhc_image.adapter = mandatoryAdapter
    }

    /**
     * Asks the content resolver for the URI. If no cursor comes back, as with plain file URIs, the
     * URI's own path is used; otherwise the DATA column of the first row is read, and cursor.use
     * closes the cursor.
     */
    private fun resolveFilePath(uri: Uri, activity: Activity): String {
        val cursor = activity.contentResolver.query(uri, null, null, null, null)
        return if (cursor == null) {
            uri.path
        } else cursor.use {
            cursor.moveToFirst()
            val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            cursor.getString(idx)
        }
    }

    private fun buildUploadRequests() {

        val requests = mutableListOf<MultipartBody.Part>()

        // The booking id travels as its own text/plain part next to the image parts.
        val bookingIdBody = RequestBody.create(MediaType.parse("text/plain"), booking.bookingId)

        mandatoryImages!!.run {
            for (x in 0 until size) {
                val imageSource = get(x)?.vhcImage

                // Images already on the server are not uploaded again
                if (imageSource == null || imageSource.contains("https://"))
                    continue
                val uri = Uri.parse(imageSource)
                val path = resolveFilePath(uri, mActivity!!)
                val originalFile: File

                try {
                    originalFile = File(path)
                    val requestFile = RequestBody.create(MediaType.parse("image/*"), originalFile)
                    val body =
                        MultipartBody.Part.createFormData(get(x)?.imcId, originalFile.name, requestFile)
                    requests.add(body)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        for (x in 0 until imageUris.size) {
            val uri = imageUris[x]

            // Empty slots and server images (URIs containing "https") are skipped, so only new
            // photos are sent.
            if (uri == null || uri.toString().contains("https"))
                continue

            val path = resolveFilePath(uri, mActivity)
            val originalFile: File

            try {
                originalFile = File(path)
                val requestFile = RequestBody.create(MediaType.parse("image/*"), originalFile)
                // Additional images are sent under negative ids by position
                val body =
                    MultipartBody.Part.createFormData(
                        "" + (x + 1) * -1,
                        originalFile.name,
                        requestFile
                    )
                requests.add(body)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Sends whatever parts were built; if every slot was skipped, only the booking id goes
        // out.
        presenter.uploadImages(bookingIdBody, requests)
    }

    override fun setMandatoryPhoto(step: Int) {
        needsPhoto = false
        // Writes the path from the last camera result into the mandatory slot remembered by
        // openCamera.
        mandatoryImages?.get(selectedIndex)?.vhcImage = photoPath
        mandatoryAdapter?.setImageUrl(selectedIndex, photoPath)
    }

    override fun setFreePhoto(max: Int) {
        // The local photo path becomes a URI here, so buildUploadRequests will include it.
        imageUris[selectedIndex] = Uri.parse(photoPath)
        imageAdapter?.setImageUrl(selectedIndex, photoPath)
    }

    override fun clearMandatoryPhoto(index: Int) {
        mandatoryImages?.get(index)?.vhcImage = ""
        // An empty source lets openCamera accept this slot again and makes the save check flag it.
        mandatoryAdapter?.removeImage(index)
    }

    override fun removeFreePhoto(index: Int) {
        // The presenter gets the current id list and server images before the slot shifts, so the
        // index still points at the right image.
        presenter.markImageRemoved(index, selectedIds, vehicleImages)

        // Removing and appending null keeps the list at maxImages entries and moves later slots
        // down one place: [a, b, c, null] with index 1 gives [a, c, null, null].
        imageUris.removeAt(index)
        imageUris.add(null)

        imageAdapter?.removeImage(index)

    }

    override fun addFirstRemovedImage(index: Int) {
        // This starts the comma-separated id list with no leading comma. addRemovedImage then appends
        // ",id", so ids 12 and 15 give "12,15".
        selectedIds += vehicleImages[index].vhcImageId
    }

    override fun addRemovedImage(index: Int) {
        // With "12" already there, removing image 15 gives "12,15".
        selectedIds += "," + vehicleImages[index].vhcImageId
    }

    override fun onImagesUploaded() {
        // Runs after upload and passes the booking id and verification string to the redirect
        // request.
        presenter.loadRedirect(booking.bookingId, verification)
    }

    override fun showVehicleGallery(vehicleModel: VehicleGallery?) {
        // The gallery may come after the screen was turned or left and this view is gone.
        if (view == null) return

        tv_vhc_plate_num.text = booking.vehicleLicensePlate

        // Replaces the list reference, so the adapters created below get the server's categories.
        mandatoryImages = vehicleModel!!.imageCategories
        vehicleImages = vehicleModel.images

        if (vehicleImages.isNotEmpty()) {
            Log.i("MODE", "UPDATE")
            for (x in 0 until vehicleImages.size) {
                // Server image x fills slot x in both lists, so three images fill slots 0 to 2 and
                // slot 3 stays empty.
                imagePaths[x] = vehicleImages[x].vhcImage
                imageUris[x] = Uri.parse(imagePaths[x])
            }
            updateMode = true
        }

        // needsPhoto starts false, so with no mandatory categories saving goes ahead. After that
        // it changes only through the save check or setMandatoryPhoto.
        needsPhoto = false

        setupImageRecycler()
        setupMandatoryRecycler()
    }

    override fun onCheckedIn(s: String) {
        Toast.makeText(
            mActivity,
            resources.getString(R.string.success_check_in) + " " + s,
            Toast.LENGTH_SHORT
        ).show()
        // After the toast the app returns to HomeActivity with the activity stack cleared above
        // it.
        AppUtils.startActivityClearTop(mActivity, HomeActivity::class.java)
    }

    override fun onActivityResult(resultRequest: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(resultRequest, resultCode, data)

        // A cancelled or failed camera result leaves photoPath and the slots unchanged.
        if (resultRequest == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // A result without data gives an empty photoPath, which setPhoto then writes into
                // the slot.
                photoPath = if (data != null) {
                    data.getStringExtra("photoPath")
                } else {
                    ""
                }
                presenter.setPhoto(imageType, selectedIndex)
            }
        }
    }

    override fun showMessage(s: String) {
        AppUtils.showSnackbar(btn_save_vhc, s)
    }

    override fun showFailure(messageId: Int) {
        // The Int id itself is shown as text, since toString is called on it rather than looking
        // up a resource.
        AppUtils.showSnackbar(btn_save_vhc, messageId.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface ReviewActionListener {
        fun onNavigate(uri: Uri)
    }

    companion object Factory {

        /**
         * Stores both values in the arguments Bundle under the keys that onCreate reads back.
         */
        fun newInstance(booking: BookingDetail, verification: String) =
            VhcReviewFragment().apply {
                arguments = Bundle().apply {
                  putParcelable("booking",booking)
                    putString("verification", verification)
                }
            }
    }
}
