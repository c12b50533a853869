/*
 * Sizes and positions a view container from externally computed frames held in the yoga fields:
 * updateSize stores a frame, onMeasure reports its width and height, and onLayout places each
 * attached child at that child's own frame. bindView reads styles, events and attributes from a
 * ViewGroupProperty, and applyStyles then builds a ViewBackgroundDrawable for borders, radii,
 * color, gradient or a loaded image, or clears the background. dispatchDraw clips children to the
 * inner border shape when overflow is non-zero. Touch input becomes JSON payloads posted to the
 * TNContext under the bound event ids, and a drag along a configured axis can be claimed from the
 * parent. When child clipping is enabled, childViews keeps the full logical child order and only
 * children intersecting clipBounds are attached as real children.
 */
package com.jd.silk.view.viewgroup;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewStructure;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import assertions.Preconditions;

import app.style.CssValueParser;
import app.view.SizeUpdatable;

import logging.LogUtils2;

import com.jd.silk.R;
import com.jd.silk.base.attribute.BaseViewEvents;
import com.jd.silk.base.attribute.BaseViewStyles;
import com.jd.silk.utils.ButtonHeightProvider;
import com.jd.silk.view.drawable.DrawableHelper;
import com.jd.silk.view.drawable.ViewBackgroundDrawable;
import com.jd.silk.view.interfaces.TNViewTag;
import com.jd.silk.view.interfaces.YogaChildLayoutInfo;
import com.jd.silk.view.interfaces.YogaLayoutInfo;
import com.jd.silk.view.viewgroup.attribute.ViewGroupAttributes;
import com.jd.silk.view.viewgroup.attribute.ViewGroupProperty;
import com.jd.taronative.api.interfaces.ITNImageCallback;
import com.jd.taronative.api.interfaces.ITNImageLoader;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.TaroParseUtils;
import com.jd.taronative.utils.TNErrorReporter;
import com.jd.taronative.utils.TrackingHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ViewGroup laid out from Yoga-computed frames. Draws borders and backgrounds through a
 * {@link ViewBackgroundDrawable} and forwards touch events to the {@link TNContext}.
 */

public class LayoutAwareViewGroup extends ViewGroup implements YogaLayoutInfo, TNViewTag, SizeUpdatable {
    /**
     * Shared zero-size params given to every child attached through the clipping path; child
     * placement comes from the yoga frames, not from these params.
     */
    private static final ViewGroup.LayoutParams EMPTY_LAYOUT_PARAMS = new ViewGroup.LayoutParams(0, 0);

    private static final int ZERO_VALUE = 0;

    /**
     * Slots added to childViews each time it fills, so a full 12-slot array becomes 24.
     */
    private static final int CHILD_ARRAY_GROWTH = 12;


    /**
     * Ref id returned by getViewTag; it stays empty until bindView sees non-null attributes.
     */
    private String viewTag = "";
    private BaseViewEvents events;
    private ViewGroupAttributes attributes;
    /**
     * When true, onMeasure measures children at exactly this view's yoga size instead of the
     * incoming specs.
     */
    private boolean videoMode;
    /**
     * Created in onAttachedToWindow when appear tracking applies, updated by bindView and stopped
     * on detach.
     */
    private ButtonHeightProvider appearTracker;
    /**
     * addChildViewWithParams, clearChildViews and removeChildView all assert this is true before
     * touching childViews.
     */
    private boolean childrenClipEnabled = false;
    @Nullable
    private View[] childViews = null;
    private int childViewCount;
    /**
     * Static scratch rect reused by every instance to avoid allocation; each use overwrites it
     * with set before reading it.
     */
    private static final Rect TEMP_RECT = new Rect();
    /**
     * Returned by hasOverlappingRendering, so alpha uses an offscreen layer only when this is set.
     */
    private boolean offscreenAlphaCompositing = false;
    /**
     * Last requested opacity; updateAlpha applies it, or 0 when the back face is showing and
     * hidden.
     */
    private float opacity = 1.0F;
    /**
     * Frame in parent coordinates: onMeasure uses width and height, and the parent's
     * layoutYogaChildren reads left, top, right and bottom through the YogaLayoutInfo getters.
     */
    protected int yogaLeft;
    private int yogaTop;
    private int yogaWidth;
    private int yogaHeight;
    /**
     * With "visible", alpha always follows opacity; any other value hides the view when it is
     * rotated past 90 degrees.
     */
    private String backfaceVisibility = "visible";
    @Nullable
    private Path clipPath;
    @Nullable
    private ViewBackgroundDrawable backgroundDrawable;
    /**
     * 1 for right-to-left, 0 otherwise; captured once when the background drawable is created.
     */
    private int rtlFlag;
    private ViewGroupProperty viewConfig;
    /**
     * 0 disables the border clip in dispatchDraw and makes bindView turn off setClipChildren; any
     * other value clips.
     */
    private int overflow;
    private BaseViewStyles styles;
    @Nullable
    private Rect clipBounds;
    /**
     * Compared against -1 in onAttachedToWindow; the field default of 0 passes that check, so
     * percent alone gates tracking until bindView sets the id.
     */
    private long appearEventId;
    private float appearPercent;
    private TNContext tnContext;
    /**
     * Down position in view coordinates, used for the offset payload of the "up" event.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * Down position in screen coordinates, used to measure drag distance because raw values do not
     * shift when the view moves.
     */
    private float rawDownX;
    private float rawDownY;
    private long touchDownTime;
    /**
     * Time of the last down; it also serves as the touch identifier in every touch payload.
     */
    private long touchStartTime;
    private boolean dragging;
    /**
     * Minimum movement in pixels before a directional drag is claimed; bindView falls back to 8 if
     * this is not positive.
     */
    private int touchSlop;

    /**
     * Without a TNContext, hasTouchListeners returns false, so no touch events are posted until
     * setTnContext is called.
     */
    public LayoutAwareViewGroup(Context context) {
        super(context);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public LayoutAwareViewGroup(TNContext ctx) {
        super(ctx.getContext());
        this.tnContext = ctx;
        touchSlop = ViewConfiguration.get(ctx.getContext()).getScaledTouchSlop();
    }

    /**
     * Unlike updateSize, this and the other yoga setters do not request layout, so the caller must
     * trigger one.
     */
    public void setYogaTop(int top) {
        yogaTop = top;
    }

    public void setYogaWidth(int width) {
        yogaWidth = width;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            // The clip must be applied before super draws the children, or they would paint over
            // rounded corners and borders.
            this.clipCanvasToBorder(canvas);
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            // Draw failures are reported with code 14 instead of propagating, so a bad frame skips
            // drawing rather than crashing.
            TNErrorReporter.reportTypeThrowable(tnContext, 14, "drawError", e);
        }
    }

    @Override
    @TargetApi(23)
    public void dispatchProvideStructure(ViewStructure structure) {
        try {
            // Swallows a NullPointerException from building the view structure and only logs it,
            // so the structure for this subtree may be incomplete.
            super.dispatchProvideStructure(structure);
        } catch (NullPointerException npex) {
            LogUtils2.v(getClass().getSimpleName(), "NullPointerException when executing dispatchProvideStructure", npex);
        }
    }

    /**
     * Left empty so this view's pressed state is not pushed down to its children.
     */
    @Override
    protected void dispatchSetPressed(boolean pressed) {
    }

    void addChildView(View child, int index) {
        addChildViewWithParams(child, index, EMPTY_LAYOUT_PARAMS);
    }

    /**
     * Inserts into the logical list, counts detached children before index, then lets
     * updateChildAttachment attach the child at its real position if it intersects the clip. The
     * childViewsArray read before insertion still holds the same views below index even if
     * insertChildView replaced the array, so the count stays correct. Example: A attached, B
     * detached, C attached, insert D at 3: one detached before, so D becomes real child 3 - 1 = 2.
     */
    void addChildViewWithParams(View child, int index, ViewGroup.LayoutParams params) {
        Preconditions.checkState(this.childrenClipEnabled);
        Rect clippingRect = Preconditions.checkNotNull(this.clipBounds);
        View[] childViewsArray = Preconditions.checkNotNull(this.childViews);
        this.insertChildView(child, index);
        int indexOfFirstDetachedChildAfterRegionToDetach = 0;

        for (int i = 0; i < index; ++i) {
            if (childViewsArray[i].getParent() == null) {
                ++indexOfFirstDetachedChildAfterRegionToDetach;
            }
        }

        this.updateChildAttachment(clippingRect, index, indexOfFirstDetachedChildAfterRegionToDetach);
    }

    /**
     * Real child position equals the logical index minus the detached children before it. A child
     * leaving the clip is detached unless an animation is still running; a child entering it is
     * attached there. Example: logical index 5 with 2 detached earlier means real position 3.
     */
    private void updateChildAttachment(Rect clippingRect, int index, int indexOfFirstDetachedChildAfterRegionToDetach) {
        View[] childrenInNextTree = Preconditions.checkNotNull(this.childViews);
        View child = childrenInNextTree[index];
        Rect childRect = TEMP_RECT;
        childRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
        boolean intersects = clippingRect.intersects(childRect.left, childRect.top, childRect.right, childRect.bottom);
        Animation animation = child.getAnimation();
        // A running animation keeps the child attached so its motion is not cut off at the clip
        // edge.
        boolean hasAnimation = animation != null && !animation.hasEnded();
        int numberDetached;
        if (!intersects && child.getParent() != null && !hasAnimation) {
            numberDetached = index - indexOfFirstDetachedChildAfterRegionToDetach;
            super.removeViewsInLayout(numberDetached, 1);
        } else if (intersects && child.getParent() == null) {
            numberDetached = index - indexOfFirstDetachedChildAfterRegionToDetach;
            super.addViewInLayout(child, numberDetached, EMPTY_LAYOUT_PARAMS, true);
            // Newly attached children are drawn only after an invalidate.
            this.invalidate();
        }
    }

    /**
     * Acts only when clipping is enabled, this view has a parent, and the child's attached state
     * disagrees with whether it intersects the clip. It then walks the logical list counting
     * detached children until it finds the child, and hands that count to updateChildAttachment.
     */
    private void updateClipForChild(View child) {
        if (this.childrenClipEnabled && this.getParent() != null) {
            Rect clippingRect = Preconditions.checkNotNull(this.clipBounds);
            View[] childViewsArray = Preconditions.checkNotNull(this.childViews);
            Rect childRect = TEMP_RECT;
            childRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            boolean intersects = clippingRect.intersects(childRect.left, childRect.top, childRect.right, childRect.bottom);
            if (intersects != (child.getParent() != null)) {
                int indexOfFirstDetachedChildAfterRegionToDetach = 0;

                for (int i = 0; i < this.childViewCount; ++i) {
                    if (childViewsArray[i] == child) {
                        this.updateChildAttachment(clippingRect, i, indexOfFirstDetachedChildAfterRegionToDetach);
                        break;
                    }

                    if (childViewsArray[i].getParent() == null) {
                        ++indexOfFirstDetachedChildAfterRegionToDetach;
                    }
                }

            }
        }
    }

    /**
     * Counts logical children including detached ones, whereas getChildCount counts only attached
     * ones.
     */
    int getAllChildrenCount() {
        return this.childViewCount;
    }

    /**
     * Reads the color from the installed ViewBackgroundDrawable; if another drawable is installed,
     * such as an image layer, it falls back to the cached drawable's color, and returns 0 when
     * there is no background.
     */
    public int getBackgroundColor() {
        int color = 0;
        Drawable background = this.getBackground();
        if (background instanceof ViewBackgroundDrawable) {
            color = ((ViewBackgroundDrawable) background).getColor();
        } else if (background != null && this.backgroundDrawable != null) {
            color = this.backgroundDrawable.getColor();
        }
        return color;
    }

    @Override
    public String getViewTag() {
        return this.viewTag;
    }

    @Override
    public int getYogaBottom() {
        // Bottom edge is top plus height, for example 10 + 40 = 50.
        return yogaTop + yogaHeight;
    }

    public int getYogaHeight() {
        return this.yogaHeight;
    }

    @Override
    public int getYogaLeft() {
        return yogaLeft;
    }

    @Override
    public int getYogaRight() {
        return yogaLeft + yogaWidth;
    }

    @Override
    public int getYogaTop() {
        return yogaTop;
    }

    public int getYogaWidth() {
        return yogaWidth;
    }

    @Override
    public boolean hasOverlappingRendering() {
        return this.offscreenAlphaCompositing;
    }

    /**
     * Appending at childCount takes the fast path; inserting earlier shifts the tail right by one.
     * When full, the array grows by CHILD_ARRAY_GROWTH and the copy leaves a gap at index.
     * Example: count 12, capacity 12, insert at 4 gives a new 24-slot array with 0..3 copied,
     * 4..11 moved to 5..12, the child at 4, and count 13. An index above childCount throws.
     */
    private void insertChildView(View child, int index) {
        View[] childViewsArray = Preconditions.checkNotNull(this.childViews);
        int childCount = this.childViewCount;
        int capacity = childViewsArray.length;
        if (index == childCount) {
            if (capacity == childCount) {
                capacity += CHILD_ARRAY_GROWTH;
                this.childViews = new View[capacity];
                System.arraycopy(childViewsArray, 0, this.childViews, 0, capacity - CHILD_ARRAY_GROWTH);
                childViewsArray = this.childViews;
            }

            childViewsArray[this.childViewCount++] = child;
        } else {
            if (index >= childCount) {
                String helpfulMessage = "index=" + index + " count=" + childCount;
                throw new IndexOutOfBoundsException(helpfulMessage);
            }

            if (capacity == childCount) {
                capacity += CHILD_ARRAY_GROWTH;
                this.childViews = new View[capacity];
                System.arraycopy(childViewsArray, 0, this.childViews, 0, index);
                System.arraycopy(childViewsArray, index, this.childViews, index + 1, childCount - index);
                childViewsArray = this.childViews;
            } else {
                System.arraycopy(childViewsArray, index, childViewsArray, index + 1, childCount - index);
            }

            childViewsArray[index] = child;
            ++this.childViewCount;
        }
    }

    /**
     * Every attached child must implement YogaLayoutInfo or this throws. A child that also
     * implements YogaChildLayoutInfo is laid out enlarged by its padding on each side. Example:
     * frame 10,20,110,70 with padding 5 on every side becomes layout(5,15,115,75).
     */
    private void layoutYogaChildren() {
        int childCount = this.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View view = this.getChildAt(i);
            if (view instanceof YogaLayoutInfo) {
                YogaLayoutInfo yogaViewGroup = (YogaLayoutInfo) view;
                int left = yogaViewGroup.getYogaLeft();
                int top = yogaViewGroup.getYogaTop();
                int right = yogaViewGroup.getYogaRight();
                int bottom = yogaViewGroup.getYogaBottom();
                if (view instanceof YogaChildLayoutInfo) {
                    YogaChildLayoutInfo childViewGroup = (YogaChildLayoutInfo) view;
                    int offsetLeft = childViewGroup.getYogaPaddingLeft();
                    int offsetTop = childViewGroup.getYogaPaddingTop();
                    int offsetRight = childViewGroup.getYogaPaddingRight();
                    int offsetBottom = childViewGroup.getYogaPaddingBottom();
                    view.layout(left - offsetLeft, top - offsetTop, right + offsetRight, bottom + offsetBottom);
                } else {
                    view.layout(left, top, right, bottom);
                }
            } else {
                throw new IllegalStateException("view is not YogaLayoutInfo");
            }
        }

    }

    /**
     * Produces {type, currentTarget:{id}, changedTouches:[{identifier, screenX, screenY, viewX,
     * viewY}]}, with pixel values converted to dp and the identifier set to the last down time.
     * Any JSON failure is ignored and the partly filled object is returned.
     */
    public JSONObject createTouchEventJson(String type, float ScreenX, float ScreenY, float x, float y) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            JSONObject currentTargetJson = new JSONObject();
            currentTargetJson.put("id", this.getTag(R.id.apm_view_id));
            params.put("currentTarget", currentTargetJson);
            JSONArray changedTouchesJson = new JSONArray();
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("identifier", touchStartTime);

            paramsJson.put("screenX", TrackingHelper.pxToDp(ScreenX));
            paramsJson.put("screenY", TrackingHelper.pxToDp(ScreenY));
            paramsJson.put("viewX", TrackingHelper.pxToDp(x));
            paramsJson.put("viewY", TrackingHelper.pxToDp(y));

            changedTouchesJson.put(paramsJson);
            params.put("changedTouches", changedTouchesJson);
        } catch (Exception e) {

        }
        return params;
    }

    /**
     * Offsets are converted from pixels to dp; the time is passed through unchanged in
     * milliseconds.
     */
    JSONObject createOffsetEventJson(String action, float x, float y, long t) {
        JSONObject params = new JSONObject();
        try {
            params.put("offsetX", TrackingHelper.pxToDp(x));
            params.put("offsetY", TrackingHelper.pxToDp(y));
            params.put("offsetTime", t);
            params.put("action", action);
        } catch (Exception e) {

        }
        return params;
    }

    /**
     * Only creates and caches the drawable, setting RTL on API 17 and above; it never installs it
     * as the background, so callers must apply it.
     */
    private ViewBackgroundDrawable getOrCreateReactViewBackground() {
        if (this.backgroundDrawable == null) {
            this.backgroundDrawable = new ViewBackgroundDrawable(this.getContext());
            if (Build.VERSION.SDK_INT >= 17) {
                this.rtlFlag = DrawableHelper.getInstance().isRtl(this.getContext()) ? 1 : 0;
                this.backgroundDrawable.setRtl(this.rtlFlag);
            }
        }

        return this.backgroundDrawable;
    }

    /**
     * Detaches all real children and resets the logical count; the array keeps its capacity, and
     * later inserts overwrite the old slots.
     */
    void clearChildViews() {
        Preconditions.checkState(this.childrenClipEnabled);
        View[] childViewsArray = Preconditions.checkNotNull(this.childViews);
        this.removeAllViewsInLayout();
        this.childViewCount = 0;
    }

    /**
     * Posts touchend if bound, then an "up" offset relative to the recorded down point and time.
     * Example: down at x=100 and up at x=160 after 250 ms gives offsetX of 60 px converted to dp
     * and offsetTime 250. touchDownX/Y and the time are refreshed only when onTouchEventId was
     * bound at the down.
     */
    private void postTouchEndEvent(MotionEvent event) {
        if (this.events.onTouchEndEventId != -1) {
            JSONObject endParams2 = createTouchEventJson("touchend", event.getRawX(), event.getRawY(), event.getX(), event.getY());
            tnContext.postEventWithParam(this.events.onTouchEndEventId, endParams2);
        }

        if (this.events.onTouchEventId != -1) {
            float offsetX = event.getX() - touchDownX;
            float offsetY = event.getY() - touchDownY;
            long offsetTime = System.currentTimeMillis() - touchDownTime;
            JSONObject params = createOffsetEventJson("up", offsetX, offsetY, offsetTime);
            tnContext.postEventWithParam(this.events.onTouchEventId, params);
        }
    }

    /**
     * With overflow 0 nothing is clipped. Otherwise the canvas is clipped to the bounds minus the
     * border widths, using a rounded path if any corner radius is positive and a rectangle if not.
     * Example: 200x200 with 4 px borders and a 10 px radius clips to 4,4,196,196 with inner radii
     * of 6.
     */
    private void clipCanvasToBorder(Canvas canvas) {
        if (this.overflow == 0) {
            if (this.clipPath != null) {
                this.clipPath.rewind();
            }

        } else {
            float clipRight = (float) this.getWidth();
            float clipBottom = (float) this.getHeight();
            float clipLeft = 0.0F;
            float clipTop = 0.0F;
            boolean isBorderPathSet = false;
            if (this.backgroundDrawable != null) {
                RectF borderWidths = this.backgroundDrawable.getBorderWidths();
                // Insets only when some border width is positive; otherwise the full view bounds
                // are used.
                if (borderWidths.top > 0.0F || borderWidths.left > 0.0F || borderWidths.bottom > 0.0F || borderWidths.right > 0.0F) {
                    clipLeft += borderWidths.left;
                    clipTop += borderWidths.top;
                    clipRight -= borderWidths.right;
                    clipBottom -= borderWidths.bottom;
                }

                float borderRadiusBase = this.backgroundDrawable.getBorderRadiusBase();
                float borderRadiusTL = this.backgroundDrawable.getBorderRadius(borderRadiusBase, ViewBackgroundDrawable.BorderRadiusLocation.TOP_LEFT);
                float borderRadiusTR = this.backgroundDrawable.getBorderRadius(borderRadiusBase, ViewBackgroundDrawable.BorderRadiusLocation.TOP_RIGHT);
                float borderRadiusBL = this.backgroundDrawable.getBorderRadius(borderRadiusBase, ViewBackgroundDrawable.BorderRadiusLocation.BOTTOM_LEFT);
                float borderRadiusBR = this.backgroundDrawable.getBorderRadius(borderRadiusBase, ViewBackgroundDrawable.BorderRadiusLocation.BOTTOM_RIGHT);
                if (borderRadiusTL > 0.0F || borderRadiusTR > 0.0F || borderRadiusBR > 0.0F || borderRadiusBL > 0.0F) {
                    if (this.clipPath == null) {
                        this.clipPath = new Path();
                    }

                    this.clipPath.rewind();
                    // addRoundRect takes x,y radius pairs clockwise from top-left. Each x radius
                    // subtracts the left or right width and each y radius the top or bottom width,
                    // clamped at 0 so thick borders give square inner corners.
                    this.clipPath.addRoundRect(new RectF(clipLeft, clipTop, clipRight, clipBottom), new float[]{Math.max(borderRadiusTL - borderWidths.left, 0.0F), Math.max(borderRadiusTL - borderWidths.top, 0.0F), Math.max(borderRadiusTR - borderWidths.right, 0.0F), Math.max(borderRadiusTR - borderWidths.top, 0.0F), Math.max(borderRadiusBR - borderWidths.right, 0.0F), Math.max(borderRadiusBR - borderWidths.bottom, 0.0F), Math.max(borderRadiusBL - borderWidths.left, 0.0F), Math.max(borderRadiusBL - borderWidths.bottom, 0.0F)}, Path.Direction.CW);
                    canvas.clipPath(this.clipPath);
                    isBorderPathSet = true;
                }
            }

            if (!isBorderPathSet) {
                canvas.clipRect(new RectF(clipLeft, clipTop, clipRight, clipBottom));
            }

        }
    }

    /**
     * Compares by identity and returns -1 when the view is not in the logical list.
     */
    private int findChildIndex(View child) {
        int childCount = this.childViewCount;
        View[] childViewsArray = Preconditions.checkNotNull(this.childViews);

        for (int index = 0; index < childCount; ++index) {
            if (childViewsArray[index] == child) {
                return index;
            }
        }

        return -1;
    }

    /**
     * Clears the background when opacity is below 0.001, when the view is not VISIBLE (0), or when
     * no border, radius, gradient, image or color is set. Otherwise it configures the shared
     * drawable. For the fill, an image URL wins over a gradient, and a gradient wins over a color.
     */
    private void applyStyles(BaseViewStyles styles) {
        overflow = styles.overflow;
        setOpacityIfPossible(styles.opacity);
        setVisibility(styles.visibility);

        if (styles.opacity < 0.001) {
            applyBackgroundDrawable(null);
        } else if (styles.visibility != 0) {
            applyBackgroundDrawable(null);
        } else if (styles.borderTopWidth < 0.001
                && styles.borderRightWidth < 0.001
                && styles.borderBottomWidth < 0.001
                && styles.borderLeftWidth < 0.001
                && styles.topLeftRadius < 0.001
                && styles.topRightRadius < 0.001
                && styles.bottomLeftRadius < 0.001
                && styles.bottomRightRadius < 0.001
                && styles.bgGradientColors == null
                && TextUtils.isEmpty(styles.bgImageURL)
                && styles.backgroundColor == 0) {
            applyBackgroundDrawable(null);
        } else {
            // Border positions are 0 left, 1 top, 2 right and 3 bottom, matching the color calls
            // below.
            setDashPattern(styles.dashGap, styles.dashWidth);
            setBorderWidth(1, styles.borderTopWidth);
            setBorderWidth(2, styles.borderRightWidth);
            setBorderWidth(3, styles.borderBottomWidth);
            setBorderWidth(0, styles.borderLeftWidth);
            setCornerRadius(styles.topLeftRadius, ViewBackgroundDrawable.BorderRadiusLocation.TOP_LEFT.ordinal());
            setCornerRadius(styles.topRightRadius, ViewBackgroundDrawable.BorderRadiusLocation.TOP_RIGHT.ordinal());
            setCornerRadius(styles.bottomLeftRadius, ViewBackgroundDrawable.BorderRadiusLocation.BOTTOM_LEFT.ordinal());
            setCornerRadius(styles.bottomRightRadius, ViewBackgroundDrawable.BorderRadiusLocation.BOTTOM_RIGHT.ordinal());

            // splitArgb yields a pair that is passed as the color and alpha arguments to
            // setBorderColor.
            Pair<Integer, Integer> borderLeftArgb = CssValueParser.splitArgb(styles.borderLeftColor);
            setBorderColor(0, borderLeftArgb.first, borderLeftArgb.second);
            Pair<Integer, Integer> borderTopArgb = CssValueParser.splitArgb(styles.borderTopColor);
            setBorderColor(1, borderTopArgb.first, borderTopArgb.second);
            Pair<Integer, Integer> borderRightArgb = CssValueParser.splitArgb(styles.borderRightColor);
            setBorderColor(2, borderRightArgb.first, borderRightArgb.second);
            Pair<Integer, Integer> borderBottomArgb = CssValueParser.splitArgb(styles.borderBottomColor);
            setBorderColor(3, borderBottomArgb.first, borderBottomArgb.second);
            try {
                if (!TextUtils.isEmpty(styles.bgImageURL)) {
                    setBgImageURL(styles.bgImageURL);
                } else if (styles.bgGradientColors != null) {
                    ViewBackgroundDrawable viewBackgroundDrawable = this.getOrCreateReactViewBackground();
                    // The gradient array holds the orientation string at 0 and the stops array at
                    // 1. Stops are parsed into parallel color and position arrays. Without a stops
                    // array, the drawable is installed with no gradient.
                    final JSONArray stopJson = styles.bgGradientColors.optJSONArray(1);
                    if (stopJson != null) {
                        int[] stops = new int[stopJson.length()];
                        float[] percent = new float[stopJson.length()];
                        viewBackgroundDrawable.parseGradientStops(tnContext, stops, percent, stopJson);
                        viewBackgroundDrawable.setGradientColors(stops);
                        viewBackgroundDrawable.setGradientPositions(percent);
                        viewBackgroundDrawable.setGradientOrientation(viewBackgroundDrawable.toOrientation(styles.bgGradientColors.optString(0)));
                    }
                    this.backgroundDrawable = viewBackgroundDrawable;
                    applyBackgroundDrawable(viewBackgroundDrawable);
                } else if (styles.backgroundColor != 0) {
                    // setBackgroundColor only stores the color in the drawable; the next line
                    // installs that drawable.
                    setBackgroundColor(styles.backgroundColor);
                    applyBackgroundDrawable(backgroundDrawable);
                } else {
                    setBackgroundColor(0);
                    applyBackgroundDrawable(backgroundDrawable);
                }
            } catch (Exception e) {
                // On a parse failure, whatever drawable was built so far is installed and the
                // error is reported with code 711.
                applyBackgroundDrawable(backgroundDrawable);
                TNErrorReporter.reportTypeThrowable(tnContext, 711, "attributeParserError", e);
            }
        }

        if (styles.positionType == 2) {
            // positionType 2 moves this view to the end of its parent's child order, so it draws
            // above its siblings.
            this.bringToFront();
        }
    }

    /**
     * Removing the last entry just shrinks the count; otherwise the tail shifts left. Both paths
     * null the vacated slot so the array holds no stale reference. Example: count 4, remove index
     * 1 moves 2..3 to 1..2, clears slot 3, and leaves count 3. A negative index or one past the
     * end throws.
     */
    private void removeChildViewAt(int index) {
        View[] childViewsArray = Preconditions.checkNotNull(this.childViews);
        int childCount = this.childViewCount;
        if (index == childCount - 1) {
            this.childViewCount = childCount - 1;
            childViewsArray[this.childViewCount] = null;
        } else {
            if (index < 0 || index >= childCount) {
                throw new IndexOutOfBoundsException();
            }

            System.arraycopy(childViewsArray, index + 1, childViewsArray, index, childCount - index - 1);
            --this.childViewCount;
            childViewsArray[this.childViewCount] = null;
        }

    }

    private void setBgImageURL(final String bgImageURL) {
        // The drawable is created before loading so borders and color can be layered over the
        // image on success, or shown alone on failure or when no loader matches the URL.
        backgroundDrawable = getOrCreateReactViewBackground();
        ITNImageLoader loader2 = TaroParseUtils.getImageLoader2(bgImageURL);
        if (loader2 != null) {
            loader2.loadImage(bgImageURL, viewConfig.getRoundingParams(), new ITNImageCallback() {
                @Override
                public void onFail(@NonNull JSONObject errorJson) {
                    applyBackgroundDrawable(backgroundDrawable);
                }

                @Override
                public void onSuccess(Drawable drawable) {
                    // Ignores a result whose URL no longer matches the bound styles, so a slow
                    // earlier load cannot replace a newer background.
                    if (styles == null || !TextUtils.equals(styles.bgImageURL, bgImageURL)) {
                        return;
                    }
                    setTranslucentBackgroundDrawable(drawable);
                }
            });
        } else {
            applyBackgroundDrawable(backgroundDrawable);
        }
    }

    private boolean hasTouchListeners() {
        if (this.events != null && tnContext != null) {
            // An id of -1 means no listener is bound; both events and tnContext must be present
            // before any touch handling starts.
            return this.events.onTouchEventId != -1
                    || this.events.onTouchStartEventId != -1
                    || this.events.onTouchEndEventId != -1
                    || this.events.onTouchMoveEventId != -1
                    || this.events.onTouchCancelEventId != -1;
        }
        return false;
    }

    /**
     * On down, records positions and time, then posts touchstart and a zero "down" offset event.
     * On move, once the raw distance along the configured touchDirection exceeds touchSlop and
     * exceeds the other axis, it stops the parent from intercepting and returns true, so later
     * events reach onTouchEvent. Example: horizontal, slop 8, dx 12 and dy 5 claims the drag. Up
     * and cancel reset dragging.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (hasTouchListeners()) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rawDownX = ev.getRawX();
                        rawDownY = ev.getRawY();
                        touchStartTime = System.currentTimeMillis();
                        if (events.onTouchStartEventId != -1) {
                            JSONObject startParams1 = createTouchEventJson("touchstart", ev.getRawX(), ev.getRawY(), ev.getX(), ev.getY());
                            tnContext.postEventWithParam(events.onTouchStartEventId, startParams1);
                        }

                        if (events.onTouchEventId != -1) {
                            touchDownX = ev.getX();
                            touchDownY = ev.getY();
                            touchDownTime = System.currentTimeMillis();
                            JSONObject params2 = createOffsetEventJson("down", 0, 0, 0);
                            tnContext.postEventWithParam(events.onTouchEventId, params2);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // After a drag is claimed, every later move keeps being intercepted
                        // without rechecking distances.
                        if (dragging) {
                            return true;
                        }
                        float deltaX = Math.abs((ev.getRawX() - rawDownX));
                        float deltaY = Math.abs((ev.getRawY() - rawDownY));
                        if (attributes != null && "horizontal".equals(attributes.touchDirection) && deltaX > touchSlop && deltaX > deltaY) {
                            if (getParent() != null) {
                                getParent().requestDisallowInterceptTouchEvent(true);
                            }
                            dragging = true;
                            return true;
                        } else if (attributes != null && "vertical".equals(attributes.touchDirection) && deltaY > touchSlop && deltaY > deltaX) {
                            // Take over the gesture once it moves past the slop in the configured direction
                            if (getParent() != null) {
                                getParent().requestDisallowInterceptTouchEvent(true);
                            }
                            dragging = true;
                            return true;
                        } else {
                            break;
                        }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        dragging = false;
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When nothing is claimed, the default ViewGroup decision applies, which leaves events
        // with the children.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        this.layoutYogaChildren();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoMode) {
            // In video mode children are measured with the exact yoga size.
            super.measureChildren(
                    View.MeasureSpec.makeMeasureSpec(Math.round(this.yogaWidth), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.round(this.yogaHeight), View.MeasureSpec.EXACTLY));
        } else {
            super.measureChildren(widthMeasureSpec, heightMeasureSpec);
        }
        this.setMeasuredDimension(Math.round(this.yogaWidth), Math.round(this.yogaHeight));
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        if (Build.VERSION.SDK_INT >= 17 && this.backgroundDrawable != null) {
            this.backgroundDrawable.setRtl(this.rtlFlag);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * When any touch listener is bound, every event is consumed by returning true, so later moves
     * and the up still arrive here. Down posts nothing because onInterceptTouchEvent already did.
     * Cancel posts touchcancel, then touchend and the "up" offset, and clears dragging.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (hasTouchListeners()) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        if (events.onTouchCancelEventId != -1) {
                            JSONObject cancelParams = createTouchEventJson("touchcancel", ev.getRawX(), ev.getRawY(), ev.getX(), ev.getY());
                            tnContext.postEventWithParam(events.onTouchCancelEventId, cancelParams);
                        }
                        // a cancel also posts the end events
                    case MotionEvent.ACTION_UP:
                        postTouchEndEvent(ev);
                        dragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (events.onTouchMoveEventId != -1) {
                            JSONObject moveParams = createTouchEventJson("touchmove", ev.getRawX(), ev.getRawY(), ev.getX(), ev.getY());
                            tnContext.postEventWithParam(events.onTouchMoveEventId, moveParams);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onTouchEvent(ev);
    }

    /**
     * If the view is attached, its real position is the logical index minus the detached children
     * before it, matching updateChildAttachment, and it is removed from the real children. It is
     * then removed from the logical list in every case.
     */
    void removeChildView(View view) {
        Preconditions.checkState(this.childrenClipEnabled);
        Preconditions.checkNotNull(this.clipBounds);
        Preconditions.checkNotNull(this.childViews);
        int index = this.findChildIndex(view);
        if (this.childViews[index].getParent() != null) {
            int indexOfFirstAttachedChildAfterIndexInRange = 0;

            for (int i = 0; i < index; ++i) {
                if (this.childViews[i].getParent() == null) {
                    ++indexOfFirstAttachedChildAfterIndexInRange;
                }
            }

            super.removeViewsInLayout(index - indexOfFirstAttachedChildAfterIndexInRange, 1);
        }

        this.removeChildViewAt(index);
    }

    @Override
    public void removeView(View child) {
        super.removeView(child);
    }

    @Override
    public void removeViewAt(int i) {
        super.removeViewAt(i);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void requestLayout() {
        super.requestLayout();
    }

    /**
     * Reapplies alpha at once so a hidden back face is hidden or shown immediately.
     */
    public void setBackfaceVisibility(String backfaceVisibility) {
        this.backfaceVisibility = backfaceVisibility;
        this.updateAlpha();
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    /**
     * Overrides View so only the cached drawable's color changes; nothing is installed until
     * applyBackgroundDrawable is called.
     */
    @Override
    public void setBackgroundColor(int color) {
        ViewBackgroundDrawable backgroundDrawable = this.getOrCreateReactViewBackground();
        backgroundDrawable.setColor(color);
    }

    public void setBorderColor(int position, float color, float alpha) {
        ViewBackgroundDrawable backgroundDrawable = this.getOrCreateReactViewBackground();
        backgroundDrawable.setBorderColor(position, color, alpha);
    }

    /**
     * Below API 18, picks a software layer (1) when the drawable has a border and a hardware layer
     * (2) otherwise, and changes the layer only when it differs to avoid resetting it needlessly.
     */
    public void setBorderRadius(float borderRadius) {
        ViewBackgroundDrawable backgroundDrawable = this.getOrCreateReactViewBackground();
        backgroundDrawable.setRadius(borderRadius);
        if (Build.VERSION.SDK_INT < 18) {
            boolean useSoftwareLayer = backgroundDrawable.hasBorder();
            int layerType = useSoftwareLayer ? 1 : 2;
            if (layerType != this.getLayerType()) {
                this.setLayerType(layerType, null);
            }
        }

    }

    public void setBorderStyle(@Nullable String style) {
        ViewBackgroundDrawable backgroundDrawable = this.getOrCreateReactViewBackground();
        backgroundDrawable.setBorderStyle(style);
    }

    public void setBorderWidth(int position, float width) {
        ViewBackgroundDrawable backgroundDrawable = this.getOrCreateReactViewBackground();
        backgroundDrawable.setBorderWidth(position, width);
    }

    /**
     * The front is showing when both rotations lie in [-90, 90). Example: with backface not
     * "visible", a rotationY of 120 gives alpha 0, while 45 gives the stored opacity.
     */
    public void updateAlpha() {
        if (backfaceVisibility.equals("visible")) {
            this.setAlpha(this.opacity);
        } else {
            float rotX = this.getRotationX();
            float rotY = this.getRotationY();
            boolean isFront = rotX >= -90.f && rotX < 90.f && rotY >= -90.f && rotY < 90.f;
            if (isFront) {
                this.setAlpha(this.opacity);
            } else {
                this.setAlpha(0);
            }
        }
    }

    public void setNeedsOffscreenAlphaCompositing(boolean needsOffscreenAlphaCompositing) {
        this.offscreenAlphaCompositing = needsOffscreenAlphaCompositing;
    }

    /**
     * Stores the value even when the back face is hidden, so rotating to the front later restores
     * it.
     */
    public void setOpacityIfPossible(float opacity) {
        this.opacity = opacity;
        this.updateAlpha();
    }

    public void setTnContext(TNContext tnContext) {
        this.tnContext = tnContext;
    }

    /**
     * LayerDrawable draws its first layer first, so the image sits beneath the border and color
     * drawable.
     */
    public void setTranslucentBackgroundDrawable(@Nullable Drawable translucentBackgroundDrawable) {
        if (this.backgroundDrawable != null && translucentBackgroundDrawable != null) {
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{translucentBackgroundDrawable, this.backgroundDrawable});
            this.applyBackgroundDrawable(layerDrawable);
        } else if (translucentBackgroundDrawable != null) {
            this.applyBackgroundDrawable(translucentBackgroundDrawable);
        } else if (this.backgroundDrawable != null) {
            this.applyBackgroundDrawable(this.backgroundDrawable);
        } else {
            this.applyBackgroundDrawable(null);
        }

    }

    public void setVideo(boolean video) {
        this.videoMode = video;
    }

    /**
     * cornerIndex is a BorderRadiusLocation ordinal, as passed by applyStyles; layer selection
     * matches setBorderRadius.
     */
    public void setCornerRadius(float radius, int cornerIndex) {
        ViewBackgroundDrawable backgroundDrawable = this.getOrCreateReactViewBackground();
        backgroundDrawable.setRadiusAt(radius, cornerIndex);
        if (Build.VERSION.SDK_INT < 18) {
            boolean useSoftwareLayer = backgroundDrawable.hasBorder();
            int layerType = useSoftwareLayer ? 1 : 2;
            if (layerType != this.getLayerType()) {
                this.setLayerType(layerType, null);
            }
        }

    }

    public void setDashPattern(float dashGap, float dashWidth) {
        ViewBackgroundDrawable backgroundDrawable = this.getOrCreateReactViewBackground();
        backgroundDrawable.setDash(dashGap, dashWidth);
    }

    @Override
    public void updateSize(int left, int top, int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.yogaWidth = width;
        this.yogaHeight = height;
        this.yogaLeft = left;
        this.yogaTop = top;
        this.requestLayout();
    }

    public void setYogaHeight(int yogaLayoutHeight) {
        this.yogaHeight = yogaLayoutHeight;
    }

    /**
     * Installing null also drops the cached drawable, so the next style setter builds a fresh one;
     * a non-null drawable, even a LayerDrawable, keeps the cache.
     */
    public void applyBackgroundDrawable(Drawable drawable) {
        super.setBackground(drawable);
        if (drawable == null) {
            this.backgroundDrawable = null;
        }
    }

    /**
     * Drops the cached drawable first so styles are rebuilt from scratch, and pushes the new
     * appear id and percent into a running tracker. It then applies styles, repairs touchSlop, and
     * enables child clipping unless overflow is 0; null styles also enable it.
     */
    public void bindView(TNContext ctx, ViewGroupProperty property) {
        this.viewConfig = property;
        this.backgroundDrawable = null;
        this.styles = property.getStyles();
        this.events = property.getEvents();
        this.attributes = property.getAttributes();

        if (this.events != null) {
            this.appearEventId = this.events.onAppearId;
            if (appearTracker != null) {
                appearTracker.eventId = this.appearEventId;
                appearTracker.dirty = false;
            }
        }

        if (this.attributes != null) {
            this.viewTag = this.attributes.refId;
            this.appearPercent = this.attributes.onAppearPercent;
            if (appearTracker != null) {
                appearTracker.percent = this.appearPercent;
                appearTracker.dirty = false;
            }
        }

        this.applyStyles(this.styles);
        this.setTag(-1717986919, "apm_valid_view");
        if (touchSlop <= 0) {
            touchSlop = 8;
        }
        this.setClipChildren((this.styles == null || this.styles.overflow != 0));
    }

    /**
     * Indexes the logical list, so the result may be a detached child.
     */
    View getChildViewAt(int i) {
        View[] childViews = Preconditions.checkNotNull(this.childViews);
        return childViews[i];
    }

    /**
     * Starts appear tracking only when the global tracker switch is on, the event id is above -1
     * and the percent is positive; each appearance posts the id to the TNContext if present.
     * Otherwise any previous tracker is stopped.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (TrackingHelper.isVisibilityTrackerOpen()
                && this.appearEventId > -1
                && this.appearPercent > 0.f) {
            appearTracker = new ButtonHeightProvider(this, this.appearEventId, this.appearPercent, new ButtonHeightProvider.AppearCallback() {
                @Override
                public void onAppear(long eventId) {
                    if (tnContext != null) {
                        tnContext.postEvent(eventId);
                    }
                }
            });
        } else if (appearTracker != null) {
            appearTracker.stop();
            appearTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The tracker is stopped before super detaches, so it never outlives the window
        // attachment.
        if (appearTracker != null) {
            appearTracker.stop();
            appearTracker = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // Borders and backgrounds are painted by the installed background drawable, not here.
        super.onDraw(canvas);
    }
}
