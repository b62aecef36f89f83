/*
 * Frame layout that consumes every touch reaching its own onTouchEvent, so taps on its empty area,
 * or on children that do not handle them, stop here instead of falling through to views beneath
 * it.
 */
package com.lorsalin.luckytime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class FrameLayoutNotTouch extends FrameLayout {

    public FrameLayoutNotTouch(Context context) {
        super(context);
    }

    public FrameLayoutNotTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayoutNotTouch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FrameLayoutNotTouch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }
}
