/*
 * Drives an editable photo grid for a review screen, where each row is an item_image_vhc view
 * whose image and remove control pass taps to VhcReviewFragment. In mode 1 each row is an
 * ImageCategory with its label as the title. In mode 2 the rows are photo slots in imageUrls,
 * which init pads with nulls up to maxCount, changing the list the caller passed in. Taps call
 * openCamera or showConfirmDialog with the row and the mode, but only while interactive is true.
 * setImageUrl and removeImage change the backing data, adjust count and call notifyDataSetChanged,
 * and getItemCount then works out how many slots show.
 */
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
import com.evrivik.sa.view.checkin_review.VhcReviewFragment

class VhcReviewAdapter(private val mContext: Context, val vhcReviewFragment: VhcReviewFragment, val imageUrls : MutableList<String?>, val mode : Int, val mandatoryImages: List<ImageCategory>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Number of filled photos, which mode 2's getItemCount reads and which setImageUrl and
     * removeImage keep in step.
     */
    private var count = 0
    /**
     * How many nulls init appends so that imageUrls reaches maxCount.
     */
    private var emptySlots = 0;
    private val maxCount = 4;
    private var interactive = true

    inner class VhcReviewImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init{
            // Listeners are set once per holder, and adapterPosition is read at tap time, so a
            // recycled holder reports the row it currently shows.
            itemView.findViewById<ImageView>(AppResources.ResourceIds.vhc_image).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    println("userinteraction"+interactive)
                    if(interactive){
                        vhcReviewFragment.openCamera(adapterPosition,mode)
                    }
                }
            })

            itemView.findViewById<ImageView>(AppResources.ResourceIds.remove_vhc_image).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    println("userinteraction"+interactive)
                    if(interactive){
                        vhcReviewFragment.showConfirmDialog(mContext,"Apakah anda yakin ingin menghapus gambar ini ?",adapterPosition,mode)
                    }
                }
            })
        }

        fun bindImage(position : Int){
            if(mode == 1){
                itemView.findViewById<TextView>(AppResources.ResourceIds.image_title).setText(mandatoryImages?.get(position)?.label)
                val vhcImage = mandatoryImages?.get(position)?.vhcImage
                // A stored image gets a loading thumbnail and a visible remove control, while a
                // null or empty value leaves an empty slot with no remove control.
                if(vhcImage != null && vhcImage.length != 0){
                    Glide.with(mContext)
                            .load(mandatoryImages?.get(position)?.vhcImage)
                            .thumbnail(Glide.with(mContext).load(R.drawable.loading))
                            .into(itemView.findViewById<ImageView>(AppResources.ResourceIds.vhc_image))
                    itemView.findViewById<ImageView>(AppResources.ResourceIds.remove_vhc_image).visibility = View.VISIBLE;
                }else{
                    // This still goes through Glide, so the request a recycled view held for an
                    // earlier row is replaced.
                    Glide.with(mContext)
                            .load(mandatoryImages?.get(position)?.vhcImage)
                            .into(itemView.findViewById<ImageView>(AppResources.ResourceIds.vhc_image))
                    itemView.findViewById<ImageView>(AppResources.ResourceIds.remove_vhc_image).visibility = View.GONE;
                }
            }else{
                itemView.findViewById<TextView>(AppResources.ResourceIds.image_title).visibility = View.GONE
                // In mode 2 a null entry marks an empty slot that can be tapped to add a photo.
                if(imageUrls.get(position) != null){
                    Glide.with(mContext)
                            .load(imageUrls?.get(position))
                            .thumbnail(Glide.with(mContext).load(R.drawable.loading))
                            .into(itemView.findViewById<ImageView>(AppResources.ResourceIds.vhc_image))
                    itemView.findViewById<ImageView>(AppResources.ResourceIds.remove_vhc_image).visibility = View.VISIBLE;
                }else{
                    Glide.with(mContext)
                            .load(imageUrls?.get(position))
                            .into(itemView.findViewById<ImageView>(AppResources.ResourceIds.vhc_image))
                    itemView.findViewById<ImageView>(AppResources.ResourceIds.remove_vhc_image).visibility = View.GONE;
                }
            }
        }
    }

    init {
        count = 0;
        if(mode == 2){
            // For 1 given URL this is 3, so three nulls follow and the size becomes 4. With more
            // than 4 URLs it is negative, the range is empty and nothing is appended.
            emptySlots = (this.maxCount) - (imageUrls.size)
            if(imageUrls.size != 0){
                for(i in 0..(emptySlots - 1)){
                    imageUrls.add(null)
                }
            }else{
                for(i in 0..(maxCount -1)){
                    imageUrls.add(null)
                }
            }
            // Counts the non-null entries, which gives 1 for the single-URL example above.
            for(i in 0..(imageUrls.size - 1)){
                if(imageUrls.get(i) != null) count++
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.item_image_vhc,null)
        return VhcReviewImageHolder(rootView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VhcReviewImageHolder).bindImage(position)
    }

    override fun getItemCount(): Int {
        if(mode == 2){
            if(!interactive){
                // When not interactive, only as many rows show as there are photos, with no empty
                // slot to tap.
                return count
            }

            if(count == maxCount){
                return maxCount
            }

            // Show the slots up to the last filled one plus one empty slot
            var last = 0;
            for(i in 0..(this.imageUrls.size - 1)){
                if(imageUrls.get(i) != null){
                    last = i
                }
            }

            // For [a, b, null, null], last is 1, so 3 items show. For [a, null, null, null] 2
            // show, and for all nulls 1 shows. When the last filled index is the list's last, as 3
            // of 4, every slot shows with no extra slot.
            if(((last != 0) || (imageUrls.get(0) != null)) && (last != imageUrls.size-1)){
                return last + 2
            }else{
                return last + 1
            }
        }else{
            // Mode 1 shows one row per category, and a null mandatoryImages throws here.
            return this.mandatoryImages!!.size;
        }
    }

    override fun getItemId(position: Int): Long {
        return 0;
    }

    /**
     * Stores a new image path for a row: mode 1 writes it into the row's ImageCategory, and mode 2
     * writes it into the slot.
     */
    public fun setImageUrl(position: Int, filePath : String?){
        if(mode == 1){
            val imageCategory = mandatoryImages?.get(position)
            if(imageCategory != null){
                imageCategory.vhcImage = filePath
            }
        }else{
            // Retaking a filled slot replaces its image, so the slot is not counted twice.
            if(imageUrls.get(position) != null) count--
            imageUrls.set(position, filePath);
        }
        // The count goes up in both modes. In mode 2, retaking a filled slot first decrements it,
        // so a count of 2 goes to 1 and back to 2. notifyDataSetChanged then refreshes every row,
        // since getItemCount may now show one more slot.
        count ++
        notifyDataSetChanged();

    }

    /**
     * Mode 1 blanks the category's image to an empty string, which bindImage treats as no image.
     * Mode 2 removes the slot and appends a null, so the size stays the same and later photos move
     * up. Removing position 0 from [a, b, c, null] gives [b, c, null, null], count goes from 3 to
     * 2, and getItemCount shows 3 rows.
     */
    public fun removeImage(position: Int){
        if(mode == 1){
            val imageCategory = mandatoryImages?.get(position)
            if(imageCategory != null){
                imageCategory.vhcImage = ""
            }
        }else{
            imageUrls.removeAt(position)
            imageUrls.add(null);
        }
        count--
        notifyDataSetChanged();
    }
}
