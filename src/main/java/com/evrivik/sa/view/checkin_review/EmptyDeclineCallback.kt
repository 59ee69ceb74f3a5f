/*
 * A DeclineCallback singleton whose onDecline does nothing when the user declines.
 */
package com.evrivik.sa.view.checkin_review

import com.evrivik.ui.AppUtils

object EmptyDeclineCallback : AppUtils.DeclineCallback {
    override fun onDecline() {

    }
}
