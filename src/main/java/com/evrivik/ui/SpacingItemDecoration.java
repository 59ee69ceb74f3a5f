/*
 * Gives each RecyclerView item a bottom offset of bottomSpacing minus 40 pixels. For any type
 * other than "WALKIN", it also adds a left inset of 36 and a right inset of 12.
 */
package com.evrivik.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int bottomSpacing;
    private String type;

    public SpacingItemDecoration(int bottomSpacing,String type) {
        this.bottomSpacing = bottomSpacing;
        this.type= type;
    }

    //Set the spacing around recycler view items
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // type must be non-null, because equals is called on it.
        if(type.equals("WALKIN")) {
            outRect.bottom = bottomSpacing - 40;
        }else{
            outRect.bottom = bottomSpacing - 40;
            outRect.left  = 36;
            outRect.right  = 12;
        }
    }
}
