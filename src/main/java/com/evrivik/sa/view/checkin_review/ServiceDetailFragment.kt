/*
 * Builds the service list from the booking in its arguments. Next opens a yes/no dialog whose yes
 * callback, SubmitBookingCallback, is given this fragment. The presenter answers through the
 * ServiceDetailContract.View methods: either saved event makes the host's Listener navigate with
 * the "SERVICE" Uri, and failures and messages appear as a snackbar on the Next button. onAttach
 * requires the host to implement Listener, and onDetach clears it, so a saved event that arrives
 * after detach navigates nowhere.
 */
package com.evrivik.sa.view.checkin_review

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evrivik.ui.AppUtils
import com.evrivik.ui.R
import com.evrivik.sa.contract.view.ServiceDetailContract
import com.evrivik.sa.controller.ServiceListAdapter
import com.evrivik.sa.model.BookingDetail
import com.evrivik.sa.model.VehicleSpec
import com.evrivik.sa.presenter.BookingServicePresenter
import com.evrivik.sa.view.base.BaseFragment

/**
 * Second step of the check-in review: lists the booking's services. Next asks for confirmation,
 * then submits the booking's vehicle data and, once saved, moves the host on with "SERVICE".
 */
class ServiceDetailFragment : BaseFragment(), ServiceDetailContract.View {
    /**
     * Starts as an empty BookingDetail, so it is never null, and onCreate replaces it when
     * arguments are present.
     */
    var booking = BookingDetail()
    lateinit var servicePresenter: BookingServicePresenter
    private var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The non-null cast throws if the arguments hold no "booking" entry; newInstance
            // always puts one.
            booking = it.getParcelable("booking") as BookingDetail
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_service_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created per view, so a recreated view gets a new presenter bound to this fragment.
        servicePresenter = BookingServicePresenter(this)
        val serviceList = view.findViewById<RecyclerView>(R.id.recycle_view_service)
        serviceList.layoutManager = LinearLayoutManager(mActivity)
        // A null otherService is passed to the adapter as an empty string.
        serviceList.adapter = ServiceListAdapter(booking.services, mActivity, booking.otherService ?: "")
        view.findViewById<TextView>(R.id.btn_next_service).setOnClickListener {
            AppUtils.showYesNoDialog(mActivity, "Konfirmasi", "Data servis dan kendaraan sudah benar?",
                SubmitBookingCallback(this), NoOpDeclineCallback)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here surfaces a wrong host as soon as the fragment attaches, instead of at the
        // first navigation.
        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement ServiceDetailFragment.Listener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that presenter callbacks arriving after detach reach no activity. This is why
        // the callbacks below use ?. on it.
        listener = null
    }

    /**
     * The vehicle data was saved: this step is done.
     */
    override fun onVehicleUpdated() {
        listener?.onNavigate(Uri.parse("SERVICE"))
    }

    /**
     * The services were saved: this step is done.
     */
    override fun onServicesUpdated() {
        listener?.onNavigate(Uri.parse("SERVICE"))
    }

    /**
     * This step shows no vehicle specification.
     */
    override fun showVehicleSpec(bookingDetail: VehicleSpec) {
    }

    override fun showFailure(rating: Int) {
        // The Int is a string resource id resolved with getString. view!! throws if the callback
        // arrives after the view has been destroyed.
        AppUtils.showSnackbar(view!!.findViewById(R.id.btn_next_service), getString(rating))
    }

    override fun showMessage(subtitle: String) {
        AppUtils.showSnackbar(view!!.findViewById(R.id.btn_next_service), subtitle)
    }

    interface Listener {
        fun onNavigate(uri: Uri)
    }

    companion object {
        /**
         * Storing the booking in arguments lets it survive the system recreating the fragment,
         * which a constructor argument would not.
         */
        fun newInstance(booking: BookingDetail): ServiceDetailFragment {
            val fragment = ServiceDetailFragment()
            val args = Bundle()
            args.putParcelable("booking", booking)
            fragment.arguments = args
            return fragment
        }
    }
}
