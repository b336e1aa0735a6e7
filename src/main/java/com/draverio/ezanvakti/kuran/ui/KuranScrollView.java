/*
 * Turns D-pad key presses into local broadcast events instead of scrolling, letting callers scroll
 * in code and keeping focus off its children. scrollUp and scrollDown set a one-shot flag and feed
 * a synthetic key press to onKeyDown, which clears the flag and passes that press to ScrollView.
 * Any other UP or CENTER press, and a DOWN press when dpadBlocked is false, is sent via
 * TimeUtil.sendEvent and consumed. The remaining keys go to ScrollView.
 */
package com.draverio.ezanvakti.kuran.ui;

import time.TimeUtil;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ScrollView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Özel ScrollView - d-pad butonlarını dinler
 */
public class KuranScrollView extends ScrollView {

    /**
     * One-shot flag: it is cleared at the start of every onKeyDown call, so it affects only the
     * next key press.
     */
    public boolean scrollRequested = false;
    public boolean dpadBlocked = false;

    public KuranScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSmoothScrollingEnabled(true);
    }

    /**
     * The synthetic DOWN press goes straight to onKeyDown, where the flag makes ScrollView scroll
     * instead of broadcasting.
     */
    public void scrollDown() {
        scrollRequested = true;
        KeyEvent nk = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, nk);
    }

    public void scrollUp() {
        scrollRequested = true;
        KeyEvent nk = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
        onKeyDown(KeyEvent.KEYCODE_DPAD_UP, nk);
    }

    /**
     * Açıkken D-pad DOWN yayınlanmaz, ScrollView'a geçirilir.
     */
    public void setDpadBlocked(boolean blocked) {
        dpadBlocked = blocked;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The flag is read and cleared before any branch, so a real key press after a scroll
        // request is broadcast normally.
        boolean isRequested = scrollRequested;
        scrollRequested = false;
        if (isRequested) {
            return super.onKeyDown(keyCode, event);
        }
        // Kilitli iken DOWN ScrollView'a geçer; UP ve CENTER her zaman yayınlanır
        if (!dpadBlocked && keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                       keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                       keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) TimeUtil.sendEvent("com.draverio.DPAD_DOWN", LocalBroadcastManager.getInstance(getContext()));
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) TimeUtil.sendEvent("com.draverio.DPAD_UP", LocalBroadcastManager.getInstance(getContext()));
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) TimeUtil.sendEvent("com.draverio.DPAD_CENTER", LocalBroadcastManager.getInstance(getContext()));
            // Returning true consumes the key so ScrollView does not also scroll for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Returning false reports that no descendant took focus whenever focus is passed down into
        // this view.
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        return super.onTrackballEvent(event);
    }
}
