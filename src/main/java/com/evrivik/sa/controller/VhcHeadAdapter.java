/*
 * Shows each VehicleImageSet as a collapsible group row. The row's title is the set's description,
 * and its items appear in a nested RecyclerView. For every bound row, bindHeader builds a vertical
 * LinearLayoutManager and a new VhcItemAdapter for that group's index, starts the nested list
 * hidden and toggles it from the expandvhc icon. The same groups list is shared with each
 * VhcItemAdapter, so checkbox changes made there write into the list this adapter holds.
 */
package com.evrivik.sa.controller;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrivik.ui.R;
import com.evrivik.sa.model.VehicleImageSet;

import java.util.ArrayList;
import java.util.List;

public class VhcHeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, whose size sets the number of group
     * rows.
     */
    List<VehicleImageSet> groups = new ArrayList<>();

    List<String> pendingIds = new ArrayList<>();

    Context context;

    /**
     * Reassigned on every bindHeader, so it always refers to the item adapter of the row bound
     * most recently.
     */
    VhcItemAdapter itemAdapter;

    public VhcHeadAdapter(List<VehicleImageSet> groups, Context context) {
        this.groups = groups;
        this.context = context;
    }

    /**
     * Returns the list held by the latest VhcItemAdapter, which is the same groups list given to
     * this adapter. It throws NullPointerException if no row has been bound yet.
     */
    public List<VehicleImageSet> getGroups() {
        return itemAdapter.getGroups();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHeaderViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindHeader((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public ViewHolder inflateHeaderViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View headerView = layoutInflater.inflate(R.layout.vhc_item_list, parent, false);
        return new ViewHolder(headerView);
    }


    public void bindHeader(final ViewHolder holder, final int position) {
        holder.vhchead.setText(groups.get(position).getDescription());
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.vhchead.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.vhcitemRecyclerView.setLayoutManager(layoutManager);
        // Each group row gets its own item adapter, pointed at this row's position within the
        // shared groups list.
        itemAdapter = new VhcItemAdapter(groups, context, position);
        holder.vhcitemRecyclerView.setAdapter(itemAdapter);
        // Every bind, including a bind of a recycled row, starts with the item list collapsed.
        holder.vhcitemRecyclerView.setVisibility(View.GONE);
        holder.expandvhc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap toggles the list: a visible list is hidden and the icon becomes the add
                // drawable, otherwise the list is shown and the icon becomes the remove drawable.
                if (holder.vhcitemRecyclerView.getVisibility() == View.VISIBLE) {
                    holder.vhcitemRecyclerView.setVisibility(View.GONE);
                    holder.expandvhc.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_add_black_24dp));
                } else {
                    holder.vhcitemRecyclerView.setVisibility(View.VISIBLE);
                    holder.expandvhc.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_remove_black_24dp));
                }
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.expandvhc)
        ImageView expandvhc;
        @BindView(R.id.hidevhc)
        ImageView hidevhc;
        @BindView(R.id.ll_vhchead)
        LinearLayout llVhchead;
        @BindView(R.id.vhcitem_recycler_view)
        RecyclerView vhcitemRecyclerView;
        @BindView(R.id.vhchead)
        TextView vhchead;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
