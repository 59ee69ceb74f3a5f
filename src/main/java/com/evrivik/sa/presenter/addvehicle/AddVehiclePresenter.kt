/*
 * Runs the add-vehicle form: it loads a catalogue of vehicle brands, lets the user pick down a
 * brand → series → marketing type tree, and then offers the color, cc, fuel, transmission and year
 * lists of the chosen marketing type. Three index fields remember the current path through that
 * tree, and every selection reads the catalogue through them before it sends the description and
 * id to the view. setVehicleDetailList must run before onOptionSelected or any find method,
 * because the catalogue field is lateinit. Network calls are built here from ApiClient and handed
 * to the repository, and progress is hidden again by setVehicleDetailList, onVehicleAdded,
 * showError or onRequestFailed.
 */
package com.evrivik.sa.presenter.addvehicle

import com.evrivik.ui.AppUtils
import com.evrivik.ui.R
import com.evrivik.sa.api.ApiClient
import com.evrivik.sa.contract.filter.AddVehicleContract
import com.evrivik.sa.model.vehicle.UserVehicle
import com.evrivik.sa.model.vehicle.VehicleBrand
import retrofit2.Call

/**
 * Passes itself as listener to AddVehicleRequest, which receives the calls built here.
 */
class AddVehiclePresenter(addVehicleView: AddVehicleContract.View) : AddVehicleContract.Listener {

    /**
     * Only setVehicleDetailList assigns this. Reading it earlier throws
     * UninitializedPropertyAccessException, so selections and lookups need the catalogue loaded
     * first.
     */
    private lateinit var vehicleDetailList: List<VehicleBrand>
    /**
     * These three indices form the selected path: brandIndex picks a VehicleBrand, seriesIndex
     * picks one of its realSeries, and marketingTypeIndex picks one of that series' models. Only
     * onOptionSelected cases 0, 1 and 2 set them, and the find methods only read them.
     */
    private var brandIndex: Int = 0
    private var seriesIndex: Int = 0
    private var marketingTypeIndex: Int = 0

    private val view: AddVehicleContract.View = addVehicleView
    private val repository: AddVehicleContract.Presenter = AddVehicleRequest(this)

    // One or two letters, a number from 1 to 9999 without leading zero, then one to three letters
    private val licensePlatePattern = "[A-Z]{1,2}([1-9]{1}|[1-9][0-9]{1,3})[A-Z]{1,3}"

    /**
     * Each list is cleared and refilled in place, and the same ArrayList instance is passed to the
     * view on every call.
     */
    private val brandNames = ArrayList<CharSequence>()
    private val seriesNames= ArrayList<CharSequence>()
    private val marketingTypeNames = ArrayList<CharSequence>()
    private val colorNames = ArrayList<CharSequence>()
    private val ccNames = ArrayList<CharSequence>()
    private val fuelNames = ArrayList<CharSequence>()
    private val transmissionNames = ArrayList<CharSequence>()
    private val yearNames = ArrayList<CharSequence>()
    // Labels of the option lists that came back empty
    private val errorLabels = ArrayList<String>()

    /**
     * Enables save only when all ten fields are non-empty, and any single empty field disables it.
     * The plate format is checked separately by validateLicensePlate.
     */
    fun validateForm(vehicle: UserVehicle) {
        if (vehicle.descType.isNotEmpty()
            && vehicle.brandDesc.isNotEmpty()
            && vehicle.seriesDesc.isNotEmpty()
            && vehicle.modelDesc.isNotEmpty()
            && vehicle.colorDesc.isNotEmpty()
            && vehicle.ccDesc.isNotEmpty()
            && vehicle.fuelDesc.isNotEmpty()
            && vehicle.transmissionDesc.isNotEmpty()
            && vehicle.assembleYear.isNotEmpty()
            && vehicle.licensePlate.isNotEmpty())
            view.setSaveEnabled(true)
        else
            view.setSaveEnabled(false)
    }

    fun validateLicensePlate(vehicle: UserVehicle) {
        val licensePlate = vehicle.licensePlate

        // matches needs the whole string to fit the uppercase-only pattern. For example,
        // "B1234ABC" passes as B, 1234, ABC, while "B0123AB" (leading zero), "b1234abc"
        // (lowercase) and "B 1234 ABC" (spaces) all fail.
        if (!licensePlate.matches(licensePlatePattern.toRegex())) {
            view.showMessage(R.string.license_plate_error)
        } else {
            view.onLicensePlateValid()
        }
    }

    /**
     * option picks the tree level (0 brand through 7 year) and index is a position in that level's
     * list, so it must be in range or the list access throws. Any other option value does nothing.
     */
    fun onOptionSelected(index: Int, option: Int) {
        when (option) {
            // brand
            0 -> {
                brandIndex = index
                // The view clears the choices below the brand before the new brand's data is
                // shown.
                view.clearAfterBrand()

                var desc = vehicleDetailList[brandIndex].brandDesc
                var id = vehicleDetailList[brandIndex].brandId
                view.showBrand(desc, id)

                // The series list shows realSeriesDesc from the chosen brand's realSeries.
                seriesNames.clear()
                for (series in vehicleDetailList[brandIndex].realSeries) {
                    seriesNames.add(series.realSeriesDesc)
                }
                view.showSeriesOptions(seriesNames)
            }
            // series
            1 -> {
                seriesIndex = index
                view.clearAfterSeries()

                var desc = vehicleDetailList[brandIndex].realSeries[seriesIndex].realSeriesDesc
                var id = vehicleDetailList[brandIndex].realSeries[seriesIndex].realSeriesId
                val seriesId = vehicleDetailList[brandIndex].realSeries[seriesIndex].seriesId
                val seriesDesc = vehicleDetailList[brandIndex].realSeries[seriesIndex].seriesDesc
                // Both the realSeries pair and the broader series pair go to the view.
                view.showSeries(desc, id, seriesId, seriesDesc)

                marketingTypeNames.clear()
                // The labels are reset so that this step reports only its own missing data.
                errorLabels.clear()
                // index equals seriesIndex here because it was assigned just above, so this reads
                // the same series that showSeries reported.
                for (model in vehicleDetailList[brandIndex].realSeries[index].models) {
                    marketingTypeNames.add(model.modelDesc)
                }
                if (marketingTypeNames.isEmpty()) {
                    errorLabels.add("Tipe Marketing")
                    // The message is built with the list's toString, which gives "Data [Tipe
                    // Marketing] tidak tersedia". The empty option list is still sent on the next
                    // line.
                    view.showMessage("Data " + errorLabels + " tidak tersedia")
                }
                view.showMarketingTypeOptions(marketingTypeNames)
            }
            // marketing type: fills every dependent list and preselects single entries
            2 -> {
                marketingTypeIndex = index
                view.clearAfterMarketingType()

                var desc = vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].modelDesc
                var id = vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].modelId
                view.showMarketingType(desc, id)

                colorNames.clear()
                for (color in vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].colors) {
                    colorNames.add(color.colorDesc)
                }
                // A list with exactly one entry is preselected through showColor, and the options
                // are still shown after that. The cc, fuel and transmission lists follow the same
                // pattern.
                if (colorNames.size == 1) {
                    desc = vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].colors[0].colorDesc
                    id = vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].colors[0].colorId
                    view.showColor(desc, id)
                }
                view.showColorOptions(colorNames)

                ccNames.clear()
                for (cc in vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].ccs) {
                    ccNames.add(cc.ccDesc)
                }
                if (ccNames.size == 1) {
                    desc = vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].ccs[0].ccDesc
                    id = vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].ccs[0].ccId
                    view.showCc(desc, id)
                }
                view.showCcOptions(ccNames)

                fuelNames.clear()
                for (fuel in vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].fuels) {
                    fuelNames.add(fuel.fuelDesc)
                }
                if (fuelNames.size == 1) {
                    desc = vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].fuels[0].fuelDesc
                    id = vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].fuels[0].fuelId
                    view.showFuel(desc, id)
                }
                view.showFuelOptions(fuelNames)

                transmissionNames.clear()
                for (transmission in vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].transmissions) {
                    transmissionNames.add(transmission.transmissionDesc)
                }
                if (transmissionNames.size == 1) {
                    desc = vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].transmissions[0].transmissionDesc
                    id = vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].transmissions[0].transmissionId
                    view.showTransmission(desc, id)
                }
                view.showTransmissionOptions(transmissionNames)

                // Years get no single-entry preselection, unlike the four lists above.
                yearNames.clear()
                for (year in vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].years) {
                    yearNames.add(year.year)
                }
                view.showYearOptions(yearNames)

                // Labels are added in a fixed order. For example, empty cc and year lists give
                // "Data [Isi Silinder, Tahun Pembuatan] tidak tersedia".
                if (colorNames.size == 0) {
                    errorLabels.add("Warna Motor")
                }
                if (ccNames.size == 0) {
                    errorLabels.add("Isi Silinder")
                }
                if (fuelNames.size == 0) {
                    errorLabels.add("Bahan Bakar")
                }
                if (transmissionNames.size == 0) {
                    errorLabels.add("Transmisi")
                }
                if (yearNames.size == 0) {
                    errorLabels.add("Tahun Pembuatan")
                }
                if (colorNames.size == 0 || ccNames.size == 0 || fuelNames.size == 0 || transmissionNames.size == 0 || yearNames.size == 0) {
                    view.showMessage("Data " + errorLabels + " tidak tersedia")
                }
                // Clearing here leaves the list empty for the next case 1 or case 2 call.
                errorLabels.clear()
            }
            // color
            3 -> {
                // Cases 3–7 read only the leaf list under the stored path and leave the three
                // indices unchanged.
                val desc = vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].colors[index].colorDesc
                val id = vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].colors[index].colorId
                view.showColor(desc, id)
            }
            // cc
            4 -> {
                val desc = vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].ccs[index].ccDesc
                val id = vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].ccs[index].ccId
                view.showCc(desc, id)
            }
            // fuel
            5 -> {
                val desc = vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].fuels[index].fuelDesc
                val id = vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].fuels[index].fuelId
                view.showFuel(desc, id)
            }
            // transmission
            6 -> {
                val desc = vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].transmissions[index].transmissionDesc
                val id = vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].transmissions[index].transmissionId
                view.showTransmission(desc, id)
            }
            // year
            7 -> {
                // A year has only a description, so showYear gets no id.
                val desc = vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].years[index].year
                view.showYear(desc)
            }
            else -> {}
        }
    }

    /**
     * Shows progress, then passes the catalogue call to the repository.
     */
    fun loadVehicleBrands() {
        view.showProgress()
        // The same "vehicle/bike" path is rebuilt in retry to match the failed URL, so the two
        // must change together.
        val call = ApiClient.getService().getVehicleCatalogue("vehicle/bike")
        repository.loadVehicleCatalogue(call)
    }

    /**
     * Rebuilds the brand names and then hides progress. brandIndex, seriesIndex and
     * marketingTypeIndex keep their earlier values.
     */
    fun setVehicleDetailList(vehicleDetailList: List<VehicleBrand>) {
        this.vehicleDetailList = vehicleDetailList

        brandNames.clear()
        for (brand in this.vehicleDetailList) {
            brandNames.add(brand.brandDesc)
        }
        view.showBrandOptions(brandNames)

        view.hideProgress()
    }

    fun submitVehicle(selectedVehicle: UserVehicle) {
        view.showProgress()
        val call = ApiClient.getService().addWalkinVehicle(selectedVehicle)
        // The vehicle is logged under the tag "VEHICLE" before the call is handed to the
        // repository.
        AppUtils.logJson("VEHICLE", selectedVehicle)

        repository.addVehicle(call)
    }

    /**
     * Hides the progress indicator and tells the view that the vehicle was added.
     */
    fun onVehicleAdded() {
        view.hideProgress()
        view.onVehicleAdded()
    }

    fun showError(message: String) {
        view.hideProgress()
        view.showMessage(message)
    }

    /**
     * The failed call goes to the view's retry prompt, so that it can come back through retry.
     */
    override fun onRequestFailed(call: Call<*>) {
        view.hideProgress()
        view.showRetry(call)
    }

    fun retry(call: Call<*>) {
        view.showProgress()
        // The URL must match the bike list URL on the service's base URL. Only the bike list request
        // is sent again (CallManager sends a copy of the spent call), and any other URL just leaves
        // the progress indicator shown.
        when (call.request().url().toString()) {
            // A fresh call is built here only to read its URL for comparison. That call is never
            // sent.
            ApiClient.getService().getVehicleCatalogue("vehicle/bike").request().url().toString() -> repository.loadVehicleCatalogue(call)
        }
    }

    /**
     * Compares ignoring case, so "abc" matches "ABC". Returns the first match, or -1 when nothing
     * matches or the catalogue is empty.
     */
    fun findBrandIndex(selectedVehicleBrand: String): Int {
        for (i in vehicleDetailList.indices) {
            if (selectedVehicleBrand.equals(vehicleDetailList[i].brandDesc, true))
                return i
        }
        return -1
    }

    /**
     * Searches under the stored brandIndex, not under a result of findBrandIndex, so the brand
     * must already be selected through onOptionSelected.
     */
    fun findSeriesIndex(selectedVehicleSeries: String): Int {
        for (i in vehicleDetailList[brandIndex].realSeries.indices) {
            if (selectedVehicleSeries.equals(vehicleDetailList[brandIndex].realSeries[i].realSeriesDesc, true))
                return i
        }
        return -1
    }

    fun findMarketingTypeIndex(selectedVehicleMarketingType: String): Int {
        for (i in vehicleDetailList[brandIndex].realSeries[seriesIndex].models.indices) {
            if (selectedVehicleMarketingType.equals(vehicleDetailList[brandIndex].realSeries[seriesIndex].models[i].modelDesc, true))
                return i
        }
        return -1
    }

    /**
     * Searches within the model at the stored brand, series and marketing-type indices, and
     * returns -1 when nothing matches.
     */
    fun findCcIndex(selectedVehicleCc: String): Int {
        for (i in vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].ccs.indices) {
            if (selectedVehicleCc.equals(vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].ccs[i].ccDesc, true))
                return i
        }
        return -1
    }

    /**
     * Years are compared as strings, so "2019" matches only an entry whose year text is exactly
     * "2019", ignoring case.
     */
    fun findYearIndex(selectedVehicleYear: String): Int {
        for (i in vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].years.indices) {
            if (selectedVehicleYear.equals(vehicleDetailList[brandIndex].realSeries[seriesIndex].models[marketingTypeIndex].years[i].year, true))
                return i
        }
        return -1
    }

}
