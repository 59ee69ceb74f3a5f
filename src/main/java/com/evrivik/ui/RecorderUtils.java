/*
 * Holds a single static helper that joins voice category names with ", " and logs them at debug
 * level under the tag RecorderUtils.
 */
package com.evrivik.ui;

import android.text.TextUtils;
import android.util.Log;

/**
 * Helpers of the voice-note recorder.
 */
public class RecorderUtils {

    /**
     * Writes the voice categories' names to the log, one line.
     */
    public static void logCategoryNames(String[] names) {
        Log.d("RecorderUtils", "Voice categories: " + TextUtils.join(", ", names));
    }
}
