/*
 * Shows one service booking's customer and vehicle details and lets a user with edit access
 * correct the vehicle data and send it back. When the view is created, the booking is fetched. Its
 * IDs go into the shared String fields and its descriptions into the views. A vehicle-spec
 * request, chosen by booking type and by which IDs are present, then returns the option lists.
 * Those lists build radio-button dialogs whose clicks write both the field text and the matching
 * ID field; a series or marketing pick requests the spec again and clears the fields that depend
 * on it. Saving checks the plate pattern and a required set of fields, asks for confirmation, and
 * posts every ID and text value in one update call, while the AppPreferences vehicle-updated flag
 * records whether the data counts as complete.
 */
package com.evrivik.sa.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.shawnlin.numberpicker.NumberPicker;
import com.evrivik.ui.AnalyticsHelper;
import com.evrivik.ui.AppUtils;
import com.evrivik.ui.DateFormatter;
import com.evrivik.ui.PitCodeFormatter;
import com.evrivik.ui.R;
import com.evrivik.sa.api.ApiCallback;
import com.evrivik.sa.api.ApiCaller;
import com.evrivik.sa.api.ApiClient;
import com.evrivik.sa.api.RequestParams;
import com.evrivik.sa.dialog.AppPreferences;
import com.evrivik.sa.model.BaseResponse;
import com.evrivik.sa.model.BookingResponse;
import com.evrivik.sa.model.VehicleSpec;

import retrofit2.Call;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Every network callback below reaches the host activity and the bound views through this
 * fragment's fields, so each one relies on the fragment still being attached and its views still
 * bound when the response arrives.
 */
public class PelangganFragment extends Fragment {
    /**
     * Holds the booking fetched in loadBookingDetail; it is null until that request succeeds, and
     * the IDs and descriptions copied out of it seed the whole form.
     */
    private BookingResponse bookingDetail;
    /**
     * Holds the latest vehicle-spec response and is replaced on every successful loadVehicleSpec.
     * Each dialog click handler indexes into this object's lists, so a dialog and the list it was
     * built from must come from the same response, which is why the dialogs are rebuilt after each
     * response.
     */
    private VehicleSpec vehicleData;
    /**
     * Kept from onCreateView so the dialog builders can inflate popup and radio-button layouts
     * later, from inside network callbacks.
     */
    private LayoutInflater layoutInflater;
    private View rootView;
    /**
     * Each picker dialog is built from one list in vehicleData and stays null until its builder
     * runs over a non-empty list; a rebuild replaces the previous dialog.
     */
    private AlertDialog ccDialog;
    private AlertDialog transmissionDialog;
    private AlertDialog fuelDialog;
    private AlertDialog seriesDialog;
    private AlertDialog marketingDialog;
    private AlertDialog colorDialog;
    private AlertDialog yearDialog;
    /**
     * Set in onAttach and cleared in onDetach; used as the context for ApiCaller, the dialogs,
     * resources and the snackbar-free confirmation dialogs.
     */
    BookingDetailActivity activity;
    //vehicle unit
    @BindView(R.id.et_vehicle_brand)
    TextView tvVehicleBrand;
    @BindView(R.id.et_vehicle_type)
    TextView tvVehicleType;
    @BindView(R.id.et_vehicle_plate)
    EditText etVehiclePlate;
    @BindView(R.id.tv_booking_id)
    TextView tvBookingId;
    @BindView(R.id.tv_booking_date)
    TextView tvBookingDate;
    @BindView(R.id.tv_booking_pit)
    TextView tvBookingPit;
    @BindView(R.id.tv_booking_date_assign)
    TextView tvBookingDateAssign;
    @BindView(R.id.tv_booking_type)
    TextView tvBookingType;
    @BindView(R.id.tv_booking_name)
    TextView tvBookingName;
    @BindView(R.id.tv_booking_phone)
    TextView tvBookingPhone;
    @BindView(R.id.tv_booking_email)
    TextView tvBookingEmail;
    @BindView(R.id.et_vehicle_cc)
    EditText etVehicleCc;
    @BindView(R.id.et_vehicle_fuel)
    EditText etVehicleFuel;
    @BindView(R.id.et_vehicle_transmission)
    EditText etVehicleTransmission;
    @BindView(R.id.et_vehicle_year)
    EditText etVehicleYear;
    @BindView(R.id.et_vehicle_engine_number)
    EditText etVehicleEngineNumber;
    @BindView(R.id.et_vehicle_frame_number)
    EditText etVehicleFrameNumber;
    @BindView(R.id.et_vehicle_series)
    EditText etVehicleSeries;
    @BindView(R.id.et_marketing_type)
    EditText etMarketingType;
    @BindView(R.id.et_vehicle_color)
    EditText etVehicleColor;
    @BindView(R.id.et_vehicle_odometer)
    EditText etVehicleOdometer;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.savebutton)
    TextView saveButton;
    /**
     * The ID fields start as empty strings so the isEmpty checks in loadBookingDetail and
     * loadVehicleSpec always have a value to test; vehicleUnitId and the other fields without an
     * initializer stay null until the booking response fills them. Picker clicks overwrite the
     * IDs, and submitVehicle sends whatever they hold at confirm time.
     */
    String seriesId = "", ccId = "", transmissionId = "", fuelId = "", vehicleTypeId = "", marketingTypeId = "", colorId = "", vehicleUnitId, lastChangedField, bookingId, editAccess, bookingDate, bookingType, bookingStartTime, createdDate, odometer;
    /**
     * The year shown in the form, kept apart from the field text so a fresh spec response can test
     * whether that year is still offered.
     */
    private String lastSelectedYear = "";
    /**
     * Read once when the fragment object is created and used as the upper bound of the number
     * picker.
     */
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Last value confirmed in the number picker; it starts at 0 and is used as the picker's
     * starting value on the next open.
     */
    private int selectedYear;
    /**
     * Chooses the strictest required-field set, both when the booking loads and when saving; it
     * overrides the booking-type rules.
     */
    private boolean certificationRequired;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        // The cast requires the host to be a BookingDetailActivity; any other host throws
        // ClassCastException here, before any view exists.
        super.onAttach(context);
        activity = (BookingDetailActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference after detach means activity is null for any callback or dialog
        // code that runs after this point.
        activity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_pelanggan, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        layoutInflater = inflater;
        // Save stays disabled until the booking response arrives and enables it, so
        // validateAndSubmit never runs on a form whose IDs are still unset.
        saveButton.setEnabled(false);

        // readArguments must run first because loadBookingDetail sends the bookingId it reads.
        readArguments();
        loadBookingDetail();

        // Only the exact value "allow" unlocks editing; any other value, including an empty
        // string, takes the else branch.
        if (AppPreferences.getInstance().getAccessEdit().equals("allow")){
            // setFilters replaces the whole filter array, so upper-casing and the length cap are
            // installed together. For example, typing "b1234xyz" into the plate field shows
            // "B1234XYZ", and a tenth plate character is refused because of the cap of 9.
            etVehicleEngineNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(13)});
            etVehicleFrameNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(17)});
            etVehiclePlate.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(9)});
        } else {
            // disableFields locks six fields. Pickers also stay closed, because
            // setupTouchListeners runs only when access is "allow".
            disableFields();
        }

        // Logged on each view creation, so returning to this fragment after its view was destroyed
        // records the screen again.
        AnalyticsHelper.getInstance().logEvent("screen_pelanggan_fragment");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references when the view hierarchy is torn down; the fragment
        // object itself may outlive it.
        unbinder.unbind();
    }

    /**
     * Read arguments and assign them to fields
     */
    public void readArguments() {
        //booking
        bookingId = getArguments().getString("booking_id");
        System.out.println("Booking ID getBudle(): " +bookingId);
        // getBoolean returns false when the key is absent, so certification rules are off unless
        // the caller sets the flag.
        certificationRequired = getArguments().getBoolean("IS_CERTIFICATION");
        // Read from preferences, not from the arguments, so every booking shown in this session
        // gets the same flag.
        editAccess = AppPreferences.getInstance().getVhcFlag();
        System.out.println("EDIT ACCESS: " +editAccess);
    }

    /**
     * Load booking details
     */
    public void loadBookingDetail() {
        // The request carries only the booking ID; everything else on screen comes from its
        // response.
        Call<BookingResponse> call = ApiClient.getService().getBookingDetail(RequestParams.bookingIdOnlyParams(bookingId));
        System.out.println("Booking ID getBookingDetail(): " +bookingId);
        // The callback below runs when the response arrives. All form population happens there, so
        // the views keep their layout defaults until then.
        new ApiCaller<BookingResponse>(activity).enqueue(call, new ApiCallback() {
            @Override
            public void onSuccess(Call call, Response response) {
                System.out.println("Call API getBookingDetail sukses");
                // The first point at which the form holds real IDs, which is why save is enabled
                // here.
                saveButton.setEnabled(true);
                bookingDetail = (BookingResponse) response.body();

                // These IDs are copied into the shared fields so the picker dialogs can overwrite
                // them one at a time and submitVehicle can send the final set.
                bookingDate = bookingDetail.getBooking().getWspDate();
                createdDate = bookingDetail.getBooking().getCreatedAt();
                ccId = bookingDetail.getBooking().getCcId();
                fuelId = bookingDetail.getBooking().getVfId();
                transmissionId = bookingDetail.getBooking().getVtransId();
                seriesId = bookingDetail.getBooking().getVehicleServiceId();
                vehicleUnitId = bookingDetail.getBooking().getVehicleId();
                vehicleTypeId = bookingDetail.getBooking().getVrsId();
                marketingTypeId = bookingDetail.getBooking().getVmId();
                colorId = bookingDetail.getBooking().getVcId();
                odometer = bookingDetail.getBooking().getKm();

                // The booking number is shown with a "#" prefix.
                tvBookingId.setText("#" + bookingDetail.getBooking().getBookingId());

                // A date that DateFormatter cannot parse only skips this line of text; the catch
                // keeps the rest of onSuccess running.
                try {
                    System.out.println("Created Date :" +createdDate);
                    tvBookingDate.setText(
                            getResources().getString(R.string.booking_date_created) + " "
                                    + DateFormatter.formatDayMonthTime(createdDate));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //untuk konfigurasi dropdown bottomsheet
                bookingType = bookingDetail.getBooking().getBookingType();
                // The branch order decides which spec request is sent, and WALKIN is tested first
                // so a walk-in ignores the other IDs. For example, an ONSITE booking with an empty
                // vrs ID goes to "vrsNotAvailable"; with a vrs ID but an empty vm ID it goes to
                // "vrsAvailable"; with both set it goes to "setupColor".
                if(bookingType.equals("WALKIN")){
                    loadVehicleSpec("walkinBooking");
                    // For walk-ins, marketing type and colour are locked and the series field
                    // shows the VsDesc text rather than VrsDesc.
                    etMarketingType.setEnabled(false);
                    etVehicleColor.setEnabled(false);
                    etVehicleSeries.setText(bookingDetail.getBooking().getVsDesc());
                }else if(vehicleTypeId.isEmpty()){
                    // With no vrs ID, colour, cc, fuel and transmission are locked until a series
                    // is picked; the series dialog's click handler unlocks nothing itself and
                    // relies on the next spec response.
                    loadVehicleSpec("vrsNotAvailable");
                    etVehicleColor.setEnabled(false);
                    etVehicleCc.setEnabled(false);
                    etVehicleFuel.setEnabled(false);
                    etVehicleTransmission.setEnabled(false);
                    etVehicleSeries.setText(bookingDetail.getBooking().getVsDesc());
                }else if(marketingTypeId.isEmpty()){
                    // The vrs ID is known but not the vm ID, so the spec is requested by unit and
                    // vrs ID and the series field shows the vrs description.
                    loadVehicleSpec("vrsAvailable");
                    etVehicleSeries.setText(bookingDetail.getBooking().getVrsDesc());
                }else{
                    // Both IDs are known, so the spec is requested by unit and vm ID, which is the
                    // request that yields the colour list.
                    loadVehicleSpec("setupColor");
                    etVehicleSeries.setText(bookingDetail.getBooking().getVrsDesc());
                }

                // Only these three types get a label; any other value leaves the layout's default
                // text in place.
                if (bookingType.equals("ONSITE")) {
                    tvBookingType.setText(R.string.booking_type_onsite);
                } else if (bookingType.equals("WALKIN")) {
                    tvBookingType.setText(R.string.booking_type_walkin);
                } else if (bookingType.equals("SUMO")) {
                    tvBookingType.setText(R.string.booking_type_sumo);
                }

                tvBookingPit.setText(PitCodeFormatter.format(bookingDetail.getBooking().getWspDesc()));

                // Same guard as the created date: a format failure leaves this text unset without
                // stopping the rest of the population.
                try {
                    System.out.println("Booking Start Time : " +bookingStartTime);
                    tvBookingDateAssign.setText(DateFormatter.formatDateString(bookingDetail.getBooking().getWspDate()) + " " + bookingDetail.getBooking().startTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                tvBookingName.setText(bookingDetail.getBooking().getName());
                tvBookingPhone.setText(bookingDetail.getBooking().getPhone());
                tvBookingEmail.setText(bookingDetail.getBooking().getEmail());

                // Plate, type and brand are copied as-is; a null from the response simply clears
                // the view.
                etVehiclePlate.setText(bookingDetail.getBooking().getVehicleLicensePlate());
                tvVehicleType.setText(bookingDetail.getBooking().getVtDesc());
                tvVehicleBrand.setText(bookingDetail.getBooking().getVbDesc());

                etVehicleCc.setText(bookingDetail.getBooking().getCcDesc());
                etVehicleFuel.setText(bookingDetail.getBooking().getVfDesc());
                etVehicleTransmission.setText(bookingDetail.getBooking().getVtransDesc());
                // The year goes into both the field and lastSelectedYear, so the spec response can
                // check whether this year is among the offered years.
                etVehicleYear.setText(bookingDetail.getBooking().getVehicleAssembleYear());
                lastSelectedYear = bookingDetail.getBooking().getVehicleAssembleYear();
                etVehicleEngineNumber.setText(bookingDetail.getBooking().getVehicleEngineNo());

                // The frame number is written only when non-empty, so an empty VIN leaves the
                // field as it was.
                if (bookingDetail.getBooking().getVin() != null && !bookingDetail.getBooking().getVin().isEmpty())
                    etVehicleFrameNumber.setText(bookingDetail.getBooking().getVin());

                etMarketingType.setText(bookingDetail.getBooking().getVmDesc());
                etVehicleColor.setText(bookingDetail.getBooking().getVcDesc());
                // Only a non-null, non-empty km value is passed to AppUtils.formatNumber;
                // otherwise the odometer field keeps its previous text.
                if (bookingDetail.getBooking().getKm() != null && !bookingDetail.getBooking().getKm().isEmpty())
                    etVehicleOdometer.setText(AppUtils.formatNumber(bookingDetail.getBooking().getKm()));

                // Checks if the input fields are empty
                if (certificationRequired) {
                    // The certification tier needs eleven non-empty fields, including engine
                    // number, frame number and plate. This load step can only set the flag to
                    // true; it never resets it to false, so an incomplete booking leaves any
                    // earlier value in place.
                    if (!etVehicleEngineNumber.getText().toString().isEmpty()
                            && !etVehicleFrameNumber.getText().toString().isEmpty()
                            && !etVehicleSeries.getText().toString().isEmpty()
                            && !etMarketingType.getText().toString().isEmpty()
                            && !etVehicleColor.getText().toString().isEmpty()
                            && !etVehicleCc.getText().toString().isEmpty()
                            && !etVehicleFuel.getText().toString().isEmpty()
                            && !etVehicleTransmission.getText().toString().isEmpty()
                            && !etVehicleYear.getText().toString().isEmpty()
                            && !etVehicleOdometer.getText().toString().isEmpty()
                            && !etVehiclePlate.getText().toString().isEmpty()
                            ) {
                        AppPreferences.getInstance().setVehicleUpdated(true);
                    }
                } else if (bookingType.equals("SUMO") || bookingType.equals("ONSITE")) {
                    // SUMO and ONSITE bookings need nine fields, which is the certification set
                    // without engine and frame numbers.
                    if (!etVehicleSeries.getText().toString().isEmpty()
                            && !etMarketingType.getText().toString().isEmpty()
                            && !etVehicleColor.getText().toString().isEmpty()
                            && !etVehicleCc.getText().toString().isEmpty()
                            && !etVehicleFuel.getText().toString().isEmpty()
                            && !etVehicleTransmission.getText().toString().isEmpty()
                            && !etVehicleYear.getText().toString().isEmpty()
                            && !etVehicleOdometer.getText().toString().isEmpty()
                            && !etVehiclePlate.getText().toString().isEmpty()
                            ) {
                        AppPreferences.getInstance().setVehicleUpdated(true);
                    }
                } else {
                    // Every other booking type, walk-ins included, needs seven fields; marketing
                    // type and colour are not required.
                    if (!etVehicleSeries.getText().toString().isEmpty()
                            && !etVehicleCc.getText().toString().isEmpty()
                            && !etVehicleFuel.getText().toString().isEmpty()
                            && !etVehicleTransmission.getText().toString().isEmpty()
                            && !etVehicleYear.getText().toString().isEmpty()
                            && !etVehicleOdometer.getText().toString().isEmpty()
                            && !etVehiclePlate.getText().toString().isEmpty()
                            ) {
                        AppPreferences.getInstance().setVehicleUpdated(true);
                    }
                }

            }

            // A message-bearing response leaves the form empty, and save stays disabled because
            // only onSuccess enables it.
            @Override
            public void onSuccessMessage(Call call, Response response, String message) {

            }

            // A failed fetch changes nothing on screen, so the form stays empty with save
            // disabled.
            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Load Vehicle Spec
     */
    private void loadVehicleSpec(final String step) {
        Log.i("uvId", vehicleUnitId);
        Log.i("vsid", seriesId + "");
        // The default request uses the unit ID alone. The step branches below replace it, and a
        // step string that matches none of them keeps this default.
        Call<VehicleSpec> call = ApiClient.getService().getVehicleDetail(RequestParams.uvVehicleDetailParams(vehicleUnitId));
        // With an empty unit ID no request is sent at all, so the fields keep whatever the booking
        // response put in them.
        if(vehicleUnitId.isEmpty()) return;

        // Each step picks its request parameters: unit only, unit plus vrs ID, unit plus vm ID, or
        // the series ID alone for walk-ins.
        if (step.equals("vrsNotAvailable")){
            Log.i("1call", "" + vehicleUnitId);
            call = ApiClient.getService().getVehicleDetail(RequestParams.uvVehicleDetailParams(vehicleUnitId));
        }else if (step.equals("vrsAvailable")){
            Log.i("2call", "uvid"+ vehicleUnitId + "vrsid" + vehicleTypeId);
            call = ApiClient.getService().getVehicleDetail(RequestParams.uvVrsParams(vehicleUnitId, vehicleTypeId));
        }else if(step.equals("setupColor")){
            Log.i("3call", "uvid"+ vehicleUnitId + "vmid" + marketingTypeId);
            call = ApiClient.getService().getVehicleDetail(RequestParams.uvVmParams(vehicleUnitId, marketingTypeId));
        }else if(step.equals("walkinBooking")){
            // The walk-in request is keyed only by seriesId, so the unit ID acts here only as the
            // gate above.
            call = ApiClient.getService().getVehicleDetail(RequestParams.vsVehicleDetailParams(seriesId));
        }

        // The response callback below rebuilds all picker state from the new spec, so every series
        // or marketing pick that calls this method refreshes the dependent lists.
        new ApiCaller<VehicleSpec>(activity).enqueue(call, new ApiCallback() {
            @Override
            public void onSuccess(Call call, Response response) {
                // Today's date is formatted as yyyy-MM-dd and compared as a string with the
                // booking's date. Picker listeners and the save button appear only when access is
                // "allow" and the two strings match exactly, so a booking dated any other day
                // stays read-only. Because setOnTouchListener replaces the previous listener,
                // repeated spec responses do not stack listeners.
                Date today = Calendar.getInstance().getTime();
                String date = new SimpleDateFormat("yyyy-MM-dd").format(today);

                if(AppPreferences.getInstance().getAccessEdit().equals("allow") && bookingDate.equals(date)) {
                    setupTouchListeners();
                    saveButton.setVisibility(View.VISIBLE);
                }

                // The new response replaces the old one before any dialog is rebuilt, so the
                // indices used by the click handlers refer to these lists.
                vehicleData = (VehicleSpec) response.body();

                // An empty series list removes the arrow and locks the field, so there is no
                // series dialog to open.
                if(vehicleData.getSeries().size() != 0){
                    etVehicleSeries.setCompoundDrawablesWithIntrinsicBounds(null, null, getArrowDrawable(), null);
                    etVehicleSeries.setEnabled(true);
                }else{
                    etVehicleSeries.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    etVehicleSeries.setEnabled(false);
                }

                // If the current year is not among the offered years, the first offered year
                // replaces it. For example, with lastSelectedYear "2015" and years
                // ["2017","2018"], the field becomes "2017" and lastSelectedYear follows, so the
                // year dialog then pre-checks that button.
                if(vehicleData.getYears().size() > 0){
                    etVehicleYear.setCompoundDrawablesWithIntrinsicBounds(null, null, getArrowDrawable(), null);
                    System.out.println("LAST SELECTED YEAR : " + lastSelectedYear);
                    System.out.println("LAST SELECTED YEAR : " + isLastYearAvailable());
                    if(!isLastYearAvailable()){
                        etVehicleYear.setText(vehicleData.getYears().get(0));
                        lastSelectedYear = etVehicleYear.getText().toString();
                    }
                    buildYearDialog();
                    etVehicleSeries.setEnabled(vehicleData.getSeries().size() != 0);
                }

                System.out.println("CC Size : " + vehicleData.getCcList().size());
                // With exactly one cc option, the ID comes from the spec's getCc rather than from
                // the list item, and the field is filled and locked.
                if (vehicleData.getCcList().size() == 1) {
                    ccId = vehicleData.getCc();
                    etVehicleCc.setText(vehicleData.getCcList().get(0).getCcDesc());
                    etVehicleCc.setEnabled(false);
                    etVehicleCc.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    // With several options (or none), the dialog is rebuilt and the field is
                    // enabled; the arrow icon is cleared in both branches of this check.
                    buildCcDialog();
                    etVehicleCc.setEnabled(true);
                    etVehicleCc.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

                // Marketing type is editable only when the spec offers at least one marketing
                // type.
                if(vehicleData.getMarketingTypes().size() > 0){
                    etMarketingType.setCompoundDrawablesWithIntrinsicBounds(null,null,getArrowDrawable(),null);
                    etMarketingType.setEnabled(true);
                }else{
                    etMarketingType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    etMarketingType.setEnabled(false);
                }

                // One color is filled in and locked. Several colors get a picker. An empty list
                // locks the field, as there is no picker to show.
                if(vehicleData.getColorList().size() == 1){
                    // As with cc, the single-colour case takes its ID from getColor and its text
                    // from the first list item.
                    colorId =vehicleData.getColor();
                    etVehicleColor.setText(vehicleData.getColorList().get(0).getVcDesc());
                    etVehicleColor.setEnabled(false);
                    etVehicleColor.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }else if(vehicleData.getColorList().size() != 0){
                        buildColorDialog();
                        etVehicleColor.setEnabled(true);
                        etVehicleColor.setCompoundDrawablesWithIntrinsicBounds(null, null, getArrowDrawable(), null);
                }else{
                    etVehicleColor.setEnabled(false);
                }

                // These are rebuilt on every response so their radio-button indices match the
                // current lists. updateFuelAndTransmission then applies the one-option rule to
                // fuel and transmission.
                buildSeriesDialog();
                buildMarketingDialog();
                updateFuelAndTransmission();


                // The year arrow is shown after every response, whether or not the year list was
                // empty.
                etVehicleYear.setCompoundDrawablesWithIntrinsicBounds(null, null, getArrowDrawable(), null);
            }

            @Override
            public void onSuccessMessage(Call call, Response response, String message) {
                // A message-bearing spec response shows the message and locks the six fields that
                // disableFields covers.
                AppUtils.showSnackbar(saveButton, message);
                disableFields();
            }

            // A failed spec request leaves the previous dialogs, lists and field states untouched.
            @Override
            public void onFailure(String message) {
            }

        });
    }

    /**
     * Looks for an exact string match in the current year list; an empty list or a null
     * lastSelectedYear gives false.
     */
    private boolean isLastYearAvailable(){
        for(String year : vehicleData.getYears()){
            if(year.equals(lastSelectedYear)) return true;
        }
        return false;
    }

    /**
     * Builds one radio button per series, each with its list index as its ID. A click stores the
     * new vrs ID, clears every dependent ID, locks the dependent fields and requests the spec
     * again with "vrsAvailable". Any exception is printed and swallowed, leaving the previous
     * seriesDialog in place.
     */
    private void buildSeriesDialog(){

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);
            // Inflated with a null root because the view becomes the dialog's content; the builder
            // attaches it later.
            final View dialogLayout = layoutInflater.inflate(R.layout.popup_vehicle_series, null);
            builder.setView(dialogLayout);
            TextView textViewTitle = (TextView) dialogLayout.findViewById(R.id.title_chooser_radio);
            textViewTitle.setText("Seri kendaraan");
            RadioGroup radioGroup = (RadioGroup) dialogLayout.findViewById(R.id.vehicle_brand_rg);
            for (int i = 0; i < vehicleData.getSeries().size(); i++) {
                System.out.println("series : "+ vehicleData.getSeries().get(i).getVrsDesc());
                View view = layoutInflater.inflate(R.layout.radio_button_custom, null);
                final RadioButton radioButton = (RadioButton) view.findViewById(R.id.custom_rb);
                // The list index doubles as the view ID, so getCheckedRadioButtonId returns the
                // list position. For example, the third series gets ID 2 and maps back to
                // getSeries().get(2).
                radioButton.setId(i);
                radioButton.setText(vehicleData.getSeries().get(i).getVrsDesc());


                // A view can have only one parent. The button is detached from its inflated layout
                // so that adding it to the group does not throw IllegalStateException.
                if (radioButton.getParent() != null) {
                    ((ViewGroup) radioButton.getParent()).removeView(radioButton);
                }
                radioGroup.addView(radioButton);

                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The button is checked before the group is queried, so the checked ID
                        // read two lines later is the index of the button just clicked.
                        radioButton.setChecked(true);
                        etVehicleSeries.setText(radioButton.getText());
                        vehicleTypeId = vehicleData.getSeries().get(radioGroup.getCheckedRadioButtonId()).getVrsId();
                        // The old marketing, colour, cc, fuel and transmission IDs belonged to the
                        // previous series; they are blanked until the next spec response fills in
                        // any single-option values.
                        marketingTypeId = "";
                        colorId = "";
                        ccId = "";
                        fuelId = "";
                        transmissionId = "";
                        seriesDialog.dismiss();
                        etVehicleCc.setEnabled(false);
                        etVehicleColor.setEnabled(false);
                        etVehicleFuel.setEnabled(false);
                        etVehicleTransmission.setEnabled(false);
                        etVehicleCc.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        // The field locks above last only until the spec response re-enables
                        // fields according to the new lists.
                        loadVehicleSpec("vrsAvailable");
                    }
                });
                // The group listener is set again on every pass, and the last one set is kept. It
                // fires when a different button becomes checked, marking the series as the changed
                // field and clearing the dependent texts.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        lastChangedField = "series";
                        etVehicleCc.setEnabled(false);
                        etVehicleCc.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        clearDependentFields();
                    }
                });
                // Created inside the loop, so the dialog from the last pass, which already holds
                // every added button, is the one kept; an empty list never creates one.
                seriesDialog = builder.create();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as the series dialog, with one difference: the button whose description equals
     * the current field text starts checked, so reopening the dialog shows the current choice. A
     * click only sets the cc text and ID.
     */
    private void buildCcDialog(){

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);
            final View dialogLayout = layoutInflater.inflate(R.layout.popup_vehicle_brand, null);
            builder.setView(dialogLayout);
            TextView textViewTitle = (TextView) dialogLayout.findViewById(R.id.title_chooser_radio);
            textViewTitle.setText("Vehicle CC");
            RadioGroup radioGroup = (RadioGroup) dialogLayout.findViewById(R.id.vehicle_brand_rg);
            for (int i = 0; i < vehicleData.getCcList().size(); i++) {
                View view = layoutInflater.inflate(R.layout.radio_button_custom, null);
                final RadioButton radioButton = (RadioButton) view.findViewById(R.id.custom_rb);
                radioButton.setId(i);
                radioButton.setText(vehicleData.getCcList().get(i).getCcDesc());


                if (radioButton.getParent() != null) {
                    ((ViewGroup) radioButton.getParent()).removeView(radioButton);
                }
                // The comparison uses the field text at build time, so a rebuild after the text
                // was cleared pre-checks nothing.
                String vehicleCc = etVehicleCc.getText().toString();
                Log.i("getccdesc", vehicleData.getCcList().get(i).getCcDesc());

                if(vehicleCc.equals(vehicleData.getCcList().get(i).getCcDesc())) radioButton.setChecked(true);

                radioGroup.addView(radioButton);

                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        radioButton.setChecked(true);
                        etVehicleCc.setText(radioButton.getText());
                        // The index-based ID works because setId(i) matched each button to its
                        // position in the cc list.
                        ccId = vehicleData.getCcList().get(radioGroup.getCheckedRadioButtonId()).getCcId();
                        ccDialog.dismiss();
                    }
                });
                ccDialog = builder.create();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as the cc dialog for transmissions: the current text pre-checks its button, and
     * a click sets only the transmission text and ID.
     */
    private void buildTransmissionDialog(){

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);
            final View dialogLayout = layoutInflater.inflate(R.layout.popup_vehicle_brand, null);
            builder.setView(dialogLayout);
            TextView textViewTitle = (TextView) dialogLayout.findViewById(R.id.title_chooser_radio);
            textViewTitle.setText("Vehicle Transmission");
            RadioGroup radioGroup = (RadioGroup) dialogLayout.findViewById(R.id.vehicle_brand_rg);
            for (int i = 0; i < vehicleData.getTransmissionList().size(); i++) {
                View view = layoutInflater.inflate(R.layout.radio_button_custom, null);
                final RadioButton radioButton = (RadioButton) view.findViewById(R.id.custom_rb);
                radioButton.setId(i);
                radioButton.setText(vehicleData.getTransmissionList().get(i).getVtransDesc());


                if (radioButton.getParent() != null) {
                    ((ViewGroup) radioButton.getParent()).removeView(radioButton);
                }
                String vehicleTransmission = etVehicleTransmission.getText().toString();

                if(vehicleTransmission.equals(vehicleData.getTransmissionList().get(i).getVtransDesc())) radioButton.setChecked(true);

                radioGroup.addView(radioButton);

                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        radioButton.setChecked(true);
                        etVehicleTransmission.setText(radioButton.getText());
                        // The transmission ID is looked up by the clicked button's index in the
                        // current transmission list.
                        transmissionId = vehicleData.getTransmissionList().get(radioGroup.getCheckedRadioButtonId()).getVtransId();
                        transmissionDialog.dismiss();
                    }
                });
                transmissionDialog = builder.create();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for fuel types; a click sets only the fuel text and ID.
     */
    private void buildFuelDialog(){

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);
            final View dialogLayout = layoutInflater.inflate(R.layout.popup_vehicle_brand, null);
            builder.setView(dialogLayout);
            TextView textViewTitle = (TextView) dialogLayout.findViewById(R.id.title_chooser_radio);
            textViewTitle.setText("Vehicle Fuel");
            RadioGroup radioGroup = (RadioGroup) dialogLayout.findViewById(R.id.vehicle_brand_rg);
            for (int i = 0; i < vehicleData.getFuelList().size(); i++) {
                View view = layoutInflater.inflate(R.layout.radio_button_custom, null);
                final RadioButton radioButton = (RadioButton) view.findViewById(R.id.custom_rb);
                radioButton.setId(i);
                radioButton.setText(vehicleData.getFuelList().get(i).getVfDesc());


                if (radioButton.getParent() != null) {
                    ((ViewGroup) radioButton.getParent()).removeView(radioButton);
                }
                String vehicleFuel = etVehicleFuel.getText().toString();
                if(vehicleFuel.equals(vehicleData.getFuelList().get(i).getVfDesc())) radioButton.setChecked(true);

                radioGroup.addView(radioButton);

                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        radioButton.setChecked(true);
                        etVehicleFuel.setText(radioButton.getText());
                        // The fuel ID is looked up by the clicked button's index in the current
                        // fuel list.
                        fuelId = vehicleData.getFuelList().get(radioGroup.getCheckedRadioButtonId()).getVfId();
                        fuelDialog.dismiss();
                    }
                });
                fuelDialog = builder.create();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same list-to-radio pattern for marketing types. A click also unlocks the four dependent
     * fields and requests the colour-level spec for the new vm ID.
     */
    private void buildMarketingDialog(){
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);
            final View dialogLayout = layoutInflater.inflate(R.layout.popup_vehicle_brand, null);
            builder.setView(dialogLayout);
            TextView textViewTitle = (TextView) dialogLayout.findViewById(R.id.title_chooser_radio);
            textViewTitle.setText("Marketing Type");
            RadioGroup radioGroup = (RadioGroup) dialogLayout.findViewById(R.id.vehicle_brand_rg);
            for (int i = 0; i < vehicleData.getMarketingTypes().size(); i++) {
                View view = layoutInflater.inflate(R.layout.radio_button_custom, null);
                final RadioButton radioButton = (RadioButton) view.findViewById(R.id.custom_rb);
                radioButton.setId(i);
                radioButton.setText(vehicleData.getMarketingTypes().get(i).getVmDesc());


                if (radioButton.getParent() != null) {
                    ((ViewGroup) radioButton.getParent()).removeView(radioButton);
                }
                String marketingTypeDesc = etMarketingType.getText().toString();
                if(marketingTypeDesc.equals(vehicleData.getMarketingTypes().get(i).getVmDesc()))  radioButton.setChecked(true);

                radioGroup.addView(radioButton);

                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        radioButton.setChecked(true);
                        etMarketingType.setText(radioButton.getText());
                        // The vm ID is stored before loadVehicleSpec runs, because the
                        // "setupColor" request reads marketingTypeId.
                        marketingTypeId = vehicleData.getMarketingTypes().get(radioGroup.getCheckedRadioButtonId()).getVmId();
                        etVehicleColor.setEnabled(true);
                        etVehicleCc.setEnabled(true);
                        etVehicleFuel.setEnabled(true);
                        etVehicleTransmission.setEnabled(true);
                        // The spec request is only enqueued at this point, and the dependent texts
                        // are cleared just after it; the response then refills them through the
                        // single-option rules in loadVehicleSpec.
                        loadVehicleSpec("setupColor");

                        lastChangedField = "marketing_type";
                        // lastChangedField must be set before clearDependentFields, which compares
                        // it by equals and keeps the colour, cc, fuel and transmission texts for
                        // any other value.
                        clearDependentFields();
                        marketingDialog.dismiss();
                    }
                });
                marketingDialog = builder.create();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for colours; a click sets only the colour text and ID. It is built only when
     * the spec offers two or more colours.
     */
    private void buildColorDialog(){
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);
            final View dialogLayout = layoutInflater.inflate(R.layout.popup_vehicle_brand, null);
            builder.setView(dialogLayout);
            TextView textViewTitle = (TextView) dialogLayout.findViewById(R.id.title_chooser_radio);
            textViewTitle.setText("Color");
            RadioGroup radioGroup = (RadioGroup) dialogLayout.findViewById(R.id.vehicle_brand_rg);
            for (int i = 0; i < vehicleData.getColorList().size(); i++) {
                View view = layoutInflater.inflate(R.layout.radio_button_custom, null);
                final RadioButton radioButton = (RadioButton) view.findViewById(R.id.custom_rb);
                radioButton.setId(i);
                radioButton.setText(vehicleData.getColorList().get(i).getVcDesc());


                if (radioButton.getParent() != null) {
                    ((ViewGroup) radioButton.getParent()).removeView(radioButton);
                }
                String vehicleColor = etVehicleColor.getText().toString();
                if(vehicleColor.equals(vehicleData.getColorList().get(i).getVcDesc())) radioButton.setChecked(true);
                radioGroup.addView(radioButton);

                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        radioButton.setChecked(true);
                        etVehicleColor.setText(radioButton.getText());
                        // The colour ID is looked up by the clicked button's index in the current
                        // colour list.
                        colorId = vehicleData.getColorList().get(radioGroup.getCheckedRadioButtonId()).getVcId();
                        colorDialog.dismiss();
                    }
                });
                colorDialog = builder.create();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the spec's years as radio buttons, with the current field year pre-checked. A click
     * also updates lastSelectedYear so the next spec response keeps that year if it is still
     * offered.
     */
    private void buildYearDialog(){
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);
            final View dialogLayout = layoutInflater.inflate(R.layout.popup_vehicle_brand, null);
            builder.setView(dialogLayout);
            TextView textViewTitle = (TextView) dialogLayout.findViewById(R.id.title_chooser_radio);

            textViewTitle.setText("Tahun Pembuatan");
            RadioGroup radioGroup = (RadioGroup) dialogLayout.findViewById(R.id.vehicle_brand_rg);
            for (int i = 0; i < vehicleData.getYears().size(); i++) {
                View view = layoutInflater.inflate(R.layout.radio_button_custom, null);
                final RadioButton radioButton = (RadioButton) view.findViewById(R.id.custom_rb);
                radioButton.setId(i);
                radioButton.setText(vehicleData.getYears().get(i));
                if (radioButton.getParent() != null) {
                    ((ViewGroup) radioButton.getParent()).removeView(radioButton);
                }
                // The year strings are compared directly with the field text, so a year that is
                // not in the list leaves every button unchecked.
                if (etVehicleYear.getText().toString().equals(vehicleData.getYears().get(i))) radioButton.setChecked(true);
                radioGroup.addView(radioButton);


                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        radioButton.setChecked(true);
                        etVehicleYear.setText(radioButton.getText());
                        lastSelectedYear = radioButton.getText().toString();
                        yearDialog.dismiss();
                    }
                });
                yearDialog = builder.create();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the cc rule to fuel and transmission. A single option is filled in from the spec and
     * locked; otherwise the dialog is rebuilt and the field enabled with an arrow. Unlike colour,
     * an empty list still enables the field, but no dialog gets built for it.
     */
    private void updateFuelAndTransmission() {
        if (vehicleData.getFuelList().size() == 1) {
            // The single-fuel ID comes from getFuel, not from the list item, while the text comes
            // from the first list item.
            fuelId = vehicleData.getFuel();
            etVehicleFuel.setText(vehicleData.getFuelList().get(0).getVfDesc());
            etVehicleFuel.setEnabled(false);
            etVehicleFuel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            buildFuelDialog();
            etVehicleFuel.setEnabled(true);
            etVehicleFuel.setCompoundDrawablesWithIntrinsicBounds(null, null, getArrowDrawable(), null);
        }

        if (vehicleData.getTransmissionList().size() == 1) {
            // The same split applies here: the ID comes from getTransmission and the text from the
            // first list item.
            transmissionId = vehicleData.getTransmission();
            etVehicleTransmission.setText(vehicleData.getTransmissionList().get(0).getVtransDesc());
            etVehicleTransmission.setEnabled(false);
            etVehicleTransmission.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
        buildTransmissionDialog();
        etVehicleTransmission.setEnabled(true);
        etVehicleTransmission.setCompoundDrawablesWithIntrinsicBounds(null, null, getArrowDrawable(), null);
        }

    }

    /**
     * Clears only the visible texts; the matching ID fields are reset by the series click handler,
     * or left as they are for a marketing change. A series change clears five fields and a
     * marketing change clears four, leaving the marketing type itself.
     */
    private void clearDependentFields() {
        if (lastChangedField.equals("series")) {
            etMarketingType.setText("");
            etVehicleColor.setText("");
            etVehicleCc.setText("");
            etVehicleTransmission.setText("");
            etVehicleFuel.setText("");
        }
        if (lastChangedField.equals("marketing_type")) {
            etVehicleColor.setText("");
            etVehicleCc.setText("");
            etVehicleTransmission.setText("");
            etVehicleFuel.setText("");
        }
    }
    /**
     * Show a year picker with number picker
     */
    private void showYearPicker() {
        // Used only for walk-in bookings. The support dialog is shown before its buttons are
        // wired, which works because the content views already exist once the layout is inflated.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
        builder.setCancelable(true);
        View yearLayout = activity.getLayoutInflater().inflate(R.layout.year_dialog, null, false);
        builder.setView(yearLayout);
        builder.setTitle("Tahun Pembuatan");

        android.support.v7.app.AlertDialog dialog = builder.show();

        Button buttonSet = (Button) yearLayout.findViewById(R.id.button_set);
        Button buttonCancel = (Button) yearLayout.findViewById(R.id.button_cancel);
        final NumberPicker picker = (NumberPicker) yearLayout.findViewById(R.id.numberPicker);
        picker.setDisplayedValues(null);
        // The selectable range runs from 1990 to the year read when the fragment was created, with
        // no wrap-around from the last year back to the first.
        picker.setMinValue(1990);
        picker.setMaxValue(currentYear);
        picker.setWrapSelectorWheel(false);
        picker.setValue(selectedYear);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so the
        // year can only be scrolled.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Both the colour-int and resource forms are applied for the divider, selected text and
        // normal text.
        picker.setDividerColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.color_grey_login_register));
        picker.setDividerColorResource(R.color.color_grey_login_register);
        picker.setSelectedTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.color_black));
        picker.setSelectedTextColorResource(R.color.color_black);
        picker.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.color_grey_login_register));
        picker.setTextColorResource(R.color.color_grey_login_register);


        buttonSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming writes the picked year into the field and remembers it as the start
                // value for the next opening.
                etVehicleYear.setText(String.valueOf(picker.getValue()));
                selectedYear = picker.getValue();
                dialog.dismiss();
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Loaded through the activity's resources, so it needs the fragment to be attached.
     */
    private Drawable getArrowDrawable() {
        return activity.getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_black);
    }

    /**
     * ButterKnife binds this handler to the save button's ID, and that click leads to
     * validateAndSubmit.
     */
    @OnClick({R.id.savebutton})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.savebutton)
            validateAndSubmit();
        else if (view.getId() == R.id.et_vehicle_cc && ccDialog != null)
            ccDialog.show();
        else if (view.getId() == R.id.et_vehicle_transmission && transmissionDialog != null)
            transmissionDialog.show();
    }

    /**
     * Installs the picker openers and cursor handlers; runs after each qualifying spec response.
     * Every listener returns false, so the EditText still gets the touch for focus and cursor
     * handling. Exceptions are printed and swallowed.
     */
    private void setupTouchListeners() {
        try {

            // Walk-ins pick any year from the number picker on click; other bookings get the year
            // list from the spec on touch.
            if(bookingType.equals("WALKIN")){
                etVehicleYear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showYearPicker();
                    }
                });
            }else{
                etVehicleYear.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (yearDialog != null) yearDialog.show();
                        return false;
                    }
                });
            }

            etVehiclePlate.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The cursor is made visible on touch, so the text fields show it only once
                    // the user interacts.
                    etVehiclePlate.setCursorVisible(true);
                    return false;
                }
            });
            etVehicleEngineNumber.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    etVehicleEngineNumber.setCursorVisible(true);
                    return false;
                }
            });

            etVehicleFrameNumber.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    etVehicleFrameNumber.setCursorVisible(true);
                    return false;
                }
            });

            // Opens the series list on every touch event the field receives.
            etVehicleSeries.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    seriesDialog.show();
                    return false;
                }
            });

            etMarketingType.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    marketingDialog.show();
                    return false;
                }
            });

            etVehicleColor.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    colorDialog.show();
                    return false;
                }
            });

            // The fuel dialog is null until a spec response has more than one fuel option, hence
            // the check.
            etVehicleFuel.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (fuelDialog != null) fuelDialog.show();
                    return false;
                }
            });

            etVehicleOdometer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    etVehicleOdometer.setCursorVisible(true);
                    return false;
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks plate, cc, transmission, year, engine and frame number. Series, marketing type,
     * colour, fuel and odometer keep their current state.
     */
    private void disableFields() {
        etVehiclePlate.setEnabled(false);
        etVehicleCc.setEnabled(false);
        etVehicleTransmission.setEnabled(false);
        etVehicleYear.setEnabled(false);
        etVehicleEngineNumber.setEnabled(false);
        etVehicleFrameNumber.setEnabled(false);
    }

    /**
     * Before submitting, validate vehicle fields
     */
    private void validateAndSubmit() {

        // The plate must be one or two capital letters, then a number from 1 to 9999 with no
        // leading zero, then one to three capital letters. For example, "B1234XYZ" splits into
        // "B", "1234" and "XYZ" and passes. "B0123X" fails at the zero, and a lowercase plate
        // fails unless the caps filter was installed.
        if (!etVehiclePlate.getText().toString().isEmpty()
                && etVehiclePlate.getText().toString().matches("[A-Z]{1,2}([1-9]{1}|[1-9][0-9]{1,3})[A-Z]{1,3}")) {

            // Certification overrides booking type and requires ten more fields besides the plate,
            // including engine and frame number.
            if (certificationRequired) {
                // Certification vehicle
                if (!etVehicleEngineNumber.getText().toString().isEmpty()
                        && !etVehicleFrameNumber.getText().toString().isEmpty()
                        && !etVehicleSeries.getText().toString().isEmpty()
                        && !etMarketingType.getText().toString().isEmpty()
                        && !etVehicleColor.getText().toString().isEmpty()
                        && !etVehicleCc.getText().toString().isEmpty()
                        && !etVehicleFuel.getText().toString().isEmpty()
                        && !etVehicleTransmission.getText().toString().isEmpty()
                        && !etVehicleYear.getText().toString().isEmpty()
                        && !etVehicleOdometer.getText().toString().isEmpty()
                        ) {
                    // Show confirmation dialog
                    AppUtils.showYesNoDialog(activity, "",
                            getResources().getString(R.string.save_vehicle_pelanggan_fragment_confirmation), new AppUtils.ConfirmCallback() {
                        // On confirm, the shared IDs and the current field texts are read at that
                        // moment and passed to submitVehicle.
                        @Override
                        public void onConfirm() {
                            Log.i("uvId", ""+vehicleUnitId);
                            Log.i("vmId", "."+marketingTypeId);
                            Log.i("vrsId", "."+vehicleTypeId);
                            Log.i("vsId", ""+seriesId);
                            Log.i("ccId", ""+ccId);
                            Log.i("vfId", ""+fuelId);
                            Log.i("vcId", "."+colorId);
                            Log.i("vtransId", ""+ transmissionId);
                            Log.i("engineno", ""+etVehicleEngineNumber.getText().toString());
                            Log.i("framenumber", ""+etVehicleFrameNumber.getText().toString());
                            Log.i("vehicleplate", ""+etVehiclePlate.getText().toString());
                            Log.i("vehicleyear", ""+etVehicleYear.getText().toString());
                            submitVehicle(bookingId, vehicleUnitId, marketingTypeId, vehicleTypeId, seriesId, ccId, fuelId,
                                    colorId, transmissionId, etVehicleEngineNumber.getText().toString(),
                                    etVehiclePlate.getText().toString(), etVehicleYear.getText().toString(), etVehicleOdometer.getText().toString(), etVehicleFrameNumber.getText().toString());
                        }
                    }, new AppUtils.DeclineCallback() {
                        @Override
                        public void onDecline() {
                        }
                    });
                } else {
                    // An incomplete form clears the vehicle-updated flag, so a previously complete
                    // state is no longer reported.
                    AppUtils.showSnackbar(saveButton, getString(R.string.form_incomplete_error));
                    AppPreferences.getInstance().setVehicleUpdated(false);
                }
            } else {
                //Non-Certification Vehicle
                if(bookingType.equals("WALKIN")){
                    // Walk-ins need six fields besides the plate, leaving out marketing type and
                    // colour. Engine and frame numbers are still sent, possibly empty.
                    if(!etVehicleSeries.getText().toString().isEmpty()
                            && !etVehicleCc.getText().toString().isEmpty()
                            && !etVehicleFuel.getText().toString().isEmpty()
                            && !etVehicleTransmission.getText().toString().isEmpty()
                            && !etVehicleYear.getText().toString().isEmpty()
                            && !etVehicleOdometer.getText().toString().isEmpty()

                            ) {
                        AppUtils.showYesNoDialog(activity, "",
                                getResources().getString(R.string.save_vehicle_pelanggan_fragment_confirmation), new AppUtils.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                Log.i("uvId", ""+vehicleUnitId);
                                Log.i("vmId", "."+marketingTypeId);
                                Log.i("vrsId", "."+vehicleTypeId);
                                Log.i("vsId", ""+seriesId);
                                Log.i("ccId", ""+ccId);
                                Log.i("vfId", ""+fuelId);
                                Log.i("vcId", "."+colorId);
                                Log.i("vtransId", ""+ transmissionId);
                                Log.i("engineno", ""+etVehicleEngineNumber.getText().toString());
                                Log.i("vehicleplate", ""+etVehiclePlate.getText().toString());
                                Log.i("vehicleyear", ""+etVehicleYear.getText().toString());
                                submitVehicle(bookingId, vehicleUnitId, marketingTypeId, vehicleTypeId, seriesId, ccId, fuelId,
                                        colorId, transmissionId, etVehicleEngineNumber.getText().toString(),
                                        etVehiclePlate.getText().toString(), etVehicleYear.getText().toString(), etVehicleOdometer.getText().toString(), etVehicleFrameNumber.getText().toString());
                            }
                        }, new AppUtils.DeclineCallback() {
                            @Override
                            public void onDecline() {
                            }
                        });
                    } else {
                        // Same handling as the certification branch: a snackbar and a cleared
                        // flag.
                        AppUtils.showSnackbar(saveButton, getString(R.string.form_incomplete_error));
                        AppPreferences.getInstance().setVehicleUpdated(false);
                    }
                }else if (bookingType.equals("ONSITE") || bookingType.equals("SUMO")) {
                    // ONSITE and SUMO need eight fields besides the plate. A non-certification
                    // booking of any other type reaches neither branch, so the click produces no
                    // dialog and no message.
                    if (!etVehicleSeries.getText().toString().isEmpty()
                            && !etMarketingType.getText().toString().isEmpty()
                            && !etVehicleColor.getText().toString().isEmpty()
                            && !etVehicleCc.getText().toString().isEmpty()
                            && !etVehicleFuel.getText().toString().isEmpty()
                            && !etVehicleTransmission.getText().toString().isEmpty()
                            && !etVehicleYear.getText().toString().isEmpty()
                            && !etVehicleOdometer.getText().toString().isEmpty()

                            ) {
                        AppUtils.showYesNoDialog(activity, "",
                                getResources().getString(R.string.save_vehicle_pelanggan_fragment_confirmation), new AppUtils.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                Log.i("uvId", ""+vehicleUnitId);
                                Log.i("vmId", "."+marketingTypeId);
                                Log.i("vrsId", "."+vehicleTypeId);
                                Log.i("vsId", ""+seriesId);
                                Log.i("ccId", ""+ccId);
                                Log.i("vfId", ""+fuelId);
                                Log.i("vcId", "."+colorId);
                                Log.i("vtransId", ""+ transmissionId);
                                Log.i("engineno", ""+etVehicleEngineNumber.getText().toString());
                                Log.i("vehicleplate", ""+etVehiclePlate.getText().toString());
                                Log.i("vehicleyear", ""+etVehicleYear.getText().toString());
                                submitVehicle(bookingId, vehicleUnitId, marketingTypeId, vehicleTypeId, seriesId, ccId, fuelId,
                                        colorId, transmissionId, etVehicleEngineNumber.getText().toString(),
                                        etVehiclePlate.getText().toString(), etVehicleYear.getText().toString(), etVehicleOdometer.getText().toString(), etVehicleFrameNumber.getText().toString());
                            }
                        }, new AppUtils.DeclineCallback() {
                            @Override
                            public void onDecline() {
                            }
                        });
                    } else {
                        AppUtils.showSnackbar(saveButton, getString(R.string.form_incomplete_error));
                        AppPreferences.getInstance().setVehicleUpdated(false);
                    }
                }
            }
        }else {
            // A plate that is empty or fails the pattern is rejected before any field-completeness
            // check runs.
            AppUtils.showSnackbar(saveButton, getString(R.string.plate_number_error));
            AppPreferences.getInstance().setVehicleUpdated(false);
        }
    }

    /**
     * Submit the vehicle update
     *
     * @param bookingId           bookingId
     * @param vehicleUnitId       vehicleUnitId
     * @param marketingTypeId     marketingTypeId
     * @param vehicleTypeId       vehicleTypeId
     * @param seriesId            seriesId
     * @param ccId                ccId
     * @param fuelId              fuelId
     * @param colorId             colorId
     * @param transmissionId      transmissionId
     * @param engineNumber        engineNumber
     * @param plate               plate
     * @param year                year
     * @param odometer            odometer
     * @param frameNumber         frameNumber
     */
    private void submitVehicle(String bookingId, String vehicleUnitId, String marketingTypeId, String vehicleTypeId, String seriesId, String ccId,
                               String fuelId, String colorId, String transmissionId, String engineNumber, String plate,
                               String year, String odometer, String frameNumber) {
        // The odometer text is shown through AppUtils.formatNumber, and here it passes through
        // AppUtils.unformatNumber before being placed in the request.
        String cleanOdometer = AppUtils.unformatNumber(odometer);
        // Sends all fourteen values in one request; empty-string IDs are sent as they are.
        Call<BaseResponse> call = ApiClient.getService().updateUserVehicle(RequestParams.updateUserVehicleParams(bookingId, vehicleUnitId, marketingTypeId, vehicleTypeId, seriesId, ccId, fuelId,
                colorId, transmissionId, engineNumber, plate, year, cleanOdometer, frameNumber));

        new ApiCaller<BaseResponse>(activity).enqueue(call, new ApiCallback() {
            @Override
            public void onSuccess(Call call, Response response) {
                BaseResponse baseResponse = (BaseResponse) response.body();
                // Only a plain successful response marks the vehicle as updated, and the server's
                // own message is then shown in an OK dialog.
                AppPreferences.getInstance().setVehicleUpdated(true);
                AppUtils.showConfirmDialog(activity, "", baseResponse.getMessage(),
                        "OK", new AppUtils.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                            }
                        });
            }

            @Override
            public void onSuccessMessage(Call call, Response response, String message) {
                // A message-bearing response shows the message but leaves the vehicle-updated flag
                // unchanged.
                AppUtils.showSnackbar(saveButton, message);
            }

            // A failed update gives no feedback here and leaves the flag and the form unchanged.
            @Override
            public void onFailure(String message) {

            }
        });
    }
}
