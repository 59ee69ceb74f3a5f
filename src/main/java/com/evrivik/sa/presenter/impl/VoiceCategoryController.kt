/*
 * Adapts a VoiceCategoryPresenter to a VoiceCategoryPicker. The presenter reports to this object
 * as its view, and each report is forwarded to the picker: responses as categories and all text as
 * warnings.
 */
package com.evrivik.sa.presenter.impl

import android.app.Activity
import com.evrivik.sa.contract.VoiceCategoryContract
import com.evrivik.sa.model.VoiceRecordingResponse

class VoiceCategoryController(private val view: VoiceCategoryContract.VoiceCategoryPicker, activity: Activity) : VoiceCategoryContract.VoiceCategoryView {

    /**
     * The delegate calls back into this object, so results reach the picker through the overrides
     * below.
     */
    private val delegate = VoiceCategoryPresenter( this,activity)


    /**
     * Errors and plain messages both surface as picker warnings.
     */
    override fun showError(message: String) {
        view.showWarning( message)
    }

    /**
     * Nothing loads until start is called.
     */
    fun start() {
        delegate.loadVoiceCategory()
    }

    override fun showVoiceCategory(inspectionVoice: VoiceRecordingResponse) {
        view.showVoiceCategories(inspectionVoice)
    }

    override fun showMessage(message: String) {
        view.showWarning(message)
    }

}
