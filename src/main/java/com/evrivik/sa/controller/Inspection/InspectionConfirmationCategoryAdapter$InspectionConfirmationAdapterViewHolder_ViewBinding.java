/*
 * Connects an InspectionConfirmationAdapterViewHolder to the views in its row layout. The
 * constructor looks up the category title, the maximize and minimize icons and the nested
 * subcategory list by id in the source view and stores them in the holder's fields. unbind clears
 * those fields again and works only once per binding.
 */
package com.evrivik.sa.controller.Inspection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivik.ui.R;
import com.evrivik.sa.controller.Inspection.InspectionConfirmationCategoryAdapter.InspectionConfirmationAdapterViewHolder;

public class InspectionConfirmationCategoryAdapter$InspectionConfirmationAdapterViewHolder_ViewBinding implements Unbinder {
    private InspectionConfirmationAdapterViewHolder target;

    public InspectionConfirmationCategoryAdapter$InspectionConfirmationAdapterViewHolder_ViewBinding(InspectionConfirmationAdapterViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the layout or the view has a
        // different type, and the quoted field name goes into that error.
        target.tvInspectionCategory = Utils.findRequiredViewAsType(source, R.id.tv_inspection_category, "field 'tvInspectionCategory'", TextView.class);
        target.maximize = Utils.findRequiredViewAsType(source, R.id.maximize, "field 'maximize'", ImageView.class);
        target.minimize = Utils.findRequiredViewAsType(source, R.id.minimize, "field 'minimize'", ImageView.class);
        target.rvSubcategory = Utils.findRequiredViewAsType(source, R.id.rv_subcategory, "field 'rvSubcategory'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InspectionConfirmationAdapterViewHolder target = this.target;
        // A second unbind call throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInspectionCategory = null;
        target.maximize = null;
        target.minimize = null;
        target.rvSubcategory = null;
    }
}
