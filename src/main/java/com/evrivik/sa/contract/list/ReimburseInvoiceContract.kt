/*
 * Mirrors the invoice upload outcome on both sides. Each side has onInvoiceUploaded, and a failure
 * carries the call so that a retry can resend it.
 */
package com.evrivik.sa.contract.list

import com.evrivik.sa.network.listener.LoadListener
import com.evrivik.sa.network.listener.ResultListener

interface ReimburseInvoiceContract {
    interface View : LoadListener {
        fun showUploadFailed(call: retrofit2.Call<*>?)
        fun onInvoiceUploaded()
    }

    interface Presenter : ResultListener {
        fun onInvoiceUploaded()
        /**
         * A null call must be accepted.
         */
        fun onUploadFailed(call: retrofit2.Call<*>?)
    }
}
