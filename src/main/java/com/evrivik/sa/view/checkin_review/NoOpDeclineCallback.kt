/*
 * Stateless DeclineCallback singleton; declining through it leaves everything unchanged.
 */
package com.evrivik.sa.view.checkin_review

import com.evrivik.ui.AppUtils

object NoOpDeclineCallback : AppUtils.DeclineCallback {
    override fun onDecline() {

    }
}
