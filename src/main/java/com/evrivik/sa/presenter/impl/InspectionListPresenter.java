package com.evrivik.sa.presenter.impl;

import android.app.Activity;

import com.evrivik.sa.contract.InspectionContract.InspectionDetailView;
import com.evrivik.sa.contract.InspectionContract.InspectionListView;
import com.evrivik.sa.contract.InspectionContract.InspectionNavigator;
import com.evrivik.sa.dialog.AppPreferences;
import com.evrivik.sa.model.InspectionItem;

import java.util.ArrayList;
import java.util.List;

public class InspectionListPresenter implements InspectionListView {

    Activity activity;
    private InspectionDetailView detailView;
    private InspectionNavigator navigator;

    public InspectionListPresenter(InspectionDetailView detailView, Activity activity) {
        this.detailView = detailView;
        this.activity = activity;
        // The navigator gets this presenter as its list view, so both share the same activity.
        navigator = new InspectionNavPresenter(activity, this);
    }

    @Override
    public void onHelpClicked() {
        // The first help (with its checkbox) is shown while the tutorial flag is set, as it is on
        // first run; once the flag is cleared, the empty state appears.
        if (AppPreferences.getInstance().isTutorialShowed()) {
            detailView.showFirstHelp();
        } else {
            detailView.showHelp();
        }
    }

    @Override
    public void showPage(List<InspectionItem> items, int page) {
        List<InspectionItem> list = new ArrayList<>();
        // Keeps items whose page equals the requested one, in input order; no match yields an
        // empty list.
        for (InspectionItem item : items) {
            if (item.getPage() == page) {
                list.add(item);
            }
        }
        detailView.showItems(list);

        // the page of the last item is the number of pages
        int totalPage = items.size() > 0 ? items.get(items.size() - 1).getPage() : 1;
        // An empty item list still reports one page.
        detailView.showPageNumber(totalPage);

        // Counts items on earlier pages, e.g. pages [1,1,2,3] with page 3 gives 3.
        int itemBefore = 0;
        for (InspectionItem item : items) {
            if (page > item.getPage()) {
                itemBefore++;
            }
        }
        detailView.setItemsBefore(itemBefore);
    }
}
