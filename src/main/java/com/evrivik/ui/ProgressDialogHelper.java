/*
 * Shows a modal, untitled loading dialog whose indeterminate progress bar is tinted cyan, and
 * hides it later. show() stores the dialog it builds in a field that dismiss() reads, so dismiss()
 * acts on the dialog from the most recent show() call.
 */
package com.evrivik.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.widget.ProgressBar;

public class ProgressDialogHelper {
    private Dialog dialog;

    public ProgressDialogHelper() {
    }

    public void show(Activity activity, boolean isShowProgressDialog) {
        // Nothing is built when the flag is false or the activity is null or finishing, because a
        // dialog cannot be shown on a finishing activity's window.
        if (isShowProgressDialog && activity != null && !activity.isFinishing()) {
            try {
                dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.layout_progress_dialog); // dialog layout
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                // The bar must exist in the dialog layout; a null result would throw and end up in
                // the catch below.
                ProgressBar progressBar = dialog.findViewById(R.id.progress_bar); // dialog progress bar
                Drawable drawableCompat = progressBar.getIndeterminateDrawable();
                drawableCompat.setColorFilter(activity.getResources().getColor(R.color.cyan), PorterDuff.Mode.SRC_IN);
                dialog.show();
            } catch (Exception exception) {
                // A failure while building is printed, and show() returns without showing
                // anything.
                exception.printStackTrace();
            }
        }
    }

    /**
     * Does nothing if show() never built a dialog or the dialog is already hidden.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
