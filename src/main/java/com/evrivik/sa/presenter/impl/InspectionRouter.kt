/*
 * Stores the given InspectionPresenter and Activity and declares no methods.
 */
package com.evrivik.sa.presenter.impl

import android.app.Activity

class InspectionRouter(private val presenter: InspectionPresenter, private val activity: Activity) {

}
