package com.evrivik.sa.view.checkin_review

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.ButterKnife
import com.evrivik.ui.AppUtils
import com.evrivik.ui.R
import com.evrivik.sa.contract.view.MechanicContract
import com.evrivik.sa.model.BookingDetail
import com.evrivik.sa.model.Employee2
import com.evrivik.sa.model.EmployeeResponse
import com.evrivik.sa.presenter.MechanicPresenter
import com.evrivik.sa.view.base.BaseFragment

/**
 * A simple [Fragment] subclass.
 * Activities that contain this fragment must implement the
 * [MechanicFragment.MechanicNavigationListener] interface
 * to handle interaction events.
 * Use the [MechanicFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class MechanicFragment : BaseFragment(), MechanicContract.View {
    private var booking = BookingDetail()
    private var listener: MechanicNavigationListener? = null
    lateinit var mechanicFragmentPresenter: MechanicPresenter
    /**
     * Becomes true when any loaded employee is already assigned, or once onMechanicsAssigned runs. It is
     * passed to validateMechanics.
     */
    private var employeeChecked: Boolean = false
    /**
     * Set only in showMechanics. Next does nothing until the list has loaded, and assignCheckedMechanics runs only
     * from Next's validation.
     */
    lateinit var mechanicModel: EmployeeResponse
    private val selectedEmployees = ArrayList<Employee2>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            booking = it.getParcelable("booking") as BookingDetail
        }
    }

    private fun setupButtons() {
        this.view!!.findViewById<TextView>(R.id.btn_next_mechanic).setOnClickListener {
            if (::mechanicModel.isInitialized)
                mechanicFragmentPresenter.validateMechanics(mechanicModel, booking.certification, employeeChecked)
        }
        this.view!!.findViewById<TextView>(R.id.btn_back_mechanic).setOnClickListener {
            listener?.onNavigate(Uri.parse("BACK"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_mechanic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must exist before setupButtons wires the Next click that uses it.
        mechanicFragmentPresenter = MechanicPresenter(this, mActivity)
        setupButtons()
        // loadMechanics takes the certification flag as 1 or 0.
        val isCertification = if (booking.certification) 1 else 0
        mechanicFragmentPresenter.loadMechanics(booking.bookingId, isCertification)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MechanicNavigationListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun populateEmployeeList(employeeResponse: EmployeeResponse) {


        val inflater: LayoutInflater = LayoutInflater.from(mActivity)
        val view: View = inflater.inflate(R.layout.popup_radio_group_plain, null)


        val parent = ButterKnife.findById<LinearLayout>(view, R.id.ll_mechanic)


        for (i in employeeResponse.employees.indices) {
            val inflatedView: View = inflater.inflate(R.layout.layout_checkbox, null)


            val checkBox = inflatedView.findViewById<CheckBox>(R.id.custom_cb)
            // Ids start at 1, so three employees get checkboxes with ids 1, 2 and 3.
            checkBox.id = i + 1
            checkBox.text = employeeResponse.employees[i].employeeName

            // A view can have only one parent, so the checkbox is detached from its inflated root
            // before being added to the group.
            if (checkBox.parent != null) {
                (checkBox.parent as ViewGroup).removeView(checkBox)
            }
            val employee = employeeResponse.employees[i]
            // Already-assigned employees start checked and active, so they count as selected
            // without a tap.
            if (employee.isAssigned) {

                checkBox.isChecked = true
                employeeChecked = true
                employee.isActive = true
            }
            parent.addView(checkBox)

            // The listener is attached after the initial check state is set, so preselection does
            // not fire it. Toggling keeps isActive and isAssigned equal.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                employeeResponse.employees[i].isActive = isChecked
                employeeResponse.employees[i].isAssigned = isChecked
            }
        }



        // Each call appends a whole new group to ll_mechanic_list.
        this.view!!.findViewById<LinearLayout>(R.id.ll_mechanic_list).addView(view)
    }

    /**
     * Rebuilds the selection from the active employees, copying only name and id, and sends it to
     * assignMechanics. Clearing first keeps repeat calls from duplicating entries.
     */
    override fun assignCheckedMechanics() {
        selectedEmployees.clear()
        for (i in mechanicModel.employees.indices) {
            if (mechanicModel.employees[i].isActive) {
                val selectedEmployee = Employee2()
                selectedEmployee.employeeName = mechanicModel.employees[i].employeeName
                selectedEmployee.employeeId = mechanicModel.employees[i].employeeId
                selectedEmployees.add(selectedEmployee)
            }
        }

        mechanicFragmentPresenter.assignMechanics(booking.bookingId, selectedEmployees)
    }

    override fun showMechanics(employees: EmployeeResponse?) {
        // The list may come after the screen was turned or left and this view is gone.
        if (view == null) return
        // Stored before the list is built, so validation and assignCheckedMechanics read the same objects
        // the checkboxes change.
        this.mechanicModel = employees!!
        hideProgress()
        populateEmployeeList(employees)
    }

    /**
     * Marks a mechanic as chosen and moves the host on with "MECHANIC".
     */
    override fun onMechanicsAssigned() {
        employeeChecked = true
        hideProgress()
        listener?.onNavigate(Uri.parse("MECHANIC"))
    }

    override fun onNoMechanicAssigned() {
        listener?.onNavigate(Uri.parse("MECHANIC"))
    }

    override fun showError(message: String) {
        AppUtils.showSnackbar(this.view?.findViewById<TextView>(R.id.btn_next_mechanic), message)
    }

    /**
     * The message id appears as a bare number in a snackbar anchored on Next.
     */
    override fun showFailure(messageId: Int) {
        AppUtils.showSnackbar(this.view?.findViewById<TextView>(R.id.btn_next_mechanic), messageId.toString())
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface MechanicNavigationListener {
        fun onNavigate(uri: Uri)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment MechanicFragment.
         */
        fun newInstance(booking: BookingDetail): MechanicFragment {
            val fragment = MechanicFragment()
            val args = Bundle()
            args.putParcelable("booking", booking)
            fragment.arguments = args
            return fragment
        }
    }
}
