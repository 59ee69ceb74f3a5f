/*
 * Looks up the photo screen's views in the given root and assigns them to
 * InspectionPhotoActivity's fields. Taps on the finish button and the toolbar image both go to
 * onViewClicked() together with the tapped view, and that method tells them apart by id.
 * ButterKnife.bind(this) in the activity's onCreate() reaches this constructor, and unbind()
 * undoes every assignment and listener. Each lookup is required, so a layout without one of these
 * ids fails while binding instead of leaving a field null.
 */
package com.evrivik.sa.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class InspectionPhotoActivity_ViewBinding implements Unbinder {
  private InspectionPhotoActivity target;

  /**
   * Both clickable views are kept so unbind() can remove their listeners after the target's fields
   * have been nulled.
   */
  private View btnFinishView;

  private View imgToolbarView;

  public InspectionPhotoActivity_ViewBinding(final InspectionPhotoActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first so the same view can fill btnFinishInspection and also receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_finish_inspection, "field 'btnFinishInspection' and method 'onViewClicked'");
    target.btnFinishInspection = Utils.castView(view, R.id.btn_finish_inspection, "field 'btnFinishInspection'", TextView.class);
    btnFinishView = view;
    // Butter Knife's debouncing listener drops a repeat tap that arrives before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The tapped view is passed on because onViewClicked() switches on its id to choose
        // between finishing and the tutorial.
        target.onViewClicked(clickedView);
      }
    });
    target.rvImageInspection = Utils.findRequiredViewAsType(source, R.id.rv_image_inspection, "field 'rvImageInspection'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llInspectionPhoto = Utils.findRequiredViewAsType(source, R.id.ll_inspection_photo, "field 'llInspectionPhoto'", LinearLayout.class);
    target.rvInspectionKendaraan = Utils.findRequiredViewAsType(source, R.id.rv_inspection_kendaraan, "field 'rvInspectionKendaraan'", RecyclerView.class);
    target.rvInspectionDokumen = Utils.findRequiredViewAsType(source, R.id.rv_inspection_dokumen, "field 'rvInspectionDokumen'", RecyclerView.class);
    target.kendaraanNumber = Utils.findRequiredViewAsType(source, R.id.num_1, "field 'kendaraanNumber'", TextView.class);
    target.kendaraanCompletion = Utils.findRequiredViewAsType(source, R.id.kendaraan_completion, "field 'kendaraanCompletion'", ImageView.class);
    target.documentNumber = Utils.findRequiredViewAsType(source, R.id.num_2, "field 'documentNumber'", TextView.class);
    target.documentCompletion = Utils.findRequiredViewAsType(source, R.id.document_completion, "field 'documentCompletion'", ImageView.class);
    target.kerusakanNumber = Utils.findRequiredViewAsType(source, R.id.num_3, "field 'kerusakanNumber'", TextView.class);
    target.kerusakanCompletion = Utils.findRequiredViewAsType(source, R.id.kerusakan_completion, "field 'kerusakanCompletion'", ImageView.class);
    // The toolbar image is wired to the same handler as the finish button.
    view = Utils.findRequiredView(source, R.id.img_toolbar, "field 'imgToolbar' and method 'onViewClicked'");
    target.imgToolbar = Utils.castView(view, R.id.img_toolbar, "field 'imgToolbar'", ImageView.class);
    imgToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    InspectionPhotoActivity target = this.target;
    // A second unbind() throws here, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFinishInspection = null;
    target.rvImageInspection = null;
    target.toolbar = null;
    target.llInspectionPhoto = null;
    target.rvInspectionKendaraan = null;
    target.rvInspectionDokumen = null;
    target.kendaraanNumber = null;
    target.kendaraanCompletion = null;
    target.documentNumber = null;
    target.documentCompletion = null;
    target.kerusakanNumber = null;
    target.kerusakanCompletion = null;
    target.imgToolbar = null;

    // Removing the listeners drops the anonymous classes, which hold the activity through the
    // captured target.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    imgToolbarView.setOnClickListener(null);
    imgToolbarView = null;
  }
}
