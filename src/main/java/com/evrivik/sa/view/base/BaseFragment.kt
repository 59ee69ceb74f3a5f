package com.evrivik.sa.view.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import com.evrivik.sa.network.listener.LoadListener
import com.evrivik.ui.ProgressDialogHelper

/**
 * The fragments' BaseActivity: owns one ProgressDialogHelper, shown by onFailure and dismissed by
 * onLoad. mActivity is the host activity, set in onCreate; a subclass may set it earlier.
 */
open class BaseFragment : Fragment(), LoadListener {
    lateinit var mActivity: AppCompatActivity
    private val progressHelper = ProgressDialogHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as AppCompatActivity
    }

    override fun onFailure() {
        progressHelper.show(mActivity, true)
    }

    override fun onLoad() {
        progressHelper.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a dialog from outliving the fragment.
        progressHelper.dismiss()
    }
}
