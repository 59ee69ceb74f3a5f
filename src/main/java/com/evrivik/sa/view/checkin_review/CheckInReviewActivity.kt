/*
 * Shows a booking's check-in review as four steps stacked in one frame: customer, service,
 * mechanic and VHC. readIntentExtras takes BOOKING_ID and VERIFICATION_ID and asks the presenter
 * for the detail. showBooking then creates all four fragments, adds them with only the customer
 * step visible, and sets detailsReady. onNavigate maps the step just finished to the next one,
 * which is shown on the back stack; onBackPressed pops that stack and re-syncs currentFragment and
 * the step indicator. Load failures appear as snackbars on the frame.
 */
package com.evrivik.sa.view.checkin_review

import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import com.evrivik.ui.AppUtils
import com.evrivik.ui.R
import com.evrivik.sa.contract.view.BookingDetailContract
import com.evrivik.sa.model.BookingDetail
import com.evrivik.sa.presenter.BookingDetailPresenter
import com.evrivik.sa.view.BaseActivity

class CheckInReviewActivity : BaseActivity(), BookingDetailContract.View,
    CustomerFragment.CustomerNavigationListener, MechanicFragment.MechanicNavigationListener, ServiceDetailFragment.Listener,
    VhcReviewFragment.ReviewActionListener {

    /**
     * All four step fragments are set together in setupFragments; reading any of them before
     * detailsReady is true throws.
     */
    private lateinit var customerFragment: CustomerFragment
    private lateinit var serviceFragment: ServiceDetailFragment
    private lateinit var mechanicFragment: MechanicFragment
    private lateinit var vhcReviewFragment: VhcReviewFragment
    /**
     * The step that the next show*Fragment call hides; each show method and onBackPressed keep it
     * in step with what is visible.
     */
    private lateinit var currentFragment: Fragment

    /**
     * False until setupFragments has built the steps; onCreate and onBackPressed check it before
     * touching any fragment.
     */
    private var detailsReady = false
    private lateinit var presenter: BookingDetailPresenter

    private lateinit var booking: BookingDetail
    private lateinit var verificationId: String
    private var bookingId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        // The steps are built afresh once the detail loads, so no saved fragments are restored
        // under them.
        super.onCreate(null)
        setContentView(R.layout.activity_check_in_review)
        presenter = BookingDetailPresenter(this)

        readIntentExtras()

        if (detailsReady)
            if (savedInstanceState == null) {
                commitFragments()
            } else finish()

    }

    /**
     * With no extras, no load is requested and the frame stays empty.
     */
    fun readIntentExtras() {

        val extras = intent.extras

        if (extras != null) {

            bookingId = extras.getString("BOOKING_ID")
            // verificationId is set before loadBookingDetail, so it is available when showBooking
            // builds the VHC fragment.
            verificationId = extras.getString("VERIFICATION_ID")
            println("Booking ID Scanner Activity : $bookingId")

            presenter.loadBookingDetail(bookingId)

        }

    }


    /**
     * The indicator is set to step 1 to match the customer step, which commitFragments makes
     * visible. Every fragment receives the same booking, and the VHC step also receives
     * verificationId.
     */
    private fun setupFragments(bookingDetail: BookingDetail) {
        setStepIndicator(1)

        customerFragment = CustomerFragment.newInstance(bookingDetail)
        serviceFragment = ServiceDetailFragment.newInstance(bookingDetail)
        mechanicFragment = MechanicFragment.newInstance(bookingDetail)
        vhcReviewFragment = VhcReviewFragment.newInstance(bookingDetail, verificationId)

        detailsReady = true
        commitFragments()
    }

    /**
     * The destination names the step just finished, for example CUSTOMER leads to the service
     * step. VHC is the last step, so it does nothing, and unknown names are ignored. BACK goes
     * through onBackPressed so the back stack and indicator stay aligned.
     */
    override fun onNavigate(destination: Uri) {
        when (destination.toString()) {
            "BACK" -> {
                onBackPressed()
            }
            "CUSTOMER" -> {
                showServiceFragment()
            }
            "SERVICE" -> {
                showMechanicFragment()
            }
            "MECHANIC" -> {
                showVhcFragment()
            }
            "VHC" -> {
            }
        }
    }

    override fun showBooking(booking: BookingDetail?) {
        // A screen turned or left before the detail came is gone: the new one loads its own.
        if (isDestroyed) return
        // The !! throws if the presenter reports a null booking.
        this.booking = booking!!
        setupFragments(this.booking)
    }

    /**
     * All four fragments are added in one transaction that is not put on the back stack, so Back
     * from the customer step leaves the activity rather than removing the fragments.
     */
    private fun commitFragments() {

        val transaction = supportFragmentManager.beginTransaction()

        transaction.add(
            R.id.checkin_review_approval_frame,
            customerFragment
        )
        transaction.add(
            R.id.checkin_review_approval_frame,
            serviceFragment
        )

        transaction.add(
            R.id.checkin_review_approval_frame,
            mechanicFragment
        )
        transaction.add(
            R.id.checkin_review_approval_frame,
            vhcReviewFragment
        )
        transaction.show(customerFragment)
        transaction.hide(serviceFragment)
        transaction.hide(mechanicFragment)
        transaction.hide(vhcReviewFragment)
        currentFragment = customerFragment
        transaction.commit()
    }

    /**
     * Each step change goes on the back stack, so one Back press undoes exactly one hide and show
     * pair.
     */
    private fun showServiceFragment() {
        setStepIndicator(2)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out)
        transaction.hide(currentFragment)
        transaction.show(serviceFragment)
        transaction.addToBackStack(null)
        currentFragment = serviceFragment
        transaction.commit()
    }

    private fun showMechanicFragment() {
        setStepIndicator(3)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out)
        transaction.hide(currentFragment)
        transaction.show(mechanicFragment)
        transaction.addToBackStack(null)
        currentFragment = mechanicFragment
        transaction.commit()
    }

    /**
     * The final step, switched in the same way as the service and mechanic steps.
     */
    private fun showVhcFragment() {

        setStepIndicator(4)

        val transaction = supportFragmentManager.beginTransaction()

        transaction.setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out)

        transaction.hide(currentFragment)

        transaction.show(vhcReviewFragment)

        transaction.addToBackStack(null)

        currentFragment = vhcReviewFragment

        transaction.commit()
    }

    /**
     * Steps 1–4 are the customer, service, mechanic and VHC steps.
     */
    private fun setStepIndicator(step: Int) {
        AppUtils.setupStepIndicator(
            this,
            findViewById(R.id.toolbar),
            step
        )
    }

    /**
     * The parent back handling runs first. Until the detail has loaded there are no steps, so
     * nothing more is done. Then currentFragment and the indicator are re-derived, checking
     * customer, service and mechanic in that order. If none matches, both stay as they were.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (!detailsReady) return

        if (customerFragment.isVisible) {
            currentFragment = customerFragment
            setStepIndicator(1)
        } else if (serviceFragment.isVisible) {
            currentFragment = serviceFragment
            setStepIndicator(2)
        } else if (mechanicFragment.isVisible) {
            currentFragment = mechanicFragment
            setStepIndicator(3)
        }
    }

    override fun showMessage(message: String) {
        // The steps are not built while the detail fails to load, so the frame anchors the message.
        AppUtils.showSnackbar(
            findViewById(R.id.checkin_review_approval_frame),
            message
        )
    }

    /**
     * The resource id is resolved to text here and shown on the same frame as showMessage.
     */
    override fun showFailure(messageRes: Int) {

        AppUtils.showSnackbar(
            findViewById(R.id.checkin_review_approval_frame),
            getString(messageRes)
        )
    }


}
