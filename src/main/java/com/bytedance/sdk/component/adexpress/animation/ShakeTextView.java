/*
 * Shake prompt view whose text lives in a TextView inside the supplied layout. attachShakeView
 * adds the root view and finds the TextView by id. setShakeText then shows the given text or, when
 * it is null or empty, a string resource looked up by name.
 */
package com.bytedance.sdk.component.adexpress.animation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

import app.util3.ArrayComparator;

public class ShakeTextView extends ShakeBaseView {

    private TextView shakeTextView;

    public ShakeTextView(Context context, View rootView, int drawableStyle, int width, int height, JSONObject config) {
        super(context, rootView, drawableStyle, width, height, config);
    }

    @Override
    public void attachShakeView(Context context, View rootView) {
        addView(rootView);
        // Must run before setShakeText. Until then, or if the id is not found, setShakeText does
        // nothing.
        shakeTextView = (TextView) findViewById(2097610747);
    }

    @Override
    public void setShakeText(String shakeText) {
        if (shakeTextView == null) {
            return;
        }
        if (TextUtils.isEmpty(shakeText)) {
            // If the resource lookup throws, the exception is swallowed and the text is left
            // unchanged.
            try {
                shakeTextView.setText(ArrayComparator.getResourceId(shakeTextView.getContext(), "tt_splash_default_click_shake", "string"));
            } catch (Exception useDefault) {
                useDefault.getMessage();
            }
        } else {
            shakeTextView.setText(shakeText);
        }
    }
}
