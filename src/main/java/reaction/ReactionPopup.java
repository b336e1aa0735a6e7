/*
 * Holds all state for the emoji reaction popup and wires it to an anchor view. init sets the
 * look-and-feel values, four reactions with matching icon resources, the listener and the screen
 * size. It also builds the three rounded backgrounds and installs PopupTouchTracker and
 * PopupOpenListener on the anchor. Those listeners and EmojiClickListener read and write this
 * object's public fields directly, so sizes measured on the first open stay in contentWidth and
 * popupHeight.
 */
package reaction;

import com.draverio.ezanvakti.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * 表情选择弹窗
 */
public final class ReactionPopup {
	/**
	 * Measured by PopupOpenListener when it builds the window; it is used in the window height and
	 * the y offset.
	 */
	public int anchorHeight;
	//整个视图的高度
	public int popupHeight;
	//弹窗上按钮默认的背景色
	public int normalColor;
	//弹窗上按钮触摸时的背景色
	public int pressedColor;
	//弹窗按钮的内边距
	public int paddingLeft;
	public int paddingTop;
	public int paddingRight;
	public int paddingBottom;
	//弹窗上按钮的默认的文字颜色
	public int normalTextColor;
	//弹窗上按钮触摸时的文字颜色
	public int pressedTextColor;
	/**
	 * reactions and iconResIds are parallel lists read by the same index, and the size of
	 * reactions sets the button count.
	 */
	public ArrayList<String> reactions;
	public ArrayList<Integer> iconResIds;
	//为弹出窗口的背景色留下圆角
	public int cornerRadius;
	//分隔线颜色
	public int separatorColor;
	//分隔线宽度
	public int separatorWidth;
	//分隔线高度
	public int separatorHeight;
	/**
	 * Null until a click builds it; init resets it to null, so the next click rebuilds the window,
	 * but contentWidth and popupHeight keep their earlier values.
	 */
	public PopupWindow popupWindow;
	public OnReactionListener listener;
	/**
	 * The view last clicked to open the popup, passed to the listener as its view argument.
	 */
	public View selectedView;
	public Context context;
	/**
	 * A value of 0 means not yet measured; any non-zero value is kept and skips measuring.
	 */
	public int contentWidth;
	public View anchorView;
	/**
	 * Raw screen coordinates of the last touch on the anchor, written by PopupTouchTracker.
	 */
	public float touchX;
	public float touchY;
	public int screenHeight;
	public int screenWidth;
	/**
	 * firstBackground rounds only the left corners, lastBackground only the right ones and
	 * singleBackground all four, so the row reads as one rounded strip.
	 */
	public StateListDrawable firstBackground;
	public StateListDrawable lastBackground;
	public StateListDrawable singleBackground;

	/**
	 * Converts dp to whole pixels by truncation: at density 2.0, 45dp gives 90 and 10.3dp gives
	 * 20. It uses the context's metrics, or the system's while context is null.
	 */
	public final int dpToPx(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				(this.context == null ? Resources.getSystem() : this.context.getResources()).getDisplayMetrics());
	}

	/**
	 * The touch and click listeners set here replace any the anchor already had.
	 */
	public final void init(Context context, LinearLayout anchorView, OnReactionListener listener) {
		// 弹窗菜单文字颜色
		this.normalTextColor = Color.WHITE;
		// 弹窗菜单按下文字颜色
		this.pressedTextColor = Color.WHITE;
		// 弹窗菜单文字大小
		float normalTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22,
				(this.context == null ? Resources.getSystem() : this.context.getResources()).getDisplayMetrics());
		// 弹窗水平内边距
		this.paddingLeft = this.dpToPx(10);
		// 弹窗垂直内边距
		this.paddingTop = this.dpToPx(8);
		this.paddingRight = this.dpToPx(10);
		this.paddingBottom = this.dpToPx(8);
		// 弹窗背景色
		this.normalColor = -260606089;
		// 弹窗按下背景色
		this.pressedColor = -263961532;
		// 弹窗圆角大小
		this.cornerRadius = this.dpToPx(16);
		// 弹窗菜单之间的分割线的颜色
		this.separatorColor = Color.GRAY;
		// 弹窗菜单之间的分割线的的宽度
		this.separatorWidth = 1;
		// 弹窗菜单之间的分割线的的高度
		this.separatorHeight = 30;

		this.context = context;
		this.anchorView = anchorView;
		// Each code point becomes a String through Character.toChars, and the order must match
		// iconResIds below.
		this.reactions = new ArrayList<>();
		this.reactions.add(new String(Character.toChars(129330)));
		this.reactions.add(new String(Character.toChars(10084)));
		this.reactions.add(new String(Character.toChars(128532)));
		this.reactions.add(new String(Character.toChars(128546)));
		this.iconResIds = new ArrayList<>();
		this.iconResIds.add(R.drawable.laugh);
		this.iconResIds.add(R.drawable.heart);
		this.iconResIds.add(R.drawable.smile);
		this.iconResIds.add(R.drawable.cry);
		this.listener = listener;
		this.popupWindow = null;
		this.anchorView.setOnTouchListener(new PopupTouchTracker(this));
		this.anchorView.setOnClickListener(new PopupOpenListener(this));
		// The screen size is fetched only while it is still 0, so a later init keeps the first
		// values.
		if (screenWidth == 0) {
			WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics displayMetrics = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(displayMetrics);
			screenWidth = displayMetrics.widthPixels;
		}

		if (screenHeight == 0) {
			WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics displayMetrics = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(displayMetrics);
			screenHeight = displayMetrics.heightPixels;
		}
		GradientDrawable pressedDrawable0 = new GradientDrawable();
		pressedDrawable0.setColor(pressedColor);
		// Radii go in pairs for top-left, top-right, bottom-right and bottom-left, so this rounds
		// the two left corners.
		pressedDrawable0.setCornerRadii(new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius});

		GradientDrawable normalDrawable0 = new GradientDrawable();
		normalDrawable0.setColor(normalColor);
		normalDrawable0.setCornerRadii(new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius});

		this.firstBackground = new StateListDrawable();
		// The pressed state comes first, since the empty state set matches anything and would
		// otherwise always be chosen.
		this.firstBackground.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable0);
		this.firstBackground.addState(new int[]{}, normalDrawable0);

		GradientDrawable pressedDrawable = new GradientDrawable();
		pressedDrawable.setColor(pressedColor);
		pressedDrawable.setCornerRadii(new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0});

		GradientDrawable normalDrawable = new GradientDrawable();
		normalDrawable.setColor(normalColor);
		normalDrawable.setCornerRadii(new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0});

		this.lastBackground = new StateListDrawable();
		this.lastBackground.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
		this.lastBackground.addState(new int[]{}, normalDrawable);

		GradientDrawable pressedDrawable1 = new GradientDrawable();
		pressedDrawable1.setColor(pressedColor);
		pressedDrawable1.setCornerRadii(new float[]{cornerRadius, cornerRadius,
				cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});

		GradientDrawable normalDrawable1 = new GradientDrawable();
		normalDrawable1.setColor(normalColor);
		normalDrawable1.setCornerRadii(new float[]{cornerRadius, cornerRadius,
				cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});

		this.singleBackground = new StateListDrawable();
		this.singleBackground.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable1);
		this.singleBackground.addState(new int[]{}, normalDrawable1);
		int[] colors = new int[]{this.pressedTextColor, this.normalTextColor};
		int[][] states = new int[][]{{android.R.attr.state_pressed}, {}};
		ColorStateList textColorList = new ColorStateList(states, colors);
	}
}
