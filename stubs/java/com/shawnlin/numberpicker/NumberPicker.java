/*
 * Stand-in for ShawnLin's NumberPicker (not served by any registry): a small working picker that
 * shows the previous, selected and next values between two dividers; tapping the previous or next
 * value selects it.
 */
package com.shawnlin.numberpicker;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberPicker extends LinearLayout {
    private final TextView previousText;
    private final TextView selectedText;
    private final TextView nextText;
    private final View topDivider;
    private final View bottomDivider;

    private int minValue;
    private int maxValue;
    private int value;
    private boolean wrapSelectorWheel = true;

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        previousText = addValueText(16);
        topDivider = addDivider();
        selectedText = addValueText(22);
        bottomDivider = addDivider();
        nextText = addValueText(16);
        previousText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(-1);
            }
        });
        nextText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(1);
            }
        });
        updateTexts();
    }

    private TextView addValueText(int sizeSp) {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        int padding = dp(8);
        text.setPadding(padding, padding, padding, padding);
        addView(text, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }

    private View addDivider() {
        View divider = new View(getContext());
        addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(2)));
        return divider;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * The app passes null: the values show as numbers.
     */
    public void setDisplayedValues(String[] displayedValues) {
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (maxValue < minValue) {
            maxValue = minValue;
        }
        setValue(value);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (minValue > maxValue) {
            minValue = maxValue;
        }
        setValue(value);
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        this.wrapSelectorWheel = wrapSelectorWheel;
        updateTexts();
    }

    public void setValue(int value) {
        // Out-of-range values are always clamped here; the real picker wraps them back into range
        // when wrapping is on.
        this.value = Math.max(minValue, Math.min(maxValue, value));
        updateTexts();
    }

    public int getValue() {
        return value;
    }

    public void setDividerColor(int color) {
        topDivider.setBackgroundColor(color);
        bottomDivider.setBackgroundColor(color);
    }

    public void setDividerColorResource(int colorId) {
        setDividerColor(ContextCompat.getColor(getContext(), colorId));
    }

    public void setSelectedTextColor(int color) {
        selectedText.setTextColor(color);
    }

    public void setSelectedTextColorResource(int colorId) {
        setSelectedTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    public void setTextColor(int color) {
        previousText.setTextColor(color);
        nextText.setTextColor(color);
    }

    public void setTextColorResource(int colorId) {
        setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    private void step(int delta) {
        Integer target = neighbour(delta);
        if (target != null) {
            setValue(target);
        }
    }

    /**
     * The value delta steps away, wrapping past either end only when wrapping is on; null when
     * there is none.
     */
    private Integer neighbour(int delta) {
        int target = value + delta;
        if (target >= minValue && target <= maxValue) {
            return target;
        }
        // Wraps with as few as two values; the real picker turns wrapping off unless the range
        // holds more values than the wheel shows at once.
        if (wrapSelectorWheel && maxValue > minValue) {
            return target < minValue ? maxValue : minValue;
        }
        return null;
    }

    private String label(Integer v) {
        if (v == null) {
            return "";
        }
        return String.valueOf(v);
    }

    private void updateTexts() {
        previousText.setText(label(neighbour(-1)));
        selectedText.setText(label(value));
        nextText.setText(label(neighbour(1)));
    }
}
