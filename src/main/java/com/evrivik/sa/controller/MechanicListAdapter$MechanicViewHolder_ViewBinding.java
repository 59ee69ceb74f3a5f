/*
 * Fills the two text fields of a MechanicListAdapter.MechanicViewHolder with the number and name
 * views found in a mechanic row, and clears them in unbind. Each lookup fails if its id is missing
 * or is not a TextView.
 */
package com.evrivik.sa.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class MechanicListAdapter$MechanicViewHolder_ViewBinding implements Unbinder {
  private MechanicListAdapter.MechanicViewHolder holder;

  public MechanicListAdapter$MechanicViewHolder_ViewBinding(MechanicListAdapter.MechanicViewHolder holder,
      View source) {
    this.holder = holder;

    holder.tvMechanicNo = Utils.findRequiredViewAsType(source, R.id.tv_mechanic_no, "field 'tvMechanicNo'", TextView.class);
    holder.tvMechanicName = Utils.findRequiredViewAsType(source, R.id.tv_mechanic_name, "field 'tvMechanicName'", TextView.class);
  }

  @Override
  public void unbind() {
    MechanicListAdapter.MechanicViewHolder holder = this.holder;
    // unbind nulls the stored holder, so a second call finds null here and throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvMechanicNo = null;
    holder.tvMechanicName = null;
  }
}
