/*
 * Binds each row of the item_image_vhc layout to one image, for display only. When displayMode is
 * 1, the image comes from the vhcImage field of the ImageCategory at that position. In any other
 * mode it is the string at that position in imageUrls. Glide loads the image into vhc_image and
 * shows ic_broken_image if the load fails, and every branch of bindImage hides remove_vhc_image.
 * getItemCount takes its size from imageUrls only in mode 2 and from mandatoryImageList otherwise.
 */
package com.evrivik.sa.controller

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.evrivik.ui.AppResources
import com.evrivik.ui.R
import com.evrivik.sa.model.ImageCategory

class VhcImageAdapter(private val mContext: Context, private val displayMode : Int, private val imageUrls : List<String>, private val mandatoryImageList : List<ImageCategory>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class VhcImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindImage(position : Int){
            // Mode 1 reads ImageCategory entries, and each position indexes mandatoryImageList
            // directly, so the row count must match that list's size.
            if(displayMode == 1){
                if(!mandatoryImageList.isEmpty()){
                    // An entry with an empty imageUrl gets no load; the image a recycled view
                    // showed or was still loading is cleared.
                    if(mandatoryImageList.get(position).vhcImage.length > 0){
                        Glide.with(mContext)
                                .load(mandatoryImageList.get(position).vhcImage)
                                .error(R.drawable.ic_broken_image)
                                .into(itemView.findViewById<ImageView>(AppResources.ResourceIds.vhc_image))
                        itemView.findViewById<ImageView>(AppResources.ResourceIds.remove_vhc_image).visibility = View.GONE
                    }else{
                        Glide.clear(itemView.findViewById<ImageView>(AppResources.ResourceIds.vhc_image))
                        itemView.findViewById<ImageView>(AppResources.ResourceIds.remove_vhc_image).visibility = View.GONE
                    }
                }else{
                    // With no entries there is nothing to load, so the broken-image drawable is
                    // set directly without a Glide request.
                    itemView.findViewById<ImageView>(AppResources.ResourceIds.vhc_image).setImageResource(R.drawable.ic_broken_image)
                    itemView.findViewById<ImageView>(AppResources.ResourceIds.remove_vhc_image).visibility = View.GONE
                }
            }else{
                if(!imageUrls.isEmpty()){
                    Glide.with(mContext)
                            .load(imageUrls.get(position))
                            .error(R.drawable.ic_broken_image)
                            .into(itemView.findViewById<ImageView>(AppResources.ResourceIds.vhc_image))
                    itemView.findViewById<ImageView>(AppResources.ResourceIds.remove_vhc_image).visibility = View.GONE
                }else{
                    itemView.findViewById<ImageView>(AppResources.ResourceIds.vhc_image).setImageResource(R.drawable.ic_broken_image)
                    itemView.findViewById<ImageView>(AppResources.ResourceIds.remove_vhc_image).visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // No parent is passed, so the row is created detached, and RecyclerView attaches it when
        // it lays the row out.
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.item_image_vhc,null)
        return VhcImageHolder(rootView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VhcImageHolder).bindImage(position)
    }

    override fun getItemCount(): Int {
        // Mode 2 counts URL strings, and every other mode, including 1, counts categories, which
        // matches the branches bindImage reads from in modes 1 and 2.
        if(displayMode == 2){
            return imageUrls.size;
        }else{
            return mandatoryImageList.size
        }
    }

    override fun getItemId(position: Int): Long {
        return 0;
    }
}
