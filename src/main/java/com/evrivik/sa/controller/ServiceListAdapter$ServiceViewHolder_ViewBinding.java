/*
 * Connects the four text views of a service row (number, category, estimated time, type) to the
 * fields of a ServiceListAdapter.ServiceViewHolder and releases them again. Each lookup is
 * required, so a row layout lacking one of the ids fails at construction. unbind clears both the
 * holder's fields and its own holder reference, which makes any later unbind throw
 * IllegalStateException.
 */
package com.evrivik.sa.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class ServiceListAdapter$ServiceViewHolder_ViewBinding implements Unbinder {
  private ServiceListAdapter.ServiceViewHolder holder;

  public ServiceListAdapter$ServiceViewHolder_ViewBinding(ServiceListAdapter.ServiceViewHolder holder,
      View source) {
    this.holder = holder;

    holder.tvServiceNo = Utils.findRequiredViewAsType(source, R.id.tv_service_no, "field 'tvServiceNo'", TextView.class);
    holder.tvServiceCategory = Utils.findRequiredViewAsType(source, R.id.tv_service_category, "field 'tvServiceCategory'", TextView.class);
    holder.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    holder.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceListAdapter.ServiceViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvServiceNo = null;
    holder.tvServiceCategory = null;
    holder.tvServiceTime = null;
    holder.tvServiceType = null;
  }
}
