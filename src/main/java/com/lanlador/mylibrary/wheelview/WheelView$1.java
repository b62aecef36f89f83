package com.lanlador.mylibrary.wheelview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;

/**
 * Listens to the wheel's reset; when it ends, spins the wheel so that slice {@code target}
 * (1-based, in label order) stops under the arrow at the top.
 */
public final class WheelView$1 implements Animator.AnimatorListener {
    private final WheelView wheelView;
    private final int target;
    private boolean spun;

    public WheelView$1(WheelView wheelView, int target) {
        this.wheelView = wheelView;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The view's animator keeps its listener: drop it so later view animations don't spin.
        wheelView.animate().setListener(null);
        if (spun) {
            return;
        }
        spun = true;
        // Slice i covers canvas angles [i*s, (i+1)*s], clockwise from 3 o'clock; the arrow is at 270.
        float slice = 360f / wheelView.items.size();
        float centre = (target - 1) * slice + slice / 2f;
        float offset = ((270f - centre) % 360f + 360f) % 360f;
        wheelView.animator = ObjectAnimator.ofFloat(wheelView, "rotation", 0f, 5 * 360f + offset);
        wheelView.animator.setDuration(3000);
        wheelView.animator.setInterpolator(new DecelerateInterpolator());
        wheelView.animator.addListener(wheelView.new SpinAnimatorListener());
        wheelView.animator.addUpdateListener(wheelView.new RoundingUpdateListener());
        wheelView.animator.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
