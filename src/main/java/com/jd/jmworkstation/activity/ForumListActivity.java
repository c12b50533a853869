package com.jd.jmworkstation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.JMTopbarBaseActivity;
import com.jd.jmworkstation.data.protocolbuf.JMForumBuf;
import com.jd.jmworkstation.service.manager.AuthorityManager;
import com.jd.jmworkstation.net.protocol.ResponseKeys;
import com.jd.jmworkstation.net.protocol.NetResponse;
import com.jd.jmworkstation.utils.ViewUtils;
import com.jd.jmworkstation.utils.MessageUtils;
import com.jd.jmworkstation.view.AvatarDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 帖子列表
 */

public class ForumListActivity extends JMTopbarBaseActivity
    implements SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {

  private RecyclerView recyclerView;
  private ThreadAdapter adapter;
  private List<JMForumBuf.Thread>  threads;

  @Override
  public int getLayoutID() {
    return R.layout.common_top_swiperefresh_recyclerview_layout;
  }

  @Override
  protected boolean needBackView() {
    return true;
  }

  private long authorId;
  private String postMan;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    authorId = intent.getLongExtra("authorId", 0);
    postMan = intent.getStringExtra("postMan");

    StringBuilder title = new StringBuilder();
    // With a poster name the title reads "<name>的帖子"; without one it is just "帖子".
    if(!TextUtils.isEmpty(postMan)){title.append(postMan).append("的");}
    title.append("帖子");
    mNavigationBarDelegate.setTitle(title.toString());

    mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
    mSwipeRefreshLayout.setOnRefreshListener(this);
    recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);

    LinearLayoutManager manager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(manager);
    recyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(final BaseQuickAdapter adapter, View view, int position) {
        // The adapter field of the enclosing activity is used, not the callback parameter of the
        // same name.
        JMForumBuf.Thread thread = ForumListActivity.this.adapter.getItem(position);
        Intent intent = new Intent(ForumListActivity.this, ForumPostDetailActivity.class);
        intent.putExtra("thread", thread);
        startActivity(intent);
      }
    });
    threads = new ArrayList<>();
    adapter = new ThreadAdapter(threads, this);
    recyclerView.setAdapter(adapter);
    adapter.setOnLoadMoreListener(this);
    onRefresh();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // When a poster name was passed in, it is stored in page_param on every resume.
    if(!TextUtils.isEmpty(postMan)){
      page_param = postMan;
    }
  }

  @Override
  public void onRefresh() {
    // A refresh requests the first page of 10, with the thread id and time cursor both set to 0.
    refreshing = true;
    AuthorityManager.getInstance().requestUserThreads(authorId, 0, 10, 0);
  }

  private boolean refreshing = false;

  @Override
  public void onLoadMoreRequested() {
    // Load-more continues from the last loaded thread, using its id and parsed post time as the
    // cursor. With an empty list no request is sent.
    if (threads != null && threads.size() > 0) {
      JMForumBuf.Thread thread = threads.get(threads.size() - 1);
      // The flag is cleared before the request so the reply appends instead of clearing the list.
      refreshing = false;
      AuthorityManager.getInstance().requestUserThreads(authorId, thread.getThreadId(), 10, ViewUtils.parseTime(thread.getPostTime()));
    }
  }

  @Override
  public boolean handleAsycData(Map<String, Object> data) {
    if (data != null) {
      NetResponse response = (NetResponse) data.get(ResponseKeys.RESPONSE);
      // Only responses with command 8009 are handled here; everything else passes straight to the
      // base handler.
      if (response.packet.cmd == 8009) {
        if (response.resultCode == 1001) {
          JMForumBuf.UserThreadResp thread_resp = (JMForumBuf.UserThreadResp) response.data;
          if (thread_resp == null) {
            mSwipeRefreshLayout.setRefreshing(false);
            return false;
          }
          switch (thread_resp.getCode()) {
            case 1:
              List<JMForumBuf.Thread> threadListList = thread_resp.getThreadListList();
              long totalNum = thread_resp.getTotalNum();
              if (threadListList != null) {
                // The refreshing flag tells the two request kinds apart: a refresh replaces the
                // list, while a load-more appends to it.
                if (refreshing && this.threads.size() > 0) {
                  this.threads.clear();
                }
                this.threads.addAll(threadListList);
                adapter.setNewData(this.threads);
              }
              // Paging ends once the loaded count reaches the server total. For example, with
              // totalNum 23 and pages of 10, the third page brings the list to 23 and stops
              // further load-more calls.
              if (this.threads.size() >= totalNum) {
                adapter.loadMoreEnd();
              }
              break;
            default:
              break;
          }
        } else {
          // With nothing loaded yet, a failure shows the empty view; with items already listed,
          // only the load-more footer is marked as failed.
          if (threads.isEmpty()) {
            adapter.setEmptyView(ViewUtils.createEmptyView(this, (ViewGroup) recyclerView.getParent(), ""));
          }else{
            adapter.loadMoreFail();
          }
          String errorMessage = response.message;
          if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = this.getString(R.string.load_error);
          }
          // errorMessage was just set to the load_error string when empty, so this else branch is
          // reached only if that resource itself is empty.
          if (!TextUtils.isEmpty(errorMessage)) {
            MessageUtils.showMessage(this, errorMessage);
          } else {
            MessageUtils.showMessage(this, this.getString(R.string.no_net));
          }
        }
        mSwipeRefreshLayout.setRefreshing(false);
      }
    }
    return super.handleAsycData(data);
  }

  class ThreadAdapter extends BaseQuickAdapter<JMForumBuf.Thread, BaseViewHolder> {

    public ThreadAdapter(List<JMForumBuf.Thread> list, Context mContext) {
      super(R.layout.common_item_forum_layout, list);
      this.mContext = mContext;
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
      ImageLoader.getInstance().displayImage(thread.getHeadPortrait(), imageView, ViewUtils.createImageOptions(new AvatarDisplayer()));
    }
  }
}
