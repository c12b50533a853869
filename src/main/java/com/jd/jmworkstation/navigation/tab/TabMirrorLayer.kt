/*
 * Draws a floating copy of a dragged tab above this FrameLayout's children, driven by the
 * TabDragListener callbacks. onDragStart captures the item's bitmap, where the finger sits inside
 * the item, and the item's starting rect; onDrag moves that rect; dispatchDraw paints it;
 * onRelease frees it. The three fields are state shared by these callbacks, so onDragStart must
 * run before onDrag for the offset and size to mean anything.
 */
package com.jd.jmworkstation.navigation.tab

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a snapshot bitmap of the dragged tab item on top of all tabs during drag.
 */
class TabMirrorLayer : FrameLayout, TabDragListener {

    /**
     * Null whenever no drag is active, which makes dispatchDraw draw nothing extra.
     */
    private var mirrorBitmap: Bitmap? = null
    /**
     * Width and height are fixed at drag start; onDrag changes only the position.
     */
    private var dragBounds = RectF()
    /**
     * Finger minus item top-left on screen, x then y: a touch at (300, 800) on an item at (250,
     * 760) gives (50, 40).
     */
    private var dragOffset = floatArrayOf(0f, 0f)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun onDragStart(viewHolder: RecyclerView.ViewHolder, rawX: Float, rawY: Float) {
        val tabView = viewHolder.itemView
        mirrorBitmap = createBitmapFromView(tabView)
        val loc = IntArray(2)
        tabView.getLocationOnScreen(loc)
        dragOffset[0] = rawX - loc[0]
        dragOffset[1] = rawY - loc[1]
        dragBounds = computeViewBounds(tabView)
        invalidate()
    }

    override fun onDrag(rawX: Float, rawY: Float) {
        val locs = IntArray(2)
        getLocationOnScreen(locs)
        // Raw screen coordinates become layer-local, then the offset keeps the finger's grip: raw
        // (320, 820), layer at (0, 700), offset (50, 40) gives left 270, top 80.
        val left = rawX - locs[0] - dragOffset[0]
        val top = rawY - locs[1] - dragOffset[1]
        dragBounds.set(left, top, left + dragBounds.width(), top + dragBounds.height())
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first, so the bitmap lands above them.
        super.dispatchDraw(canvas)
        val bitmap = mirrorBitmap
        if (bitmap != null && !bitmap.isRecycled) {
            canvas.drawBitmap(bitmap, null, dragBounds, null)
        }
    }

    override fun onRelease() {
        val bitmap = mirrorBitmap
        if (bitmap != null && !bitmap.isRecycled) {
            // Recycling releases the pixels; clearing the field and invalidating removes the last
            // drawn frame.
            bitmap.recycle()
        }
        mirrorBitmap = null
        invalidate()
    }

    private fun createBitmapFromView(view: View): Bitmap {
        // The view must already be laid out with a non-zero size, because createBitmap rejects
        // zero dimensions.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        canvas.save()
        return bitmap
    }

    /**
     * Sums left/top from the view up to, but not including, the HomeTabLayout ancestor, plus the
     * view's own translation. For an item at left 120 in a list at left 16, with translationX 0,
     * left becomes 136. The loop's only stop is reaching a HomeTabLayout.
     */
    private fun computeViewBounds(view: View): RectF {
        var left = 0f + view.translationX
        var top = 0f + view.translationY
        val bounds = RectF()
        var currentView: View = view
        while (currentView !is HomeTabLayout) {
            left += currentView.left.toFloat()
            top += currentView.top.toFloat()
            currentView = currentView.parent as View
        }
        bounds.set(left, top, left + view.measuredWidth, top + view.measuredHeight)
        return bounds
    }
}
