/*
 * Shows the current forum user's own threads in a pull-to-refresh list with load-more paging,
 * drawn by a DragRecyclerAdapter2 subclass. The first load and each refresh ask AuthorityManager
 * for threads from the start, with cursor values of 0. Load-more passes the last thread's id and
 * post time as the cursor instead. Replies arrive in handleAsycData as type 8009, where the
 * isRefresh flag set before each request decides between clearing and appending threadList. The
 * reply's total count decides whether more pages remain. Error text is shown through the host
 * activity, which is cast to ForumMyPostActivity.
 */
package com.jd.jmworkstation.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.ForumMyPostActivity;
import com.jd.jmworkstation.activity.fragment.basic.MaiquanBaseFragment;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.protocolbuf.JMForumBuf;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jm.ui.util.DensityUtils;
import com.meltatix.utils.CommonUtils;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.DragRecyclerAdapter2;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.DragViewHolder;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TopicsFragment extends MaiquanBaseFragment {
    private RecyclerView recyclerView;
    /**
     * The threads shown so far; the adapter receives this same list through its constructor and
     * through setData.
     */
    private List<JMForumBuf.Thread> threadList = new ArrayList<>();
    /**
     * Read once in setupView. When it is null, refreshes request with user id 0 and load-more does
     * nothing.
     */
    private JMForumBuf.User currentUser;
    private ThreadAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_topics;
    }

    @Override
    protected void setupView(View view) {
        super.setupView(view);
        title = "PrimaryPostsInMyPosts";
        currentUser = AuthorityManager.getInstance().getForumUser();
        refreshLayout=(SwipeRefreshLayout) view.findViewById(R.id.topicsSwipeRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.topicsList);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same request as loadData: user id 0 when there is no forum user, cursor values
                // of 0, and 20 where load-more passes 10.
                long uid = currentUser != null ? currentUser.getUserId() : 0;
                isRefresh = true;
                AuthorityManager.getInstance().requestUserThreads(uid, 0, 20, 0);
            }
        });
        adapter = new ThreadAdapter(recyclerView,activity,threadList);
        LinearLayoutManager layoutManager =new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Adds a 1 sp gap under every row except the last.
        recyclerView.addItemDecoration(new SpacingDecoration(1));
        recyclerView.setAdapter(adapter);
        // The adapter stays in its loading state until the first reply replaces it with data, an
        // empty view or an error state.
        adapter.showLoading();
        adapter.setOnItemClickListener(new DragRecyclerAdapter2.OnItemClickListener2() {
            @Override
            public void onItemClick(DragViewHolder holder, int position, Object object) {
                if (currentUser != null && object instanceof JMForumBuf.Thread) {
                    JMForumBuf.Thread thread = (JMForumBuf.Thread) object;
                    // The post's screen (ForumPostDetailActivity, "thread" extra) is nowhere in the
                    // tree: the tap opens nothing.
                }
            }
        });

        adapter.setOnLoadMoreListener(new DragRecyclerAdapter2.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The last thread's id and post time act as the cursor, and load-more is skipped
                // while a refresh is pending, or when the list is empty or there is no user.
                if (!isRefresh && !threadList.isEmpty()) {
                    JMForumBuf.Thread thread = threadList.get(threadList.size() - 1);
                    if (thread != null && currentUser != null) {
                        // Marks the pending request as an append, so its reply is added to the end
                        // rather than replacing the list.
                        isRefresh = false;
                        // The post-time string is turned into milliseconds for the cursor. For
                        // example, a last thread with id 123 yields a request for 10 threads after
                        // thread 123 and its post time.
                        AuthorityManager.getInstance().requestUserThreads(currentUser.getUserId(), thread.getThreadId(), 10, CommonUtils.parseTimeToMillis(thread.getPostTime()));
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        long uid = currentUser != null ? currentUser.getUserId() : 0;
        // Set before the request so the reply clears the list before adding to it.
        isRefresh = true;
        AuthorityManager.getInstance().requestUserThreads(uid, 0, 20, 0);
    }

    @Override
    public boolean handleAsycData(Map<String, Object> params) {
        if (params != null) {
            NetResponse response = (NetResponse) params.get(NetConstants.RESPONSE_KEY);
            // Only type 8009 replies are handled here. Any other reply goes straight to the base
            // handler without touching the spinner or the flag.
            if (response.request.getType() == 8009) {
                if (response.code == NetResponse.CODE_OK) {
                    JMForumBuf.UserThreadResp data = (JMForumBuf.UserThreadResp) response.data;
                    // A successful reply with no body resets the flag and spinner, then returns
                    // false without calling the base handler.
                    if (data == null) {
                        isRefresh = false;
                        refreshLayout.setRefreshing(false);
                        return false;
                    }
                    switch (data.getCode()) {
                        case 1:
                            List<JMForumBuf.Thread> threads = data.getThreadListList();
                            // A null thread list changes nothing except the flag and spinner reset
                            // below.
                            if (threads != null) {
                                long totalNum = data.getTotalNum();
                                if (isRefresh) {
                                    threadList.clear();
                                }
                                threadList.addAll(threads);
                                // An empty result shows the empty view and breaks out before the
                                // total-count check.
                                if (threadList.isEmpty()){
                                    adapter.showEmpty("");
                                    break;
                                }else {
                                    adapter.setData(threadList);
                                }
                                // Paging ends once the loaded count reaches the server's total.
                                // With a total of 25, a first page of 20 leaves loading open; a
                                // next page of 10 brings the count to 30, which shows the no-more
                                // footer.
                                if (threadList.size() >= totalNum) {
                                    adapter.showNoMore();
                                    break;
                                }
                                adapter.loadMoreComplete();
                            }
                            break;

                        default:
                            // Any result code other than 1 shows the server's description, or the
                            // generic load-error text when it is empty.
                            String errorDesc = data.getDesc();
                            errorDesc = TextUtils.isEmpty(errorDesc) ? getString(R.string.load_error) : errorDesc;
                            ((ForumMyPostActivity) activity).showMessage(errorDesc);
                            // With threads already shown, only the load-more is marked as failed;
                            // with none, the empty view appears.
                            if (threadList != null && threadList.size() > 0)
                                adapter.loadMoreFailed();
                            else {
                                adapter.showEmpty("");
                            }
                            break;

                    }
                } else {
                    // A failed request follows the same rule, showing the empty view when nothing
                    // is loaded or a failed load-more otherwise, plus the error message.
                    if (threadList.isEmpty()) {
                        adapter.showEmpty("");
                    } else {
                        adapter.loadMoreFailed();
                    }
                    String errorMsg = response.msg;

                    errorMsg = TextUtils.isEmpty(errorMsg) ? getString(R.string.load_error) : errorMsg;
                    ((ForumMyPostActivity) activity).showMessage(errorMsg);

                }
                // Every 8009 reply that gets this far clears the refresh flag and stops the
                // spinner, which lets load-more run again.
                isRefresh = false;
                refreshLayout.setRefreshing(false);
            }
        }
        return super.handleAsycData(params);

    }

    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        int spacing;

        public SpacingDecoration(int space) {
            // The gap is given in sp and converted to pixels once, at construction.
            this.spacing = DensityUtils.sp2px(App.getContext(), space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int totalCount = adapter.getItemCount();
            // Despite its name, childCount holds the row's adapter position. The last position
            // gets no bottom gap, and every other row gets the spacing.
            int childCount = parent.getChildAdapterPosition(view);
            outRect.left = 0;
            outRect.top = 0;
            outRect.right = 0;
            if (childCount != totalCount - 1) {
                outRect.bottom = spacing;
            } else {
                outRect.bottom = 0;
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    public class ThreadAdapter extends DragRecyclerAdapter2 {
        /**
         * Avatar options: RGB_565 bitmaps use half the memory of ARGB_8888, and images are
         * downsampled by whole-number factors. One default icon covers loading, an empty URL and
         * failure. Results are cropped to circles, cached in memory and on disk, and displayed
         * with their EXIF orientation applied.
         */
        private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageOnLoading(R.drawable.plugin_default_icon)
                .showImageForEmptyUri(R.drawable.plugin_default_icon)
                .showImageOnFail(R.drawable.plugin_default_icon)
                .displayer(new CircleBitmapDisplayer())
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        protected ThreadAdapter(RecyclerView recyclerView, Context context, List datas) {
            super(recyclerView, context, datas);
        }

        @Override
        protected int getItemLayout(int position) {
            return R.layout.item_forum;
        }

        @Override
        protected void bindItem(DragViewHolder dragViewHolder, int position, Object obj) {
            // Every item in the data list is expected to be a Thread.
            JMForumBuf.Thread thread = (JMForumBuf.Thread) obj;
            dragViewHolder.getTextView(R.id.tv_postMan).setText(thread.getPostMan());
            dragViewHolder.getTextView(R.id.tv_postTitle).setText(thread.getPostSubject());
            dragViewHolder.getTextView(R.id.tv_postTime).setText(thread.getPostTime());
            TextView lookTextView=dragViewHolder.getTextView(R.id.tv_look);
            long look=thread.getBrowseVolume();
            // Counts above 10000 are capped in the text: 12345 shows as "10000+", while exactly
            // 10000 shows as "10000".
            if(look>10000){
                lookTextView.setText("10000+");
            }else {
                lookTextView.setText(look+"");
            }
            TextView replyTextView=dragViewHolder.getTextView(R.id.tv_reply);
            long reply=thread.getReplyNumber();
            if(reply>10000){
                replyTextView.setText("10000+");
            }else {
                replyTextView.setText(reply+"");
            }

            ImageView imageView = dragViewHolder.getImageView(R.id.iv_postMan);
            // The author's head portrait is loaded with the circular avatar options above.
            ImageLoader.getInstance().displayImage(thread.getHeadPortrait(), imageView, imageOptions, null);

        }
    }
}
