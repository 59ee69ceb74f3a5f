package com.evrivik.sa.contract;

import com.evrivik.sa.controller.Inspection.InspectionDetailAdapter;
import com.evrivik.sa.model.InspectionItem;

import java.util.List;

public interface InspectionContract {


    interface InspectionDetailView {

        /**
         * Number of items on pages before the current one, as counted in showPage.
         */
        void setItemsBefore(int count);

        void onChoiceSelected(int position, String categoryName, String Note, int defaultValue, String name);

        void hideLoading();

        /**
         * Receives the total page count, which is 1 when there are no items.
         */
        void showPageNumber(int i);

        void showEmptyState();

        void showLoading();

        void bindViewHolder(InspectionDetailAdapter.InspectionDetailViewHolder holder);

        void showItems(List<InspectionItem> data);

        void showError(String message);

        void onNotesChanged(String content);

        void onAdditionalFieldChanged(int imageResId, String message);

        void onRetry();
    }

    interface InspectionNavigator {
    }

    interface InspectionListView {
        void onStart();

        /**
         * data must hold items of every page, not just the current one, so that page totals and
         * earlier-item counts come out right.
         */
        void showPage(List<InspectionItem> data, int page);
    }


}
