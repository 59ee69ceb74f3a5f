/*
 * Connects a subcategory row holder to its inflated layout. The constructor finds six views in the
 * given root by id and stores each one in a field of the holder, and unbind() later drops those
 * references. The binding's only state is the holder it points at, so unbind() can succeed only
 * once per binding.
 */
package com.evrivik.sa.controller.Inspection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class InspectionConfirmationSubCategoryAdapter$InspectionConfirmationSubCategoryAdapterViewHolder_ViewBinding
    implements Unbinder {
  private InspectionConfirmationSubCategoryAdapter.InspectionConfirmationSubCategoryAdapterViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or if the view found is not of the
   * requested class, so the row layout must supply all six ids with matching widget types.
   */
  public InspectionConfirmationSubCategoryAdapter$InspectionConfirmationSubCategoryAdapterViewHolder_ViewBinding(
      InspectionConfirmationSubCategoryAdapter.InspectionConfirmationSubCategoryAdapterViewHolder target,
      View source) {
    this.target = target;

    target.tvInspectionSubcategory =
        Utils.findRequiredViewAsType(source, R.id.tv_inspection_subcategory, "field 'tvInspectionSubcategory'",
            TextView.class);
    target.ivIconSubcategory =
        Utils.findRequiredViewAsType(source, R.id.iv_icon_subcategory, "field 'ivIconSubcategory'", ImageView.class);
    target.llSubcategory =
        Utils.findRequiredViewAsType(source, R.id.ll_subcategory, "field 'llSubcategory'", LinearLayout.class);
    target.tvInspectionItem =
        Utils.findRequiredViewAsType(source, R.id.tv_inspection_item, "field 'tvInspectionItem'", TextView.class);
    target.ivIconItems = Utils.findRequiredViewAsType(source, R.id.iv_icon_items, "field 'ivIconItems'", ImageView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InspectionConfirmationSubCategoryAdapter.InspectionConfirmationSubCategoryAdapterViewHolder target =
        this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the holder first and then uses the local copy to clear the holder's view
    // fields, so a second unbind() hits the null check above.
    this.target = null;

    target.tvInspectionSubcategory = null;
    target.ivIconSubcategory = null;
    target.llSubcategory = null;
    target.tvInspectionItem = null;
    target.ivIconItems = null;
    target.llItem = null;
  }
}
