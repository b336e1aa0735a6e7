// Stand-in for ScheduleTask, the slide step of VerticalSlideView in the Pangle (ByteDance) ad SDK's dynamic render layer (renamed); only the members the bundled code calls.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

public class ScheduleTask implements Runnable {
    public final VerticalSlideView view;

    public ScheduleTask(VerticalSlideView view) {
        this.view = view;
    }

    @Override
    public void run() {
        VerticalSlideView.runSlideStep(view);
    }
}
