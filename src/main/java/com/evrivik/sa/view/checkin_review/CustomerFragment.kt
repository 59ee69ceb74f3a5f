package com.evrivik.sa.view.checkin_review

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evrivik.ui.DateFormatter
import com.evrivik.ui.R
import com.evrivik.sa.model.BookingDetail
import com.evrivik.sa.view.base.BaseFragment

/**
 * A simple [Fragment] subclass.
 * Activities that contain this fragment must implement the
 * [CustomerFragment.CustomerNavigationListener] interface
 * to handle interaction events.
 * Use the [CustomerFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class CustomerFragment : BaseFragment() {
    /**
     * This empty default is used only when no "booking" argument exists. newInstance always sets
     * one.
     */
    private var booking = BookingDetail()

    private var listener: CustomerNavigationListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key "booking" must match the one written in newInstance.
        arguments?.let {
            booking = it.getParcelable("booking") as BookingDetail
        }
    }

    fun setupNextButton() {
        // view!! requires onCreateView to have returned a view. Calling this from onViewCreated
        // satisfies that.
        val next = view!!.findViewById<TextView>(R.id.btn_next_customer)
        next.setOnClickListener {
            // "CUSTOMER" tells the host that this step is finished.
            listener?.onNavigate(Uri.parse("CUSTOMER"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_customer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNextButton()
        view.findViewById<TextView>(R.id.tv_booking_name).text = booking.name
        view.findViewById<TextView>(R.id.tv_booking_phone).text = booking.phone
        view.findViewById<TextView>(R.id.tv_booking_email).text = booking.email
        view.findViewById<TextView>(R.id.tv_booking_address).text = booking.address
        // Formatted date and slot label, joined by one space.
        view.findViewById<TextView>(R.id.tv_booking_time).text = DateFormatter.formatDateString(booking.wspDate) + " " + booking.startSlotLabel
    }

    /**
     * The host must implement CustomerNavigationListener, or attaching throws a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CustomerNavigationListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that clicks arriving after detach reach no host.
        listener = null
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface CustomerNavigationListener {
        fun onNavigate(uri: Uri)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment CustomerFragment.
         */
        fun newInstance(booking: BookingDetail): CustomerFragment {
            val fragment = CustomerFragment()
            val args = Bundle()
            args.putParcelable("booking", booking)
            fragment.arguments = args
            return fragment
        }
    }
}
