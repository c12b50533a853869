package jd.dd.waiter.ui.widget.toploadlistview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The chat's message list: a RecyclerView that is pulled down at its top to load the older
 * messages. The screen hears the pull through its OnRefreshListener and calls onRefreshComplete
 * when they are in; mOnTouchToNextLoad says the next touch at the top may load again.
 */
public class PullToTopLoadListView extends SwipeRefreshLayout {

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    public boolean mOnTouchToNextLoad = true;

    private final RecyclerView mListView;

    public PullToTopLoadListView(Context context) {
        this(context, null);
    }

    public PullToTopLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new RecyclerView(context);
        mListView.setLayoutManager(new LinearLayoutManager(context));
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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
