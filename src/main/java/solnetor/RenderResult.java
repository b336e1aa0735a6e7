/*
 * Plain data carried from renderers through RenderCallback to RenderListener: the view, its size,
 * scale, alpha, position and a success flag.
 */
package solnetor;

import android.view.View;

public class RenderResult {
	public double touchX, touchY;

	public double widthDp;

	public double heightDp;

	public double rawWidth;
	public double rawHeight;
	public boolean success;
	public boolean clickable;

	public float scaleX;
	public float scaleY;
	public float alpha;
	public float paddingTop;
	public int	gravity;
	public View view;
	public String message;
}
