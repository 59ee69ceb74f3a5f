/*
 * Connects the view fields of a BookAdapter.BookViewHolder to the views inside one inflated card,
 * and clears them again. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's binary name and calls its constructor with the holder and its item view. unbind undoes
 * that work once, after which the holder's view fields are null.
 */
package com.evrivik.sa.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class BookAdapter$BookViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private BookAdapter.BookViewHolder target;

  public BookAdapter$BookViewHolder_ViewBinding(BookAdapter.BookViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source view tree for the id and casts the view to the given class.
    // A missing id or a wrong view type throws, with the quoted field name in the message, so the
    // card layout must contain all thirteen ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLicensePlate = Utils.findRequiredViewAsType(source, R.id.tv_license_plate, "field 'tvLicensePlate'", TextView.class);
    target.llUsingVoucher = Utils.findRequiredViewAsType(source, R.id.ll_using_voucher, "field 'llUsingVoucher'", LinearLayout.class);
    target.tvBookid = Utils.findRequiredViewAsType(source, R.id.tv_bookid, "field 'tvBookid'", TextView.class);
    target.tvPitId = Utils.findRequiredViewAsType(source, R.id.tv_pit_id, "field 'tvPitId'", TextView.class);
    target.btnCard = Utils.findRequiredViewAsType(source, R.id.btn_card, "field 'btnCard'", TextView.class);
    target.itemCard = Utils.findRequiredViewAsType(source, R.id.card_item, "field 'itemCard'", LinearLayout.class);
    target.ivNotificationIndicator = Utils.findRequiredViewAsType(source, R.id.iv_notification_indicator, "field 'ivNotificationIndicator'", ImageView.class);
    target.btnCardInspection = Utils.findRequiredViewAsType(source, R.id.btn_card_inspection, "field 'btnCardInspection'", TextView.class);
    target.btnCardCheckout = Utils.findRequiredViewAsType(source, R.id.btn_card_checkout, "field 'btnCardCheckout'", TextView.class);
    target.llSertificationButton = Utils.findRequiredViewAsType(source, R.id.ll_sertification_button, "field 'llSertificationButton'", LinearLayout.class);
    target.tvCertification = Utils.findRequiredViewAsType(source, R.id.tv_certification, "field 'tvCertification'", TextView.class);
  }

  @Override
  public void unbind() {
    BookAdapter.BookViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that a repeated call fails at the guard above
    // instead of clearing the fields a second time.
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvLicensePlate = null;
    target.llUsingVoucher = null;
    target.tvBookid = null;
    target.tvPitId = null;
    target.btnCard = null;
    target.itemCard = null;
    target.ivNotificationIndicator = null;
    target.btnCardInspection = null;
    target.btnCardCheckout = null;
    target.llSertificationButton = null;
    target.tvCertification = null;
  }
}
