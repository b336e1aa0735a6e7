// Stand-in for JVA, a splash guide view of the Pangle (ByteDance) ad SDK (renamed): the guide's text in a plain text view;
// only the members the bundled code calls.
package com.bytedance.sdk.component.adexpress.animation;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class JVA extends FrameLayout {
    private final TextView guide;

    public JVA(Context context) {
        super(context);
        guide = new TextView(context);
        addView(guide);
    }

    public void setText(String text) {
        guide.setText(text);
    }

    public void Lxb() {
        requestLayout();
    }
}
