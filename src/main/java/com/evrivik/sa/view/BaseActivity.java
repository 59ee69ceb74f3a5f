/*
 * Shows and hides a single progress dialog helper in answer to load-progress callbacks. The helper
 * is created in onCreate, so these callbacks only work after it runs. The dialog is also dismissed
 * in onDestroy so it does not stay up once the activity is destroyed.
 */
package com.evrivik.sa.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evrivik.ui.ProgressDialogHelper;
import com.evrivik.sa.network.listener.LoadListener;

public class BaseActivity extends AppCompatActivity implements LoadListener {
    ProgressDialogHelper progressHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressHelper = new ProgressDialogHelper();
    }

    @Override
    public void showProgress() {
        progressHelper.show(this, true);
    }

    @Override
    public void hideProgress() {
        progressHelper.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressHelper.dismiss();
    }
}
