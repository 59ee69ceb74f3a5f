/*
 * Shows items in the RecyclerView of the fragment_in_progress layout, or the empty_booking message
 * when there are none. onViewCreated hands the inflated view to setupList, which attaches the
 * layout manager and a ReimburseListAdapter, then switches between the list and the empty layout.
 * Changing items after that does not update what is shown.
 */
package com.evrivik.sa.view.reimburse.list

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evrivik.ui.AppUtils
import com.evrivik.ui.R
import com.evrivik.sa.controller.reimburse.ReimburseListAdapter
import com.evrivik.sa.model.invoice.BookingSummary

/**
 * Lists items, which must be assigned before the view is created; the adapter reads it
 * only here.
 */
class OpenListFragment: Fragment() {

    /**
     * Defaults to an empty list, so a fragment that is never given items shows the empty message
     * instead of failing.
     */
    var items: List<BookingSummary> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_in_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList(view)
    }

    /**
     * Works only on the view passed in, so it needs no fragment view lookup and runs from
     * onViewCreated.
     */
    private fun setupList(view: View) {

        // Each line looks up the RecyclerView again by id in the same passed view, so all of them
        // act on one widget.
        view.findViewById<RecyclerView>(R.id.recycle_view_progress).layoutManager = LinearLayoutManager(activity)
        // Tells RecyclerView that changes to its items never change its own size, so it can skip
        // measuring itself again.
        view.findViewById<RecyclerView>(R.id.recycle_view_progress).setHasFixedSize(true)

        // activity!! throws when the fragment is not attached. The adapter is given the
        // application context rather than the activity.
        val adapter = ReimburseListAdapter(activity!!.applicationContext, items)
        view.findViewById<RecyclerView>(R.id.recycle_view_progress).adapter = adapter

        // An empty list shows the empty_booking message and hides the list; a non-empty list does
        // the reverse.
        if (items.isEmpty()) {
            AppUtils.showEmptyLayout(view, getString(R.string.empty_booking))
            view.findViewById<RecyclerView>(R.id.recycle_view_progress).visibility = View.GONE
        } else {
            AppUtils.hideEmptyLayout(view)
            view.findViewById<RecyclerView>(R.id.recycle_view_progress).visibility = View.VISIBLE
        }
    }
}
