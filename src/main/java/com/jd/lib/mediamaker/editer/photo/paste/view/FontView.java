/*
 * Shows a text sticker that can be dragged, rotated, scaled and deleted on top of a parent paste
 * layout. The view wraps an inflated container with a styled text view and a shadow text view, and
 * draws its own outline and two corner handle icons. Geometry lives in center (parent
 * coordinates), centerRatio, scale and rotation. applyTransform turns these into the container's
 * rotation and scale, into rotated corner points through computeCorners, and into this view's
 * bounds through layoutBox. onTouchEvent picks a touch mode on ACTION_DOWN, then changes center,
 * scale or rotation on each move and re-applies the transform. getPasteBean saves text, font,
 * style and geometry, and addToLayout restores them.
 */
package com.jd.lib.mediamaker.editer.photo.paste.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jd.jmworkstation.R;
import com.jd.lib.mediamaker.editer.photo.paste.fonts.FontDataLoader;
import com.jd.lib.mediamaker.editer.photo.paste.fonts.data.StyleBean;
import com.jd.lib.mediamaker.pub.data.ReBean;

import paste.PasteBean;
import paste.AngleUtils;
import paste.GeometryUtils;
import paste.PasteCallback;
import paste.PasteGestureListener;
import paste.PasteView;

/**
 * Implements PasteView so a paste layout can size, position, hit-test and save it. Corner and
 * handle points are in this view's local coordinates, while center, lastPoint and currentPoint are
 * in parent coordinates.
 */
public class FontView extends FrameLayout implements PasteView {
    /** One stroke paint for the outline and handles of this item; used on the UI thread only. */
    private final Paint SHARED_PAINT = new Paint();
    /**
     * Lower and upper bounds that both pinch and handle scaling clamp scale to.
     */
    public final float minScale = 0.2f;
    public final float maxScale = 2.5f;
    /**
     * When true, setSize and onMeasure only clamp center into the parent instead of choosing a
     * random default position.
     */
    public boolean positionSet = false;//外部是否自定义了位置
    // 0: none, 1: drag, 2: scale handle, 4: delete handle, 5: pinch
    public int touchMode = 0;
    /**
     * Extra space added on each side of the scaled container when corners are computed; also used
     * as this view's own padding.
     */
    public int padding = 8;
    public int borderColor = Color.WHITE;
    public int borderWidth = 2;
    public Drawable scaleIcon, deleteIcon;
    public boolean editable = true;
    public boolean controlVisible = true;
    public String text;
    public String defaultText;
    public GestureDetector gestureDetector;
    public PasteGestureListener listener;
    public boolean hasText = false;
    /**
     * Set once a center has been chosen, so onMeasure does not pick a new default position on
     * later measure passes.
     */
    public boolean positioned = false;
    /**
     * Touch points are stored in parent coordinates (event position plus layoutLeft/layoutTop), so
     * deltas stay correct while the view itself moves under the finger.
     */
    public final Point lastPoint = new Point();
    public final Point currentPoint = new Point();
    public final Point center = new Point();
    /**
     * center divided by parent size; for example, center.x 540 in a 1080-wide parent gives 0.5.
     */
    public final PointF centerRatio = new PointF();
    /**
     * Degrees, added up without wrapping; the container receives rotation % 360.
     */
    public float rotation = 0;
    public int parentWidth;
    public int parentHeight;
    /**
     * Width and height of the axis-aligned box around the four rotated corners, without handle
     * icons.
     */
    public int boxWidth;
    public int boxHeight;
    /**
     * Left and top last passed to layout(), used to turn touch coordinates into parent
     * coordinates.
     */
    public int layoutLeft;
    public int layoutTop;
    public float scale = 1.0f;
    /**
     * Span ratio from the previous pinch move; 0 means the next pinch move only records a starting
     * value.
     */
    public float lastSpan = 0f;
    public Point topLeft = new Point();
    public Point topRight = new Point();
    public Point bottomRight = new Point();
    public Point bottomLeft = new Point();
    public Point scaleHandlePos = new Point();
    /**
     * Index into getCornerPoint: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left.
     */
    public int scaleHandleCorner = 2;
    public int scaleIconWidth = 0;
    public int scaleIconHeight = 0;
    public Point deleteHandlePos = new Point();
    public int deleteHandleCorner = 1;
    public int deleteIconWidth = 0;
    public int deleteIconHeight = 0;
    public final Path outlinePath = new Path();
    /**
     * Whether the controls were already showing before the current touch began; the double-tap
     * handler reads it.
     */
    public boolean controlWasVisible = false;
    public CsTextView textView;
    public CsTextView shadowText;
    public ReBean reBean;
    public StyleBean styleBean;
    public FrameLayout container;
    /**
     * Down position in local coordinates, used only for the drag-start threshold in ACTION_MOVE.
     */
    public float downX;
    public float downY;
    /**
     * Shift that moves the rotated corners so their bounding box starts at the view's origin.
     */
    public int centerOffsetX;
    public int centerOffsetY;
    public boolean dragging = false;
    /**
     * Distance between pointers when the second finger landed; pinch spans are divided by it.
     */
    public double baseSpan = 0.0;

    public FontView(Context context) {
        this(context, null);
    }

    public FontView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before initViews because initViews uses padding, border settings and the
     * handle icons. setWillNotDraw(false) is needed because a FrameLayout skips onDraw by default,
     * and the outline is drawn there.
     */
    public FontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        setWillNotDraw(false);
        initViews();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public String getID() {
        return "";
    }

    @Override
    public void dispose() {}

    @Override
    public boolean isControlVisible() {
        return this.controlVisible;
    }

    @Override
    public void setSize(int parentWidth, int parentHeight) {
        if (parentWidth < 0 || parentHeight < 0) {
            return;
        }
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;

        int offsetX = AngleUtils.randomInRange(0, parentWidth / 8);
        int offsetY = AngleUtils.randomInRange(0, parentHeight / 8);
        if (positionSet) {
            if (center.x > parentWidth) {
                center.x = parentWidth;
            }
            if (center.y > parentHeight) {
                center.y = parentHeight;
            }
        } else {
            center.set(parentWidth / 2 + (AngleUtils.randomInRange(0, 10) >= 5 ? -offsetX : offsetX),
                    parentHeight / 3 - offsetY);
        }
        centerRatio.set((float) center.x / parentWidth, (float) center.y / parentHeight);
        positioned = true;
    }

    @Override
    public void setPosition(int parentWidth, int parentHeight) {
        if (parentWidth <= 0 || parentHeight <= 0) {
            return;
        }
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;

        int centerX = center.x;
        if (centerX > parentWidth) {
            center.x = parentWidth;
            centerRatio.x = parentWidth / parentWidth;
        } else if (centerX > parentWidth) {
            center.x = parentWidth;
            centerRatio.x = 1;
        } else if (centerX < 0) {
            center.x = 0;
            centerRatio.x = 0;
        }
        int centerY = center.y;
        if (centerY > parentHeight) {
            center.y = parentHeight;
            centerRatio.y = parentHeight / parentHeight;
        } else if (centerY > parentHeight) {
            center.y = parentHeight;
            centerRatio.y = 1;
        } else if (centerY < 0) {
            center.y = 0;
            centerRatio.y = 0;
        }

        applyTransform();
    }

    /**
     * Returns the live corner object rather than a copy; any index outside 0..3 falls back to
     * top-left.
     */
    public final Point getCornerPoint(int corner) {
        switch (corner) {
            case 0:
                return topLeft;
            case 1:
                return topRight;
            case 2:
                return bottomRight;
            case 3:
                return bottomLeft;
        }
        return topLeft;
    }

    /**
     * Rotates the padded rectangle's four corners about its own center, measures the axis-aligned
     * bounds, then shifts the corners into local view coordinates. For example, (-8,-8)-(208,108)
     * at 0 degrees gives boxWidth 216 and boxHeight 116 with offsets 8 and 8. A 40x40 scale icon
     * then moves topLeft to (20,20).
     */
    public void computeCorners(int left, int top, int right, int bottom, float degrees) {
        Point a = new Point(left, top);
        Point b = new Point(right, top);
        Point c = new Point(right, bottom);
        Point d = new Point(left, bottom);
        Point e = new Point((left + right) / 2, (top + bottom) / 2);
        topLeft = AngleUtils.rotatePoint(e, a, degrees);
        topRight = AngleUtils.rotatePoint(e, b, degrees);
        bottomRight = AngleUtils.rotatePoint(e, c, degrees);
        bottomLeft = AngleUtils.rotatePoint(e, d, degrees);

        // ml holds the largest x and mr the smallest, so their difference is the bounding width;
        // mt and mb do the same for y.
        int ml = AngleUtils.max(topLeft.x, topRight.x, bottomRight.x, bottomLeft.x);
        int mr = AngleUtils.min(topLeft.x, topRight.x, bottomRight.x, bottomLeft.x);
        boxWidth = ml - mr;
        int mt = AngleUtils.max(topLeft.y, topRight.y, bottomRight.y, bottomLeft.y);
        int mb = AngleUtils.min(topLeft.y, topRight.y, bottomRight.y, bottomLeft.y);
        boxHeight = mt - mb;

        Point center = new Point((ml + mr) / 2, (mt + mb) / 2);
        centerOffsetX = (boxWidth / 2) - center.x;
        centerOffsetY = (boxHeight / 2) - center.y;

        // The extra half-icon shift insets the box by half a handle, and layoutBox adds a full
        // icon size to the view. Handle icons centered on corners then stay inside the view's
        // bounds.
        int pX = scaleIconWidth / 2;
        int pY = scaleIconHeight / 2;
        topLeft.x += (centerOffsetX + pX);
        topRight.x += (centerOffsetX + pX);
        bottomRight.x += (centerOffsetX + pX);
        bottomLeft.x += (centerOffsetX + pX);

        topLeft.y += (centerOffsetY + pY);
        topRight.y += (centerOffsetY + pY);
        bottomRight.y += (centerOffsetY + pY);
        bottomLeft.y += (centerOffsetY + pY);

        // Handle points are picked after the shift so they match the drawn outline and the hit
        // test.
        scaleHandlePos = getCornerPoint(scaleHandleCorner);
        deleteHandlePos = getCornerPoint(deleteHandleCorner);
    }

    /**
     * Each value falls back to the field's default or the literal shown when the attribute is
     * absent. The TypedArray must be recycled once read.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.BasePasteView);

        padding = styledAttrs.getDimensionPixelSize(R.styleable.BasePasteView_padding, padding);
        borderWidth = styledAttrs.getDimensionPixelSize(R.styleable.BasePasteView_borderWidth, borderWidth);
        borderColor = styledAttrs.getColor(R.styleable.BasePasteView_borderColor, Color.WHITE);

        scale = styledAttrs.getFloat(R.styleable.BasePasteView_scale, 1.0f);
        rotation = (float) styledAttrs.getFloat(R.styleable.BasePasteView_rotation, 0.0f);

        scaleIcon = styledAttrs.getDrawable(R.styleable.BasePasteView_scaleIcon);
        scaleHandleCorner = styledAttrs.getInt(R.styleable.BasePasteView_scaleHandleCorner, 2);

        deleteIcon = styledAttrs.getDrawable(R.styleable.BasePasteView_deleteIcon);
        deleteHandleCorner = styledAttrs.getInt(R.styleable.BasePasteView_deleteHandleCorner, 1);
        editable = styledAttrs.getBoolean(R.styleable.BasePasteView_editable, true);
        styledAttrs.recycle();
    }

    @Override
    public boolean containsPoint(Point p, boolean screenRef) {
        if (screenRef) {
            p = new Point(p.x - getLeft(), p.y - getTop());
        }
        return GeometryUtils.isPointInRect(p, topLeft, topRight, bottomRight, bottomLeft);
    }

    /**
     * span is the current pointer distance divided by baseSpan, so it starts near 1.0. Scale grows
     * by the change in span. For example, with scale 1.0 and lastSpan 1.0, spreading to span 1.3
     * gives scale 1.3. Rotation adds the angle swept around center from lastPoint to currentPoint,
     * and both come from the first pointer.
     */
    public final synchronized void scaleByPinch(MotionEvent event) {
        float span = (float) (AngleUtils.getPointerDistance(event) / baseSpan);
        if (lastSpan <= 0) {
            lastSpan = span;
            return;
        }
        float angle = AngleUtils.getAngle(center, lastPoint, currentPoint);
        rotation += angle;
        float deltaScale = span - lastSpan;
        scale += deltaScale;
        lastSpan = span;
        //最小最大缩放比例
        if (scale <= minScale) {
            scale = minScale;
        } else if (scale >= maxScale) {
            scale = maxScale;
        }
        applyTransform();
    }

    /**
     * A null styleBean still clears the shadow's background and gives it white text. With
     * relayout, the container's layout-change listener later re-applies the transform with the new
     * size.
     */
    public void applyStyle(StyleBean styleBean, boolean relayout) {
        this.styleBean = styleBean;
        if (textView != null) {
            textView.applyStyle(styleBean);
        }
        if (shadowText != null) {
            shadowText.setBackgroundColor(Color.TRANSPARENT);
            shadowText.setTextColor(styleBean != null ? FontDataLoader.parseColor(styleBean.textColor, Color.WHITE) : Color.WHITE);
        }
        if (relayout) {
            requestLayout();
        }
    }

    @Override
    public PasteBean getPasteBean() {
        PasteBean pasteBean = new PasteBean(ReBean.TYPE.FONT, getReBean(), getStyleBean());
        pasteBean.text = this.text;
        pasteBean.position = this.center;
        pasteBean.scale = this.scale;
        pasteBean.rotation = this.rotation;
        pasteBean.toString();
        return pasteBean;
    }

    public ReBean getReBean() {
        return reBean;
    }

    public StyleBean getStyleBean() {
        return styleBean;
    }

    /**
     * Returns an empty string while only the placeholder is showing.
     */
    public String getText() {
        return hasText ? textView.getText().toString() : "";
    }

    /**
     * A null reBean passes an empty path to both text views. With relayout, the width is measured
     * again because glyph widths depend on the typeface.
     */
    public void setFont(ReBean reBean, boolean relayout) {
        this.reBean = reBean;
        if (textView != null) {
            textView.setTypefaceWithPath(reBean == null ? "" : reBean.getLocalPath());
        }
        if (shadowText != null) {
            shadowText.setTypefaceWithPath(reBean != null ? reBean.getLocalPath() : "");
        }
        if (relayout) {
            updateTextWidth();
        }
    }

    /**
     * Setting the same non-empty text again does nothing. Empty or null text shows the placeholder
     * and clears hasText. Both views get the same string so the shadow lines up with the text.
     */
    public void setText(final String text, boolean relayout) {
        if (!TextUtils.isEmpty(this.text) && this.text.equals(text)) {
            return;
        }
        this.text = text;
        if (TextUtils.isEmpty(text)) {
            this.hasText = false;
            this.text = defaultText;
        } else {
            this.hasText = true;
        }
        this.textView.setText(this.text);
        this.shadowText.setText(this.text);
        if (relayout) {
            updateTextWidth();
        }
    }

    /**
     * Hides the controls and marks the position as preset, so later measure passes only clamp it.
     * The ratio comes from the given layout size. No transform is applied here; addToLayout does
     * that once text, font and style are set.
     */
    public void restoreFromPasteBean(PasteBean paste, int layoutWidth, int layoutHeight) {
        if (paste == null || paste.position == null) {
            return;
        }

        setControlVisible(false);
        // 贴纸已有内容，此处保存浮层状态，不自动设置位置
        positionSet = true;
        center.set(paste.position.x, paste.position.y);
        centerRatio.set(1f * paste.position.x / layoutWidth, 1f * paste.position.y / layoutHeight);
        rotation = paste.rotation;
        scale = paste.scale;
    }

    /**
     * Geometry is restored before the view is attached, so its first measure pass keeps the saved
     * center. Content is then set with relayout off, and a single transform and width update
     * follow.
     */
    public void addToLayout(PasteBean paste, PasteLayout layout) {
        if (layout == null || paste == null) {
            return;
        }
        paste.toString();
        restoreFromPasteBean(paste, layout.getWidth(), layout.getHeight());
        layout.addPasteView(this);
        setText(paste.text, false);
        setFont(paste.reBean, false);
        applyStyle(paste.styleBean, false);
        applyTransform();
        updateTextWidth();
    }

    /**
     * Returns 2 when the point lies within half the larger side of the scale icon from its handle,
     * 4 for the same test on the delete handle, and 1 otherwise. Scale is tested first, so
     * overlapping handles count as scale. For example, a 40x40 icon has a 20-pixel radius. With no
     * icon its size stays 0, so it is never hit.
     */
    public final int getHitHandle(int x, int y) {
        Point p = new Point(x, y);
        Point scalePos = new Point(scaleHandlePos);
        Point deletePos = new Point(deleteHandlePos);
        float downScale = AngleUtils.getDistance(p, scalePos);
        float downDelete = AngleUtils.getDistance(p, deletePos);
        if (downScale < Math.max(scaleIconWidth / 2, scaleIconHeight / 2)) {
            return 2;
        } else if (downDelete < Math.max(deleteIconWidth / 2, deleteIconHeight / 2)) {
            return 4;
        }
        return 1;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (editable && controlVisible) {
            outlinePath.reset();
            outlinePath.moveTo(topLeft.x, topLeft.y);
            outlinePath.lineTo(topRight.x, topRight.y);
            outlinePath.lineTo(bottomRight.x, bottomRight.y);
            outlinePath.lineTo(bottomLeft.x, bottomLeft.y);
            outlinePath.lineTo(topLeft.x, topLeft.y);
            // The path ends by going to topRight again, so the stroke meets itself at topLeft with
            // a join instead of two open ends.
            outlinePath.lineTo(topRight.x, topRight.y);
            canvas.drawPath(outlinePath, SHARED_PAINT);

            if (scaleIcon != null) {
                // Each icon is drawn at its intrinsic size, centered on its handle point.
                int sx = scaleHandlePos.x;
                int ex = sx + scaleIconWidth / 2;
                sx -= scaleIconWidth / 2;

                int sy = scaleHandlePos.y;
                int ey = sy + scaleIconHeight / 2;
                sy -= scaleIconHeight / 2;
                scaleIcon.setBounds(sx, sy, ex, ey);
                scaleIcon.draw(canvas);
            }

            if (deleteIcon != null) {
                int sx = deleteHandlePos.x;
                int ex = sx + deleteIconWidth / 2;
                sx -= deleteIconWidth / 2;

                int sy = deleteHandlePos.y;
                int ey = sy + deleteIconHeight / 2;
                sy -= deleteIconHeight / 2;
                deleteIcon.setBounds(sx, sy, ex, ey);
                deleteIcon.draw(canvas);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 将默认位置设定为在父视图的上1/3处
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parentWidth = parent.getWidth();
                parentHeight = parent.getHeight();
                if (parentWidth == 0 || parentHeight == 0) {
                    parentWidth = MeasureSpec.getSize(widthMeasureSpec);
                    parentHeight = MeasureSpec.getSize(heightMeasureSpec);
                }
                if (!positioned) {
                    int offsetX = AngleUtils.randomInRange(0, parentWidth / 8);
                    int offsetY = AngleUtils.randomInRange(0, parentHeight / 8);
                    if (positionSet) {
                        if (center.x > parentWidth) {
                            center.x = parentWidth;
                        }
                        if (center.y > parentHeight) {
                            center.y = parentHeight;
                        }
                    } else {
                        center.set(parentWidth / 2 + (AngleUtils.randomInRange(0, 10) >= 5 ? -offsetX : offsetX),
                                parentHeight / 3 - offsetY);
                    }
                    centerRatio.set((float) center.x / parentWidth, (float) center.y / parentHeight);
                    positioned = true;
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editable) {
            return super.onTouchEvent(event);
        }
        final int pCount = event.getPointerCount();
        // The gesture detector sees every event, so double taps are detected in all touch modes.
        // It runs first so a double tap sees the selection state from before the first tap.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // lastPoint is saved in parent coordinates, and the touch mode comes from the local
            // handle hit test.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastPoint.set((int) (event.getX() + layoutLeft), (int) (event.getY() + layoutTop));
                touchMode = getHitHandle((int) event.getX(), (int) event.getY());

                // A body touch inside the rotated box selects the item: it records the earlier
                // visibility, shows the controls and notifies the listener. A touch outside the
                // box sets mode 0 and hides the controls.
                if (touchMode == 1) {
                    if (containsPoint(new Point((int) event.getX(), (int) event.getY()), false)) {
                        touchMode = 1;
                        controlWasVisible = controlVisible;
                        setControlVisible(true);
                        notifySelected();
                    } else {
                        touchMode = 0;
                        setControlVisible(false);
                    }
                } else {
                    // Handle touches count even when the controls are hidden. A delete touch
                    // neither shows controls nor notifies; removal waits for ACTION_UP.
                    controlWasVisible = controlVisible;
                    if (touchMode != 4) {
                        setControlVisible(true);
                        // 不管贴纸控制框状态（除点击删除），都通知状态变化
                        notifySelected();
                    }
                }
                break;
            // A second finger switches to pinch mode. Resetting lastSpan makes the first pinch
            // move only record a starting span.
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = 5;
                baseSpan = AngleUtils.getPointerDistance(event);
                lastSpan = 0;
                break;
            // Any finger lifting ends the gesture, so the remaining finger does not resume
            // dragging.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                lastSpan = 0;
                break;
            case MotionEvent.ACTION_MOVE:

                float moveX = event.getX();
                float moveY = event.getY();
                // Movement only starts once either axis goes past half the scale icon width from
                // the down point; both axes use the width. Until then lastPoint is not updated, so
                // the first applied move includes that distance. dragging is cleared only on
                // ACTION_UP.
                if (Math.abs(moveX - downX) > scaleIconWidth / 2 || Math.abs(moveY - downY) > scaleIconWidth / 2) {
                    this.dragging = true;
                }

                if (dragging) {
                    currentPoint.set((int) (event.getX() + layoutLeft), (int) (event.getY() + layoutTop));
                    if (touchMode == 2) {
                        scaleByHandle();
                    } else if (touchMode == 5) {
                        if (pCount >= 2) {
                            scaleByPinch(event);
                        }
                    } else if (touchMode == 1) {
                        if (listener != null) {
                            // When listener.onScale accepts the proposed x with boxWidth, the move
                            // is applied. Otherwise an out-of-range center is pulled back: with
                            // boxWidth 200, -5 becomes 0, and 1090 in a 1080-wide parent becomes
                            // 1080.
                            if (listener.onScale(this, center.x + (currentPoint.x - lastPoint.x), boxWidth)) {
                                center.x += currentPoint.x - lastPoint.x;
                            } else {
                                if (center.x < 0) {
                                    center.x = 100 - boxWidth / 2;
                                } else if (center.x > parentWidth) {
                                    center.x = parentWidth - 100 + boxWidth / 2;
                                }
                            }

                            // Vertical movement follows the same rules, with listener.onRotate and
                            // boxHeight.
                            float newY = center.y + currentPoint.y - lastPoint.y;
                            if (listener.onRotate(this, newY, boxHeight)) {
                                center.y += currentPoint.y - lastPoint.y;
                            } else {
                                if (center.y < 0) {
                                    center.y = 100 - boxHeight / 2;
                                } else if (center.y > parentHeight) {
                                    center.y = parentHeight - 100 + boxHeight / 2;
                                }
                            }
                        } else {
                            center.x += currentPoint.x - lastPoint.x;
                            center.y += currentPoint.y - lastPoint.y;
                        }
                        // The ratio is updated before applyTransform re-lays out the view around
                        // the new center.
                        centerRatio.set((float) center.x / parentWidth, (float) center.y / parentHeight);
                        applyTransform();
                    }
                    // lastPoint advances after every applied move in every mode, so each delta is
                    // measured from the previous event.
                    lastPoint.set(currentPoint.x, currentPoint.y);
                }
                break;
            case MotionEvent.ACTION_UP:
                this.dragging = false;
                // Delete runs only if the finger lifts over the same handle it went down on.
                if (touchMode == getHitHandle((int) event.getX(), (int) event.getY())) {
                    if (touchMode == 4) {
                        removeSelf();
                    }
                }
                touchMode = 0;
                break;
        }
        return !controlVisible ? super.onTouchEvent(event) : true;
    }

    /**
     * The view is the bounding box plus one full icon size in each direction, centered on center.
     * For example, a 216x116 box with 40-pixel icons at (540,640) is laid out at 412,562 with size
     * 256x156.
     */
    public void layoutBox() {
        int w = boxWidth + scaleIconWidth;
        int h = boxHeight + scaleIconHeight;
        int l = center.x - w / 2;
        int t = center.y - h / 2;
        if (layoutLeft != l || layoutTop != t) {
            layoutLeft = l;
            layoutTop = t;
        }
        layout(l, t, l + w, t + h);
    }

    /**
     * The container is inflated without a root, so its size comes from fp: wrap content, centered.
     * Its real size is known only after layout. Until then applyTransform sees a zero size, which
     * is why the layout-change listener runs the transform again.
     */
    public void initViews() {
        defaultText = getContext() != null ? getContext().getString(R.string.pstr_edit_paster_input_hit) : "";
        text = defaultText;
        container = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.pure_editer_pastelayer_edit_paster_font_view, null);
        textView = container.findViewById(R.id.csTextView);
        shadowText = container.findViewById(R.id.txt_shadow);
        setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        fp.gravity = Gravity.CENTER;
        addView(container, fp);
        textView.setText(defaultText);
        shadowText.setText(defaultText);
        updateTextWidth();
        container.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                applyTransform();
            }
        });
        // Setup gesture detectors
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                if (containsPoint(new Point((int) event.getX(), (int) event.getY()), false)) {
                    if (controlWasVisible) {
                        setControlVisible(true);
                        PasteCallback callback = listener;
                        if (callback != null) {
                            callback.onItemAdded(FontView.this, getReBean(), getStyleBean());
                        }
                    }
                } else {
                    setControlVisible(false);
                }
                return super.onDoubleTap(event);
            }
        });

        // One stroke paint serves the outline; its color and width come from the attributes read
        // in the constructor.
        SHARED_PAINT.setAntiAlias(true);
        SHARED_PAINT.setColor(borderColor);
        SHARED_PAINT.setStrokeWidth(borderWidth);
        SHARED_PAINT.setStyle(Paint.Style.STROKE);

        // Handle sizes come from the icons' intrinsic sizes and stay 0 when an icon is absent.
        if (scaleIcon != null) {
            scaleIconWidth = scaleIcon.getIntrinsicWidth();
            scaleIconHeight = scaleIcon.getIntrinsicHeight();
        }

        if (deleteIcon != null) {
            deleteIconWidth = deleteIcon.getIntrinsicWidth();
            deleteIconHeight = deleteIcon.getIntrinsicHeight();
        }
        applyTransform();
    }

    /**
     * Detaches from the parent, then reports through listener.onItemSelected.
     */
    public void removeSelf() {
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
            }
        }
        PasteCallback callback = listener;
        if (callback != null) {
            callback.onItemSelected(this);
        }
    }

    /**
     * Reports the item with its current font and style beans through onItemUpdated; the listener
     * is read once into a local before the null check and the call.
     */
    public void notifySelected() {
        PasteCallback callback = listener;
        if (callback != null) {
            callback.onItemUpdated(this, getReBean(), getStyleBean());
        }
    }

    @Override
    public void setControlVisible(boolean controlVisible) {
        if (!controlVisible) {
            this.controlWasVisible = false;
        }
        this.controlVisible = controlVisible;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(controlVisible);
        }
        invalidate();
    }

    /**
     * Both onDraw and onTouchEvent check editable; invalidate redraws so the outline appears or
     * disappears.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        invalidate();
    }

    @Override
    public void setListener(PasteGestureListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing before initViews has created the container. For example, a 200x100 container at
     * scale 1.0 with padding 8 gives the rectangle (-8,-8)-(208,108) for computeCorners. The
     * container itself is rotated and scaled while this view is re-laid out around center.
     */
    public void applyTransform() {
        if (container == null) {
            return;
        }
        int width = (int) (container.getWidth() * scale);
        int height = (int) (container.getHeight() * scale);
        int hs = -padding;
        computeCorners(hs, hs, width + padding, height + padding, rotation);
        container.setRotation(rotation % 360);
        container.setScaleX(scale);
        container.setScaleY(scale);
        container.invalidate();
        layoutBox();
    }

    /**
     * Width is the measured text plus the text view's total left and right padding; for example,
     * 180 plus 10 and 10 gives 200. The same width goes to the text view, the container and the
     * shadow, so they stay the same size. The following layout pass re-runs applyTransform.
     */
    public final void updateTextWidth() {
        if (textView == null) {
            return;
        }
        CharSequence textCharSequence = textView.getText();
        int textWidth = (int) textView.getPaint().measureText(textCharSequence, 0, textCharSequence.length()) + textView.getTotalPaddingLeft() + textView.getTotalPaddingRight();
        textView.getLayoutParams().width = textWidth;
        if (container != null) {
            container.getLayoutParams().width = textWidth;
        }
        if (shadowText != null) {
            shadowText.getLayoutParams().width = textWidth;
        }
        requestLayout();
    }

    /**
     * Scale is the finger's distance from center divided by half the diagonal of the unscaled
     * container, so a finger on that corner gives 1.0. For example, 200x100 gives about 111.8, and
     * a finger 223.6 away gives 2.0. Without a container, 50x50 is assumed. Rotation adds the
     * angle swept since the previous move.
     */
    public final void scaleByHandle() {
        int base = container != null ? container.getWidth() : 50;
        int leg = container != null ? container.getHeight() : 50;
        base = base / 2;
        leg = leg / 2;
        float bottom = (float) Math.sqrt(base * base + leg * leg);
        float updatedScale = AngleUtils.getDistance(center, currentPoint) / bottom;
        //最小最大缩放比例
        if (updatedScale <= minScale) {
            updatedScale = minScale;
        } else if (updatedScale >= maxScale) {
            updatedScale = maxScale;
        }
        float newRotation = AngleUtils.getAngle(center, lastPoint, currentPoint);
        rotation += newRotation;
        scale = updatedScale;
        applyTransform();
    }
}
