/*
 * Shows a booking's vehicle photos, its vehicle list and its invoice image, all read from
 * reimburseDetailModel. The caller must assign that model before the view is created, because
 * onViewCreated reads it once through setupViews. The image paths fill two photo grids that share
 * one path list and one category list, and the vehicles fill a vertical list. When the model has
 * an invoice, its file is loaded with no caching; otherwise the invoice section is hidden.
 */
package com.evrivik.sa.view.reimburse.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evrivik.ui.R
import com.evrivik.ui.SpacingItemDecoration
import com.evrivik.sa.controller.VhcHeadAdapter
import com.evrivik.sa.controller.VhcImageAdapter
import com.evrivik.sa.model.ImageCategory
import com.evrivik.sa.model.VehicleImageSet
import com.evrivik.sa.model.invoice.BookingDetailResponse

class VhcDetailFragment: Fragment() {



    private lateinit var vehicleHeadAdapter: VhcHeadAdapter
    private lateinit var vhcMandatoryImageAdapter: VhcImageAdapter
    private lateinit var vhcImageAdapter: VhcImageAdapter
    /**
     * Defaults to an empty response, so a fragment shown without an assigned model builds empty
     * grids and hides the invoice section.
     */
    var reimburseDetailModel: BookingDetailResponse = BookingDetailResponse()
    private var vhcImages: List<VehicleImageSet> = ArrayList()
    private var imageCategories: List<ImageCategory> = ArrayList()
    /**
     * Both image adapters hold this same list object. It is cleared and refilled only when the
     * model has images.
     */
    private var imagePaths: MutableList<String> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_vhc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cancels any earlier Glide load into the invoice view before setupViews decides whether
        // to start a new one.
        Glide.clear(view.findViewById<ImageView>(R.id.iv_invoice_image))
        setupViews(view)
    }


    private fun setupViews(view: View) {

        imageCategories = reimburseDetailModel.imageCategories
        vhcImages = reimburseDetailModel.images

        // With no images, imagePaths keeps its previous contents (empty on first use), yet both
        // grids still get adapters. The label hidden here stays hidden even though its text is set
        // later.
        if (reimburseDetailModel.images.isNotEmpty()) {

            imagePaths.clear()

            // Copies each image's vhcImage in order, for example three images giving three paths
            // at indexes 0 to 2.
            for (i in 0 until reimburseDetailModel.images.size) {
                val vhcImage = reimburseDetailModel.images[i].vhcImage
                imagePaths.add(vhcImage)
            }
        } else {
            view.findViewById<TextView>(R.id.tv_other_photo).visibility = View.GONE
        }

        // Mandatory photos
        view.findViewById<RecyclerView>(R.id.rv_mandatory_vhc_image).layoutManager = GridLayoutManager(activity, 2)
        view.findViewById<RecyclerView>(R.id.rv_mandatory_vhc_image).addItemDecoration(SpacingItemDecoration(80,"VHC"))
        // Both adapters receive the same imagePaths and imageCategories. Only the second argument
        // differs: 1 here and 2 for the other grid.
        vhcMandatoryImageAdapter = VhcImageAdapter(activity!!.applicationContext, 1, this.imagePaths, imageCategories)
        view.findViewById<RecyclerView>(R.id.rv_mandatory_vhc_image).adapter = vhcMandatoryImageAdapter
        view.findViewById<RecyclerView>(R.id.rv_mandatory_vhc_image).isNestedScrollingEnabled = false

        // Other photos
        view.findViewById<RecyclerView>(R.id.rv_vhc_image).layoutManager = GridLayoutManager(activity, 2)
        view.findViewById<RecyclerView>(R.id.rv_vhc_image).addItemDecoration(SpacingItemDecoration(80,"VHC"))
        vhcImageAdapter = VhcImageAdapter(activity!!.applicationContext, 2, this.imagePaths, imageCategories)
        view.findViewById<TextView>(R.id.tv_other_photo).text = "Foto lainnya :"
        view.findViewById<RecyclerView>(R.id.rv_vhc_image).adapter = vhcImageAdapter
        view.findViewById<RecyclerView>(R.id.rv_vhc_image).isNestedScrollingEnabled = false

        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL


        view.findViewById<RecyclerView>(R.id.vhchead_recycler_view).layoutManager = linearLayoutManager
        vehicleHeadAdapter = VhcHeadAdapter(reimburseDetailModel.vehicles, activity)
        view.findViewById<RecyclerView>(R.id.vhchead_recycler_view).adapter = vehicleHeadAdapter
        vehicleHeadAdapter.notifyDataSetChanged()

        // The save control is hidden unconditionally in this fragment.
        view.findViewById<TextView>(R.id.savevhc).visibility = View.GONE

        if (reimburseDetailModel.invoice != null) {
            val invoice = reimburseDetailModel.invoice

            // With no disk cache and memory cache skipped, every view creation fetches fileLink
            // again. A failed load shows ic_broken_image.
            Glide.with(this)
                    .load(invoice!!.fileLink)
                    .error(R.drawable.ic_broken_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(view.findViewById<ImageView>(R.id.iv_invoice_image))

            view.findViewById<LinearLayout>(R.id.ll_invoice_image).visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.ll_invoice_image).visibility = View.GONE
        }
    }
}
