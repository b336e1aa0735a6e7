// Stand-in for a renamed Pangle Lottie-fork image asset, used by app/json3/JsonUtils.kt.
package com.bytedance.adsdk.LD;

import java.util.List;
import org.json.JSONArray;

public class k0_2 {
    public final int width, height;
    public final String id, fileName, dirName, rel, el;
    public final List<j0_2> textConfigs;
    public final int[][] inel;
    public final JSONArray lel;

    public k0_2(int width, int height, String id, String fileName, String dirName, String rel, List<j0_2> textConfigs,
                String el, int[][] inel, JSONArray lel) {
        this.width = width;
        this.height = height;
        this.id = id;
        this.fileName = fileName;
        this.dirName = dirName;
        this.rel = rel;
        this.textConfigs = textConfigs;
        this.el = el;
        this.inel = inel;
        this.lel = lel;
    }
}
