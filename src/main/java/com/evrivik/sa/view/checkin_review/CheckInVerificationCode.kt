/*
 * Takes a six-character check-in code for the booking whose id came in the launching intent, and
 * passes both to a RedirectPresenter. onCreate creates the presenter before wiring the listeners,
 * so the submit handler always has one to call. The submit view stays disabled until the pin field
 * holds exactly six characters. The presenter then answers through one of four callbacks: a
 * success toast with a return to HomeActivity, a hand-off to CheckInReviewActivity, a plain
 * message, or a failure toast.
 */
package com.evrivik.sa.view.checkin_review

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.poovam.pinedittextfield.SquarePinField
import com.evrivik.ui.AppUtils
import com.evrivik.ui.R
import com.evrivik.sa.contract.view.VerificationCodeContract
import com.evrivik.sa.presenter.RedirectPresenter
import com.evrivik.sa.view.BaseActivity
import com.evrivik.sa.view.HomeActivity

/**
 * Screen for typing a booking's check-in code by hand. The presenter reports back through the
 * VerificationCodeContract.View callbacks below.
 */
class CheckInVerificationCode : BaseActivity(), VerificationCodeContract.View {

    private lateinit var verificationCodePresenter: VerificationCodeContract.Listener
    private var verificationCode: String = ""
    /**
     * Stays empty when the intent carries no extras, and is then sent to checkIn as is.
     */
    private var bookingId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in_verification_code)
        verificationCodePresenter = RedirectPresenter(this)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        AppUtils.setupToolbarWithTitle(this, toolbar, getString(R.string.toolbar_title_input_kode_manual))
        readBookingId()
        setupListeners()
    }

    fun readBookingId() {
        val extra = intent.getExtras()
        if (extra != null) {
            bookingId = extra.getString("BOOKING_ID")
            println("Booking ID Scanner Activity : " + bookingId)
        }
    }

    private fun setupListeners() {
        // Starts disabled so an empty or partial code cannot be submitted.
        findViewById<TextView>(R.id.tvSubmitCode).setEnabled(false)
        findViewById<SquarePinField>(R.id.etVerificationCode).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Runs on every edit and re-checks the full length, so typing the sixth character
            // enables submit and deleting back to five disables it again.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                println("etVerificationCode length : " + findViewById<SquarePinField>(R.id.etVerificationCode).getText()!!.length)
                findViewById<TextView>(R.id.tvSubmitCode).setEnabled(
                        findViewById<SquarePinField>(R.id.etVerificationCode).getText()!!.length === 6)
            }
        })

        findViewById<TextView>(R.id.tvSubmitCode).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The code is read at click time and kept, so openCheckInReview can forward it later.
                verificationCode = findViewById<SquarePinField>(R.id.etVerificationCode).getText().toString()
                println("etVerificationCode : " + findViewById<SquarePinField>(R.id.etVerificationCode).getText())
                // The outcome comes back through one of the View callbacks below, not as a return
                // value.
                verificationCodePresenter.checkIn(bookingId, verificationCode)
                println("bookingId for Verification: " + bookingId)
            }
        })
    }

    override fun onCheckedIn(bookingId: String) {
        // Shows the id the presenter passed back, then clears the stack back to HomeActivity.
        Toast.makeText(this, resources.getString(R.string.success_check_in) + " " + bookingId, Toast.LENGTH_SHORT).show()
        AppUtils.startActivityClearTop(this, HomeActivity::class.java)
    }

    override fun openCheckInReview(message: String, bookingId: String) {
        val intent = Intent(this, CheckInReviewActivity::class.java)
        val bundle = Bundle()
        bundle.putString("BOOKING_ID", bookingId)
        // VERIFICATION_ID carries the code saved by the last submit click, next to the same
        // BOOKING_ID key that readBookingId reads.
        bundle.putString("VERIFICATION_ID", verificationCode)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onCheckInFailed() {
        Toast.makeText(this, "FAILURE", Toast.LENGTH_SHORT).show()
    }

}
