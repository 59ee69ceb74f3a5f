/*
 * Shows one booking's details in three tabs: customer, service and vehicle check. onCreate reads
 * the booking data from the launching intent, copies it into one argument bundle for all three
 * fragments, then builds the toolbar and tabs; the extras must be loaded first because the later
 * steps read those fields. Pressing back can be intercepted by a prompt that either leaves or
 * switches to the vehicle check tab. Permission results are forwarded to the vehicle check
 * fragment.
 */
package com.evrivik.sa.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrivik.ui.AnalyticsHelper;
import com.evrivik.ui.AppUtils;
import com.evrivik.ui.DateFormatter;
import com.evrivik.ui.R;
import com.evrivik.sa.controller.TabPagerAdapter;
import com.evrivik.sa.dialog.AppPreferences;
import com.evrivik.sa.view.vhc.VehicleCheckFragment;

public class BookingDetailActivity extends AppCompatActivity{

    @BindView(R.id.booking_detail_view_pager)
    ViewPager bookingDetailViewPager;
    @BindView(R.id.booking_detail_tab_layout)
    TabLayout bookingDetailTabLayout;


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Bundle extras;

    String bookingId, vehicleTypeId, vehicleBrandId, vehicleTransactionId, vhcFlag, vehicleServiceId, licensePlate, bookingDate, bookStartTime, checkWoStatus;

    Boolean isOnSite, isCertification;

    String bookingStatus;

    /**
     * The three tab fragments are created with the activity so they can receive arguments before
     * setupTabs adds them.
     */
    PelangganFragment customerFragment = new PelangganFragment();
    ServisFragment serviceFragment = new ServisFragment();
    VehicleCheckFragment vehicleFragment = new VehicleCheckFragment();

    String today;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_detail);

        ButterKnife.bind(this);

        // Today's date from DateFormatter, compared as a string with bookingDate in onBackPressed.
        today = DateFormatter.getCurrentDate();

        loadExtras();
        passExtrasToFragments();

        setupToolbar();

        setupTabs();

        AnalyticsHelper.getInstance().logEvent("screen_booking_detail_activity");
        // Both flags are reset each time the detail screen is created.
        AppPreferences.getInstance().setMechanicAssigned(false);
        AppPreferences.getInstance().setVehicleUpdated(false);
    }

    private void setupTabs() {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        adapter.addFragment(customerFragment, getResources().getString(R.string.tab_title_pelanggan));
        adapter.addFragment(serviceFragment, getResources().getString(R.string.tab_title_servis));
        adapter.addFragment(vehicleFragment, getResources().getString(R.string.tab_title_vhc));


        bookingDetailViewPager.setAdapter(adapter);

        bookingDetailViewPager.setCurrentItem(0);
        // Page indices follow the order of addFragment: 0 customer, 1 service, 2 vehicle check; a
        // limit of 2 keeps all three pages alive whichever one is shown.
        bookingDetailViewPager.setOffscreenPageLimit(2);

        bookingDetailTabLayout.setupWithViewPager(bookingDetailViewPager);
    }

    private void setupToolbar() {
        String title;

        // The title joins the day-month form of bookingDate and the license plate with " ; ".
        String bookingDateFormatted = DateFormatter.formatDayMonth(bookingDate);

        title = bookingDateFormatted + " ; " + licensePlate;

        AppUtils.setupToolbarWithTitle(this, toolbar, title);
    }

    public void loadExtras() {
        // Relies on the intent carrying extras; without them getExtras returns null and the first
        // lookup throws.
        extras = getIntent().getExtras();

        bookingId = extras.getString("booking_id");
        vehicleTypeId = extras.getString("vt_id");
        vehicleBrandId = extras.getString("vb_id");
        vehicleTransactionId = extras.getString("vtrans_id");
        vhcFlag = extras.getString("vhc_flag");
        vehicleServiceId = extras.getString("vs_id");
        licensePlate = extras.getString("LICENSE_PLATE");
        bookingDate = extras.getString("booking_date");
        bookStartTime = extras.getString("book_start_time");
        checkWoStatus = extras.getString("check_wo_status");
        // Missing boolean keys read as false, so isOnSite and isCertification are never null after
        // this.
        isOnSite = extras.getBoolean("is_on_site");
        isCertification = extras.getBoolean("IS_CERTIFICATION");
        bookingStatus = extras.getString("BOOKING_STATUS");
    }

    public void passExtrasToFragments() {
        // One bundle instance is shared by all three fragments; license plate and start time are
        // not passed on.
        Bundle extras = new Bundle();
        extras.putString("booking_id", bookingId);
        extras.putString("vt_id", vehicleTypeId);
        extras.putString("vb_id", vehicleBrandId);
        extras.putString("vs_id", vehicleServiceId);
        extras.putString("vtrans_id", vehicleTransactionId);
        extras.putString("vhc_flag", vhcFlag);
        extras.putString("booking_date", bookingDate);
        extras.putString("check_wo_status", checkWoStatus);
        extras.putBoolean("is_on_site", isOnSite);
        extras.putBoolean("IS_CERTIFICATION", isCertification);
        extras.putString("BOOKING_STATUS", bookingStatus);

        customerFragment.setArguments(extras);
        serviceFragment.setArguments(extras);
        vehicleFragment.setArguments(extras);
    }

    public void showCompleteDialog() {
        AppUtils.showYesNoDialog(this, "", getResources().getString(R.string.vhc_complete_prompt), new AppUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // Calls the superclass directly so the overridden onBackPressed, which would show
                // this prompt again, is skipped.
                BookingDetailActivity.super.onBackPressed();
            }
        }, new AppUtils.DeclineCallback() {
            @Override
            public void onDecline() {
                // Index 2 is the vehicle check tab, per the order in setupTabs.
                bookingDetailViewPager.setCurrentItem(2);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only with an empty platform fragment back stack does the activity consider leaving;
        // otherwise the top entry is popped.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            // Example: VHC save not DONE, checkWoStatus "false" and bookingDate equal to today
            // shows the prompt; if any of the three differs, the screen closes normally.
            if (!AppPreferences.getInstance().getSaveVhcDone().equals("DONE") && checkWoStatus.equals("false") && bookingDate.equals(today)) {
                showCompleteDialog();
            } else {
                super.onBackPressed();
            }
        } else {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The vehicle check fragment receives every permission result raised for this activity.
        vehicleFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
