package com.evrivik.sa.contract.list

import com.evrivik.sa.network.listener.LoadListener
import com.evrivik.sa.network.listener.ResultListener
import com.evrivik.sa.model.invoice.BookingSummary
import com.evrivik.sa.model.invoice.InvoiceGroups

interface SearchContract {
    interface Presenter : ResultListener {
        fun search()
        fun select(result: InvoiceGroups?)
        fun filter(filter: String)
        fun sort(query: String)
    }

    interface View2 : LoadListener {
        fun showQuery(query: String)
        /**
         * Three separate lists in a fixed order: prog, paid, then draf.
         */
        fun showGroups(prog: List<BookingSummary>, paid: List<BookingSummary>, draf: List<BookingSummary>)
        /**
         * A null result must be accepted.
         */
        fun showResult(result: InvoiceGroups?)
        fun showFilter(filter: retrofit2.Call<*>)
        fun clearResults()
    }
}
