/*
 * Keeps the activity and the list view passed in by its creator, and implements the navigator
 * interface, which declares no methods, without adding any.
 */
package com.evrivik.sa.presenter.impl;

import android.app.Activity;

import com.evrivik.sa.contract.InspectionContract.InspectionListView;
import com.evrivik.sa.contract.InspectionContract.InspectionNavigator;

public class InspectionNavPresenter implements InspectionNavigator {

    private Activity activity;
    private InspectionListView listView;

    public InspectionNavPresenter(Activity activity, InspectionListView listView) {
        this.activity = activity;
        this.listView = listView;
    }
}
