/*
 * Shows one forum's threads in a paged list, with an optional ad header. A load or pull-to-refresh
 * asks for the first 10 threads and, when the forum has a category, for its ads. The two answers
 * arrive separately and in either order, through the two handleAsycData overloads. The flags
 * postCategoryReady and threadsLoaded let whichever answer lands second choose the footer.
 * Scrolling to the end asks for the 10 threads after the last one held, and isRefresh decides
 * whether a thread answer replaces threadList or extends it.
 */
package com.jd.jmworkstation.activity.fragment;

import android.content.Intent;
import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.MaiQuanActivity;
import com.jd.jmworkstation.activity.fragment.basic.MaiquanBaseFragment;
import com.jd.jmworkstation.logic.task.request.ForumRequest;
import com.jd.jmworkstation.core.api.LogisticsManager;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.entity.AdPicInfo;
import com.jd.jmworkstation.data.entity.PostForum;
import com.jd.jmworkstation.data.protocolbuf.JMForumBuf;
import com.jd.jmworkstation.utils.Analytics;
import com.jm.ui.util.DensityUtils;
import com.meltatix.utils.CommonUtils;
import com.jd.jmworkstation.utils.StringUtils2;
import com.jd.jmworkstation.view.MySwipeRefreshLayout;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.DragRecyclerAdapter2;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.DragViewHolder;
import com.jd.jmworkstation.adapter.ForumAdapter;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.net.event.NetEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ForumFragment extends MaiquanBaseFragment {
    private ForumAdapter adapter;
    /**
     * True only when postForum exists and names a non-blank category; otherwise no category
     * request is ever sent and postCategoryReady stays false.
     */
    private boolean hasCategory;
    // 分类广告请求已返回
    private boolean postCategoryReady;
    // 帖子列表请求已返回
    private boolean threadsLoaded;
    /**
     * Raw list of JMForumBuf.Thread in display order; it is cleared first on a refresh, handed
     * whole to the adapter after each thread answer, and its last element is the cursor for
     * load-more.
     */
    private List threadList = new ArrayList();

    @Override
    public int getLayoutID() {
        return R.layout.fragment_forum;
    }

    @Override
    protected void setupView(View view) {
        page_id = "Forum_" + forumId;
        if (postForum != null && !StringUtils2.isBlank(postForum.getPostForumCategory())) {
            hasCategory = true;
        }

        refreshLayout = (MySwipeRefreshLayout) view.findViewById(R.id.Sf_forum);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same sequence as loadData: isRefresh makes the coming thread answer clear
                // threadList instead of appending, and each flag is reset just before its own
                // request so the footer waits for fresh answers.
                isRefresh = true;
                if (hasCategory) {
                    postCategoryReady = false;
                    LogisticsManager.getInstance().requestForumCategory(postForum.getPostForumCategory(), postForum);
                }
                threadsLoaded = false;
                // First page: cursor thread id 0, 10 threads, time 0.
                AuthorityManager.getInstance().requestForumPosts(forumId, 0, 10, 0);
            }
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_forum);
        adapter = new ForumAdapter(recyclerView, activity, null, forumId);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Bottom gap of 1, converted by DensityUtils.toPixels, under every row but the last.
        recyclerView.addItemDecoration(new ItemSpacingDecoration(1));
        recyclerView.setAdapter(adapter);
        adapter.showLoading();

        adapter.setOnItemClickListener(new DragRecyclerAdapter2.OnItemClickListener2() {
            @Override
            public void onItemClick(DragViewHolder dragViewHolder, int position, Object item) {
                if (item instanceof JMForumBuf.Thread) {
                    // The post's screen (ForumPostDetailActivity, "thread" extra) is nowhere in the
                    // tree: the tap opens nothing.
                    Analytics.logEvent(page_id, "500007");
                }
            }
        });

        adapter.setOnLoadMoreListener(new DragRecyclerAdapter2.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Runs only outside a refresh and with at least two items held; with 10 threads it
                // pages from index 9.
                if (!isRefresh && !threadList.isEmpty() && threadList.size() > 1) {
                    Object object = threadList.get(threadList.size() - 1);
                    if (object instanceof JMForumBuf.Thread) {
                        JMForumBuf.Thread forumThread = (JMForumBuf.Thread) object;
                        isRefresh = false;
                        postCategoryReady = false;
                        // Next 10 after the last thread held, passing its id and its post time
                        // turned into milliseconds; isRefresh stays false, so the answer is
                        // appended.
                        AuthorityManager.getInstance().requestForumPosts(forumId, forumThread.getThreadId(), 10, CommonUtils.parseTimeToMillis(forumThread.getPostTime()));
                    }
                }
            }
        });
    }

    @Override
    public String getPageID() {
        return page_id;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void loadData() {
        super.loadData();
        isRefresh = true;
        if (hasCategory) {
            postCategoryReady = false;
            LogisticsManager.getInstance().requestForumCategory(postForum.getPostForumCategory(), postForum);
        }
        threadsLoaded = false;
        AuthorityManager.getInstance().requestForumPosts(forumId, 0, 10, 0);
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // The guard covers a call before setupView has built the adapter.
        if (adapter != null) {
            adapter.setPageState(0);
        }
    }

    @Override
    protected void onFragmentPause() {
        if (adapter != null) {
            adapter.setPageState(1);
        }
        super.onFragmentPause();
    }

    @Override
    public boolean handleAsycData(Map<String, Object> objectMap) {
        // Only maps whose RESPONSE_KEY holds a NetResponse are read; everything else goes straight
        // to the superclass.
        if (objectMap != null && objectMap.get(NetConstants.RESPONSE_KEY) instanceof NetResponse) {
            NetResponse response = (NetResponse) objectMap.get(NetConstants.RESPONSE_KEY);
            // A ToPostResp with code 1 whose request extra, a Long, equals this forum id turns the
            // spinner on and, after AuthorityManager's refresh delay, reloads the first page and
            // the category ads.
            if (response.request.getType() == 8008) {
                if (response.data != null && response.data instanceof JMForumBuf.ToPostResp) {
                    boolean success = ((JMForumBuf.ToPostResp) response.data).getCode() == 1;
                    if (success && ((Long) response.request.getExtra()).longValue() == forumId) {
                        refreshLayout.setRefreshing(true);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isRefresh = true;
                                if (hasCategory) {
                                    LogisticsManager.getInstance().requestForumCategory(postForum.getPostForumCategory(), postForum);
                                }
                                AuthorityManager.getInstance().requestForumPosts(forumId, 0, 10, 0);
                            }
                        }, AuthorityManager.getInstance().getRefreshDelay());
                    }
                }
            } else if (response.request.getType() == 8001) {
                // Answers for any other forum return false at once, without reaching the
                // superclass.
                long forumId = (Long) response.request.getExtra();
                if (forumId != ForumFragment.this.forumId) {
                    return false;
                }
                refreshLayout.setRefreshing(false);
                // Only code 1001 has a GetPostForForumResp to read; any other code toasts
                // response.msg and takes the same empty-or-failed choice as an error code.
                if (response.code == 1001) {
                    JMForumBuf.GetPostForForumResp onlineForum = (JMForumBuf.GetPostForForumResp) response.data;
                    if (onlineForum != null) {
                        threadsLoaded = true;
                        switch (onlineForum.getCode()) {
                            case 1:
                                List<JMForumBuf.Thread> threads = onlineForum.getThreadListList();
                                if (threads != null) {
                                    long totalNum = onlineForum.getTotalNum();

                                    if (isRefresh) {
                                        threadList.clear();
                                    }
                                    threadList.addAll(threads);
                                    adapter.setThreads(threadList);

                                    // With no rows: a header gives showNoMore; no header gives
                                    // showEmpty once the category answer is in, and showNoMore
                                    // while it is pending, which handleAsycData(NetEvent) may
                                    // later switch to empty. With rows, totalNum minus this page's
                                    // size decides: 25 with 10 threads leaves 15, so showLoadMore;
                                    // 8 with 8 leaves 0, so showNoMore.
                                    if (postCategoryReady) {
                                        if (adapter.hasHeader()) {
                                            if (adapter.getDataCount() == 0) {
                                                adapter.showNoMore();
                                            } else if (totalNum - threads.size() <= 0) {
                                                adapter.showNoMore();
                                            } else {
                                                adapter.showLoadMore();
                                            }
                                        } else {
                                            if (adapter.getDataCount() == 0) {
                                                adapter.showEmpty("");
                                            } else if (totalNum - threads.size() <= 0) {
                                                adapter.showNoMore();
                                            } else {
                                                adapter.showLoadMore();
                                            }
                                        }
                                    } else {
                                        if (adapter.hasHeader()) {
                                            if (adapter.getDataCount() == 0) {
                                                adapter.showNoMore();
                                            } else if (totalNum - threads.size() <= 0) {
                                                adapter.showNoMore();
                                            } else {
                                                adapter.showLoadMore();
                                            }
                                        } else {
                                            if (adapter.getDataCount() == 0) {
                                                adapter.showNoMore();
                                            } else if (totalNum - threads.size() <= 0) {
                                                adapter.showNoMore();
                                            } else {
                                                adapter.showLoadMore();
                                            }
                                        }
                                    }
                                }
                                break;
                            default:
                                //错误
                                ((MaiQuanActivity) activity).showToast(onlineForum.getDesc());
                                // Fewer than two adapter items gives the empty state; otherwise
                                // the rows stay and the footer shows a load failure.
                                if (adapter.getItemCount() < 2) {
                                    adapter.showEmpty("");
                                } else {
                                    adapter.showLoadFailed();
                                }
                                break;
                        }
                    }
                } else {
                    ((MaiQuanActivity) activity).showToast(response.msg);
                    if (adapter.getItemCount() < 2) {
                        adapter.showEmpty("");
                    } else {
                        adapter.showLoadFailed();
                    }
                }
                // Cleared after every answer for this forum, success or not, which lets load-more
                // send requests again.
                isRefresh = false;
            }
        }
        return super.handleAsycData(objectMap);
    }

    @Override
    public boolean handleAsycData(NetEvent event) {
        // Type 206 with a ForumRequest carrying a PostForum is the category answer; any other
        // event returns false.
        if (event.type == 206) {
            if (event.data instanceof ForumRequest && ((ForumRequest) event.data).data != null) {
                PostForum data = ((ForumRequest) event.data).data;
                if (data.getPostForumId() != forumId) {
                    return false;
                }
                // Set even when the request failed, so a later thread answer with no rows and no
                // header may show the empty state.
                postCategoryReady = true;
                if (event.data.success) {
                    List<AdPicInfo> adPicInfos = ((ForumRequest) event.data).getAdPics();
                    if (adPicInfos != null && !adPicInfos.isEmpty()) {
                        //广告控件
                        adapter.setAdPics(adPicInfos);
                        // If threads already came back with no rows, the new ad header moves the
                        // footer to no-more, and with no ads the empty state is shown instead; if
                        // threads are still pending, their answer sets the footer.
                        if (threadsLoaded && adapter.getDataCount() == 0) {
                            adapter.showNoMore();
                        }
                    } else if (threadsLoaded && adapter.getDataCount() == 0) {
                        adapter.showEmpty("");
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean handleNotice(Map<String, Object> objectMap) {
        return false;
    }

    LinearLayoutManager layoutManager;

    /**
     * With 5 items, positions 0 to 3 get the bottom gap and position 4 gets 0.
     */
    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        int spacing;

        public ItemSpacingDecoration(int space) {
            this.spacing = DensityUtils.toPixels(App.getContext(), space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int objectCount = adapter.getItemCount();
            int position = parent.getChildAdapterPosition(view);

            outRect.left = 0;
            outRect.top = 0;
            outRect.right = 0;

            if (position != objectCount - 1) {
                outRect.bottom = spacing;
            } else {
                outRect.bottom = 0;
            }
        }
    }
}
