package com.draverio.ezanvakti.util.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Header text that shows its own text, or a kerahat / iftar notice in its place while the screen
 * is expanded. A null notice clears it; refresh() shows the current choice again.
 */
public class BelirtecTextView extends AppCompatTextView {

    public CharSequence normalText;
    public String kerahatText;
    public String iftarText;
    public boolean screenOn = true;
    private boolean own;

    public BelirtecTextView(Context context) {
        super(context);
    }

    public BelirtecTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BelirtecTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!own)
            normalText = text;
        super.setText(text, type);
    }

    public void setKerahat(String text) {
        kerahatText = text;
        refresh();
    }

    public void setIftar(String text) {
        iftarText = text;
        refresh();
    }

    public void setScreen(boolean on) {
        screenOn = on;
        refresh();
    }

    public void refresh() {
        CharSequence shown = normalText;
        if (screenOn && kerahatText != null)
            shown = kerahatText;
        else if (screenOn && iftarText != null)
            shown = iftarText;
        own = true;
        super.setText(shown, BufferType.NORMAL);
        own = false;
    }
}
