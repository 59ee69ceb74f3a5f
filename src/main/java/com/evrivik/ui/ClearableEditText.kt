package com.evrivik.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * EditText that shows a clear icon while it is focused and not empty
 *
 */
class ClearableEditText : AppCompatEditText, TextWatcher, View.OnFocusChangeListener, View.OnTouchListener {
    /**
     * Set once in initView; every other member dereferences it with !!, so the drawable must
     * resolve.
     */
    private var clearIcon: Drawable? = null
    private var focusListener: View.OnFocusChangeListener? = null
    private var touchListener: View.OnTouchListener? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initView(context)
    }


    /**
     * Initializes the view
     *
     * @param context the context of the view
     */
    private fun initView(context: Context) {
        setSingleLine(true)
        val d = ContextCompat.getDrawable(context, R.drawable.ic_clearable)
        if (d != null) {
            // Wrapped with DrawableCompat so the icon can be tinted on every API level.
            clearIcon = DrawableCompat.wrap(d)
        }
        //set clear icon size
        clearIcon!!.setBounds(0, 0, clearIcon!!.intrinsicHeight, clearIcon!!.intrinsicHeight)
        // The icon starts hidden and appears only once the view is focused and holds text.
        setClearIconVisible(false)
        // Registered through super because the overridden setters only store outside listeners;
        // calling them here would store this view and never attach it.
        super.setOnTouchListener(this)
        super.setOnFocusChangeListener(this)
        addTextChangedListener(this)
    }

    /**
     * Shows or hides the clear icon
     *
     * @param visible if icon should be visible
     */
    private fun setClearIconVisible(visible: Boolean) {
        clearIcon!!.setVisible(visible, false)

        val compoundDrawables = compoundDrawables

        // Only the right drawable (index 2) changes; left, top and bottom are kept.
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], if (visible) clearIcon else null, compoundDrawables[3])
    }


    /**
     * Sets the listener for focus changings of the view
     *
     * @param onFocusChangeListener the listener to call
     */
    override fun setOnFocusChangeListener(onFocusChangeListener: View.OnFocusChangeListener) {
        // The outside listener is stored and called from onFocusChange, so the clear-icon logic
        // keeps running.
        focusListener = onFocusChangeListener
    }

    /**
     * Sets listener for touch events
     *
     * @param onTouchListener the touch listener
     */
    override fun setOnTouchListener(onTouchListener: View.OnTouchListener) {
        touchListener = onTouchListener
    }


    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

    /**
     * Called when content has been changed
     *
     * @param charSequence the content
     * @param i            the position the text will be inserted (the cursor's position)
     * @param i1           the number of characters in the old text that are replaced by the new text
     * @param i2           the number of character in the new text that replace the old text
     */
    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        if (isFocused) {
            // Only while focused; text set in code on an unfocused view leaves the icon hidden.
            setClearIconVisible(charSequence.length > 0)
        }
    }

    override fun afterTextChanged(editable: Editable) {}

    /**
     * Triggered when the view got or lost focus
     *
     * @param view     the view which has been focused
     * @param hasFocus <true> when view got focus, <false> when view lost focus
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            setClearIconVisible(text!!.length > 0)
        } else {
            setClearIconVisible(false)
        }
        focusListener?.onFocusChange(view, hasFocus)
    }

    /**
     * Called when a touch event is dispatched to a view.
     * Clears the text when the clear icon is released
     *
     * @param view        the touched view
     * @param motionEvent the MotionEvent object containing full information about the event
     * @return <true> when the clear icon or the touchListener consumed the event, <false> otherwise
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val x = motionEvent.x.toInt()
        if (clearIcon!!.isVisible) {
            // Right edge of the content area; the hit zone is the icon width left of it. Width
            // 400, paddingRight 16, icon 48 gives x > 336.
            val rect = width - paddingRight
            if (x > rect - clearIcon!!.intrinsicWidth) {
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    // The empty text reaches onTextChanged, which hides the icon again.
                    setText("")
                }
                // Down and move events in the icon zone are consumed too, so the outside listener
                // and the EditText's own touch handling never see them.
                return true
            }
        }

        // Touches outside the icon go to the outside listener; false lets the EditText handle them
        // normally.
        return (touchListener?.onTouch(view, motionEvent) ?: false)
    }

}
