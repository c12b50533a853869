/*
 * Shows one image sticker over an editing area and lets the user move, pinch-scale, drag-rotate
 * and delete it. The sticker is kept as a center point in parent coordinates plus a scale and a
 * rotation. updateMatrix turns these into four rotated outline corners, a bitmap matrix and a view
 * box laid out around the center. onTouchEvent picks a mode from where the finger lands: the start
 * icon drives rescaleByDrag, the end icon deletes on release, a second finger drives handleScale,
 * and touches inside the outline move the center. bindBean restores state from a PasteBean and
 * adds the view to a PasteLayout.
 */
package com.jd.lib.mediamaker.editer.photo.paste.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.jd.jmworkstation.R;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.utils.BitmapUtils2;
import com.jd.lib.mediamaker.utils.LogUtils2;

import paste.PasteBean;
import paste.AngleUtils;
import paste.GeometryUtils;
import paste.PasteGestureListener;
import paste.PasteView;

/**
 * 贴纸View
 */
public class DecalsView extends View implements PasteView {
    /** One stroke paint for the outline and handles of this item; used on the UI thread only. */
    private final Paint SHARED_PAINT = new Paint();

    /**
     * Values held in touchMode. 0 means no gesture, and onTouchEvent uses 0x5 for a two-finger
     * pinch.
     */
    private final static int TOUCH_DELETE = 0x4;//删除
    private final static int TOUCH_MOVE = 0x1;//移动
    private final static int TOUCH_ZOOM_ROTATE = 0x2;//缩放旋转

    /**
     * Limits applied to scale by both rescaleByDrag and handleScale.
     */
    public final float minScale = 0.2f;
    public final float maxScale = 1.5f;

    /**
     * Size of the axis-aligned box around the rotated outline, set by updateCorners.
     */
    public int boundsWidth, boundsHeight;

    public PasteBean pasteBean;
    public Bitmap bitmap;
    public final Matrix matrix = new Matrix();
    /**
     * Set by restoreFromBean so that setSize and onMeasure clamp the saved position instead of
     * choosing a random one.
     */
    public boolean positionRestored = false;
    public int viewWidth;
    public int viewHeight;
    public int layoutLeft;
    public int layoutTop;
    public PasteGestureListener listener;
    public int touchMode = 0;
    /**
     * Shift that moves the rotated outline's bounding box to the view origin. updateMatrix applies
     * the same shift to the bitmap.
     */
    public int offsetX, offsetY;
    /**
     * 外边框的距离
     */
    public int padding = 8;
    public int borderColor = Color.WHITE;
    public int borderWidth = 2;
    public boolean editable = true;
    public boolean controlVisible = true;

    /**
     * downPoint and movePoint are in parent coordinates (touch point plus layoutLeft/layoutTop).
     * After each move, downPoint is set to movePoint.
     */
    public final Point downPoint = new Point();
    public final Point movePoint = new Point();
    /**
     * Center of the sticker in parent coordinates; updateLayoutPosition centers the view box on
     * it.
     */
    public final Point position = new Point();
    public final PointF relativePosition = new PointF();
    public boolean positionInitialized = false;

    public float rotation = 0f;
    public float scale = 1.0f;
    /**
     * Span ratio from the previous pinch event. 0 means the next handleScale call only records a
     * baseline.
     */
    public float pinchBaseScale = 0.0f;

    //remap point (x,y) on the window bounds
    public Point cornerTopLeft = new Point();
    public Point cornerTopRight = new Point();
    public Point cornerBottomRight = new Point();
    public Point cornerBottomLeft = new Point();

    public Drawable startIcon;
    public Point startIconPoint = new Point();
    /**
     * Corner index as read by getCornerPoint: 0 top-left, 1 top-right, 2 bottom-right, 3
     * bottom-left.
     */
    public int startIconCorner = 2;
    /**
     * Taken from the drawables' intrinsic sizes in updateIconSizes. They stay 0 without a
     * drawable, and then getTouchRegion can never hit that icon.
     */
    public int startIconWidth = 0;
    public int startIconHeight = 0;

    public Drawable endIcon;
    public Point endIconPoint = new Point();
    public int endIconCorner = 1;
    public int endIconWidth = 0;
    public int endIconHeight = 0;

    public final Path outlinePath = new Path();

    /**
     * Distance between the first two pointers when the second one went down; handleScale divides
     * by it.
     */
    public double initialSpan = 0.0;

	public DecalsView(Context context) {
        this(context, null);
    }
    
    public DecalsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before updateIconSizes, because the icon drawables come from them.
     * setWillNotDraw(false) makes onDraw run for this plain View.
     */
    public DecalsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        setWillNotDraw(false);
        updateIconSizes();
    }

    /**
     * Any unknown index falls back to the top-left corner.
     */
    public final Point getCornerPoint(int corner) {
        switch (corner) {
            case 0:
                return cornerTopLeft;
            case 1:
                return cornerTopRight;
            case 2:
                return cornerBottomRight;
            case 3:
                return cornerBottomLeft;
        }
        return cornerTopLeft;
    }

    /**
     * Passes each corner of the given rectangle, with its integer midpoint and the angle, through
     * AngleUtils.rotatePoint, then measures the corners' bounding box. All corners are then
     * shifted so the box starts half a start-icon size in from the view's top-left. Example: if
     * the corners come back with x values -8 and 108, boundsWidth is 116 and the box center is 50.
     * offsetX is then 8, and the left corner lands at 0 plus half the start icon width.
     */
    public void updateCorners(int left, int top, int right, int bottom, float degrees) {
        Point pointTopLeft = new Point(left, top);
        Point pointTopRight = new Point(right, top);
        Point pointBottomRight = new Point(right, bottom);
        Point pointBottomLeft = new Point(left, bottom);

        Point centerPoint = new Point((left + right) / 2, (top + bottom) / 2);

        cornerTopLeft = AngleUtils.rotatePoint(centerPoint, pointTopLeft, degrees);
        cornerTopRight = AngleUtils.rotatePoint(centerPoint, pointTopRight, degrees);
        cornerBottomRight = AngleUtils.rotatePoint(centerPoint, pointBottomRight, degrees);
        cornerBottomLeft = AngleUtils.rotatePoint(centerPoint, pointBottomLeft, degrees);

        final int maxX = AngleUtils.max(cornerTopLeft.x, cornerTopRight.x, cornerBottomRight.x, cornerBottomLeft.x);
        final int minX = AngleUtils.min(cornerTopLeft.x, cornerTopRight.x, cornerBottomRight.x, cornerBottomLeft.x);

        boundsWidth = maxX - minX;

        final int maxY = AngleUtils.max(cornerTopLeft.y, cornerTopRight.y, cornerBottomRight.y, cornerBottomLeft.y);
        final int minY = AngleUtils.min(cornerTopLeft.y, cornerTopRight.y, cornerBottomRight.y, cornerBottomLeft.y);

        boundsHeight = maxY - minY;

        // Integer halving here can leave odd-sized boxes one pixel off center.
        final Point _centerPoint = new Point((maxX + minX) / 2, (maxY + minY) / 2);

        offsetX = (boundsWidth / 2) - _centerPoint.x;
        offsetY = (boundsHeight / 2) - _centerPoint.y;

        // The start icon's size sets the margin for both icons.
        final int x_diff = startIconWidth / 2;
        final int y_diff = startIconHeight / 2;

        cornerTopLeft.x += offsetX + x_diff;
        cornerTopRight.x += offsetX + x_diff;
        cornerBottomRight.x += offsetX + x_diff;
        cornerBottomLeft.x += offsetX + x_diff;

        cornerTopLeft.y += offsetY + y_diff;
        cornerTopRight.y += offsetY + y_diff;
        cornerBottomRight.y += offsetY + y_diff;
        cornerBottomLeft.y += offsetY + y_diff;

        // The icon anchors refer to the same Point objects as the chosen corners.
        startIconPoint = getCornerPoint(this.startIconCorner);
        endIconPoint = getCornerPoint(this.endIconCorner);
    }

    /**
     * Reads padding, border width and color, initial scale and rotation, icon drawables and
     * corners, and editability from the BasePasteView styleable, using current field values or
     * fixed defaults when unset. The TypedArray is recycled afterwards.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BasePasteView);
        padding = a.getDimensionPixelSize(R.styleable.BasePasteView_jmt_padding, padding);
        borderWidth = a.getDimensionPixelSize(R.styleable.BasePasteView_jmt_borderWidth, borderWidth);
        borderColor = a.getColor(R.styleable.BasePasteView_jmt_borderColor, borderColor);
        
        scale = a.getFloat(R.styleable.BasePasteView_jmt_scale, 1f);
        rotation = a.getFloat(R.styleable.BasePasteView_jmt_rotation, 0f);
        startIcon = a.getDrawable(R.styleable.BasePasteView_jmt_start_icon);
        startIconCorner = a.getInt(R.styleable.BasePasteView_jmt_start_icon_corner, 2);
        endIcon = a.getDrawable(R.styleable.BasePasteView_jmt_end_icon);
        endIconCorner = a.getInt(R.styleable.BasePasteView_jmt_end_icon_corner, 1);
        editable = a.getBoolean(R.styleable.BasePasteView_jmt_Editable, editable);
        
        a.recycle();
    }

    /**
     * Hit-test in view coordinates. Within half the larger start-icon dimension of its anchor
     * means zoom/rotate. Otherwise, within the end-icon radius means delete. Anything else is a
     * move. The start icon is checked first, so it wins where the two overlap.
     */
    public final int getTouchRegion(int x, int y) {
        Point touch = new Point(x, y);
        Point start = new Point(startIconPoint);
        Point end = new Point(endIconPoint);

        float distance2start = AngleUtils.getDistance(touch, start);
        float distance2end = AngleUtils.getDistance(touch, end);

        if (distance2start < Math.max(startIconWidth / 2, startIconHeight / 2)) {
            return TOUCH_ZOOM_ROTATE;
        } else if (distance2end < Math.max(endIconWidth / 2, endIconHeight / 2)) {
            return TOUCH_DELETE;
        }

        return TOUCH_MOVE;
    }

    /**
     * Lays the view out as a box of the rotated bounds plus one start-icon size, centered on
     * position. Example: position (300,400), bounds 116x66 and a 40x40 icon give a 156x106 box at
     * left 222, top 347.
     */
    public void updateLayoutPosition() {
        int targetW = boundsWidth + startIconWidth;
        int targetH = boundsHeight + startIconHeight;
        int left = position.x - targetW / 2;
        int top = position.y - targetH / 2;
        // onTouchEvent uses layoutLeft and layoutTop to turn touch points into parent coordinates.
        if (layoutLeft != left || layoutTop != top) {
            layoutLeft = left;
            layoutTop = top;
        }
        this.layout(left, top, left + targetW, top + targetH);
    }

    /**
     * Sets up the shared stroke paint from the border settings and takes icon sizes from the
     * drawables. It then rebuilds the geometry, because icon sizes feed the margins in
     * updateCorners and updateMatrix.
     */
    public void updateIconSizes() {
        SHARED_PAINT.setAntiAlias(true);
        SHARED_PAINT.setColor(borderColor);
        SHARED_PAINT.setStrokeWidth(borderWidth);
        SHARED_PAINT.setStyle(Paint.Style.STROKE);
        if (startIcon != null) {
            startIconWidth = startIcon.getIntrinsicWidth();
            startIconHeight = startIcon.getIntrinsicHeight();
        }
        if (endIcon != null) {
            endIconWidth = endIcon.getIntrinsicWidth();
            endIconHeight = endIcon.getIntrinsicHeight();
        }
        updateMatrix();
    }

    public ReBean getDecals() {
        if (pasteBean != null) {
            return pasteBean.reBean;
        }
        return null;
    }

    /**
     * The ReBean title serves as the ID, or an empty string when nothing is bound.
     */
    @Override
    public String getID() {
        if (pasteBean != null && pasteBean.reBean != null) {
            return pasteBean.reBean.title;
        }
        return "";
    }

    /**
     * Copies the current position, scale and rotation into the bean before returning it. The bean
     * receives this view's position Point object itself.
     */
    @Override
    public PasteBean getPasteBean() {
        if (pasteBean != null) {
            pasteBean.position = position;
            pasteBean.scale = scale;
            pasteBean.rotation = rotation;
        }
        return pasteBean;
    }

    /**
     * Hiding the controls clears wasVisible. While controls show, the parent is asked not to
     * intercept touches, so drags reach this view.
     */
    @Override
    public void setControlVisible(boolean controlVisible) {
        if (!controlVisible) {
            wasVisible = false;
        }
        this.controlVisible = controlVisible;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(controlVisible);
        }
        invalidate();
    }

    @Override
    public boolean isControlVisible() {
        return controlVisible;
    }

    @Override
    public void dispose() {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setListener(PasteGestureListener listener) {
        this.listener = listener;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        invalidate();
    }

    /**
     * With layoutRelative, the point is treated as parent coordinates and shifted by the view's
     * left and top. It is then tested against the four rotated outline corners, which are in view
     * coordinates.
     */
    @Override
    public boolean containsPoint(Point point, boolean layoutRelative) {
        Point newPoint = layoutRelative ? new Point(point.x - getLeft(), point.y - getTop()) : point;
        return GeometryUtils.isPointInRect(newPoint, cornerTopLeft,
                cornerTopRight, cornerBottomRight, cornerBottomLeft);
    }

    /**
     * Does nothing unless layout, bean and its reBean are all present. Position, scale and
     * rotation are restored before the bitmap is set, so the first updateMatrix already uses the
     * saved values. The load time is logged, then the view is added to the layout.
     */
    public void bindBean(PasteBean bean, PasteLayout layout) {
        if (layout == null || bean == null || bean.reBean == null) {
            return;
        }
        this.pasteBean = bean;
        this.restoreFromBean(bean, layout.getWidth(), layout.getHeight());
        final long imgStart = System.currentTimeMillis();
        Bitmap bitmap = BitmapUtils2.loadBitmapSafely(getContext(), bean.reBean.getLocalPath());
        LogUtils2.logDefaultTagged("DecalsView"," AmImage time:"+(System.currentTimeMillis() - imgStart));
        setImageBitmap(bitmap);
        layout.addPasteView(this);
    }

    /**
     * Rebuilds geometry at once; with a null or recycled bitmap, updateMatrix does nothing.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        updateMatrix();
    }

    /**
     * 将位置限制在layout范围内
     * @param width layout的宽度
     * @param height layout的高度
     */
    @Override
    public void setPosition(int width, int height) {
        // Sizes of zero or less are ignored. A center past the right or bottom edge is pulled back
        // to it with the matching relative value set to 1; one past the left or top edge goes to
        // 0. A center already inside is kept, then geometry is rebuilt.
        if(width > 0 && height > 0){
            viewWidth = width;
            viewHeight = height;
            if(position.x > width){
                position.x = width;
                relativePosition.x = (float)width/(float)width;
            }else if(position.x > width){
                position.x = width;
                relativePosition.x = 1.0f;
            }else if(position.x < 0){
                position.x = 0;
                relativePosition.x = 0f;
            }
            if(position.y > height){
                position.y = height;
                relativePosition.y = (float)height/(float)height;
            }else if(position.y > height ){
                position.y = height;
                relativePosition.y = 1f;
            }else if(position.y < 0){
                position.y = 0;
                relativePosition.y = 0f;
            }
            updateMatrix();
        }
    }

    @Override
    public void setSize(int width, int height){
        // A restored position is only clamped at the right and bottom edges. Otherwise the center
        // is placed at half the width shifted left or right by a random margin of up to an eighth
        // of the width, and above the one-third line by up to an eighth of the height. Example:
        // 800x1200 gives x about 300..500 and y about 250..400.
        if(width >= 0 && height >= 0){
            viewWidth = width;
            viewHeight = height;

			final int marginX = AngleUtils.randomInRange(0, width / 8);
			final int marginY = AngleUtils.randomInRange(0, viewHeight / 8);

			if (positionRestored) {
				if (position.x > width) position.x = width;//限制
				if (position.y > height) position.y = height;//限制
			} else {
				//随机偏移的初始位置
				position.set(width / 2 + (AngleUtils.randomInRange(0, 10) >= 5 ? -marginX : marginX), height / 3 - marginY);
			}
            relativePosition.set((float)position.x/width,(float)position.y/height);
            positionInitialized = true;
        }
    }

    /**
     * Hides the controls, then copies the saved center, rotation and scale and marks the position
     * as restored. The relative position is divided by the given w and h.
     */
    public void restoreFromBean(PasteBean bean, int w, int h) {
        if (bean != null && bean.position != null) {
            setControlVisible(false);
            positionRestored = true;
            position.set(bean.position.x,bean.position.y);
            relativePosition.set((float)bean.position.x/w,(float)bean.position.y/h);
            
            rotation = bean.rotation;
            scale = bean.scale;
        }
    }

    /**
     * Builds an outline rectangle from the scaled bitmap size grown by padding on every side. The
     * bitmap matrix is built in this order: scale, rotate about the scaled image's center,
     * translate by the corner offset plus half a start icon. Finally the view is laid out again.
     * Example: a 200x100 bitmap at scale 0.5 gives a 100x50 image and, with padding 8, a rectangle
     * from -8..108 by -8..58.
     */
    public void updateMatrix() {
        if(bitmap != null && !bitmap.isRecycled()) {
            final int width = (int) (bitmap.getWidth() * scale);
            final int height = (int) (bitmap.getHeight() * scale);
            updateCorners(-padding, -padding, width + padding, height + padding, rotation);
            matrix.setScale(scale, scale);
            // The % keeps the angle's sign, so negative rotations pass through as negative.
            matrix.postRotate(rotation % 360, width / 2, height / 2);
            final int x_diff = startIconWidth / 2;
            final int y_diff = startIconHeight / 2;
            matrix.postTranslate(offsetX + x_diff, offsetY + y_diff);
            updateLayoutPosition();
        }
    }

    /**
     * Scale is the distance from the center to the finger divided by half the bitmap diagonal,
     * clamped to 0.2..1.5. Rotation grows by what AngleUtils.getAngle returns for the previous and
     * current finger points around the center. Example: a 200x100 bitmap has a half-diagonal of
     * about 111.8, so a finger 223.6 px away asks for 2.0 and gets 1.5. Without a bitmap, a 50x50
     * size is assumed.
     */
    public final void rescaleByDrag() {
        int w_d2 = (bitmap == null ? 50 : bitmap.getWidth()) / 2;
        int h_d2 = (bitmap == null ? 50 : bitmap.getHeight()) / 2;

        final float diagonal = (float) Math.sqrt(w_d2 * w_d2 + h_d2 * h_d2);
        final float newScale = AngleUtils.getDistance(position, movePoint) / diagonal;
        float scaled = Math.max(minScale, newScale);
        scaled = Math.min(maxScale, scaled);

        float rotated = AngleUtils.getAngle(position, downPoint, movePoint);
        rotation += rotated;

        scale = scaled;
        updateMatrix();
    }

	/**
	 * Takes the container size from the parent, using the measure specs while the parent still
	 * reports zero. The first time a size is known, it places the sticker the same way setSize
	 * does.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		//设置容器的宽高尺寸
		ViewParent viewParent = getParent();
		if (viewParent instanceof ViewGroup) {
			ViewGroup containerView = (ViewGroup) getParent();
			if (containerView != null) {
				viewWidth = containerView.getWidth();
				viewHeight = containerView.getHeight();

				if (viewWidth == 0 || viewHeight == 0) {
					//容错，使用测量尺寸
					viewWidth = MeasureSpec.getSize(widthMeasureSpec);
					viewHeight = MeasureSpec.getSize(heightMeasureSpec);
				}
				
				if (!positionInitialized) {//只执行一次
					final int marginX = AngleUtils.randomInRange(0, viewWidth / 8);
					final int marginY = AngleUtils.randomInRange(0, viewHeight / 8);

					if (positionRestored) {
						if (position.x > viewWidth) position.x = viewWidth;//限制
						if (position.y > viewHeight) position.y = viewHeight;//限制
					} else {
						//随机偏移的初始位置
						position.set(viewWidth / 2 + (AngleUtils.randomInRange(0, 10) >= 5 ? -marginX : marginX), viewHeight / 3 - marginY);
					}
					//以宽度为基准换算点的相对位置
					relativePosition.set((float) position.x / viewWidth, (float) position.y / viewWidth);
					positionInitialized = true;
				}
			}
		}
	}

    /**
     * When not editable, the base View handles touches. While controls show, this returns true so
     * the view keeps the gesture; otherwise the base View decides.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editable) {
            return super.onTouchEvent(event);
        }

        final int pointerCount = event.getPointerCount();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:   //单点按下
                downX = event.getX();
                downY = event.getY();
                // Stored in parent coordinates, so moves stay correct while the view's own box
                // shifts under the finger.
                downPoint.set((int) (event.getX() + layoutLeft), (int) (event.getY() + layoutTop));

                touchMode = getTouchRegion((int) event.getX(), (int) event.getY());
                if (touchMode == TOUCH_MOVE) {
                    // A touch inside the view box but outside the rotated outline selects nothing
                    // and hides the controls.
                    if (containsPoint(new Point((int) event.getX(), (int) event.getY()), false)) {
                        touchMode = TOUCH_MOVE;
                        wasVisible = controlVisible;
                        setControlVisible(true);
                        notifySelected();
                    } else {
                        touchMode = 0;
                        setControlVisible(false);
                    }
                } else {
                    // The delete icon does not select the sticker, so it can remove it on release.
                    wasVisible = controlVisible;
                    if (touchMode != TOUCH_DELETE) {
                        setControlVisible(true);
                        notifySelected();
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // 0x5 marks a pinch. Resetting pinchBaseScale to 0 makes the first handleScale
                // call only set a baseline.
                touchMode = 0x5;
                initialSpan = AngleUtils.getPointerDistance(event);
                pinchBaseScale = 0.0f;
                break;
            case MotionEvent.ACTION_MOVE:
                final float moveX = event.getX();
                final float moveY = event.getY();
                final float distanceX = Math.abs(moveX - downX);
                final float distanceY = Math.abs(moveY - downY);
                // Until one larger move has happened, moves are ignored while they stay within
                // half the start icon width of the down point on both axes; both axes use the
                // width. Example: with a 40 px icon, the finger must travel more than 20 px before
                // dragging starts.
                if (distanceX > startIconWidth / 2 || distanceY > startIconWidth / 2) {
                    moved = true;
                } else if(!moved){
                    if(!controlVisible) {
                        return super.onTouchEvent(event);
                    }else{
                        return true;
                    }
                }

                movePoint.set((int) (event.getX() + layoutLeft), (int) (event.getY() + layoutTop));

                if (touchMode == TOUCH_ZOOM_ROTATE) {
                    rescaleByDrag();
                } else if (touchMode == 0x5) {
                    // 多点触碰
                    if (pointerCount >= 2) {
                        handleScale(event);
                    }
                } else if (touchMode == TOUCH_MOVE) {
                    if (this.listener != null) {
                        // With a listener, each axis asks whether the new center is allowed:
                        // onScale for x with the bounds width, onRotate for y with the bounds
                        // height. If refused while the center is already outside the container,
                        // the center is moved 100 px inside that edge, shifted by half the bounds
                        // size.
                        if (listener.onScale(this, position.x + (movePoint.x - downPoint.x), boundsWidth)) {
                            position.x += movePoint.x - downPoint.x;
                        } else if (position.x < 0) {
                            position.x = 100 - boundsWidth / 2;
                        } else if (position.x > viewWidth) {
                            position.x = viewWidth - 100 + boundsWidth / 2;
                        }
                        if (listener.onRotate(this, position.y + (movePoint.y - downPoint.y), boundsHeight)) {
                            position.y += movePoint.y - downPoint.y;
                        } else if (position.y < 0) {
                            position.y = 100 - boundsHeight / 2;
                        } else if (position.y > viewHeight) {
                            position.y = viewHeight - 100 + boundsHeight / 2;
                        }
                    }
                    else {
                        position.x += (movePoint.x - downPoint.x);
                        position.y +=  (movePoint.y - downPoint.y);
                    }
                    //等比换算 点的位置
                    relativePosition.set((float) position.x / viewWidth, (float) position.y / viewWidth);
                    updateMatrix();
                }
                // Advancing downPoint means each move adds only the change since the previous
                // event. It also becomes the start point for the next getAngle call.
                downPoint.set(movePoint.x, movePoint.y);
                break;
            case MotionEvent.ACTION_UP:
                moved = false;
                // Delete fires only when the finger is released over the same delete icon it went
                // down on.
                if (touchMode == getTouchRegion((int) event.getX(), (int) event.getY())) {
                    if (touchMode == TOUCH_DELETE) {
                        removeSelf();
                    }
                }
                touchMode = 0;
                break;
            // 0x6 is ACTION_POINTER_UP. Resetting the mode means a finger left on screen does not
            // move the sticker until a new down.
            case 0x6:   //多点松开
                touchMode = 0;
                pinchBaseScale = 0.0f;
                break;
        }
        if(!controlVisible) {
            return super.onTouchEvent(event);
        }else{
            return true;
        }
    }

    //执行删除（点击删除按钮）
    public void removeSelf() {
        // Detaches from the parent first, then reports through onItemSelected with this view.
        ViewParent viewParent = this.getParent();
        if (viewParent instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) this.getParent();
            if (parent != null) {
                parent.removeView(this);
            }
        }
        if (listener != null) {
            listener.onItemSelected(this);
        }
    }

    /**
     * Reports selection through onItemUpdated with the bound ReBean, which may be null.
     */
    public void notifySelected() {
        if (listener != null) {
            listener.onItemUpdated(this, getDecals(), null);
        }
    }

    /**
     * Scale changes by the difference between successive span ratios. Example: fingers start 200
     * px apart. At 300 px the ratio 1.5 becomes the baseline; at 360 px it is 1.8, so scale rises
     * by 0.3, from 1.0 to 1.3. Rotation also advances by the angle between downPoint and movePoint
     * around the center.
     */
    public final synchronized void handleScale(MotionEvent event) {
        final double calculatedSpan = AngleUtils.getPointerDistance(event);
        // initialSpan is the finger distance recorded when the second finger went down.
        final double currentSpan = calculatedSpan / initialSpan;

        if (pinchBaseScale <= 0.0f) {
            this.pinchBaseScale = (float) currentSpan;
            return;
        }

        float rotated = AngleUtils.getAngle(position, downPoint, movePoint);
        rotation += rotated;

        float newScale = scale + ((float) currentSpan - pinchBaseScale);
        scale = newScale;
        pinchBaseScale = (float) currentSpan;

        if (scale <= minScale) {
            scale = minScale;
        } else if (scale >= maxScale) {
            scale = maxScale;
        }
        updateMatrix();
    }
    /**
     * Down coordinates in view space, used only for the drag threshold. moved stays true until the
     * finger lifts.
     */
    public float downX,downY;
    public boolean moved;
    public boolean wasVisible = false;
    /**
     * Draws the bitmap through the matrix with the stroke paint. When editable and showing
     * controls, it also draws the outline and centers each icon on its anchor corner. The path
     * runs on past the top-left back to the top-right, so the top-left corner is joined like the
     * others.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, matrix, SHARED_PAINT);
        }
        if (editable && controlVisible) {
            outlinePath.reset();
            outlinePath.moveTo(cornerTopLeft.x, cornerTopLeft.y);
            outlinePath.lineTo(cornerTopRight.x, cornerTopRight.y);
            outlinePath.lineTo(cornerBottomRight.x, cornerBottomRight.y);
            outlinePath.lineTo(cornerBottomLeft.x, cornerBottomLeft.y);
            outlinePath.lineTo(cornerTopLeft.x, cornerTopLeft.y);
            outlinePath.lineTo(cornerTopRight.x, cornerTopRight.y);
            canvas.drawPath(outlinePath, SHARED_PAINT);
            if (startIcon != null) {
                final int x = startIconPoint.x;
                final int y = startIconPoint.y;
                final int i_d2w = startIconWidth / 2;
                final int i_d2h = startIconHeight / 2;
                startIcon.setBounds(x - i_d2w, y - i_d2h, x + i_d2w, y + i_d2h);
                startIcon.draw(canvas);
            }
            if (endIcon != null) {
                final int x = endIconPoint.x;
                final int y = endIconPoint.y;
                final int i_d2w = endIconWidth / 2;
                final int i_d2h = endIconHeight / 2;
                endIcon.setBounds(x - i_d2w, y - i_d2h, x + i_d2w, y + i_d2h);
                endIcon.draw(canvas);
            }
        }
        // Lays out again on every draw, so the view box keeps following position.
        updateLayoutPosition();
    }
}
