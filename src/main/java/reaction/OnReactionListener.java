package reaction;

import android.view.View;

/**
 * 表情动作监听器
 */
public interface OnReactionListener {
    /**
     * 动作被选中
     * @param view 锚点view
     * @param reactionType 直接类型
     * @param index 第几个
     * @param reaction 表情字符串
     */
    void onReactionSelected(View view, int reactionType, int index, String reaction);
}
