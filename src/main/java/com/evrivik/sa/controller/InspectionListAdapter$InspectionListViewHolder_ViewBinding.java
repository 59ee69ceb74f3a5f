/*
 * Binds an InspectionListAdapter InspectionListViewHolder to its row: the constructor looks up
 * seven views by id, casting all but the divider to their declared types, and unbind nulls every
 * field so the holder keeps no view references.
 */
package com.evrivik.sa.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class InspectionListAdapter$InspectionListViewHolder_ViewBinding implements Unbinder {
  private InspectionListAdapter.InspectionListViewHolder target;

  public InspectionListAdapter$InspectionListViewHolder_ViewBinding(
      InspectionListAdapter.InspectionListViewHolder target, View source) {
    this.target = target;

    target.tvList = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tvList'", TextView.class);
    // The divider is kept as a plain View, so no type check is made for it.
    target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'ivChecked'", ImageView.class);
    // Each typed lookup throws if the layout lacks the id or the view found there has another
    // type.
    target.llInspectionItem = Utils.findRequiredViewAsType(source, R.id.ll_inspection_item, "field 'llInspectionItem'", LinearLayout.class);
    target.llParentInspectionItem = Utils.findRequiredViewAsType(source, R.id.ll_parent_inspection_item, "field 'llParentInspectionItem'", LinearLayout.class);
    target.imgInspectionList = Utils.findRequiredViewAsType(source, R.id.img_inspection_list, "field 'imgInspectionList'", ImageView.class);
    target.tvItemInfoList = Utils.findRequiredViewAsType(source, R.id.tv_item_info_list, "field 'tvItemInfoList'", TextView.class);
  }

  @Override
  public void unbind() {
    InspectionListAdapter.InspectionListViewHolder target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvList = null;
    target.dividerView = null;
    target.ivChecked = null;
    target.llInspectionItem = null;
    target.llParentInspectionItem = null;
    target.imgInspectionList = null;
    target.tvItemInfoList = null;
  }
}
