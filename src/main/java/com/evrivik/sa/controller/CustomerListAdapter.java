/*
 * Shows a card per CustomerInfo with name, phone and the optional email, KTP and address lines,
 * and opens WalkInCustomerDetailActivity for a tapped card. The adapter and each holder refer to
 * the same customer list, so the holder looks up the tapped customer by its adapter position and
 * passes only the phone number to the detail screen.
 */
package com.evrivik.sa.controller;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrivik.ui.R;
import com.evrivik.sa.model.CustomerInfo;
import com.evrivik.sa.view.WalkInCustomerDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CustomerListAdapter extends RecyclerView.Adapter {
    List<CustomerInfo> customers = new ArrayList<>();
    Context context;

    public CustomerListAdapter(List<CustomerInfo> customers, Context context) {
        this.customers = customers;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createCustomerViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindCustomerViewHolder((CustomerViewHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return customers.size();
    }

    public CustomerViewHolder createCustomerViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_layout_customer, parent, false);
        // The cast requires the list given to the constructor to be an ArrayList; any other List
        // type throws ClassCastException here.
        return new CustomerViewHolder(view, context, (ArrayList<CustomerInfo>) customers);
    }

    public void bindCustomerViewHolder(CustomerViewHolder holder, int position) {
        CustomerInfo customer = customers.get(position);
        String address = "";

        holder.tvName.setText(customer.getName());
        holder.tvPhone.setText(customer.getPhone());

        // Visibility is set in both branches because a recycled card may still hide or show a line
        // from the customer it showed before; email, KTP, address and postal code must be non-null
        // for equals to be called.
        if (customer.getEmail().equals("")) {
            holder.tvEmail.setVisibility(View.GONE);
        } else {
            holder.tvEmail.setVisibility(View.VISIBLE);
            holder.tvEmail.setText(customer.getEmail());
        }
        if (customer.getKtp().equals("")) {
            holder.tvKtp.setVisibility(View.GONE);
        } else {
            holder.tvKtp.setVisibility(View.VISIBLE);
            holder.tvKtp.setText(customer.getKtp());
        }

        // Address A with postal code P shows as "A, P".
        if (customer.getAddress().equals("")) {
            holder.tvAddress.setVisibility(View.GONE);
        } else if (customer.getPostalCode().equals("")) {
            holder.tvAddress.setVisibility(View.VISIBLE);
            holder.tvAddress.setText(customer.getAddress());
        } else {
            address = customer.getAddress() + ", " + customer.getPostalCode();
            holder.tvAddress.setVisibility(View.VISIBLE);
            holder.tvAddress.setText(address);
        }
    }

    public class CustomerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_email)
        TextView tvEmail;
        @BindView(R.id.tv_ktp)
        TextView tvKtp;
        @BindView(R.id.tv_address)
        TextView tvAddress;

        Context context;
        List<CustomerInfo> customers = new ArrayList<>();

        /**
         * The holder itself is the click listener, set once here rather than on every bind.
         */
        public CustomerViewHolder(View itemView, Context context, ArrayList<CustomerInfo> customers) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.customers = customers;
            this.context = context;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time rather than bind time, so it follows moves made
            // after the card was bound.
            int position = getAdapterPosition();
            CustomerInfo info = customers.get(position);

            Intent intent = new Intent(context, WalkInCustomerDetailActivity.class);
            intent.putExtra("PHONE", info.getPhone());
            context.startActivity(intent);
        }
    }

}
