/*
 * Lets the user review voice recording categories, open a detail screen for one category and send
 * the edited recording back to the caller. The recording comes from the "VOICE" intent extra,
 * which goes straight to showVoiceCategories. When that extra is absent, the presenter is started
 * instead; it was built with this activity as its VoiceCategoryPicker. showVoiceCategories fills
 * voiceList, sets the save button state and builds the adapter, and every later step needs that
 * adapter. A category opens InspectionVoiceDetailActivity under detailRequestCode, and
 * onActivityResult writes the returned category into the adapter. Saving copies the adapter's
 * voices into inspectionVoiceData and finishes with result code 2.
 */
package com.evrivik.sa.view

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evrivik.ui.AppUtils
import com.evrivik.ui.R
import com.evrivik.sa.controller.Inspection.InspectionVoiceAdapter
import com.evrivik.sa.contract.VoiceCategoryContract
import com.evrivik.sa.model.VoiceRecordingResponse as InspectionVoice
import com.evrivik.sa.model.InspectionVoiceCategory
import com.evrivik.sa.presenter.impl.VoiceCategoryController
import java.io.Serializable
import java.util.ArrayList

class InspectionVoiceActivity : AppCompatActivity(), VoiceCategoryContract.VoiceCategoryPicker {

    /**
     * Starts as an empty ArrayList and is replaced only in showVoiceCategories; the save button
     * checks and the result extra both read it.
     */
    private var voiceList: List<InspectionVoiceCategory> = ArrayList()
    private var selectedCategory: InspectionVoiceCategory? = null
    /**
     * Set by readIntentExtras or showVoiceCategories; collectAdapterData and sendResultAndFinish
     * read it, so saving before either has run throws UninitializedPropertyAccessException.
     */
    private lateinit var inspectionVoiceData: InspectionVoice

    private lateinit var presenter: VoiceCategoryController
    private var previousInspectionVoice: InspectionVoice? = null

    /**
     * Ties the startActivityForResult call in openVoiceCategory to the request code check in
     * onActivityResult.
     */
    private val detailRequestCode = 1
    /**
     * sendResultAndFinish shows the snackbar instead of saving only while this is false.
     */
    private var isComplete: Boolean = true
    private var selectedPosition = -1

    /**
     * Created in setupRecyclerView, so onActivityResult, collectAdapterData and
     * refreshSaveButtonState work only after showVoiceCategories has run.
     */
    private lateinit var inspectionVoiceAdapter: InspectionVoiceAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_inspection_voice)
        AppUtils.setupToolbarWithTitle(
            this,
            findViewById(R.id.toolbar),
            "VOICE RECORDER"
        )
        // The presenter must exist before readIntentExtras, which may call presenter.start().
        presenter = VoiceCategoryController(this, this)
        findViewById<LinearLayout>(R.id.ll_inspect_detail_voice_delete).visibility = View.GONE

        readIntentExtras()
        setupSaveButton()

    }


    private fun readIntentExtras() {
        // A missing POSITION extra yields 0.
        selectedPosition = intent.getIntExtra("POSITION", 0)

        val extras = intent.extras
        // With no extras at all, neither branch runs, so no list or adapter is built.
        if (extras != null) {


            if (extras.containsKey("VOICE")) {
                inspectionVoiceData =
                    extras.getParcelable<InspectionVoice>("VOICE") as InspectionVoice
                showVoiceCategories(inspectionVoiceData)

            } else {
                presenter.start()
            }

        }
    }

    private fun setupSaveButton() {
        val saveButton: LinearLayout =
            findViewById(R.id.ll_inspect_detail_voice_save)

        saveButton.setOnClickListener {
            sendResultAndFinish()
        }
    }

    /**
     * A null list gets the adapter's two-argument constructor; otherwise the list and its size are
     * passed together.
     */
    private fun setupRecyclerView(inspectionVoiceList: List<InspectionVoiceCategory>?) {

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        findViewById<RecyclerView>(R.id.rv_voice_inspection).layoutManager = layoutManager

        if (inspectionVoiceList != null) {

            inspectionVoiceAdapter =
                InspectionVoiceAdapter(this, this, inspectionVoiceList, inspectionVoiceList.size)
        } else inspectionVoiceAdapter = InspectionVoiceAdapter(this, this)

        findViewById<RecyclerView>(R.id.rv_voice_inspection).adapter =
            inspectionVoiceAdapter

    }

    /**
     * Gathers the adapter's current voices into the recording, then returns it to the caller under
     * several keys.
     */
    private fun sendResultAndFinish() {

        Log.i("kendaraanuploadstatus", "" + isComplete)

        if (isComplete) {
            collectAdapterData()
            val resultIntent = Intent(this, InspectionListActivity::class.java)
            val dataBundle = Bundle()
            dataBundle.putParcelable("VOICE_CATEGORY", inspectionVoiceData)
            resultIntent.putExtra("DATA", dataBundle)
            // The cast succeeds for the ArrayList that voiceList starts with, and throws for any
            // list that is not Serializable.
            resultIntent.putExtra("kendaraanmodel", voiceList as Serializable)
            resultIntent.putExtra("CATEGORY_POSITION", 5)
            // The same recording goes both inside the DATA bundle under VOICE_CATEGORY and
            // directly under VOICE, so the caller can read either.
            resultIntent.putExtra("VOICE", inspectionVoiceData)

            // Callers must test for resultCode 2, not Activity.RESULT_OK (-1).
            setResult(2, resultIntent)
            finish()
        } else {

            AppUtils.showSnackbar(
                findViewById<LinearLayout>(R.id.ll_inspect_detail_voice_save),
                "Anda belum mengisi data dengan lengkap"
            )
        }
    }

    /**
     * Copies into a new ArrayList, so the recording holds its own list and not the collection the
     * adapter returned.
     */
    private fun collectAdapterData() {

        val data = ArrayList<InspectionVoiceCategory>()
        data.addAll(inspectionVoiceAdapter.getVoices())
        inspectionVoiceData.voiceRecordingCategories = data

    }

    /**
     * The dialog cannot be cancelled from outside, so it closes only through KELUAR, which goes
     * through sendResultAndFinish, or BATAL, which only dismisses it.
     */
    private fun showExitDialog() {


        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setTitle("Keluar Halaman ?")
        builder.setMessage("Dengan memilih keluar, Anda akan kehilangan data yang sudah Anda isi sebelumnya.")
        builder.setPositiveButton("KELUAR", object : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface, i: Int) {
                sendResultAndFinish()
                this@InspectionVoiceActivity.finish()
                dialogInterface.dismiss()
            }
        })
        builder.setNegativeButton("BATAL", DismissClickListener)
        val dialog = builder.create()
        dialog.show()
        // The buttons are colored after show() because a dialog's buttons are created when it is
        // shown.
        val yesButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val noButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)

        yesButton.setTextColor(resources.getColor(R.color.color_green_alert_dialog))
        noButton.setTextColor(resources.getColor(R.color.color_green_alert_dialog))
    }

    /**
     * Stateless and shared as a single object; it only dismisses the dialog it is attached to.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, i: Int) {
            dialog.dismiss()
        }
    }

    /**
     * A disabled LinearLayout does not deliver clicks, so the enabled flag and the white and grey
     * tints change together to show whether saving is possible.
     */
    private fun enableSaveButton() {
        val saveButton: LinearLayout =
            findViewById(R.id.ll_inspect_detail_voice_save)
        saveButton.isEnabled = true


        findViewById<ImageView>(R.id.iv_inspect_detail_voice_save).setColorFilter(resources.getColor(R.color.color_white))
        findViewById<TextView>(R.id.tv_inspect_detail_voice_save).setTextColor(
            resources.getColor(
                R.color.color_white
            )
        )
    }

    private fun disableSaveButton() {
        val saveButton: LinearLayout =
            findViewById(R.id.ll_inspect_detail_voice_save)
        saveButton.isEnabled = false

        findViewById<ImageView>(R.id.iv_inspect_detail_voice_save).setColorFilter(resources.getColor(R.color.color_grey_400))
        findViewById<TextView>(R.id.tv_inspect_detail_voice_save).setTextColor(
            resources.getColor(
                R.color.color_grey_400
            )
        )
    }

    /**
     * Results for other request codes are ignored. On RESULT_OK, POSITION defaults to 0, and the
     * !! assertions throw if the intent or its DATA bundle is missing. Any other result code shows
     * a warning and redraws the list unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == detailRequestCode) {

            if (resultCode == Activity.RESULT_OK) {

                val itemPosition = data?.getIntExtra("POSITION", 0)
                val dataBundle: Bundle = data!!.getBundleExtra("DATA") as Bundle

                // Without a VOICE_CATEGORY key the adapter is left as it was.
                if (dataBundle.containsKey("VOICE_CATEGORY")) {

                    // A null stored under VOICE_CATEGORY is passed on to setVoice as null.
                    selectedCategory =
                        dataBundle.getParcelable<Parcelable>("VOICE_CATEGORY") as InspectionVoiceCategory?


                    inspectionVoiceAdapter.setVoice(selectedCategory, itemPosition!!)

                    refreshSaveButtonState()
                }

            } else {

                showWarning("Rekaman gagal tersimpan")
                inspectionVoiceAdapter.notifyDataSetChanged()
                refreshSaveButtonState()
            }
        }

    }

    /**
     * The enabled state is decided from voiceList through hasNamedCategories, not from the
     * adapter's voices.
     */
    private fun refreshSaveButtonState() {

        inspectionVoiceAdapter.getVoices()


        if (InspectionVoice.hasNamedCategories(voiceList)) {
            enableSaveButton()
        } else {
            disableSaveButton()

        }

    }

    /**
     * If hasNamedCategories is true, the user must confirm leaving through the dialog; otherwise
     * the result is sent and the screen closes at once.
     */
    override fun onBackPressed() {

        if (InspectionVoice.hasNamedCategories(voiceList)) {
            showExitDialog()
        } else {
            sendResultAndFinish()
            this.finish()
        }
    }

    /**
     * Both branches assign voiceList inside a loop, so how many times the assignment runs depends
     * on which list is iterated.
     */
    override fun showVoiceCategories(inspectionVoice: InspectionVoice) {

        inspectionVoiceData = inspectionVoice


        if (previousInspectionVoice == null) {

            // The assignment is inside the loop body, so it runs once per entry and not at all for
            // an empty category list, which leaves voiceList at its empty start.
            for (entry in inspectionVoice.voiceRecordingCategories)
                voiceList = inspectionVoice.voiceRecordingCategories


            if (InspectionVoice.hasNamedCategories(voiceList)) {
                enableSaveButton()
            } else {
                disableSaveButton()

            }

        } else {

            // The loop runs once per entry of previousInspectionVoice's list, so voiceList takes
            // the new categories only when that list has at least one entry.
            for (entry in previousInspectionVoice!!.voiceRecordingCategories)

                voiceList = inspectionVoice.voiceRecordingCategories

            if (InspectionVoice.hasNamedCategories(voiceList)) {
                enableSaveButton()
            } else {
                disableSaveButton()

            }

        }
        // The adapter is rebuilt from voiceList on every call, replacing any earlier adapter.
        setupRecyclerView(voiceList)
    }

    /**
     * POSITION is a top-level extra and the category sits in a DATA bundle; onActivityResult reads
     * the result back under those same keys.
     */
    override fun openVoiceCategory(model: InspectionVoiceCategory, position: Int) {

        val detailIntent = Intent(this, InspectionVoiceDetailActivity::class.java)

        val dataBundle = Bundle()
        dataBundle.putParcelable("VOICE_CATEGORY", model)
        detailIntent.putExtra("POSITION", position)
        detailIntent.putExtra("DATA", dataBundle)
        startActivityForResult(detailIntent, detailRequestCode)
    }

    /**
     * Anchored on the content root, so it does not depend on any view in this layout.
     */
    override fun showWarning(message: String) {
        AppUtils.showSnackbar(findViewById(android.R.id.content), message)
    }


}
