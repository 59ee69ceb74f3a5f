/*
 * Stand-in for TapTargetView's TapTarget (not served for the support library: 1.13.x needs
 * androidx.core): the texts and the chain options the app sets; TapTargetView
 * draws its overlay with the outer circle's colour and alpha and the texts' sizes, colours and
 * alpha; the other options have nothing to change on the plain overlay.
 */
package com.getkeepsafe.taptargetview;

import android.view.View;

public class TapTarget {
    final CharSequence title;
    final CharSequence description;

    int outerCircleColorRes;
    float outerCircleAlpha = 0.96f;
    int titleTextSize = 20;
    int titleTextColorRes;
    int descriptionTextSize = 18;
    int descriptionTextColorRes;
    float descriptionTextAlpha = 0.54f;

    private TapTarget(CharSequence title, CharSequence description) {
        this.title = title;
        this.description = description;
    }

    /**
     * The view is ignored, unlike in the library, which draws its target circle around that view.
     */
    public static TapTarget forView(View view, CharSequence title, CharSequence description) {
        return new TapTarget(title, description);
    }

    public TapTarget outerCircleColor(int color) {
        this.outerCircleColorRes = color;
        return this;
    }

    public TapTarget outerCircleAlpha(float alpha) {
        this.outerCircleAlpha = alpha;
        return this;
    }

    /**
     * Ignores its colour, as dimColor, drawShadow, cancelable, tintTarget and targetRadius ignore
     * theirs; the library applies all six.
     */
    public TapTarget targetCircleColor(int color) {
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
        return this;
    }

    public TapTarget drawShadow(boolean draw) {
        return this;
    }

    public TapTarget cancelable(boolean status) {
        return this;
    }

    public TapTarget tintTarget(boolean tint) {
        return this;
    }

    public TapTarget targetRadius(int targetRadius) {
        return this;
    }
}
