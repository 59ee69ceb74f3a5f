/*
 * Lists the services of one category, chosen by categoryIndex, either as a single row holding a
 * RadioGroup of all services or as one checkbox row per service. Either way each control starts
 * from the service's enabled flag and writes the user's change back through setEnabled into the
 * ServiceBundle it shares with the caller, so reading getCategories afterwards yields the chosen
 * services. The mode decides both getItemCount and how onBindViewHolder fills a row.
 */
package com.evrivik.sa.controller;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrivik.ui.R;
import com.evrivik.sa.model.ServiceBundle;

public class BookingServiceTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;

    ServiceBundle categories;
    String othersText;

    /**
     * Index into the bundle's category list; this adapter only touches that category's service
     * list.
     */
    int categoryIndex;
    int mode;
    int modeRadio = 0;
    int modeCheckbox = 1;

    public BookingServiceTypeAdapter(Context context, int index, ServiceBundle categoryData, int mode, String others) {
        this.context = context;
        this.categoryIndex = index;
        this.categories = categoryData;
        this.mode = mode;
        this.othersText = others;
    }

    public ServiceBundle getCategories() {
        return this.categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_checkbox, viewGroup, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        // In radio mode the checkbox is hidden and the single row's RadioGroup gets one button per
        // service.
        if (mode == modeRadio) {
            holder.checkBox.setVisibility(View.GONE);
            for (int j = 0; j < categories.getServices().get(categoryIndex).getServiceList().size(); j++) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated without a parent; the button is then taken out of whatever container
                // the layout wraps it in before it is added to the group, since a view that
                // already has a parent cannot be added to another.
                View view = inflater.inflate(R.layout.layout_radio_button, null);

                RadioButton rb = view.findViewById(R.id.custom_rb);

                final int itemIndex = j;
                // The group tells its buttons apart by id, so each gets its index j.
                rb.setId(j);
                rb.setText(categories.getServices().get(categoryIndex).getServiceList().get(j).getScName());

                if (rb.getParent() != null) {
                    ((ViewGroup) rb.getParent()).removeView(rb);
                }

                holder.radioGroup.addView(rb);

                // The stored state is set before the listener exists, so restoring it does not
                // write back into the bundle.
                rb.setChecked(categories.getServices().get(categoryIndex).getServiceList().get(itemIndex).isEnabled());
                rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        categories.getServices().get(categoryIndex).getServiceList().get(itemIndex).setEnabled(isChecked);
                    }
                });
            }
        } else {
            // If othersText is null the isEmpty call throws, and the catch falls back to the plain
            // service name.
            try {
                // Check if "OTHERS" category is exist
                if (categories.getServices().get(categoryIndex).getServiceList().get(i).getScName().equals("Others") && !othersText.isEmpty()) {
                    // For example a service named "Others" with othersText "Brake noise" shows
                    // "Others - Brake noise"; an empty othersText keeps just "Others".
                    holder.checkBox.setText("Others - " + othersText);
                } else {
                    holder.checkBox.setText(categories.getServices().get(categoryIndex).getServiceList().get(i).getScName());
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.checkBox.setText(categories.getServices().get(categoryIndex).getServiceList().get(i).getScName());
            }

            // A recycled row still has the listener of the service it showed before, so it is
            // dropped before the checked state is restored.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(categories.getServices().get(categoryIndex).getServiceList().get(i).isEnabled());
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes to the service at the position this row was bound for.
                    categories.getServices().get(categoryIndex).getServiceList().get(i).setEnabled(isChecked);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mode == modeRadio) {
            return 1; // radio mode puts every option into a single RadioGroup row
        } else {
            return categories.getServices().get(categoryIndex).getServiceList().size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rg_service)
        RadioGroup radioGroup;
        @BindView(R.id.cb_service)
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
