/*
 * Looks up the view pager, tab layout and toolbar in the activity's layout and stores them in its
 * fields; unbind nulls the same three fields.
 */
package com.evrivik.sa.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class BookingDetailActivity_ViewBinding implements Unbinder {
  private BookingDetailActivity target;

  public BookingDetailActivity_ViewBinding(BookingDetailActivity target, View source) {
    this.target = target;

    // Each lookup names its field, so a missing or wrongly typed view fails with a message
    // identifying it.
    target.bookingDetailViewPager = Utils.findRequiredViewAsType(source, R.id.booking_detail_view_pager, "field 'bookingDetailViewPager'", ViewPager.class);
    target.bookingDetailTabLayout = Utils.findRequiredViewAsType(source, R.id.booking_detail_tab_layout, "field 'bookingDetailTabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BookingDetailActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookingDetailViewPager = null;
    target.bookingDetailTabLayout = null;
    target.toolbar = null;
  }
}
