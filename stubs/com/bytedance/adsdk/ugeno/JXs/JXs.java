// Stand-in for the FlexboxLayout copy in the Pangle SDK (shrunk name JXs); only its LayoutParams (Lxb) are used.
package com.bytedance.adsdk.ugeno.JXs;

import android.view.ViewGroup;

public class JXs {
    /** FlexboxLayout.LayoutParams: C order, B flexGrow, I flexShrink, F alignSelf, A flexBasisPercent, H/G min width/height, D/E max width/height, J wrapBefore. */
    public static class Lxb extends ViewGroup.MarginLayoutParams implements LD {
        public int C = 1;
        public float B;
        public float I = 1f;
        public int F = -1;
        public float A = -1f;
        public int H;
        public int G;
        public int D = 16777215;
        public int E = 16777215;
        public boolean J;

        public Lxb(int width, int height) {
            super(width, height);
        }

        public int T() { return leftMargin; }
        public int M() { return topMargin; }
        public int P() { return rightMargin; }
        public int G0() { return bottomMargin; }
    }
}
