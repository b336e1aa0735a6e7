package com.draverio.ezanvakti.util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A frame around a ViewPager whose pages are narrower than the frame: the neighbouring pages show
 * at the sides (children are not clipped) and touches anywhere in the frame go to the pager.
 */
public class PagerContainer extends FrameLayout {

    public ViewPager viewPager;

    public PagerContainer(Context context) {
        super(context);
        init();
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClipChildren(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ViewPager) viewPager = (ViewPager) child;
        }
    }

    /** The pager child; made and added when the layout gives none. */
    public ViewPager getViewPager() {
        if (viewPager == null) {
            viewPager = new ViewPager(getContext());
            viewPager.setClipChildren(false);
            addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return viewPager;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        return viewPager != null ? viewPager.dispatchTouchEvent(event) : super.onTouchEvent(event);
    }
}
