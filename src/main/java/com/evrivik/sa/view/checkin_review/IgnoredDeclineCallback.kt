/*
 * Shared DeclineCallback for dialogs where declining needs no follow-up action.
 */
package com.evrivik.sa.view.checkin_review

import com.evrivik.ui.AppUtils

object IgnoredDeclineCallback : AppUtils.DeclineCallback {
    override fun onDecline() {

    }
}
