/*
 * Shows a list of vehicle bookings and lets the user check one in. The fragment must be attached
 * to a HomeActivity, which it keeps in activity until detach and uses to launch screens and to
 * refresh after a check-in. A tap either rejects the user by role, asks for confirmation and calls
 * the check-in API for walk-in bookings, or opens the QR scanner for any other booking type.
 */
package com.evrivik.sa.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrivik.ui.AnalyticsHelper;
import com.evrivik.ui.AppUtils;
import com.evrivik.ui.R;
import com.evrivik.sa.api.ApiCallback;
import com.evrivik.sa.api.ApiCaller;
import com.evrivik.sa.api.ApiClient;
import com.evrivik.sa.api.RequestParams;
import com.evrivik.sa.callback.OnItemClickListener;
import com.evrivik.sa.controller.BookAdapter;
import com.evrivik.sa.dialog.AppPreferences;
import com.evrivik.sa.model.CheckInResponse;
import com.evrivik.sa.model.VehicleBooking;
import com.evrivik.sa.view.qr_scanner.ScannerActivityKt;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class BookFragment extends Fragment implements OnItemClickListener {

    @BindView(R.id.recycle_view_book)
    RecyclerView recycleViewBook;

    RecyclerView.Adapter adapter;
    /**
     * Bookings handed to the adapter; setupList picks between the list and the empty layout from
     * its size when the view is created.
     */
    List<VehicleBooking> items = new ArrayList<>();

    /**
     * Host activity, set in onAttach and cleared in onDetach; the API callbacks test it for null
     * because a response may arrive after the fragment is detached.
     */
    HomeActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a HomeActivity; any other host throws
        // ClassCastException here.
        activity = (HomeActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_book, container, false);
        ButterKnife.bind(this, view);
        setupList(view);
        AnalyticsHelper.getInstance().logEvent("screen_booking_fragment");
        return view;
    }

    public void setupList(View view) {
        recycleViewBook.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleViewBook.setHasFixedSize(true);
        // The adapter reports row taps back to this fragment through OnItemClickListener.
        adapter = new BookAdapter(items, getContext(), this);
        System.out.println("Book size data: " + items.size());
        recycleViewBook.setAdapter(adapter);

        // With no bookings the recycler is hidden and the empty message shown, otherwise the
        // reverse, so exactly one of them is visible.
        if (items.isEmpty()) {
            AppUtils.showEmptyLayout(view, getString(R.string.empty_booking));
            recycleViewBook.setVisibility(View.GONE);
        } else {
            AppUtils.hideEmptyLayout(view);
            recycleViewBook.setVisibility(View.VISIBLE);
        }


    }


    @Override
    public void onItemClick(View view, int pos, VehicleBooking vehicleBooking) {
        String bookingId = vehicleBooking.getBookingId();
        String name = vehicleBooking.getName();

        System.out.println("ItemOnclick()");

        // The check-in event is logged on every tap, before the role check, so denied taps are
        // counted too.
        AnalyticsHelper.getInstance().logCheckIn(bookingId);

        // A mechanic may check in only when also flagged as SA mechanic; a plain mechanic gets the
        // access-denied dialog and nothing else happens.
        if (AppPreferences.getInstance().isMechanic() && !AppPreferences.getInstance().isSaMechanic()) {
            showAccessDeniedDialog();
        } else {
            // Walk-in bookings are checked in here after confirmation; any other type goes to the
            // scanner, which receives the booking ID under BOOKING_ID.
            if (vehicleBooking.getBookingType().equals("WALKIN")) {
                showCheckInDialog(bookingId, name);
            } else {
                Intent intent = new Intent(activity, ScannerActivityKt.class);
                intent.putExtra("BOOKING_ID", vehicleBooking.getBookingId());
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onItemSelected(VehicleBooking vehicleBooking) {

    }

    /**
     * Confirming the dialog, whose message is filled with the customer name, runs performCheckIn
     * for the same booking ID.
     */
    public void showCheckInDialog(String bookingId, String name) {
        AppUtils.showConfirmationDialog(activity, new AppUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                performCheckIn(bookingId);
            }
        }, getResources().getString(R.string.perhatian), getResources().getString(R.string.check_in_dialog, name));
    }

    /**
     * Informational only: the single button just closes the dialog, since its callback does
     * nothing.
     */
    public void showAccessDeniedDialog() {
        AppUtils.showConfirmDialog(activity, getResources().getString(R.string.perhatian), getResources().getString(R.string.checkin_access_denied), "TUTUP", new AppUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {

            }
        });
    }

    /**
     * Sends the check-in request through ApiCaller and reacts to its result callbacks.
     */
    public void performCheckIn(final String bookingId) {

        Call<CheckInResponse> call = ApiClient.getService().checkin(RequestParams.checkinParams(bookingId, ""));
        new ApiCaller<CheckInResponse>(activity).execute(call, new ApiCallback() {
            @Override
            public void onSuccess(Call call, Response response) {
                System.out.println("Check In Success");
                // Returns early if the fragment was detached while the call ran, because
                // getContext and getResources below need an attached fragment.
                if (activity == null) return;

                Toast.makeText(getContext(), getResources().getString(R.string.success_check_in) + " " + bookingId, Toast.LENGTH_SHORT).show();

                // Refresh the home
                activity.refresh();
            }

            @Override
            public void onSuccessMessage(Call call, Response response, String message) {
                if (activity == null) return;
                // Reports a failed check-in in a snackbar and, like onSuccess, refreshes the
                // activity.
                AppUtils.showSnackbar(recycleViewBook, getResources().getString(R.string.failed_checkin));
                activity.refresh();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }
}
