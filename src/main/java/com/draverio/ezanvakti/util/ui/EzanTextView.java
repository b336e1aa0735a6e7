/*
 * A text view that sets the regular custom font outside the layout editor and can reveal text one
 * character at a time. animateText stores the text, resets charIndex and posts typingRunnable;
 * each run shows one more character and reposts itself until the whole text is shown, then clears
 * typing.
 */
package com.draverio.ezanvakti.util.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.draverio.ezanvakti.R;

import fonts.FontLoader;

public class EzanTextView extends AppCompatTextView {

    public CharSequence fullText;
    public int charIndex;
    public long typeDelay = 15; // ms per harf
    public boolean typing = false;
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructs the
     * view.
     */
    public Handler typingHandler = new Handler();
    /**
     * For "abc" the runs show "", "a", "ab", "abc"; after the fourth, charIndex is 4, past length
     * 3, so typing becomes false. A text of n characters takes n + 1 runs, about (n + 1) ×
     * typeDelay ms.
     */
    public Runnable typingRunnable = new Runnable() {
        @Override
        public void run() {
            // Her seferinde sadece charIndex'e kadar olan karakterleri göster
            setText(fullText.subSequence(0, charIndex++));
            if (charIndex <= fullText.length()) {
                typingHandler.postDelayed(EzanTextView.this.typingRunnable, typeDelay);
            } else {
                typing = false;
            }
        }
    };

    public EzanTextView(Context context) {
        super(context);
        if (!this.isInEditMode()) {
            applyTypeface();
        }
    }

    public EzanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            applyTypeface();
        }
    }

    public EzanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!this.isInEditMode()) {
            applyTypeface();
        }
    }

    private void applyTypeface() {
        if (!this.isInEditMode()) {
            try {
                Typeface tf = FontLoader.loadTypeface(R.font.font_name_regular, getContext());
                this.setTypeface(tf);
            } catch (Exception e) {

            }
        }
    }

    /**
     * text must not be null, since each run calls subSequence on it.
     */
    public void animateText(CharSequence text) {
        fullText = text;
        charIndex = 0;
        typing = true;
        setText("");
        // Cancels any pending step so a second call restarts cleanly instead of two chains
        // stepping the same index.
        typingHandler.removeCallbacks(typingRunnable);
        typingHandler.postDelayed(typingRunnable, typeDelay);
    }
}
