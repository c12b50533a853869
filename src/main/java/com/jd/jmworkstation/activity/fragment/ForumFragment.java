package com.jd.jmworkstation.activity.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.ForumPostDetailActivity;
import com.jd.jmworkstation.activity.MaiQuanActivity;
import com.jd.jmworkstation.activity.fragment.basic.MaiquanBaseFragment;
import com.jd.jmworkstation.logic.task.request.ForumRequest;
import com.jd.jmworkstation.logic.task.LogisticsManager;
import com.jd.jmworkstation.logic.protocol.DataRequestManager;
import com.jd.jmworkstation.data.entity.AdPicInfo;
import com.jd.jmworkstation.data.entity.PostForum;
import com.jd.jmworkstation.data.protocolbuf.JMForumBuf;
import com.jd.jmworkstation.utils.AccountUtils;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.utils.DensityUtils;
import com.jd.jmworkstation.utils.StringUtils2;
import com.jd.jmworkstation.view.MySwipeRefreshLayout;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.DragRecyclerView;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.DragViewHolder;
import com.jd.jmworkstation.adapter.ForumAdapter;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.net.response.NetResponse;
import com.jd.jmworkstation.net.response.ResponseKeys;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ForumFragment extends MaiquanBaseFragment {
    private ForumAdapter adapter;
    private boolean hasCategory;
    // 分类广告请求已返回
    private boolean postCategoryReady;
    // 帖子列表请求已返回
    private boolean threadsLoaded;
    private List threadList = new ArrayList();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum;
    }

    @Override
    protected void initView(View view) {
        pageName = "Forum_" + forumId;
        if (postForum != null && !StringUtils2.isBlank(postForum.getPostForumCategory())) {
            hasCategory = true;
        }

        refreshLayout = (MySwipeRefreshLayout) view.findViewById(R.id.Sf_forum);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloading = true;
                if (hasCategory) {
                    postCategoryReady = false;
                    LogisticsManager.getInstance().requestForumCategory(postForum.getPostForumCategory(), postForum);
                }
                threadsLoaded = false;
                DataRequestManager.getInstance().requestForumPosts(forumId, 0, 10, 0);
            }
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_forum);
        adapter = new ForumAdapter(recyclerView, activity, null, forumId);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.addItemDecoration(new ItemSpacingDecoration(1));
        recyclerView.setAdapter(adapter);
        adapter.showLoading();

        adapter.setOnItemClickListener(new DragRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(DragViewHolder dragViewHolder, int position, Object item) {
                if (item instanceof JMForumBuf.Thread) {
                    JMForumBuf.Thread forumThread = (JMForumBuf.Thread) item;
                    Intent intent = new Intent(activity, ForumPostDetailActivity.class);
                    intent.putExtra("thread", forumThread);
                    activity.startActivity(intent);
                    Analytics.trackPageEvent(analyticsPage, "500007");
                }
            }
        });

        adapter.setOnLoadMoreListener(new DragRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!threadList.isEmpty() && threadList.size() > 1) {
                    Object object = threadList.get(threadList.size() - 1);
                    if (object instanceof JMForumBuf.Thread) {
                        JMForumBuf.Thread forumThread = (JMForumBuf.Thread) object;
                        reloading = false;
                        postCategoryReady = false;
                        DataRequestManager.getInstance().requestForumPosts(forumId, forumThread.getThreadId(), 10, AccountUtils.parseTime(forumThread.getPostTime()));
                    }
                }
            }
        });
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void loadData() {
        super.loadData();
        reloading = true;
        if (hasCategory) {
            postCategoryReady = false;
            LogisticsManager.getInstance().requestForumCategory(postForum.getPostForumCategory(), postForum);
        }
        threadsLoaded = false;
        DataRequestManager.getInstance().requestForumPosts(forumId, 0, 10, 0);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (adapter != null) {
            adapter.setPageState(0);
        }
    }

    @Override
    protected void onInvisible() {
        if (adapter != null) {
            adapter.setPageState(1);
        }
        super.onInvisible();
    }

    @Override
    public boolean onNetEvent(Map<String, Object> objectMap) {
        if (objectMap != null) {
            NetResponse response = (NetResponse) objectMap.get(ResponseKeys.RESPONSE);
            if (response.request.cmd == 8008) {
                if (response.body != null && response.body instanceof JMForumBuf.ToPostResp) {
                    boolean success = ((JMForumBuf.ToPostResp) response.body).getCode() == 1;
                    if (success && ((Long) response.request.param).longValue() == forumId) {
                        refreshLayout.setRefreshing(true);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                reloading = true;
                                if (hasCategory) {
                                    LogisticsManager.getInstance().requestForumCategory(postForum.getPostForumCategory(), postForum);
                                }
                                DataRequestManager.getInstance().requestForumPosts(forumId, 0, 10, 0);
                            }
                        }, DataRequestManager.getInstance().getRefreshDelay());
                    }
                }
            } else if (response.request.cmd == 8001) {
                long forumId = (Long) response.request.param;
                if (forumId != ForumFragment.this.forumId) {
                    return false;
                }
                refreshLayout.setRefreshing(false);
                if (response.resultCode == 1001) {
                    JMForumBuf.GetPostForForumResp onlineForum = (JMForumBuf.GetPostForForumResp) response.body;
                    if (onlineForum != null) {
                        threadsLoaded = true;
                        switch (onlineForum.getCode()) {
                            case 1:
                                List<JMForumBuf.Thread> threads = onlineForum.getThreadListList();
                                if (threads != null) {
                                    long totalNum = onlineForum.getTotalNum();

                                    if (reloading) {
                                        threadList.clear();
                                    }
                                    threadList.addAll(threads);
                                    adapter.setThreads(threadList);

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
                                if (adapter.getItemCount() < 2) {
                                    adapter.showEmpty("");
                                } else {
                                    adapter.showLoadFailed();
                                }
                                break;
                        }
                    }
                } else {
                    ((MaiQuanActivity) activity).showToast(response.message);
                    if (adapter.getItemCount() < 2) {
                        adapter.showEmpty("");
                    } else {
                        adapter.showLoadFailed();
                    }
                }
            }
        }
        return super.onNetEvent(objectMap);
    }

    @Override
    public boolean onTaskResult(NetEvent event) {
        if (event.type == 206) {
            if (event.task != null && event.task.data != null && event.task.data instanceof PostForum) {
                PostForum data = (PostForum) event.task.data;
                if (data.getPostForumId() != forumId) {
                    return false;
                }
                postCategoryReady = true;
                if (event.task.success) {
                    List<AdPicInfo> adPicInfos = ((ForumRequest) event.task).getAdPics();
                    if (adPicInfos != null && !adPicInfos.isEmpty()) {
                        //广告控件
                        adapter.setAdPics(adPicInfos);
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
    public boolean onOtherEvent(Map<String, Object> objectMap) {
        return false;
    }

    LinearLayoutManager layoutManager;

    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        int spacing;

        public ItemSpacingDecoration(int space) {
            this.spacing = DensityUtils.toPixels(space, App.a().getResources().getDisplayMetrics().scaledDensity);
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
