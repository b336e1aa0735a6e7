// Stand-in for ZU, the Pangle (ByteDance) ad SDK's web view holder (renamed), a plain FrameLayout here that loads nothing; no ad, report or tracking request reaches a network; only the members the bundled code calls.
package com.bytedance.sdk.component.QAg;

public class ZU extends android.widget.FrameLayout {
    public ZU(android.content.Context context) {
        super(context);
    }

    public void setRecycler(boolean recycler) {}
    public void removeAllViews() {}
    public void lk() {}
    public void setWebChromeClient(Object a0) {}
    public void setWebViewClient(Object a0) {}
    public void setDownloadListener(Object a0) {}
    public void setJavaScriptEnabled(boolean a0) {}
    public void setCacheMode(int a0) {}
    public void setSupportZoom(boolean a0) {}
    public void setUseWideViewPort(boolean a0) {}
    public void setJavaScriptCanOpenWindowsAutomatically(boolean a0) {}
    public void setDomStorageEnabled(boolean a0) {}
    public void setBuiltInZoomControls(boolean a0) {}
    public void setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm a0) {}
    public void setLoadWithOverviewMode(boolean a0) {}
    public void setDefaultTextEncodingName(String a0) {}
    public void setDefaultFontSize(int a0) {}
    public void sLN() {}
    public void Lxb(webview.CancelClickListener a0, String a1) {}
    public void b_(String a0) {}
}
