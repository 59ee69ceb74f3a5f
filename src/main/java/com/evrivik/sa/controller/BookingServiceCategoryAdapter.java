/*
 * Shows one row per service category, each with a title and a nested list of that category's
 * services built by BookingServiceTypeAdapter. Each bind creates a new type adapter over this
 * adapter's single ServiceBundle, so every nested list reads and writes the same selection data.
 * getData hands that bundle back through the most recently created type adapter.
 */
package com.evrivik.sa.controller;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrivik.ui.R;
import com.evrivik.sa.callback.OnItemViewListener;
import com.evrivik.sa.model.ServiceBundle;

public class BookingServiceCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;

    int modeRadio = 0;
    int modeCheckbox = 1;

    ServiceBundle categoryData = new ServiceBundle();
    String othersText;

    BookingServiceTypeAdapter typeAdapter;

    OnItemViewListener listener;

    public BookingServiceCategoryAdapter(Context context, ServiceBundle categoryData, String othersText) {
        this.context = context;
        // The given bundle's services are placed in this adapter's own ServiceBundle, which is
        // what the row count and the nested adapters use.
        this.categoryData.setServices(categoryData.getServices());
        this.othersText = othersText;
    }

    public void setListener(OnItemViewListener listener){
        this.listener = listener;
    }

    /**
     * Needs at least one row to have been bound, because typeAdapter is set only in
     * onBindViewHolder; the returned bundle is categoryData, since every type adapter receives
     * that same object.
     */
    public ServiceBundle getData(){
        return typeAdapter.getCategories();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_service, viewGroup, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final ViewHolder holder = (ViewHolder) viewHolder;

        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        holder.rvChoiceService.setLayoutManager(llm);
        holder.serviceTitle.setText(categoryData.getServices().get(i).getScName());

        // The category whose id is "SC_00" gets single-choice radio buttons; every other category
        // gets one checkbox per service.
        if (categoryData.getServices().get(i).getScId().equals("SC_00")) {
            typeAdapter = new BookingServiceTypeAdapter(context, i, categoryData, modeRadio, othersText);
        } else {
            typeAdapter = new BookingServiceTypeAdapter(context, i, categoryData, modeCheckbox, othersText);
        }

        holder.rvChoiceService.setAdapter(typeAdapter);
    }

    @Override
    public int getItemCount() {
        return categoryData.getServices().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.service_title_tv)
        TextView serviceTitle;
        @BindView(R.id.rv_choice_service)
        RecyclerView rvChoiceService;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
