/*
 * Drives the screen that adds a motorcycle for a walk-in customer, who is identified by a phone
 * number passed in the intent. AddVehiclePresenter sends option lists to the show*Options
 * callbacks, and each one builds a single-choice dialog. Picking an item goes back to the
 * presenter as an index plus a choice code, and the presenter answers through a show* callback
 * that writes the text and id onto the shared vehicle object. Every text change copies the fields
 * into that object and asks the presenter to validate the form. Saving first checks the license
 * plate, then submits a fresh copy and returns to the customer detail screen.
 */
package com.evrivik.sa.view.walkin_booking

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import com.evrivik.ui.AppUtils
import com.evrivik.ui.DateFormatter
import com.evrivik.ui.R
import com.evrivik.sa.contract.filter.AddVehicleContract
import com.evrivik.sa.dialog.DialogHelper
import com.evrivik.sa.model.vehicle.UserVehicle
import com.evrivik.sa.presenter.addvehicle.AddVehiclePresenter
import com.evrivik.sa.view.BaseActivity
import com.evrivik.sa.view.WalkInCustomerDetailActivity
import kotlinx.android.synthetic.main.activity_add_vehicle.*
import java.util.Calendar

class AddVehicleActivity : BaseActivity(), AddVehicleContract.View{
    /**
     * Stays null when the intent has no extras, and becomes "" when extras exist without a PHONE
     * entry; it is sent with the new vehicle and handed back to the detail screen.
     */
    private var phone : String? = null

    /**
     * Built up as the user edits: collectVehicleData writes descriptions and typed values into it,
     * and the show* selection callbacks write the ids.
     */
    private var vehicle = UserVehicle()

    /**
     * Cascade groups of dependent fields, assigned in initViews and used by the clear and show
     * callbacks to reset or re-enable the fields that come later in the chain.
     */
    private lateinit var etWithoutBrand : List<EditText>
    private lateinit var etWithoutBrandSeries : List<EditText>
    private lateinit var etReselectSeries : List<EditText>
    private lateinit var etReselectMarketingType : List<EditText>

    /**
     * Created in onCreate before initViews, because the text watchers and the brand load bound
     * there call straight into it.
     */
    private lateinit var addVehiclePresenter: AddVehiclePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_vehicle)

        // This must come before initViews: setting the vehicle type text there fires the text
        // watcher, which calls the presenter.
        addVehiclePresenter = AddVehiclePresenter(this)

        AppUtils.setupToolbarWithTitle(this,toolbar,getString(R.string.add_vehicle))

        // Read before initViews so the phone is known before anything can submit.
        readPhoneExtra()
        initViews()
    }

    private fun readPhoneExtra() {

        intent.extras?.let {
            val bundle = it
            // The default of "" only applies when extras exist; with no extras the let block is
            // skipped and phone keeps its null.
            phone = bundle.getString("PHONE","")
            println("Phone $phone")
        }
    }

    private fun initViews(){
        initDatePicker()
        bindTextWatchers()
        bindClickListeners()

        // The watchers are already bound at this point, so this setText runs collectVehicleData
        // and validateForm once at startup. The field is locked because collectVehicleData always
        // forces the motor type.
        etVehicleType.setText(getString(R.string.motor))
        etVehicleType.isEnabled = false

        //= set max length for every ClearableEditText
        etEngineNumber.filters = arrayOf<InputFilter>(
                InputFilter.AllCaps(),
                InputFilter.LengthFilter(13))
        etFrameNumber.filters = arrayOf<InputFilter>(
                InputFilter.AllCaps(),
                InputFilter.LengthFilter(17))
        // AllCaps upper-cases input as it is typed, and LengthFilter drops characters past the
        // limit; for example, typing "b 1234 xyz" (10 characters) into the plate leaves "B 1234
        // XY".
        etLicensePlate.filters = arrayOf<InputFilter>(
                InputFilter.AllCaps(),
                InputFilter.LengthFilter(9))

        //= load the list of vehicle brands
        addVehiclePresenter.loadVehicleBrands()

        // Cascade lists: clearAfterBrand wipes and disables everything after brand. clearAfterSeries does the same
        // after series, but leaves CC untouched. clearAfterMarketingType only clears the fields after marketing
        // type and keeps them enabled.
        etWithoutBrand=  listOf(etVehicleSeries, etVehicleMarketingType, etVehicleColor, etVehicleCC, etVehicleFuel, etVehicleTransmission, etProductionYear)

        // Same as etWithoutBrand minus CC and series, so a series reset keeps the CC value and its
        // enabled state.
        etWithoutBrandSeries= listOf(etVehicleMarketingType, etVehicleColor, etVehicleFuel, etVehicleTransmission, etProductionYear)

        // Re-enabled as a group once a marketing type is chosen, which is what lets the later
        // fields be picked.
        etReselectSeries = listOf(etVehicleMarketingType, etVehicleColor, etVehicleCC, etVehicleFuel, etVehicleTransmission, etProductionYear)

        etReselectMarketingType = listOf(etVehicleColor, etVehicleCC, etVehicleFuel, etVehicleTransmission, etProductionYear)

        //= Fields after the brand stay disabled until a brand is chosen
        for (element in etWithoutBrand){
            // The series field is enabled again in showBrand, and the later fields follow once
            // series and marketing type are chosen.
            element.isEnabled = false
        }
    }

    //= Date picker to select exp date of STNK
    private lateinit var datePickerDialog: DatePickerDialog
    /**
     * Shared by the picker and the listener: it starts at today and then holds the last chosen
     * STNK date, so reopening the picker shows that date.
     */
    private lateinit var calendar: Calendar

    private fun initDatePicker() {

        calendar = Calendar.getInstance()
        // From API level N the dialog takes its theme from a ContextThemeWrapper; older versions
        // use the holo light dialog theme.
        datePickerDialog = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            DatePickerDialog(ContextThemeWrapper(this,R.style.MyDatePickerDialogTheme),dateSetListener, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        } else {
            DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, dateSetListener, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH))
        }
        val dpView = datePickerDialog.datePicker
        // Blocks focus on the picker's inner fields, so the date can't be typed from the keyboard,
        // only scrolled or tapped.
        dpView.descendantFocusability = DatePicker.FOCUS_BLOCK_DESCENDANTS
    }

    /**
     * This is a property initializer, so it is set when the activity is built, before onCreate
     * calls initDatePicker and passes it to the dialog.
     */
    private val dateSetListener = object : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(picker: DatePicker, year: Int,
                               month: Int, day: Int) {
            // The month is zero-based as in Calendar, and it is passed through unchanged from the
            // picker.
            calendar.set(year, month, day)
            DateFormatter.showDateOnView(calendar,etStnkExpDate)
        }
    }

    private lateinit var textWatcher : TextWatcher

    private fun bindTextWatchers(){
        // A single watcher serves every field; any edit re-reads the whole form, so the vehicle
        // object and the validation never fall behind the screen.
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                collectVehicleData()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        }

        // Selection callbacks also change these fields with setText, so each pick triggers a full
        // re-read and validation as well.
        etVehicleType.addTextChangedListener(textWatcher)
        etVehicleBrand.addTextChangedListener(textWatcher)
        etVehicleSeries.addTextChangedListener(textWatcher)
        etVehicleMarketingType.addTextChangedListener(textWatcher)
        etVehicleColor.addTextChangedListener(textWatcher)
        etVehicleCC.addTextChangedListener(textWatcher)
        etVehicleFuel.addTextChangedListener(textWatcher)
        etVehicleTransmission.addTextChangedListener(textWatcher)
        etProductionYear.addTextChangedListener(textWatcher)
        etEngineNumber.addTextChangedListener(textWatcher)
        etFrameNumber.addTextChangedListener(textWatcher)
        etLicensePlate.addTextChangedListener(textWatcher)
        etStnkExpDate.addTextChangedListener(textWatcher)
        etVehicleName.addTextChangedListener(textWatcher)
    }

    /**
     * Each of these stays null until the presenter delivers that option list, and a tap on the
     * field before then does nothing.
     */
    private var brandDialog: AlertDialog?=null
    private var seriesDialog: AlertDialog?=null
    private var marketingTypeDialog: AlertDialog?=null
    private var colorDialog: AlertDialog?=null
    private var ccDialog: AlertDialog?=null
    private var fuelDialog: AlertDialog?=null
    private var transmissionDialog: AlertDialog?=null
    private var yearDialog: AlertDialog?=null

    /**
     * Function to create alert dialog
     * @param[mTitle] Information about the dialog purpose
     * @param[listContent] The list of options will be loaded into the radio button
     * @param[checkedItem] Index position of selected item or -1 if no item been selected
     * @param[choiceName]
     *          0: brand
     *          1: series
     *          2: marketing type
     *          3: color
     *          4: cc
     *          5: fuel
     *          6: transmission
     *          7: production year
     **/
    private fun createChoiceDialog(mTitle: String, listContent: Array<CharSequence>, checkedItem: Int, choiceName: Int): AlertDialog {

        val builder= AlertDialog.Builder(this)

        //= Alert dialog title
        val tvTitle= TextView(this)
        tvTitle.typeface = ResourcesCompat.getFont(this, R.font.avenir_next_ltpro_demi)
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
        tvTitle.typeface = Typeface.DEFAULT_BOLD
        tvTitle.setTextColor(resources.getColor(R.color.navy_blue))
        tvTitle.text = mTitle
        // setPadding takes raw pixels, so the title spacing is not scaled by screen density.
        tvTitle.setPadding(48,48,48,24)
        builder.setCustomTitle(tvTitle)

        //= List adapter
        val adapter = ArrayAdapter(this, R.layout.custom_alert_dialog, listContent)
        // checkedItem is fixed when the dialog is built, so the preselected row matches the
        // field's text at the moment the options arrived, not when the dialog is opened.
        builder.setSingleChoiceItems(adapter, checkedItem, DialogInterface.OnClickListener { dialog, which ->
            DialogHelper.hideKeyboard(this)
            // The presenter gets only the row index and the choice code (0 for brand through 7 for
            // production year), and it resolves the chosen item from its own list.
            addVehiclePresenter.onOptionSelected(which,choiceName)
            dialog.dismiss()
        })

        val dialog= builder.create()
        return dialog
    }

    private fun bindClickListeners() {
        etVehicleBrand.setOnClickListener {
            // Dialogs are built ahead of time and reused, so each tap only shows the stored
            // instance.
            brandDialog?.show()
        }
        etVehicleSeries.setOnClickListener {
            seriesDialog?.show()
        }
        etVehicleMarketingType.setOnClickListener {
            marketingTypeDialog?.show()
        }
        etVehicleColor.setOnClickListener {
            colorDialog?.show()
        }
        etVehicleCC.setOnClickListener {
            ccDialog?.show()
        }
        etVehicleFuel.setOnClickListener {
            fuelDialog?.show()
        }
        etVehicleTransmission.setOnClickListener {
            transmissionDialog?.show()
        }
        etProductionYear.setOnClickListener {
            yearDialog?.show()
        }
        etStnkExpDate.setOnClickListener {
            // Moves the picker to the date held in calendar, which is today until a date has been
            // chosen.
            datePickerDialog.datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH))
            datePickerDialog.show()
        }
        btn_save_vehicle.setOnClickListener {
            // The save button validates only the plate here; the full submit happens in
            // onLicensePlateValid after the presenter accepts it.
            addVehiclePresenter.validateLicensePlate(vehicle)
        }

    }

    private fun collectVehicleData(){
        // Only descriptions and typed values are read here; the ids, and the series description
        // that the series field does not show, are set only by the selection callbacks below.
        vehicle.descType =  "Motor"
        // The type is always written as the fixed motor values, whatever etVehicleType shows.
        vehicle.vehicleTypeId = "VT02"
        vehicle.brandDesc = etVehicleBrand.text.toString()
        // A non-empty series field keeps the description set by showSeries, which can differ from
        // the text shown; the description is only cleared once the field is emptied.
        if (etVehicleSeries.text.isEmpty()) vehicle.seriesDesc = ""
        vehicle.modelDesc = etVehicleMarketingType.text.toString()
        vehicle.colorDesc = etVehicleColor.text.toString()
        vehicle.ccDesc = etVehicleCC.text.toString()
        vehicle.fuelDesc = etVehicleFuel.text.toString()
        vehicle.transmissionDesc =etVehicleTransmission.text.toString()
        vehicle.assembleYear = etProductionYear.text.toString()
        vehicle.engineNo = etEngineNumber.text.toString()
        vehicle.vin = etFrameNumber.text.toString()
        vehicle.licensePlate = etLicensePlate.text.toString()

        // Runs on every keystroke and every programmatic setText, including the clears in the
        // clear* callbacks.
        addVehiclePresenter.validateForm(vehicle)
    }

    override fun showRetry(call: retrofit2.Call<*>?) {
        DialogHelper.showErrorDialog(this, object : DialogHelper.RetryListener {
            override fun onRetry() {
                // The same failed call object is handed back to the presenter for a retry.
                addVehiclePresenter.retry(call!!)
            }
        })
    }

    override fun showMessage(message: String) {
        AppUtils.showSnackbar(btn_save_vehicle,message)
    }

    override fun showMessage(mode: Int) {
        AppUtils.showSnackbar(btn_save_vehicle,getString(mode))
    }

    override fun clearAfterBrand() {
        //Set content of the etWithoutBrand elements to empty
        //Disable these elements for user interaction
        for (element in etWithoutBrand){
            element.setText("")
            element.isEnabled = false
        }
    }

    override fun clearAfterSeries() {
        //Set content of the etWithoutBrandSeries elements to empty
        //Disable these elements for user interaction
        for (element in etWithoutBrandSeries){
            element.setText("")
            element.isEnabled = false
        }

    }

    /**
     * Unlike the other two clears, this leaves isEnabled alone, so CC, color and the rest stay
     * selectable after a new marketing type.
     */
    override fun clearAfterMarketingType() {
        //Set content of the etReselectMarketingType elements to empty
        for (element in etReselectMarketingType){
            element.setText("")
        }
    }

    /**
     * Despite the parameter name, this changes whether the button can be clicked, not whether it
     * is visible.
     */
    override fun setSaveEnabled(visible: Boolean) {
        btn_save_vehicle.isEnabled = visible
    }

    /**
     * Builds a new object instead of sending the working one, carrying only ids and typed values;
     * descriptions such as brandDesc and modelDesc are not copied.
     */
    override fun onLicensePlateValid() {
        val newVehicle = UserVehicle()
        // The phone may be null or "" here, depending on what readPhoneExtra found.
        newVehicle.setPhone(phone)
        newVehicle.vehicleTypeId =vehicle.vehicleTypeId
        newVehicle.brandId = vehicle.brandId
        newVehicle.seriesId = vehicle.seriesId
        newVehicle.ccId = vehicle.ccId
        newVehicle.fuelId = vehicle.fuelId
        newVehicle.transmissionId =vehicle.transmissionId
        newVehicle.colorId = vehicle.colorId
        newVehicle.realSeriesId = vehicle.realSeriesId
        newVehicle.modelId = vehicle.modelId
        newVehicle.engineNo = vehicle.engineNo
        newVehicle.licensePlate = vehicle.licensePlate
        newVehicle.assembleYear = vehicle.assembleYear
        newVehicle.vin = vehicle.vin
        addVehiclePresenter.submitVehicle(newVehicle)
    }

    override fun onVehicleAdded() {
        val backToBookingDetail = Intent(this@AddVehicleActivity, WalkInCustomerDetailActivity::class.java)
        backToBookingDetail.putExtra("PHONE", phone)
        // With CLEAR_TOP, if the detail screen is already in the back stack, every activity above
        // it, this one included, is finished and the screen is brought back with the phone extra.
        backToBookingDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(backToBookingDetail)
    }

    override fun showBrandOptions(brandList: List<CharSequence>) {
        val  arrayContent = DialogHelper.toCharSequenceArray(brandList)
        // The preselected brand is looked up from the field's current text, so a reload marks the
        // brand already chosen.
        brandDialog = createChoiceDialog("Merek",arrayContent,addVehiclePresenter.findBrandIndex(etVehicleBrand.text.toString()),0)
    }

    override fun showSeriesOptions(seriesList: List<CharSequence>) {
        val arrayContent = DialogHelper.toCharSequenceArray(seriesList)
        seriesDialog = createChoiceDialog("Seri", arrayContent, addVehiclePresenter.findSeriesIndex(etVehicleSeries.text.toString()),1)
    }

    override fun showMarketingTypeOptions(marketingTypeList: List<CharSequence>) {
        val arrayContent = DialogHelper.toCharSequenceArray(marketingTypeList)
        marketingTypeDialog = createChoiceDialog("Tipe Marketing", arrayContent,addVehiclePresenter.findMarketingTypeIndex(etVehicleMarketingType.text.toString()),2)
    }

    /**
     * With a single color the field is disabled and no dialog is built; with several, the dialog
     * starts with no row checked (-1).
     */
    override fun showColorOptions(colorList: List<CharSequence>) {
        //If there's only one color there is nothing to choose
        if (colorList.size == 1){
            etVehicleColor.isEnabled = false
        }
        else{
            val arrayContent = DialogHelper.toCharSequenceArray(colorList)
            colorDialog = createChoiceDialog("Warna", arrayContent,-1,3)
        }
    }

    /**
     * CC works like color, except that a multi-item list preselects the row matching the current
     * CC text.
     */
    override fun showCcOptions(ccList: List<CharSequence>) {
        //If there's only one CC there is nothing to choose
        if (ccList.size == 1){
            etVehicleCC.isEnabled = false
        }
        else{
            val arrayContent = DialogHelper.toCharSequenceArray(ccList)
            ccDialog = createChoiceDialog("Isi Silinder", arrayContent,addVehiclePresenter.findCcIndex(etVehicleCC.text.toString()),4)
        }
    }

    /**
     * Fuel also starts with no row checked and is disabled when only one option exists.
     */
    override fun showFuelOptions(fuelList: List<CharSequence>) {
        //If there's only one fuel there is nothing to choose
        if (fuelList.size == 1){
            etVehicleFuel.isEnabled = false
        }
        else{
            val arrayContent = DialogHelper.toCharSequenceArray(fuelList)
            fuelDialog = createChoiceDialog("Bahan Bakar", arrayContent,-1,5)
        }
    }

    override fun showTransmissionOptions(transmissionList: List<CharSequence>) {
        //If there's only one transmission there is nothing to choose
        if (transmissionList.size == 1){
            etVehicleTransmission.isEnabled = false
        }
        else{
            val arrayContent = DialogHelper.toCharSequenceArray(transmissionList)
            transmissionDialog = createChoiceDialog("Transmisi", arrayContent,-1,6)
        }
    }

    /**
     * Years are never disabled for a single-item list, and the dialog preselects the row matching
     * the current year text.
     */
    override fun showYearOptions(assembleYearList: List<CharSequence>) {
        val arrayContent = DialogHelper.toCharSequenceArray(assembleYearList)
        yearDialog = createChoiceDialog("Tahun Pembuatan", arrayContent, addVehiclePresenter.findYearIndex(etProductionYear.text.toString()),7)
    }

    /**
     * The setText fires the watcher before the id is stored; that is harmless because
     * collectVehicleData reads only text, not brandId.
     */
    override fun showBrand(vbDesc: String, vbId: String) {
        etVehicleBrand.setText(vbDesc)
        vehicle.brandId = vbId
        // Only the next step is enabled here; the fields after series stay disabled until their
        // own selections arrive.
        etVehicleSeries.isEnabled = true
    }

    /**
     * The field shows vrsDesc, while vsDesc is kept separately as seriesDesc and later forms the
     * first half of the vehicle name.
     */
    override fun showSeries(vrsDesc: String, vrsId: String, vsId: String, vsDesc: String) {
        etVehicleSeries.setText(vrsDesc)
        vehicle.realSeriesId =vrsId
        vehicle.seriesId =vsId
        vehicle.seriesDesc= vsDesc
        etVehicleMarketingType.isEnabled = true
    }

    /**
     * Enables every field in etReselectSeries, then sets the vehicle name to the series and
     * marketing type joined by " - ". For example, seriesDesc "S1" and modelDesc "T2" give "S1 -
     * T2". An empty seriesDesc gives " - T2".
     */
    override fun showMarketingType(vmDesc: String, vmId: String) {
        etVehicleMarketingType.setText(vmDesc)
        vehicle.modelId = vmId
        vehicle.modelDesc= vmDesc
        //= Enable reselection series
        for(element in etReselectSeries){
            element.isEnabled = true
        }
        //= Combine vehicle series name + marketing type name to become vehicle name
        etVehicleName.setText("${vehicle.seriesDesc} - ${vehicle.modelDesc}")
    }

    /**
     * Color, CC, fuel and transmission store their ids only, and their descriptions come from the
     * field text in collectVehicleData.
     */
    override fun showColor(vcDesc: String, vcId: String) {
        etVehicleColor.setText(vcDesc)
        vehicle.colorId = vcId
    }

    override fun showCc(ccDesc: String, ccId: String) {
        etVehicleCC.setText(ccDesc)
        vehicle.ccId = ccId
    }

    override fun showFuel(vfDesc: String, vfId: String) {
        etVehicleFuel.setText(vfDesc)
        vehicle.fuelId = vfId
    }

    override fun showTransmission(vtransDesc: String, vtransId: String) {
        etVehicleTransmission.setText(vtransDesc)
        vehicle.transmissionId =vtransId
    }

    /**
     * No id is stored for the year; assembleYear is taken from the field text when the watcher
     * fires.
     */
    override fun showYear(year: String) {
        etProductionYear.setText(year)
    }
}
