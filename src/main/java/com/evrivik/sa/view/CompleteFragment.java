/*
 * Shows a list of vehicle bookings with BookAdapter, or an empty message when there are none.
 * Views are bound before setupList runs, and a screen event is logged on each view creation.
 * Tapping a row only shows its booking ID in a toast; selection is ignored.
 */
package com.evrivik.sa.view;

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
import com.evrivik.sa.callback.OnItemClickListener;
import com.evrivik.sa.controller.BookAdapter;
import com.evrivik.sa.model.VehicleBooking;

import java.util.ArrayList;
import java.util.List;

public class CompleteFragment extends Fragment implements OnItemClickListener {

    @BindView(R.id.recycle_view_complete)
    RecyclerView recycleViewComplete;

    RecyclerView.Adapter adapter;
    /**
     * Read only in setupList, so its size at view creation decides between the list and the empty
     * layout.
     */
    List<VehicleBooking> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_complete, container, false);
        ButterKnife.bind(this, view);
        setupList(view);
        AnalyticsHelper.getInstance().logEvent("screen_complete_fragment");
        return view;
    }

    public void setupList(View view) {
        recycleViewComplete.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleViewComplete.setHasFixedSize(true);

        // Passing this fragment makes the adapter report row taps to onItemClick.
        adapter = new BookAdapter(items, getContext(), this);
        System.out.println("Complete size data: " + items.size());
        recycleViewComplete.setAdapter(adapter);


        // Empty list: the recycler is hidden and the empty_complete message shown; otherwise the
        // empty layout is hidden and the list shown.
        if (items.isEmpty()) {
            AppUtils.showEmptyLayout(view, getString(R.string.empty_complete));
            recycleViewComplete.setVisibility(View.GONE);
        } else {
            AppUtils.hideEmptyLayout(view);
            recycleViewComplete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, int pos, VehicleBooking vehicleBooking) {
        String bookingId = vehicleBooking.getBookingId();
        // Example: tapping a booking with ID B1 shows a short toast reading B1.
        Toast.makeText(getContext(), bookingId, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onItemSelected(VehicleBooking vehicleBooking) {

    }


}
