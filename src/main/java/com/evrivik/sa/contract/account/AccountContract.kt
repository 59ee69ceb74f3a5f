package com.evrivik.sa.contract.account

import com.evrivik.sa.network.listener.LoadListener
import com.evrivik.sa.network.listener.ResultListener
import com.evrivik.sa.model.VehicleGallery
import com.evrivik.sa.model.VehicleImageSet

interface AccountContract {
    interface View2 : LoadListener {
        fun showAccount(vehicleGallery: VehicleGallery?)
        fun showCount(count: Int)
        fun showFailedMessage()
        fun onVhcSaved()
        fun onRetry()
        fun onRefresh()
        fun onSave()
        fun setOwner(label: String)
        fun setBalance(balance: Int)
        fun setCurrency(balance: String)
        fun setTerm(term: Int)
        fun setLimit(limit: Int)
        fun setFee(fee: Int)
        fun setRate(rate: Int)
        fun clearAccount()
    }

    interface Presenter : ResultListener {
        fun login(username: String)
        fun register(name: String, username: String, login: String)
        /**
         * login is required; test and verify may be null.
         */
        fun setFlags(test: Boolean?, login: Boolean, verify: Boolean?)
        fun setRange(filterLow: Int, filterRange: Int)
        /**
         * The three RequestBody arguments share one type, so the compiler cannot catch them being
         * swapped.
         */
        fun loadAccount(bookingService: okhttp3.RequestBody, s: okhttp3.RequestBody, priceLabel: okhttp3.RequestBody, image: List<okhttp3.MultipartBody.Part>)
        fun adjustRange(min: Int, limit: Int)
        fun updateAccount(layoutId: Int, body: String, list: List<VehicleImageSet>)
    }
}
