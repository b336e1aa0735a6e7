// Stand-in for QAg, a splash render step of the Pangle (ByteDance) ad SDK (renamed); only the members the bundled code calls. It renders nothing.
package com.bytedance.sdk.component.adexpress.dynamic.lk;

public class QAg {
    public int runs;
    public boolean released;

    public static void LD(QAg step) {
        step.runs++;
    }

    public static QAg Lxb(QAg step) {
        return step;
    }

    public void LD() {
        released = true;
    }
}
