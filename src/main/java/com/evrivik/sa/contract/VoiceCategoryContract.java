package com.evrivik.sa.contract;

import com.evrivik.sa.model.InspectionVoiceCategory;
import com.evrivik.sa.model.VoiceRecordingResponse;

public interface VoiceCategoryContract {
    /**
     * Callbacks from VoiceCategoryPresenter: showMessage for a success with a message, showError
     * for a failure.
     */
    interface VoiceCategoryView {

        void showError(String message);

        void showVoiceCategory(VoiceRecordingResponse categories);

        void showMessage(String message);
    }

    interface VoiceCategoryPicker {

        void showWarning(String status_message2);

        void showSelected(VoiceRecordingResponse allVoiceCategory);

        void showItemAt(InspectionVoiceCategory list, int index);
    }
}
