/*
 * Wraps a RecyclerView in a FrameLayout with a pull-down refresh header behind it. A touch
 * listener on the list shifts it down while the user drags from the top, and grows the header to
 * match. On release, or when a scroll settles at the top, actionPullRefresh animates the list to
 * the full header height. finishedPullRefreshDo then records the item count and notifies the
 * IListStateListener. The owner must call onRefreshComplete, which hides the header, resets the
 * offset and scrolls past the items added since; until then mIsRefreshing makes the layout swallow
 * all touches.
 */
package com.jd.sdk.imui.chatting.widgets.pullandloadmore;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.widget.CustomRecyclerView;

public class PullAndLoadMoreRecyclerView extends FrameLayout {

    /**
     * Full length of the snap animation in ms; a shorter remaining distance gets a proportional
     * share.
     */
    private static final long DURATION = 500;

    /**
     * With factor 5, getInterpolation(x) is 1 - (1 - x)^10, so the damping factor climbs toward 1
     * early in the pull.
     */
    private final DecelerateInterpolator mInterpolator;
    public boolean mEnablePullRefresh = true;
    /**
     * True from actionPullRefresh until onRefreshComplete; while set, every touch is intercepted
     * and consumed.
     */
    private boolean mIsRefreshing = false;

    private int mHeaderHeight;
    private PullRefreshViewHeader mPullRefreshViewHeader;
    private CustomRecyclerView mRecyclerView;

    /**
     * 回弹动画
     */
    private ValueAnimator mPullAnimation;
    private IListStateListener mListStateListener;
    private boolean mIsPulling = false;
    /**
     * Height from the first positive measurement, used to scale the drag distance.
     */
    private int mHeight;
    /**
     * Adapter item count when the refresh fired; onRefreshComplete compares the new count against
     * it.
     */
    private int mLastCount = 0;
    /**
     * Set by onInterceptTouchEvent on each touch event and cleared by actionPullRefresh, so a
     * refresh only starts after a touch, at most once until the next touch.
     */
    private boolean mTouchToDo = false;

    public PullAndLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullAndLoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mInterpolator = new DecelerateInterpolator(5f);

        addHeaderView(context);
        addRecyclerView(context);
    }

    /**
     * 设置是否可刷新
     *
     * @param enable boolean
     */
    public void setEnableRefresh(boolean enable) {
        mEnablePullRefresh = enable;
    }

    /**
     * Starts a refresh from list offset startY. At or past the header height it finishes at once.
     * Otherwise it animates the offset and the header height together up to mHeaderHeight; e.g.
     * header 150 px and startY 50 gives 500*100/150 = 333 ms. It finishes when the animation ends
     * without a cancel.
     */
    private void actionPullRefresh(final int startY) {
        if (!mTouchToDo) {
            return;
        }
        mTouchToDo = false;
        mIsRefreshing = true;
        if (startY >= mHeaderHeight) {
            finishedPullRefreshDo();
            return;
        }
        mPullAnimation = ValueAnimator.ofInt(startY, mHeaderHeight);
        mPullAnimation.setDuration(DURATION * (mHeaderHeight - startY) / mHeaderHeight);
        mPullAnimation.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();
            mRecyclerView.setTranslationY(value);
            mPullRefreshViewHeader.getLayoutParams().height = value;
            mPullRefreshViewHeader.requestLayout();

        });
        mPullAnimation.addListener(new Animator.AnimatorListener() {
            // A cancel from onRefreshComplete still fires onAnimationEnd; this flag stops that end
            // from reporting a finished pull.
            private boolean isCanceled = false;

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isCanceled) {
                    finishedPullRefreshDo();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isCanceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        mPullRefreshViewHeader.updateRefreshStatus(PullRefreshViewHeader.REFRESHING);
        mPullAnimation.start();
    }

    private void addHeaderView(Context context) {
        mPullRefreshViewHeader = new PullRefreshViewHeader(context);
        mHeaderHeight = (int) mPullRefreshViewHeader.getHeaderHeight();
        addView(mPullRefreshViewHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        // Starts hidden; updateRefreshStatus makes it visible once a drag or refresh begins.
        mPullRefreshViewHeader.setVisibility(View.GONE);

    }

    /**
     * 添加 recyclerview 并且设置触摸监听
     *
     * @param context context
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addRecyclerView(Context context) {
        mRecyclerView = new CustomRecyclerView(context);
        mRecyclerView.setBackgroundResource(R.color.color_efef);
        mRecyclerView.setId(R.id.id_recycler_view);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Added after the header, so the list draws over it and a downward shift reveals the
        // header behind.
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // RecyclerView触摸监听
        mRecyclerView.setOnTouchListener(new OnTouchListener() {

            /**
             * 是否进入事件拖拽处理
             */
            boolean into = false;

            /**
             * 判断是否到顶部
             */
            boolean onDownCheckIsTop = false;

            /**
             * touch 下来的第一个 y 坐标
             */
            float startY = -1;

            /**
             * 当前 touch 的 y 坐标
             */
            float curY = -1;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 正在刷新
                if (mIsRefreshing) {
                    // Consumed so the list stays still while a refresh runs.
                    return true;
                }
                if (!mEnablePullRefresh) {
                    return false;
                }
                // 正在触摸列表
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Drag handling applies only while the list can't scroll further up; startY is
                    // taken from the first move seen at the top, not from ACTION_DOWN.
                    if (isOnTop()) {
                        // 没有进入事件拖拽处理
                        if (!into) {
                            into = true;
                            startY = event.getY();
                        }
                        // 拖拽距离
                        curY = event.getY();
                        float offsetY = (curY - startY);
                        // For an upward or zero move, a gesture that began at the top is left to
                        // the list to scroll. Otherwise the event is consumed, since into is
                        // already true here.
                        if (offsetY <= 0) {
                            if (onDownCheckIsTop) {
                                return false;
                            } else {
                                return into;
                            }
                        } else {
                            // 注意：这里做了一次除以3的处理,使下拉整体变慢
                            int d = (int) ((mInterpolator.getInterpolation(offsetY / mHeight)) * offsetY / 3f);
                            // Past the header height the list and header keep their last size, so
                            // the pull stops near mHeaderHeight.
                            if (d <= mHeaderHeight) {
                                onDownCheckIsTop = false;
                                mPullRefreshViewHeader.updateRefreshStatus(PullRefreshViewHeader.REFRESHING);
                                mRecyclerView.setTranslationY(d);
                                mPullRefreshViewHeader.getLayoutParams().height = (int) (d + 0.5f);
                                mPullRefreshViewHeader.requestLayout();
                            }
                        }
                        return true;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    into = false;
                    startY = -1;
                    // Records whether the gesture began at the top; the upward-move branch above
                    // uses it.
                    onDownCheckIsTop = isOnTop();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Releasing after a downward drag starts the refresh from the current offset.
                    if (into && mTouchToDo) {
                        int offsetY = (int) mRecyclerView.getTranslationY();
                        if (offsetY > 0) {
                            actionPullRefresh(offsetY);
                        }
                    }
                    startY = -1;
                    into = false;
                }
                return false;
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 正在刷新则停止加载
                if (mIsRefreshing) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A fling that settles at the top after a touch also starts a refresh,
                    // animating from 0.
                    if (mTouchToDo && mEnablePullRefresh && isOnTop()) {
                        actionPullRefresh(0);
                    }
                }
            }
        });
    }

    /**
     * Marks pulling, stores the adapter's item count for onRefreshComplete, then notifies the
     * listener if refresh is still enabled; the list stays shifted until onRefreshComplete.
     */
    private void finishedPullRefreshDo() {
        mIsPulling = true;
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter != null) {
            mLastCount = adapter.getItemCount();
        } else {
            mLastCount = 0;
        }
        if (mEnablePullRefresh) {
            mListStateListener.onPullDownFinished();
        }
    }

    /**
     * 返回RecyclerView
     *
     * @return RecyclerView
     */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * 判断当前是否已经滑动到顶部
     */
    public boolean isOnTop() {
        // canScrollVertically(-1) is false when no content remains above.
        return !mRecyclerView.canScrollVertically(-1);
    }

    /**
     * 判断当前RecyclerView是否处于下拉刷新中
     */
    public boolean isPulling() {
        return mIsPulling;
    }

    /**
     * @return 是否可下拉刷新
     */
    public boolean isRefreshEnabled() {
        return mEnablePullRefresh;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Resets the refresh state and cancels a running snap animation before the view leaves the
        // window.
        onRefreshComplete();
        super.onDetachedFromWindow();
    }

    /**
     * {@link RecyclerView} is refreshing, then intercept touch event in {@link RecyclerView}
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 刷新中拦截
        if (mIsRefreshing) {
            return true;
        }
        // Otherwise note that a touch is under way and let events reach the list as usual.
        mTouchToDo = true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured only once; later size changes leave mHeight as it was.
        if (mHeight <= 0) {
            mHeight = getMeasuredHeight();
        }
    }

    /**
     * Refresh completed state(header view hidden, content view reset)
     */
    public void onRefreshComplete() {
        // The owner calls this after loading. It cancels the snap animation, whose flag then keeps
        // it from finishing, hides the header and resets the list.
        mIsRefreshing = false;
        mIsPulling = false;
        if (mPullAnimation != null) {
            mPullAnimation.cancel();
            mPullAnimation = null;
        }

        mPullRefreshViewHeader.updateRefreshStatus(PullRefreshViewHeader.FINISH);

        float startY = mRecyclerView.getTranslationY();
        mRecyclerView.setTranslationY(0);
        // Keeps the view in place after items are added: e.g. 20 items at refresh and 35 now gives
        // coverCount 15, so item 15 is placed at the old offset from the top. The cast requires a
        // LinearLayoutManager.
        if (mRecyclerView.getAdapter() != null && mLastCount > 0) {
            int coverCount = mRecyclerView.getAdapter().getItemCount() - mLastCount;
            if (coverCount > 0 && mRecyclerView.getLayoutManager() != null) {
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(coverCount, (int) startY);
            }
        }
        // Cleared so a later call with no new refresh doesn't scroll.
        mLastCount = 0;
    }

    /**
     * add one recyclerView Item state listener
     *
     * @param listener listener
     */
    public void setListStateListener(IListStateListener listener) {
        mListStateListener = listener;
    }

    public void setRecyclerViewBgColor(@ColorRes int color) {
        mRecyclerView.setBackgroundResource(color);
    }

    /**
     * 下拉刷新完成回调
     */
    public interface IListStateListener {

        /**
         * Called once a pull reaches full header height; the refresh stays active until
         * onRefreshComplete.
         */
        void onPullDownFinished();

    }

    /**
     * The pull-down as the official-account list takes it: a finished pull-down asks for the
     * earlier page.
     */
    public interface ListStateListener extends IListStateListener {

        void pullDown();

        /**
         * Routes the general finished callback to pullDown, so implementers need only write that
         * method.
         */
        @Override
        default void onPullDownFinished() {
            pullDown();
        }
    }
}
