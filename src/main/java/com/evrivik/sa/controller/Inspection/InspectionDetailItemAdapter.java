/*
 * Shows one RecyclerView row per inspection item. Each row is inflated from the detail item
 * layout, and its holder gets its views bound by ButterKnife when it is built. On bind, the holder
 * writes the item's label into the title view. The adapter keeps the caller's items list by
 * reference, so a later change to that list shows only after a notify call.
 */
package com.evrivik.sa.controller.Inspection;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrivik.sa.model.InspectionItem;
import com.evrivik.ui.R;

import java.util.List;

public class InspectionDetailItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Read by getItemCount and by each holder's bind, since the holder is an inner class.
     */
    private List<InspectionItem> items;

    public InspectionDetailItemAdapter(Context context, List<InspectionItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but without attaching, so the row gets the RecyclerView's
        // layout params while the RecyclerView still adds the row itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_inspection_detail, parent, false);
        InspectionDetailItemViewHolder holder = new InspectionDetailItemViewHolder(view);
        onHolderCreated(holder);
        return holder;
    }

    private void onHolderCreated(InspectionDetailItemViewHolder holder) {
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates InspectionDetailItemViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((InspectionDetailItemViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Non-static, so bind can read the adapter's items list directly.
     */
    public class InspectionDetailItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.iv_first_choice)
        ImageView ivFirstChoice;
        @BindView(R.id.iv_second_choice)
        ImageView ivSecondChoice;
        @BindView(R.id.iv_third_choice)
        ImageView ivThirdChoice;
        @BindView(R.id.ll_third_choice)
        LinearLayout llThirdChoice;
        @BindView(R.id.detail_icon)
        ImageView detailIcon;

        private InspectionDetailItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            // Position indexes items directly, so it must be below items.size().
            tvItemTitle.setText(items.get(position).getIiLabel());
        }

    }
}
