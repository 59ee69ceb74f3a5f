/*
 * Stand-in for TapTargetView's TapTarget (not served for the support library: 1.13.x needs
 * androidx.core): the target view, its texts and the chain options the app sets; TapTargetView
 * uses the colours, sizes and alpha values to draw its overlay, the rest are only kept.
 */
package com.getkeepsafe.taptargetview;

import android.view.View;

public class TapTarget {
    final View view;
    final CharSequence title;
    final CharSequence description;

    int outerCircleColorRes;
    float outerCircleAlpha = 0.96f;
    int targetCircleColorRes;
    int titleTextSize = 20;
    int titleTextColorRes;
    int descriptionTextSize = 18;
    int descriptionTextColorRes;
    float descriptionTextAlpha = 0.54f;
    int dimColorRes;
    boolean drawShadow;
    boolean cancelable = true;
    boolean tintTarget = true;
    int targetRadius = 44;

    private TapTarget(View view, CharSequence title, CharSequence description) {
        this.view = view;
        this.title = title;
        this.description = description;
    }

    public static TapTarget forView(View view, CharSequence title, CharSequence description) {
        return new TapTarget(view, title, description);
    }

    public TapTarget outerCircleColor(int color) {
        this.outerCircleColorRes = color;
        return this;
    }

    public TapTarget outerCircleAlpha(float alpha) {
        this.outerCircleAlpha = alpha;
        return this;
    }

    public TapTarget targetCircleColor(int color) {
        this.targetCircleColorRes = color;
        return this;
    }

    public TapTarget titleTextSize(int sp) {
        this.titleTextSize = sp;
        return this;
    }

    public TapTarget titleTextColor(int color) {
        this.titleTextColorRes = color;
        return this;
    }

    public TapTarget descriptionTextSize(int sp) {
        this.descriptionTextSize = sp;
        return this;
    }

    public TapTarget descriptionTextColor(int color) {
        this.descriptionTextColorRes = color;
        return this;
    }

    public TapTarget descriptionTextAlpha(float alpha) {
        this.descriptionTextAlpha = alpha;
        return this;
    }

    public TapTarget dimColor(int color) {
        this.dimColorRes = color;
        return this;
    }

    public TapTarget drawShadow(boolean draw) {
        this.drawShadow = draw;
        return this;
    }

    public TapTarget cancelable(boolean status) {
        this.cancelable = status;
        return this;
    }

    public TapTarget tintTarget(boolean tint) {
        this.tintTarget = tint;
        return this;
    }

    public TapTarget targetRadius(int targetRadius) {
        this.targetRadius = targetRadius;
        return this;
    }
}
