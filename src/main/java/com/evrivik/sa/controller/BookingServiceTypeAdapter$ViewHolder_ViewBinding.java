/*
 * Binds a BookingServiceTypeAdapter ViewHolder to its row: the constructor fills the checkbox and
 * radio group fields, and unbind clears them.
 */
package com.evrivik.sa.controller;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class BookingServiceTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookingServiceTypeAdapter.ViewHolder target;

  public BookingServiceTypeAdapter$ViewHolder_ViewBinding(BookingServiceTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view found there is of another
    // type.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_service, "field 'checkBox'", CheckBox.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_service, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    BookingServiceTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.radioGroup = null;
  }
}
