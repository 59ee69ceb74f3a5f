/*
 * Splits the reimburse list screen into two sides. The Presenter receives the loaded invoice
 * groups, server messages and logout results. The View shows them and can offer a retry.
 */
package com.evrivik.sa.contract.list

import com.evrivik.sa.network.listener.LoadListener
import com.evrivik.sa.network.listener.ResultListener
import com.evrivik.sa.model.invoice.BookingSummary
import com.evrivik.sa.model.invoice.InvoiceGroups

interface ReimburseContract {
    interface Presenter : ResultListener {
        fun onLoggedOut()
        fun onReimburseLoaded(invoices: InvoiceGroups?)
        fun onReimburseMessage(message: String)
        fun onLogoutMessage(message: String)
    }

    interface View : LoadListener {
        fun showMessage(message: String)
        /**
         * Three separate lists in a fixed order: open, in progress, then paid.
         */
        fun showGroups(open: List<BookingSummary>, inProgress: List<BookingSummary>, paid: List<BookingSummary>)
        /**
         * A null result must be accepted.
         */
        fun showResult(result: InvoiceGroups?)
        /**
         * Unlike showRetry in the other contracts, this call is non-null.
         */
        fun showRetry(call: retrofit2.Call<*>)
        fun onLoggedOut()
    }
}
