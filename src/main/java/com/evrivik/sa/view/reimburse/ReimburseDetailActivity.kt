/*
 * Shows one booking's detail in three tabs (customer, service, vehicle) and lets the user start an
 * invoice from the reimburse button. onCreate reads BOOKING_ID and PLATE_NUMBER from the intent,
 * asks ReimburseDetailPresenter for the detail and wires up the button. The presenter answers
 * through showReimburseDetail, which hands the model to all three fragments and rebuilds the
 * pager. The button needs write-storage, read-storage and camera permission before it starts
 * ReimburseInvoiceActivity with request code 99. A result of 100 sets invoiceAdded and reloads the
 * detail, so it reopens on the third tab.
 */
package com.evrivik.sa.view.reimburse

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.view.ViewPager
import android.widget.TextView

import com.evrivik.ui.AppResources
import com.evrivik.ui.AppUtils
import com.evrivik.ui.R
import com.evrivik.sa.contract.list.ReimburseDetailContract
import com.evrivik.sa.controller.TabPagerAdapter
import com.evrivik.sa.dialog.DialogHelper
import com.evrivik.sa.model.invoice.BookingDetailResponse
import com.evrivik.sa.presenter.reimburse.ReimburseDetailPresenter
import com.evrivik.sa.view.BaseActivity
import com.evrivik.sa.view.reimburse.fragment.ReimburseCustomerFragment
import com.evrivik.sa.view.reimburse.fragment.ReimburseServiceFragment
import com.evrivik.sa.view.reimburse.fragment.VhcDetailFragment

import retrofit2.Call

class ReimburseDetailActivity : BaseActivity(), ReimburseDetailContract.View {

    private val presenter = ReimburseDetailPresenter(this)
    private var bookingId = ""

    private val customerFragment = ReimburseCustomerFragment()
    private val serviceFragment = ReimburseServiceFragment()
    private val vehicleFragment = VhcDetailFragment()
    /**
     * Once set, the next detail result opens the vehicle tab (index 2) instead of the first tab.
     */
    private var invoiceAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reimburse_detail)
        loadExtras()
        setupReimburseButton()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // the invoice screen returned result 100: reload and open the third tab
        if (requestCode == 99 && resultCode == 100) {
            invoiceAdded = true
            presenter.loadReimburseDetail(bookingId)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // a granted request 11, 12 or 13 goes through the button again, which asks for what is
        // still missing and opens the invoice screen once all three are granted
        if ((requestCode == 11 || requestCode == 12
                        || requestCode == 13) && grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only the first grant result is checked; a denial leaves the button unclicked.
            findViewById<TextView>(AppResources.ResourceIds.btn_reimburse).performClick()
        }
    }

    private fun loadExtras() {
        val extras = intent.extras
        // The booking id feeds both the detail request and the BOOKING_ID extra passed to the
        // invoice screen.
        bookingId = extras.getString("BOOKING_ID")
        // The plate number from the intent titles the toolbar until the loaded detail replaces it
        // with the booking's license plate.
        AppUtils.setupToolbarWithTitle(this, findViewById(AppResources.ResourceIds.toolbar), extras.getString("PLATE_NUMBER"))
        presenter.loadReimburseDetail(bookingId)
    }

    /**
     * A new adapter is built on each call with the same fragment instances, which already carry
     * the model set in showReimburseDetail.
     */
    private fun setupTabs(position: Int) {

        val adapter = TabPagerAdapter(supportFragmentManager)
        adapter.addFragment(customerFragment, resources.getString(R.string.tab_title_pelanggan))
        adapter.addFragment(serviceFragment, resources.getString(R.string.tab_title_servis))
        adapter.addFragment(vehicleFragment, resources.getString(R.string.tab_title_vhc))

        val viewPager: ViewPager = findViewById(AppResources.ResourceIds.reimburse_detail_view_pager)
        viewPager.adapter = adapter
        viewPager.currentItem = position

        val tabLayout: TabLayout = findViewById(AppResources.ResourceIds.booking_detail_tab_layout)
        tabLayout.setupWithViewPager(findViewById(AppResources.ResourceIds.reimburse_detail_view_pager))
    }

    private fun setupReimburseButton()
    {
        findViewById<TextView>(AppResources.ResourceIds.btn_reimburse).setOnClickListener {
            // All three requests are issued on every click. The invoice screen opens only when the
            // checks below find all three permissions granted; otherwise the click ends here.
            AppUtils.requestWriteStoragePermission(this)
            AppUtils.requestReadStoragePermission(this)
            AppUtils.requestCameraPermission(this)

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED
            ) {
                startActivityForResult(Intent(this, ReimburseInvoiceActivity::class.java).putExtra("BOOKING_ID", bookingId), 99)
            }
        }
    }


    override fun showReimburseDetail(reimburseDetailModel: BookingDetailResponse?) {

        // The model is dereferenced with !!, so the presenter must pass a non-null one. All three
        // fragments share this same instance.
        customerFragment.reimburseDetailModel = reimburseDetailModel!!
        serviceFragment.detailModel = reimburseDetailModel
        vehicleFragment.reimburseDetailModel = reimburseDetailModel

        AppUtils.setupToolbarWithTitle(this, findViewById(AppResources.ResourceIds.toolbar), reimburseDetailModel.booking.vehicleLicensePlate)

        // An existing invoice disables the button, so the invoice screen cannot be opened again
        // from it.
        if (reimburseDetailModel.invoice != null) {
            findViewById<TextView>(AppResources.ResourceIds.btn_reimburse).isEnabled = false
        }

        if (invoiceAdded) {
            setupTabs(2)
        } else {
            setupTabs(0)
        }
    }

    /**
     * The retry dialog hands the failed call back to the presenter. Because call is dereferenced
     * with !! only inside onRetry, a null call fails only when retry is tapped.
     */
    override fun showRetry(call: Call<*>?) {
        DialogHelper.showErrorDialog(this, object : DialogHelper.RetryListener {
            override fun onRetry() {
                presenter.retry(call!!)
            }
        })
    }

    /**
     * Messages appear as a snackbar on the ll_reimburse_detail view, since this screen has no
     * refresh spinner to stop.
     */
    override fun showMessage(message: String) {
        AppUtils.showSnackbar(findViewById(AppResources.ResourceIds.ll_reimburse_detail), message)
    }
}
