/*
 * Collects a walk-in booking for the customer whose phone number comes in the launching intent. On
 * creation it fetches that customer's vehicles and bookable dates, then builds a vehicle picker
 * dialog and a date picker dialog from them. Choosing a date requests that date's pit time slots
 * and shows them in a grid. Choosing a vehicle resets the service choice, and the service screen
 * sends the chosen items back through onActivityResult. Each field change reruns
 * updateSubmitButton, and submitting posts the collected values and then returns to HomeActivity
 * with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.evrivik.sa.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrivik.ui.AppUtils;
import com.evrivik.ui.DateFormatter;
import com.evrivik.ui.R;
import com.evrivik.ui.SpacingItemDecoration;
import com.evrivik.sa.api.ApiCallback;
import com.evrivik.sa.api.ApiCaller;
import com.evrivik.sa.api.ApiClient;
import com.evrivik.sa.api.RequestParams;
import com.evrivik.sa.callback.OnItemViewListener;
import com.evrivik.sa.controller.WorkshopAvailabilityAdapter;
import com.evrivik.sa.dialog.AppPreferences;
import com.evrivik.sa.model.AvailableSlot;
import com.evrivik.sa.model.BaseResponse;
import com.evrivik.sa.model.PitStopList;
import com.evrivik.sa.model.ServiceBundle;
import com.evrivik.sa.model.ServiceItem;
import com.evrivik.sa.model.VehicleUnit;
import com.evrivik.sa.model.WspsTime;
import com.evrivik.sa.view.walkin_booking.AddVehicleActivity;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class WalkInCustomerDetailActivity extends AppCompatActivity implements OnItemViewListener{

    @BindView(R.id.et_booking_date)
    EditText etBookingDate;
    @BindView(R.id.etOdometer)
    EditText etOdometer;
    @BindView(R.id.etNotes)
    EditText etNotes;
    /**
     * These five fields share the text watcher attached in setupTextWatchers, so any edit or
     * programmatic setText on them re-evaluates the submit button; they are the same view
     * instances as the singly bound fields.
     */
    @BindViews({R.id.et_booking_date, R.id.et_vehicle, R.id.etService, R.id.etOdometer, R.id.etNotes})
    List<EditText> etCustomerDetail;

    private AlertDialog vehicleDialog;
    private LayoutInflater layoutInflater;
    private Bundle intentExtras;
    private AlertDialog bookingDateDialog;
    public VehicleUnit selectedVehicle;
    /**
     * Stays null until a vehicle is picked; openServiceUpdate treats null as "no vehicle chosen
     * yet", and picking a vehicle replaces it with an empty bundle.
     */
    public ServiceBundle selectedService;
    /**
     * Handed to the slot adapter so that taps on a time slot arrive at onViewItemClick.
     */
    private OnItemViewListener slotClickListener = this;
    private WorkshopAvailabilityAdapter slotAdapter;
    private WspsTime selectedSlot;
    private TextWatcher formTextWatcher;

    @BindView(R.id.et_vehicle)
    EditText etVehicle;
    @BindView(R.id.main_content)
    LinearLayout mainContent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etService)
    EditText etService;
    @BindView(R.id.walkin_submit_vehicle_button)
    TextView walkinSubmitVehicleButton;
    @BindView(R.id.tv_no_schedule)
    TextView tvNoSchedule;
    @BindView(R.id.rv_availability_hour)
    RecyclerView rvHour;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitleToolbar;

    List<VehicleUnit> vehicles = new ArrayList<>();
    /**
     * Null until the service screen returns a result. It is cleared rather than nulled when the
     * vehicle changes, and the isEmpty check keeps submit disabled in that case.
     */
    ArrayList<ServiceItem> selectedServiceItems;
    private ArrayList<WspsTime> timeSlots = new ArrayList<>();
    /**
     * Raw date strings from the server, in the same order as the formatted entries in the date
     * dialog; the raw string is what goes into bookingDate and the requests.
     */
    private List<String> bookingDates = new ArrayList<>();
    String phone, vehicleId, serviceName, notesText, bookingDate, odometerValue, selectedTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_in_customer_detail);
        // Must follow setContentView because the binding looks the views up in the content just
        // set; it also attaches the click handlers declared with OnClick.
        ButterKnife.bind(this);

        layoutInflater = getLayoutInflater();
        // Sets phone before loadCustomerDetail uses it; with no extras at all, phone stays null
        // and updateSubmitButton keeps submit disabled.
        readIntentExtras();
        AppUtils.setupToolbarWithTitle(this, toolbar, "Customer Detail");
        setupTextWatchers();
        loadCustomerDetail(phone);
    }

    public void readIntentExtras(){
        final Intent intent = getIntent();
        intentExtras = intent.getExtras();
        if(intentExtras != null){
            // When extras exist but hold no PHONE key, the empty-string default is used instead of
            // null.
            phone = intentExtras.getString("PHONE", "");
            System.out.println("Phone " + phone);
        }
    }

    public void loadCustomerDetail(String phone) {
        System.out.println("Phone getCustomerDetail " + phone);
        // One response carries both the customer, with their vehicles, and the list of bookable
        // dates.
        Call<AvailableSlot> call = ApiClient.getService().getWalkinCustomerDetail(RequestParams.phoneParams(phone));
        new ApiCaller<AvailableSlot>(this).execute(call, new ApiCallback() {
            @Override
            public void onSuccess(Call call, Response response) {
                AvailableSlot customerDetail = (AvailableSlot) response.body();
                // Both dialogs are built only when the vehicle list is non-null; otherwise both
                // dialog fields stay null and the vehicle and date fields ignore taps.
                if(customerDetail.getCustomer().getVehicles() != null) {
                    vehicles = customerDetail.getCustomer().getVehicles();
                    System.out.println("User List Size: " + customerDetail.getCustomer().getVehicles().size());
                    buildVehicleDialog();
                    bookingDates = customerDetail.getAvailableDates();
                    buildBookingDateDialog();
                }
            }

            @Override
            public void onSuccessMessage(Call call, Response response, String message) {
                // A message-only answer is shown in a snackbar and no dialog is built; onFailure
                // does nothing here.
                AppUtils.showSnackbar(mainContent, message);
            }

            @Override
            public void onFailure(String message) {}
        });
    }

    /**
     * Reads the bookingDate field, so it must run after the date dialog has stored the chosen raw
     * date.
     */
    public void loadTimeSlots(){
        System.out.println("Phone getCustomerDetail " + phone);
        System.out.println("Selected walkin booking date: " + bookingDate);
        Call<PitStopList> call = ApiClient.getService().getAvailableBookingSchedule(RequestParams.scheduleDateParams(bookingDate));
        new ApiCaller<PitStopList>(this).execute(call, new ApiCallback() {
            @Override
            public void onSuccess(Call call, Response response) {
                PitStopList pits = (PitStopList) response.body();
                System.out.println("PIT List Size: " + pits.getPits().size());
                timeSlots.clear();
                // The field now points at the server's list; showTimeSlots builds a fresh adapter
                // on it, so the grid shows the new slots.
                timeSlots = pits.getPits();
                showTimeSlots();
                // The grid has just been made visible, so the button may become enabled if the
                // other fields are already set.
                updateSubmitButton();
            }

            @Override
            public void onSuccessMessage(Call call, Response response, String message) {
                AppUtils.showSnackbar(mainContent, message);
                // Hiding the grid keeps submit disabled, because updateSubmitButton requires the
                // grid to be visible.
                rvHour.setVisibility(View.GONE);
                updateSubmitButton();
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    private void buildBookingDateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Pilih tanggal booking");
        // Holds the display labels; the raw strings stay in the field so that the request receives
        // the server's format.
        final List<CharSequence> dates = new ArrayList<>();
        for (String date : bookingDates) {
            dates.add(DateFormatter.formatDateStringIndonesian(date));
        }
        // This local array shadows the field, which is why the click handler uses the qualified
        // WalkInCustomerDetailActivity.this.bookingDates.
        CharSequence[] bookingDates = dates.toArray(new CharSequence[dates.size()]);
        ArrayAdapter<CharSequence> bookingDateAdapter = new ArrayAdapter<>(this, R.layout.custom_alert_dialog, bookingDates);
        // An initial checked index of -1 means no date is preselected.
        builder.setSingleChoiceItems(bookingDateAdapter, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The same index picks from both lists: tapping the second entry (which = 1)
                // stores the raw bookingDates.get(1) and shows the formatted dates.get(1).
                bookingDate = WalkInCustomerDetailActivity.this.bookingDates.get(which);
                WalkInCustomerDetailActivity.this.etBookingDate.setText(dates.get(which));
                loadTimeSlots();
                dialog.dismiss();
                // A time picked for the previous date no longer applies. The button is recomputed
                // now and again when the slot request answers.
                selectedTime = null;
                updateSubmitButton();
            }
        });
        bookingDateDialog = builder.create();
    }

    public void showTimeSlots() {
        DateFormatter.getCurrentDate();
        if(timeSlots.size() == 0){
            tvNoSchedule.setVisibility(View.VISIBLE);
        } else {
            tvNoSchedule.setVisibility(View.GONE);
        }
        // The layout manager (five columns) and the spacing decoration are added only once, so
        // repeated loads only swap the adapter instead of stacking decorations.
        if (rvHour.getLayoutManager() == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
            rvHour.setLayoutManager(layoutManager);
        }
        if (rvHour.getItemDecorationCount() < 1) {
            SpacingItemDecoration itemDecoration = new SpacingItemDecoration(80, "WALKIN");
            rvHour.addItemDecoration(itemDecoration);
        }
        // A new adapter is created on each load, so a highlighted slot from the previous date is
        // not carried over.
        slotAdapter = new WorkshopAvailabilityAdapter(this, timeSlots, slotClickListener, "");
        rvHour.setAdapter(slotAdapter);
        // The grid is made visible even for an empty list; in that case the no-schedule label is
        // shown with it.
        rvHour.setVisibility(View.VISIBLE);
    }

    public void buildVehicleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        View v = layoutInflater.inflate(R.layout.popup_radio_group_vehicle, null);
        builder.setView(v);
        // The positive button opens the add-vehicle screen for the same phone number.
        builder.setPositiveButton(getString(R.string.add_vehicle), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent addVehicle = new Intent(WalkInCustomerDetailActivity.this, AddVehicleActivity.class);
                addVehicle.putExtra("PHONE", phone);
                startActivity(addVehicle);
            }
        });

        final RadioGroup radioGroup = ButterKnife.findById(v, R.id.all_rg);
        TextView titleView = ButterKnife.findById(v, R.id.title_popup);
        TextView doneButton = ButterKnife.findById(v, R.id.ok_btn);

        titleView.setText(getString(R.string.title_popup_garage));

        for (int i = 0; i < vehicles.size(); i++) {
            RadioButton rb = (RadioButton) layoutInflater.inflate(R.layout.layout_radio_button, null).findViewById(R.id.custom_rb);
            // Each radio button's id is its list index, so the checked id read in the click
            // handler indexes vehicles directly; for example, the third vehicle gets id 2.
            rb.setId(i);
            rb.setText(vehicles.get(i).getBrand() + " " + vehicles.get(i).getSeries() + " " + vehicles.get(i).getLicensePlate());
            rb.setChecked(false);
            // A view can have only one parent, so the button is detached from its inflated layout
            // before it joins the radio group.
            if (rb.getParent() != null) {
                ((ViewGroup) rb.getParent()).removeView(rb);
            }
            radioGroup.addView(rb);
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int checkedId = radioGroup.getCheckedRadioButtonId();
                    // -1 means no button in the group is checked.
                    if (checkedId != -1) {
                        String vehicleName = vehicles.get(checkedId).getBrand() + " " + vehicles.get(checkedId).getSeries() + " " + vehicles.get(checkedId).getLicensePlate();
                        etVehicle.setText(vehicleName);
                        selectedVehicle = vehicles.get(checkedId);
                        // Clearing the service text fires the shared watcher, and clearing the
                        // items drops services chosen for the previous vehicle.
                        etService.setText("");
                        if(selectedServiceItems != null) {
                            selectedServiceItems.clear();
                        }
                        vehicleId = vehicles.get(checkedId).getUvId();
                        // An empty bundle marks that a vehicle is now chosen, which unlocks
                        // openServiceUpdate.
                        selectedService = new ServiceBundle();
                        // Called explicitly because the watcher fired from setText ran before
                        // vehicleId held the new vehicle.
                        updateSubmitButton();
                        vehicleDialog.dismiss();
                    }
                }
            });
        }
        // Assigned after the loop; the click handlers read this field only when the user taps, by
        // which time it is set.
        vehicleDialog = builder.create();
        vehicleDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * One handler serves these three views by switching on the view id; the booking date field has
     * its own no-argument handler.
     */
    @OnClick({ R.id.et_vehicle, R.id.etService, R.id.walkin_submit_vehicle_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_vehicle:
                openVehicleChooser();
                break;
            case R.id.etService:
                openServiceUpdate();
                break;
            case R.id.walkin_submit_vehicle_button:
                submitWalkIn();
                break;
        }
    }

    public void openVehicleChooser() {
        // Does nothing until loadCustomerDetail has built the dialog.
        if (vehicleDialog != null) {
            // With no vehicles there is nothing to pick, so the user goes straight to adding one.
            if (vehicles.size() == 0) {
                Intent addVehicle = new Intent(this, AddVehicleActivity.class);
                addVehicle.putExtra("PHONE", phone);
                startActivity(addVehicle);
            } else {
                vehicleDialog.show();
            }
        }
    }

    public void openServiceUpdate() {
        if(selectedService == null){
            AppUtils.showSnackbar(mainContent, getString(R.string.choose_vehicle_first));
        } else {
            // The vehicle's type ids and the current bundle are passed on; request code 1 is the
            // value onActivityResult checks for.
            Intent updateService = new Intent(this, UpdateServiceActivity.class);
            updateService.putExtra("vt_id", selectedVehicle.getVtId());
            updateService.putExtra("vb_id", selectedVehicle.getVbId());
            updateService.putExtra("vtrans_id", selectedVehicle.getVtransId());
            updateService.putExtra("service", selectedService);
            AppPreferences.getInstance().setServiceWalkin(true);
            startActivityForResult(updateService, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("activity result called " + requestCode);
        // Only the request code and the presence of data are checked, so any returned intent with
        // data is applied, whatever the result code.
        if(requestCode == 1 && data != null){
            selectedServiceItems = new ArrayList<>();
            serviceName = data.getStringExtra("selectedServiceName");
            selectedServiceItems = data.getParcelableArrayListExtra("selectedService");
            System.out.println("Selected Service List Size " + selectedServiceItems.size());
            // This setText fires the shared watcher after selectedServiceItems holds the returned
            // items, and that is how the submit button gets refreshed.
            etService.setText(serviceName);
            selectedService = data.getParcelableExtra("SERVICE");
        }
    }

    @Override
    public void onViewItemClick(View view, int position) {
        // The position indexes timeSlots, the same list the current adapter was built on.
        WspsTime item = timeSlots.get(position);
        slotAdapter.setSelectedPosition(position);
        selectTimeSlot(item);
    }

    public void selectTimeSlot(WspsTime item) {
        selectedSlot = item;
        Log.i("selected time", "" + item.getWspsTime());
        selectedTime = item.getWspsTime();
        updateSubmitButton();
    }

    private void submitWalkIn() {
        odometerValue = AppUtils.unformatNumber(etOdometer.getText().toString());
        notesText = etNotes.getText().toString();
        // Only reachable by a click on the submit button, which updateSubmitButton enables only
        // when phone, vehicle, items, time and odometer are set; a disabled view gets no clicks.
        Call<BaseResponse> call = ApiClient.getService().doBooking(RequestParams.doBookingParams(phone, vehicleId, selectedServiceItems, selectedTime, odometerValue, notesText, bookingDate));
        new ApiCaller<BaseResponse>(this).execute(call, new ApiCallback() {
            @Override
            public void onSuccess(Call call, Response response) {
                BaseResponse bookingResponse = (BaseResponse) response.body();
                Log.i("success", "" + response.message());
                Intent returnToHome = new Intent(WalkInCustomerDetailActivity.this, HomeActivity.class);
                // If a HomeActivity is already in the task, CLEAR_TOP removes the activities above
                // it, including this one.
                returnToHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(returnToHome);
            }

            @Override
            public void onSuccessMessage(Call call, Response response, String message) {
                // Shown anchored to the submit button, as is the failure message below.
                AppUtils.showSnackbar(walkinSubmitVehicleButton, message);
                Log.i("failed", "" + response.message());
            }

            @Override
            public void onFailure(String message) {
                AppUtils.showSnackbar(walkinSubmitVehicleButton, message);
            }
        });
    }

    public void setupTextWatchers(){
        // One watcher instance is shared by all five fields, and only afterTextChanged acts.
        formTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        };
        for(EditText editText : etCustomerDetail){
            editText.addTextChangedListener(formTextWatcher);
        }
    }

    // Submit is enabled only once every required booking field is filled in
    private void updateSubmitButton(){
        // Notes and the booking date text are not checked here; a visible grid means a slot
        // request for the current date has succeeded, while selectedTime is reset to null whenever
        // a new date is picked.
        if(phone == null || vehicleId == null || selectedTime == null || selectedServiceItems == null || selectedServiceItems.isEmpty()
            || etOdometer.getText().toString().isEmpty() || rvHour.getVisibility() != View.VISIBLE){
            walkinSubmitVehicleButton.setEnabled(false);
        } else {
            walkinSubmitVehicleButton.setEnabled(true);
        }
    }

    /**
     * Bound to the date field through the no-argument overload; the dialog is null until
     * loadCustomerDetail has built it.
     */
    @OnClick(R.id.et_booking_date)
    public void onViewClicked() {
        if(bookingDateDialog != null){
            bookingDateDialog.show();
        }
    }
}
