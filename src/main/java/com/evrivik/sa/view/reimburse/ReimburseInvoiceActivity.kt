/*
 * Captures a photo of an invoice and uploads it for the booking named in the launching intent. On
 * creation it reads the booking id, starts the camera screen at once and wires the retry and next
 * buttons. The camera's result path is previewed and turned into a File, which the next button
 * wraps as a multipart part and hands to the presenter. The presenter then calls onInvoiceUploaded
 * or showUploadFailed, and the failure dialog lets the user either retake the photo or resend the
 * same call. photoFile is the only link between the camera result and the upload.
 */
package com.evrivik.sa.view.reimburse

import android.app.Activity
import android.database.Cursor
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.evrivik.ui.AppResources.ResourceIds
import com.evrivik.ui.AppUtils
import com.evrivik.ui.R
import com.evrivik.sa.contract.list.ReimburseInvoiceContract
import com.evrivik.sa.presenter.reimburse.ReimburseInvoicePresenter
import com.evrivik.sa.view.BaseActivity
import com.evrivik.sa.view.CustomCamera
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class ReimburseInvoiceActivity : BaseActivity(), ReimburseInvoiceContract.View {
    private var photoFile: File? = null
    /**
     * Request code checked in onActivityResult so that only results from the camera screen are
     * handled.
     */
    private val cameraRequestCode = 77
    private var photoPath: String = ""
    private var bookingId: String = ""

    private val uploadPresenter = ReimburseInvoicePresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reimburse_invoice)
        readBookingId()
        openCamera()
        setListeners()
    }

    private fun openCamera() {
        val intent = Intent(this@ReimburseInvoiceActivity, CustomCamera::class.java)
        startActivityForResult(intent, cameraRequestCode)
    }

    private fun readBookingId() {
        // Requires a BOOKING_ID string extra; either !! throws if the extras or the value are
        // missing.
        bookingId = intent.extras!!.getString("BOOKING_ID")!!
    }

    // Falls back to the URI's own path when the provider returns no cursor
    private fun getFilePathFromUri(uri: Uri, activity: Activity): String {
        val cursor: Cursor? = activity.contentResolver.query(uri, null, null, null, null)

        return if (cursor == null) {
            uri.path!!
        } else cursor.use {
            // Reads the _data column of the first row; use closes the cursor once that value is
            // returned.
            cursor.moveToFirst()
            val idx = cursor.getColumnIndex("_data")
            cursor.getString(idx)
        }
    }

    private fun showPhoto(photoPath: String) {
        com.bumptech.glide.Glide
                .with(this)
                .load(photoPath)
                .error(R.drawable.ic_broken_image)
                .into(findViewById<ImageView>(ResourceIds.iv_invoice_preview))

        val uri = Uri.parse(photoPath)
        val filePath = if (uri != null) getFilePathFromUri(uri, this) else null
        try {
            // Cleared first so that if filePath is null and File(filePath!!) throws, no earlier
            // photo is left behind to be uploaded.
            photoFile = null
            photoFile = File(filePath!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setListeners() {
        findViewById<TextView>(ResourceIds.btn_retry_invoice_photo).setOnClickListener {
            openCamera()
        }

        findViewById<TextView>(ResourceIds.btn_next_invoice_photo).setOnClickListener {
            // With no photo taken yet there is nothing to send, so the tap does nothing.
            val requestFile = RequestBody.create(MediaType.parse("image/*"), photoFile ?: return@setOnClickListener)
            val fileToUpload = MultipartBody.Part.createFormData("invoice-", photoFile?.name, requestFile)
            uploadPresenter.submitInvoice(bookingId, fileToUpload)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
            // A missing extra becomes an empty path, while a cancelled camera leaves the previous
            // photo in place.
            photoPath = data?.getStringExtra("photoPath") ?: ""
            showPhoto(photoPath)
        }
    }

    override fun onInvoiceUploaded() {
        AppUtils.showConfirmDialog(this@ReimburseInvoiceActivity, "", "Foto Invoice berhasil di unggah, untuk melanjutkan proses pengajuan reimburse dapat dilakukan di BENGKEL NUSANTARA", "OK", object : AppUtils.ConfirmCallback {
            override fun onConfirm() {
                // Result code 100 and the booking id go back to the caller only after the user
                // confirms the dialog.
                setResult(100, Intent().putExtra("BOOKING_ID", bookingId))
                finish()
            }
        })
    }

    override fun showUploadFailed(call: retrofit2.Call<*>?) {
        AppUtils.showConfirmDialogWithLabels(this@ReimburseInvoiceActivity, "", "Gagal mengunggah foto !", "FOTO ULANG", object : AppUtils.ConfirmCallback {
            override fun onConfirm() {
                openCamera()
            }
        }, "UPLOAD ULANG", object : AppUtils.DeclineCallback {
            override fun onDecline() {
                // Resends the failed call through the presenter and requires that the call passed
                // in is non-null.
                uploadPresenter.retry(call!!)
            }
        })
    }
}
