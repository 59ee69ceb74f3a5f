/*
 * Fills a read-only summary of one booking's reimbursement from reimburseDetailModel: voucher,
 * status, booking details, customer contact and vehicle data. Binding happens once, in
 * onViewCreated, so the host must assign the model before the view is created, or the empty
 * default model is shown. Nullable text fields fall back to empty strings, and status and booking
 * type are mapped to icons and labels.
 */
package com.evrivik.sa.view.reimburse.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evrivik.ui.AppResources.ResourceIds
import com.evrivik.ui.DateFormatter
import com.evrivik.ui.R
import com.evrivik.sa.model.invoice.BookingDetailResponse

class ReimburseCustomerFragment : Fragment() {
    /**
     * Public so the host can replace it; the default empty instance means bindDetails never has to
     * check the model itself for null.
     */
    var reimburseDetailModel: BookingDetailResponse = BookingDetailResponse()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_reimburse_customer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindDetails(view)
    }

    @SuppressLint("SetTextI18n")
    private fun bindDetails(view: View) {
        // Loads the voucher image with Glide, caching the source data on disk and showing the
        // camera icon if loading fails.
        com.bumptech.glide.Glide.with(activity)
                .load(reimburseDetailModel.voucher.imageUrl)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                .error(R.drawable.ic_photo_camera)
                .into(view.findViewById<ImageView>(ResourceIds.iv_voucher))




        view.findViewById<TextView>(ResourceIds.tv_reimburse_voucher_title).text = reimburseDetailModel.voucher.title ?: ""
        // A null or empty end date leaves the text blank; for example an end date of X is shown as
        // "Berlaku hingga X".
        view.findViewById<TextView>(ResourceIds.tv_reimburse_voucher_end).text = if (reimburseDetailModel.voucher.endDate.isNullOrEmpty()) "" else "Berlaku hingga " + reimburseDetailModel.voucher.endDate

        reimburseDetailModel.booking.let {

            // Maps each of the five known statuses to its icon; any other value keeps the layout's
            // default icon, while the raw status is still shown as text below.
            when(it.reimburseStatus){
                "NEW" -> view.findViewById<ImageView>(ResourceIds.iv_reimburse_status_ic).setImageResource(R.drawable.ic_open)
                "IN PROGRESS" -> view.findViewById<ImageView>(ResourceIds.iv_reimburse_status_ic).setImageResource(R.drawable.ic_in_progress)
                "REQUESTED" -> view.findViewById<ImageView>(ResourceIds.iv_reimburse_status_ic).setImageResource(R.drawable.ic_requested)
                "PAID" -> view.findViewById<ImageView>(ResourceIds.iv_reimburse_status_ic).setImageResource(R.drawable.ic_paid)
                "REJECT" -> view.findViewById<ImageView>(ResourceIds.iv_reimburse_status_ic).setImageResource(R.drawable.ic_rejected)
            }

            view.findViewById<TextView>(ResourceIds.tv_reimburse_status).text = it.reimburseStatus
            view.findViewById<TextView>(ResourceIds.tv_booking_id).text = it.bookingId
            // The creation timestamp is formatted by DateFormatter.formatDayMonthTime and appended
            // after the booking date label and a space.
            view.findViewById<TextView>(ResourceIds.tv_booking_date).text = resources.getString(R.string.booking_date_created) + " " + DateFormatter.formatDayMonthTime(it.createdAt)

            // Only ONSITE, WALKIN and SUMO set a label, so other types keep the layout's text.
            // this.view is the same root that was passed in, because the fragment's view is set
            // before onViewCreated runs.
            if(it.bookingType == "ONSITE"){
                this.view!!.findViewById<TextView>(ResourceIds.tv_booking_type).setText(R.string.booking_type_onsite)
            }else if(it.bookingType == "WALKIN"){
                this.view!!.findViewById<TextView>(ResourceIds.tv_booking_type).setText(R.string.booking_type_walkin)
            }else if(it.bookingType == "SUMO"){
                this.view!!.findViewById<TextView>(ResourceIds.tv_booking_type).setText(R.string.booking_type_sumo)
            }

            view.findViewById<TextView>(ResourceIds.tv_booking_date_assign).text = it.wspDate
            view.findViewById<TextView>(ResourceIds.tv_booking_pit).text = it.wspDesc
            view.findViewById<TextView>(ResourceIds.tv_booking_name).text = it.name
            view.findViewById<TextView>(ResourceIds.tv_booking_phone).text = it.phone
            view.findViewById<TextView>(ResourceIds.tv_booking_email).text = it.email
        }

        // Vehicle fields: the nullable ones fall back to an empty string, and the rest are
        // assigned as they come.
        reimburseDetailModel.booking.let{
            view.findViewById<TextView>(ResourceIds.et_vehicle_plate).text = it.vehicleLicensePlate
            view.findViewById<TextView>(ResourceIds.tv_vehicle_type).text = it.vtDesc
            view.findViewById<TextView>(ResourceIds.tv_vehicle_brand).text = it.vbDesc
            view.findViewById<TextView>(ResourceIds.tv_vehicle_series).text = it.vsDesc ?: ""
            view.findViewById<TextView>(ResourceIds.tv_marketing_type).text = it.vmDesc ?: ""
            view.findViewById<TextView>(ResourceIds.tv_vehicle_color).text = it.vcDesc ?: ""
            view.findViewById<TextView>(ResourceIds.tv_vehicle_cc).text = it.ccDesc
            view.findViewById<TextView>(ResourceIds.tv_vehicle_fuel).text = it.vfDesc
            view.findViewById<TextView>(ResourceIds.tv_vehicle_transmission).text = it.vtransDesc
            view.findViewById<TextView>(ResourceIds.tv_vehicle_year).text = it.vehicleAssembleYear ?: ""
            view.findViewById<TextView>(ResourceIds.tv_vehicle_engine_number).text = it.vehicleEngineNo ?: ""
            view.findViewById<TextView>(ResourceIds.tv_vehicle_frame_number).text = it.vin ?: ""
            view.findViewById<TextView>(ResourceIds.tv_vehicle_odometer).text = it.km ?: ""
        }
    }

}
