/*
 * Shows booking summaries as reimbursement rows in a RecyclerView and opens a detail screen when a
 * row is tapped. onCreateViewHolder inflates one row layout per holder. onBindViewHolder casts it
 * to the inner ViewHolder, fills its texts and status icon from the summary at that position, then
 * installs a click listener. The inner holder reads the adapter's context and list directly, so
 * binding and clicks both index into the same list that was passed to the constructor.
 */
package com.evrivik.sa.controller.reimburse

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evrivik.ui.AppResources
import com.evrivik.ui.R
import com.evrivik.sa.model.invoice.BookingSummary
import com.evrivik.sa.view.reimburse.ReimburseDetailActivity

/**
 * Item count, binding and click lookups all read this list by position.
 */
class ReimburseListAdapter(private val context: Context, private val reimburseList: List<BookingSummary>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_reimburse_list, parent, false))
    }

    override fun getItemCount() = reimburseList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this inner ViewHolder.
        val viewHolder = holder as ViewHolder

        viewHolder.bind(reimburseList[position])
        // The listener keeps the position from bind time and looks up the item again when the row
        // is clicked.
        viewHolder.bindClickListener(position)
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        @SuppressLint("SetTextI18n")
        fun bind(reimburse: BookingSummary) {
            // Each bind looks the views up again with findViewById. Transmission and plate both
            // get the "Motor " prefix, so a plate "B 1234" shows as "Motor B 1234".
            itemView.findViewById<TextView>(AppResources.ResourceIds.tv_reimburse_transmission).text = "Motor " + reimburse.transmissionDesc
            itemView.findViewById<TextView>(AppResources.ResourceIds.tv_reimburse_time).text = reimburse.wspDate
            itemView.findViewById<TextView>(AppResources.ResourceIds.tv_license_plate).text = "Motor " + reimburse.licensePlate
            // The same raw status string is shown as text here and also picks the icon below.
            itemView.findViewById<TextView>(AppResources.ResourceIds.iv_reimburse_status_desc).text = reimburse.reimburseStatus
            itemView.findViewById<TextView>(AppResources.ResourceIds.tv_reimburse_phone_number).text = reimburse.phone
            itemView.findViewById<TextView>(AppResources.ResourceIds.tv_reimburse_marketing_type).text = reimburse.vehicleModelDesc
            itemView.findViewById<TextView>(AppResources.ResourceIds.tv_reimburse_service_category).text = reimburse.scName

            // Matching is exact and case-sensitive; any other status value clears the icon.
            when(reimburse.reimburseStatus) {
                "NEW" -> {
                    itemView.findViewById<ImageView>(AppResources.ResourceIds.iv_reimburse_status_icon).setImageResource(R.drawable.ic_open)
                }
                "PAID" -> {
                    itemView.findViewById<ImageView>(AppResources.ResourceIds.iv_reimburse_status_icon).setImageResource(R.drawable.ic_paid)
                }
                "IN PROGRESS" -> {
                    itemView.findViewById<ImageView>(AppResources.ResourceIds.iv_reimburse_status_icon).setImageResource(R.drawable.ic_in_progress)
                }
                "REQUESTED" -> {
                    itemView.findViewById<ImageView>(AppResources.ResourceIds.iv_reimburse_status_icon).setImageResource(R.drawable.ic_requested)
                }
                "REJECT" -> {
                    itemView.findViewById<ImageView>(AppResources.ResourceIds.iv_reimburse_status_icon).setImageResource(R.drawable.ic_rejected)
                }
                else -> {
                    // Rows are recycled, so the icon has to be cleared explicitly. Otherwise a
                    // reused row would keep the previous item's icon.
                    itemView.findViewById<ImageView>(AppResources.ResourceIds.iv_reimburse_status_icon).setImageDrawable(null)
                }
            }

        }

        fun bindClickListener(position: Int) {

            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {

                    val intent = Intent(context, ReimburseDetailActivity::class.java)
                    // Both extras are read from the item at the position captured at bind time.
                    intent.putExtra("BOOKING_ID", reimburseList[position].bookingId)
                    intent.putExtra("PLATE_NUMBER", reimburseList[position].licensePlate)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // the context is the application's
                    context.startActivity(intent)
                }
            })
        }

    }
}
