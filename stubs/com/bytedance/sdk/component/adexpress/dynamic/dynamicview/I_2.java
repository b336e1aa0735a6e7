// Stand-in for I_2, the flip step of the Pangle (ByteDance) ad SDK's carousel widget (renamed): shows the next child.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

public class I_2 implements Runnable {
    public final FlipCarouselView widget;

    public I_2(FlipCarouselView widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        FlipCarouselView.flip(widget);
    }
}
