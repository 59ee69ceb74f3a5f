/*
 * Links InspectionConfirmationFragment's list and finish-button fields to views found in a given
 * root view and sends finish-button clicks to onViewClicked. The fragment gets an instance from
 * ButterKnife.bind and releases it through unbind.
 */
package com.evrivik.sa.view.inspection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class InspectionConfirmationFragment_ViewBinding implements Unbinder {
    private InspectionConfirmationFragment target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View finishInspectionView;

    /**
     * Both lookups are required, so a layout without either id makes this constructor throw.
     */
    public InspectionConfirmationFragment_ViewBinding(final InspectionConfirmationFragment target, View source) {
        this.target = target;

        View view;
        target.rvInspectionConfirmation = Utils.findRequiredViewAsType(source, R.id.rv_inspection_confirmation, "field 'rvInspectionConfirmation'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_finish_inspection, "field 'btnFinishInspection' and method 'onViewClicked'");
        target.btnFinishInspection = Utils.castView(view, R.id.btn_finish_inspection, "field 'btnFinishInspection'", TextView.class);
        finishInspectionView = view;
        // ButterKnife's debouncing listener drops rapid repeated clicks, so one tap opens a single
        // confirmation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    /**
     * A second call throws IllegalStateException, because the first call sets target to null.
     */
    @Override
    public void unbind() {
        InspectionConfirmationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvInspectionConfirmation = null;
        target.btnFinishInspection = null;

        finishInspectionView.setOnClickListener(null);
        finishInspectionView = null;
    }
}
