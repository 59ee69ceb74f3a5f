/*
 * Connects the inspection detail footer holder to its layout. The constructor finds eight views in
 * the given root by id and stores them in the holder's fields, and unbind() nulls them again,
 * which can happen only once per binding.
 */
package com.evrivik.sa.controller.Inspection;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class InspectionDetailAdapter$InspectionDetailFooterViewHolder_ViewBinding
    implements Unbinder {
  private InspectionDetailAdapter.InspectionDetailFooterViewHolder target;

  public InspectionDetailAdapter$InspectionDetailFooterViewHolder_ViewBinding(
      InspectionDetailAdapter.InspectionDetailFooterViewHolder target, View source) {
    this.target = target;

    // The field llPrevDone is filled from the id ll_button rather than an id named after the
    // field, so any layout change must keep that id.
    target.llPrevDone = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llPrevDone'", LinearLayout.class);
    target.btnPrevInspection =
        Utils.findRequiredViewAsType(source, R.id.btn_prev_inspection, "field 'btnPrevInspection'", TextView.class);
    target.btnNextInspection =
        Utils.findRequiredViewAsType(source, R.id.btn_next_inspection, "field 'btnNextInspection'", TextView.class);
    target.btnDoneInspection =
        Utils.findRequiredViewAsType(source, R.id.btn_done_inspection, "field 'btnDoneInspection'", TextView.class);
    target.llInspectionNotes =
        Utils.findRequiredViewAsType(source, R.id.ll_inspection_notes, "field 'llInspectionNotes'",
            LinearLayout.class);
    target.etInspectionNotes =
        Utils.findRequiredViewAsType(source, R.id.et_inspection_notes, "field 'etInspectionNotes'", EditText.class);
    // The two separators are fetched as plain View with no class check, so any widget type passes
    // for these ids. The other six lookups throw on a missing id or a wrong class.
    target.viewSeparator1 = Utils.findRequiredView(source, R.id.view_separator1, "field 'viewSeparator1'");
    target.viewSeparator2 = Utils.findRequiredView(source, R.id.view_separator2, "field 'viewSeparator2'");
  }

  @Override
  public void unbind() {
    InspectionDetailAdapter.InspectionDetailFooterViewHolder target = this.target;
    // A second unbind() lands here because the reference below was already cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPrevDone = null;
    target.btnPrevInspection = null;
    target.btnNextInspection = null;
    target.btnDoneInspection = null;
    target.llInspectionNotes = null;
    target.etInspectionNotes = null;
    target.viewSeparator1 = null;
    target.viewSeparator2 = null;
  }
}
