/*
 * Dims its whole area except a clear hole over an anchor view's window rectangle, and places its
 * children around that hole using each child's gravity and margins. The anchor comes from
 * setAnchorView or, failing that, from an id attribute found by searching up to three ancestors
 * and then the root view. The anchor rectangle is computed in onLayout, in the first
 * onGlobalLayout callback or in onDraw. Until it exists, children stay unplaced and nothing is
 * drawn. Window coordinates are used directly as local ones, so hole and children line up when
 * this view's top-left sits at the window's top-left.
 */
package com.jd.jmworkstation.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.jd.jmworkstation.R;

/**
 * 任意View显示时的蒙层背景，允许在指定View周边添加其它View
 */

public class JMMaskView extends ViewGroup implements ViewTreeObserver.OnGlobalLayoutListener{

    /** 蒙层颜色值 */
    private int mMaskColor;

    /** 蒙层Pen */
    private Paint mMaskPen;

    /** 蒙层融合模式 */
    private Xfermode mMaskMode;

    /** 透明区域对应（精准）的锚点View */
    private Rect mAnchorRect;

    /** 未指定锚点时，使用此View的锚点*/
    private View mAnchorView;

    /** 未指定锚点时，使用此View的ID*/
    private int mAnchorID;

    /** 判断是否已经Measure和Layout */
    private boolean isLayout = false;

    /**
     * Mask color and anchor id come from the styled attributes, with the default style attribute
     * and style as fallbacks; both are 0 when absent, and id 0 finds no anchor.
     * setWillNotDraw(false) is required because a ViewGroup otherwise skips onDraw, where the mask
     * is painted.
     */
    public JMMaskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JMMaskView, R.attr.YLMaskViewStyle,R.style.YLMaskViewStyleDefault);
        mMaskColor = array.getColor(1, 0);
        mAnchorID = array.getResourceId(0, 0);
        array.recycle();
        setup();
        setWillNotDraw(false);

    }

    public JMMaskView(@NonNull Context context) {
        this(context, null);
    }

    public JMMaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * 初始化
     */
    private void setup() {
        mMaskPen = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMaskMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
        /*Test*/
        mTestPen = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTestPen.setColor(Color.RED);
        mTestPen.setStrokeWidth(10);
        // Waits for the first global layout so the anchor is resolved once sizes exist;
        // onGlobalLayout unregisters it again.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * 设置锚点View
     * @param anchor
     */
    public void setAnchorView(View anchor){
        // A null anchor is ignored. An anchor at window position (0,0) is kept without a rect, and
        // onDraw or onLayout computes the rect later. Example: a 100x40 view at (20,300) gives
        // rect (20,300,120,340).
        if(anchor != null){
            mAnchorView = anchor;
            int width = mAnchorView.getWidth();
            int height = mAnchorView.getHeight();
            int[] location = new int[2];
            mAnchorView.getLocationInWindow(location);
            if(location[0] == 0 && location[1] == 0){
                return;
            }
            mAnchorRect = new Rect();
            mAnchorRect.set(location[0],location[1],(width + location[0]),(height + location[1]));
            // Before the first layout this only marks the view for layout; afterwards only a
            // redraw is posted, so already placed children keep their earlier positions.
            if(!isLayout){
                forceLayout();
            }else {
                postInvalidate();
            }
            return;
        }
    }

    /**
     * 查找AnchorView
     * @return
     */
    private View findAnchorView(){
        View target = null;
        ViewParent parent = getParent();
        View rootView = null;
        // Searches each of up to three ancestors' subtrees for the id, nearest first, then the
        // whole tree from the root view; returns null if nothing matches.
        for (int i = 0; i < 3; i++){
            if(parent != null){
                if(parent instanceof ViewGroup){
                    target = ((ViewGroup) parent).findViewById(mAnchorID);
                    if(target != null){
                        break;
                    }
                }
                parent = parent.getParent();
            }else {
                break;
            }
        }

        if(target == null){
            rootView = getRootView();
            if(rootView != null){
                target = rootView.findViewById(mAnchorID);
            }
        }

        return target;
    }

    /**
     * 初始化默认AnchorView的锚点
     */
    private void initDefaultAnchorView() {
        // An anchor set through setAnchorView is kept and only a missing one is searched by id.
        // Unlike setAnchorView, this writes the rect even for an anchor at (0,0).
        if(mAnchorView == null){
            mAnchorView = findAnchorView();
        }

        if(mAnchorView != null){
            if(mAnchorRect == null){
                mAnchorRect = new Rect();
            }
            int width = mAnchorView.getWidth();
            int height = mAnchorView.getHeight();
            int[] location = new int[2];
            mAnchorView.getLocationInWindow(location);
            mAnchorRect.set(location[0],location[1],(width + location[0]),(height + location[1]));
            if(!isLayout){
                forceLayout();
            }else {
                postInvalidate();
            }
        }
    }

    /**
     * layoutChild casts every child's params to MaskViewLayoutParams, so children must carry this
     * type.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MaskViewLayoutParams(getContext(),attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // This view takes the parent's full offered size, so wrap_content fills the available
        // space; children get the same unchanged specs.
        int width = getSize(widthMeasureSpec);
        int height = getSize(heightMeasureSpec);

        measureChildren(widthMeasureSpec,heightMeasureSpec);
        setMeasuredDimension(width,height);

    }

    /**
     * 根据父容器的布局参数获取相应View的大小，一定要保证其自身具有重新调整大小的能力
     * @param spec
     * @return
     */
    private int getSize(int spec) {

        // UNSPECIFIED yields 0, so inside a parent that imposes no limit this view measures 0 in
        // that direction.
        int defaultSize = 0;
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        switch (mode){
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                defaultSize = size;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                break;
        }

        return defaultSize;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // isLayout turns true only once a rect exists, so setAnchorView keeps requesting layout
        // instead of a redraw until then.
        if (mAnchorRect == null) {
            initDefaultAnchorView();
        }

        if(mAnchorRect != null){
            int childCount = getChildCount();
            isLayout = true;
            for (int i = 0; i < childCount; i++){
                View child = getChildAt(i);
                layoutChild(child,l,t,r,b);
            }
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the anchor reference is dropped; the rect stays, so a reattached view keeps its old
        // hole.
        mAnchorView = null;
    }

    /**
     * 设置子元素的位置
     * @param child
     * @param l
     * @param t
     * @param r
     * @param b
     */
    private void layoutChild(View child, int l, int t, int r, int b) {

        // Horizontally, LEFT ends the child at the anchor's left edge and RIGHT starts it at the
        // anchor's right edge. The left margin shifts it right and the right margin shifts it
        // left. Example: anchor (100,200,300,260) with an 80-wide LEFT child and no margins gives
        // left 20, right 100.
        MaskViewLayoutParams params = (MaskViewLayoutParams) child.getLayoutParams();
        int gravity = params.gravity;
        int marginLeft = params.leftMargin;
        int marginRight = params.rightMargin;
        int marginTop = params.topMargin;
        int marginBottom = params.bottomMargin;

        int childWidth = child.getMeasuredWidth();
        int childHeight = child.getMeasuredHeight();

        int centerX = mAnchorRect.centerX();
        int centerY = mAnchorRect.centerY();

        int vgravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int left;
        int right;
        int top;
        int bottom;

        int anchorLeft = mAnchorRect.left;
        int anchorRight = mAnchorRect.right;
        int anchorTop = mAnchorRect.top;
        int anchorBottom = mAnchorRect.bottom;

        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK){
            case Gravity.CENTER:
            case Gravity.CENTER_HORIZONTAL:
                left = centerX - (childWidth / 2) + marginLeft - marginRight;
                right = left + childWidth;
                break;
            case Gravity.RIGHT:
                left = (anchorRight + marginLeft - marginRight);
                right = left + childWidth;
                break;
            case Gravity.LEFT:
                left = (anchorLeft - childWidth + marginLeft - marginRight);
                right = left + childWidth;
                break;
            // Without horizontal gravity the anchor is ignored and the child sits at this view's
            // left edge, offset by margins.
            default:
                left = (marginLeft - marginRight);
                right = left + childWidth;
                break;
        }

        // TOP puts the child above the anchor, BOTTOM below it and CENTER_VERTICAL on its center
        // line. Example: anchor bottom 260 with BOTTOM and topMargin 10 gives top 270.
        switch (vgravity){
            case Gravity.CENTER:
            case Gravity.CENTER_VERTICAL:
                top = centerY - (childHeight / 2) + marginTop - marginBottom;
                bottom = top + childHeight;
                break;
            case Gravity.TOP:
                top = anchorTop + marginTop - marginBottom - childHeight;
                bottom = top + childHeight;
                break;
            case Gravity.BOTTOM:
                top = anchorBottom + marginTop - marginBottom;
                bottom = top + childHeight;
                break;
            default:
                top = marginTop - marginBottom;
                bottom = top + childHeight;
                break;
        }
        child.layout(left,top,right,bottom);
    }


    private Paint mTestPen;
    @Override
    @SuppressLint("WrongConstant")
    protected void onDraw(Canvas canvas) {

        // 将此放到其它地方，保证执行此步骤时，View大小已准备好
        if(mAnchorView != null && mAnchorRect == null){
            // Covers an anchor that got no rect earlier, such as one passed to setAnchorView while
            // still at (0,0); by draw time it has its final size and position.
            mAnchorRect = new Rect();
            int width = mAnchorView.getWidth();
            int height = mAnchorView.getHeight();
            int[] location = new int[2];
            mAnchorView.getLocationInWindow(location);
            mAnchorRect.set(location[0],location[1],(width + location[0]),(height + location[1]));

        }
        if(mAnchorRect == null){
            return;
        }


        // The offscreen layer makes the SRC_OUT step below combine only with the rect drawn here,
        // not with what lies beneath this view.
        canvas.saveLayer(0,0,canvas.getWidth(),canvas.getHeight(),null, Canvas.ALL_SAVE_FLAG);

        if (mAnchorRect != null) {
            canvas.drawRect(mAnchorRect, mMaskPen);
        }
        mMaskPen.setXfermode(mMaskMode);
        // SRC_OUT keeps the mask color only where the layer is still empty, so everything outside
        // the rect is tinted and the rect itself ends up fully clear.
        canvas.drawColor(mMaskColor,PorterDuff.Mode.SRC_OUT);
        mMaskPen.setXfermode(null);
    }

    @Override
    public void onGlobalLayout() {
        // Runs once: the listener removes itself, using the older method name below API 16, then
        // resolves the anchor.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }else {
            getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        initDefaultAnchorView();
    }

    /**
     * 锚点布局参数
     */
    public static class MaskViewLayoutParams extends MarginLayoutParams {

        /**
         * Holds both horizontal and vertical gravity bits. The default BOTTOM places the child
         * below the anchor at its left margin, since no horizontal bit is set.
         */
        public int gravity;

        public MaskViewLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray array = c.obtainStyledAttributes(attrs, R.styleable.JMMaskView_Layout);
            gravity = array.getInt(0, Gravity.BOTTOM);
            array.recycle();
        }
    }
}
