/*
 * Horizontal carousel that shows one child at a time. It slides to the next child every 2 s, with
 * the first step 2.5 s after being attached. It moves forward until the next child is missing or
 * empty, then runs backward to index 0 and forward again, so the slides go back and forth. Each
 * step animates the current child out and the next one in over 500 ms, then reposts itself.
 * stopAnimations removes the pending step and cancels both animators.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import render.RenderModel;

public class HorizontalSlideView extends BaseWidget {

    /**
     * Index of the child currently shown; it is updated at the end of each step.
     */
    private int currentIndex = 0;

    /**
     * Direction flag. It is set when forward movement is blocked and cleared again on reaching
     * index 0.
     */
    private boolean movingBackward = false;
    /**
     * The same instance is posted for every step and removed in stopAnimations, so only one step
     * is pending at a time.
     */
    private final Runnable flipRunnable = new UpdateTask(this);
    ObjectAnimator currentAnimator;
    ObjectAnimator nextAnimator;

    public HorizontalSlideView(Context context, DynamicRootView rootView, RenderModel renderModel) {
        super(context, rootView, renderModel);
    }

    private void slideNext() {
        View currentView = getChildAt(currentIndex);
        if (currentView == null) {
            return;
        }
        if (currentIndex == 0) {
            movingBackward = false;
        }

        View nextView;

        // Every child is cast to ViewGroup; a next child with no children of its own counts as the
        // end.
        if (!movingBackward && (currentIndex + 1) < getChildCount() && ((ViewGroup) getChildAt(currentIndex + 1)).getChildCount() > 0) {
            nextView = getChildAt(currentIndex + 1);
            // Forward: the current child exits to the left. For example, a container width of 300
            // and a child width of 200 give an end offset of -(300 + 200) / 2 = -250.
            currentAnimator = ObjectAnimator.ofFloat(currentView, "translationX", 0f, -(containerWidth + getChildAt(currentIndex).getWidth()) / 2);
        } else {
            movingBackward = true;
            nextView = getChildAt(currentIndex - 1);
            currentAnimator = ObjectAnimator.ofFloat(currentView, "translationX", 0f, (containerWidth + getChildAt(currentIndex).getWidth()) / 2);
        }

        // With only one usable child, getChildAt(-1) returns null here, so the step ends without
        // reposting and the carousel stops.
        if (nextView == null) {
            return;
        }

        currentAnimator.setInterpolator(new LinearInterpolator());
        currentAnimator.addListener(new HideOnAnimationEnd(currentView));

        if (movingBackward) {
            // The incoming child starts on the side opposite the outgoing child's exit and ends at
            // offset 0.
            nextAnimator = ObjectAnimator.ofFloat(nextView, "translationX", -(containerWidth + nextView.getWidth()) / 2, 0f);
        } else {
            nextAnimator = ObjectAnimator.ofFloat(nextView, "translationX", (containerWidth + nextView.getWidth()) / 2, 0f);
        }

        nextAnimator.setInterpolator(new LinearInterpolator());
        nextAnimator.addListener(new ShowOnAnimationStart(nextView));

        currentAnimator.setDuration(500);
        nextAnimator.setDuration(500);
        currentAnimator.start();
        nextAnimator.start();

        currentIndex = movingBackward ? currentIndex - 1 : currentIndex + 1;
        postDelayed(flipRunnable, 2000);
    }

    /**
     * Static entry point to the private step, for callers outside this class.
     */
    public static void runSlideStep(HorizontalSlideView horizontalSlideView) {
        horizontalSlideView.slideNext();
    }

    @Override
    public void stopAnimations() {
        removeCallbacks(flipRunnable);
        // removeAllUpdateListeners leaves the Animator listeners added in slideNext in place, and
        // cancel still notifies them.
        if (currentAnimator != null) {
            currentAnimator.removeAllUpdateListeners();
            currentAnimator.cancel();
        }
        if (nextAnimator != null) {
            nextAnimator.removeAllUpdateListeners();
            nextAnimator.cancel();
        }
        super.stopAnimations();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Centres each child vertically and hides all but the first, so child 0 is the one shown
        // when the first step runs. For example, a container height of 100 and a child height of
        // 60 give a top margin of 20.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childView.getLayoutParams();
            layoutParams.topMargin = (containerHeight - layoutParams.height) / 2;
            childView.setLayoutParams(layoutParams);

            if (i != 0) {
                childView.setVisibility(GONE);
            }
        }

        postDelayed(flipRunnable, 2500);
    }
}
