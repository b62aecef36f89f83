/*
 * Draws a wheel of equal pie slices, one per WheelItem, each filled with the item's colour,
 * labelled along its arc from a fixed label array and topped with a rotated icon, and spins it to
 * a chosen slice. onMeasure fixes a square size and derives padding, diameter and radius, which
 * onDraw then reads, so drawing depends on a prior measure pass. A spin starts from a
 * SpinToTargetListener on the view's property animator: when that animation ends it runs a
 * decelerating rotation. SpinAnimatorListener keeps the spinning flag and calls the
 * WheelTargetListener when the wheel stops.
 */
package com.lanlador.mylibrary.wheelview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.daily.money.earndailymoney.R;

import java.util.List;

import unnamed.WheelItem;
import unnamed.WheelTargetListener;

public class WheelView extends View {

    /**
     * Rotation animator of the current spin, replaced by each new spin.
     */
    public ObjectAnimator animator;
    List<WheelItem> items;
    private Paint paint;
    /**
     * True from the start of a spin animation until it ends or is cancelled.
     */
    public boolean spinning = false;
    private RectF wheelRect;
    private int radius;
    private int diameter;
    private int padding;
    /**
     * Label text for each slice, indexed by slice position in onDraw.
     */
    private String[] labels = {"0", "1", "2", "5", "10", "20", "50", "100"};
    /**
     * Asset path of the label typeface, which is loaded again for every slice drawn.
     */
    private static String fontPath = "fonts/Lobster.otf";

    private int backgroundColor;
    private WheelTargetListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        wheelRect = new RectF();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        wheelRect = new RectF();
    }

    public void setWheelBackgoundWheel(int color) {
        backgroundColor = color;
        invalidate();
    }

    public void setWheelListener(WheelTargetListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setDither(true);
        p.setColor(backgroundColor); // Set the background of the wheel
        // Background disc centred at (radius, radius); with size 600 and padding 5 it fills the
        // square, and the 590-wide slices leave a 5-pixel ring of it visible.
        canvas.drawCircle(this.radius, this.radius, this.radius, p);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);

 // Padding the entire view
        wheelRect = new RectF(padding, padding, padding + diameter, padding + diameter);

        float currentAngle = 0;
        // Slices are equal: 8 items give 45 degrees each, drawn clockwise from 3 o'clock starting
        // at 0.
        float anglePerSlice = 360f / items.size();

        int color;
        for (int i = 0; i < items.size(); i++) {
            paint.setColor(items.get(i).color);
            canvas.drawArc(wheelRect, currentAngle, anglePerSlice, true, paint);

            String label = labels[i];

            Path path = new Path();
            path.addArc(wheelRect, currentAngle, anglePerSlice);
            Rect bounds = new Rect();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(Color.WHITE);
            // Arc length of one slice on the rim; with diameter 590 and 45-degree slices, 2 * 3.14
            // * 295 * 0.125 gives about 231.6.
            float w = 2 * 3.14f * (diameter / 2) * (anglePerSlice / 360);
            paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));

            // Even slices push their label 5 pixels past the text height toward the centre and odd
            // slices 30, so neighbouring labels are staggered.
            if (i % 2 == 0) {
                color = 5;
            } else if (i % 2 == 1) {
                color = 30;
            } else {
                color = 50;
            }

            paint.setTextSize(50); // Adjust text size
            paint.getTextBounds(label, 0, label.length(), bounds);
            canvas.drawArc(wheelRect, currentAngle, anglePerSlice, true, this.paint);
            // The horizontal offset centres the label on the arc (half the arc length minus half
            // the text width); the vertical offset moves it inward by the text height plus the
            // stagger.
            canvas.drawTextOnPath(label, path, w / 2f - Math.round(paint.measureText(label.toString())) / 2f, bounds.height() + color, paint);

            // Advanced before the icon is placed, so the icon angle below is measured from the
            // next slice's start.
            currentAngle += anglePerSlice;

            //bitmap
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sad);
            int icon_width = diameter / items.size();

            // Integer division: 8 items give 360 / 8 / 2 = 22, so the icon drawn in slice 0's pass
            // sits at 45 + 22 = 67 degrees.
            float half_angle_pie = 360 / items.size() / 2;
            float start_angle = currentAngle + half_angle_pie;
            float angle = (float) (start_angle * Math.PI / 180f);

            double cosValue = Math.cos(angle);
            double sinValue = Math.sin(angle);

            int diameter_image = diameter / 2;
            // A quarter of the diameter, so icons sit midway between the centre and the slice rim;
            // diameter 590 puts them 147 pixels out.
            int image_padding = diameter_image / 2;

            int x = (int) (radius + image_padding * cosValue);
            int y = (int) (radius + image_padding * sinValue);

            // Square of side icon_width centred on (x, y); 590 / 8 = 73 gives a half-width of 36.
            Rect dst = new Rect(x - (icon_width / 2), y - (icon_width / 2),
                    x + (icon_width / 2), y + (icon_width / 2));

            Matrix matrix = new Matrix();
            matrix.postRotate(45);
            // Rotates the icon 45 degrees with filtering; drawBitmap then scales it to fit dst.
            Bitmap scaledBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);


            canvas.drawBitmap(scaledBmp, null, dst, null);
        }
    }

    final class RoundingUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        RoundingUpdateListener() {
        }

        @Override
        public final void onAnimationUpdate(final ValueAnimator animation) {
            float animatedValue = ((Float) animation.getAnimatedValue()).floatValue(); //get the current animated value
            int rounded = Math.round(animatedValue); // round off the value

        }
    }

    final class SpinAnimatorListener implements Animator.AnimatorListener {
        private WheelView wheelView = WheelView.this;

        SpinAnimatorListener() {
        }

        @Override
        public final void onAnimationCancel(Animator animation) {
            this.wheelView.spinning = false;
        }

        @Override
        public final void onAnimationRepeat(Animator animation) {
        }

        @Override
        public final void onAnimationStart(Animator animation) {
            this.wheelView.spinning = true;
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            // The target listener runs before spinning is cleared, so inside that callback
            // spinning still reads true.
            if (this.wheelView.listener != null) {
                WheelTargetListener listener = this.wheelView.listener;
                listener.onReachTarget();
            }
            this.wheelView.spinning = false;

            this.wheelView.clearAnimation();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // suppose we decide to keep square dimensions
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();

        // The view is made square at the smaller of the measured width and height.
        int size = Math.min(width, height);

        // The left padding is used for all four sides; when it is zero, 5 pixels is used instead.
        padding = getPaddingLeft() == 0 ? 5 : getPaddingLeft();

        // Diameter leaves padding on both sides while radius is half the full size, so disc and
        // slices share one centre: 600 with padding 5 gives diameter 590, radius 300, and slices
        // from 5 to 595.
        this.diameter = size - (padding << 1);
        this.radius = size / 2;

        setMeasuredDimension(size, size);
    }

    /**
     * Listens to the wheel's reset; when it ends, spins the wheel so that slice {@code target}
     * (1-based, in label order) stops under the arrow at the top.
     */
    public final class SpinToTargetListener implements Animator.AnimatorListener {
        private final int target;
        private boolean spun;

        public SpinToTargetListener(int target) {
            this.target = target;
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The view's animator keeps its listener: drop it so later view animations don't spin.
            animate().setListener(null);
            // One spin per listener: if the property animation ends again, this guard prevents a
            // second spin.
            if (spun) {
                return;
            }
            spun = true;
            // Slice i covers canvas angles [i*s, (i+1)*s], clockwise from 3 o'clock; the arrow is at 270.
            float slice = 360f / items.size();
            float centre = (target - 1) * slice + slice / 2f;
            // Rotation that brings the target centre to 270, kept in [0, 360); Java's % keeps the
            // sign, so 360 is added and the value reduced again. With 8 items, target 3 (centre
            // 112.5) gives 157.5, and target 8 (centre 337.5) gives -67.5, then 292.5.
            float offset = ((270f - centre) % 360f + 360f) % 360f;
            // Five full turns plus the offset, always starting from 0, so the math assumes slice
            // angles start unrotated; 8 items and target 3 end at 1957.5 degrees.
            animator = ObjectAnimator.ofFloat(WheelView.this, "rotation", 0f, 5 * 360f + offset);
            animator.setDuration(3000);
            // Decelerates over 3 seconds so the wheel slows into the target.
            animator.setInterpolator(new DecelerateInterpolator());
            // SpinAnimatorListener sets spinning and notifies the WheelTargetListener when this
            // rotation ends.
            animator.addListener(new SpinAnimatorListener());
            animator.addUpdateListener(new RoundingUpdateListener());
            animator.start();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
