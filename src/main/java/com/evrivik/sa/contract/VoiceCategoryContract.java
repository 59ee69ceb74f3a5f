/*
 * Declares two views for voice recording categories: one that shows the loaded category response,
 * a message or an error, and a picker that lists categories, warns and opens one by position.
 */
package com.evrivik.sa.contract;

import com.evrivik.sa.model.InspectionVoiceCategory;
import com.evrivik.sa.model.VoiceRecordingResponse;

public interface VoiceCategoryContract {
    interface VoiceCategoryView {

        void showError(String message);

        void showVoiceCategory(VoiceRecordingResponse categories);

        void showMessage(String message);
    }

    interface VoiceCategoryPicker {

        void showWarning(String message);

        void showVoiceCategories(VoiceRecordingResponse categories);

        void openVoiceCategory(InspectionVoiceCategory category, int position);
    }
}
