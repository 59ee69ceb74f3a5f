/*
 * Lists BannerPromo entries as numbered RecyclerView rows showing title and provider name.
 * onCreateViewHolder inflates row_promo_list and binds its views through ButterKnife.
 * onBindViewHolder casts each holder and fills it from the promos list at that position. The list
 * is kept by reference and must be an ArrayList for the cast in inflatePromoViewHolder.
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
import com.evrivik.sa.model.BannerPromo;

import java.util.ArrayList;
import java.util.List;

public class PromoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Both the row count and each row's content come from this list, so its size at bind time must
     * match what the RecyclerView was last told.
     */
    List<BannerPromo> promos;
    private Context context;

    public PromoListAdapter(List<BannerPromo> promos, Context context) {
        this.context = context;
        this.promos = promos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflatePromoViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindPromo((PromoViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return promos.size();
    }

    public class PromoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_promo_no)
        TextView tvPromoNo;

        @BindView(R.id.tv_promo_name)
        TextView tvPromoName;

        @BindView(R.id.tv_promo_source)
        TextView tvPromoSource;

        public PromoViewHolder(View view, Context context, ArrayList<BannerPromo> promos) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public PromoViewHolder inflatePromoViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View rowView = layoutInflater.inflate(R.layout.row_promo_list, parent, false);
        // Casting to ArrayList throws ClassCastException for any other List implementation.
        return new PromoViewHolder(rowView, context, (ArrayList<BannerPromo>) promos);
    }


    public void bindPromo(final PromoViewHolder holder, final int position) {
        // Position is 0-based, so the first row shows "1".
        holder.tvPromoNo.setText(String.valueOf(position + 1));
        holder.tvPromoName.setText(promos.get(position).getTitle());

        holder.tvPromoSource.setText(promos.get(position).getProviderName());

        // A promo with no provider name shows "-" rather than null, which also replaces any source
        // text a recycled row still held.
        if (promos.get(position).getProviderName() == null) {
            holder.tvPromoSource.setText("-");
        } else {
            holder.tvPromoSource.setText(promos.get(position).getProviderName());
        }
    }
}
