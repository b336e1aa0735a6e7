// Stand-in for adnansm.timelytextview.TimelyView (the JitPack "TimelyTextView" library, not on
// Maven): one clock digit that animates from one number to another. Here the old digit fades
// and slides out while the new one comes in, drawn as text with the given stroke and colour
// (black, as the library's, unless set; a layout may give android:textColor).
package adnansm.timelytextview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TimelyView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int from = -1;
    private int to = -1;
    private float ratio = 1f;

    public TimelyView(Context context) {
        this(context, null);
    }

    public TimelyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
        paint.setColor(a.getColor(0, Color.BLACK));
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(5f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /** The digit shown (or being animated to); -1 before the first animation. */
    public int getText() {
        return to;
    }

    public void setStroke(float width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Animator that turns the digit start into end; the caller sets its duration and starts it. */
    public ObjectAnimator animate(int start, int end) {
        from = start;
        to = end;
        ratio = 0f;
        return ObjectAnimator.ofFloat(this, "ratio", 0f, 1f);
    }

    public void setRatio(float value) {
        ratio = value;
        invalidate();
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        paint.setTextSize(h * 0.8f);
        float x = getWidth() / 2f;
        float base = getPaddingTop() + h * 0.85f;
        int alpha = paint.getAlpha();
        if (from >= 0 && ratio < 1f) {
            paint.setAlpha((int) (alpha * (1f - ratio)));
            canvas.drawText(String.valueOf(from), x, base - h * ratio, paint);
        }
        if (to >= 0) {
            paint.setAlpha((int) (alpha * ratio));
            canvas.drawText(String.valueOf(to), x, base + h * (1f - ratio), paint);
        }
        paint.setAlpha(alpha);
    }
}
