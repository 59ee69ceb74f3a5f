/*
 * Lists voice note categories. Each row shows a title and, when a recording exists, its length and
 * a card for it. Rows are bound from the voices list, which starts empty unless one is passed in,
 * and setVoice replaces single entries. getVoices returns that same list, so entries reset during
 * binding are also seen by the caller. Tapping a row hands the category and its position to the
 * picker listener.
 */
package com.evrivik.sa.controller.Inspection;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrivik.sa.contract.VoiceCategoryContract;
import com.evrivik.sa.model.InspectionVoiceCategory;
import com.evrivik.ui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InspectionVoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private VoiceCategoryContract.VoiceCategoryPicker listener;
    private Context context;
    private View inflatedView;
    /**
     * Starts empty, so the two-argument constructor gives an adapter with no rows.
     */
    private List<InspectionVoiceCategory> voices = new ArrayList<>();

    public InspectionVoiceAdapter(Context context, VoiceCategoryContract.VoiceCategoryPicker listener) {
        this.context = context;
        this.listener = listener;
    }

    public InspectionVoiceAdapter(Context context, VoiceCategoryContract.VoiceCategoryPicker listener, List<InspectionVoiceCategory> voices, int i) {
        this.context = context;
        this.listener = listener;
        this.voices = voices;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voice_list, parent, false);
        // Gives each row full width and content height as RecyclerView layout params.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        inflatedView.setLayoutParams(layoutParams);
        return new InspectionVoiceViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((InspectionVoiceViewHolder) holder).bind(position, holder);
    }

    @Override
    public int getItemCount() {
        return voices.size();
    }

    public List<InspectionVoiceCategory> getVoices(){
        return voices;
    }

    /**
     * Overwrites the entry at an existing position and then rebinds every row.
     */
    public void setVoice(InspectionVoiceCategory voice, int position){
        voices.set(position, voice);
        notifyDataSetChanged();
    }

    class InspectionVoiceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_inspect_voice_title)
        TextView tvTitle;
        @BindView(R.id.tv_inspect_voice_lenght)
        TextView tvLenght;
        @BindView(R.id.iv_inspect_voice_add)
        ImageView ivAdd;
        @BindView(R.id.cv_inspect_voice_view)
        CardView cvView;
        @BindView(R.id.cv_inspect_voice)
        FrameLayout cvVoice;


        InspectionVoiceViewHolder(View itemView) {
            super(itemView);

            // inflatedView is the view just inflated in onCreateViewHolder, which is the same view
            // passed here as itemView.
            ButterKnife.bind(this, inflatedView);
        }

        void bind(int position, RecyclerView.ViewHolder holder) {

            final InspectionVoiceCategory voice = voices.get(position);


            tvTitle.setText(voice.getTitle());

            String filePath = voice.getFilePath();

            // There are three states: a path that exists on disk, a path that is missing from
            // disk, and no path at all.
            if(!TextUtils.isEmpty(filePath)){
                if(new File(filePath).exists()) {
                    ivAdd.setVisibility(View.GONE);
                    cvView.setVisibility(View.VISIBLE);
                    tvLenght.setVisibility(View.VISIBLE);
                    tvLenght.setText(voice.getLength());
                }else{
                    // recorded file is gone, reset the entry
                    ivAdd.setVisibility(View.VISIBLE);
                    cvView.setVisibility(View.GONE);
                    tvLenght.setVisibility(View.GONE);
                    // These calls clear the model entry itself, not just the row, so later reads
                    // of the entry through getVoices see no path and no length.
                    voice.setFilePath("");
                    voice.setLength("");
                }
            } else {
                ivAdd.setVisibility(View.VISIBLE);
                cvView.setVisibility(View.GONE);
                // Without a path, a stored length is still shown if there is one; otherwise the
                // text is cleared so a recycled row does not keep another row's length.
                if (TextUtils.isEmpty(voice.getLength())) {
                    tvLenght.setVisibility(View.GONE);
                    tvLenght.setText("");
                } else {
                    tvLenght.setVisibility(View.VISIBLE);
                    tvLenght.setText(voice.getLength());
                }
            }

            // The listener captures this bind's voice and position and is replaced on every bind,
            // so a row that moves reports its old position until it is bound again.
            cvVoice.setOnClickListener(view -> listener.openVoiceCategory(voice, position));
        }

    }
}
