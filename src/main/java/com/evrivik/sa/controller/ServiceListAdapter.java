/*
 * Presents ServiceItem entries as numbered rows with category, estimated time and service type.
 * onCreateViewHolder inflates row_service_list into a ServiceViewHolder, and onBindViewHolder
 * fills it through bindService from the services list at that position. otherLabel is fixed at
 * construction and is appended to every row whose type description is "Others".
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

import com.evrivik.ui.DateFormatter;
import com.evrivik.ui.R;
import com.evrivik.sa.model.ServiceItem;

import java.util.ArrayList;
import java.util.List;

public class ServiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    List<ServiceItem> services;

    /**
     * Extra text shown after "Others". An empty string leaves such rows as plain "Others". It must
     * not be null, because bindService calls isEmpty on it for Others rows.
     */
    String otherLabel;
    private Context context;

    public ServiceListAdapter(List<ServiceItem> services, Context context, String otherLabel) {
        this.context = context;
        this.services = services;
        this.otherLabel = otherLabel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateServiceViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindService((ServiceViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_service_no)
        TextView tvServiceNo;

        @BindView(R.id.tv_service_category)
        TextView tvServiceCategory;

        @BindView(R.id.tv_service_time)
        TextView tvServiceTime;

        @BindView(R.id.tv_service_type)
        TextView tvServiceType;

        public ServiceViewHolder(View view, Context context, ArrayList<ServiceItem> services) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ServiceViewHolder inflateServiceViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View rowView = layoutInflater.inflate(R.layout.row_service_list, parent, false);
        // Throws ClassCastException unless services is an ArrayList.
        return new ServiceViewHolder(rowView, context, (ArrayList<ServiceItem>) services);
    }


    public void bindService(final ServiceViewHolder holder, final int position) {
        holder.tvServiceNo.setText(String.valueOf(position + 1));
        holder.tvServiceCategory.setText(services.get(position).getScName());
        // The getFstCode value is formatted by DateFormatter.formatHoursMinutes and shown after
        // the fixed label text.
        holder.tvServiceTime.setText("Est. Waktu " + DateFormatter.formatHoursMinutes(services.get(position).getFstCode()));

        // The match is case-sensitive, and getStDesc must not be null. Example: description
        // "Others" with otherLabel "Tune up" shows "Others - Tune up". Any other description, or
        // an empty label, shows the description alone.
        if (services.get(position).getStDesc().equals("Others") && !otherLabel.isEmpty()) {
            holder.tvServiceType.setText(services.get(position).getStDesc() + " - " + otherLabel);
        } else {
            holder.tvServiceType.setText(services.get(position).getStDesc());
        }
    }
}
