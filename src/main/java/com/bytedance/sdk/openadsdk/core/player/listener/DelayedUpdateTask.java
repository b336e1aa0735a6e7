/*
 * Runnable that reapplies the owner's layout with the layout target and layout mode read at the
 * moment it runs, not when it was built.
 */
package com.bytedance.sdk.openadsdk.core.player.listener;

/**
 * @className: DelayedUpdateTask
 * @Description: 延迟更新任务
 */
public final class DelayedUpdateTask implements Runnable {
    public final BaseWidget owner;


    public DelayedUpdateTask(BaseWidget owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final BaseWidget owner = this.owner;
        BaseWidget.applyLayout(owner, BaseWidget.getLayoutTarget(owner), BaseWidget.getLayoutMode().intValue());
    }
}
