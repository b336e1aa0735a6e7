// Stand-in for H_2, the bitmap background of a widget of the Pangle (ByteDance) ad SDK's dynamic render layer (renamed): draws the bitmap over the gradient it replaces.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class H_2 extends G_2 {
    public final Bitmap bitmap;
    public final G_2 under;

    public H_2(Bitmap bitmap, G_2 under) {
        this.bitmap = bitmap;
        this.under = under;
    }

    @Override
    public void draw(Canvas canvas) {
        if (under != null) {
            under.setBounds(getBounds());
            under.draw(canvas);
        }
        if (bitmap != null) canvas.drawBitmap(bitmap, null, getBounds(), null);
    }
}
