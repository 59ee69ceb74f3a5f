/*
 * Lets fragments show and hide a progress dialog through LoadListener. showProgress needs the
 * activity stored in onAttach, and onDestroy dismisses the dialog so it does not outlive the
 * fragment.
 */
package com.evrivik.sa.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.evrivik.ui.ProgressDialogHelper;
import com.evrivik.sa.network.listener.LoadListener;

/**
 * Keeps the host activity in mActivity from onAttach and owns one ProgressDialogHelper, as
 * BaseActivity does for activities.
 */
public class BaseFragment extends Fragment implements LoadListener {
    protected AppCompatActivity mActivity;
    ProgressDialogHelper progressHelper = new ProgressDialogHelper();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host is not an AppCompatActivity.
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public void showProgress() {
        // Relies on onAttach having run, because mActivity is null before then.
        progressHelper.show(mActivity, true);
    }

    @Override
    public void hideProgress() {
        progressHelper.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        progressHelper.dismiss();
    }
}
