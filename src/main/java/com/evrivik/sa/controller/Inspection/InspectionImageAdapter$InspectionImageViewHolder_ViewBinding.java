/*
 * Binds the three views of one inspection image row to its view holder's fields. The constructor
 * looks up all the views at once, and unbind reverses that.
 */
package com.evrivik.sa.controller.Inspection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class InspectionImageAdapter$InspectionImageViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a binding that is already cleared.
   */
  private InspectionImageAdapter.InspectionImageViewHolder target;

  public InspectionImageAdapter$InspectionImageViewHolder_ViewBinding(
      InspectionImageAdapter.InspectionImageViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the row layout lacks the id or the view has another type. The quoted
    // field name appears in that error.
    target.detailCategory = Utils.findRequiredViewAsType(source, R.id.detail_category, "field 'detailCategory'", TextView.class);
    target.inspectionImage = Utils.findRequiredViewAsType(source, R.id.inspection_image, "field 'inspectionImage'", ImageView.class);
    target.removeInspectionImage = Utils.findRequiredViewAsType(source, R.id.remove_inspection_image, "field 'removeInspectionImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    InspectionImageAdapter.InspectionImageViewHolder target = this.target;
    // A second unbind throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the row's views.
    target.detailCategory = null;
    target.inspectionImage = null;
    target.removeInspectionImage = null;
  }
}
