package com.evrivik.sa.contract.list

import com.evrivik.sa.network.listener.LoadListener
import com.evrivik.sa.network.listener.ResultListener

interface SelectContract {
    interface View2 : LoadListener {
        fun showSelection(filter: retrofit2.Call<*>?)
        fun clearSelection()
    }

    interface Presenter : ResultListener {
        fun confirm()
        /**
         * A null item must be accepted.
         */
        fun toggleSelection(item: retrofit2.Call<*>?)
    }
}
