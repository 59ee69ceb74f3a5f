/*
 * Shows one booking's service details: promos, services, customer and service-advisor notes,
 * on-site location and assigned mechanics. Each is loaded over the API when the view is created.
 * onCreateView first reads the fragment arguments, then starts two independent requests. The
 * booking-detail response fills the lists, labels and button visibility. The mechanic response
 * fills the shared mechanic lists that the selection dialog edits, and that edit is later sent
 * back by updateMechanic. Editing services hands off to UpdateServiceActivity, and its return
 * triggers a fresh booking-detail load.
 */
package com.evrivik.sa.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evrivik.ui.AnalyticsHelper;
import com.evrivik.ui.AppUtils;
import com.evrivik.ui.DateFormatter;
import com.evrivik.ui.R;
import com.evrivik.sa.api.ApiCallback;
import com.evrivik.sa.api.ApiCaller;
import com.evrivik.sa.api.ApiClient;
import com.evrivik.sa.api.RequestParams;
import com.evrivik.sa.dialog.AppPreferences;
import com.evrivik.sa.model.BannerPromo;
import com.evrivik.sa.model.BookingResponse;
import com.evrivik.sa.model.BaseResponse;
import com.evrivik.sa.model.Employee2;
import com.evrivik.sa.model.EmployeeResponse;
import com.evrivik.sa.model.ServiceBundle;
import com.evrivik.sa.model.ServiceItem;
import com.evrivik.sa.controller.MechanicListAdapter;
import com.evrivik.sa.controller.PromoListAdapter;
import com.evrivik.sa.controller.ServiceListAdapter;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class ServisFragment extends Fragment {
    /**
     * Holds the ButterKnife view bindings from onCreateView, released again in onDestroyView.
     */
    Unbinder binder;
    /**
     * Host activity, set in onAttach and cleared in onDetach; serves as the context for API
     * callers, toasts and the mechanic dialog.
     */
    BookingDetailActivity activity;

    List<BannerPromo> promoList;
    List<ServiceItem> serviceList;
    List<Employee2> mechanicList;
    /**
     * Mechanics shown in the mechanic RecyclerView and sent by updateMechanic. loadMechanics
     * refills it with assigned employees, copying only their names; a confirmed dialog refills it
     * from active employees with name and id.
     */
    List<Employee2> assignedMechanics = new ArrayList<>();

    private EmployeeResponse mechanicResponse;
    /**
     * Null until the first successful booking-detail load; openMaps depends on it.
     */
    private BookingResponse bookingDetailResponse;

    RecyclerView.Adapter promoAdapter, serviceAdapter, mechanicAdapter;

    /**
     * editAccess comes from preferences and is compared against "deny" in updateButtonVisibility.
     */
    String bookingId, vehicleTypeId, vehicleBrandId, vehicleServiceId, vehicleTransId, remarks, editAccess, bookingDate;
    Boolean isOnSite;

    String otherService;
    String bookingType, todayDate;

    String latitude, longitude;

    /**
     * Set only when the mechanic dialog is confirmed; tells refreshMechanicList to rebuild
     * assignedMechanics from the checkbox state before redrawing.
     */
    boolean reloadMechanics;

    @BindView(R.id.ll_location_service)
    LinearLayout llLocationService;
    @BindView(R.id.tv_location_service_title)
    TextView tvLocationServiceTitle;
    @BindView(R.id.et_sa_note)
    EditText etSaNote;
    @BindView(R.id.tv_onsite_address)
    TextView tvOnsiteAddress;
    @BindView(R.id.tv_onsite_address_remarks)
    TextView tvOnsiteAddressRemarks;
    @BindView(R.id.tv_customer_note)
    TextView tvCustomerNote;
    @BindView(R.id.recycle_view_promo)
    RecyclerView recycleViewPromo;
    @BindView(R.id.recycle_view_service)
    RecyclerView recycleViewService;
    @BindView(R.id.recycle_view_mechanic)
    RecyclerView recycleViewMechanic;
    @BindView(R.id.btn_edit_service)
    TextView btnEditService;
    @BindView(R.id.btn_tambah_servis)
    TextView btnAddService;
    @BindView(R.id.btn_save_service)
    TextView btnSaveService;
    @BindView(R.id.btn_change_mechanic)
    TextView btnChangeMechanic;
    @BindView(R.id.btn_save_mechanic)
    TextView btnSaveMechanic;
    @BindView(R.id.btn_write_note)
    TextView btnWriteNote;
    @BindView(R.id.btn_save_note)
    TextView btnSaveNote;
    @BindView(R.id.tv_no_promo)
    TextView tvNoPromo;
    @BindView(R.id.layout_button_edit)
    LinearLayout layoutButtonEdit;

    private android.support.v7.app.AlertDialog mechanicDialog;

    /**
     * Wraps the current service list so it can be passed as an intent extra to
     * UpdateServiceActivity.
     */
    ServiceBundle serviceSummary;

    boolean isCertification;

    String bookingStatus;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException if the fragment is hosted by any other activity
        // type.
        activity = (BookingDetailActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_servis, container, false);
        binder = ButterKnife.bind(this, v);
        // Must run before both loads, because they read bookingId and isCertification from the
        // arguments.
        readArguments();

        // get data from server

        loadBookingDetail();
        loadMechanics();
        // The advisor note stays read-only until the write-note button enables it.
        etSaNote.setEnabled(false);

        AnalyticsHelper.getInstance().logEvent("screen_servis_fragment");
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    @OnClick({R.id.btn_maps, R.id.btn_edit_service, R.id.btn_save_service, R.id.btn_change_mechanic, R.id.btn_save_mechanic, R.id.btn_write_note, R.id.btn_save_note})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_maps:
                openMaps();
                break;
            case R.id.btn_edit_service:
                AnalyticsHelper.getInstance().logEditServices(bookingId);
                Intent i = new Intent(getContext(), UpdateServiceActivity.class);

                i.putExtra("vt_id", vehicleTypeId);
                i.putExtra("vb_id", vehicleBrandId);
                i.putExtra("vtrans_id", vehicleTransId);
                i.putExtra("vs_id", vehicleServiceId);
                i.putExtra("booking_id", bookingId);

                i.putExtra("service", serviceSummary);
                i.putExtra("is_on_site", isOnSite);
                i.putExtra("IS_CERTIFICATION", isCertification);
                i.putExtra("other_service", otherService);
                AppPreferences.getInstance().setServiceWalkin(false);
                // Request code 1 is the one onActivityResult matches to reload the booking detail,
                // whatever result the activity returns.
                startActivityForResult(i, 1);

                break;

            case R.id.btn_save_service:
                // Only restores the buttons; no request is sent for services here.
                layoutButtonEdit.setVisibility(View.GONE);
                btnEditService.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_change_mechanic:
                AnalyticsHelper.getInstance().logEditMechanics(bookingId);
                // Buttons switch to save mode before the dialog opens; cancelling the dialog
                // switches them back.
                btnSaveMechanic.setVisibility(View.VISIBLE);
                btnChangeMechanic.setVisibility(View.GONE);

                showMechanicDialog();

                break;
            case R.id.btn_save_mechanic:
                AnalyticsHelper.getInstance().logSaveMechanics(bookingId);
                btnSaveMechanic.setVisibility(View.GONE);
                btnChangeMechanic.setVisibility(View.VISIBLE);

                // Sends whatever assignedMechanics holds at this moment, so the dialog must have
                // been confirmed for the new selection to be included.
                updateMechanic();

                break;
            case R.id.btn_write_note:
                btnWriteNote.setVisibility(View.GONE);
                btnSaveNote.setVisibility(View.VISIBLE);
                etSaNote.setEnabled(true);

                break;
            case R.id.btn_save_note:
                btnWriteNote.setVisibility(View.VISIBLE);
                btnSaveNote.setVisibility(View.GONE);
                etSaNote.setEnabled(false);

                // The field is locked again before sending. A failed request leaves the edited
                // text in the field and shows why.
                saveRemarks();

                break;

        }
    }

    /**
     * Sends the note text with the booking id. Success only logs, while a server message or a
     * failure is shown as a snackbar anchored on the note field.
     */
    private void saveRemarks() {
        // Also cached in the remarks field.
        remarks = etSaNote.getText().toString();

        Call<BaseResponse> call = ApiClient.getService().updateRemarksBySa(RequestParams.remarksParams(bookingId, remarks));

        new ApiCaller<BaseResponse>(activity).enqueue(call, new ApiCallback() {
            @Override
            public void onSuccess(Call call, Response response) {
                System.out.println("Update Remarks By SA sukses");
            }

            @Override
            public void onSuccessMessage(Call call, Response response, String message) {
                AppUtils.showSnackbar(etSaNote, message);
            }

            @Override
            public void onFailure(String message) {
                AppUtils.showSnackbar(etSaNote, message);
            }
        });
    }

    public void openMaps() {

        // Does nothing until a booking detail load has succeeded, because bookingDetailResponse is
        // null until then.
        if (bookingDetailResponse == null) return;
        // Coordinates are taken as strings from the on-site booking data and inserted into the URI
        // unchanged.
        latitude = bookingDetailResponse.getBooking().getOnSiteLatitude();
        longitude = bookingDetailResponse.getBooking().getOnSiteLongitude();
        System.out.println("LatLng : " + latitude + "," + longitude);

        // A google.navigation URI starts turn-by-turn navigation to the given coordinates; mode is
        // left empty.
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude + "&mode=");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

        // Restricting the intent to the Google Maps package keeps other apps from handling it.
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);

    }

    /**
     * Fetches the booking and fills the view from it. Runs on creation and again after
     * UpdateServiceActivity returns. Server messages and failures are ignored, so the fields keep
     * their previous content.
     */
    public void loadBookingDetail() {

        Call<BookingResponse> call = ApiClient.getService().getBookingDetail(RequestParams.bookingIdParams(bookingId));

        new ApiCaller<BookingResponse>(activity).enqueue(call, new ApiCallback() {
            @Override
            public void onSuccess(Call call, Response response) {
                System.out.println("Call API getBookingDetail, Service sukses");

                bookingDetailResponse = (BookingResponse) response.body();

                promoList = bookingDetailResponse.getBooking().getPromos();
                serviceList = bookingDetailResponse.getBooking().getServices();
                bookingType = bookingDetailResponse.getBooking().getBookingType();

                // A null other-service value becomes "", so ServiceListAdapter always receives a
                // string.
                if (bookingDetailResponse.getBooking().getOtherService() != null) {
                    otherService = bookingDetailResponse.getBooking().getOtherService();
                } else {
                    otherService = "";
                }

                System.out.println("Promo List : " + promoList.size());
                System.out.println("Service List : " + serviceList.size());


                // Rebuilds the bundle passed to UpdateServiceActivity, so the next edit starts
                // from the freshly loaded services.
                loadServiceSummary();

                System.out.println("Booking Type : " + bookingType);
                // Only ONSITE bookings show the address block; every other type hides it.
                if (bookingType.equals("ONSITE")) {

                    tvOnsiteAddress.setText(bookingDetailResponse.getBooking().getOnSiteAddress());
                    tvOnsiteAddressRemarks.setText(bookingDetailResponse.getBooking().getOnSiteAddressRemarks());
                    tvLocationServiceTitle.setVisibility(View.VISIBLE);
                    llLocationService.setVisibility(View.VISIBLE);

                } else {
                    tvLocationServiceTitle.setVisibility(View.GONE);
                    llLocationService.setVisibility(View.GONE);
                }

                if (promoList.isEmpty()) {
                    tvNoPromo.setVisibility(View.VISIBLE);
                } else {
                    tvNoPromo.setVisibility(View.GONE);
                }

                // An empty customer remark is replaced by the no_note text.
                if (bookingDetailResponse.getBooking().getRemarks().equals("")) {
                    tvCustomerNote.setText(getResources().getString(R.string.no_note));
                } else {
                    tvCustomerNote.setText(bookingDetailResponse.getBooking().getRemarks());
                }
                etSaNote.setText(bookingDetailResponse.getBooking().getRemarksBySa());

                // Must be set before updateButtonVisibility, which compares it with today's date.
                bookingDate = bookingDetailResponse.getBooking().getWspDate();
                // Runs after every successful load, so visibility is re-evaluated after each
                // edit-and-return.
                updateButtonVisibility();

                // Creates new adapters each time instead of updating the old ones.
                setupAdapters();
            }

            @Override
            public void onSuccessMessage(Call call, Response response, String message) {

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    public void loadServiceSummary() {
        // Creating ServiceBundle model object
        serviceSummary = new ServiceBundle();
        serviceSummary.setServices(serviceList);
    }

    /**
     * Posts the booking id and assignedMechanics. Only the plain success path marks the mechanic
     * as assigned in preferences; message and failure are shown on the mechanic list.
     */
    public void updateMechanic() {

        for (int i = 0; i < assignedMechanics.size(); i++) {
            System.out.println("Mechanic Name " + i + " " + assignedMechanics.get(i).getEmployeeName());
            System.out.println("Mechanic ID:" + i + " " + assignedMechanics.get(i).getEmployeeId());
        }

        // RequestParams.updateMechanicParams builds the body from the full list, with each entry's
        // name and id as currently set.
        Call<BaseResponse> call = ApiClient.getService().assignMechanic(RequestParams.updateMechanicParams(bookingId, assignedMechanics));

        new ApiCaller<BaseResponse>(activity).enqueue(call, new ApiCallback() {
            @Override
            public void onSuccess(Call call, Response response) {
               System.out.println("Call API updateMechanic sukses");
               System.out.println("setIsMechanic onGetMechanicSuccess True");
                // Marks the mechanic as assigned in preferences only when the update succeeds.
                // Failures are shown, and the buttons have already been switched back.
                AppPreferences.getInstance().setMechanicAssigned(true);
            }

            @Override
            public void onSuccessMessage(Call call, Response response, String message) {
                AppUtils.showSnackbar(recycleViewMechanic, message);
            }

            @Override
            public void onFailure(String message) {
                AppUtils.showSnackbar(recycleViewMechanic, message);
            }
        });
    }

    /**
     * Requests the booking's mechanics and keeps the full list for the dialog. Assigned ones are
     * copied into assignedMechanics for display.
     */
    public void loadMechanics() {

        Call<EmployeeResponse> call;
        // The certification flag from the arguments is sent as 1 or 0, choosing which mechanics
        // the server returns.
        if (isCertification) {

            call = ApiClient.getService().getMechanic(RequestParams.certificationParams(bookingId, 1));
        } else {
            call = ApiClient.getService().getMechanic(RequestParams.certificationParams(bookingId, 0));
        }


        new ApiCaller<EmployeeResponse>(activity).enqueue(call, new ApiCallback() {
            @Override
            public void onSuccess(Call call, Response response) {
                System.out.println("Call API getMechanic sukses");
                mechanicResponse = (EmployeeResponse) response.body();
                mechanicList = mechanicResponse.getEmployees();
                // Cleared before refilling, so a repeat load does not duplicate entries.
                assignedMechanics.clear();
                System.out.println("Data employee: " + mechanicResponse.getEmployees().size());
                for (int i = 0; i < mechanicResponse.getEmployees().size(); i++) {
                    if (mechanicResponse.getEmployees().get(i).isAssigned()) {
                        System.out.println("Nama employee: " + mechanicResponse.getEmployees().get(i).getEmployeeName());

                        // Copies carry only the employee name.
                        Employee2 employee = new Employee2();
                        employee.setEmployeeName(mechanicResponse.getEmployees().get(i).getEmployeeName());

                        // The list was cleared above, so a reload does not repeat entries.
                        assignedMechanics.add(employee);

                        System.out.println("setIsMechanic onGetMechanic True");
                        // Any assigned mechanic in the response marks the booking as having a
                        // mechanic in preferences.
                        AppPreferences.getInstance().setMechanicAssigned(true);
                    }
                }
                System.out.println("MechanicAssignList Size : " + assignedMechanics.size());
                // reloadMechanics is false on this path, so refreshMechanicList just shows the
                // list built above.
                refreshMechanicList();
            }

            @Override
            public void onSuccessMessage(Call call, Response response, String message) {

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }


    /**
     * getArguments() must be non-null here. Missing booleans read as false and missing strings as
     * null.
     */
    public void readArguments() {
        // Getting booking and vehicle ids passed in the fragment arguments
        bookingId = getArguments().getString("booking_id");
        vehicleTypeId = getArguments().getString("vt_id");
        vehicleBrandId = getArguments().getString("vb_id");
        vehicleServiceId = getArguments().getString("vs_id");
        vehicleTransId = getArguments().getString("vtrans_id");
        isOnSite = getArguments().getBoolean("is_on_site");
        isCertification = getArguments().getBoolean("IS_CERTIFICATION");
        bookingStatus = getArguments().getString("BOOKING_STATUS");
        System.out.println("Booking ID getBudle() in Services Fragment: " + bookingId);
        System.out.println("IS_ON_SITE Service Fragment: " + isOnSite);

        // Edit access is read from preferences once, when the view is created, not per booking
        // load.
        editAccess = AppPreferences.getInstance().getAccessEdit();
        System.out.println("EDIT ACCESS: " + editAccess);
    }

    /**
     * Hides edit controls by date, access, role and certification state. It only ever hides, so
     * buttons already hidden stay hidden until the view is recreated.
     */
    public void updateButtonVisibility() {

        // Get Today Date
        todayDate = DateFormatter.getCurrentDate();
        System.out.println("Today Date : " + todayDate);
        System.out.println("Booking Date : " + bookingDate);

        // Cek akses Edit - Kondisi BFF (Later Date) tidak bisa edit
        if (todayDate.equals(bookingDate)) {

            // On the booking day, editing is hidden only when access is "deny"; any other value
            // leaves the buttons as they are.
            if (editAccess.equals("deny")) {

                btnEditService.setVisibility(View.GONE);
                btnChangeMechanic.setVisibility(View.GONE);
                btnWriteNote.setVisibility(View.GONE);
            }

        } else {

            // Dates are compared as exact strings, so any booking date that differs from today's,
            // earlier or later, hides all three edit buttons.
            btnEditService.setVisibility(View.GONE);
            btnChangeMechanic.setVisibility(View.GONE);
            btnWriteNote.setVisibility(View.GONE);
        }

        // A mechanic user who is not also an SA mechanic cannot change mechanics.
        if (AppPreferences.getInstance().isMechanic() && !AppPreferences.getInstance().isSaMechanic()) {
            btnChangeMechanic.setVisibility(View.GONE);
            btnChangeMechanic.setTextColor(activity.getResources().getColor(R.color.color_black));
        }

        // During a certification booking in WORK status the mechanic can no longer be changed.
        if (isCertification && bookingStatus.equals("WORK")) {
            btnChangeMechanic.setVisibility(View.GONE);
            btnChangeMechanic.setTextColor(activity.getResources().getColor(R.color.color_black));
        }

    }

    /**
     * Builds fresh layout managers and adapters for promos and services from the lists set by
     * loadBookingDetail.
     */
    public void setupAdapters() {

        // setup Promo RecycleView
        recycleViewPromo.setLayoutManager(new LinearLayoutManager(getContext()));
        promoAdapter = new PromoListAdapter(promoList, getContext());
        recycleViewPromo.setAdapter(promoAdapter);

        // setup Service RecycleView
        recycleViewService.setLayoutManager(new LinearLayoutManager(getContext()));
        serviceAdapter = new ServiceListAdapter(serviceList, getContext(), otherService);
        recycleViewService.setAdapter(serviceAdapter);

    }

    /**
     * Redraws the mechanic list. When reloadMechanics is set, it first rebuilds assignedMechanics
     * from the employees whose active flag the dialog set. The flag is reset at the end, so a
     * later call without a new confirmation only redraws.
     */
    public void refreshMechanicList() {

        // Example: three employees with only the second active give a rebuilt list with one entry,
        // that second employee's name and id.
        if (reloadMechanics) {

            assignedMechanics.clear();
            for (int i = 0; i < mechanicList.size(); i++) {
                if (mechanicList.get(i).isActive()) {

                    Employee2 employee = new Employee2();
                    // Name and id are read from the response's employee list at the same index as
                    // mechanicList, which was taken from that response.
                    employee.setEmployeeName(mechanicResponse.getEmployees().get(i).getEmployeeName());
                    employee.setEmployeeId(mechanicResponse.getEmployees().get(i).getEmployeeId());
                    assignedMechanics.add(employee);

                }

                // setup Mechanic RecycleView
                recycleViewMechanic.setLayoutManager(new LinearLayoutManager(getContext()));
                // Set inside the loop on every pass, so the adapter left in place after the last
                // pass holds the full rebuilt list.
                mechanicAdapter = new MechanicListAdapter(assignedMechanics, getContext());
                recycleViewMechanic.setAdapter(mechanicAdapter);
            }
        } else {

            // setup Mechanic RecycleView
            recycleViewMechanic.setLayoutManager(new LinearLayoutManager(getContext()));
            mechanicAdapter = new MechanicListAdapter(assignedMechanics, getContext());
            recycleViewMechanic.setAdapter(mechanicAdapter);
        }

        // Resetting here lets the next loadMechanics keep its own assigned list instead of
        // rebuilding it.
        reloadMechanics = false;
    }

    /**
     * Opens a checkbox list of all loaded mechanics. Ticks write straight into mechanicList, so
     * they remain there after a cancel; assignedMechanics changes only when OK passes the count
     * check.
     */
    public void showMechanicDialog() {


        // The activity reference is cleared in onDetach(), so the dialog is only built while it is
        // set, and once the mechanics have loaded.
        if (activity != null && mechanicList != null) {
            // setup Mechanic Dialog
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
            // The dialog can be cancelled with back; the cancel listener puts the change button
            // back.
            builder.setCancelable(true);
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                    btnSaveMechanic.setVisibility(View.GONE);
                    btnChangeMechanic.setVisibility(View.VISIBLE);
                }
            });
            LayoutInflater factory = LayoutInflater.from(activity);
            View v = factory.inflate(R.layout.popup_radio_group, null);
            builder.setView(v);
            final LinearLayout layout = (LinearLayout) ButterKnife.findById(v, R.id.ll_mechanic);
            TextView tvTitle = (TextView) ButterKnife.findById(v, R.id.title_dialog);
            TextView btnOk = (TextView) ButterKnife.findById(v, R.id.btn_ok);

            tvTitle.setText(getString(R.string.mechanic_name));
            // A null listener here lets onShow attach its own click handler, which can keep the
            // dialog open when the count check fails.
            builder.setPositiveButton(R.string.mechanic_dialog_ok, null);

            for (int i = 0; i < mechanicList.size(); i++) {

                // Creating New checkbox
                CheckBox cb = (CheckBox) factory.inflate(R.layout.layout_checkbox, null).findViewById(R.id.custom_cb);
                // Checkbox ids start at 1 and follow the list order.
                cb.setId(i + 1);
                cb.setText(mechanicList.get(i).getEmployeeName());
                if (cb.getParent() != null) {
                    ((ViewGroup) cb.getParent()).removeView(cb);
                }

                // Pre-checks mechanics already assigned and marks them active, so an unchanged
                // confirmation counts them.
                if (mechanicList.get(i).isAssigned()) {

                    cb.setChecked(true);
                    mechanicList.get(i).setActive(true);
                }

                layout.addView(cb);

                final int position = i;
                // The listener is added after the initial setChecked, so pre-checking does not
                // trigger it; later ticks set both active and assigned together.
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mechanicList.get(position).setActive(isChecked);
                        mechanicList.get(position).setAssigned(isChecked);
                    }
                });

            }


            mechanicDialog = builder.create();

            mechanicDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(final DialogInterface dialog) {
                    // The positive button exists only once the dialog is shown, so its handler is
                    // replaced here.
                    Button positiveButton = mechanicDialog.getButton(DialogInterface.BUTTON_POSITIVE);

                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            int MAX_ASSIGNED_MECHANIC;
                            int MIN_ASSIGNED_MECHANIC;
                            int count = 0;

                            for (int i = 0; i < mechanicList.size(); i++) {
                                if (mechanicList.get(i).isActive()) {

                                    count = count + 1;
                                }
                            }

                            // Certification bookings allow at most one mechanic; others allow up
                            // to three.
                            if (isCertification) {
                                MAX_ASSIGNED_MECHANIC = 1;
                            } else {
                                MAX_ASSIGNED_MECHANIC = 3;
                            }

                            if (isCertification) {
                                MIN_ASSIGNED_MECHANIC = 0;
                            } else {
                                MIN_ASSIGNED_MECHANIC = 1;
                            }

                            System.out.println("Maximum Mechanic Assigned :" + MAX_ASSIGNED_MECHANIC);
                            System.out.println("Minimum Mechanic Assigned :" + MIN_ASSIGNED_MECHANIC);


                            // At least one tick is required in both modes; the minimum value is
                            // used only in the message text, so a certification booking shows 0
                            // there.
                            if (count < 1) {

                                Toast.makeText(activity,
                                        getResources().getString(R.string.mechanic_required,
                                                MIN_ASSIGNED_MECHANIC),
                                        Toast.LENGTH_SHORT).show();

                                System.out.println("Count < 1 :" + count);

                            } else if (count > MAX_ASSIGNED_MECHANIC) {

                                // Example: a normal booking with four ticks gives 4 > 3, so the
                                // toast shows and the dialog stays open with its ticks.
                                Toast.makeText(activity,
                                        getResources().getString(R.string.mechanic_limit_exceeded,
                                                MAX_ASSIGNED_MECHANIC),
                                        Toast.LENGTH_SHORT).show();

                            } else {
                                // A valid count triggers the rebuild from the ticked entries
                                // before the dialog closes.
                                reloadMechanics = true;
                                refreshMechanicList();
                                mechanicDialog.dismiss();
                            }
                        }
                    });
                }
            });


            // Touches outside the dialog are ignored, while back still cancels.
            mechanicDialog.setCanceledOnTouchOutside(false);
            mechanicDialog.show();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:

                // Reloading refreshes the services, promos, notes and button visibility after the
                // service edit screen closes.
                loadBookingDetail();

                break;
        }
    }
}
