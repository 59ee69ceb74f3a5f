/*
 * Shows a list of vehicle bookings as cards in a RecyclerView and turns taps into callbacks or a
 * detail screen. onBindViewHolder fills a card from the VehicleBooking at its position. It picks
 * the action button's text, colour and enabled state from the booking's status, whether its date
 * is today, its Vhc flag and its certification flag. Taps on the card, inspection or checkout
 * buttons go to the OnItemClickListener passed in. A tap elsewhere on the card is handled by the
 * holder itself, which stores access flags in AppPreferences and starts BookingDetailActivity.
 */
package com.evrivik.sa.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrivik.ui.AnalyticsHelper;
import com.evrivik.ui.Constants;
import com.evrivik.ui.DateFormatter;
import com.evrivik.ui.PitCodeFormatter;
import com.evrivik.ui.R;
import com.evrivik.sa.callback.OnItemClickListener;
import com.evrivik.sa.dialog.AppPreferences;
import com.evrivik.sa.model.VehicleBooking;
import com.evrivik.sa.view.BookingDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder> {
    /**
     * This is the caller's list instance, not a copy: the constructor replaces the empty
     * initializer. Changes the caller makes show on the next bind, and the same instance is handed
     * to every holder.
     */
    List<VehicleBooking> bookings = new ArrayList<>();
    Context context;
    /**
     * certified, currentDate, bookingDate, bookingType and certificationDone are overwritten on
     * every onBindViewHolder call. They describe only the most recently bound row, not per-row
     * state.
     */
    boolean certified;
    OnItemClickListener listener;
    String currentDate;
    String bookingDate;
    String bookingType;
    boolean certificationDone;

    public BookAdapter(List<VehicleBooking> bookings, Context context ,  OnItemClickListener listener) {
        this.bookings = bookings;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; parent is still
        // passed so the layout's params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_layout_book, parent, false);
        // The cast requires the list given to the constructor to be an ArrayList; otherwise
        // creating the first holder throws ClassCastException.
        return new BookViewHolder(view, context, (ArrayList<VehicleBooking>) bookings);
    }
    @Override
    public void onBindViewHolder(BookViewHolder holder, final int position) {

        // Holders are reused across positions, so views are set on every bind. Any view a branch
        // below leaves alone keeps what the previous booking bound to this holder gave it.
        VehicleBooking booking = bookings.get(position);
        holder.tvName.setText(booking.getName());
        holder.tvLicensePlate.setText(booking.getLicensePlate());
        holder.tvBookid.setText("#" + booking.getBookingId());
        // Only the exact value 1 shows the voucher strip; 0 or any other value hides it.
        if (booking.getIsUsingVoucher() == 1){
            holder.llUsingVoucher.setVisibility(View.VISIBLE);
        }else
        {
            holder.llUsingVoucher.setVisibility(View.GONE);
        }

        bookingType = booking.getBookingType();

        // equals is called on bookingType, so it must be non-null. Each of the three known types
        // joins the formatted pit code and a localized type label with " - ". Any other type
        // leaves tvPitId unchanged.
        if(bookingType.equals("ONSITE")){

            holder.tvPitId.setText(PitCodeFormatter.format(booking.getWspDesc())+" - "+this.context.getResources().getString(R.string.booking_type_onsite));

        }else if(bookingType.equals("WALKIN")){

            holder.tvPitId.setText(PitCodeFormatter.format(booking.getWspDesc())+" - "+this.context.getResources().getString(R.string.booking_type_walkin));

        }else if(bookingType.equals("SUMO")){

            holder.tvPitId.setText(PitCodeFormatter.format(booking.getWspDesc())+" - "+this.context.getResources().getString(R.string.booking_type_sumo));

        }


        holder.tvTime.setText(booking.getStartSlotLabel());

        // The certification label follows the booking's flag, whatever the status or date.
        holder.showCertification(position, booking.getIsCertification());

        // "Today" is plain string equality between DateFormatter's current date and the booking's
        // WSP date, so both must use the same format. A booking on any other day takes the
        // greyed-out branch further down.
        currentDate = DateFormatter.getCurrentDate();
        bookingDate = booking.getWspDate();

        certified = bookings.get(position).getIsCertification();
        certificationDone = bookings.get(position).getIsCertificationDone();

        // Only a certified WORK booking swaps the card button for the certification pair below.
        holder.btnCard.setVisibility(View.VISIBLE);
        holder.llSertificationButton.setVisibility(View.GONE);
		// Today: BOOK with Vhc false shows a disabled card_wo button, and BOOK with Vhc true
		// enables check-in. WORK enables checkout, or both certification buttons when certified.
		// DONE shows a disabled complete button.
		if (currentDate.equals(bookingDate)){
            // getVhc() must be non-null because equals is called on it. This Vhc-false test has to
            // come before the plain BOOK test, or every BOOK booking would get the enabled
            // check-in button.
            if (bookings.get(position).getStatus().equals("BOOK") && bookings.get(position).getVhc().equals(false)){
                holder.btnCard.setText(context.getResources().getString(R.string.card_wo));
                holder.btnCard.setTextColor(context.getResources().getColor(R.color.navy_blue));
                // View.setBackground(Drawable) exists only from API 16 (JELLY_BEAN), so older
                // devices get a flat colour instead of the selector drawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    holder.btnCard.setBackground(context.getResources().getDrawable(R.drawable.periksawo_button_selector));
                }else{
                    holder.btnCard.setBackgroundColor(context.getResources().getColor(R.color.card_grey));
                }
                holder.btnCard.setEnabled(false);
            } else if (bookings.get(position).getStatus().equals("BOOK")) {
                holder.btnCard.setText(context.getResources().getString(R.string.card_check_in));
                holder.btnCard.setTextColor(context.getResources().getColor(R.color.navy_blue));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.btnCard.setBackground(context.getResources().getDrawable(R.drawable.checkin_button_selector));
                } else {
                    holder.btnCard.setBackgroundColor(context.getResources().getColor(R.color.card_check_in));
                }
                holder.btnCard.setEnabled(true);
            }

            else if (bookings.get(position).getStatus().equals("WORK")) {

				if (certified ){
                    holder.btnCard.setVisibility(View.GONE);
                    holder.llSertificationButton.setVisibility(View.VISIBLE);
                    holder.btnCardInspection.setTextColor(context.getResources().getColor(R.color.navy_blue));
                    holder.btnCardCheckout.setTextColor(context.getResources().getColor(R.color.navy_blue));
                    holder.btnCardInspection.setEnabled(true);
                    holder.btnCardCheckout.setEnabled(true);

                } else {
                    holder.btnCard.setVisibility(View.VISIBLE);
                    holder.llSertificationButton.setVisibility(View.GONE);
                    holder.btnCard.setText(context.getResources().getString(R.string.card_check_out));
                    holder.btnCard.setTextColor(context.getResources().getColor(R.color.navy_blue));
                    holder.btnCard.setEnabled(true);
                }
                Log.i("constantPositionBook", "" + Constants.unselected);
                // Show the indicator once for the flagged position, then clear the flag
                if (Constants.unselected == position){
                    holder.ivNotificationIndicator.setVisibility(View.VISIBLE);
                    // Resetting the shared static to -1 means any later rebind of the same row,
                    // for example after scrolling away and back, hides the indicator. The
                    // indicator is only evaluated for today's WORK bookings.
                    Constants.unselected = -1;
                }else{
                    holder.ivNotificationIndicator.setVisibility(View.GONE);
                }
            } else if (bookings.get(position).getStatus().equals("DONE")) {
                holder.btnCard.setText(context.getResources().getString(R.string.card_complete));
                holder.btnCard.setTextColor(context.getResources().getColor(R.color.navy_blue));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.btnCard.setBackground(context.getResources().getDrawable(R.drawable.complete_button_selector));
                } else {
                    holder.btnCard.setBackgroundColor(context.getResources().getColor(R.color.card_complete));
                }
                holder.btnCard.setEnabled(false);
            }
        }else{
            // Not today: the same status cases as above, but every button gets the card_grey
            // background and is disabled. Only the card body stays tappable.
            if (bookings.get(position).getStatus().equals("BOOK") && bookings.get(position).getVhc().equals(false)){
                holder.btnCard.setText(context.getResources().getString(R.string.card_wo));
                holder.btnCard.setBackgroundColor(context.getResources().getColor(R.color.card_grey));
                holder.btnCard.setTextColor(context.getResources().getColor(R.color.navy_blue));
                holder.btnCard.setEnabled(false);
            } else if (bookings.get(position).getStatus().equals("BOOK")) {
                holder.btnCard.setText(context.getResources().getString(R.string.card_check_in));
                holder.btnCard.setBackgroundColor(context.getResources().getColor(R.color.card_grey));
                holder.btnCard.setTextColor(context.getResources().getColor(R.color.navy_blue));
                holder.btnCard.setEnabled(false);
            } else if (bookings.get(position).getStatus().equals("WORK")) {

                // A certified WORK booking on another day still swaps in the certification pair,
                // but both of its buttons are disabled.
                if (certified){
                    holder.btnCard.setVisibility(View.GONE);
                    holder.llSertificationButton.setVisibility(View.VISIBLE);
                    holder.btnCardInspection.setTextColor(context.getResources().getColor(R.color.navy_blue));
                    holder.btnCardInspection.setBackgroundColor(context.getResources().getColor(R.color.card_grey));
                    holder.btnCardCheckout.setTextColor(context.getResources().getColor(R.color.navy_blue));
                    holder.btnCardCheckout.setBackgroundColor(context.getResources().getColor(R.color.card_grey));
                    holder.btnCardInspection.setEnabled(false);
                    holder.btnCardCheckout.setEnabled(false);
                } else {
                    holder.btnCard.setVisibility(View.VISIBLE);
                    holder.llSertificationButton.setVisibility(View.GONE);
                    holder.btnCard.setText(context.getResources().getString(R.string.card_check_out));
                    holder.btnCard.setBackgroundColor(context.getResources().getColor(R.color.card_grey));
                    holder.btnCard.setTextColor(context.getResources().getColor(R.color.navy_blue));
                    holder.btnCard.setEnabled(false);
                }

            } else if (bookings.get(position).getStatus().equals("DONE")) {
                holder.btnCard.setText(context.getResources().getString(R.string.card_complete));
                holder.btnCard.setBackgroundColor(context.getResources().getColor(R.color.card_grey));
                holder.btnCard.setTextColor(context.getResources().getColor(R.color.navy_blue));
                holder.btnCard.setEnabled(false);
            }
        }

        // Status is read once at bind time and captured by the listener below. A status change in
        // the list only takes effect after the row is bound again.
        final String status = bookings.get(position).getStatus();

        // Each bind replaces the previous listener, so a reused holder never fires for its old
        // booking. BOOK, WORK and DONE all forward the same view, position and booking to the
        // listener. Any other status is ignored, and a disabled button gets no clicks at all.
        holder.btnCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("Card Button :"," Clicked");
                if (status.equals("BOOK")){
                    Log.i("recyclerViewOnclick", "BOOK Clicked");
                    listener.onItemClick(view, position,booking);
                }
                else if(status.equals("WORK")){
                    listener.onItemClick(view, position, booking);
                    Log.i("recyclerViewOnclick", "WORK Clicked");
                }
                else if(status.equals("DONE")){
                    listener.onItemClick(view, position, booking);
                    Log.i("recyclerViewOnclick", "DONE Clicked");
                }
            }
        });

        // Inspection passes only the booking to onItemSelected. Checkout below goes through
        // onItemClick like btnCard, and the receiver can tell the two apart by the view argument.
        holder.btnCardInspection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemSelected(booking);
            }
        });

        holder.btnCardCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position, booking);
                Log.i("recyclerViewOnclick", "WORK Clicked");
            }
        });

    }

    @Override
    public int getItemCount() {
        return bookings.size();
    }

    /**
     * Holds one card's views, bound by ButterKnife, plus the shared booking list and the context
     * it needs to open the detail screen when the card body is tapped.
     */
    public static class BookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_license_plate)
        TextView tvLicensePlate;

        @BindView(R.id.ll_using_voucher)
        LinearLayout llUsingVoucher;

        @BindView(R.id.tv_bookid)
        TextView tvBookid;

        @BindView(R.id.tv_pit_id)
        TextView tvPitId;

        @BindView(R.id.btn_card)
        TextView btnCard;

        @BindView(R.id.card_item)
        LinearLayout itemCard;

        @BindView(R.id.iv_notification_indicator)
        ImageView ivNotificationIndicator;

        @BindView(R.id.btn_card_inspection)
        TextView btnCardInspection;

        @BindView(R.id.btn_card_checkout)
        TextView btnCardCheckout;

        @BindView(R.id.ll_sertification_button)
        LinearLayout llSertificationButton;

        @BindView(R.id.tv_certification)
        TextView tvCertification;

        /**
         * Same list instance as the adapter's. onClick indexes it by adapter position, so it must
         * match what the adapter displays.
         */
        ArrayList<VehicleBooking> bookings = new ArrayList<>();
        Context context;

        public BookViewHolder(View itemView, Context context, ArrayList<VehicleBooking> bookings) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.bookings = bookings;
            this.context = context;
            // The holder is the item view's own listener, so taps outside the three buttons land
            // in onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current position in the adapter, which can differ
            // from the position captured at bind time if items moved since.
            int position = getAdapterPosition();
            VehicleBooking booking = bookings.get(position);
            // Access flags are stored globally before the detail screen opens. BOOK gets edit and
            // Vhc allowed; WORK gets edit allowed and Vhc denied; DONE or any other status gets
            // both denied.
            if (booking.getStatus().equals("BOOK") || booking.getStatus().equals("WORK")) {
                AppPreferences.getInstance().setAccessEdit("allow");
            } else {
                AppPreferences.getInstance().setAccessEdit("deny");
            }

            if (booking.getStatus().equals("BOOK")){
                AppPreferences.getInstance().setVhcFlag("allow");
            }else{
                AppPreferences.getInstance().setVhcFlag("deny");
            }

            System.out.println("Booking ID : " + booking.getBookingId());
            AnalyticsHelper.getInstance().logBookingCardClick(booking.getBookingId());
            // The extras carry ids and state for BookingDetailActivity. check_wo_status is the Vhc
            // flag as the string "true" or "false", so getVhc() must be non-null here too.
            Intent intent = new Intent(context, BookingDetailActivity.class);
            intent.putExtra("booking_id", booking.getBookingId());
            intent.putExtra("is_on_site", booking.getIsOnSite());
            intent.putExtra("IS_CERTIFICATION", booking.getIsCertification());
            intent.putExtra("BOOKING_STATUS", booking.getStatus());

            intent.putExtra("vt_id",booking.getVtId());
            intent.putExtra("vb_id",booking.getVbId());
            intent.putExtra("vs_id",booking.getVsId());
            intent.putExtra("vtrans_id",booking.getVtransId());
            intent.putExtra("LICENSE_PLATE", booking.getLicensePlate());
            intent.putExtra("booking_date",booking.getWspDate());
            intent.putExtra("book_start_time", booking.getStartTime());
            intent.putExtra("check_wo_status",booking.getVhc().toString());

            System.out.println("book_start_time" + booking.getStartTime());

            // The context should be an Activity: starting an activity from another kind of context
            // requires FLAG_ACTIVITY_NEW_TASK, which is not set here.
            context.startActivity(intent);

        }

        /**
         * Shows tvCertification when certification is true and sets it to GONE otherwise, so it
         * takes no layout space.
         */
        public void showCertification(int position, boolean certification) {

            if (certification){
                tvCertification.setVisibility(View.VISIBLE);
            }else{
                tvCertification.setVisibility(View.GONE);
            }

        }
    }
}
