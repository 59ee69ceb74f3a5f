/*
 * Shows in-progress vehicle bookings in a RecyclerView through BookAdapter, and turns taps on a
 * row into a checkout or an inspection screen. A click goes through role checks from
 * AppPreferences and, for certification bookings, a certification-done check. It then opens a
 * confirmation dialog whose confirm step calls checkOut. checkOut sends the request through
 * ApiCaller and asks the host HomeActivity to refresh. The activity reference is set in onAttach
 * and cleared in onDetach, and the network callbacks test it before touching the UI.
 */
package com.evrivik.sa.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrivik.ui.AnalyticsHelper;
import com.evrivik.ui.AppUtils;
import com.evrivik.ui.Constants;
import com.evrivik.ui.R;
import com.evrivik.sa.api.ApiCallback;
import com.evrivik.sa.api.ApiCaller;
import com.evrivik.sa.api.ApiClient;
import com.evrivik.sa.api.RequestParams;
import com.evrivik.sa.callback.OnItemClickListener;
import com.evrivik.sa.controller.BookAdapter;
import com.evrivik.sa.dialog.AppPreferences;
import com.evrivik.sa.model.BaseResponse;
import com.evrivik.sa.model.VehicleBooking;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class InProgressFragment extends Fragment implements OnItemClickListener {

    @BindView(R.id.recycle_view_progress)
    RecyclerView recycleViewProgress;

    RecyclerView.Adapter adapter;
    /**
     * Host activity, used for dialogs, intents, the API caller and refresh; null whenever the
     * fragment is detached.
     */
    HomeActivity activity;

    /**
     * The adapter gets this same list instance, and setupRecyclerView reads its size to choose
     * between the empty layout and the list.
     */
    List<VehicleBooking> bookings = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_in_progress, container, false);
        // Binding must come before setupRecyclerView, since recycleViewProgress stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, view);

        setupRecyclerView(view);

        AnalyticsHelper.getInstance().logEvent("screen_in_progress_fragment");

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // HomeActivity.
        this.activity = (HomeActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing it lets the network callbacks in checkOut detect a response that arrives after
        // detach.
        this.activity = null;
    }

    public void setupRecyclerView(View view) {
        recycleViewProgress.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleViewProgress.setHasFixedSize(true);

        adapter = new BookAdapter(bookings, getContext(), this);
        System.out.println("In Progress size data: " + bookings.size());

        recycleViewProgress.setAdapter(adapter);

        // The empty-or-list choice is made once, at setup, from the list's size at that moment.
        if (bookings.isEmpty()) {
            AppUtils.showEmptyLayout(view, getString(R.string.empty_progress));
            recycleViewProgress.setVisibility(View.GONE);
        } else {
            AppUtils.hideEmptyLayout(view);
            recycleViewProgress.setVisibility(View.VISIBLE);
        }

        // Move the list back to the stored position, if any
        Log.i("constantPosition", "" + Constants.unselected);
        // Position 0 is already the top of the list, so only positive stored positions cause a
        // scroll.
        if (Constants.unselected > 0) {
            recycleViewProgress.scrollToPosition(Constants.unselected);
        }
    }

    @Override
    public void onItemClick(View view, int position, VehicleBooking vb) {
        final String bookingId = vb.getBookingId();
        final String licensePlate = vb.getLicensePlate();
        final boolean isCertification = vb.getIsCertification();

        AnalyticsHelper.getInstance().logCheckOut(bookingId);

        // Checkout is refused only for a plain mechanic. For example, isMechanic true with
        // isSaMechanic false shows the denied dialog, while isSaMechanic true, or isMechanic
        // false, continues.
        if (AppPreferences.getInstance().isMechanic() && !AppPreferences.getInstance().isSaMechanic()) {
            showCheckoutDenied();
        } else {
            // A certification booking needs its certification done before checkout; other bookings
            // go straight to confirmation.
            if (isCertification) {
                if (vb.getIsCertificationDone()) {
                    confirmCheckOut(bookingId, licensePlate);
                } else {
                    showInspectionNotDone(vb);
                }
            } else {
                confirmCheckOut(bookingId, licensePlate);
            }
        }
    }

    @Override
    public void onItemSelected(VehicleBooking vb) {
        openInspection(vb);
    }

    public void showAccessDenied() {
        AppUtils.showConfirmDialog(activity, getResources().getString(R.string.perhatian), getResources().getString(R.string.inspection_access_denied),
                "TUTUP", new AppUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {}
        });
    }

    public void showCheckoutDenied() {
        AppUtils.showConfirmDialog(activity, getResources().getString(R.string.perhatian), getResources().getString(R.string.checkout_access_denied),
                "TUTUP", new AppUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {}
                });
    }

    public void openInspection(VehicleBooking vb) {
        // Inspection is refused only when both role flags are false; either role alone is enough
        // to open the list.
        if (!AppPreferences.getInstance().isMechanic() && !AppPreferences.getInstance().isSaMechanic()) {
            showAccessDenied();
        } else {
            Intent intent = new Intent(activity, InspectionListActivity.class);
            // The extras keys "BOOKING_ID" and "LICENSE_PLATE" must match what
            // InspectionListActivity reads.
            intent.putExtra("BOOKING_ID", vb.getBookingId());
            intent.putExtra("LICENSE_PLATE", vb.getLicensePlate());
            activity.startActivity(intent);
        }
    }

    public void confirmCheckOut(final String bookingId, String licensePlate) {
        // The booking id is captured by the callback, so the checkout request is sent only if the
        // user confirms; the licence plate only fills the dialog text.
        AppUtils.showConfirmationDialog(activity, new AppUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                checkOut(bookingId);
            }
        }, getResources().getString(R.string.perhatian), getResources().getString(R.string.check_out_dialog, licensePlate));
    }

    public void showInspectionNotDone(VehicleBooking vb) {
        AppUtils.showConfirmDialog(activity, getResources().getString(R.string.perhatian), getResources().getString(R.string.inspection_not_done),
            "TUTUP", new AppUtils.ConfirmCallback() {
                @Override
                public void onConfirm() {}
            });
    }

    public void checkOut(final String bookingId) {
        System.out.println("Check Out Booking ID : " + bookingId);
        Call<BaseResponse> call = ApiClient.getService().checkout(RequestParams.checkoutParams(bookingId));
        ApiCaller<BaseResponse> caller = new ApiCaller<>(activity);

        caller.enqueue(call, new ApiCallback() {
            @Override
            public void onSuccess(Call call, Response response) {
                System.out.println("Check Out Success");
                // A response can arrive after detach; returning early avoids calling getResources
                // and activity.refresh on a fragment with no host.
                if (activity == null) return;
                Toast.makeText(getContext(), getResources().getString(R.string.success_check_out) + " " + bookingId,
                        Toast.LENGTH_SHORT).show();

                activity.refresh();
            }

            @Override
            public void onSuccessMessage(Call call, Response response, String message) {
                if (activity == null) return;
                // This path shows the failed-checkout snackbar, yet it still refreshes the host
                // like the plain success path.
                AppUtils.showSnackbar(recycleViewProgress, getResources().getString(R.string.failed_checkout));

                activity.refresh();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

}
