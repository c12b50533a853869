/*
 * Lists one author's forum threads with pull-to-refresh and paging. onRefresh and onLoadMore send
 * requests through AuthorityManager, and the replies arrive in handleAsycData. For request type
 * 8009 that method fills the shared threads list, hands it to ThreadAdapter and sets the load-more
 * state. The refreshing flag links these steps: onLoadMore does nothing while it is set, and a
 * reply that comes in while it is set replaces the list instead of adding to it.
 */
package com.jd.jmworkstation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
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
import com.jd.jmworkstation.activity.basic.JMTopbarBaseActivity;
import com.jd.jmworkstation.data.protocolbuf.JMForumBuf;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.utils.ToastUtil;
import com.meltatix.utils.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 帖子列表
 */

public class ForumListActivity extends JMTopbarBaseActivity
    implements SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener {

  private RecyclerView recyclerView;
  private ThreadAdapter adapter;
  /**
   * Backing list for the adapter; onLoadMore reads its last element to build the paging request.
   */
  private List<JMForumBuf.Thread>  threads;

  @Override
  public int getLayoutID() {
    return R.layout.common_top_swiperefresh_recyclerview_layout;
  }

  @Override
  protected boolean needBackView() {
    return true;
  }

  /**
   * Comes from the "authorId" extra, or 0 when the extra is absent.
   */
  private long authorId;
  private String postMan;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    authorId = intent.getLongExtra("authorId", 0);
    postMan = intent.getStringExtra("postMan");

    StringBuilder title = new StringBuilder();
    // With postMan "X" the title reads "X的帖子"; a missing or empty name gives just "帖子".
    if(!TextUtils.isEmpty(postMan)){title.append(postMan).append("的");}
    title.append("帖子");
    mNavigationBarDelegate.setTitle(title.toString());

    mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
    mSwipeRefreshLayout.setOnRefreshListener(this);
    recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);

    LinearLayoutManager manager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(manager);
    threads = new ArrayList<>();
    adapter = new ThreadAdapter(threads, this);
    adapter.setOnItemClickListener((BaseQuickAdapter<?, ?> a, View view, int position) -> {
        JMForumBuf.Thread thread = ForumListActivity.this.adapter.getItem(position);
        // The post's screen (ForumPostDetailActivity, "thread" extra) is nowhere in the tree:
        // the tap opens nothing.
    });
    recyclerView.setAdapter(adapter);
    // The load-more listener is registered before onRefresh fires the first request, so paging
    // works as soon as the first page arrives.
    adapter.getLoadMoreModule().setOnLoadMoreListener(this);
    onRefresh();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if(!TextUtils.isEmpty(postMan)){
      // page_param is inherited; here it is replaced by the author name whenever one was passed
      // in.
      page_param = postMan;
    }
  }

  @Override
  public void onRefresh() {
    // Set before the request so that the reply handler clears the old rows before adding the new
    // page.
    refreshing = true;
    // A refresh always passes zero for both the thread id and the time.
    AuthorityManager.getInstance().requestUserThreads(authorId, 0, 10, 0);
  }

  private boolean refreshing = false;

  @Override
  public void onLoadMore() {
    // Skipped while a refresh is pending or before anything has loaded, because the request values
    // come from the last loaded thread.
    if (!refreshing && threads != null && threads.size() > 0) {
      JMForumBuf.Thread thread = threads.get(threads.size() - 1);
      refreshing = false;
      // Passes the last thread's id and its post time, parsed to milliseconds by CommonUtils.
      AuthorityManager.getInstance().requestUserThreads(authorId, thread.getThreadId(), 10, CommonUtils.parseTimeToMillis(thread.getPostTime()));
    }
  }

  @Override
  public boolean handleAsycData(Map<String, Object> data) {
    if (data != null) {
      NetResponse response = (NetResponse) data.get(NetConstants.RESPONSE_KEY);
      // Only type 8009 replies are handled here; all other data goes straight to super.
      if (response.request.getType() == 8009) {
        if (response.code == NetResponse.CODE_OK) {
          JMForumBuf.UserThreadResp thread_resp = (JMForumBuf.UserThreadResp) response.data;
          // An empty body stops the spinner and returns false without calling super.
          if (thread_resp == null) {
            refreshing = false;
            mSwipeRefreshLayout.setRefreshing(false);
            return false;
          }
          switch (thread_resp.getCode()) {
            case 1:
              List<JMForumBuf.Thread> threadListList = thread_resp.getThreadListList();
              long totalNum = thread_resp.getTotalNum();
              if (threadListList != null) {
                // The list is cleared only for a refresh reply, so load-more pages are added after
                // the existing rows.
                if (refreshing && this.threads.size() > 0) {
                  this.threads.clear();
                }
                this.threads.addAll(threadListList);
                adapter.setList(this.threads);
              }
              // For example, with totalNum 25, pages of 10 and 20 rows call loadMoreComplete, and
              // a last page of 5 brings the size to 25, which calls loadMoreEnd.
              if (this.threads.size() >= totalNum) {
                adapter.getLoadMoreModule().loadMoreEnd();
              } else {
                adapter.getLoadMoreModule().loadMoreComplete();
              }
              break;
            default:
              break;
          }
        } else {
          // Before anything has loaded, a failure shows an empty view; once rows exist, it marks
          // load-more as failed so the rows stay visible.
          if (threads.isEmpty()) {
            adapter.setEmptyView(AppUtils.createEmptyView(this, (ViewGroup) recyclerView.getParent(), ""));
          }else{
            adapter.getLoadMoreModule().loadMoreFail();
          }
          String errorMessage = response.msg;
          // A blank server message falls back to the load_error string.
          if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = this.getString(R.string.load_error);
          }
          if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtil.show(this, errorMessage);
          } else {
            ToastUtil.show(this, this.getString(R.string.no_net));
          }
        }
        // Reset after both success and failure so that the next refresh or load-more can run.
        refreshing = false;
        mSwipeRefreshLayout.setRefreshing(false);
      }
    }
    return super.handleAsycData(data);
  }

  /**
   * Implementing LoadMoreModule is what makes getLoadMoreModule available on this
   * BaseQuickAdapter.
   */
  class ThreadAdapter extends BaseQuickAdapter<JMForumBuf.Thread, BaseViewHolder> implements LoadMoreModule {

    public ThreadAdapter(List<JMForumBuf.Thread> list, Context mContext) {
      super(R.layout.common_item_forum_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, JMForumBuf.Thread thread) {
      renderThread(holder, thread);
    }

    protected void renderThread(BaseViewHolder holder, JMForumBuf.Thread thread) {
      holder.setText(R.id.tv_postMan, thread.getPostMan());
      holder.setText(R.id.tv_postTitle, thread.getPostSubject());
      holder.setText(R.id.tv_postTime, thread.getPostTime());
      holder.setText(R.id.tv_look, String.valueOf(thread.getBrowseVolume()));
      holder.setText(R.id.tv_reply, String.valueOf(thread.getReplyNumber()));
      ImageView imageView = (ImageView) holder.getView(R.id.iv_postMan);
      // Builds new circle-crop options on every bind, so each avatar is drawn round.
      ImageLoader.getInstance().displayImage(thread.getHeadPortrait(), imageView, new DisplayImageOptions.Builder().displayer(new CircleBitmapDisplayer()).build());
    }
  }
}
