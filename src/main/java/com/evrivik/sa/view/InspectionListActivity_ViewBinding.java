/*
 * Binds the inspection list screen's views into the fields of InspectionListActivity and routes
 * taps on the done text to its onViewClicked(). unbind() reverses this and may run only once. Each
 * lookup is a required one, so if the layout lacks any of these ids, Butter Knife fails while
 * constructing the binding instead of leaving a field null.
 */
package com.evrivik.sa.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class InspectionListActivity_ViewBinding implements Unbinder {
  private InspectionListActivity target;

  /**
   * Kept only so unbind() can detach the click listener after the target's field has been nulled.
   */
  private View tvDoneView;

  public InspectionListActivity_ViewBinding(final InspectionListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.globalRecyclerView = Utils.findRequiredViewAsType(source, R.id.global_recycler_view, "field 'globalRecyclerView'", RecyclerView.class);
    // The done view is looked up untyped first because the same view has to fill the tvDone field
    // and also receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onViewClicked'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    tvDoneView = view;
    // Butter Knife's debouncing listener drops a repeat tap that arrives before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.llInspectionList = Utils.findRequiredViewAsType(source, R.id.ll_inspection_list, "field 'llInspectionList'", LinearLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.llInspectionItem = Utils.findRequiredViewAsType(source, R.id.ll_inspection_item, "field 'llInspectionItem'", LinearLayout.class);
    target.tvInspectionCategory = Utils.findRequiredViewAsType(source, R.id.tv_inspection_category, "field 'tvInspectionCategory'", TextView.class);
  }

  @Override
  public void unbind() {
    InspectionListActivity target = this.target;
    // A second unbind() throws here, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleToolbar = null;
    target.toolbar = null;
    target.globalRecyclerView = null;
    target.tvDone = null;
    target.llInspectionList = null;
    target.fragmentContainer = null;
    target.llInspectionItem = null;
    target.tvInspectionCategory = null;

    // Removing the listener drops the anonymous class, which holds the activity through the
    // captured target.
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
  }
}
