/*
 * Stand-in for TapTargetView (not served for the support library: 1.13.x needs androidx.core): a
 * plain translucent overlay on the activity's window showing the target's title and description;
 * a tap on it calls the listener's onTargetClick, whose default dismisses the overlay.
 */
package com.getkeepsafe.taptargetview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TapTargetView extends LinearLayout {

    public static class Listener {
        public void onTargetClick(TapTargetView view) {
            view.dismiss(true);
        }
    }

    private TapTargetView(Context context, TapTarget target, final Listener listener) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int alpha = Math.round(target.outerCircleAlpha * 255);
        int color = colorOf(target.outerCircleColorRes, Color.BLACK);
        setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));

        TextView title = new TextView(context);
        title.setText(target.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, target.titleTextSize);
        title.setTextColor(colorOf(target.titleTextColorRes, Color.WHITE));
        addView(title);

        TextView description = new TextView(context);
        description.setText(target.description);
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, target.descriptionTextSize);
        description.setTextColor(colorOf(target.descriptionTextColorRes, Color.WHITE));
        description.setAlpha(target.descriptionTextAlpha);
        addView(description);

        // Any tap on the overlay counts as a target click, while the library sends only taps
        // inside the target circle to onTargetClick.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTargetClick(TapTargetView.this);
            }
        });
    }

    private int colorOf(int colorRes, int fallback) {
        return colorRes != 0 ? ContextCompat.getColor(getContext(), colorRes) : fallback;
    }

    public static TapTargetView showFor(Activity activity, TapTarget target, Listener listener) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        TapTargetView view = new TapTargetView(activity, target, listener != null ? listener : new Listener());
        decor.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Removes the view at once and ignores tappedTarget; the library animates the dismissal and
     * reports it to onTargetDismissed.
     */
    public void dismiss(boolean tappedTarget) {
        if (getParent() != null) {
            ((ViewManager) getParent()).removeView(this);
        }
    }
}
