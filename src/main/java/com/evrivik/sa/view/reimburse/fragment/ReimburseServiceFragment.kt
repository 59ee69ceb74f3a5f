/*
 * Shows the service side of a booking as a read-only screen: on-site location, promos, customer
 * note, booked services, assigned mechanic and the SA note. bindDetails runs from onViewCreated
 * and calls the list setup helpers, which look up views through view!!, so they depend on the
 * fragment's view already being set. The editing controls it touches are hidden or disabled.
 */
package com.evrivik.sa.view.reimburse.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.evrivik.ui.AppResources.ResourceIds
import com.evrivik.ui.R
import com.evrivik.sa.controller.PromoListAdapter
import com.evrivik.sa.controller.ServiceListAdapter
import com.evrivik.sa.model.invoice.BookingDetailResponse

class ReimburseServiceFragment : Fragment() {
    /**
     * Assigned by the host before the view is created; bindDetails reads it only once.
     */
    var detailModel: BookingDetailResponse = BookingDetailResponse()
    /**
     * Assigned in setupPromoList and setupServiceList; reading either one before then throws.
     */
    private lateinit var promoAdapter: RecyclerView.Adapter<*>
    private lateinit var serviceAdapter: RecyclerView.Adapter<*>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_servis, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindDetails(view)
    }

    private fun bindDetails(view: View) {

        detailModel.booking.let {
            // ONSITE bookings show the address and remarks but hide the maps button; any other
            // type hides the whole location section instead.
            if (it.bookingType == "ONSITE") {
                view.findViewById<TextView>(ResourceIds.tv_onsite_address).text = it.onSiteAddress ?: ""
                view.findViewById<TextView>(ResourceIds.tv_onsite_address_remarks).text = it.onSiteAddressRemarks
                        ?: ""
                view.findViewById<TextView>(ResourceIds.btn_maps).visibility = View.GONE
            } else {
                view.findViewById<TextView>(ResourceIds.tv_location_service_title).visibility = View.GONE
                view.findViewById<LinearLayout>(ResourceIds.ll_location_service).visibility = View.GONE
            }

            setupPromoList()

            // Null or empty remarks show the placeholder text rather than a blank field.
            view.findViewById<TextView>(ResourceIds.tv_customer_note).text = if (it.remarks.isNullOrEmpty()) "Tidak ada catatan" else it.remarks
            setupServiceList()

            view.findViewById<TextView>(ResourceIds.tv_assigned_mechanic).text = if (it.employeeName.isNullOrEmpty()) "Tidak ada mekanik" else it.employeeName
            view.findViewById<TextView>(ResourceIds.tv_assigned_mechanic).visibility = View.VISIBLE

            // The mechanic is only displayed here, so the assignment controls are hidden.
            this.view!!.findViewById<LinearLayout>(ResourceIds.ll_assign_mechanic).visibility = View.GONE

            view.findViewById<EditText>(ResourceIds.et_sa_note).setText(if (it.remarksBySa.isNullOrEmpty()) "Tidak ada catatan SA" else it.remarksBySa)
            // The SA note shows a placeholder when empty and is disabled so it cannot be edited;
            // the write-note button is hidden as well.
            view.findViewById<EditText>(ResourceIds.et_sa_note).isEnabled = false
            this.view!!.findViewById<TextView>(ResourceIds.btn_write_note).visibility = View.GONE
        }

    }

    private fun setupPromoList() {
        val promoList = view!!.findViewById<RecyclerView>(ResourceIds.recycle_view_promo)
        promoList.layoutManager = LinearLayoutManager(context)
        // Built from the booking's promo list and laid out vertically by the LinearLayoutManager
        // set above.
        promoAdapter = PromoListAdapter(detailModel.booking.promos, context)
        promoList.adapter = promoAdapter
    }

    private fun setupServiceList() {
        val serviceList = view!!.findViewById<RecyclerView>(ResourceIds.recycle_view_service)
        serviceList.layoutManager = LinearLayoutManager(context)
        // A null otherService is passed to the adapter as an empty string.
        serviceAdapter = ServiceListAdapter(detailModel.booking.services, context, detailModel.booking.otherService
                ?: "")
        serviceList.adapter = serviceAdapter

        // Hides the edit button so the service list stays read-only.
        view!!.findViewById<TextView>(ResourceIds.btn_edit_service).visibility = View.GONE

    }

}
