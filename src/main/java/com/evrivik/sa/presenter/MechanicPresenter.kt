/*
 * Validates a mechanic selection, and loads and assigns mechanics for a booking, reporting every
 * outcome to the view. validateMechanics counts the active employees and checks the count against
 * a range chosen by isGr: exactly one, or else zero to three. It then shows an error, asks the
 * view to assign, or signals that no mechanic was chosen. loadMechanics and assignMechanics both
 * show progress and share one CallManager. They hide progress before showing server messages or
 * failures, but their success paths call the view without hiding progress here.
 */
package com.evrivik.sa.presenter

import android.app.Activity
import com.evrivik.ui.R
import com.evrivik.sa.api.ApiClient
import com.evrivik.sa.api.CallManager
import com.evrivik.sa.api.RawCallback
import com.evrivik.sa.api.RequestParams
import com.evrivik.sa.contract.view.MechanicContract
import com.evrivik.sa.model.Employee2
import com.evrivik.sa.model.EmployeeResponse as MechanicModel
import retrofit2.Call
import retrofit2.Response

class MechanicPresenter (
    private val view: MechanicContract.View,
    private val activity: Activity
) : MechanicContract.Listener {

    private val request: CallManager = CallManager()

    fun validateMechanics(mechanicModel: MechanicModel, isGr: Boolean, isEdit: Boolean) {

        // count the selected mechanics and check them against the allowed range
        var assignedEmployees = 0
        // For GR the range is 1..1, otherwise 0..3. Example: isGr false with 4 active gives 4 > 3,
        // so the limit error is shown with 3.
        val maxAllowed: Int = if (isGr) {1} else {3}
        val min: Int = if (isGr) {1} else {0}

        mechanicModel.employees.forEach { employee ->
            if (employee.isActive) {
                assignedEmployees ++
            }
        }

        println("Maximum Mechanic Assigned :" + maxAllowed)
        println("Minimum Mechanic Assigned :" + min)

        if (assignedEmployees < min) {
            // The format argument always equals min. Because min is 0 when isGr is false, this
            // branch can only fire for GR with no active mechanic.
            view.showError(activity.resources.getString(R.string.mechanic_required,
                if (isGr) { 1 } else { 0 }))
            return
        } else if (assignedEmployees > maxAllowed) {
            view.showError(activity.resources.getString(R.string.mechanic_limit_exceeded, maxAllowed))
            return
        } else {
            // Zero can only get here when isGr is false, since GR needs one. When editing, zero is
            // still rejected; otherwise it passes through onNoMechanicAssigned.
            if (assignedEmployees > 0) {
                view.assignCheckedMechanics()
            } else if (isEdit) {
                view.showError(activity.resources.getString(R.string.mechanic_edit_required))
                return
            } else {
                view.onNoMechanicAssigned()
            }
        }
    }

    fun loadMechanics(bookingId: String, certificationId: Int) {

        view.showProgress()

        val service = ApiClient.getService()
        val params = RequestParams.certificationParams(bookingId, certificationId)

        val call = service.getMechanic(params)

        request.execute(call, object : RawCallback {
            override fun onResponse(response: Response<*>?) {
                // Progress is not hidden on this path; the body is cast and passed straight to
                // showMechanics.
                val mechanics = (response!!.body() as MechanicModel)
                view.showMechanics(mechanics)
            }

            override fun onResponseMessage(message: String, response: Response<*>) {
                view.hideProgress()
                view.showError(message)
            }

            override fun onRequestFailed(call: Call<*>) {
                view.hideProgress()
                view.showFailure(R.string.internal_server_error)
            }
        })


    }

    fun assignMechanics(bookingId: String, mechanicAssignList: ArrayList<Employee2>) {

        view.showProgress()

        val service = ApiClient.getService()
        // The chosen Employee2 list goes as given into the update parameters together with the
        // booking id.
        val params = RequestParams.updateMechanicParams(bookingId, mechanicAssignList)

        val call = service.assignMechanic(params)

        request.execute(call, object : RawCallback {
            override fun onResponse(response: Response<*>?) {
                // Success is reported only by view.onMechanicsAssigned(); the response body is not read.
                view.onMechanicsAssigned()
            }

            override fun onResponseMessage(message: String, response: Response<*>) {
                view.hideProgress()
                view.showError(message)
            }

            override fun onRequestFailed(call: Call<*>) {
                view.hideProgress()
                view.showFailure(R.string.internal_server_error)
            }
        })
    }

    override fun onRequestFailed(call: Call<*>) {
        TODO("not implemented")
    }
}
