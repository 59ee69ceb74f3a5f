/*
 * Wires a BookingServiceCategoryAdapter ViewHolder to its row views: the constructor fills the
 * holder's title text and nested list fields from the row, and unbind clears them again.
 */
package com.evrivik.sa.controller;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class BookingServiceCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookingServiceCategoryAdapter.ViewHolder target;

  public BookingServiceCategoryAdapter$ViewHolder_ViewBinding(BookingServiceCategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.serviceTitle = Utils.findRequiredViewAsType(source, R.id.service_title_tv, "field 'serviceTitle'", TextView.class);
    target.rvChoiceService = Utils.findRequiredViewAsType(source, R.id.rv_choice_service, "field 'rvChoiceService'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookingServiceCategoryAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once; a second unbind call throws, because the first one set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceTitle = null;
    target.rvChoiceService = null;
  }
}
