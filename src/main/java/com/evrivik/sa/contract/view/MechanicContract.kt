/*
 * Lets the mechanic screen show the employee list, report assignment outcomes and errors, and
 * start assigning the checked mechanics. Listener adds nothing to ResultListener.
 */
package com.evrivik.sa.contract.view

import com.evrivik.sa.network.listener.LoadListener
import com.evrivik.sa.network.listener.ResultListener
import com.evrivik.sa.model.EmployeeResponse

interface MechanicContract {
    interface View : LoadListener {
        /**
         * The response is nullable, so showMechanics must handle an absent result.
         */
        fun showMechanics(employeeResponse: EmployeeResponse?)
        fun showFailure(messageId: Int)
        fun onMechanicsAssigned()
        fun onNoMechanicAssigned()
        fun assignCheckedMechanics()
        fun showError(message: String)
    }

    interface Listener : ResultListener
}
