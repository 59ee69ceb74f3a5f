/*
 * Connects BookFragment's recycleViewBook to its view in the inflated layout and clears the
 * reference again in unbind, which may run only once.
 */
package com.evrivik.sa.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class BookFragment_ViewBinding implements Unbinder {
  private BookFragment target;

  public BookFragment_ViewBinding(BookFragment target, View source) {
    this.target = target;

    target.recycleViewBook = Utils.findRequiredViewAsType(source, R.id.recycle_view_book, "field 'recycleViewBook'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleViewBook = null;
  }
}
