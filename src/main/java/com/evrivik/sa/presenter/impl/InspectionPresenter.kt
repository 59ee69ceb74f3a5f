/*
 * Holds a view callback and builds an InspectionRouter from this presenter and the passed
 * activity.
 */
package com.evrivik.sa.presenter.impl

import android.app.Activity
import com.evrivik.sa.contract.Contract

class InspectionPresenter(private val view: Contract.Callback, activity: Activity) {
    private val router =  InspectionRouter(this, activity)
    private var activity: Activity = Activity()
}
