/*
 * Fills the five view fields of a voice note row's view holder from its layout and nulls them on
 * unbind. All lookups happen in the constructor, so a missing view fails when the row is created,
 * not when it is first used.
 */
package com.evrivik.sa.controller.Inspection;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class InspectionVoiceAdapter$InspectionVoiceViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that is how a repeated call is detected.
   */
  private InspectionVoiceAdapter.InspectionVoiceViewHolder target;

  public InspectionVoiceAdapter$InspectionVoiceViewHolder_ViewBinding(
      InspectionVoiceAdapter.InspectionVoiceViewHolder target, View source) {
    this.target = target;

    // Each lookup checks both the id and the view class, and the quoted text names the field in
    // the error raised on a mismatch.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_inspect_voice_title, "field 'tvTitle'", TextView.class);
    target.tvLenght = Utils.findRequiredViewAsType(source, R.id.tv_inspect_voice_lenght, "field 'tvLenght'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_inspect_voice_add, "field 'ivAdd'", ImageView.class);
    target.cvView = Utils.findRequiredViewAsType(source, R.id.cv_inspect_voice_view, "field 'cvView'", CardView.class);
    target.cvVoice = Utils.findRequiredViewAsType(source, R.id.cv_inspect_voice, "field 'cvVoice'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    InspectionVoiceAdapter.InspectionVoiceViewHolder target = this.target;
    // A second unbind throws IllegalStateException, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the row's views for collection.
    target.tvTitle = null;
    target.tvLenght = null;
    target.ivAdd = null;
    target.cvView = null;
    target.cvVoice = null;
  }
}
