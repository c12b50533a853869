/*
 * A vertically scrolling container that keeps its frame from outside: updateSize records position,
 * size and padding, and measurement and Yoga queries answer from those stored numbers. initialize
 * connects scroll reporting to a ScrollEventDispatcher before styling. Styling lazily builds one
 * ViewBackgroundDrawable that paints the background and borders. The same drawable's insets and
 * corner radii then shape the clip set in dispatchDraw, so content stays inside the border while
 * it scrolls. On API 23 and up the platform scroll listener is used; below it, onScrollChanged
 * forwards to a stored listener.
 */
package com.jd.silk.view.scrollview

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.View
import android.widget.ScrollView
import app.style.CssValueParser
import app.view.SizeUpdatable
import com.jd.silk.view.drawable.DrawableHelper
import com.jd.silk.view.drawable.ViewBackgroundDrawable
import com.jd.silk.view.interfaces.YogaLayoutInfo
import com.jd.silk.view.scrollview.attribute.ScrollViewProperty
import com.jd.taronative.base.TNContext
import listener.LayoutFinishable
import listener.ScrollChangeListener
import org.json.JSONArray
import kotlin.math.roundToInt

class BorderedScrollView constructor(tnContext: TNContext) :
    ScrollView(tnContext.context), YogaLayoutInfo, LayoutFinishable, SizeUpdatable {

    /**
     * Used only for gradient stop parsing; initialize receives its own context for the dispatcher.
     */
    private var mTNContext: TNContext? = tnContext
    /**
     * Filled only below API 23; newer versions install the dispatcher's listener directly on the
     * View.
     */
    private var scrollChangeListener: ScrollChangeListener? = null

    /**
     * Frame values set solely by updateSize. onMeasure, clipToBorders and the Yoga getters read
     * these private fields, not the View's own layout values.
     */
    private var top = 0
    private var left = 0
    private var width = 0
    private var height = 0

    /**
     * Made on the first initialize and kept, while each call builds a new listener from it.
     */
    private var mScrollHelper: ScrollEventDispatcher? = null

    private var mBorderBackground: ViewBackgroundDrawable? = null
    /**
     * Recorded when the drawable is built; the radius code checks the View's layerType instead.
     */
    private var mLayerType: Int = 0
    // This path is used to draw the outline of the view
    private var mClippingPath: Path? = null

    /**
     * The API gate keeps scroll reporting to one path, since API 23 and up already gets events
     * through setOnScrollChangeListener.
     */
    private fun notifyScrollChange(nowX: Int, nowY: Int, oldX: Int, oldY: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            scrollChangeListener?.onScrollChange(this, nowX, nowY, oldX, oldY)
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        notifyScrollChange(l, t, oldl, oldt)
    }

    /**
     * Clipping precedes child drawing so scrolled content never covers the border or the rounded
     * corners.
     */
    override fun dispatchDraw(canvas: Canvas) {
        clipToBorders(canvas)
        super.dispatchDraw(canvas)
    }

    // Take border insets and set the clipping path to respect them as well
    private fun clipToBorders(canvas: Canvas) {
        // Offsets are added because this canvas is in content coordinates. Scrolled 500 down with
        // a stored height 400, the visible band runs 500 to 900.
        val scrollX = scrollX.toFloat()
        val scrollY = scrollY.toFloat()

        var clipLeft = scrollX
        var clipTop = scrollY
        var clipRight = scrollX + width
        var clipBottom = scrollY + height

        var clipped = false

        mBorderBackground?.let {
            val insets = it.getBorderWidths()
            val borderTopWidth = insets.top

            // Shrink the clip area by the border insets
            if (borderTopWidth > 0 || insets.left > 0 || insets.bottom > 0 || insets.right > 0) {
                // Example: borders of 4 on top and 1 elsewhere with width 200 and no scroll give
                // the clip (1, 4, 199, 399) for height 400.
                clipLeft += insets.left
                clipTop += borderTopWidth
                clipRight -= insets.right
                clipBottom -= insets.bottom
            }

            // Each corner's radius is resolved from the shared base value, so a uniform radius
            // still yields nonzero corners.
            val fullBorderRadius = it.getBorderRadiusBase()
            val topLeftBorderRadius = it.getBorderRadius(fullBorderRadius, ViewBackgroundDrawable.BorderRadiusLocation.TOP_LEFT)
            val topRightBorderRadius = it.getBorderRadius(fullBorderRadius, ViewBackgroundDrawable.BorderRadiusLocation.TOP_RIGHT)
            val bottomLeftBorderRadius = it.getBorderRadius(fullBorderRadius, ViewBackgroundDrawable.BorderRadiusLocation.BOTTOM_LEFT)
            val bottomRightBorderRadius = it.getBorderRadius(fullBorderRadius, ViewBackgroundDrawable.BorderRadiusLocation.BOTTOM_RIGHT)

            if (topLeftBorderRadius > 0.0f ||
                topRightBorderRadius > 0.0f ||
                bottomLeftBorderRadius > 0.0f ||
                bottomRightBorderRadius > 0.0f
            ) {
                // The path is allocated once and rewound before each reuse, so drawing does not
                // allocate a new path per frame.
                if (mClippingPath == null) {
                    mClippingPath = Path()
                }
                mClippingPath?.let {
                    it.rewind()
                    // Radii are x,y pairs in the order top-left, top-right, bottom-right,
                    // bottom-left. Each is reduced by the neighbouring border width and not
                    // allowed below 0. For example, radius 12 with a top border of 4 and a left
                    // border of 1 gives a top-left pair of 11 and 8.
                    it.addRoundRect(
                        RectF(clipLeft, clipTop, clipRight, clipBottom),
                        floatArrayOf(
                            java.lang.Math.max(topLeftBorderRadius - insets.left, 0f),
                            java.lang.Math.max(topLeftBorderRadius - borderTopWidth, 0f),
                            java.lang.Math.max(topRightBorderRadius - insets.right, 0f),
                            java.lang.Math.max(topRightBorderRadius - borderTopWidth, 0f),
                            java.lang.Math.max(bottomRightBorderRadius - insets.right, 0f),
                            java.lang.Math.max(bottomRightBorderRadius - insets.bottom, 0f),
                            java.lang.Math.max(bottomLeftBorderRadius - insets.left, 0f),
                            java.lang.Math.max(bottomLeftBorderRadius - insets.bottom, 0f)
                        ),
                        Path.Direction.CW
                    )
                    canvas.clipPath(it)
                    clipped = true
                }
            }
        }

        // When no corner is rounded, or no drawable exists, a rectangle clip is applied, still
        // inset by any border.
        if (!clipped) {
            canvas.clipRect(RectF(clipLeft, clipTop, clipRight, clipBottom))
        }
    }

    /**
     * The incoming specs are discarded. Children are measured against the stored width and height
     * with EXACTLY specs, and that same size is reported, so the view measures 0 by 0 until
     * updateSize is called.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.measureChildren(
            MeasureSpec.makeMeasureSpec(
                width.toFloat().roundToInt(),
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                height.toFloat().roundToInt(),
                MeasureSpec.EXACTLY
            )
        )
        super.setMeasuredDimension(
            Math.round(width.toFloat()),
            Math.round(height.toFloat())
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun getYogaLeft(): Int {
        return left
    }

    override fun getYogaTop(): Int {
        return top
    }

    /**
     * Right and bottom are computed: top 20 with height 400 gives a bottom of 420.
     */
    override fun getYogaRight(): Int {
        return left + width
    }

    override fun getYogaBottom(): Int {
        return top + height
    }

    /**
     * Only stores values and sets padding, which child measurement accounts for; it does not
     * request a new layout itself.
     */
    override fun updateSize(l: Int, t: Int, w: Int, h: Int, paddingL: Int, paddingT: Int, paddingR: Int, paddingB: Int) {
        width = w
        height = h

        left = l
        top = t

        setPadding(paddingL, paddingT, paddingR, paddingB);
    }

    /**
     * Transparent is skipped while no drawable exists, so no drawable or layer is created for
     * nothing. After creation, transparent is passed on so it can replace an earlier color.
     */
    override fun setBackgroundColor(color: Int) {
        if (color != Color.TRANSPARENT || mBorderBackground != null) {
            getOrCreateReactViewBackground().setColor(color)
        }
    }

    /*
     * Returns the view's background. Creates it if it does not already exist.
     */
    private fun getOrCreateReactViewBackground(): ViewBackgroundDrawable {
        // Runs its setup once. Every border, radius, color and gradient setter calls this, so the
        // first of them fixes how the background is layered.
        if (mBorderBackground == null) {
            mBorderBackground = ViewBackgroundDrawable(getContext())
            val backgroundDrawable = background
            if (backgroundDrawable == null) {
                setBackground(mBorderBackground)
            } else { // backgroundDrawable is not null
                // A background already set on the View is preserved above the border drawable,
                // which sits at layer 0 and draws first.
                val layerDrawable = LayerDrawable(arrayOf(mBorderBackground, backgroundDrawable))
                setBackground(layerDrawable)
            }
            // On API 17 and up DrawableHelper decides between a software layer and none.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                val softwareLayerNeeded = DrawableHelper.getInstance().isSoftwareLayerNeeded(getContext())
                mLayerType = if (softwareLayerNeeded) View.LAYER_TYPE_SOFTWARE else View.LAYER_TYPE_NONE
                setLayerType(mLayerType, null)
            }
        }
        return mBorderBackground!!
    }

    /**
     * Set the width of the border at the given edge
     */
    private fun setBorderWidth(position: Int, width: Float) {
        getOrCreateReactViewBackground().setBorderWidth(position, width)
    }

    /**
     * Set a color of the border of the view
     *
     * @param position edge to set the color
     * @param color color to set
     * @param alpha computed opacity of border
     */
    private fun setBorderColor(position: Int, color: Float, alpha: Float) {
        // The color value comes from splitArgb's first value converted to Float.
        getOrCreateReactViewBackground().setBorderColor(position, color, alpha)
    }

    /**
     * Set a border radius of the view
     *
     * @param borderRadius border radius
     * @param position ordinal of [ViewBackgroundDrawable.BorderRadiusLocation] for which
     * radius value must be set, or null to set the radius of all corners.
     */
    private fun setBorderRadius(borderRadius: Float, position: Int?) {
        val viewBackground = getOrCreateReactViewBackground()

        var computedBorderRadius = borderRadius

        // Null means all corners; any other value is a BorderRadiusLocation ordinal.
        if (position == null) {
            viewBackground.setRadius(computedBorderRadius)
        } else {
            viewBackground.setRadiusAt(computedBorderRadius, position)
        }
        // Only below API 18: a border means a software layer, otherwise a hardware layer. The
        // switch happens only when the current layer type differs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            val layerType = when {
                viewBackground.hasBorder() -> View.LAYER_TYPE_SOFTWARE
                else -> View.LAYER_TYPE_HARDWARE
            }
            if (layerType != this.layerType) {
                setLayerType(layerType, null)
            }
        }
    }

    fun initialize(tnContext: TNContext, scrollViewProperty: ScrollViewProperty, isOverride: Boolean) {
        val baseViewAttributes = scrollViewProperty.getAttributes()
        // bounces false disables overscroll; true leaves whatever mode the View already has.
        if (!baseViewAttributes.bounces) {
            overScrollMode = View.OVER_SCROLL_NEVER
        }

        this.isVerticalScrollBarEnabled = baseViewAttributes.showScrollBar
        isFillViewport = true

        if (mScrollHelper == null) {
            mScrollHelper = ScrollEventDispatcher(tnContext)
        }
        // The listener path depends on the API level, mirroring the check in notifyScrollChange.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setOnScrollChangeListener(mScrollHelper?.createScrollListener(tnContext, scrollViewProperty, isOverride))
        } else {
            scrollChangeListener = mScrollHelper?.createEventListener(tnContext, scrollViewProperty, isOverride)
        }

        // Scroll wiring is done before this. A thrown style error is printed and swallowed,
        // keeping the styles applied so far and skipping the rest.
        try {
            applyStyles(scrollViewProperty)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyStyles(scrollViewProperty: ScrollViewProperty) {
        val styles = scrollViewProperty.getStyles()
        setVisibility(styles.visibility)
        val opacity = styles.opacity
        // Alpha changes only for a visible view.
        if (styles.visibility == View.VISIBLE) {
            setAlpha(opacity)
        }
        setBackgroundColor(styles.backgroundColor)
        // Edges are indexed 0 left, 1 top, 2 right, 3 bottom and 8 all. Per-edge widths go in
        // before the all-edges width, and the border colors use the same indices.
        setBorderWidth(1, styles.borderTopWidth)
        setBorderWidth(2, styles.borderRightWidth)
        setBorderWidth(3, styles.borderBottomWidth)
        setBorderWidth(0, styles.borderLeftWidth)
        setBorderWidth(8, styles.borderWidth)
        // The four corners are set by ordinal first, then the shared radius with a null position.
        setBorderRadius(styles.topLeftRadius, ViewBackgroundDrawable.BorderRadiusLocation.TOP_LEFT.ordinal)
        setBorderRadius(styles.topRightRadius, ViewBackgroundDrawable.BorderRadiusLocation.TOP_RIGHT.ordinal)
        setBorderRadius(styles.bottomLeftRadius, ViewBackgroundDrawable.BorderRadiusLocation.BOTTOM_LEFT.ordinal)
        setBorderRadius(styles.bottomRightRadius, ViewBackgroundDrawable.BorderRadiusLocation.BOTTOM_RIGHT.ordinal)
        setBorderRadius(styles.borderRadius, null)
        // Each splitArgb pair supplies the color first and the alpha second.
        val borderLeftColor = CssValueParser.splitArgb(styles.borderLeftColor)
        setBorderColor(0, borderLeftColor.first.toFloat(), borderLeftColor.second.toFloat())
        val borderTopColor = CssValueParser.splitArgb(styles.borderTopColor)
        setBorderColor(1, borderTopColor.first.toFloat(), borderTopColor.second.toFloat())
        val borderRightColor = CssValueParser.splitArgb(styles.borderRightColor)
        setBorderColor(2, borderRightColor.first.toFloat(), borderRightColor.second.toFloat())
        val borderBottomColor = CssValueParser.splitArgb(styles.borderBottomColor)
        setBorderColor(3, borderBottomColor.first.toFloat(), borderBottomColor.second.toFloat())
        val borderColor = CssValueParser.splitArgb(styles.borderColor)
        setBorderColor(8, borderColor.first.toFloat(), borderColor.second.toFloat())
        if (styles.positionType == 2) {
            bringToFront()
        }
        // Element 0 of bgGradientColors is the orientation string; element 1 is the stop array.
        if (styles.bgGradientColors != null) {
            val background: ViewBackgroundDrawable = getOrCreateReactViewBackground()
            // A missing or non-array element 1 throws here, which initialize's catch reports.
            val gradientColorsJSONArray: JSONArray = styles.bgGradientColors.optJSONArray(1)
            // Both arrays match the stop count and are filled by parseGradientStops.
            val bgColor = IntArray(gradientColorsJSONArray.length())
            val bgColorLocation = FloatArray(gradientColorsJSONArray.length())
            background.parseGradientStops(mTNContext, bgColor, bgColorLocation, gradientColorsJSONArray)
            background.setGradientColors(bgColor)
            background.setGradientOrientation(background.toOrientation(styles.bgGradientColors.optString(0)))
            // Setting the bare drawable drops any LayerDrawable made earlier, so an older wrapped
            // background stops drawing.
            setBackground(background)
            mBorderBackground = background
        }
    }

    override fun onReset() {
        // Calls ignoreNextEvent on the dispatcher; this has no effect until initialize has created
        // one.
        mScrollHelper?.ignoreNextEvent()
    }
}
