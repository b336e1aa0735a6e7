// Stand-in for the e-book reader library com.gallelio (see com.gallelio.GalleLio): the reader's
// page pager, a plain ViewPager.
package com.gallelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class DirectionalViewpager extends ViewPager {
    public DirectionalViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
