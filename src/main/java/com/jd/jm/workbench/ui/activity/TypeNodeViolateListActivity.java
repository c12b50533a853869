package com.jd.jm.workbench.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jd.jm.util.DensityUtil2;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.adapter.ViolateListAdapter;
import com.jd.jm.workbench.data.bean.ListIllegalInfo;
import com.jd.jm.workbench.net.packet.IllegalListResponse;
import com.jd.push.StringUtils2;
import com.jd.push.ToastHelper;
import com.jd.push.EmptyViewFactory;
import com.jd.push.IllegalApi;
import com.jd.sentry.performance.activity.core.trace.StartUpTrace;
import com.obdanor.net.action.weak.WeakAction;
import com.obdanor.web.view.DividerDecoration;

import java.util.List;

/**
 * List of violations for one query node, loaded page by page with pull-to-refresh and load-more.
 */
public class TypeNodeViolateListActivity extends ParamBasicActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;
    private static final int PAGE_SIZE = 10;

    /**
     * 当前请求的页数
     */
    private int page = 0;
    private int queryId;
    private ViolateListAdapter mAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_violate_list;
    }

    @Override
    public String getPageID() {
        return null;
    }

    @Override
    protected boolean needBackView() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StartUpTrace.recordActivityOnCreateStart("com.jd.jm.workbench.ui.activity.TypeNodeViolateListActivity");
        super.onCreate(savedInstanceState);
        mNavigationBarDelegate.setTitle(R.string.node_violate_list);
        obtainIntentExtra(getIntent());
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerview);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(true);
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new DividerDecoration.Builder(this).setHeight(DensityUtil2.dp2px(mSelf, 20.0F)).build());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new ViolateListAdapter(1);
        mAdapter.setEnableLoadMore(true);
        // Items in the first page are not animated, one page being PAGE_SIZE rows.
        mAdapter.setNotDoAnimationCount(PAGE_SIZE);
        mAdapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = Uri.parse("/JmWorkbenchModule/NodeViolateDetailActivity").buildUpon().toString();
                // The detail screen receives the clicked row's id under "id"; with no item at that
                // position it opens without extras.
                ListIllegalInfo illegalInfo = (ListIllegalInfo) adapter.getItem(position);
                if (illegalInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("id", illegalInfo.getId());
                    startActivity(url, bundle);
                } else {
                    startActivity(url);
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // Posting delays the first load until the layout is attached, so the refresh spinner can
        // be shown before the request starts; requestData(false) still lands on page 1 because
        // page starts at 0.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                requestData(false);
            }
        });
    }

    private void obtainIntentExtra(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // With no extras queryId stays 0 and is still sent as the query id; only -1 stops
            // requests.
            queryId = extras.getInt("queryId", 0);
        }
    }

    @SuppressLint("CheckResult")
    private void requestData(boolean isEmpty) {
        // A queryId of -1 disables all requests, so the list stays empty and the refresh spinner
        // is never cleared by a response.
        if (queryId == -1) {
            return;
        }
        if (isEmpty) {
            page = 0;
        }
        // Pages are 1-based: a refresh resets the counter to 0 and this increment makes the first
        // request page 1; a failed request undoes the increment so the next load-more retries the
        // same page.
        page++;
        IllegalApi.queryIllegalList(queryId, pluginToken, pluginAppKey, pluginSecret, page).a(bindDestroy())
                .c(new WeakAction(() -> mSwipeRefreshLayout.setRefreshing(false), mSelf))
                .f(httpResponse -> {
                    IllegalListResponse listResponse = (IllegalListResponse) httpResponse.data;
                    if (listResponse.success) {
                        int totalNum = listResponse.getTotalPage();
                        List<ListIllegalInfo> illegalInfos = listResponse.getList();
                        // Page 1 replaces the list (pull-to-refresh or first load); any later page
                        // is appended, so a refresh always clears earlier pages.
                        if (listResponse.getPage() == 1) {
                            if (illegalInfos != null && !illegalInfos.isEmpty()) {
                                mAdapter.setNewData(illegalInfos);
                            } else {
                                // An empty first page shows the "no data" view and clears the
                                // adapter; setting the empty view before setNewData(null) lets the
                                // cleared list render it.
                                mAdapter.setEmptyView(EmptyViewFactory.createEmptyView(mSelf, (ViewGroup) recyclerView.getParent(), getString(R.string.no_data)));
                                mAdapter.setNewData(null);
                            }
                        } else {
                            if (illegalInfos != null) {
                                mAdapter.addData(illegalInfos);
                            }
                        }
                        // The response's own page number is compared with the total page count, so
                        // the footer stops asking for more once the last page arrives, e.g. page 3
                        // of 3 ends loading while page 2 of 3 keeps it enabled.
                        if (listResponse.getPage() >= totalNum) {
                            mAdapter.loadMoreEnd(true);
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    } else {
                        // The error view and toast only appear when nothing is loaded yet; a
                        // failed load-more keeps the rows already shown and silently ends paging.
                        if (mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
                            mAdapter.setEmptyView(EmptyViewFactory.createErrorView(mSelf, (ViewGroup) recyclerView.getParent(), ""));
                            if (!StringUtils2.isEmpty(httpResponse.msg)) {
                                ToastHelper.show(mSelf, httpResponse.msg);
                            } else {
                                ToastHelper.show(mSelf, getString(R.string.failed_to_obtain_data_please_try_again_late));
                            }
                        }
                        page--;
                        // After any failure, load-more is ended, so further pages come only from a
                        // pull-to-refresh.
                        mAdapter.loadMoreEnd(true);
                    }

                });

    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // A load-more hides the pull-to-refresh spinner so the two indicators are not shown
        // together.
        mSwipeRefreshLayout.setRefreshing(false);
        requestData(false);
    }

}
