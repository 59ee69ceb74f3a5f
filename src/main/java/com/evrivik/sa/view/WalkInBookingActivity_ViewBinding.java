/*
 * Connects WalkInBookingActivity's annotated fields to views found under a source view, and sends
 * submit-button clicks to submitUserData. The constructor looks up each id and casts the view to
 * the field's type. Utils fails the lookup when a required view is absent or of the wrong type,
 * and the description string names the field in that error. unbind reverses the work: it nulls
 * every field, detaches the click listener, and refuses a second call.
 */
package com.evrivik.sa.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class WalkInBookingActivity_ViewBinding implements Unbinder {
    private WalkInBookingActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View submitView;

    public WalkInBookingActivity_ViewBinding(final WalkInBookingActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etWalkinUsername = Utils.findRequiredViewAsType(source, R.id.et_walkin_username, "field 'etWalkinUsername'", EditText.class);
        target.etWalkinAddress = Utils.findRequiredViewAsType(source, R.id.et_walkin_address, "field 'etWalkinAddress'", EditText.class);
        target.etWalkinEmail = Utils.findRequiredViewAsType(source, R.id.et_walkin_email, "field 'etWalkinEmail'", EditText.class);
        target.etWalkinPhone = Utils.findRequiredViewAsType(source, R.id.et_walkin_phone, "field 'etWalkinPhone'", EditText.class);
        target.etWalkinKtp = Utils.findRequiredViewAsType(source, R.id.et_walkin_ktp, "field 'etWalkinKtp'", EditText.class);
        target.etWalkinPostalCode = Utils.findRequiredViewAsType(source, R.id.et_walkin_postalcode, "field 'etWalkinPostalCode'", EditText.class);
        // The view is fetched once and used twice, as the field value and as the click source.
        // That is why the description names both the field and the method.
        view = Utils.findRequiredView(source, R.id.submit_walkin_user_button, "field 'submitWalkinUserButton' and method 'submitUserData'");
        target.submitWalkinUserButton = Utils.castView(view, R.id.submit_walkin_user_button, "field 'submitWalkinUserButton'", TextView.class);
        submitView = view;
        // DebouncingOnClickListener ignores further clicks that arrive before it re-arms, so a
        // quick double tap reaches submitUserData only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitUserData();
            }
        });
    }

    @Override
    public void unbind() {
        WalkInBookingActivity target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etWalkinUsername = null;
        target.etWalkinAddress = null;
        target.etWalkinEmail = null;
        target.etWalkinPhone = null;
        target.etWalkinKtp = null;
        target.etWalkinPostalCode = null;
        target.submitWalkinUserButton = null;

        // Detaching the listener drops the anonymous class's reference to the activity held by the
        // view.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
