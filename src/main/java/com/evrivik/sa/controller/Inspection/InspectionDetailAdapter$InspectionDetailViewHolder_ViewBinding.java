/*
 * Connects one inspection detail row holder to its layout. The constructor finds twenty-five views
 * in the given root by id and stores each in a field of the holder, and unbind() sets every one of
 * those fields back to null. The binding keeps only the holder reference and clears it on
 * unbind(), so each binding can be unbound once. After that, the holder's view fields are null.
 */
package com.evrivik.sa.controller.Inspection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class InspectionDetailAdapter$InspectionDetailViewHolder_ViewBinding
    implements Unbinder {
  private InspectionDetailAdapter.InspectionDetailViewHolder target;

  /**
   * Every lookup except headerLine checks the view's class as well as its presence, and any
   * failure throws. The single row layout must therefore contain every one of these ids with a
   * matching widget type.
   */
  public InspectionDetailAdapter$InspectionDetailViewHolder_ViewBinding(
      InspectionDetailAdapter.InspectionDetailViewHolder target, View source) {
    this.target = target;

    target.tvTitleSubcategory =
        Utils.findRequiredViewAsType(source, R.id.tv_title_subcategory, "field 'tvTitleSubcategory'", TextView.class);
    target.llHeaderItem = Utils.findRequiredViewAsType(source, R.id.ll_header_item, "field 'llHeaderItem'", LinearLayout.class);
    // headerLine is taken as a plain View, so any widget type is accepted at this id.
    target.headerLine = Utils.findRequiredView(source, R.id.header_line, "field 'headerLine'");
    target.detailIcon = Utils.findRequiredViewAsType(source, R.id.detail_icon, "field 'detailIcon'", ImageView.class);
    target.llHeaderTitle = Utils.findRequiredViewAsType(source, R.id.ll_header_title, "field 'llHeaderTitle'", LinearLayout.class);
    // tvSubcategoryNumber comes from the id num_1, whose name does not follow the field name, so
    // renaming either side must keep this pairing.
    target.tvSubcategoryNumber = Utils.findRequiredViewAsType(source, R.id.num_1, "field 'tvSubcategoryNumber'", TextView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    // The first two choices bind only their ImageView, while choices three to six also bind a
    // separate LinearLayout each.
    target.ivFirstChoice =
        Utils.findRequiredViewAsType(source, R.id.iv_first_choice, "field 'ivFirstChoice'", ImageView.class);
    target.ivSecondChoice =
        Utils.findRequiredViewAsType(source, R.id.iv_second_choice, "field 'ivSecondChoice'", ImageView.class);
    target.ivThirdChoice =
        Utils.findRequiredViewAsType(source, R.id.iv_third_choice, "field 'ivThirdChoice'", ImageView.class);
    target.llThirdChoice =
        Utils.findRequiredViewAsType(source, R.id.ll_third_choice, "field 'llThirdChoice'", LinearLayout.class);
    target.ivFourthChoice =
        Utils.findRequiredViewAsType(source, R.id.iv_fourth_choice, "field 'ivFourthChoice'", ImageView.class);
    target.llFourthChoice =
        Utils.findRequiredViewAsType(source, R.id.ll_fourth_choice, "field 'llFourthChoice'", LinearLayout.class);
    target.ivFifthChoice =
        Utils.findRequiredViewAsType(source, R.id.iv_fifth_choice, "field 'ivFifthChoice'", ImageView.class);
    target.llFifthChoice =
        Utils.findRequiredViewAsType(source, R.id.ll_fifth_choice, "field 'llFifthChoice'", LinearLayout.class);
    target.ivSixthChoice =
        Utils.findRequiredViewAsType(source, R.id.iv_sixth_choice, "field 'ivSixthChoice'", ImageView.class);
    target.llSixthChoice =
        Utils.findRequiredViewAsType(source, R.id.ll_sixth_choice, "field 'llSixthChoice'", LinearLayout.class);
    // The notes, expiry-date and checkbox groups each bind a LinearLayout alongside their input or
    // text widgets.
    target.llItemNotes = Utils.findRequiredViewAsType(source, R.id.ll_item_notes, "field 'llItemNotes'", LinearLayout.class);
    target.etInspectionItemNotes =
        Utils.findRequiredViewAsType(source, R.id.et_inspection_item_notes, "field 'etInspectionItemNotes'", EditText.class);
    target.btnInspectionItemNotes =
        Utils.findRequiredViewAsType(source, R.id.btn_inspection_item_notes, "field 'btnInspectionItemNotes'", TextView.class);
    target.llExpiryDate = Utils.findRequiredViewAsType(source, R.id.ll_expiry_date, "field 'llExpiryDate'", LinearLayout.class);
    target.llExpiryDateButton =
        Utils.findRequiredViewAsType(source, R.id.ll_expiry_date_button, "field 'llExpiryDateButton'", LinearLayout.class);
    target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tvExpiryDate'", TextView.class);
    target.llCheckBox = Utils.findRequiredViewAsType(source, R.id.ll_checkbox, "field 'llCheckBox'", LinearLayout.class);
    // The view at cb_inspection must be a CheckBox, or the type check throws while the row is
    // being bound.
    target.cbInspection = Utils.findRequiredViewAsType(source, R.id.cb_inspection, "field 'cbInspection'", CheckBox.class);
  }

  @Override
  public void unbind() {
    InspectionDetailAdapter.InspectionDetailViewHolder target = this.target;
    // Unbinding twice throws here, since the first call cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The cleared fields match the constructor's twenty-five assignments one for one, so any field
    // bound above must also be nulled here to drop the row's views from the holder.
    target.tvTitleSubcategory = null;
    target.llHeaderItem = null;
    target.headerLine = null;
    target.detailIcon = null;
    target.llHeaderTitle = null;
    target.tvSubcategoryNumber = null;
    target.tvItemTitle = null;
    target.ivFirstChoice = null;
    target.ivSecondChoice = null;
    target.ivThirdChoice = null;
    target.llThirdChoice = null;
    target.ivFourthChoice = null;
    target.llFourthChoice = null;
    target.ivFifthChoice = null;
    target.llFifthChoice = null;
    target.ivSixthChoice = null;
    target.llSixthChoice = null;
    target.llItemNotes = null;
    target.etInspectionItemNotes = null;
    target.btnInspectionItemNotes = null;
    target.llExpiryDate = null;
    target.llExpiryDateButton = null;
    target.tvExpiryDate = null;
    target.llCheckBox = null;
    target.cbInspection = null;
  }
}
