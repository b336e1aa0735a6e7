/*
 * Before ListView handles each intercepted or direct touch event, isAtListEdge is checked; when it
 * is true, the parent is asked not to intercept. It never passes false, so the parent is unblocked
 * only when the framework resets that request at the start of a new gesture.
 */
package com.draverio.ezanvakti.kuran.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that keeps its parent from intercepting touch events
 * while the list is not scrolled to the very top
 */
public class BottomSheetListView extends ListView {
    
    public BottomSheetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * The list counts as at its top when position 0 is visible and its first child's top is 0.
     * isAtBottom can only be true when isAtTop is false, so the result equals !isAtTop. For
     * example, a first child at top -5 gives true and one at top 0 gives false. A null or empty
     * view gives false.
     */
    public boolean isAtListEdge(AbsListView view) {
        if (view == null || view.getChildCount() <= 0) return false;
        
        boolean isAtTop = view.getFirstVisiblePosition() == 0 && 
            view.getChildAt(0).getTop() == 0;
        boolean isAtBottom = !isAtTop && view.getLastVisiblePosition() == 
            view.getChildCount();
            
        return !isAtTop || isAtBottom;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isAtListEdge(this)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isAtListEdge(this)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }
}
