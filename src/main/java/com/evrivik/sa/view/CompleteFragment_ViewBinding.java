/*
 * Binds the RecyclerView with id recycle_view_complete from a given view into the fragment's
 * recycleViewComplete field, failing if it is missing or of another type. unbind nulls that field,
 * and a second unbind throws.
 */
package com.evrivik.sa.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class CompleteFragment_ViewBinding implements Unbinder {
  private CompleteFragment target;

  public CompleteFragment_ViewBinding(CompleteFragment target, View source) {
    this.target = target;

    target.recycleViewComplete = Utils.findRequiredViewAsType(source, R.id.recycle_view_complete, "field 'recycleViewComplete'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleViewComplete = null;
  }
}
