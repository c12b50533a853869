/*
 * Holds the settings for one step of a user guide: the views to highlight, the layout to inflate
 * as content, the cutout outline, its radius and outward padding, where the content sits, and two
 * optional callbacks. The companion factories form two chains, one for steps with no anchor and
 * one for a single anchor. In each chain every shorter factory forwards its arguments to the
 * matching ...WithContentBinder factory, which alone calls the constructor. Anchorless steps get
 * zero radius, zero padding and CENTER gravity, while anchored steps reuse the constructor's
 * defaults.
 */
package com.obdanor.view.guide

import android.view.Gravity
import android.view.View

/**
 * 用户引导单步配置。
 *
 * @param anchors 需要高亮的 View 列表，可为空列表。
 * @param contentLayoutRes 内容体 layoutRes，由调用方提供。
 * @param shape 挖孔形状。
 * @param cornerRadius 挖孔圆角半径。
 * @param paddingDp 挖孔四边外扩 dp。
 * @param gravity 内容体贴靠方向：
 *   [android.view.Gravity.CENTER]、[android.view.Gravity.TOP]、
 *   [android.view.Gravity.BOTTOM]、[android.view.Gravity.LEFT]、
 *   [android.view.Gravity.RIGHT] 及各组合。
 * @param offsetXDp 内容体额外水平偏移（dp）。
 * @param offsetYDp 内容体额外垂直偏移（dp）。
 * @param onShow 当前 step 开始展示前回调。
 * @param onContentBind 内容体 inflate 完成后回调。
 */
data class GuideStep(
    val anchors: List<View>,
    val contentLayoutRes: Int,
    val shape: Shape = Shape.ROUND_RECT,
    val cornerRadius: Float = 8f,
    val paddingDp: Float = 4f,
    val gravity: Int = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
    val offsetXDp: Float = 0f,
    val offsetYDp: Float = 0f,
    // 当前 step 开始展示前触发
    val onShow: (() -> Unit)? = null,
    val onContentBind: ((contentView: View) -> Unit)? = null
) {

    /**
     * Selects the outline of the cutout around the anchors; the anchorless factories never set it,
     * so those steps keep ROUND_RECT.
     */
    enum class Shape {
        /** 圆角矩形 */
        ROUND_RECT,
        /** 椭圆 */
        OVAL
    }

    companion object {

        // ==================== anchor 空 / 居中模式 ====================

        @JvmStatic
        @JvmOverloads
        fun create(contentLayoutRes: Int): GuideStep {
            // Passes only the layout, so the step gets Gravity.CENTER rather than the
            // constructor's bottom and horizontal-centre default.
            return createWithContentBinder(
                contentLayoutRes = contentLayoutRes
            )
        }

        /**
         * Lets the caller choose where the content sits; both offsets stay 0 and no callbacks are
         * attached.
         */
        @JvmStatic
        @JvmOverloads
        fun createWithGravity(contentLayoutRes: Int, gravity: Int): GuideStep {
            return createWithContentBinder(
                contentLayoutRes = contentLayoutRes,
                gravity = gravity
            )
        }

        /**
         * Takes a gravity and a horizontal offset in dp. The corner radius stays 0, as in every
         * anchorless step, and offsetYDp stays 0.
         */
        @JvmStatic
        @JvmOverloads
        fun createWithCornerRadius(contentLayoutRes: Int, gravity: Int, offsetXDp: Float): GuideStep {
            return createWithContentBinder(
                contentLayoutRes = contentLayoutRes,
                gravity = gravity,
                offsetXDp = offsetXDp
            )
        }

        /**
         * Adds the vertical offset while padding stays 0; for example (layout, Gravity.TOP, 0f,
         * 24f) yields gravity TOP, offsetXDp 0 and offsetYDp 24.
         */
        @JvmStatic
        @JvmOverloads
        fun createWithPadding(
            contentLayoutRes: Int,
            gravity: Int,
            offsetXDp: Float,
            offsetYDp: Float
        ): GuideStep {
            return createWithContentBinder(
                contentLayoutRes = contentLayoutRes,
                gravity = gravity,
                offsetXDp = offsetXDp,
                offsetYDp = offsetYDp
            )
        }

        /**
         * Same arguments as createWithPadding plus onShow, which may be null; onContentBind stays
         * null.
         */
        @JvmStatic
        @JvmOverloads
        fun createWithOnShow(
            contentLayoutRes: Int,
            gravity: Int,
            offsetXDp: Float,
            offsetYDp: Float,
            onShow: (() -> Unit)?
        ): GuideStep {
            return createWithContentBinder(
                contentLayoutRes = contentLayoutRes,
                gravity = gravity,
                offsetXDp = offsetXDp,
                offsetYDp = offsetYDp,
                onShow = onShow
            )
        }

        @JvmStatic
        @JvmOverloads
        fun createWithContentBinder(
            contentLayoutRes: Int,
            gravity: Int = Gravity.CENTER,
            offsetXDp: Float = 0f,
            offsetYDp: Float = 0f,
            onShow: (() -> Unit)? = null,
            onContentBind: ((View) -> Unit)? = null
        ): GuideStep {
            // The anchors list is empty but never null. The shape keeps ROUND_RECT from the
            // constructor, while cornerRadius and paddingDp are set to 0 whatever the caller
            // passes to the anchorless factories.
            return GuideStep(
                anchors = emptyList(),
                contentLayoutRes = contentLayoutRes,
                cornerRadius = 0f,
                paddingDp = 0f,
                gravity = gravity,
                offsetXDp = offsetXDp,
                offsetYDp = offsetYDp,
                onShow = onShow,
                onContentBind = onContentBind
            )
        }

        // ==================== 单 anchor 模式 ====================

        @JvmStatic
        @JvmOverloads
        fun createForAnchor(anchor: View, contentLayoutRes: Int): GuideStep {
            // Counterpart of create for one anchor: the view gets a rounded cutout of radius 8
            // with 4 dp padding, and the content sits below it, centred horizontally.
            return createForAnchorWithContentBinder(
                anchor = anchor,
                contentLayoutRes = contentLayoutRes
            )
        }

        /**
         * Only the outline changes; the other values come from the defaults of
         * createForAnchorWithContentBinder.
         */
        @JvmStatic
        @JvmOverloads
        fun createForAnchorWithShape(anchor: View, contentLayoutRes: Int, shape: Shape): GuideStep {
            return createForAnchorWithContentBinder(
                anchor = anchor,
                contentLayoutRes = contentLayoutRes,
                shape = shape
            )
        }

        /**
         * The radius is stored in cornerRadius exactly as passed, since no unit conversion happens
         * in this class.
         */
        @JvmStatic
        @JvmOverloads
        fun createForAnchorWithCornerRadius(
            anchor: View,
            contentLayoutRes: Int,
            shape: Shape,
            cornerRadius: Float
        ): GuideStep {
            return createForAnchorWithContentBinder(
                anchor = anchor,
                contentLayoutRes = contentLayoutRes,
                shape = shape,
                cornerRadiusDpPx = cornerRadius
            )
        }

        /**
         * Adds paddingDp; for example (anchor, layout, OVAL, 0f, 6f) gives an oval cutout with
         * paddingDp 6 and the default bottom, horizontal-centre gravity.
         */
        @JvmStatic
        @JvmOverloads
        fun createForAnchorWithPadding(
            anchor: View,
            contentLayoutRes: Int,
            shape: Shape,
            cornerRadius: Float,
            paddingDp: Float
        ): GuideStep {
            return createForAnchorWithContentBinder(
                anchor = anchor,
                contentLayoutRes = contentLayoutRes,
                shape = shape,
                cornerRadiusDpPx = cornerRadius,
                paddingDp = paddingDp
            )
        }

        /**
         * Each factory from here on takes all earlier arguments in the same order and appends one
         * more, so a Java caller who only wants to change gravity must still supply shape, radius
         * and padding.
         */
        @JvmStatic
        @JvmOverloads
        fun createForAnchorWithGravity(
            anchor: View,
            contentLayoutRes: Int,
            shape: Shape,
            cornerRadius: Float,
            paddingDp: Float,
            gravity: Int
        ): GuideStep {
            return createForAnchorWithContentBinder(
                anchor = anchor,
                contentLayoutRes = contentLayoutRes,
                shape = shape,
                cornerRadiusDpPx = cornerRadius,
                paddingDp = paddingDp,
                gravity = gravity
            )
        }

        /**
         * Adds the horizontal offset; offsetYDp stays 0 and both callbacks stay null.
         */
        @JvmStatic
        @JvmOverloads
        fun createForAnchorWithOffsetX(
            anchor: View,
            contentLayoutRes: Int,
            shape: Shape,
            cornerRadius: Float,
            paddingDp: Float,
            gravity: Int,
            offsetXDp: Float
        ): GuideStep {
            return createForAnchorWithContentBinder(
                anchor = anchor,
                contentLayoutRes = contentLayoutRes,
                shape = shape,
                cornerRadiusDpPx = cornerRadius,
                paddingDp = paddingDp,
                gravity = gravity,
                offsetXDp = offsetXDp
            )
        }

        /**
         * Takes both offsets, so only the two callbacks are left at null.
         */
        @JvmStatic
        @JvmOverloads
        fun createForAnchorWithOffsetY(
            anchor: View,
            contentLayoutRes: Int,
            shape: Shape,
            cornerRadius: Float,
            paddingDp: Float,
            gravity: Int,
            offsetXDp: Float,
            offsetYDp: Float
        ): GuideStep {
            return createForAnchorWithContentBinder(
                anchor = anchor,
                contentLayoutRes = contentLayoutRes,
                shape = shape,
                cornerRadiusDpPx = cornerRadius,
                paddingDp = paddingDp,
                gravity = gravity,
                offsetXDp = offsetXDp,
                offsetYDp = offsetYDp
            )
        }

        /**
         * Adds onShow, which may be null; onContentBind stays null.
         */
        @JvmStatic
        @JvmOverloads
        fun createForAnchorWithOnShow(
            anchor: View,
            contentLayoutRes: Int,
            shape: Shape,
            cornerRadius: Float,
            paddingDp: Float,
            gravity: Int,
            offsetXDp: Float,
            offsetYDp: Float,
            onShow: (() -> Unit)?
        ): GuideStep {
            return createForAnchorWithContentBinder(
                anchor = anchor,
                contentLayoutRes = contentLayoutRes,
                shape = shape,
                cornerRadiusDpPx = cornerRadius,
                paddingDp = paddingDp,
                gravity = gravity,
                offsetXDp = offsetXDp,
                offsetYDp = offsetYDp,
                onShow = onShow
            )
        }

        /**
         * Every anchored factory ends here, and the defaults match the constructor's. A call with
         * only the anchor and layout therefore equals GuideStep(listOf(anchor), layout) under
         * data-class equality, since both leave the callbacks null.
         */
        @JvmStatic
        @JvmOverloads
        fun createForAnchorWithContentBinder(
            anchor: View,
            contentLayoutRes: Int,
            shape: Shape = Shape.ROUND_RECT,
            cornerRadiusDpPx: Float = 8f,
            paddingDp: Float = 4f,
            gravity: Int = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            offsetXDp: Float = 0f,
            offsetYDp: Float = 0f,
            onShow: (() -> Unit)? = null,
            onContentBind: ((View) -> Unit)? = null
        ): GuideStep {
            // listOf wraps the anchor in a one-element read-only list; to highlight several views,
            // call the constructor directly or use copy(anchors = ...).
            return GuideStep(
                anchors = listOf(anchor),
                contentLayoutRes = contentLayoutRes,
                shape = shape,
                cornerRadius = cornerRadiusDpPx,
                paddingDp = paddingDp,
                gravity = gravity,
                offsetXDp = offsetXDp,
                offsetYDp = offsetYDp,
                onShow = onShow,
                onContentBind = onContentBind
            )
        }
    }
}
