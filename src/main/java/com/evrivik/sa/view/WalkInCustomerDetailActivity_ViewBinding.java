/*
 * Looks up the activity's views by id inside a source view and stores them in the activity's
 * fields. It also attaches debounced click listeners that forward to the activity's onViewClicked
 * overloads. The four clickable views are kept in fields so that unbind can remove their listeners
 * and clear every field it set.
 */
package com.evrivik.sa.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class WalkInCustomerDetailActivity_ViewBinding implements Unbinder {
  private WalkInCustomerDetailActivity target;

  /**
   * These four views are kept only so that unbind can detach the click listeners set on them.
   */
  private View viewVehicle;

  private View viewService;

  private View viewSubmit;

  private View viewBookingDate;

  public WalkInCustomerDetailActivity_ViewBinding(final WalkInCustomerDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws an exception whose message names the field
    // given in the description string.
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", LinearLayout.class);
    // The lookup and the cast are separate steps so that the raw view can be kept and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.et_vehicle, "field 'etVehicle' and method 'onViewClicked'");
    target.etVehicle = Utils.castView(view, R.id.et_vehicle, "field 'etVehicle'", EditText.class);
    viewVehicle = view;
    // The debouncing listener drops a click that arrives in quick succession after another, so a
    // double tap does not open a dialog or screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etService, "field 'etService' and method 'onViewClicked'");
    target.etService = Utils.castView(view, R.id.etService, "field 'etService'", EditText.class);
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.walkin_submit_vehicle_button, "field 'walkinSubmitVehicleButton' and method 'onViewClicked'");
    target.walkinSubmitVehicleButton = Utils.castView(view, R.id.walkin_submit_vehicle_button, "field 'walkinSubmitVehicleButton'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoSchedule = Utils.findRequiredViewAsType(source, R.id.tv_no_schedule, "field 'tvNoSchedule'", TextView.class);
    target.rvHour = Utils.findRequiredViewAsType(source, R.id.rv_availability_hour, "field 'rvHour'", RecyclerView.class);
    target.etOdometer = Utils.findRequiredViewAsType(source, R.id.etOdometer, "field 'etOdometer'", EditText.class);
    target.etNotes = Utils.findRequiredViewAsType(source, R.id.etNotes, "field 'etNotes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_booking_date, "field 'etBookingDate' and method 'onViewClicked'");
    target.etBookingDate = Utils.castView(view, R.id.et_booking_date, "field 'etBookingDate'", EditText.class);
    viewBookingDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The booking date goes to the no-argument overload, not through the id switch used by the
        // other three views.
        target.onViewClicked();
      }
    });
    // The same five ids are looked up again, so the list holds the same instances as the single
    // fields.
    target.etCustomerDetail = Utils.listOf(new EditText[]{
        Utils.findRequiredViewAsType(source, R.id.et_booking_date, "field 'etCustomerDetail'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_vehicle, "field 'etCustomerDetail'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.etService, "field 'etCustomerDetail'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.etOdometer, "field 'etCustomerDetail'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.etNotes, "field 'etCustomerDetail'", EditText.class)});
  }

  @Override
  public void unbind() {
    WalkInCustomerDetailActivity target = this.target;
    // A second unbind call fails here, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before anything else is what lets a repeated unbind be detected.
    this.target = null;

    target.tvTitleToolbar = null;
    target.toolbar = null;
    target.mainContent = null;
    target.etVehicle = null;
    target.etService = null;
    target.walkinSubmitVehicleButton = null;
    target.tvNoSchedule = null;
    target.rvHour = null;
    target.etOdometer = null;
    target.etNotes = null;
    target.etBookingDate = null;
    target.etCustomerDetail = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    viewVehicle.setOnClickListener(null);
    viewVehicle = null;
    viewService.setOnClickListener(null);
    viewService = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBookingDate.setOnClickListener(null);
    viewBookingDate = null;
  }
}
