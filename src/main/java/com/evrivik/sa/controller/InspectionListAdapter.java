/*
 * Shows the inspection steps as a list: one row per checklist item, then a vehicle-photo row and a
 * voice-recording row after them, each with an icon, a check mark and a done count. Callers push
 * data in through setInspectionItems, setInspectionResult and setVoiceRecordings and mark progress
 * with setSelectedIndex and clearChecked, each of which redraws the whole list. The six boolean
 * flags persist between binds: once a row is shown as checked it stays checked until clearChecked
 * resets it. A row tap is handed to the JobDetailView as showCertificationStep with the row
 * position.
 */
package com.evrivik.sa.controller;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrivik.ui.R;
import com.evrivik.sa.model.ImageCategory;
import com.evrivik.sa.model.ImageCategoryList;
import com.evrivik.sa.model.InspectionChecklist;
import com.evrivik.sa.model.VoiceRecordingResponse;
import com.evrivik.sa.contract.VehicleContract;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InspectionListAdapter extends RecyclerView.Adapter {

    // 99 means no item is selected
    private int selectedIndex = 99;

    /**
     * Check flags keyed by step: 0 to 3 for the first four checklist rows, 4 for the photo row, 5
     * for the voice row, matching selectedIndex values and clearChecked's argument.
     */
    private boolean legalDocChecked = false;
    private boolean mesinChecked = false;
    private boolean listrikChecked = false;
    private boolean frameChecked = false;
    private boolean photoChecked = false;
    private boolean voiceChecked = false;
    private boolean itemsEnabled = true;
    private Context context;
    /**
     * The holder created most recently; onCreateViewHolder overwrites it each time.
     */
    private InspectionListViewHolder lastViewHolder;
    private VehicleContract.JobDetailView itemClickListener;
    private List<InspectionChecklist> inspectionItems;
    /**
     * Number of photo groups that have a captioned image, shown on the photo row when it is
     * unchecked.
     */
    private int photoCount = 0;
    private VoiceRecordingResponse voiceRecordings;
    private ImageCategoryList inspectionResult;
    /**
     * Shown on the voice row only when that row is checked.
     */
    private int voiceCount = 0;

    public InspectionListAdapter(Context context, VehicleContract.JobDetailView itemClickListener) {

        this.context = context;
        this.itemClickListener = itemClickListener;
        this.inspectionItems = new ArrayList<>();
    }

    public void setInspectionItems(List<InspectionChecklist> items) {
        inspectionItems = items;
        // Changing the item count also moves the photo and voice rows, which always sit at size
        // and size + 1.
        notifyDataSetChanged();
    }

    public void setVoiceRecordings(VoiceRecordingResponse voiceRecordings) {
        // The response is stored, while the rows read only the derived voiceCount.
        this.voiceRecordings = voiceRecordings;
        // voiceRecordings must not be null, since its categories are read here. The voice row shows
        // voiceCount as its done count.
        voiceCount = VoiceRecordingResponse.countNamedCategories(voiceRecordings.getVoiceRecordingCategories());
        notifyDataSetChanged();
    }

    public void setInspectionResult(ImageCategoryList inspectionResult) {
        // inspectionResult must not be null, since its categories are read right away.
        this.inspectionResult = inspectionResult;
        // The photo row counts the groups (vehicle, document, damage) that hold a taken photo.
        Set<String> photoGroups = new HashSet<>();
        // For example captions set on two categories of group G1 and one of group G2, with every
        // other caption empty or null, give the set {G1, G2} and photoCount 2, shown as "2 dari 3
        // penilaian".
        for (ImageCategory category : inspectionResult.getImageCategories()) {
            if (!TextUtils.isEmpty(category.getCaption())) photoGroups.add(category.getGroup());
        }
        photoCount = photoGroups.size();
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int selectedIndex) {
        // A row shows as checked when selectedIndex equals its step number, and binding that row
        // then sets its flag, so the check outlasts a later change of selectedIndex.
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void clearChecked(int index) {
        // Resets the selection to the 99 sentinel as well as the one flag; an index outside 0 to 5
        // only resets the selection.
        this.selectedIndex = 99;
        switch (index) {
            case 0:
                legalDocChecked = false;
                break;
            case 1:
                mesinChecked = false;
                break;
            case 2:
                listrikChecked = false;
                break;
            case 3:
                frameChecked = false;
                break;
            case 4:
                photoChecked = false;
                break;
            case 5:
                voiceChecked = false;
                break;
            default:
                break;
        }
        notifyDataSetChanged();
    }

    public void disableItems() {
        // Takes effect only as rows are bound again, since no notify call follows.
        itemsEnabled = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createInspectionViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindInspectionViewHolder((InspectionListViewHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        // Two rows follow the checklist: position size is the photo row and size + 1 the voice
        // row, so an empty checklist still gives two rows.
        return inspectionItems.size() + 2;
    }

    public InspectionListViewHolder createInspectionViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Every row, checklist or not, uses the same inspection_item_list layout, so viewType is
        // not used.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inspection_item_list, parent, false);
        lastViewHolder = new InspectionListViewHolder(view);

        return lastViewHolder;
    }

    public void bindInspectionViewHolder(final InspectionListViewHolder holder, final int position) {

        // Each bind applies the current itemsEnabled, so a recycled row picks up disableItems.
        holder.itemView.setEnabled(itemsEnabled);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is disabled while showCertificationStep runs and enabled again once it
                // returns.
                holder.itemView.setEnabled(false);
                // position is the one the row had when bound.
                itemClickListener.showCertificationStep(position);
                holder.itemView.setEnabled(true);
            }
        });

        // Only checklist positions 0 to 3 get an icon and a check state. Any later checklist item
        // shows just its label; the icons and count a recycled row showed are cleared.
        if (inspectionItems.size() > 0 && position <= inspectionItems.size() - 1) {
            // The label comes from the checklist item; the photo and voice rows below use fixed
            // labels instead.
            holder.tvList.setText(inspectionItems.get(position).getIcLabel());

            switch (position) {
                case 0:
                    holder.imgInspectionList.setImageResource(R.drawable.ic_legal_document);
                    if (selectedIndex == 0 || legalDocChecked) {
                        holder.ivChecked.setImageResource(R.drawable.ic_check_enabled);
                        // A checked row reports every subcategory as done, for example 4
                        // subcategories give "4 dari 4 penilaian"; unchecked it gives "0 dari 4
                        // penilaian".
                        holder.tvItemInfoList.setText(inspectionItems.get(0).getSubCategories().size() + " dari " + inspectionItems.get(0).getSubCategories().size() + " penilaian");
                        legalDocChecked = true;
                    } else {
                        holder.ivChecked.setImageResource(R.drawable.ic_check_disabled);
                        holder.tvItemInfoList.setText("0 dari " + inspectionItems.get(0).getSubCategories().size() + " penilaian");
                        // Clearing the flag here as well means the row's stored state always
                        // matches what it last showed.
                        legalDocChecked = false;
                    }
                    break;
                case 1:
                    holder.imgInspectionList.setImageResource(R.drawable.ic_mesin);
                    if (selectedIndex == 1 || mesinChecked) {
                        holder.ivChecked.setImageResource(R.drawable.ic_check_enabled);
                        holder.tvItemInfoList.setText(inspectionItems.get(1).getSubCategories().size() + " dari " + inspectionItems.get(1).getSubCategories().size() + " penilaian");
                        mesinChecked = true;
                    } else {
                        holder.ivChecked.setImageResource(R.drawable.ic_check_disabled);
                        holder.tvItemInfoList.setText("0 dari " + inspectionItems.get(1).getSubCategories().size() + " penilaian");
                        mesinChecked = false;
                    }
                    break;
                case 2:
                    holder.imgInspectionList.setImageResource(R.drawable.ic_listrik);
                    if (selectedIndex == 2 || listrikChecked) {
                        holder.ivChecked.setImageResource(R.drawable.ic_check_enabled);

                        holder.tvItemInfoList.setText(inspectionItems.get(2).getSubCategories().size() + " dari " + inspectionItems.get(2).getSubCategories().size() + " penilaian");
                        listrikChecked = true;
                    } else {
                        holder.ivChecked.setImageResource(R.drawable.ic_check_disabled);

                        holder.tvItemInfoList.setText("0 dari " + inspectionItems.get(2).getSubCategories().size() + " penilaian");
                        listrikChecked = false;
                    }
                    break;
                case 3:
                    holder.imgInspectionList.setImageResource(R.drawable.ic_frame_coverbody);
                    if (selectedIndex == 3 || frameChecked) {
                        holder.ivChecked.setImageResource(R.drawable.ic_check_enabled);

                        holder.tvItemInfoList.setText(inspectionItems.get(3).getSubCategories().size() + " dari " + inspectionItems.get(3).getSubCategories().size() + " penilaian");
                        frameChecked = true;
                    } else {
                        holder.ivChecked.setImageResource(R.drawable.ic_check_disabled);

                        holder.tvItemInfoList.setText("0 dari " + inspectionItems.get(3).getSubCategories().size() + " penilaian");
                        frameChecked = false;
                    }
                    break;
                default:
                    holder.imgInspectionList.setImageDrawable(null);
                    holder.ivChecked.setImageDrawable(null);
                    holder.tvItemInfoList.setText("");
                    break;
            }

        } else {
            // The photo and voice rows test selectedIndex 4 and 5 whatever their position, so
            // these numbers line up with positions only when the checklist has four items.
            if (position == inspectionItems.size()) {
                holder.tvList.setText("PROFIL KENDARAAN");
                holder.imgInspectionList.setImageResource(R.drawable.ic_vehicle_photo);
                if (selectedIndex == 4 || photoChecked) {
                    holder.ivChecked.setImageResource(R.drawable.ic_check_enabled);
                    // Checked, the photo row claims all three groups regardless of photoCount.
                    holder.tvItemInfoList.setText("3 dari 3 penilaian");
                    photoChecked = true;
                } else {
                    holder.ivChecked.setImageResource(R.drawable.ic_check_disabled);
                    holder.tvItemInfoList.setText(photoCount + " dari 3 penilaian");
                    photoChecked = false;
                }
            }

            if (position == inspectionItems.size() + 1) {
                holder.tvList.setText("VOICE RECORDED");
                holder.imgInspectionList.setImageResource(R.drawable.record_green);
                if (selectedIndex == 5 || voiceChecked) {
                    holder.ivChecked.setImageResource(R.drawable.ic_check_enabled);
                    // Checked, the voice row shows voiceCount out of five; unchecked it shows zero
                    // whatever voiceCount holds.
                    holder.tvItemInfoList.setText(voiceCount + " dari 5 penilaian");
                    voiceChecked = true;
                } else {
                    holder.ivChecked.setImageResource(R.drawable.ic_check_disabled);
                    holder.tvItemInfoList.setText("0 dari 5 penilaian");
                    voiceChecked = false;
                }
            }
        }
    }

    /**
     * Holder for one inspection row; ButterKnife.bind fills its fields from the item view when it
     * is created.
     */
    public class InspectionListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_list)
        TextView tvList;
        @BindView(R.id.divider_view)
        View dividerView;
        @BindView(R.id.iv_checked)
        ImageView ivChecked;
        @BindView(R.id.ll_inspection_item)
        LinearLayout llInspectionItem;
        @BindView(R.id.ll_parent_inspection_item)
        LinearLayout llParentInspectionItem;
        @BindView(R.id.img_inspection_list)
        ImageView imgInspectionList;
        @BindView(R.id.tv_item_info_list)
        TextView tvItemInfoList;

        public InspectionListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
