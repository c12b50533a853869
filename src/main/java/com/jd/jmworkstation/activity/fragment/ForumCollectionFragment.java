/*
 * Shows the signed-in forum user's collected threads in a swipe-to-refresh list that loads more
 * pages as it scrolls, and lets a long press remove a collection after confirming. loadData and
 * onRefresh ask for the first page with thread id and time 0. onLoadMore asks for the next 10,
 * keyed on the last row. Replies come back through handleAsycData: type 8011 fills or replaces the
 * shared threads list, and type 8005 removes the row that was uncollected. isRefreshing tells an
 * 8011 reply whether to replace the rows or append to them, and userId stays -1 until loadData
 * finds a forum user.
 */
package com.jd.jmworkstation.activity.fragment;

import android.content.Context;
import android.content.Intent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.JMBaseActivity;
import com.jd.jmworkstation.activity.fragment.basic.MaiquanBaseFragment;
import com.jd.jmworkstation.data.protocolbuf.JMForumBuf;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.jmworkstation.utils.StringUtils2;
import com.jm.performance.analytics.JdmaTracker;
import com.meltatix.utils.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ForumCollectionFragment extends MaiquanBaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    private RecyclerView recyclerView;
    /**
     * The same list instance is handed to the adapter, so adding to or clearing it changes the
     * adapter's data directly.
     */
    private List<JMForumBuf.Thread> threads;
    private CollectionAdapter adapter;
    /**
     * Set when a first-page request goes out and cleared when any 8011 reply with a body arrives,
     * so an append never wipes the list.
     */
    private boolean isRefreshing;
    /**
     * Thread whose uncollect request is awaiting its 8005 reply; null when none is pending.
     */
    private JMForumBuf.Thread pendingUncollect;
    /**
     * -1 means no forum user was found; pull-to-refresh then only stops the spinner.
     */
    private long userId = -1;


    @Override
    public int getLayoutID() {
        return R.layout.common_recyclerview_fragment;
    }

    @Override
    protected void setupView(View content) {
        super.setupView(content);
        // refreshLayout and the handler used in onRefresh are not declared here, so they come from
        // the base fragment.
        refreshLayout = (SwipeRefreshLayout) content.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) content.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        threads = new ArrayList<>();
        // The adapter shows the threads list itself rather than a copy of it.
        adapter = new CollectionAdapter(threads, getActivity());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.setOnItemClickListener((BaseQuickAdapter<?, ?> a, View view, int position) -> {
                // The position is checked against the list size because the list can shrink after
                // a refresh or a removal.
                if (threads != null && threads.size() > position) {
                    JMForumBuf.Thread thread = threads.get(position);
                    // The post's screen (ForumPostDetailActivity, "thread" extra) is nowhere in the
                    // tree: the tap opens nothing.
                }
        });
        // Returning true consumes the long press, so the item click listener does not also fire.
        adapter.setOnItemLongClickListener((BaseQuickAdapter<?, ?> a, View view, final int position) -> {
                DialogHelper.showConfirmDialog(getActivity(), true, getString(R.string.dialog_title01), "确定删除此收藏？",
                        getString(R.string.confirm), getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is checked again on confirm because the list may
                                // have changed while the dialog was open.
                                if (threads != null && threads.size() > position) {
                                    JMForumBuf.Thread thread = threads.get(position);
                                    if (thread != null) {
                                        // The position travels with the request and comes back in
                                        // the 8005 response tag. The thread itself is kept so the
                                        // row can be found again if the list changes before the reply.
                                        pendingUncollect = thread;
                                        // The progress dialog shown next is dismissed in
                                        // handleAsycData when any reply arrives.
                                        AuthorityManager.getInstance().setPostCollected(userId, thread.getPostId(), false, position);
                                        ((JMBaseActivity) getActivity()).showProgressDialog("", true);
                                    }
                                }
                            }
                        }, null);
                return true;
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        JMForumBuf.User user = AuthorityManager.getInstance().getForumUser();
        if (user != null) {
            refreshLayout.setRefreshing(true);
            userId = user.getUserId();
            isRefreshing = true;
            requestCollections(userId, 0, 0);
        } else {
            adapter.setEmptyView(AppUtils.createEmptyView(getActivity(), (ViewGroup) recyclerView.getParent(), getString(R.string.jm_mq_forum_no_collection)));
        }
    }

    @Override
    public void onRefresh() {
        // The request is posted one second later, so the spinner stays visible during the delay.
        // userId is read when the runnable runs, not when it is posted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (userId == -1) {
                    refreshLayout.setRefreshing(false);
                } else {
                    isRefreshing = true;
                    requestCollections(userId, 0, 0);
                }
            }
        }, 1000);
    }

    @Override
    protected void onFragmentResume() {
        // The tracking event is sent on every resume, before the base resume logic.
        JdmaTracker.sendEvent(getActivity(), "MyJM_MyCollection_PostButton");
        super.onFragmentResume();
    }

    @Override
    public void onLoadMore() {
        // Paging is keyed on the last loaded thread. While a refresh is pending, with an empty
        // list, or a null last entry, no request is made and the load-more footer is left as it is.
        if (!isRefreshing && !threads.isEmpty()) {
            JMForumBuf.Thread thread = threads.get(threads.size() - 1);
            if (thread != null) {
                // Keeps isRefreshing false, so the reply is appended to the current rows instead
                // of replacing them.
                isRefreshing = false;
                // The cursor is the last row's thread id and its post time parsed to milliseconds;
                // requestCollections always asks for 10 rows.
                requestCollections(userId, thread.getThreadId(), CommonUtils.parseTimeToMillis(thread.getPostTime()));
            }
        }
    }

    @Override
    public boolean handleAsycData(Map<String, Object> asycData) {
        if (asycData != null) {
            NetResponse response = (NetResponse) asycData.get(NetConstants.RESPONSE_KEY);
            // Type 8011 replies carry a UserCollectionResp for the list; 8005 replies carry a
            // PostCollectionResp for an uncollect.
            if (response.request.getType() == 8011) {
                if (response.code == NetResponse.CODE_OK) {
                    JMForumBuf.UserCollectionResp resp = (JMForumBuf.UserCollectionResp) response.data;
                    // Returning early here skips the progress-dialog dismissal and the base
                    // handling at the end.
                    if (resp == null) {
                        isRefreshing = false;
                        refreshLayout.setRefreshing(false);
                        return true;
                    }
                    switch (resp.getCode()) {
                        case 1:
                            long totalNum = resp.getTotalNum();
                            List<JMForumBuf.Thread> threadList = resp.getThreadListList();
                            // On a refresh reply the old rows are dropped, so page one replaces
                            // them; a page reply keeps them.
                            if (isRefreshing && threads.size() > 0) {
                                threads.clear();
                            }
                            if (threadList != null && !threadList.isEmpty()) {
                                threads.addAll(threadList);
                                adapter.setList(threads);
                            } else if (threads.isEmpty()) {
                                // An empty page with no rows left clears the adapter data and
                                // shows the empty view.
                                adapter.setList(null);
                                adapter.setEmptyView(AppUtils.createEmptyView(getActivity(), (ViewGroup) recyclerView.getParent(), getString(R.string.jm_mq_forum_no_collection)));
                            }
                            // Loaded rows are compared with the server total. Example: totalNum 25
                            // with pages of 10, 10 and 5 gives 10 and 20 (complete, more can
                            // load), then 25 (end). An empty result with totalNum 0 ends at once.
                            if (threads.size() >= totalNum) {
                                adapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                adapter.getLoadMoreModule().loadMoreComplete();
                            }
                            break;
                        case 2:
                        case 3:
                            // Codes 2 and 3 stop paging with the end footer hidden and show the
                            // server's description. Other codes change nothing in the list.
                            adapter.getLoadMoreModule().loadMoreEnd(true);
                            ToastUtil.show(getActivity(), resp.getDesc());
                            break;
                    }
                } else {
                    // With no rows the empty view is shown; with rows only the load-more footer is
                    // marked failed, so the loaded rows stay.
                    if (threads.isEmpty()) {
                        adapter.setEmptyView(AppUtils.createEmptyView(getActivity(), (ViewGroup) recyclerView.getParent(), getString(R.string.jm_mq_forum_no_collection)));
                    } else {
                        adapter.getLoadMoreModule().loadMoreFail();
                    }
                    String msg = response.msg;
                    // With no server message, an error view replaces the empty view set above and
                    // the generic load error text is toasted.
                    if (TextUtils.isEmpty(msg)) {
                        msg = getString(R.string.load_error);
                        adapter.setEmptyView(AppUtils.createErrorView(getActivity(), (ViewGroup) recyclerView.getParent(), msg));
                    }
                    ToastUtil.show(activity, msg);
                }
                isRefreshing = false;
            } else if (response.request.getType() == 8005) {
                if (response.code == NetResponse.CODE_OK) {
                    JMForumBuf.PostCollectionResp resp = (JMForumBuf.PostCollectionResp) response.data;
                    // A reply without a body dismisses the dialog and returns without stopping the
                    // spinner or calling the base handler.
                    if (resp == null) {
                        ((JMBaseActivity) getActivity()).dismissProgressDialog();
                        return true;
                    }
                    switch (resp.getCode()) {
                        case 1:
                            // The extra is the map built for the request, holding the row position
                            // under "position"; -1 means no row is removed.
                            Map<String, Integer> tag = (Map<String, Integer>) response.request.getExtra();
                            int position = tag.get("position");
                            if (position != -1) {
                                // The saved thread's current index is preferred over the sent
                                // position. Example: uncollect row 3, then a refresh drops row 1
                                // before the reply arrives; the thread is now at index 2, so index
                                // 2 is removed. If the thread is no longer listed, nothing is
                                // removed.
                                int index = pendingUncollect != null ? adapter.getData().indexOf(pendingUncollect) : position;
                                if (index != -1) {
                                    adapter.removeAt(index);
                                }
                            }
                            pendingUncollect = null;
                            break;
                        case 2:
                        case 3:
                            // Codes 2 and 3 leave the row in place and toast the response message,
                            // or the generic load error if that message is empty.
                            String msg = response.msg;
                            if (!StringUtils2.isEmpty(msg)) {
                                ToastUtil.show(getActivity(), msg);
                            } else {
                                ToastUtil.show(getActivity(), getString(R.string.load_error));
                            }
                            break;
                    }
                }
            }
        }
        ((JMBaseActivity) getActivity()).dismissProgressDialog();
        // Every reply that reaches this point stops the refresh spinner, whatever its type or
        // outcome.
        refreshLayout.setRefreshing(false);
        return super.handleAsycData(asycData);
    }

    private void requestCollections(long userId, long threadId, long postTime) {
        // Page size is fixed at 10; threadId 0 with postTime 0 asks for the first page.
        AuthorityManager.getInstance().requestUserCollections(userId, threadId, 10, postTime);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Implementing LoadMoreModule makes the quick adapter create the load-more module that
     * setupView and handleAsycData use.
     */
    class CollectionAdapter extends BaseQuickAdapter<JMForumBuf.Thread, BaseViewHolder> implements LoadMoreModule {
        private Context context;

        @Override
        protected void convert(BaseViewHolder helper, JMForumBuf.Thread item) {
            fillItem(helper, item);
        }

        public CollectionAdapter(List<JMForumBuf.Thread> data, Context context) {
            super(R.layout.item_collection_layout, data);
            this.context = context;
        }

        protected void fillItem(BaseViewHolder helper, JMForumBuf.Thread item) {
            if (helper != null && item != null) {
                // Only the row at layout position 0 shows margin_view; every other row hides it.
                if (helper.getLayoutPosition() == 0) {
                    helper.setVisible(R.id.margin_view, true);
                } else {
                    helper.setVisible(R.id.margin_view, false);
                }
                helper.setText(R.id.tv_postMan, item.getPostMan());
                helper.setText(R.id.tv_postTitle, item.getPostSubject());
                helper.setText(R.id.tv_postTime, item.getPostTime());
                long browseNum = item.getBrowseVolume();
                // Counts above 10000 show the max_number_text string instead. Example: 10001 shows
                // that text, while 10000 still shows "10000". Reply counts below follow the same
                // rule.
                helper.setText(R.id.tv_look, browseNum > 10000 ? context.getString(R.string.max_number_text) : String.valueOf(browseNum));
                long replyNum = item.getReplyNumber();
                helper.setText(R.id.tv_reply, replyNum > 10000 ? context.getString(R.string.max_number_text) : String.valueOf(replyNum));
                ImageView imageView = (ImageView) helper.getView(R.id.iv_postMan);
                // The avatar URL is loaded into a circular bitmap; new display options are built
                // on each bind.
                ImageLoader.getInstance().displayImage(item.getHeadPortrait(), imageView, new DisplayImageOptions.Builder().displayer(new CircleBitmapDisplayer()).build(), null);
            }
        }
    }
}
