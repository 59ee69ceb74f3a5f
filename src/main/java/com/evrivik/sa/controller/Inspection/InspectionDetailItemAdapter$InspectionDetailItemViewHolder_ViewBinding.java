/*
 * Wires the views of an inspection detail row holder: the constructor looks up each required view
 * by id in the source view and stores it, cast to its widget type, in the holder's fields, and
 * unbind sets those fields back to null.
 */
package com.evrivik.sa.controller.Inspection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class InspectionDetailItemAdapter$InspectionDetailItemViewHolder_ViewBinding implements Unbinder {
  private InspectionDetailItemAdapter.InspectionDetailItemViewHolder target;

  public InspectionDetailItemAdapter$InspectionDetailItemViewHolder_ViewBinding(
      InspectionDetailItemAdapter.InspectionDetailItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in source, and the quoted field name
    // appears in that error message.
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.ivFirstChoice = Utils.findRequiredViewAsType(source, R.id.iv_first_choice, "field 'ivFirstChoice'", ImageView.class);
    target.ivSecondChoice = Utils.findRequiredViewAsType(source, R.id.iv_second_choice, "field 'ivSecondChoice'", ImageView.class);
    target.ivThirdChoice = Utils.findRequiredViewAsType(source, R.id.iv_third_choice, "field 'ivThirdChoice'", ImageView.class);
    target.llThirdChoice = Utils.findRequiredViewAsType(source, R.id.ll_third_choice, "field 'llThirdChoice'", LinearLayout.class);
    target.detailIcon = Utils.findRequiredViewAsType(source, R.id.detail_icon, "field 'detailIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    InspectionDetailItemAdapter.InspectionDetailItemViewHolder target = this.target;
    // The target reference is cleared before the holder's fields, so a second unbind call fails
    // here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemTitle = null;
    target.ivFirstChoice = null;
    target.ivSecondChoice = null;
    target.ivThirdChoice = null;
    target.llThirdChoice = null;
    target.detailIcon = null;
  }
}
