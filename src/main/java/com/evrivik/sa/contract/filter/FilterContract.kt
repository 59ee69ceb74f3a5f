package com.evrivik.sa.contract.filter

import com.evrivik.sa.network.listener.LoadListener
import com.evrivik.sa.network.listener.ResultListener

interface FilterContract {
    interface Listener : ResultListener

    interface View2 : LoadListener {
        fun onAttach()
        fun onDetach()
        fun refresh()

        fun showText(text: String)
        fun showPair(left: String, right: String)
        fun showQuad(left: String, right: String, left2: String, right2: String)

        fun showTags(tags: List<CharSequence>)
        fun showChips(chips: List<CharSequence>)

        fun showRange(left: String, right: String)
        /**
         * A null filter must be accepted.
         */
        fun showItem(filter: retrofit2.Call<*>?)
        fun showLabel(txt: String)
        fun updateTags(tags: List<CharSequence>)
        fun addTags(tags: List<CharSequence>)
        fun setTags(tags: List<CharSequence>)
        fun removeTags(tags: List<CharSequence>)
        fun updateRange(left: String, right: String)
        fun replaceRange(left: String, right: String)
        fun swapRange(left: String, right: String)
        fun mergeRange(left: String, right: String)
        fun setMode(mode: Int)
        fun reset()
        fun showGroups(list: List<CharSequence>)
        fun showSections(list: List<CharSequence>)
        fun clearAll()
        fun setVisible(isEmpty: Boolean)
    }

    /**
     * Unlike Listener, this Presenter does not extend ResultListener.
     */
    interface Presenter {
        /**
         * Both callbacks may receive null.
         */
        fun onSelect(call: retrofit2.Call<*>?)
        fun onDeselect(call: retrofit2.Call<*>?)
    }
}
