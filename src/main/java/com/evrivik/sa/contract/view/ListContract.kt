package com.evrivik.sa.contract.view

import com.evrivik.sa.network.listener.LoadListener
import com.evrivik.sa.network.listener.ResultListener
import com.evrivik.sa.model.EmployeeResponse

interface ListContract {
    interface View2 : LoadListener {
        /**
         * The response is nullable, so showList must handle an absent result.
         */
        fun showList(employeeResponse: EmployeeResponse?)
        fun showCount(count: Int)
        fun showLoading()
        fun hideLoading()
        fun hideProgress()
        fun showError(message: String)
    }

    interface Listener : ResultListener
}
