/*
 * Stand-in for SquarePinField (not served by any registry): a plain edit text for the check-in
 * code; the layout sets its length and input type.
 */
package com.poovam.pinedittextfield;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class SquarePinField extends AppCompatEditText {

    public SquarePinField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
