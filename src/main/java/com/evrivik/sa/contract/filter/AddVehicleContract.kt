/*
 * Declares the add vehicle form's contract. The View shows each chosen value with its description
 * and id, and offers option lists as CharSequence items for pickers. It also has clear methods for
 * the fields after brand, series and marketing type. The Presenter takes Retrofit calls that are
 * already built for the catalogue and the save.
 */
package com.evrivik.sa.contract.filter

import com.evrivik.sa.network.listener.LoadListener
import com.evrivik.sa.network.listener.ResultListener

interface AddVehicleContract {
    /**
     * Adds nothing to ResultListener.
     */
    interface Listener : ResultListener

    interface View : LoadListener {
        fun onLicensePlateValid()
        fun onVehicleAdded()
        fun clearAfterMarketingType()

        fun showYear(year: String)
        fun showBrand(brandDesc: String, brandId: String)
        /**
         * A series carries two description and id pairs, a real one and a plain one.
         */
        fun showSeries(realSeriesDesc: String, realSeriesId: String, seriesId: String, seriesDesc: String)

        fun showBrandOptions(brands: List<CharSequence>)
        fun showSeriesOptions(series: List<CharSequence>)

        fun showMarketingType(modelDesc: String, modelId: String)
        /**
         * A null call must be accepted.
         */
        fun showRetry(call: retrofit2.Call<*>?)
        fun showMessage(message: String)
        fun showMarketingTypeOptions(marketingTypes: List<CharSequence>)
        fun showColorOptions(colors: List<CharSequence>)
        fun showFuelOptions(fuels: List<CharSequence>)
        fun showCcOptions(ccs: List<CharSequence>)
        fun showColor(colorDesc: String, colorId: String)
        fun showFuel(fuelDesc: String, fuelId: String)
        fun showCc(ccDesc: String, ccId: String)
        fun showTransmission(transmissionDesc: String, transmissionId: String)
        /**
         * An overload of showMessage that takes a resource id instead of text.
         */
        fun showMessage(messageId: Int)
        fun clearAfterSeries()
        fun showTransmissionOptions(transmissions: List<CharSequence>)
        fun showYearOptions(years: List<CharSequence>)
        fun clearAfterBrand()
        fun setSaveEnabled(enabled: Boolean)
    }

    /**
     * Unlike Listener, this Presenter does not extend ResultListener.
     */
    interface Presenter {
        /**
         * Both callbacks may receive null.
         */
        fun loadVehicleCatalogue(call: retrofit2.Call<*>?)
        fun addVehicle(call: retrofit2.Call<*>?)
    }
}
