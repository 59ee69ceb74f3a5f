/*
 * Connects InProgressFragment's RecyclerView field to the inflated view and clears it again on
 * unbind. The constructor fails if recycle_view_progress is missing or is not a RecyclerView.
 */
package com.evrivik.sa.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class InProgressFragment_ViewBinding implements Unbinder {
    private InProgressFragment target;

    public InProgressFragment_ViewBinding(InProgressFragment target, View source) {
        this.target = target;

        target.recycleViewProgress = Utils.findRequiredViewAsType(source, R.id.recycle_view_progress, "field 'recycleViewProgress'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InProgressFragment target = this.target;
        // The stored target is nulled after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleViewProgress = null;
    }
}
