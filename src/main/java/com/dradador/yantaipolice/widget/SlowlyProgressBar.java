/*
 * Wraps a ProgressBar so that each progress report animates from the bar's current value to the
 * new one over 300 ms, and a start call resets it to zero. Only one animator is kept, and it is
 * cancelled before a new one starts, so two animations never write progress at once. The bar hides
 * when an animation to 100 or more ends.
 */
package com.dradador.yantaipolice.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Moves a page's progress bar smoothly to each new progress, and hides it once the page is loaded.
 */
public class SlowlyProgressBar {

    private final ProgressBar progressBar;
    private ObjectAnimator animator;

    public SlowlyProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void onProgressStart() {
        if (animator != null) {
            // Without the cancel, a running animation would keep writing progress after the reset.
            animator.cancel();
        }
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void onProgressChange(final int newProgress) {
        if (animator != null) {
            animator.cancel();
        }
        progressBar.setVisibility(View.VISIBLE);
        animator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), newProgress);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel() also ends an animation, so this check runs then too. Both callers set
                // the bar visible again after cancelling.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }
}
