/*
 * Paints the whole view black and then erases a rounded-rectangle window at windowRect, so
 * whatever lies beneath shows only inside that window. The view is drawn in a software layer, so
 * the CLEAR pass erases pixels only in this view's own buffer. windowRect must be assigned before
 * the first draw. The corner radius starts at 12dp and can be rescaled through setImageScale.
 */
package com.jd.lib.mediamaker.editer.photo.gift

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.jd.lib.mediamaker.utils.DimensionUtils

class GiftMaskView : RelativeLayout {
    val TAG = "GiftMaskView"
    // 强制图片的实际显示窗口
    lateinit var windowRect: RectF
    // 遮罩画笔
    private var maskPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    // 圆角裁剪路径
    private var maskPath: Path = Path()
    // 圆角半径
    private var cornerRadius: Float = DimensionUtils.dpToPx(context, 12F).toFloat()

    // 为了在窗口外面画黑色，需要先把自己涂黑
    // 然后开启 CLEAR 模式，在中间挖掉一个透明的圆角矩形
    private var clearMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    /**
     * Every constructor calls initView, so drawing and the software layer are set up however the
     * view is inflated or created.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    fun initView() {
        // A RelativeLayout skips onDraw by default, so without this call the mask would never be
        // painted.
        setWillNotDraw(false)
        //离屏缓冲
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The black fill covers the whole canvas first, so everything outside the window stays
        // black.
        canvas.drawColor(Color.BLACK)

        // With CLEAR, the path drawn next makes its pixels fully transparent instead of painting a
        // colour.
        maskPaint.xfermode = clearMode

        // 3.2 画圆角矩形路径
        maskPath.reset()

        // 手动绘制圆角矩形
        maskPath.moveTo(windowRect.left + cornerRadius, windowRect.top)
        // Each corner is a quadratic curve whose control point is the rectangle's corner, running
        // from one edge point that lies cornerRadius in from the corner to the matching point on
        // the next edge.
        maskPath.lineTo(windowRect.right - cornerRadius, windowRect.top)
        maskPath.quadTo(windowRect.right, windowRect.top, windowRect.right, windowRect.top + cornerRadius)
        maskPath.lineTo(windowRect.right, windowRect.bottom - cornerRadius)
        maskPath.quadTo(windowRect.right, windowRect.bottom, windowRect.right - cornerRadius, windowRect.bottom)
        maskPath.lineTo(windowRect.left + cornerRadius, windowRect.bottom)
        maskPath.quadTo(windowRect.left, windowRect.bottom, windowRect.left, windowRect.bottom - cornerRadius)
        maskPath.lineTo(windowRect.left, windowRect.top + cornerRadius)
        maskPath.quadTo(windowRect.left, windowRect.top, windowRect.left + cornerRadius, windowRect.top)
        maskPath.close()

        // 用 CLEAR 模式挖出圆角窗口
        canvas.drawPath(maskPath, maskPaint)

        // 5. 【重要】恢复画笔模式
        maskPaint.xfermode = null
    }

    /**
     * Multiplies the base 12dp radius by scale: if 12dp is 36px, a scale of 0.5 gives 18px. The
     * new radius takes effect on the next draw.
     */
    fun setImageScale(scale: Float) {
        val scaledHeight = (DimensionUtils.dpToPx(context, 12F) * scale)
        cornerRadius = scaledHeight
    }

    companion object
}
