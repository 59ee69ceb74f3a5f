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
 * Lists items. The list must be assigned before the view is created, because the adapter
 * gets it once and is never told of later changes.
 */
class ProgressListFragment: Fragment() {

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

        // view!! throws if setupList is called before onCreateView returns or after the view is
        // destroyed.
        view!!.findViewById<RecyclerView>(R.id.recycle_view_progress).layoutManager = LinearLayoutManager(activity)
        // A fixed size means item changes never resize the RecyclerView itself.
        view!!.findViewById<RecyclerView>(R.id.recycle_view_progress).setHasFixedSize(true)

        val adapter = ReimburseListAdapter(activity!!.applicationContext, items)
        view!!.findViewById<RecyclerView>(R.id.recycle_view_progress).adapter = adapter

        // Each branch sets both the empty layout and the list visibility, so repeated calls leave
        // no mixed state.
        if (items.isEmpty()) {
            AppUtils.showEmptyLayout(rootView, getString(R.string.empty_booking))
            view!!.findViewById<RecyclerView>(R.id.recycle_view_progress).visibility = View.GONE
        } else {
            AppUtils.hideEmptyLayout(rootView)
            view!!.findViewById<RecyclerView>(R.id.recycle_view_progress).visibility = View.VISIBLE
        }
    }
}
