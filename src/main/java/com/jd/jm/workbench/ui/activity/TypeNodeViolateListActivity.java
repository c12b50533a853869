/*
 * Shows a paged, pull-to-refresh list of violation records for the `queryId` taken from the
 * launching intent, and opens a detail screen when a row is tapped. Swipe refresh calls
 * `requestData(true)` and load-more calls `requestData(false)`, so both go through one method that
 * shares the `page` counter. `page` is bumped before each request and stepped back when the server
 * reports failure. The first page replaces the adapter's data and later pages are appended.
 */
package com.jd.jm.workbench.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jd.jm.router.annotation.DorsaLiaUri;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.adapter.ViolateListAdapter;
import com.jd.jm.workbench.net.packet.IllegalListResponse;
import com.jd.jmworkstation.data.entity.ListIllegalInfo;
import com.jd.push.EmptyViewFactory;
import com.jd.push.IllegalApi;
import com.jd.push.NetErrorConsumer;
import com.jd.sentry.performance.activity.core.trace.StartUpTrace;
import com.jm.ui.util.DensityUtils;
import com.meltatix.protocol.http.HttpResponse2;
import com.meltatix.utils.StringUtils2;
import com.obdanor.web.view.HorizontalDividerItemDecoration;

import toast.ToastUtil2;

import java.util.List;

/**
 * Route path under which the router can open this screen.
 */
@DorsaLiaUri(path = "/JmWorkbenchModule/TypeNodeViolateListActivity")
public class TypeNodeViolateListActivity extends ParamBasicActivity implements OnLoadMoreListener {

    private RecyclerView recyclerView;
    private static final int PAGE_SIZE = 10;

    /**
     * 当前请求的页数
     */
    private int page = 0;
    /**
     * Read from the "queryId" extra. It stays 0 when the intent has no extras, and -1 makes
     * `requestData` return without sending anything.
     */
    private int queryId;
    /**
     * Holds every loaded page. Its load-more module calls `onLoadMore` on this activity when the
     * list is scrolled to the end.
     */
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
        mNavigationBarDelegate.setTitleResource(R.string.node_violate_list);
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
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(this)
                .setSizePx(DensityUtils.dp2px(mSelf, 20.0F)).color(0x00000000).build());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new ViolateListAdapter(1);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        recyclerView.setAdapter(mAdapter);

        // Tapping a row passes that row's id under the "id" key. If the item lookup yields null,
        // the screen is opened without extras.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
                String url = Uri.parse("/JmWorkbenchModule/NodeViolateDetailActivity").buildUpon().toString();
                ListIllegalInfo illegalInfo = (ListIllegalInfo) adapter.getItem(position);
                if (illegalInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("id", illegalInfo.getId());
                    startActivity(url, bundle);
                } else {
                    startActivity(url);
                }
        });

        // Posting defers the first load until the layout has run, so the refreshing spinner can
        // show. `page` is still 0 here, so `requestData(false)` asks for page 1.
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
            queryId = extras.getInt("queryId", 0);
        }
    }

    /**
     * Page 1 either replaces the list or shows the empty view. Later pages are appended.
     * `doFinally` stops the swipe spinner whether the call succeeds, fails or errors, and
     * transport errors go to `NetErrorConsumer`.
     */
    @SuppressLint("CheckResult")
    private void requestData(boolean isEmpty) {
        if (queryId == -1) {
            return;
        }
        // A refresh resets `page` to 0 so the increment below always asks for page 1. Without a
        // refresh the next page follows, so after page 2 this requests page 3.
        if (isEmpty) {
            page = 0;
        }
        page++;
        IllegalApi.queryIllegalList(queryId, pluginToken, pluginAppKey, pluginSecret, page).compose(this.<HttpResponse2>bindDestroy())
                .doFinally(() -> mSwipeRefreshLayout.setRefreshing(false))
                .subscribe(httpResponse -> {
                    IllegalListResponse listResponse = (IllegalListResponse) httpResponse.packet;
                    if (listResponse.success) {
                        int totalNum = listResponse.getTotalPage();
                        List<ListIllegalInfo> illegalInfos = listResponse.getList();
                        // The page number comes from the response, not from the local counter,
                        // when deciding between replacing and appending.
                        if (listResponse.getPage() == 1) {
                            if (illegalInfos != null && !illegalInfos.isEmpty()) {
                                mAdapter.setNewData(illegalInfos);
                            } else {
                                mAdapter.setEmptyView(EmptyViewFactory.createEmptyView(mSelf, (ViewGroup) recyclerView.getParent(), getString(R.string.no_data)));
                                mAdapter.setNewData(null);
                            }
                        } else {
                            if (illegalInfos != null) {
                                mAdapter.addData(illegalInfos);
                            }
                        }
                        // With `totalPage` 3, a response for page 3 ends load-more. A response for
                        // page 2 only completes this load, so scrolling can fetch page 3.
                        if (listResponse.getPage() >= totalNum) {
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    } else {
                        // The error view and toast appear only when nothing is loaded yet. A
                        // failed later page keeps the rows already shown.
                        if (mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
                            mAdapter.setEmptyView(EmptyViewFactory.createErrorView(mSelf, (ViewGroup) recyclerView.getParent(), ""));
                            if (!StringUtils2.isEmpty(httpResponse.message)) {
                                ToastUtil2.show(mSelf, httpResponse.message);
                            } else {
                                ToastUtil2.show(mSelf, getString(R.string.failed_to_obtain_data_please_try_again_late));
                            }
                        }
                        // This undoes the increment, so the next attempt asks for the same page
                        // again.
                        page--;
                        mAdapter.getLoadMoreModule().loadMoreEnd(true);
                    }

                }, new NetErrorConsumer(this));

    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Stops any swipe spinner so the two loading indicators are not shown at once.
        mSwipeRefreshLayout.setRefreshing(false);
        requestData(false);
    }

}
