/*
 * Runs the vehicle health check screen of a booking: photos for required image categories, up to
 * four free photo slots, and a grouped list of check items that can be ticked, all saved in one
 * multipart upload. onViewCreated reads the arguments, pads the free slots and asks the presenter
 * to load; showVehicleGallery then fills the slot lists and builds the three lists. openCamera
 * records selectedPosition and selectedType, and onActivityResult reads them back when the camera
 * returns. The overridden contract callbacks let the presenter drive prompts, photo placement,
 * locking and saving, and onSave ends in uploadVehicleData.
 */
package com.evrivik.sa.view.vhc

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.evrivik.ui.AnalyticsHelper
import com.evrivik.ui.AppUtils
import com.evrivik.ui.DateFormatter
import com.evrivik.ui.R
import com.evrivik.ui.SpacingItemDecoration
import com.evrivik.sa.callback.OnConfirmListener
import com.evrivik.sa.contract.account.VehicleCheckContract
import com.evrivik.sa.controller.ImageAdapter
import com.evrivik.sa.controller.VhcHeadAdapter
import com.evrivik.sa.dialog.AppPreferences
import com.evrivik.sa.model.ImageCategory
import com.evrivik.sa.model.VehicleGallery
import com.evrivik.sa.model.VehicleImageSet
import com.evrivik.sa.presenter.vehicle.VehiclePresenter
import com.evrivik.sa.view.BookingDetailActivity
import com.evrivik.sa.view.CustomCamera
import com.evrivik.sa.view.HomeActivity
import com.evrivik.sa.view.base.BaseFragment
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class VehicleCheckFragment : BaseFragment(), VehicleCheckContract.View {


    /**
     * Compared only with the string "false" in onVhcSaved; any other value, or null, leaves the
     * done flag unset.
     */
    private var woStatus: String? = null
    private var bookingDate: String? = null
    /**
     * Set by openCamera and read after the camera or permission result returns, so it must outlive
     * the trip to the camera. Type 1 targets a required category and type 2 a free slot, as
     * openCamera tests them.
     */
    private var selectedPosition: Int = 0
    private var selectedType: Int = 0
    private var hasExistingImages: Boolean = false
    /**
     * Filled from the IS_CERTIFICATION argument and passed to checkBeforeSave on every save click.
     */
    private var certification: Boolean = false
    private lateinit var vhcPresenter: VehicleCheckContract.Presenter
    private var bookingId: String? = null
    private var vtId: String? = null
    private var mandatoryAdapter: ImageAdapter? = null
    private var vhcAdapter: ImageAdapter? = null
    private lateinit var vehicleHeadAdapter: VhcHeadAdapter
    // Number of free image slots in the VHC grid
    private val FREE_IMAGE_SLOTS = 4

    /**
     * Tag of the camera request; onActivityResult must use this.requestCode because its own
     * parameter has the same name.
     */
    private var requestCode: Int = 77
    /**
     * Free-slot photos: null means empty, an https URI means already on the server, and anything
     * else is uploaded on save.
     */
    private var imageUris: MutableList<Uri?> = ArrayList()

    /**
     * This same list object goes to both image adapters in showVehicleGallery.
     */
    private var imageUrls: MutableList<String?> = ArrayList()


    /**
     * Server images from the last gallery load; addRemovedImage and addFirstRemovedImage index it
     * to get the image id.
     */
    private var vehicleImages: List<VehicleImageSet> = ArrayList()
    private var vhcImages: List<ImageCategory>? = ArrayList()
    private var selectedVhc: String? = ""

    /**
     * Comma-joined ids of server images the user removed. addFirstRemovedImage then
     * addRemovedImage turn ids 12 and 15 into "12,15".
     */
    private var removedImages: String = ""
    /**
     * Last path returned by the camera; it becomes "" when the result carries no data.
     */
    private var photoPath: String? = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.fragment_vhc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must exist before loadVhc is called. loadArguments must also run first so
        // that bookingId is set.
        vhcPresenter = VehiclePresenter(this)

        view.findViewById<LinearLayout>(R.id.ll_vhc).setBackgroundColor(Color.WHITE)
        loadArguments()


        // Both lists are padded with nulls to FREE_IMAGE_SLOTS before loadVhc (a recreated view keeps
        // its slots), so showVehicleGallery, setFreePhoto and removeFreePhoto can write or remove by slot index. Slots
        // left null count as empty in openCamera and upload.
        for (i in imageUris.size until FREE_IMAGE_SLOTS) {
            imageUris.add(null)
            imageUrls.add(null)
        }

        // Throws if the booking_id argument was missing.
        vhcPresenter.loadVhc(bookingId!!)

        AnalyticsHelper.getInstance().logEvent("screen_vehicle_check_fragment");

        // The click only hands the stored vehicle and mechanic flags and certification to the
        // presenter, which decides which contract callback follows.
        view.findViewById<TextView>(R.id.savevhc).setOnClickListener {

            vhcPresenter.checkBeforeSave(AppPreferences.getInstance().isVehicleUpdated, certification, AppPreferences.getInstance().isMechanicAssigned)
        }

    }


    fun loadArguments() {
        bookingId = arguments?.getString("booking_id")
        vtId = arguments?.getString("vt_id")
        bookingDate = arguments?.getString("booking_date")
        woStatus = arguments?.getString("check_wo_status")
        // A missing key gives false, but a fragment with no arguments at all throws here.
        certification = arguments?.getBoolean("IS_CERTIFICATION")!!
        println("BookingDetail ID getBundle(): " + bookingId)
    }


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Any host other than BookingDetailActivity fails this cast, so the fragment only works
        // inside that activity.
        mActivity = context as BookingDetailActivity
    }


    /**
     * Throws on a null model. Both grids get imageUrls; mode 2 builds the free grid and mode 1 the
     * required one, the same numbers openCamera uses for type. Each call adds another spacing
     * decoration to both grids.
     */
    override fun showVehicleGallery(vehicleModel: VehicleGallery?) {
        vhcImages = vehicleModel!!.imageCategories
        vehicleImages = vehicleModel.images

        if (vehicleModel.images.isNotEmpty()) {
            Log.i("MODE", "UPDATE")
            // Existing images fill the pre-sized slots in order. vehicleImages must not hold more
            // than FREE_IMAGE_SLOTS entries, or the index runs past the list.
            for (i in 0 until vehicleImages.size) {
                imageUrls[i] = vehicleImages[i].vhcImage
                // An https URL stored here marks the slot as taken for openCamera and keeps it out
                // of the free-photo upload.
                imageUris[i] = Uri.parse(imageUrls[i])
            }
            hasExistingImages = true;
        }


        val gridLayoutManager = GridLayoutManager(mActivity, 2)
        view!!.findViewById<RecyclerView>(R.id.rv_vhc_image).layoutManager = gridLayoutManager
        val spaceDecoration = SpacingItemDecoration(80, "VHC")
        view!!.findViewById<RecyclerView>(R.id.rv_vhc_image).addItemDecoration(spaceDecoration)
        vhcAdapter = ImageAdapter(mActivity, this@VehicleCheckFragment, imageUrls, 2, vhcImages)
        view!!.findViewById<RecyclerView>(R.id.rv_vhc_image).adapter = vhcAdapter

        val mandatoryGridLayoutManager = GridLayoutManager(mActivity, 2)
        view!!.findViewById<RecyclerView>(R.id.rv_mandatory_vhc_image).layoutManager = mandatoryGridLayoutManager
        val mandatorySpaceDecoration = SpacingItemDecoration(80, "VHC")
        view!!.findViewById<RecyclerView>(R.id.rv_mandatory_vhc_image).addItemDecoration(mandatorySpaceDecoration)
        mandatoryAdapter = ImageAdapter(mActivity, this@VehicleCheckFragment, imageUrls, 1, vhcImages)
        view!!.findViewById<RecyclerView>(R.id.rv_mandatory_vhc_image).adapter = mandatoryAdapter

        val vehicleCheckLinearLayout = LinearLayoutManager(mActivity)
        vehicleCheckLinearLayout.orientation = LinearLayoutManager.VERTICAL
        view!!.findViewById<RecyclerView>(R.id.vhchead_recycler_view).layoutManager = vehicleCheckLinearLayout
        // Called with the stored flag, the booking date and today's date; throws if booking_date
        // was not passed.
        vhcPresenter.checkVhcFlag(AppPreferences.getInstance().vhcFlag, bookingDate!!, DateFormatter.getCurrentDate())
        vehicleHeadAdapter = VhcHeadAdapter(vehicleModel.vehicles, mActivity)
        view!!.findViewById<RecyclerView>(R.id.vhchead_recycler_view).adapter = vehicleHeadAdapter
        vehicleHeadAdapter.notifyDataSetChanged()

        // Runs after vhcImages is replaced, so the button reflects the loaded categories.
        refreshSaveButton()

    }

    override fun showLoadMessage(e: String) {
        AppUtils.showSnackbar(view, e)
    }

    override fun showFailedMessage() {
        AppUtils.showSnackbar(view, getString(R.string.failed_message))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled captures and results with other request codes fall through with no change.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            photoPath = if (data != null) data.getStringExtra("photoPath") else ""
            // The presenter gets the position stored by openCamera, not one taken from the result.
            vhcPresenter.setPhoto(selectedType, selectedPosition)
            refreshSaveButton()
        }

    }

    override fun setMandatoryPhoto(index: Int) {

        // The index argument is not used; selectedPosition from openCamera picks the category.
        vhcImages?.get(selectedPosition)?.vhcImage = photoPath
        mandatoryAdapter?.setImage(selectedPosition, photoPath)
    }

    override fun setFreePhoto(index: Int) {

        // As in setMandatoryPhoto, selectedPosition picks the slot and index is ignored.
        imageUris[selectedPosition] = Uri.parse(photoPath)
        vhcAdapter?.setImage(selectedPosition, photoPath)
    }


    private fun resolveFilePath(contentUri: Uri, activity: Activity): String {


        val cursor = activity.getContentResolver().query(contentUri, null, null, null, null)
        return if (cursor == null) {
            contentUri.path
        } else cursor.use {
            cursor.moveToFirst()
            val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            cursor.getString(index)
        }
    }


    private fun uploadVehicleData() {

        val photoList = ArrayList<MultipartBody.Part>()
        // Built afresh on each save, so a retry sends the ticked ids once.
        selectedVhc = ""
        // Each text field is sent as a text/plain part.
        val bookingIdBody = RequestBody.create(MediaType.parse("text/plain"), bookingId)

        // Joins the ids of ticked items across all groups in list order; ticked ids 3 and 7 give
        // "3,7".
        for (i in 0 until vehicleHeadAdapter.groups.size) {
            for (j in 0 until vehicleHeadAdapter.groups[i].items.size) {

                val option = vehicleHeadAdapter.groups[i].items[j]
                if (option.isSelected) {
                    if (selectedVhc != null && selectedVhc!!.isEmpty()) {
                        selectedVhc = option.vhcId
                    } else {
                        selectedVhc = selectedVhc + "," + option.vhcId
                    }
                }
            }
        }

        // If nothing is ticked, an empty string is sent.
        val vhcIds = RequestBody.create(MediaType.parse("text/plain"), selectedVhc)

        // Mandatory images that are already uploaded carry an https URL and are skipped
        for (i in 0 until vhcImages!!.size) {
            if (vhcImages != null && vhcImages!![i] != null && vhcImages!![i].vhcImage != null && !vhcImages!![i].vhcImage!!.contains("https://")) {
                val itemPath = vhcImages!![i].vhcImage

                val itemUri = Uri.parse(itemPath)
                val realPath = resolveFilePath(itemUri, mActivity!!)
                // A failure while building one part is printed, that image is left out, and the
                // upload still goes on with the rest.
                try {

                    val file = File(realPath)
                    val requestFile = RequestBody.create(MediaType.parse("image/*"), file)
                    val imageCode: String? = vhcImages!![i].imcId
                    // The part name is the category's imcId, so the server can match each file to
                    // its category.
                    photoList.add(MultipartBody.Part.createFormData(imageCode, file.name, requestFile))

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }


        // New images of the free slots are sent under the negative slot number
        for (i in imageUris.indices) {
            // Here any URI containing "https" is treated as already uploaded.
            if (imageUris[i] != null && !imageUris[i].toString().contains("https")) {
                val itemUri = imageUris[i]
                val realPath = if (itemUri != null) resolveFilePath(itemUri, mActivity) else null
                try {
                    val file = File(realPath)
                    val requestFile = RequestBody.create(MediaType.parse("image/*"), file)
                    // Slot 0 is sent as "-1" and slot 3 as "-4".
                    val imageCode: String = ((i + 1) * -1).toString() + ""
                    photoList.add(MultipartBody.Part.createFormData(imageCode, file.name, requestFile))

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val removedVhc = RequestBody.create(MediaType.parse("text/plain"), removedImages)
        // All four parts go in one call; the presenter reports back through onVhcSaved or a
        // message callback.
        vhcPresenter.updateVhc(bookingIdBody, vhcIds, removedVhc, photoList)

    }

    override fun onVhcSaved() {
        if (woStatus == "false") {
            // Marks the check done only when the work order status argument was "false".
            AppPreferences.getInstance().saveVhcDone ="DONE"
        }
        // Static flag on HomeActivity, set on every successful save.
        HomeActivity.vehicleUpdated = true


        // Only tapping OK closes the host activity, with result code 1.
        AppUtils.showSnackbarAction(view, getString(R.string.vhc_update_success), "OK", object : OnConfirmListener {
            override fun onConfirm() {
                val returnIntent = Intent()
                mActivity?.setResult(1, returnIntent)
                mActivity?.finish()
            }


        })
    }

    override fun showSaveMessage(t: String) {
        AppUtils.showSnackbar(view, t)
    }

    /**
     * Asks for storage and camera permissions on every call. If any is still missing it returns,
     * and onRequestPermissionsResult calls it again with the stored position and type. The camera
     * opens only for an empty target: a required category with an empty vhcImage, or a free slot
     * holding null.
     */
    fun openCamera(position: Int, type: Int) {
        selectedPosition = position
        selectedType = type

        AppUtils.requestWriteStoragePermission(mActivity)
        AppUtils.requestReadStoragePermission(mActivity)
        AppUtils.requestCameraPermission(mActivity)

        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return
        } else {
            val cameraIntent = Intent(mActivity, CustomCamera::class.java)
            // A null vhcImage makes the check false, so no camera opens for that category.
            if (type == 1 && vhcImages?.get(position)?.vhcImage?.isEmpty() == true) {
                val cameraFrame = vhcImages?.get(position)?.cameraFrame
                // The category's frame goes to CustomCamera under CAMERA_FRAME_EXTRA.
                cameraIntent.putExtra("CAMERA_FRAME_EXTRA", cameraFrame)
                startActivityForResult(cameraIntent, requestCode)
            } else if (type == 2 && imageUris[position] == null) {
                startActivityForResult(cameraIntent, requestCode)
            }
        }
    }


    override fun addRemovedImage(index: Int) {
        // Prefixes a comma, so it assumes addFirstRemovedImage already wrote the first id.
        removedImages += "," + vehicleImages[index].vhcImageId
    }


    override fun onRequestPermissionsResult(permRequestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(permRequestCode, permissions, grantResults)
        when (permRequestCode) {
            // Only the first grant result is checked. openCamera checks all three permissions
            // again and returns until each one is granted.
            11, 12, 13 -> if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera(selectedPosition, selectedType)
            }
        }

    }

    /**
     * Enabled only while every required category has a non-empty vhcImage; an empty or null
     * category list leaves it enabled. Free slots never affect it.
     */
    private fun refreshSaveButton() {
        view!!.findViewById<TextView>(R.id.savevhc).isEnabled = true
        vhcImages?.forEach {
            if (it.vhcImage.isEmpty()) {
                view!!.findViewById<TextView>(R.id.savevhc).isEnabled = false
            }
        }
    }


    /**
     * Confirming calls the presenter's removePhoto with the same type and position, then redraws
     * only the free grid.
     */
    fun showConfirmDialog(ctx: Context, title: String, position: Int, type: Int) {
        val builder = AlertDialog.Builder(ctx)
        builder.setTitle(title).setMessage("").setPositiveButton("Ya", { dialog: DialogInterface, id: Int ->
            vhcPresenter.removePhoto(type, position)
            vhcAdapter?.notifyDataSetChanged()
            dialog.dismiss()
        })
        builder.setNegativeButton("Tidak", DismissListener)
        builder.show()

    }

    /**
     * A single shared listener whose only job is to dismiss the dialog.
     */
    object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }


    override fun clearMandatoryPhoto(index: Int) {
        // Resetting to "" lets openCamera take this category again and disables save until it is
        // refilled.
        vhcImages?.get(index)?.vhcImage = ""
        mandatoryAdapter?.removeImage(index)
        refreshSaveButton()

    }

    override fun removeFreePhoto(index: Int) {
        // Strings are immutable, so the presenter cannot change removedImages through this
        // argument; the field changes only through addRemovedImage or addFirstRemovedImage.
        vhcPresenter.markImageRemoved(index, removedImages, vehicleImages)
        // Removing and then appending null keeps the list at FREE_IMAGE_SLOTS entries and shifts later
        // slots one place left. For example, removing slot 1 of [a,b,c,null] leaves
        // [a,c,null,null].
        imageUris.removeAt(index)
        imageUris.add(null)
        vhcAdapter?.removeImage(index)
        refreshSaveButton()

    }

    override fun addFirstRemovedImage(index: Int) {
        // Unlike addRemovedImage, this appends with no separator.
        removedImages = removedImages + vehicleImages[index].vhcImageId
    }

    override fun lockVhc() {
        // Makes both image grids read-only and removes the save button, so no upload can start;
        // the check-item list is left as it is.
        mandatoryAdapter?.setInteractive(false)
        vhcAdapter?.setInteractive(false)
        view!!.findViewById<TextView>(R.id.savevhc).visibility = View.GONE
    }


    private fun showAssignMechanicDialog() {
        // Confirming moves the host's booking pager to page 1.
        AlertDialog.Builder(mActivity)
            .setTitle("")
            .setMessage(resources.getString(R.string.assign_mechanic_dialog))
            .setPositiveButton(R.string.yes, { dialog, which ->
                mActivity.findViewById<ViewPager>(R.id.booking_detail_view_pager).setCurrentItem(1)
                dialog.dismiss()
            }).show()
    }

    override fun showUpdateVehiclePrompt() {

        // Cannot be dismissed by tapping outside; OK moves the booking pager to page 0.
        val builder = AlertDialog.Builder(mActivity)
        builder
            .setCancelable(false)
            .setTitle("")
            .setMessage(resources.getString(R.string.update_vehicle_prompt))
            .setPositiveButton(R.string.ok, { dialog, which ->
                mActivity.findViewById<ViewPager>(R.id.booking_detail_view_pager).setCurrentItem(0)
                dialog.dismiss()
            })
            .show()
    }

    override fun showAssignMechanicPrompt() {
        showAssignMechanicDialog()
    }

    /**
     * Both analytics events are logged before the upload starts, whether or not it succeeds.
     */
    override fun onSave() {
        AnalyticsHelper.getInstance().logUploadPhoto(bookingId)
        AnalyticsHelper.getInstance().logSaveVhc(bookingId)
        uploadVehicleData()
    }

}
