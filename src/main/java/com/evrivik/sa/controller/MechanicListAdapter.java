/*
 * Shows a list of Employee2 records as numbered rows in a RecyclerView, one row per list entry.
 * onCreateViewHolder inflates row_mechanic_list into a MechanicViewHolder whose views ButterKnife
 * binds. onBindViewHolder then fills the row number and employee name from the list at that
 * position. The list given to the constructor must be an ArrayList, because inflateViewHolder
 * casts it.
 */
package com.evrivik.sa.controller;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrivik.ui.R;
import com.evrivik.sa.model.Employee2;

import java.util.ArrayList;
import java.util.List;

public class MechanicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Kept as given, not copied, so getItemCount and bindMechanic read the caller's current list
     * contents.
     */
    List<Employee2> mechanics;
    private Context context;

    public MechanicListAdapter(List<Employee2> mechanics, Context context) {
        this.context = context;
        this.mechanics = mechanics;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindMechanic((MechanicViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return mechanics.size();
    }

    public class MechanicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_mechanic_no)
        TextView tvMechanicNo;

        @BindView(R.id.tv_mechanic_name)
        TextView tvMechanicName;

        public MechanicViewHolder(View view, Context context, ArrayList<Employee2> mechanicList) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public MechanicViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View rowView = layoutInflater.inflate(R.layout.row_mechanic_list, parent, false);
        // The cast throws ClassCastException for any List that is not an ArrayList.
        return new MechanicViewHolder(rowView, context, (ArrayList<Employee2>) mechanics);
    }


    public void bindMechanic(final MechanicViewHolder holder, final int position) {
        // Positions start at 0 and numbers shown start at 1: position 0 shows "1" and position 4
        // shows "5".
        holder.tvMechanicNo.setText(String.valueOf(position + 1));
        holder.tvMechanicName.setText(mechanics.get(position).getEmployeeName());

    }
}
