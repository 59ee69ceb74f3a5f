/*
 * Runs one recording at a time and uses the recorder field as the recording flag: non-null means
 * recording, and every path that ends a recording (a clean stop, a failed start or stop, or the
 * screen going away) releases it and sets it back to null. startRecording sets voiceFile and
 * startTime, and stopRecording reads both, so a stop only makes sense after a successful start.
 * The category's file path is what lets Save through. It is cleared when a recording starts and
 * set only when one stops cleanly, so a failed or cut-short recording leaves nothing to send.
 */
package com.evrivik.sa.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrivik.ui.AppUtils;
import com.evrivik.ui.R;
import com.evrivik.sa.model.InspectionVoiceCategory;

import java.io.File;
import java.util.Locale;

/**
 * Records one voice note for the voice category it is given. The record button starts recording
 * into a file of the app's own storage and stops it; the category then carries the file, its Uri
 * and its length. Save sends the category back to the caller with RESULT_OK under POSITION and
 * DATA{VOICE_CATEGORY}. Leaving without saving returns RESULT_CANCELED.
 */
public class InspectionVoiceDetailActivity extends AppCompatActivity {
    private static final int REQUEST_RECORD_AUDIO = 1;

    private TextView tvVoiceLength;
    private TextView btnRecord;
    private TextView btnSave;

    private InspectionVoiceCategory voiceCategory;
    /**
     * Index of the entry in the caller's list, read from POSITION and written back unchanged with
     * the result.
     */
    private int position;
    private MediaRecorder recorder;
    private File voiceFile;
    /**
     * The elapsedRealtime value at the moment recording began. elapsedRealtime ignores wall-clock
     * changes, so the measured length cannot jump if the user changes the time while recording.
     */
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_voice_detail);

        position = getIntent().getIntExtra("POSITION", 0);
        // The caller must supply the DATA bundle, or this line throws. The category sits inside it
        // under VOICE_CATEGORY, which is the same layout sendResult writes back.
        voiceCategory = getIntent().getBundleExtra("DATA").getParcelable("VOICE_CATEGORY");

        AppUtils.setupToolbarWithTitle(this, (Toolbar) findViewById(R.id.toolbar), voiceCategory.getTitle());
        tvVoiceLength = (TextView) findViewById(R.id.tv_inspect_detail_voice_lenght);
        btnRecord = (TextView) findViewById(R.id.tv_inspect_detail_voice_info_button);
        btnSave = (TextView) findViewById(R.id.tv_inspect_detail_voice_save);
        // A category recorded before shows its length, and Save returns it unchanged.
        if (!TextUtils.isEmpty(voiceCategory.getLength())) {
            tvVoiceLength.setText(voiceCategory.getLength());
        }
        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because a null recorder means idle, this one button both starts and stops a
                // recording.
                if (recorder == null) {
                    startRecording();
                } else {
                    stopRecording();
                }
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A recording still running is stopped first, so that its path and length are in
                // the category before the check below reads them.
                if (recorder != null) {
                    stopRecording();
                }
                if (TextUtils.isEmpty(voiceCategory.getFilePath())) {
                    AppUtils.showSnackbar(btnSave, "Belum ada rekaman");
                } else {
                    sendResult();
                }
            }
        });
    }

    /**
     * Without the microphone permission it only asks for it; the next tap records.
     */
    private void startRecording() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
            return;
        }
        // getExternalFilesDir returns null when external storage is unavailable, and the internal
        // files directory is used instead.
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        // The millisecond timestamp keeps the names of successive recordings distinct, for example
        // voice_12_<millis>.m4a for imcId 12, so a later recording does not reuse an earlier file
        // name.
        voiceFile = new File(dir, "voice_" + voiceCategory.getImcId() + "_" + System.currentTimeMillis() + ".m4a");
        // A new recording replaces the one made before on this screen.
        voiceCategory.setFilePath("");

        recorder = new MediaRecorder();
        // MediaRecorder requires this order: the source before the output format, the format
        // before the encoder, and the output file before prepare. Calling these out of order
        // throws IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(voiceFile.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            AppUtils.showSnackbar(btnRecord, "Gagal merekam suara");
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        tvVoiceLength.setText("Merekam...");
        btnRecord.setText("Berhenti");
    }

    private void stopRecording() {
        // The length is measured before stop() and truncated to whole seconds, so 95,400 ms gives
        // 95.
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet, as after a quick double tap.
            recorder.release();
            recorder = null;
            // The file holds no usable audio, so it is removed. The file path stays cleared from
            // startRecording, so Save finds nothing to send.
            voiceFile.delete();
            tvVoiceLength.setText("00:00");
            btnRecord.setText("Rekam");
            AppUtils.showSnackbar(btnRecord, "Gagal merekam suara");
            return;
        }
        recorder.release();
        recorder = null;

        // Splits the seconds into minutes and seconds, so 95 becomes 01:35. Locale.US keeps the
        // digits ASCII whatever the device locale.
        String length = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        voiceCategory.setFilePath(voiceFile.getAbsolutePath());
        voiceCategory.setVoiceUri(Uri.fromFile(voiceFile).toString());
        // The inspection list uploads a note from its link, the confirmation from its voiceUri.
        voiceCategory.setLink(Uri.fromFile(voiceFile).toString());
        voiceCategory.setLength(length);
        tvVoiceLength.setText(length);
        btnRecord.setText("Rekam");
    }

    private void sendResult() {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // Uses the same keys that onCreate reads, so the caller unpacks the result the same way it
        // packed the request.
        bundle.putParcelable("VOICE_CATEGORY", voiceCategory);
        data.putExtra("POSITION", position);
        data.putExtra("DATA", bundle);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recording still running when the screen goes is dropped.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
