package com.evrivik.sa.contract.view

import com.evrivik.sa.network.listener.LoadListener
import com.evrivik.sa.network.listener.ResultListener
import com.evrivik.sa.model.VehicleGallery

interface FormContract {
    interface View2 : LoadListener {
        /**
         * The gallery is nullable, so showForm must cope with no data.
         */
        fun showForm(vehicleGallery: VehicleGallery?)
        fun showStep(step: Int)
        fun setIndex(index: Int)
        fun setMax(max: Int)
        fun setSpan(span: Int)
        fun setLabel(label: String)
        fun setHint(hint: String)
        fun setColumn(col: Int)
        fun setRow(row: Int)
        fun setPadding(padding: Int)
        fun clearForm()
    }

    interface Listener : ResultListener
}
