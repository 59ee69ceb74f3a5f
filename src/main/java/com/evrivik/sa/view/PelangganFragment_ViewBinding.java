/*
 * Wires the views of an inflated layout into a PelangganFragment through the ButterKnife Unbinder
 * contract. The constructor looks up each required view by id in the source hierarchy, casts it to
 * its declared widget type and assigns it to the matching fragment field. Seven of these views
 * also get a debounced click listener that forwards to the fragment's single onViewClicked
 * handler. unbind reverses this by nulling the fragment fields and detaching those listeners, and
 * it may run only once per instance.
 */
package com.evrivik.sa.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class PelangganFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which is how a second unbind call is detected.
     */
    private PelangganFragment target;

    /**
     * The seven View fields below keep the clickable views so unbind can remove their listeners
     * later, because by then the fragment's own fields have already been nulled.
     */
    private View vehiclePlateView;

    private View vehicleCcView;

    private View vehicleTransmissionView;

    private View vehicleYearView;

    private View vehicleEngineNumberView;

    private View vehicleFrameNumberView;

    private View saveButtonView;

    /**
     * Binding order follows the layout's field list; a missing id or a view of the wrong type
     * throws from Utils, so the fragment must not be used if this constructor fails.
     */
    public PelangganFragment_ViewBinding(PelangganFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts, and the quoted description only shapes the
        // error message when the view is absent.
        target.tvBookingId = Utils.findRequiredViewAsType(source, R.id.tv_booking_id, "field 'tvBookingId'", TextView.class);
        target.tvBookingDate = Utils.findRequiredViewAsType(source, R.id.tv_booking_date, "field 'tvBookingDate'", TextView.class);
        target.tvBookingPit = Utils.findRequiredViewAsType(source, R.id.tv_booking_pit, "field 'tvBookingPit'", TextView.class);
        target.tvBookingDateAssign = Utils.findRequiredViewAsType(source, R.id.tv_booking_date_assign, "field 'tvBookingDateAssign'", TextView.class);
        target.tvBookingName = Utils.findRequiredViewAsType(source, R.id.tv_booking_name, "field 'tvBookingName'", TextView.class);
        target.tvBookingPhone = Utils.findRequiredViewAsType(source, R.id.tv_booking_phone, "field 'tvBookingPhone'", TextView.class);
        target.tvBookingEmail = Utils.findRequiredViewAsType(source, R.id.tv_booking_email, "field 'tvBookingEmail'", TextView.class);
        target.tvVehicleType = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_type, "field 'tvVehicleType'", TextView.class);
        target.tvVehicleBrand = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_brand, "field 'tvVehicleBrand'", TextView.class);
        target.etVehicleSeries = Utils.findRequiredViewAsType(source, R.id.et_vehicle_series, "field 'etVehicleSeries'", EditText.class);
        target.tvBookingType = Utils.findRequiredViewAsType(source, R.id.tv_booking_type, "field 'tvBookingType'", TextView.class);
        // Clickable views are fetched as plain View first, so the same reference can be kept for
        // listener removal, then cast separately for the field; the description names the method
        // too, so an error points at both uses.
        view = Utils.findRequiredView(source, R.id.et_vehicle_plate, "field 'etVehiclePlate' and method 'onViewClicked'");
        target.etVehiclePlate = Utils.castView(view, R.id.et_vehicle_plate, "field 'etVehiclePlate'", EditText.class);
        vehiclePlateView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on this field
        // triggers onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every clickable view shares this one handler, which receives the clicked view
                // and must tell the seven apart itself, most likely by id.
                target.onViewClicked(clicked);
            }
        });
        // Marketing type sits between plate and cc in binding order but is only bound as a field,
        // so tapping it does not reach onViewClicked.
        target.etMarketingType = Utils.findRequiredViewAsType(source, R.id.et_marketing_type, "field 'etMarketingType'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_vehicle_cc, "field 'etVehicleCc' and method 'onViewClicked'");
        target.etVehicleCc = Utils.castView(view, R.id.et_vehicle_cc, "field 'etVehicleCc'", EditText.class);
        vehicleCcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_vehicle_transmission, "field 'etVehicleTransmission' and method 'onViewClicked'");
        target.etVehicleTransmission = Utils.castView(view, R.id.et_vehicle_transmission, "field 'etVehicleTransmission'", EditText.class);
        vehicleTransmissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_vehicle_year, "field 'etVehicleYear' and method 'onViewClicked'");
        target.etVehicleYear = Utils.castView(view, R.id.et_vehicle_year, "field 'etVehicleYear'", EditText.class);
        vehicleYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_vehicle_engine_number, "field 'etVehicleEngineNumber' and method 'onViewClicked'");
        target.etVehicleEngineNumber = Utils.castView(view, R.id.et_vehicle_engine_number, "field 'etVehicleEngineNumber'", EditText.class);
        vehicleEngineNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_vehicle_frame_number, "field 'etVehicleFrameNumber' and method 'onViewClicked'");
        target.etVehicleFrameNumber = Utils.castView(view, R.id.et_vehicle_frame_number, "field 'etVehicleFrameNumber'", EditText.class);
        vehicleFrameNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The save button is bound as a TextView, not a Button, so the layout may use any TextView
        // subclass for it.
        view = Utils.findRequiredView(source, R.id.savebutton, "field 'saveButton' and method 'onViewClicked'");
        target.saveButton = Utils.castView(view, R.id.savebutton, "field 'saveButton'", TextView.class);
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Fuel, color, scroll view and odometer are field-only bindings with no click handling.
        target.etVehicleFuel = Utils.findRequiredViewAsType(source, R.id.et_vehicle_fuel, "field 'etVehicleFuel'", EditText.class);
        target.etVehicleColor = Utils.findRequiredViewAsType(source, R.id.et_vehicle_color, "field 'etVehicleColor'", EditText.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.etVehicleOdometer = Utils.findRequiredViewAsType(source, R.id.et_vehicle_odometer, "field 'etVehicleOdometer'", EditText.class);
    }

    @Override
    public void unbind() {
        // Reads the field into a local so the fragment can still be reached after the field is
        // cleared on the next lines.
        PelangganFragment target = this.target;
        // A second unbind finds target already null and fails instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the view hierarchy be collected even if the
        // fragment outlives its views; the fragment must not touch these fields after unbind.
        target.tvBookingId = null;
        target.tvBookingDate = null;
        target.tvBookingPit = null;
        target.tvBookingDateAssign = null;
        target.tvBookingName = null;
        target.tvBookingPhone = null;
        target.tvBookingEmail = null;
        target.tvVehicleType = null;
        target.tvVehicleBrand = null;
        target.etVehicleSeries = null;
        target.tvBookingType = null;
        target.etVehiclePlate = null;
        target.etMarketingType = null;
        target.etVehicleCc = null;
        target.etVehicleTransmission = null;
        target.etVehicleYear = null;
        target.etVehicleEngineNumber = null;
        target.etVehicleFrameNumber = null;
        target.saveButton = null;
        target.etVehicleFuel = null;
        target.etVehicleColor = null;
        target.scrollView = null;
        target.etVehicleOdometer = null;

        // The listeners captured the constructor's target parameter, not the field, so they would
        // still call the old fragment until removed here.
        vehiclePlateView.setOnClickListener(null);
        vehiclePlateView = null;
        vehicleCcView.setOnClickListener(null);
        vehicleCcView = null;
        vehicleTransmissionView.setOnClickListener(null);
        vehicleTransmissionView = null;
        vehicleYearView.setOnClickListener(null);
        vehicleYearView = null;
        vehicleEngineNumberView.setOnClickListener(null);
        vehicleEngineNumberView = null;
        vehicleFrameNumberView.setOnClickListener(null);
        vehicleFrameNumberView = null;
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
    }
}
