/*
 * Binds the eight view fields of WalkInCustomerActivity by id from a source view, casting each one
 * to its declared type, and nulls them all again in unbind. No listeners are registered here, so
 * unbind has only fields to clear. Utils fails the constructor if any of the eight ids is missing
 * or has the wrong type, and the description string names the field in that error. Binding must
 * happen before the activity touches any of these fields. After unbind, every field is null, and a
 * second unbind throws.
 */
package com.evrivik.sa.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class WalkInCustomerActivity_ViewBinding implements Unbinder {
    private WalkInCustomerActivity target;

    public WalkInCustomerActivity_ViewBinding(WalkInCustomerActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", LinearLayout.class);
        target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", TextView.class);
        target.recycleViewCustomer = Utils.findRequiredViewAsType(source, R.id.recycle_view_customer, "field 'recycleViewCustomer'", RecyclerView.class);
        target.tvEmoticon = Utils.findRequiredViewAsType(source, R.id.tv_emoticon, "field 'tvEmoticon'", TextView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    }

    @Override
    public void unbind() {
        WalkInCustomerActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the guard above catches any repeated call.
        this.target = null;

        target.toolbar = null;
        target.mainContent = null;
        target.tvTitleToolbar = null;
        target.recycleViewCustomer = null;
        target.tvEmoticon = null;
        target.tvEmpty = null;
        target.layoutEmpty = null;
        target.ivSearch = null;
    }
}
