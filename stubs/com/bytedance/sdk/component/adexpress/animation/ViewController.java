// Stand-in for ViewController, a state holder of the Pangle (ByteDance) ad SDK's dynamic render layer (renamed); only the members the bundled code calls.
package com.bytedance.sdk.component.adexpress.animation;

public class ViewController {
    public ViewController root;
    public int state;

    public static ViewController getRoot(ViewController controller) {
        return controller.root == null ? controller : controller.root;
    }

    public void setState(int state) {
        this.state = state;
    }
}
