package com.cyterel.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds a button as its first child. startLoadingAnim shrinks the button, centred, to a circle as
 * wide as it is tall (its text hidden, clicks off) and then runs the callback; reset() gives the
 * button back its width, text and clicks.
 */
public class CircleAnimButtonLayout extends FrameLayout {

    private static final long ANIM_DURATION = 300L;

    private ValueAnimator animator;
    private boolean shrunk;
    private int originalWidth;
    private int originalGravity;
    private CharSequence originalText;

    public CircleAnimButtonLayout(Context context) {
        this(context, null);
    }

    public CircleAnimButtonLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleAnimButtonLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The callback runs on the main thread once the shrink has finished. reset() before that drops it.
     */
    public void startLoadingAnim(Runnable callback) {
        View button = getChildAt(0);
        LayoutParams params = (LayoutParams) button.getLayoutParams();
        if (!shrunk) {
            originalWidth = params.width;
            originalGravity = params.gravity;
            if (button instanceof TextView) {
                originalText = ((TextView) button).getText();
            }
            shrunk = true;
        }
        if (button instanceof TextView) {
            ((TextView) button).setText(null);
        }
        button.setEnabled(false);
        params.gravity = Gravity.CENTER;

        animator = ValueAnimator.ofInt(button.getWidth(), button.getHeight());
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(animation -> {
            params.width = (int) animation.getAnimatedValue();
            button.setLayoutParams(params);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                callback.run();
            }
        });
        animator.start();
    }

    public void reset() {
        if (animator != null) {
            // Listeners go first, so cancelling does not run the callback.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
        if (!shrunk) {
            return;
        }
        shrunk = false;
        View button = getChildAt(0);
        LayoutParams params = (LayoutParams) button.getLayoutParams();
        params.width = originalWidth;
        params.gravity = originalGravity;
        button.setLayoutParams(params);
        if (button instanceof TextView) {
            ((TextView) button).setText(originalText);
        }
        button.setEnabled(true);
    }
}
