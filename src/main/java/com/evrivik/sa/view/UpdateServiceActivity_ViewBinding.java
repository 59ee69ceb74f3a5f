/*
 * Links the activity's annotated view fields to views under a root view, routes clicks on the save
 * button to onViewClicked, and undoes all of this in unbind.
 */
package com.evrivik.sa.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class UpdateServiceActivity_ViewBinding implements Unbinder {
  private UpdateServiceActivity target;

  private View btnSaveView;

  /**
   * Each required lookup fails with an exception naming the field when its id is missing from the
   * layout.
   */
  public UpdateServiceActivity_ViewBinding(final UpdateServiceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.globalRecyclerView = Utils.findRequiredViewAsType(source, R.id.global_recycler_view, "field 'globalRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    // The debouncing listener ignores a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.activityBookingServiceCategoryType = Utils.findRequiredViewAsType(source, R.id.activity_booking_service_category_type, "field 'activityBookingServiceCategoryType'", LinearLayout.class);
  }

  /**
   * Clears the fields and the click listener so the views can be released. A second call throws,
   * because target is already null.
   */
  @Override
  public void unbind() {
    UpdateServiceActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitleToolbar = null;
    target.toolbar = null;
    target.globalRecyclerView = null;
    target.btnSave = null;
    target.activityBookingServiceCategoryType = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
