/*
 * Binds the activity's annotated fields and its help-icon click handler to views found in a source
 * view. The constructor looks up each required view by id, casts it to the field's type, and
 * assigns it to the activity. It also connects img_toolbar to onViewClicked through a debouncing
 * click listener. unbind reverses this once, clearing the fields and the listener.
 */
package com.evrivik.sa.view.inspection;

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

public class InspectionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private InspectionDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity's field has been cleared.
   */
  private View imgToolbarView;

  public InspectionDetailActivity_ViewBinding(final InspectionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.global_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", TextView.class);
    target.tvTitleToolbarBottom = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar_bottom, "field 'tvTitleToolbarBottom'", TextView.class);
    // The untyped view is looked up first because it receives the click listener and is stored in
    // imgToolbarView as well as being cast for the field.
    view = Utils.findRequiredView(source, R.id.img_toolbar, "field 'imgToolbar' and method 'onViewClicked'");
    target.imgToolbar = Utils.castView(view, R.id.img_toolbar, "field 'imgToolbar'", ImageView.class);
    imgToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvTotalProgress = Utils.findRequiredViewAsType(source, R.id.tv_total_progress, "field 'tvTotalProgress'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InspectionDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.tvTitleToolbar = null;
    target.tvTitleToolbarBottom = null;
    target.imgToolbar = null;
    target.tvProgress = null;
    target.tvTotalProgress = null;
    target.rootView = null;

    // Detaching the listener drops its reference to the activity.
    imgToolbarView.setOnClickListener(null);
    imgToolbarView = null;
  }
}
