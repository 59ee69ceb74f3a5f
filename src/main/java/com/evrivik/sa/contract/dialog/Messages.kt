package com.evrivik.sa.contract.dialog

import com.evrivik.sa.network.listener.LoadListener
import com.evrivik.sa.network.listener.ResultListener

/**
 * Holds only the nested Listener and View2 interfaces.
 */
class Messages {
    interface Listener : ResultListener {
        fun onAction(title: String, description: String)
    }

    interface View2 : LoadListener {
        fun showPair(title: String, msg: String)
        fun showText(msg: String)
        fun setTitle(txt: String)
        fun dismiss()
    }
}
