package com.evrivik.sa.contract.view

import com.evrivik.sa.network.listener.LoadListener

interface DialogContract {
    interface Listener {
        fun onConfirm(title: String, message: String)
    }

    /**
     * The dialog's view side, which also receives the LoadListener callbacks.
     */
    interface View2 : LoadListener {
        fun showDialog(title: String, message: String)
        fun showTitle(title: String)
        fun showHint(hint: String)
        fun hide()
    }
}
