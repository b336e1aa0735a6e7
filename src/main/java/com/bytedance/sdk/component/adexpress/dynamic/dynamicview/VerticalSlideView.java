/*
 * Vertical carousel that shows one child at a time. It slides every 3 s, with the first step 2.5 s
 * after being attached. With SdkSettings.instance.loopSlides set, it moves forward and wraps past
 * the end. Otherwise it runs forward to the last non-empty child, then back to index 0 and forward
 * again. Each step animates out and in over 500 ms and reposts itself; stopAnimations removes the
 * pending step and cancels both animators.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import config.SdkSettings;
import render.RenderModel;

public class VerticalSlideView extends BaseWidget {

    private int currentIndex = 0;
    private boolean movingBackward = false;
    private final Runnable flipRunnable = new ScheduleTask(this);

    ObjectAnimator currentAnimator;
    ObjectAnimator nextAnimator;

    public VerticalSlideView(Context context, DynamicRootView rootView, RenderModel renderModel) {
        super(context, rootView, renderModel);
    }

    private void slideNext() {
        View currentChild = getChildAt(currentIndex);

        if (currentIndex == 0) {
            movingBackward = false;
        }

        View nextChild;
        // True when there is no next child or the next child is a ViewGroup with no children; each
        // child is cast to ViewGroup.
        boolean isLastChild = (currentIndex + 1) >= getChildCount() || ((ViewGroup) getChildAt(currentIndex + 1)).getChildCount() <= 0;
        // When looping is enabled the slides wrap around instead of moving back
        if (!movingBackward && (SdkSettings.instance.loopSlides || !isLastChild)) {
            // An empty next slot is skipped. For example, with 3 children and child 2 empty,
            // index 1 goes to (1 + 2) % 3 = 0; from the last child the slides wrap to 0.
            boolean skipsEmptySlot = isLastChild && currentIndex + 1 < getChildCount();
            nextChild = getChildAt((skipsEmptySlot ? (currentIndex + 2) : (currentIndex + 1)) % getChildCount());
            // Forward: the current child exits upward. For example, a container height of 200 and
            // a child height of 80 give an end offset of -(200 + 80) / 2 = -140.
            currentAnimator = ObjectAnimator.ofFloat(currentChild, "translationY", 0f, -(containerHeight + getChildAt(currentIndex).getHeight()) / 2);
            // Moves past the skipped empty child here; the shared index update at the end of the
            // method adds the second step.
            if (skipsEmptySlot) {
                currentIndex++;
            }
        } else {
            // There is no child before index 0, so the step ends without reposting and the slides
            // stop. This happens, for example, when looping is off and child 1 is missing or
            // empty.
            if (currentIndex == 0) {
                return;
            }
            movingBackward = true;
            nextChild = getChildAt(currentIndex - 1);
            // Backward: the current child exits downward, and the previous child comes in from
            // above.
            currentAnimator = ObjectAnimator.ofFloat(currentChild, "translationY", 0f, (containerHeight + getChildAt(currentIndex).getHeight()) / 2);
        }

        currentAnimator.setInterpolator(new LinearInterpolator());
        currentAnimator.addListener(new HideOnAnimationEndAlt(currentChild));

        if (movingBackward) {
            nextAnimator = ObjectAnimator.ofFloat(nextChild, "translationY", -(containerHeight + nextChild.getHeight()) / 2, 0f);
        } else {
            nextAnimator = ObjectAnimator.ofFloat(nextChild, "translationY", (containerHeight + nextChild.getHeight()) / 2, 0f);
        }

        nextAnimator.setInterpolator(new LinearInterpolator());
        nextAnimator.addListener(new ShowOnAnimationStartAlt(nextChild));

        currentAnimator.setDuration(500);
        nextAnimator.setDuration(500);
        currentAnimator.start();
        nextAnimator.start();

        // Forward steps wrap with the modulo; for example, with 3 children, index 2 becomes 0.
        // Without looping, a forward step never reaches the end, so no wrap occurs.
        currentIndex = movingBackward ? currentIndex - 1 : (currentIndex + 1) % getChildCount();
        postDelayed(flipRunnable, 3000);
    }

    public static void runSlideStep(VerticalSlideView verticalSlideView) {
        verticalSlideView.slideNext();
    }

    @Override
    public void stopAnimations() {
        // Cancelling still notifies the Animator listeners added in slideNext; only the update
        // listeners are removed.
        removeCallbacks(flipRunnable);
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

        // Centres each child vertically and hides all but child 0, which is the one visible when
        // the first step runs.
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
