/*
 * Wires the three text views of a promo row (number, title, source) into a
 * PromoListAdapter.PromoViewHolder and clears them again. The constructor fails if any of the
 * three ids is missing from the row view. unbind nulls the holder's fields and this binding's
 * reference, so a second call throws.
 */
package com.evrivik.sa.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class PromoListAdapter$PromoViewHolder_ViewBinding implements Unbinder {
  private PromoListAdapter.PromoViewHolder holder;

  public PromoListAdapter$PromoViewHolder_ViewBinding(PromoListAdapter.PromoViewHolder holder, View source) {
    this.holder = holder;

    holder.tvPromoNo = Utils.findRequiredViewAsType(source, R.id.tv_promo_no, "field 'tvPromoNo'", TextView.class);
    holder.tvPromoName = Utils.findRequiredViewAsType(source, R.id.tv_promo_name, "field 'tvPromoName'", TextView.class);
    holder.tvPromoSource = Utils.findRequiredViewAsType(source, R.id.tv_promo_source, "field 'tvPromoSource'", TextView.class);
  }

  @Override
  public void unbind() {
    PromoListAdapter.PromoViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvPromoNo = null;
    holder.tvPromoName = null;
    holder.tvPromoSource = null;
  }
}
