/*
 * Shows the same list-or-empty screen as OpenListFragment on the same fragment_in_progress layout.
 * setupList finds the RecyclerView through the fragment's own view and uses its parameter only for
 * the empty layout. This works from onViewCreated because the fragment's view is already set when
 * that runs, and the view passed in is that same view.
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
 * Lists items. Assign it before the view is created, since the adapter receives the list
 * once.
 */
class PaidListFragment: Fragment() {

    /**
     * Defaults to an empty list, so the empty_booking message shows when items are never assigned.
     */
    var items: List<BookingSummary> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_in_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList(view)
    }

    // The list lives in the fragment's own view; rootView only hosts the empty layout
    fun setupList(rootView: View) {

        // view!! throws if this is called while the fragment has no view, for example before
        // onCreateView or after destroy.
        view!!.findViewById<RecyclerView>(R.id.recycle_view_progress).layoutManager = LinearLayoutManager(activity)
        // Declares that item changes never resize the RecyclerView itself, so it can skip
        // measuring itself again.
        view!!.findViewById<RecyclerView>(R.id.recycle_view_progress).setHasFixedSize(true)

        // activity!! throws when the fragment is not attached. Only the application context
        // reaches the adapter.
        val adapter = ReimburseListAdapter(activity!!.applicationContext, items)
        view!!.findViewById<RecyclerView>(R.id.recycle_view_progress).adapter = adapter

        // Both branches set the empty layout and the list visibility, so either state fully
        // replaces the other.
        if (items.isEmpty()) {
            // Called from onViewCreated, rootView and the fragment's view are one tree, so the
            // message and the hidden list are in the same screen.
            AppUtils.showEmptyLayout(rootView, getString(R.string.empty_booking))
            view!!.findViewById<RecyclerView>(R.id.recycle_view_progress).visibility = View.GONE
        } else {
            AppUtils.hideEmptyLayout(rootView)
            view!!.findViewById<RecyclerView>(R.id.recycle_view_progress).visibility = View.VISIBLE
        }
    }
}
