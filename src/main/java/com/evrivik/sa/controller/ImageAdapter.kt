package com.evrivik.sa.controller

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.evrivik.ui.AppResources
import com.evrivik.ui.R
import com.evrivik.sa.model.ImageCategory
import com.evrivik.sa.view.vhc.VehicleCheckFragment

class ImageAdapter
/**
 * Creates the adapter for the vehicle check images, shown per image category in mode 1
 * and as a list of image urls in mode 2
 */
(private val context: Context, val fragment: VehicleCheckFragment,
 val imageUrls: MutableList<String?>,
 val mode: Int, val items: List<ImageCategory>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // In mode 2 the list is padded to this many slots.
    private val maxSlots = 4
    private var interactive = true
    private var count = 0
    private var missingCount = 0

    init {
        if (mode == 2) {
            // Pads the caller's list in place to maxSlots entries: 1 url adds 3 nulls, giving size
            // 4. With more than 4 urls the value is negative and nothing is added.
            missingCount = maxSlots - imageUrls.size;
            if (imageUrls.size != 0) {
                for (i in 0..missingCount - 1) {
                    imageUrls.add(null);
                }
            } else {
                for (i in 0..maxSlots - 1) {
                    imageUrls.add(null)
                }
            }

            // count is the number of non-null urls, wherever they sit.
            for (i in imageUrls.indices) {
                if (imageUrls[i] != null) {
                    count++
                }
            }
        }
    }

    inner class ImageViewHolder
    /**
     * Creates the holder and sets the click listeners of the image and of its remove button
     */
    (itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.findViewById<View>(AppResources.ResourceIds.vhc_image).setOnClickListener {
                println("userinteraction" + interactive)
                // Clicks are ignored while the adapter is not interactive.
                if (interactive)
                    fragment.openCamera(adapterPosition, mode)
            }

            itemView.findViewById<View>(AppResources.ResourceIds.remove_vhc_image).setOnClickListener {
                println("userinteraction" + interactive)
                if (interactive)
                    fragment.showConfirmDialog(context, "Apakah anda yakin ingin menghapus gambar ini ?", adapterPosition, mode)
            }
        }

        fun bindPosition(position: Int) {
            val title = itemView.findViewById<TextView>(AppResources.ResourceIds.image_title)
            if (mode == 1) {
                title.text = items?.get(position)?.label
                // The remove button shows only when the category has an image.
                if (!items?.get(position)?.vhcImage.isNullOrEmpty()) {
                    Glide.with(context).load(items?.get(position)?.vhcImage)
                            .thumbnail(Glide.with(context).load(R.drawable.loading))
                            .into(itemView.findViewById<View>(AppResources.ResourceIds.vhc_image) as ImageView)
                    itemView.findViewById<View>(AppResources.ResourceIds.remove_vhc_image).visibility = View.VISIBLE
                } else {
                    Glide.with(context).load(items?.get(position)?.vhcImage)
                            .into(itemView.findViewById<View>(AppResources.ResourceIds.vhc_image) as ImageView)
                    itemView.findViewById<View>(AppResources.ResourceIds.remove_vhc_image).visibility = View.GONE
                }
            } else {
                // Mode 2 has no titles.
                title.visibility = View.GONE
                if (imageUrls[position] != null) {
                    Glide.with(context).load(imageUrls[position])
                            .thumbnail(Glide.with(context).load(R.drawable.loading))
                            .into(itemView.findViewById<View>(AppResources.ResourceIds.vhc_image) as ImageView)
                    itemView.findViewById<View>(AppResources.ResourceIds.remove_vhc_image).visibility = View.VISIBLE
                } else {
                    Glide.with(context).load(imageUrls[position])
                            .into(itemView.findViewById<View>(AppResources.ResourceIds.vhc_image) as ImageView)
                    itemView.findViewById<View>(AppResources.ResourceIds.remove_vhc_image).visibility = View.GONE
                }
            }


        }


    }

    /**
     * Create the view holder of an image item
     *
     * @param viewGroup the parent of the view
     * @return the instance of ImageViewHolder
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // With a null parent, the layout params of the item root are not applied.
        val v = LayoutInflater.from(context).inflate(R.layout.item_image_vhc, null)
        return ImageViewHolder(v)
    }

    /**
     * Set the data of the item for the viewholder
     *
     * @param holder   instance of the viewholder to edit
     * @param position the position of the data to load
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageViewHolder).bindPosition(position)
    }

    /**
     * Get the total amount of items of the adapter
     *
     * @return total of items
     */
    override fun getItemCount(): Int {
        if (mode == 2) {

            if (!interactive) {
                // Read-only mode shows only the filled slots, which are assumed to sit at the
                // front.
                return count;
            }

            if (count == maxSlots) {
                return maxSlots;
            } else {
                // show the slots up to the last image plus one empty slot to add an image
                var maxPos = 0;
                for (i in imageUrls.indices) {
                    maxPos = if (imageUrls.get(i) != null) i else maxPos;
                }

                // maxPos 0 means either that only slot 0 is filled or that none is; the slot 0
                // check tells the two apart.
                return if (maxPos != 0 || imageUrls.get(0) != null) {
                    if (maxPos == imageUrls.size - 1)
                        // The last slot is filled, so there is no room for an empty slot.
                        return maxPos + 1;

                    maxPos + 2;
                } else {
                    1;
                }
            }
        }

        return items!!.size
    }

    /**
     * Get the id of the item at the position
     *
     * @param position position to get id
     * @return long value
     */
    override fun getItemId(position: Int): Long {
        // Every item has the same id, so stable ids must stay disabled.
        return 0L
    }

    fun setImage(position: Int, url: String?) {
        if (mode == 1)
            items?.get(position)?.setVhcImage(url)
        else
            imageUrls[position] = url;

        // count grows on every call, so callers must pass an empty slot.
        count++;

        notifyDataSetChanged()
    }

    fun removeImage(position: Int) {
        if (mode == 1)
            items?.get(position)?.setVhcImage("")
        else {
            // Shifts later urls forward so filled slots stay at the front: removing 1 from [a, b,
            // c, null] gives [a, c, null, null].
            imageUrls.removeAt(position)
            imageUrls.add(null)
        }
        count--;
        notifyDataSetChanged()
    }

    fun setInteractive(interactive: Boolean) {
        // Also changes the row count in mode 2, hence the full refresh.
        this.interactive = interactive;
        notifyDataSetChanged()
    }
}
