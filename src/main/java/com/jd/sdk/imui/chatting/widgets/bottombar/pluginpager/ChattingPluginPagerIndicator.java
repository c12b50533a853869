/*
 * Draws one dot per pager page, with a selected bitmap for the current page and an unselected one
 * for the rest. On attach it finds its ViewPager, as parent or by id from the root view, and
 * registers one PageListener as internal page-change listener, adapter-change listener and
 * data-set observer. Those callbacks keep pageSize, mLastKnownCurrentPage and
 * mLastKnownPositionOffset current. calculateDotPosition turns pageSize and the view's width into
 * a left start, a vertical center and a gap, from which onDraw places the bitmaps. Detaching
 * undoes every registration.
 */
package com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jd.jmworkstation.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * As a decor view, a direct ViewPager child is laid out by the pager as decoration rather than
 * treated as a page.
 */
@ViewPager.DecorView
public class ChattingPluginPagerIndicator extends ViewGroup {

    /**
     * The same instance must be passed when registering and unregistering in each of its three
     * roles.
     */
    private final PageListener mPageListener = new PageListener();

    private ViewPager mPager;
    /**
     * -1 means no page recorded yet; onDraw then treats every dot as after the current one, and
     * onLayout falls back to the pager's current item.
     */
    private int mLastKnownCurrentPage = -1;
    float mLastKnownPositionOffset = -1;
    /**
     * Weak, so a replaced adapter is not kept alive; it only records which adapter to unregister
     * from on the next attach.
     */
    private WeakReference<PagerAdapter> mWatchingAdapter;
    private int mStripPaddingLeft;           //容器中第一个桔子的以容器左侧为坐标原点的 x 值
    private int mStripCenterY;               //桔子的中心线，以容器坐标系为基准

    private int circleMargin;            //桔子之间的间隙
    /**
     * Number of dots, kept equal to the adapter's count; 0 while no pager is found.
     */
    private int pageSize = 0;
    private int mMinPageSize = 1;            //允许显示指示器的最少页数
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Bitmap selectMap;
    private final Bitmap unselectMap;

    /**
     * Width difference between the two bitmaps; dots after the selected one are pushed right by
     * this much.
     */
    private final int extraHorizontalOffset;

    /**
     * 圆点半径
     */
    private int mDefaultCircleRadius;
    /**
     * 圆点间隙占圆点直径的比率
     */
    private float mDefaultMarginRatio;

    public int gravity;

    public ChattingPluginPagerIndicator(Context context) {
        this(context, null);
    }

    public ChattingPluginPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DDChattingPluginPageIndicator);
        // Read by styleable index: radius defaults to 0, margin ratio to 1.0, minimum page count
        // to 1 and gravity to center.
        mDefaultCircleRadius = a.getDimensionPixelSize(5, 0);
        mDefaultMarginRatio = a.getFloat(3, 1.0f);
        mMinPageSize = a.getInt(4, 1);
        // A minimum below 1 is raised to 1, so a pager with no pages never shows dots.
        if (mMinPageSize < 1) {
            mMinPageSize = 1;
        }
        gravity = a.getInteger(0, Gravity.CENTER);

        a.recycle();

        selectMap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_guide_point_check);
        unselectMap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_guide_point_uncheck);

        extraHorizontalOffset = selectMap.getWidth() - unselectMap.getWidth();

        // A ViewGroup skips onDraw by default; this turns drawing on.
        setWillNotDraw(false);
    }

    @SuppressLint("RtlHardcoded")
    private void calculateDotPosition() {
        // Needs a laid-out width; with zero width or no pages the previous positions stay
        // unchanged.
        if (pageSize > 0) {
            int width = getWidth();
            if (width <= 0) {
                return;
            }
            int circleSize = 2 * mDefaultCircleRadius;
            int totalHeight = getHeight();
            int totalPadding = getPaddingLeft() + getPaddingRight();
            int maxCircleWidth = pageSize * circleSize;
            float circleMarginWidth = circleSize * mDefaultMarginRatio * (pageSize - 1);
            // Example: width 300, no padding, 3 pages, radius 10, ratio 1 give circleSize 20, dots
            // 60, gaps 20 × 1 × 2 = 40, so leftWidth is 200.
            int leftWidth = width - totalPadding - maxCircleWidth - (int) circleMarginWidth;
            // When the dots do not fit, the gaps are dropped first; if they still do not fit
            // without gaps, the radius is shrunk so the dots share the padded width evenly.
            if (leftWidth < 0) {
                if (mDefaultMarginRatio <= 0) {
                    this.mDefaultMarginRatio = 0;
                    // 圆点直径按可用宽度均分
                    this.mDefaultCircleRadius = (width - totalPadding) / pageSize / 2;
                    calculateDotPosition();
                } else {
                    this.mDefaultMarginRatio = 0;
                    calculateDotPosition();
                }
            } else {
                int absoluteHorizontalGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;

                switch (absoluteHorizontalGravity) {
                    case Gravity.LEFT:
                        mStripPaddingLeft = getPaddingLeft();
                        break;
                    case Gravity.RIGHT:
                        mStripPaddingLeft = width - maxCircleWidth - (int) circleMarginWidth - getPaddingRight();
                        break;
                    case Gravity.CENTER_HORIZONTAL:
                    default:
                        // Centering puts half the spare width on the left: in the example, 0 + 200
                        // / 2 = 100.
                        mStripPaddingLeft = getPaddingLeft() + leftWidth / 2;
                }
                switch (verticalGravity) {
                    case Gravity.TOP:
                        mStripCenterY = mDefaultCircleRadius;
                        break;
                    case Gravity.BOTTOM:
                        mStripCenterY = totalHeight - getPaddingBottom() - mDefaultCircleRadius;
                        break;
                    case Gravity.CENTER_VERTICAL:
                    default:
                        mStripCenterY = getHeight() / 2;
                }
                // With ratio 1 and circleSize 20 the gap is 20, so the example's dot centers fall
                // at 110, 150 and 190.
                this.circleMargin = (int) (circleSize * mDefaultMarginRatio);
            }
        }
    }

    /**
     * The page-change hook is reached through reflection with access forced; if lookup or
     * invocation fails, the trace is printed and no scroll or selection callbacks arrive. Passing
     * null clears the hook.
     */
    private void setInternalPageListener(ViewPager pager, ViewPager.OnPageChangeListener pageListener) {
        try {
            Class<ViewPager> pagerClass = ViewPager.class;
            Method declaredMethod = pagerClass.getDeclaredMethod("setInternalPageChangeListener", ViewPager.OnPageChangeListener.class);
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(pager, pageListener);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private class PageListener extends DataSetObserver implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {
        /**
         * Lets onPageSelected tell a user drag from a settling or programmatic change.
         */
        private int mScrollState;

        PageListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int updateText;
            // Past halfway the next page counts as current: position 2 with offset 0.7 records
            // page 3.
            if (positionOffset > 0.5f) {
                // Consider ourselves to be on the next page
                updateText = position + 1;
            } else {
                updateText = position;
            }
            // Not forced, so a repeated offset is skipped; the dot redraws only once the offset
            // returns to 0.
            updateTextPositions(updateText, positionOffset, false);
        }

        @Override
        public void onPageSelected(int position) {
            // During a drag onPageScrolled already tracks the page, so the selection is not forced
            // here.
            if (mScrollState != ViewPager.SCROLL_STATE_DRAGGING) {
                // Unless the user is dragging, force the position to update to the selected page.
                updateTextPositions(mPager.getCurrentItem(), 0f, true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mScrollState = state;
        }

        @Override
        public void onAdapterChanged(@NonNull ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            updateAdapter(oldAdapter, newAdapter);
        }

        @Override
        public void onChanged() {
            // Runs on the adapter's notifyDataSetChanged; dot positions are recomputed only if the
            // page count changed, but the position update is always forced.
            PagerAdapter currentAdapter = mPager.getAdapter();
            if (currentAdapter != null) {
                //页数改变，判断是否需要改变
                int changedPageSize = currentAdapter.getCount();
                if (changedPageSize != pageSize) {
                    pageSize = changedPageSize;
                    calculateDotPosition();
                }
            }
            float offset = mLastKnownPositionOffset >= 0 ? mLastKnownPositionOffset : 0f;
            updateTextPositions(mPager.getCurrentItem(), offset, true);
        }
    }

    /**
     * Moves the data-set observer from the old adapter to the new one and refreshes pageSize and
     * dot positions; the remembered page and offset are reset, and layout requested, only while a
     * pager is attached.
     */
    private void updateAdapter(PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        if (oldAdapter != null) {
            oldAdapter.unregisterDataSetObserver(mPageListener);
            mWatchingAdapter = null;
        }
        if (newAdapter != null) {
            newAdapter.registerDataSetObserver(mPageListener);
            mWatchingAdapter = new WeakReference<>(newAdapter);
            pageSize = newAdapter.getCount();
            calculateDotPosition();
        }
        if (mPager != null) {
            mLastKnownCurrentPage = -1;
            mLastKnownPositionOffset = -1;
            //requestLayout() 当View确定自身已经不再适合现有的区域时，该View本身调用这个方法请求parent view重新调用他的onMeasure onLayout来对重新设置自己位置。
            //对于子View中的事件处理也类似。
            //记住当一个ViewGroup的子View调用了requestLayout ，这个Request事件同样会自下而上的传递给父View 。
            requestLayout();
        }
    }

    private void updateTextPositions(int position, float positionOffset, boolean force) {
        if (!force && positionOffset == mLastKnownPositionOffset) {
            return;
        }
        mLastKnownCurrentPage = position;
        mLastKnownPositionOffset = positionOffset;
        // Only a settled offset of 0 triggers a redraw, posted so the call is valid from any
        // thread.
        if (positionOffset == 0f) {  // we're on a new page, make sure we due one last position update
            postInvalidate();
        }
    }

    /**
     * The background's intrinsic height, or 0 without a background.
     */
    int getMinHeight() {
        Drawable bg = getBackground();
        return bg != null ? bg.getIntrinsicHeight() : 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Check if our parent is a ViewPager
        ViewPager pager = null;
        final ViewParent parent = getParent();
        // The parent is checked first, then the whole window is searched for the plugin pager's
        // id.
        if (parent instanceof ViewPager) {
            pager = (ViewPager) parent;
        } else {
            final View root = getRootView();
            if (root instanceof ViewGroup) {
                final View viewById = ((ViewGroup) root).findViewById(R.id.dd_vp_plugin_list);
                if (viewById instanceof ViewPager) {
                    pager = (ViewPager) viewById;
                }
            }
        }
        if (pager == null) {
            pageSize = 0;
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        setInternalPageListener(pager, mPageListener);
        pager.addOnAdapterChangeListener(mPageListener);
        mPager = pager;
        // An adapter recorded at an earlier attach, if still alive, is unregistered before the
        // current one is registered.
        PagerAdapter oldAdapter = null;
        if(mWatchingAdapter != null){
            oldAdapter = mWatchingAdapter.get();
        }
        updateAdapter(oldAdapter, adapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPager != null) {
            // Clears every registration so the pager keeps no reference to this view.
            updateAdapter(mPager.getAdapter(), null);
            setInternalPageListener(mPager, null);
            mPager.removeOnAdapterChangeListener(mPageListener);
            mPager = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With the default minimum of 1 this hides dots only when there are no pages; a higher
        // minimum also hides them for fewer pages.
        if (pageSize < mMinPageSize) {
            return;
        }
        // Distance between neighboring dot centers: diameter plus gap.
        int spaceWidth = 2 * mDefaultCircleRadius + circleMargin;
        for (int index = 0; index < pageSize; index++) {
            int centerX = mStripPaddingLeft + spaceWidth * index + mDefaultCircleRadius;
            if (index == mLastKnownCurrentPage) {
                // The wider selected bitmap starts where an unselected dot would; the dots after
                // it shift right by extraHorizontalOffset, so the gaps on both sides stay equal.
                canvas.drawBitmap(selectMap, centerX - unselectMap.getWidth() / 2f,
                        mStripCenterY - selectMap.getHeight() / 2f, paint);
            }
            if (index < mLastKnownCurrentPage) {
                canvas.drawBitmap(unselectMap, centerX - unselectMap.getWidth() / 2f,
                        mStripCenterY - unselectMap.getHeight() / 2f, paint);
            }
            if (index > mLastKnownCurrentPage) {
                canvas.drawBitmap(unselectMap, centerX + extraHorizontalOffset - unselectMap.getWidth() / 2f,
                        mStripCenterY - unselectMap.getHeight() / 2f, paint);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Dot positions depend on the width, which is settled only at layout, so they are
        // recomputed here; no children are laid out.
        if (mPager != null) {
            calculateDotPosition();
            final float offset = mLastKnownPositionOffset >= 0 ? mLastKnownPositionOffset : 0f;
            // Update the view positions (on layout) using the last known positions
            final int page = mLastKnownCurrentPage >= 0 ? mLastKnownCurrentPage : mPager.getCurrentItem();
            updateTextPositions(page, offset, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        // Dot placement needs a fixed width, so any other width mode throws.
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("Must measure with an exact width");
        }
        int padding = getPaddingTop() + getPaddingBottom();
        ViewGroup.getChildMeasureSpec(heightMeasureSpec, padding, ViewGroup.LayoutParams.WRAP_CONTENT);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSize = (int) (measuredWidth * 0.2f);
        // 子控件的宽度
        ViewGroup.getChildMeasureSpec(widthMeasureSpec, childWidthSize, ViewGroup.LayoutParams.WRAP_CONTENT);
        int measuredHeight;
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // Height comes from an exact spec, otherwise from the background's intrinsic height.
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            measuredHeight = getMinHeight();
        }
        // Applies only to a negative configured radius, which becomes half the measured height.
        if (mDefaultCircleRadius < 0) {
            mDefaultCircleRadius = measuredHeight / 2;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
