/*
 * Shows WspsTime slots as hour buttons and reports taps on open slots. Each bind colours a slot by
 * its counter: zero gives the disabled background and anything else the enabled one. The selected
 * background goes to the preselected time or to the position set through setSelectedPosition. The
 * view's tag records whether the slot is open, and the click listener checks it before calling
 * OnItemViewListener.onViewItemClick with the position. The adapter never changes selectedPosition
 * itself; only setSelectedPosition moves the highlight and redraws the rows.
 */
package com.evrivik.sa.controller;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrivik.ui.R;
import com.evrivik.sa.callback.OnItemViewListener;
import com.evrivik.sa.model.WspsTime;

import java.util.ArrayList;

public class WorkshopAvailabilityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnItemViewListener listener;
    private View currentView;
    /**
     * -1 means no slot is chosen, since no position equals it.
     */
    private int selectedPosition = -1;
    private ArrayList<WspsTime> slots = new ArrayList<>();
    /**
     * Compared with each slot's getWspsTime value, not the label shown. It must not be null once
     * an open slot is bound.
     */
    private String selectedTime;
    /**
     * Cleared after the first open slot that matches selectedTime is highlighted, so later binds
     * of that slot rely on selectedPosition instead.
     */
    private boolean firstSelectionPending = true;

    public WorkshopAvailabilityAdapter(Context context, ArrayList<WspsTime> slots, OnItemViewListener listener, String selectedTime) {
        this.context = context;
        this.listener = listener;
        this.slots = slots;
        this.selectedTime = selectedTime;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // notifyDataSetChanged rebinds every row, so the previous highlight is cleared and the new
        // one drawn.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        currentView = LayoutInflater.from(context).inflate(R.layout.item_pit_availability,
                null);
        return new WorkshopAvailabilityViewHolder(currentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((WorkshopAvailabilityViewHolder) holder).bindSlot(position, holder);
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    public class WorkshopAvailabilityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_hour)
        TextView tvHour;

        public WorkshopAvailabilityViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindSlot(final int position, final RecyclerView.ViewHolder viewHolder) {

            String time = slots.get(position).getWspsTimeLabel();

            tvHour.setText(time);

            // getCounter is parsed with Integer.valueOf, so a non-numeric counter throws
            // NumberFormatException. A count of 0 gives the disabled background and a false tag.
            if (Integer.valueOf(slots.get(position).getCounter()) == 0) {
                tvHour.setBackgroundResource(R.drawable.button_pit_disable);
                tvHour.setTextColor(context.getResources().getColor(R.color.navy_blue));
                tvHour.setTag(false);

            } else {
                tvHour.setBackgroundResource(R.drawable.button_pit_enable);
                tvHour.setTextColor(context.getResources().getColor(R.color.navy_blue));

                // The preselected time is highlighted only on its first bind
                if (selectedTime.equals(slots.get(position).getWspsTime()) &&
                        firstSelectionPending) {
                    tvHour.setBackgroundResource(R.drawable.button_pit_selected);
                    tvHour.setTextColor(Color.WHITE);
                    firstSelectionPending = false;
                }

                if (selectedPosition == position) {
                    tvHour.setBackgroundResource(R.drawable.button_pit_selected);
                    tvHour.setTextColor(Color.WHITE);
                }
                // A true tag lets the click listener pass the tap on.
                tvHour.setTag(true);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    System.out.println("get tag : " + Boolean.valueOf(tvHour.getTag().toString()));

                    // The tag is read back as text and parsed, so only a slot tagged true reaches
                    // the listener. Taps on slots with counter 0 are dropped.
                    if (Boolean.valueOf(tvHour.getTag().toString())) {
                        listener.onViewItemClick(view, position);
                    }
                }
            });

        }
    }
}
