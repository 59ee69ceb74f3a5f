package com.evrivik.sa.contract;

import com.evrivik.sa.model.ImageCategoryList;

public interface ProfileContract {
    /**
     * Both starts the load and receives its result; ProfileController implements it.
     */
    interface ProfileView {
        void loadProfile();
        void showProfile(ImageCategoryList list);

        void showError(String message);
    }

    /**
     * The UI that ProfileController forwards profile data and errors to.
     */
    interface ProfileScreen {
        void showError(String message);

        void showCount(int size);

        void showMessageAt(int position, String message);

        void showProfile(ImageCategoryList list);

        void showTab(int subTabCount);

        void showProgress(int title);

        void hideProgress(int title);

        void showBadge(int all);
    }

    interface ProfilePresenter {
        void loadProfile();
    }
}
