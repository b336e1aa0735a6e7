// Stand-in for the animated content view inside AnimatedWidget of the Pangle (ByteDance) ad SDK's dynamic render layer (renamed); only the members the bundled code calls.
package com.bytedance.sdk.component.adexpress.animation;

import android.content.Context;
import android.view.View;

public class AnimatedContentView extends View {
    public AnimatedContentView(Context context) {
        super(context);
    }

    public void restart() {
        if (getAnimation() != null) getAnimation().reset();
        invalidate();
    }
}
