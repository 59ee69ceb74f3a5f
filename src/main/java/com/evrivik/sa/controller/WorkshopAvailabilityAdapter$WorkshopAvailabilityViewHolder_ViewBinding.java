/*
 * Binds the single hour text view of a workshop availability slot row to
 * WorkshopAvailabilityViewHolder.tvHour, failing if tv_hour is missing from the row. unbind nulls
 * that field and the kept holder reference, so calling it again throws IllegalStateException.
 */
package com.evrivik.sa.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class WorkshopAvailabilityAdapter$WorkshopAvailabilityViewHolder_ViewBinding implements Unbinder {
  private WorkshopAvailabilityAdapter.WorkshopAvailabilityViewHolder holder;

  public WorkshopAvailabilityAdapter$WorkshopAvailabilityViewHolder_ViewBinding(
      WorkshopAvailabilityAdapter.WorkshopAvailabilityViewHolder holder, View source) {
    this.holder = holder;

    holder.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkshopAvailabilityAdapter.WorkshopAvailabilityViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvHour = null;
  }
}
