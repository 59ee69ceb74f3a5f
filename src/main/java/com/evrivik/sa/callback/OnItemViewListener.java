/*
 * Callback reporting a click on a list item view and its position.
 */
package com.evrivik.sa.callback;

import android.view.View;

public interface OnItemViewListener {
    void onViewItemClick(View view, int position);
}
