package com.evrivik.sa.controller.Inspection;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrivik.ui.R;
import com.evrivik.sa.model.InspectionChecklist;

import java.util.ArrayList;
import java.util.List;

public class InspectionConfirmationCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<InspectionChecklist> categories;
    private Context context;
    private InspectionConfirmationSubCategoryAdapter subCategoryAdapter;
    private View headerView;
    /**
     * Stays true until the last row is first bound; while true, each bind applies the initial open
     * or closed state.
     */
    private boolean initialPass;
    /** The open (false) or closed (true) state each row was last given by a tap. */
    private final SparseBooleanArray tappedClosed = new SparseBooleanArray();

    public InspectionConfirmationCategoryAdapter(Context context) {
        this.initialPass = true;
        this.context = context;
        categories = new ArrayList<>();
    }

    /**
     * Keeps the given list by reference. The initialPass flag is not reset here, so the initial
     * defaults are not reapplied once the last row has been bound.
     */
    public void setCategories(List<InspectionChecklist> categories) {
        this.categories = categories;
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder overwrites headerView, so the field refers only to the most recently
        // inflated row.
        headerView = LayoutInflater.from(context).inflate(R.layout.header_inspection_confirmation_category, parent, false);
        return new InspectionConfirmationAdapterViewHolder(headerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InspectionConfirmationAdapterViewHolder categoryHolder = (InspectionConfirmationAdapterViewHolder) holder;
        categoryHolder.bindSubcategories(position);
        categoryHolder.bindTitle(position);
        categoryHolder.initExpansion(position);
        categoryHolder.setClickListeners();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }


    public class InspectionConfirmationAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_inspection_category)
        TextView tvInspectionCategory;
        @BindView(R.id.maximize)
        ImageView maximize;
        @BindView(R.id.minimize)
        ImageView minimize;
        @BindView(R.id.rv_subcategory)
        RecyclerView rvSubcategory;

        public InspectionConfirmationAdapterViewHolder(View headerView) {
            super(headerView);
            ButterKnife.bind(this, headerView);
        }

        public void bindSubcategories(int i) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvSubcategory.setLayoutManager(linearLayoutManager);

            if (categories.size() > 0) {
                // A new nested adapter is built on every bind from the full list and this row's
                // position; the field keeps only the latest one.
                subCategoryAdapter = new InspectionConfirmationSubCategoryAdapter(context, i);
                subCategoryAdapter.setCategories(categories);
                rvSubcategory.setAdapter(subCategoryAdapter);
            }
        }

        public void bindTitle(int i) {
            InspectionChecklist category = categories.get(i);
            tvInspectionCategory.setText(category.getIcLabel());
        }

        public void setClickListeners() {
            // Tapping maximize shows the nested list and tapping minimize hides it, following
            // setCollapsed's meaning of the flag.
            maximize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCollapsed(false);
                    tappedClosed.put(getAdapterPosition(), false);
                }
            });
            minimize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCollapsed(true);
                    tappedClosed.put(getAdapterPosition(), true);
                }
            });
        }

        // true hides the subcategory list and shows the maximize icon
        public void setCollapsed(boolean collapse) {
            if (collapse) {
                maximize.setVisibility(View.VISIBLE);
                minimize.setVisibility(View.GONE);
                rvSubcategory.setVisibility(View.GONE);
            } else {
                maximize.setVisibility(View.GONE);
                minimize.setVisibility(View.VISIBLE);
                rvSubcategory.setVisibility(View.VISIBLE);
            }
        }

        // On the first pass only the first category is opened; later binds keep the user's state
        public void initExpansion(int i) {
            // Once the flag is false, a row takes the state it was last tapped to, or its first-pass
            // one.
            if (InspectionConfirmationCategoryAdapter.this.initialPass) {
                if (i == 0) {
                    setCollapsed(false);
                } else {
                    setCollapsed(true);
                }
                // With one category, row 0 is both first and last, so it opens and the flag clears
                // in the same bind.
                if (i == categories.size() - 1) {
                    InspectionConfirmationCategoryAdapter.this.initialPass = false;
                }
            } else {
                setCollapsed(tappedClosed.get(i, i != 0));
            }
        }
    }
}
