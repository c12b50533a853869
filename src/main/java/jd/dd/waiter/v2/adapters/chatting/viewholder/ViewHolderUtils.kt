/*
 * Records where a long-pressed view sits on screen into the given bundle: its horizontal center,
 * whether a popup should show above it, and the Y of its top edge (above) or bottom edge (below).
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder

import android.os.Bundle
import android.view.View
import app.context.AppContext
import jd.dd.waiter.v2.utils.DisplayUtils
import kotlin.jvm.JvmStatic

object ViewHolderUtils {

    @JvmStatic
    fun addLongClickPos(bundle: Bundle?, view: View?) {
        if (bundle == null || view == null) {
            return
        }
        val pos = IntArray(2)
        view.getLocationOnScreen(pos)
        val height = view.height
        val width = view.width
        // For example, at density 2 the gap is 320px, so a view at y=100 gets showTop false and
        // posY 100 plus its height.
        val showTop = showTop(pos[1])
        bundle.putBoolean("showTop", showTop)
        bundle.putInt("posCenter", pos[0] + width / 2)
        bundle.putInt("posY", if (showTop) pos[1] else pos[1] + height)
    }

    private fun showTop(y: Int): Boolean {
        // 如果气泡item y值，小于 gap，那么在下面显示
        val gap = DisplayUtils.dp2px(AppContext.getContext(), 160f)
        return y > gap
    }
}
