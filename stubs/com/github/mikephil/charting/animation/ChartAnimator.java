// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/** Animation phases of a chart: the share of the x values (phaseX) and of the y values (phaseY) drawn. */
public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener mListener;
    private float mPhaseX = 1f;
    private final float mPhaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            mPhaseX = (float) animation.getAnimatedValue();
            mListener.onAnimationUpdate(animation);
        });
        animator.start();
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
