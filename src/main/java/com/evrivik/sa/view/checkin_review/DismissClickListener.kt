/*
 * Closes the given AlertDialog whenever the view it listens to is clicked.
 */
package com.evrivik.sa.view.checkin_review

import android.view.View

class DismissClickListener(private val dialog: android.support.v7.app.AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
