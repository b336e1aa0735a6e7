/*
 * Anti-aliased Paint preset with a PorterDuff transfer mode. Its alpha setter clamps the value to
 * the 0..255 range. Before Android R it writes alpha straight into the color's top byte instead of
 * calling the base setter.
 */
package app.paint;

import geometry.PointConstants;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class XfermodePaint extends Paint {

    /**
     * 创建指定混合模式的画笔
     * @param mode PorterDuff混合模式
     */
    public XfermodePaint(PorterDuff.Mode mode) {
        super(Paint.ANTI_ALIAS_FLAG);
        setXfermode(new PorterDuffXfermode(mode));
    }

    // 设置透明度的兼容方法，透明度限制在 0..255
    @Override
    public final void setAlpha(int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int color = getColor();
            // 读取静态字段，触发 PointConstants 的类初始化
            PointF origin = PointConstants.ORIGIN;
            // For example, alpha 300 clamps to 255, and color 0x80FF0000 becomes 0xFFFF0000 with
            // the RGB bits kept.
            setColor((Math.max(0, Math.min(255, alpha)) << 24) | (color & 0x00FFFFFF));
        } else {
            PointF origin = PointConstants.ORIGIN;
            super.setAlpha(Math.max(0, Math.min(255, alpha)));
        }
    }

    // 空实现，忽略文本区域设置
    @Override
    public final void setTextLocales(LocaleList locales) {}

    /**
     * The no-argument and flags-only constructors leave the transfer mode unset.
     */
    public XfermodePaint() {}

    public XfermodePaint(int flags) {
        super(flags);
    }

}
