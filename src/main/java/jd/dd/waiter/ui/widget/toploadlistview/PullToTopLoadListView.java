package jd.dd.waiter.ui.widget.toploadlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The chat's message list: a RecyclerView that is pulled down at its top to load the older
 * messages. The screen hears the pull through its OnRefreshListener and calls onRefreshComplete
 * when they are in; mOnTouchToNextLoad says the next touch at the top may load again. A screen's
 * own OnRefreshListener also hears the touches and size changes of the list, and the pull (or
 * autoPullDownAnim) as onPullDownLoadMore.
 */
public class PullToTopLoadListView extends SwipeRefreshLayout {

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
        default void onPullDownLoadMore() {
        }

        default void onTouchAction(MotionEvent event) {
        }

        default void onSizeChanged(ViewGroup view, int w, int h, int oldw, int oldh) {
        }

        @Override
        default void onRefresh() {
            onPullDownLoadMore();
        }
    }

    public boolean mOnTouchToNextLoad = true;

    private final RecyclerView mListView;
    private OnRefreshListener mListener;

    public PullToTopLoadListView(Context context) {
        this(context, null);
    }

    public PullToTopLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new RecyclerView(context);
        mListView.setLayoutManager(new LinearLayoutManager(context));
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        mListener = listener instanceof OnRefreshListener ? (OnRefreshListener) listener : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mListener != null) {
            mListener.onTouchAction(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mListener != null) {
            mListener.onSizeChanged(this, w, h, oldw, oldh);
        }
    }

    /** Shows the pull's spinner and runs the load, as a pull at the top would. */
    public void autoPullDownAnim(Runnable load) {
        setRefreshing(true);
        post(load);
    }

    public RecyclerView getListView() {
        return mListView;
    }

    public boolean getIsRefreshing() {
        return isRefreshing();
    }

    public void onRefreshComplete() {
        setRefreshing(false);
    }

    public void setCanPullToRefresh(boolean canPull) {
        setEnabled(canPull);
    }
}
