// Stand-in for the e-book reader library com.gallelio (see com.gallelio.GalleLio): the reader's
// app bar, a plain AppBarLayout.
package com.gallelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class FolioAppBarLayout extends AppBarLayout {
    public FolioAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
