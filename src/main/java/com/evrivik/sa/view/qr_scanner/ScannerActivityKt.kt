/*
 * Hosts a camera QR scanner that turns a scanned check-in code into a presenter call. onCreate
 * reads the booking id from the launching intent, restores the flash flag and adds a
 * ZXingScannerView limited to QR codes. onResume and onPause start and stop the camera while the
 * screen is visible. Each decoded result reaches handleResult, which extracts a verification code
 * and passes it with the booking id to the presenter's checkIn. The presenter answers through the
 * ScannerContract.View methods, which show toasts, go to HomeActivity or open
 * CheckInReviewActivity, while a text link lets the user type the code in CheckInVerificationCode
 * instead.
 */
package com.evrivik.sa.view.qr_scanner

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.evrivik.ui.AppResources
import com.evrivik.ui.AppUtils
import com.evrivik.ui.R
import com.evrivik.sa.contract.dialog.ScannerContract
import com.evrivik.sa.presenter.scanner.ScannerPresenter
import com.evrivik.sa.view.BaseActivity
import com.evrivik.sa.view.HomeActivity
import com.evrivik.sa.view.checkin_review.CheckInReviewActivity
import com.evrivik.sa.view.checkin_review.CheckInVerificationCode
import me.dm7.barcodescanner.zxing.ZXingScannerView

class ScannerActivityKt : BaseActivity(), ZXingScannerView.ResultHandler, ScannerContract.View {

    private var scannerView: ZXingScannerView? = null
    /**
     * Survives recreation through flashStateKey and is reapplied to the view in every onResume.
     */
    private var flashOn: Boolean = false
    private val flashStateKey = "FLASH_STATE"
    private lateinit var scannerPresenter: ScannerContract.Listener
    /**
     * Stays empty when the launching intent has no extras, and is passed as-is to checkIn and to
     * the code-entry screen.
     */
    private var bookingId: String = ""
    private lateinit var verificationCode: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no saved bundle, as on a first launch, the flash starts off.
        flashOn = savedInstanceState?.getBoolean(flashStateKey) ?: false
        setContentView(R.layout.activity_scanner_kt)
        setupInputCodeClick()
        scannerPresenter = ScannerPresenter(this)
        setupToolbar()

        // Runs before the camera starts, so handleResult always sees the id that readBookingId
        // stored.
        readBookingId()

        val contentFrame = findViewById<ViewGroup>(R.id.content_frame)
        scannerView = ZXingScannerView(this)
        // Restricting the formats means other barcode types are never decoded.
        scannerView!!.setFormats(listOf(BarcodeFormat.QR_CODE))

        // set border and laser color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Context.getColor needs API 23, so older devices keep the library's default border
            // and laser colors.
            val primaryColor = this.getColor(R.color.colorPrimary)
            scannerView!!.setBorderColor(primaryColor)
            scannerView!!.setLaserColor(primaryColor)
        }

        contentFrame.addView(scannerView)
    }

    private fun setupToolbar() {
        AppUtils.setupToolbarWithTitle(this,
                findViewById(AppResources.ResourceIds.toolbar),
                getString(R.string.toolbar_title_scan))
    }

    public override fun onResume() {
        super.onResume()
        // The handler is set again on each resume, before the camera starts delivering frames.
        scannerView!!.setResultHandler(this)
        scannerView!!.startCamera()
        scannerView!!.setFlash(flashOn)
    }

    public override fun onPause() {
        super.onPause()
        // Releases the camera while the screen is hidden, and onResume reopens it.
        scannerView!!.stopCamera()
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putBoolean(flashStateKey, flashOn)
        }
    }

    override fun handleResult(rawResult: Result) {
        // Only text containing the marker counts as a check-in code, and anything else shows the
        // error snackbar.
        if (rawResult.text.contains("verification_code=")) {
            try {
                val codeQR : String
                if (rawResult.text.split("verification_code=")[1].length > 0) {
                    codeQR = rawResult.text.split("verification_code=")[1]
                    // openCheckInReview reads this lateinit field, so it must be assigned before checkIn
                    // can call back.
                    verificationCode = codeQR

                    println("Text Result : " + rawResult.text)
                    println("Check In Verification Code : $verificationCode")
                    scannerPresenter.checkIn(bookingId, verificationCode)
                } else {
                    codeQR = rawResult.text
                    verificationCode = codeQR
                    println("Check In Verification Code : $verificationCode")

                    scannerPresenter.checkIn(bookingId, verificationCode)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showError("QR Code tidak ditemukan")
            }
        } else {
            showError("QR Code tidak ditemukan")
        }
        // resume scanning after two seconds
        Handler().postDelayed({ scannerView!!.resumeCameraPreview(this) }, 2000)
    }


    /**
     * Flipping the field also changes the state that onResume reapplies and onSaveInstanceState
     * stores.
     */
    fun toggleFlash(v: View) {
        flashOn = !flashOn
        scannerView!!.setFlash(flashOn)
    }

    private fun setupInputCodeClick() {
        // bookingId is read at tap time, not when the listener is attached, so the value stored
        // later by readBookingId is the one sent.
        findViewById<TextView>(AppResources.ResourceIds.tvInputCode).setOnClickListener {
            val intent = Intent(this, CheckInVerificationCode::class.java)
            val bundle = Bundle()
            bundle.putString("BOOKING_ID", bookingId)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    fun readBookingId(){
        val bundle = intent.extras

        if (bundle != null) {
            bookingId = bundle.getString("BOOKING_ID")
            println("Booking ID Scanner Activity : $bookingId")
        }
    }

    override fun onCheckedIn(bookingId: String) {
        Toast.makeText(this, resources.getString(R.string.success_check_in) + " " + bookingId, Toast.LENGTH_SHORT).show()
        AppUtils.startActivityClearTop(this, HomeActivity::class.java)
    }

    /**
     * Sends the booking id supplied by the presenter rather than the field, along with the code
     * from the last handleResult.
     */
    override fun openCheckInReview(transactionMessage: String, bookingId: String) {
        val intent = Intent(this, CheckInReviewActivity::class.java)
        val bundle = Bundle()
        bundle.putString("BOOKING_ID", bookingId)
        bundle.putString("VERIFICATION_ID", verificationCode)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun showMessage(title: String) {
        Toast.makeText(this, title, Toast.LENGTH_SHORT).show()
    }

    override fun onCheckInFailed() {
        Toast.makeText(this, "FAILURE", Toast.LENGTH_SHORT).show()
    }

    fun showError(error: String?) {
        // The snackbar is anchored to the input-code link view.
        AppUtils.showSnackbar(findViewById<TextView>(AppResources.ResourceIds.tvInputCode), error)
    }
}
