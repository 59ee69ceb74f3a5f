/*
 * Looks up the checkbox and its surrounding layout in a VhcItemAdapter item row and stores them in
 * the ViewHolder's fields, failing if either id is missing. unbind nulls both fields and the kept
 * holder, so a second unbind throws IllegalStateException.
 */
package com.evrivik.sa.controller;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class VhcItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VhcItemAdapter.ViewHolder holder;

  public VhcItemAdapter$ViewHolder_ViewBinding(VhcItemAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.vhcCheckBoxText = Utils.findRequiredViewAsType(source, R.id.vhcCheckBoxText, "field 'vhcCheckBoxText'", CheckBox.class);
    holder.llVhcCheckbox = Utils.findRequiredViewAsType(source, R.id.ll_vhc_checkbox, "field 'llVhcCheckbox'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VhcItemAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.vhcCheckBoxText = null;
    holder.llVhcCheckbox = null;
  }
}
