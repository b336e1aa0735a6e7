/*
 * Opens the reaction popup when the anchor view is clicked. While no window exists, it builds one:
 * a vertical layout holding a horizontal row of emoji buttons separated by dividers, with each
 * button given a background by position and a bounce-in animation. It then measures the row and
 * the anchor to size the window. Later clicks reuse that window and only show it again near the
 * last touch point recorded in the popup.
 */
package reaction;

import com.draverio.ezanvakti.R;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.Random;

public final class PopupOpenListener implements View.OnClickListener {
    public final ReactionPopup popup;
    public PopupOpenListener(ReactionPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        // Set before the finishing check, so the clicked view is recorded even when nothing is
        // shown; EmojiClickListener later passes it to the listener.
        popup.selectedView = view;
        //判断activity如果在finish时直接返回
        if(popup.context instanceof Activity){
            Activity activity = (Activity) popup.context;
            if(activity.isFinishing()){
                return;
            }
        }

        // Built only while popupWindow is null, so sizes, backgrounds and listeners stay fixed
        // until ReactionPopup.init sets it to null again.
        if (popup.popupWindow == null) {

            // 创建一个新的LinearLayout
            LinearLayout linearLayout = new LinearLayout(popup.context);
            LayoutTransition layoutTransition = new LayoutTransition();
            linearLayout.setLayoutTransition(layoutTransition);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            LinearLayout container = new LinearLayout(popup.context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            container.setLayoutParams(layoutParams);
            container.setOrientation(LinearLayout.HORIZONTAL);
            // The row uses singleBackground, the same drawable object that a lone button gets.
            container.setBackgroundDrawable(popup.singleBackground);
            linearLayout.addView(container);

            for (int i = 0; i < popup.reactions.size(); i++) {
                ImageView imageView = new ImageView(popup.context);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(popup.dpToPx(45), popup.dpToPx(45)));
                imageView.setPadding(popup.paddingLeft, popup.paddingTop, popup.paddingRight, popup.paddingBottom);
                imageView.setClickable(true);
                imageView.setOnClickListener(new EmojiClickListener(popup, i, imageView));
                // iconResIds is read by the same index as reactions, so it must be at least as
                // long, or this throws IndexOutOfBoundsException.
                imageView.setImageResource(popup.iconResIds.get(i));
                StateListDrawable drawable;
                // With 4 reactions, index 0 gets firstBackground and 3 gets lastBackground, while
                // 1 and 2 each get a new square-cornered pressed/normal drawable; a single
                // reaction gets singleBackground.
                if (popup.reactions.size() > 1 && i == 0) {
                    drawable = popup.firstBackground;
                } else if (popup.reactions.size() > 1 && i == (popup.reactions.size() - 1)) {
                    drawable = popup.lastBackground;
                } else if (popup.reactions.size() == 1) {
                    drawable = popup.singleBackground;
                } else {
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    GradientDrawable pressedDrawable = new GradientDrawable();
                    pressedDrawable.setColor(popup.pressedColor);

                    GradientDrawable normalDrawable = new GradientDrawable();
                    normalDrawable.setColor(popup.normalColor);

                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
                    // The empty state set matches any state, so it goes after the pressed state,
                    // or it would always be chosen.
                    stateListDrawable.addState(new int[]{}, normalDrawable);
                    drawable = stateListDrawable;
                }
                imageView.setBackgroundDrawable(drawable);
                container.addView(imageView);

                // 为每个ImageView添加动画
                Random random = new Random();
                // The delay is one of 0, 50, 100, 150 or 200 ms, so the buttons bounce in slightly
                // out of step.
                long delay = random.nextInt(5) * 50;
                imageView.setScaleX((float) 0.1);
                imageView.setScaleY(0.1f);
                imageView.setAlpha((float) 0.3);
                imageView.animate().scaleY(1).scaleX(1)
                        .alpha(1).setDuration(600)
                        .setInterpolator(new BounceInterpolator())
                        .setStartDelay(delay);


                // A divider follows every button but the last, so n buttons get n-1 dividers, and
                // a single button gets none.
                if (popup.reactions.size() > 1 && i != popup.reactions.size() - 1) {
                    // 创建分割线
                    View divider = new View(popup.context);
                    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                            popup.separatorWidth, popup.separatorHeight);
                    dividerParams.gravity = Gravity.CENTER;
                    divider.setLayoutParams(dividerParams);
                    divider.setBackgroundColor(popup.separatorColor);

                    // 将分割线添加到container中
                    container.addView(divider);
                }
            }

            // 获取整个linearLayout的宽度
            if (popup.contentWidth == 0) {
                // Measuring with UNSPECIFIED gives the row's natural width, buttons and dividers
                // included; this runs only while contentWidth is still 0.
                container.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                popup.contentWidth = container.getMeasuredWidth();
            }

            popup.anchorView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The anchor is measured unconstrained as well; its height is added to the window
            // height and appears again in the show offset.
            popup.anchorHeight = popup.anchorView.getMeasuredHeight();

            // 获取整个linearLayout的高度
            if (popup.popupHeight == 0) {
                container.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // The window is taller than the row by the anchor height: a 61px row over a 100px
                // anchor gives 161.
                popup.popupHeight = container.getMeasuredHeight() + popup.anchorHeight;
            }

            // 创建PopupWindow
            popup.popupWindow = new PopupWindow(linearLayout, popup.contentWidth, popup.popupHeight, true);
            popup.popupWindow.setTouchable(true);
            popup.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // The show call below uses Gravity.CENTER with offsets from the screen centre, which
            // puts the window's centre at about the touch x and touchY minus the row height:
            // touchY 800, popupHeight 161 and anchorHeight 100 give about y 739.
            popup.popupWindow.setAnimationStyle(R.style.popup_animation);
        }
        // 计算PopupWindow的显示位置
        popup.popupWindow.showAtLocation(popup.anchorView, Gravity.CENTER, (int) popup.touchX - popup.screenWidth / 2, (int) popup.touchY - popup.screenHeight / 2 - popup.popupHeight + popup.anchorHeight);
    }
}
