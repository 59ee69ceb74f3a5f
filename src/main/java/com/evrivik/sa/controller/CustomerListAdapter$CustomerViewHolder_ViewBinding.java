/*
 * Binds a CustomerListAdapter CustomerViewHolder to its card: the constructor fills the five text
 * fields from the view, and unbind sets them back to null.
 */
package com.evrivik.sa.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class CustomerListAdapter$CustomerViewHolder_ViewBinding implements Unbinder {
  private CustomerListAdapter.CustomerViewHolder target;

  public CustomerListAdapter$CustomerViewHolder_ViewBinding(CustomerListAdapter.CustomerViewHolder target,
      View source) {
    // Each lookup throws if the card layout lacks that id or holds a view of another type there.
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvKtp = Utils.findRequiredViewAsType(source, R.id.tv_ktp, "field 'tvKtp'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerListAdapter.CustomerViewHolder target = this.target;
    // A second unbind call throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvKtp = null;
    target.tvAddress = null;
  }
}
