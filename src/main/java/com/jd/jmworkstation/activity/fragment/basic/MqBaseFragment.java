/*
 * Base for list pages with pull-to-refresh: findViews looks up the refresh layout, an optional
 * floating ad, a sub-menu area and the RecyclerView. It gives the list a vertical layout and the
 * divider from createItemDecoration. The refresh and load-more callbacks are hooks for subclasses,
 * supported by startRefreshing and stopRefreshing and by a loading view whose text animation
 * createLoadingView starts and dismissLoading stops. Hiding the page stops both indicators, and a
 * tap on the floating ad goes to openForumPost.
 */
package com.jd.jmworkstation.activity.fragment.basic;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.helper.LoadingHelper;
import com.jm.ui.util.DensityUtils;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.DragItemDecoration;

import com.jm.ui.util.JumpingBeans;

public class MqBaseFragment extends JMBaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnLoadMoreListener {

    protected String tagName;
    protected Bundle arguments;

    protected View subMenuLayout;
    protected ViewGroup subMenuContainer;
    protected View floatAd;
    private boolean floatAdShown = false;

    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;

    protected boolean loadingMore;
    protected int page;

    /**
     * page, loadingMore and hasMore are paging state for subclasses to keep; this class only
     * declares them.
     */
    protected boolean hasMore = false;

    @Override
    protected int getLayoutID() {
        return R.layout.jm_mq_fragment;
    }

    @Override
    protected void findViews(View contextView) {

        tagName = getClass().getSimpleName();

        arguments = getArguments();

        subMenuLayout = contextView.findViewById(R.id.subMenu_layout);
        subMenuContainer = (ViewGroup) contextView.findViewById(R.id.ll_subMenu_layout);

        // The layout must contain swipeRefreshLayout and recyclerView, or these calls fail on
        // null; the floating ad is optional.
        refreshLayout = (SwipeRefreshLayout) contextView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.jm_blue_color);
        refreshLayout.setOnRefreshListener(this);

        floatAd = contextView.findViewById(R.id.iv_float_ad);
        if (floatAd != null) {
            floatAd.setVisibility(View.GONE);
            floatAd.setOnClickListener(this);
        }

        recyclerView = (RecyclerView) contextView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));

        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }

        getLoaderManager();
    }

    /**
     * Builds a divider of size 1 with 15 dp margins on each side, converted to pixels for the
     * screen (45 px at a density of 3). An override can return null to have no divider.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DragItemDecoration.Builder(_mActivity)
                .setSize(1)
                .setMargins(DensityUtils.dp2px(_mActivity, 15), DensityUtils.dp2px(_mActivity, 15))
                .build();
    }

    /**
     * floatAdShown records the request but falls back to false when the layout has no floating ad
     * view.
     */
    protected final void setFloatAdVisible(boolean show) {
        floatAdShown = show;
        if (floatAd != null) {
            floatAd.setVisibility(show ? View.VISIBLE : View.GONE);
        } else {
            floatAdShown = false;
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();


        // Both the spinner and the loading text stop whenever the page becomes invisible.
        stopRefreshing();
        dismissLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // If contentView has no parent, removeView fails on null, and the catch prints the error.
        try {
            if (contentView != null) {
                ViewGroup parent = (ViewGroup) contentView.getParent();
                parent.removeView(contentView);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_float_ad:
                openForumPost();
                break;
        }
    }

    /**
     * Load-more from the adapter is forwarded to onLoadMoreRequested, the hook that subclasses
     * override.
     */
    @Override
    public void onLoadMore() {
        onLoadMoreRequested();
    }

    public void onLoadMoreRequested() {

    }

    public void onLoadPage(int page){

    }

    @Override
    public void onRefresh() {
        // The base refresh only hides the loading view; subclasses override it to reload.
        dismissLoading();
    }

    protected void startRefreshing(){
        if (refreshLayout != null){
            // Posted to the view's message queue, so the call works from any thread and the change
            // runs on the main thread.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                }
            });
        }
    }

    protected void stopRefreshing(){
        if (refreshLayout != null){
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    protected JumpingBeans loadingHandle;
    /**
     * Each call replaces loadingHandle, so dismissLoading stops only the animation of the most
     * recent loading view.
     */
    protected View createLoadingView() {
        View loadingView = LayoutInflater.from(_mActivity).inflate(R.layout.view_jm_loading, recyclerView, false);
        TextView loadingText = (TextView) loadingView.findViewById(R.id.tv_jm_loading);
        loadingHandle = LoadingHelper.startLoading(loadingText);

        return loadingView;
    }

    /**
     * Called from refresh and from pause even when no loading view was created, so loadingHandle
     * may be null here.
     */
    protected void dismissLoading(){
        LoadingHelper.stopLoading(loadingHandle);
        loadingHandle = null;
    }

    protected void openForumPost() {
        // The posting screen (ForumPostActivity, the long extra "forumId" 3) is nowhere in the
        // tree: the tap opens nothing.
    }
}
