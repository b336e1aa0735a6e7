/*
 * Draws a horizontal row of oval dot views and marks one as selected by giving it a different
 * background color. Callers append dots with addDot, then recolor them with moveTo or
 * updateSelection. Both methods store the requested raw position in selectedPosition, which moveTo
 * reads on its next call to find the dot to clear. Size, margin and colors are read only when a
 * dot is created or recolored, so the color setters affect later calls only.
 */
package com.bytedance.adsdk.ugeno.indicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.jvm.internal.LocaleHelper

class DotIndicator(context: Context) : LinearLayout(context) {
    private val context: Context

    // 默认值
    private var dots: MutableList<View>
    /**
     * As ARGB values, these defaults are opaque red for the selected dot and opaque blue for
     * unselected dots.
     */
    private var selectedColor: Int = -0x10000
    private var unSelectedColor: Int = -0xffff01
    private var dotMargin: Int = 5
    private var dotWidth: Int = 20
    private var dotHeight: Int = 20
    private var selectedPosition = 0
    private var loop = false

    init {
        this.context = context
        dots = ArrayList<View>()
        init()
    }

    /*圆点状态*/
    private fun createDotBackground(color: Int): GradientDrawable {
        val shape = GradientDrawable()
        shape.setShape(GradientDrawable.OVAL)
        shape.setColor(color)

        return shape
    }

    fun addDot() {
        val dotView = View(getContext())
        dotView.setClickable(false) // 禁用点击事件

        val params = LayoutParams(dotWidth, dotHeight)
        params.leftMargin = dotMargin
        params.rightMargin = dotMargin

        addView(dotView, params)

        dotView.setBackground(createDotBackground(unSelectedColor))
        dots.add(dotView)
    }

    fun init() {
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.BOTTOM
        gravity = Gravity.CENTER
        setOrientation(HORIZONTAL)
        // Rounds 10dp to pixels; at density 2.0 this is 20.5, which truncates to 20.
        params.bottomMargin =
            (context.getResources().getDisplayMetrics().density * 10 + 0.5f).toInt()
        layoutParams = params
    }

    fun moveTo(position: Int) {
        val unSelectedParams = LayoutParams(dotWidth, dotHeight)
        unSelectedParams.leftMargin = dotMargin
        unSelectedParams.rightMargin = dotMargin

        val selectedParams = LayoutParams(dotWidth, dotHeight)
        selectedParams.leftMargin = dotMargin
        selectedParams.rightMargin = dotMargin

        // The stored raw position is converted again here, using the current dot count and loop
        // flag.
        val oldPosition = LocaleHelper.toRealPosition(selectedPosition, dots.size, loop)
        var newPosition = LocaleHelper.toRealPosition(position, dots.size, loop)
        if (dots.size == 0) {
            newPosition = 0
        }
        // If either index is out of range, nothing is recolored and selectedPosition keeps its old
        // value.
        if (!dots.isEmpty() && oldPosition >= 0 && oldPosition < dots.size && newPosition >= 0 && newPosition < dots.size) {
            // 取消旧位置选中
            dots.get(oldPosition).setBackground(createDotBackground(unSelectedColor))
            dots.get(oldPosition).setLayoutParams(unSelectedParams)

            // 选中新位置
            dots.get(newPosition).setBackground(createDotBackground(selectedColor))
            dots.get(newPosition).setLayoutParams(selectedParams)

            // Stores the raw position rather than the converted index, so the next call converts
            // it again.
            selectedPosition = position
        }
    }

    // 更新指示器状态
    fun updateSelection(selectedIndex: Int, position: Int) {
        for (dot in dots) {
            // Every dot is cleared first so that at most one dot keeps the selected color.
            dot.setBackground(createDotBackground(unSelectedColor))
        }
        var selectedIndex = selectedIndex
        if (selectedIndex < 0 || selectedIndex >= dots.size) {
            // An out-of-range index falls back to the first dot; for example, 5 with 3 dots
            // selects index 0.
            selectedIndex = 0
        }
        if (dots.isNotEmpty()) {
            dots.get(selectedIndex).setBackground(createDotBackground(selectedColor))
            this.selectedPosition = position
        }
    }

    val size: Int
        get() = dots.size

    fun setLoop(loop: Boolean) {
        this.loop = loop
    }

    fun setSelectedColor(selectedColor: Int) {
        this.selectedColor = selectedColor
    }

    fun setUnSelectedColor(unSelectedColor: Int) {
        this.unSelectedColor = unSelectedColor
    }
}
