package com.evrivik.sa.dialog

import android.app.Activity
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import butterknife.ButterKnife
import com.evrivik.ui.R

object DialogHelper {

  fun hideKeyboard(activity: Activity) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    var view = activity.currentFocus
    //If no view currently has focus, create a new one, just so we can grab a window token from it
    if (view == null) {
      view = View(activity)
    }
    // A View that was just created is not attached to a window, so its token is null.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
  }

  // region dialog method


  fun showErrorDialog(mActivity: Activity,
                      retryButtonListener: RetryListener) {
    val alertDialog = AlertDialog.Builder(
        mActivity)
        .setView(mActivity.layoutInflater.inflate(R.layout.layout_error_dialog, null))
        .setCancelable(false)
        .show()
    // Looked up in the built dialog, so the inflated layout must contain all three ids.
    val imageBookingComplete = ButterKnife.findById<ImageView>(alertDialog, R.id.image_booking_complete)
    val tvBookingComplete = ButterKnife.findById<TextView>(alertDialog, R.id.tv_booking_complete)
    val retryButton = ButterKnife.findById<TextView>(alertDialog, R.id.btn_close_dialog)
    imageBookingComplete.setImageResource(R.drawable.ic_no_internet)
    tvBookingComplete.text = "Gagal terhubung jaringan,\n Silahkan coba kembali."
    retryButton.setTextColor(ContextCompat.getColor(mActivity, R.color.color_white))
    retryButton.text = mActivity.resources.getString(R.string.message_dialog_retry)
    // Retry runs before dismiss, on every tap.
    retryButton.setOnClickListener {
      retryButtonListener.onRetry()
      alertDialog.dismiss()
    }

  }

  interface RetryListener {
    fun onRetry()
  }

  // endregion dialog method
  // region radio button dialog method
  // radio button method
  fun toCharSequenceArray(radioButtonData: List<CharSequence>): Array<CharSequence> {
    return radioButtonData.toTypedArray()
  }
  // endregion radio button dialog method
}
