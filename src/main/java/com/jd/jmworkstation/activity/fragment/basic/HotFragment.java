/*
 * Shows a paged list of MaiQuanContent items with pull-to-refresh, load-more, and tap-to-open on
 * each row. loadData(boolean) sets pageNo and sends a request for a page of 10 through
 * AuthorityManager. The reply arrives later in handleAsycData, which takes replies of request type
 * 100001. There, page 1 rebuilds the list and later pages are added to its end. pageNo and
 * contents are shared by both sides, so each reply is read against the page number set by the
 * latest request. setupView must run before any reply comes in, because handleAsycData uses
 * refreshLayout, adapter and recyclerView.
 */
package com.jd.jmworkstation.activity.fragment.basic;

import android.content.Intent;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.HotDetailActivity;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.db.DbCache;
import com.jd.jmworkstation.data.entity.LoginInfo;
import com.jd.jmworkstation.data.protocolbuf.MaiQuanBuf.MaiQuanContent;
import com.jd.jmworkstation.data.protocolbuf.MaiQuanBuf.MaiQuanContentResp;
import com.jd.jmworkstation.data.protocolbuf.MaiQuanBuf.MaiQuanPage;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.util.AppUtils;
import com.jm.ui.util.DensityUtils;
import com.jm.performance.analytics.JdmaTracker;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.StringUtils2;
import com.jd.jmworkstation.utils.ToastUtils;
import com.jd.jmworkstation.view.MySwipeRefreshLayout;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.DragItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotFragment extends MaiquanBaseFragment implements OnLoadMoreListener {

    private RecyclerView recyclerView;
    private HotAdapter adapter;

    /**
     * Page last requested, 1-based. It is moved before the reply arrives, so the failure branches
     * in handleAsycData step it back to keep it in line with what is shown.
     */
    private int pageNo = 1;

    /**
     * Rows on screen, held by the fragment; page 1 rebuilds it without duplicates, and later pages
     * add to its end before the adapter is told to redraw.
     */
    private List<MaiQuanContent> contents = new ArrayList<MaiQuanContent>();

    /**
     * The layout must contain the swipeRefreshLayout and recyclerView ids that setupView looks up.
     */
    @Override
    public int getLayoutID() {
        return R.layout.fragment_hot;
    }

    @Override
    protected void setupView(View view) {
        // refreshLayout is inherited from the base class; handleAsycData stops its spinner on
        // every matching reply.
        refreshLayout = (MySwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts with no rows; the first successful page-1 reply hands it the contents
        // list.
        adapter = new HotAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // getItemOrNull returns null for a position outside the data, so the click is ignored
                // then.
                MaiQuanContent item = (MaiQuanContent) adapter.getItemOrNull(position);
                if (item != null) {
                    Intent intent = new Intent(activity, HotDetailActivity.class);
                    intent.putExtra("url", item.getHrefUrl());
                    intent.putExtra("picUrl", item.getPictures(0));
                    startActivity(intent);
                    // Records the tap for analytics, with the item's content id as the event
                    // parameter.
                    JdmaTracker.sendClick(activity, "814000", String.valueOf(item.getContentId()), "", "", null);
                }
            }
        });
        // Row separator of size 1, whose margin is 15dp converted to pixels for the screen
        // density.
        recyclerView.addItemDecoration(new DragItemDecoration.Builder(activity).setSize(1).setMargins(DensityUtils.dp2px(activity, 15), 0).build());
        // Reaching the end of the list calls onLoadMore, which asks for the next page;
        // handleAsycData then tells the module whether that page finished, failed or was the last.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // A pull resets pageNo to 1, so its reply takes the branch that replaces the list.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
        // contents lives on the fragment, which can outlive its view, so rows from an earlier view
        // are dropped before the first page is requested.
        contents.clear();
        // setupView and loadData() both ask for page 1, so the first page can be requested twice;
        // both replies take the pageNo == 1 path, which replaces the list.
        loadData(true);
    }

    /**
     * Runs the base class's loading step, then always fetches page 1 again.
     */
    @Override
    protected void loadData() {
        super.loadData();
        loadData(true);
    }

    /**
     * reflesh true resets pageNo to 1; false moves it on by one, e.g. from 3 to 4. Without login
     * info nothing is sent and pageNo keeps its value.
     */
    private void loadData(boolean reflesh) {
        LoginInfo loginInfo = AppUtils.getLoginInfo(activity);
        if (loginInfo != null) {
            MaiQuanPage.Builder pageReq = MaiQuanPage.newBuilder();
            if (reflesh) {
                pageNo = 1;
            } else {
                pageNo++;
            }
            pageReq.setPageNo(pageNo);
            // The page size must match the 10 in handleAsycData, where a shorter page is taken to
            // mean the last one.
            pageReq.setPageSize(10);
            // The logged-in vendor id and pin go with the request, and pageNo is passed both
            // inside the page message and as its own argument.
            AuthorityManager.getInstance().requestMaiQuanContents(1, "maiquan", loginInfo.getVenderId(), loginInfo.getPin(), "android", pageReq.build(),pageNo);
        }
    }


    /**
     * Returns true for every reply of request type 100001, whatever its outcome; any other reply,
     * or null params, goes to the base class. An outer code of 1001 with a MaiQuanContentResp
     * whose own code is 1 takes the success path; other codes show the server message or a generic
     * load error.
     */
    @Override
    public boolean handleAsycData(Map<String, Object> params) {
        if (params != null) {
            NetResponse response = (NetResponse) params.get(NetConstants.RESPONSE_KEY);
            if (response.request.getType() == 100001) {
                // Stopped before any branch, so the spinner ends for success and failure alike.
                refreshLayout.setRefreshing(false);
                if (response.code == 1001) {
                    // A 1001 reply whose data is null or of another type only stops the spinner;
                    // the list and pageNo stay as they are.
                    if (response.data != null) {
                        if (response.data instanceof MaiQuanContentResp) {
                            MaiQuanContentResp contentResp = (MaiQuanContentResp) response.data;
                            int code = contentResp.getCode();
                            if (code == 1) {
                                LogUtils.d("-wb-", "success!!!!!");
                                // This local list shadows the field; this.contents is the list
                                // shown on screen.
                                List<MaiQuanContent> contents = contentResp.getContentsList();
                                if (contents != null) {
                                    // An empty page leaves the current rows in place, since the
                                    // clear sits inside this non-empty check.
                                    if (!contents.isEmpty()) {
                                        // Page 1 goes through appendContents, which drops items
                                        // already present; later pages are added without that
                                        // check.
                                        if (pageNo == 1) {
                                            this.contents.clear();
                                            appendContents(contents);
                                            adapter.setNewData(this.contents);
                                            // setNewData skips the list it already holds (a
                                            // refresh), so the rows are redrawn here.
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            this.contents.addAll(contents);
                                            adapter.notifyDataSetChanged();
                                        }
                                    }

                                    // A page shorter than 10 ends paging. If nothing is shown at
                                    // all, the empty view appears; otherwise the load-more module
                                    // is told no more pages follow. If the last page holds exactly
                                    // 10 items, the next request returns fewer (e.g. 0) and paging
                                    // ends then.
                                    if (contents.size() < 10) {
                                        if(this.contents.isEmpty()){
                                            adapter.setEmptyView(AppUtils.createEmptyView(getActivity(),(ViewGroup) recyclerView.getParent(),""));
                                        }else{
                                            adapter.getLoadMoreModule().loadMoreEnd(true);
                                        }
                                    } else {
                                        adapter.getLoadMoreModule().loadMoreComplete();
                                    }
                                }
                            } else {
                                // The server answered, but its code was not 1.
                                LogUtils.d("-wb-", "error : " + code);
                                String msg = response.msg;
                                if (!StringUtils2.isEmpty(msg)) {
                                    ToastUtils.showToast(activity, msg);
                                } else {
                                    ToastUtils.showToast(activity, getString(R.string.load_error));
                                }

                                // contents is the field again here, since the local list only
                                // exists in the success branch. With no rows, the empty view shows
                                // and pageNo returns to 1. On a later page with rows, pageNo steps
                                // back, e.g. from 4 to 3, and the footer shows a failure; a retry
                                // then goes through onLoadMore and requests page 4 again. A failed
                                // refresh with rows already shown changes nothing.
                                if (contents.isEmpty()) {
                                    pageNo = 1;
                                    adapter.setEmptyView(AppUtils.createEmptyView(getActivity(),(ViewGroup) recyclerView.getParent(),""));
                                } else if (pageNo > 1) {
                                    pageNo--;
                                    adapter.getLoadMoreModule().loadMoreFail();
                                }

                            }
                        }

                    }
                } else {
                    // Reply code other than 1001; the message rule is the same as above. On page
                    // 1, an empty list gets the empty view and a non-empty one is handed to the
                    // adapter again. On later pages, pageNo steps back as in the branch above.
                    String msg = response.msg;
                    if (!StringUtils2.isEmpty(msg)) {
                        ToastUtils.showToast(activity, msg);
                    } else {
                        ToastUtils.showToast(activity, getString(R.string.load_error));
                    }
                    if (pageNo == 1) {
                        if (contents.isEmpty()) {
                            adapter.setEmptyView(AppUtils.createEmptyView(getActivity(),(ViewGroup) recyclerView.getParent(),""));
                        } else {
                            adapter.setNewData(this.contents);
                        }
                    } else {
                        pageNo--;
                        adapter.getLoadMoreModule().loadMoreFail();
                    }
                }
                // Returns here without calling the base class for this request type.
                return true;
            }
        }


        return super.handleAsycData(params);
    }

    /**
     * Adds each incoming item not already in contents, in incoming order, comparing with
     * MaiQuanContent.equals; e.g. [A, B, A] adds A and B once each.
     */
    private void appendContents(List<MaiQuanContent> list) {
        for (MaiQuanContent content : list) {
            if (!this.contents.contains(content)) {
                this.contents.add(content);
            }
        }
    }

    /**
     * Called by the load-more module set up in setupView; loadData(false) moves pageNo on by one.
     */
    @Override
    public void onLoadMore() {
        loadData(false);
    }

    /**
     * Implementing LoadMoreModule is what gives this adapter a module through getLoadMoreModule().
     */
    private class HotAdapter extends BaseQuickAdapter<MaiQuanContent, BaseViewHolder> implements LoadMoreModule {

        public HotAdapter(@Nullable List<MaiQuanContent> data) {
            super(R.layout.jm_hotfragment_item, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MaiQuanContent maiQuanContent) {
            bindContent(baseViewHolder, maiQuanContent);
        }

        /**
         * A null item returns early and leaves the row's views as they were last bound.
         */
        protected void bindContent(BaseViewHolder baseViewHolder, MaiQuanContent maiQuanContent) {
            if (maiQuanContent == null) {
                return;
            }
            TextView titleTv = ((TextView) baseViewHolder.getView(R.id.tv_hot_title));
            titleTv.setText(maiQuanContent.getTitle());

            ((TextView) baseViewHolder.getView(R.id.tv_hot_author)).setText(maiQuanContent.getAuthor());
            ((TextView) baseViewHolder.getView(R.id.tv_hot_publishTime)).setText(maiQuanContent.getPublishTime());
            TextView viewCountTv = ((TextView) baseViewHolder.getView(R.id.tv_hot_view));

            long viewCount = maiQuanContent.getViewCount();
            // Counts above 10000 are shown in units of 万 with one decimal, cut rather than
            // rounded: 123456 gives 12.3万 and 10050 gives 1.0万, while 10000 itself is shown as
            // 10000.
            if (viewCount > 10000) {
                viewCountTv.setText(BigDecimal.valueOf(viewCount / 10000d).setScale(1, BigDecimal.ROUND_DOWN) + "万");
            } else {
                viewCountTv.setText(String.valueOf(maiQuanContent.getViewCount()));
            }

            ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_hot);
            // Only the first picture is shown; the scheme is prefixed here, https when the stored
            // key_is_client_https value is 1 and http for any other value.
            String picUrl = maiQuanContent.getPictures(0);
            int clienthttps = DbCache.getInt("key_is_client_https");
            String url = clienthttps == 1 ? "https:" + picUrl : "http:" + picUrl;
            // The same default drawable is used as the placeholder while loading and as the error
            // image.
            Glide.with(getContext()).load(url).placeholder(R.drawable.ic_default_hot).error(R.drawable.ic_default_hot).centerCrop().into(imageView);

        }
    }

    @Override
    public void onClick(View v) {

    }
}
