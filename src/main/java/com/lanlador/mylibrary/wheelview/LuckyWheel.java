/*
 * Wraps a WheelView and an arrow ImageView inflated from lucky_wheel_layout, styles them from the
 * LuckyWheel XML attributes, and forwards items and the reach-target listener to the wheel.
 * Construction inflates first and applies attributes second, because applying attributes writes
 * into the two child views found during inflation.
 */
package com.lanlador.mylibrary.wheelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.daily.money.earndailymoney.R;

import java.util.List;

import unnamed.WheelItem;
import unnamed.WheelTargetListener;

public class LuckyWheel extends FrameLayout {

    private ImageView arrowView;
    /**
     * Public, so code outside this view can reach the wheel's animator and spinning flag, while
     * the arrow stays private.
     */
    public WheelView wheelView;

    public LuckyWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(attrs);
    }

    public LuckyWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        applyAttributes(attrs);
    }

    private void initViews() {
        inflate(getContext(), R.layout.lucky_wheel_layout, this);
        wheelView = (WheelView) findViewById(R.id.wv_main_wheel);
        arrowView = (ImageView) findViewById(R.id.iv_arrow);
    }

    public final void setItems(List<WheelItem> wheelItems) {
        // The list is assigned, not copied, so later changes show on the next redraw; WheelView
        // labels slices by index, which limits it to eight entries.
        wheelView.items = wheelItems;
        wheelView.invalidate();
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LuckyWheel, 0, 0);

        try {
            // Missing attributes default to a green wheel background and the center drawable for
            // the arrow.
            int childBackgroundColor = typedArray.getColor(R.styleable.LuckyWheel_lkwBackgroundColor, Color.GREEN);
            int arrowResId = typedArray.getResourceId(R.styleable.LuckyWheel_lkwArrowImage, R.drawable.center);
            wheelView.setWheelBackgoundWheel(childBackgroundColor);
            arrowView.setImageResource(arrowResId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Recycled outside the try, so it runs even when applying an attribute threw.
        typedArray.recycle();
    }

    public void setLuckyWheelReachTheTarget(WheelTargetListener wheelTargetListener) {
        wheelView.setWheelListener(wheelTargetListener);
    }
}
