// Stand-in for UpdateTask, the slide step of HorizontalSlideView in the Pangle (ByteDance) ad SDK's dynamic render layer (renamed); only the members the bundled code calls.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

public class UpdateTask implements Runnable {
    public final HorizontalSlideView view;

    public UpdateTask(HorizontalSlideView view) {
        this.view = view;
    }

    @Override
    public void run() {
        HorizontalSlideView.runSlideStep(view);
    }
}
