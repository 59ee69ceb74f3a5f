/*
 * Groups three nested interfaces for the inspection screens: a detail view that shows paged items
 * and takes choices, notes and page moves; a list side that picks the page and the help; and a
 * navigator with no methods.
 */
package com.evrivik.sa.contract;

import com.evrivik.sa.controller.Inspection.InspectionDetailAdapter;
import com.evrivik.sa.model.InspectionItem;

import java.util.List;

public interface InspectionContract {


    interface InspectionDetailView {

        /**
         * Takes the number of items on earlier pages, as counted by the list presenter.
         */
        void setItemsBefore(int count);

        void onChoiceSelected(int position, String icoId, String ioId, int choice, String additionalFieldValue);

        void openNextPage();

        void showPageNumber(int pageCount);

        void showHelp();

        void showFirstHelp();

        void confirmChoice(InspectionDetailAdapter.InspectionDetailViewHolder holder);

        void showItems(List<InspectionItem> items);

        void finishCategory(String notes);

        void onNotesChanged(String notes);

        void onAdditionalFieldChanged(int position, String value);

        void openPreviousPage();
    }

    interface InspectionNavigator {
    }

    interface InspectionListView {
        void onHelpClicked();

        void showPage(List<InspectionItem> data, int page);
    }


}
