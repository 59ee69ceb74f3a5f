/*
 * Lists the items of one VehicleImageSet as checkbox rows; groupIndex picks the set from the
 * shared groups list. onCreateViewHolder inflates vhc_item_detail_list and reads the access flag
 * from AppPreferences. bindItem sets each checkbox's text and checked state from its item and
 * installs a listener that writes changes back through setSelected. Because the list is shared
 * with VhcHeadAdapter, selections made here are what VhcHeadAdapter.getGroups exposes.
 */
package com.evrivik.sa.controller;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrivik.ui.AppUtils;
import com.evrivik.ui.R;
import com.evrivik.sa.dialog.AppPreferences;
import com.evrivik.sa.model.VehicleImageSet;

import java.util.ArrayList;
import java.util.List;

public class VhcItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<VehicleImageSet> groups;

    /**
     * Filled in bindItem with the getVhcId value of each item bound while selected.
     */
    public List<String> checkedIds = new ArrayList<>();

    Context context;

    /**
     * Index of the set this adapter shows. getItemCount and bindItem read only that set's items.
     */
    int groupIndex;

    /**
     * Set in inflateItemViewHolder and compared against "allow" in bindItem.
     */
    String accessLevel;

    public VhcItemAdapter(List<VehicleImageSet> groups, Context context, int groupIndex) {
        this.groups = groups;
        this.context = context;
        this.groupIndex = groupIndex;
    }

    public List<VehicleImageSet> getGroups() {
        return groups;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((ViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        return groups.get(groupIndex).getItems().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vhcCheckBoxText)
        CheckBox vhcCheckBoxText;

        @BindView(R.id.ll_vhc_checkbox)
        LinearLayout llVhcCheckbox;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ViewHolder inflateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View rowView = layoutInflater.inflate(R.layout.vhc_item_detail_list, parent, false);
        ViewHolder holderItem = new ViewHolder(rowView);

        // RecyclerView creates a holder before binding it, so this is read before the first
        // bindItem. bindItem calls equals on it, so a null flag would throw there.
        accessLevel = AppPreferences.getInstance().getVhcFlag();
        return holderItem;
    }


    public void bindItem(final ViewHolder holder, final int position) {

        // Without "allow" access the checkbox is shown read-only
        if(!accessLevel.equals("allow")){

            // AppUtils.disableAction is applied to the checkbox, and its text takes
            // colorPrimaryDark for the read-only state.
            ButterKnife.apply(holder.vhcCheckBoxText, AppUtils.disableAction);
            holder.vhcCheckBoxText.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }
        holder.vhcCheckBoxText.setText(groups.get(groupIndex).getItems().get(position).getDescription());
        // A recycled row still has the listener of the item it showed before, so it is dropped
        // before the checked state is restored.
        holder.vhcCheckBoxText.setOnCheckedChangeListener(null);
        if(groups.get(groupIndex).getItems().get(position).isSelected()) {
            if (groups.get(groupIndex).getItems().get(position).isSelected()) {
                holder.vhcCheckBoxText.setChecked(true);
                checkedIds.add(groups.get(groupIndex).getItems().get(position).getVhcId());
            }
        } else {
            // Unselected items are explicitly unchecked, so a recycled row does not keep the
            // previous item's check.
            holder.vhcCheckBoxText.setChecked(false);
        }
        holder.vhcCheckBoxText.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Stores the new state in the shared model item at the bound position, so it
                // survives recycling and is what the next bind reads.
                groups.get(groupIndex).getItems().get(position).setSelected(b);
            }
        });

    }
}
