// Stand-in for the FlexItem interface of the flexbox copy in the Pangle SDK (shrunk name LD): T/M/P/G0 are the left/top/right/bottom margins.
package com.bytedance.adsdk.ugeno.JXs;

public interface LD {
    int T();

    int M();

    int P();

    int G0();
}
