/*
 * Lists inspection photo slots. Each slot is an ImageCategory whose caption holds the photo's
 * media reference, and the caption is null when the slot is empty. The mode sets the click
 * routing: 1 goes to the vehicle photo callbacks, 2 to the document photo callbacks, and 3 to the
 * Kerusakan callbacks, which also get the slot's camera frame. In mode 3 the visible list grows as
 * photos are added. The shown count comes from filledCount, which is counted at construction and
 * changed by setImage and clearImage, and from the index of the last filled slot.
 */
package com.evrivik.sa.controller.Inspection;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evrivik.sa.contract.InspectionPhotoContract;
import com.evrivik.sa.model.ImageCategory;
import com.evrivik.ui.R;

import java.util.ArrayList;
import java.util.List;

public class InspectionImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<ImageCategory> images;
    /**
     * Number of slots holding a photo; only getItemCount reads it, and only in mode 3.
     */
    int filledCount = 0;
    /**
     * Upper bound on the slots shown in mode 3.
     */
    int maxCount;
    int mode;
    private Context context;
    private InspectionPhotoContract.InspectionPhotoView listener;
    private View inflatedView;

    public InspectionImageAdapter(Context context, List<ImageCategory> images, int maxCount, int mode, InspectionPhotoContract.InspectionPhotoView listener) {
        this.images = new ArrayList<>();
        this.context = context;
        this.images = images;
        this.maxCount = maxCount;
        this.mode = mode;
        this.listener = listener;


        // Only mode 3 counts slots that already hold a photo; in other modes the count starts at
        // 0.
        if(mode==3) {
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i).getCaption() != null) {
                    filledCount++;
                }
            }
        }
    }

    public void setImage(int position, String media){
        filledCount++;
        images.get(position).setCaption(media);
        // Rebinds every row, since in mode 3 the number of shown slots can change as well.
        notifyDataSetChanged();
    }

    public void clearImage(int position){
        filledCount--;
        images.get(position).setCaption(null);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.item_image_inspection, null);
        return new InspectionImageViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((InspectionImageViewHolder) holder).bind(position, holder);
    }

    @Override
    public int getItemCount() {

            if(mode == 3) {

                // Once every slot up to maxCount holds a photo, all maxCount slots show with no
                // extra empty one.
                if (filledCount == maxCount){
                    return maxCount;
                } else {
                    // show up to the last filled slot plus one empty slot
                    int j = 0;

                    // After the loop, j is the index of the last slot with a caption, or 0 if no
                    // slot has one.
                    for (int i = 0; i < images.size(); i++) {
                        if (images.get(i).getCaption() != null) {
                            j = i;
                        }
                    }

                    // && binds tighter than ||. With maxCount 5 and photos in slots 0 and 2, j is
                    // 2, so 4 slots show: slots 0 to 2 plus one empty slot. With no photos, j is 0
                    // and slot 0 is empty, so only 1 slot shows. When j is maxCount - 1, no empty
                    // slot is added beyond it.
                    if (j == 0 && images.get(0).getCaption() == null || j == maxCount - 1) {
                        return j+1;
                    } else {
                        return j+2;
                    }
                }
            } else {
                // Modes 1 and 2 always show every slot.
                return images.size();
            }
    }

    public class InspectionImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.detail_category) TextView detailCategory;
        @BindView(R.id.inspection_image) ImageView inspectionImage;
        @BindView(R.id.remove_inspection_image) ImageView removeInspectionImage;

        public InspectionImageViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // getAdapterPosition is read at click time, so the callback gets the row's current
            // position rather than its position when the holder was created.
            inspectionImage.setOnClickListener(view -> {

                switch(mode){
                    case 1:
                        listener.onVehiclePhotoClick(getAdapterPosition());
                        break;

                    case 2:
                        listener.onDocumentPhotoClick(getAdapterPosition());
                        break;

                    case 3:
                        listener.onKerusakanPhotoClick(getAdapterPosition(), images.get(getAdapterPosition()).getCameraFrame());
                        break;
                }

            });


            removeInspectionImage.setOnClickListener(view -> {

                switch(mode){
                    case 1:
                        listener.removeVehiclePhoto(getAdapterPosition());
                        break;
                    case 2:
                        listener.removeDocumentPhoto(getAdapterPosition());
                        break;
                    case 3:
                        listener.removeKerusakanPhoto(getAdapterPosition());
                        break;
                }
            });

        }

        public void bind(int position, RecyclerView.ViewHolder holder) {

            // isMandatory is a string; "1" marks a required slot, whose label is formatted through
            // mandatory_inspection_label.
            if(images.get(position).isMandatory().equals("1")){
                detailCategory.setText(context.getString(R.string.mandatory_inspection_label, images.get(position).getLabel()));
            } else {
                detailCategory.setText(images.get(position).getLabel());
            }
            Glide.with(context).load(images.get(position).getCaption()).into(inspectionImage);

            // The remove button shows only when the slot holds a photo.
            if (images.get(position).getCaption() == null) {
                removeInspectionImage.setVisibility(View.GONE);
            } else {
                removeInspectionImage.setVisibility(View.VISIBLE);
            }
        }

    }

}
