/*
 * Lists forum threads that the current user replied to, 10 per request, and draws the user's
 * replies under each thread. setupView wires the pull-to-refresh, the load-more trigger and the
 * row spacing, and loadData makes the first request. Each request sets the inherited loaded flag
 * first. true means a first-page load, so the type 8010 result in handleAsycData clears threadList
 * before adding the new page. false means a load-more, so the new page is appended. threadList is
 * the list handed to ThreadAdapter, and setData is given it again after each page.
 */
package com.jd.jmworkstation.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.ForumMyPostActivity;
import com.jd.jmworkstation.activity.fragment.basic.MaiquanBaseFragment;
import com.jd.jmworkstation.data.protocolbuf.JMForumBuf;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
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

public class ReplyPostFragment extends MaiquanBaseFragment {

	private ThreadAdapter threadAdapter;
	private RecyclerView replyRecyclerView;
	private JMForumBuf.User currentUser;
	/**
	 * Holds every page loaded so far. The last element supplies the paging cursor for load-more.
	 */
	private List<JMForumBuf.Thread> threadList = new ArrayList<JMForumBuf.Thread>();

	@Override
	public int getLayoutID() {
		return R.layout.fragment_replypost;
	}

	@Override
	protected void setupView(View view) {
		super.setupView(view);
		title = "ReplyPostsInMyPosts";
		currentUser = AuthorityManager.getInstance().getForumUser();
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.replySwipeRefreshLayout);
		replyRecyclerView = (RecyclerView) view.findViewById(R.id.replyList);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// With no forum user the request still goes out, with user id 0.
				long userId = currentUser != null ? currentUser.getUserId() : 0L;
				loaded = true;
				// This is the same call as loadData. Load-more fills the two zero slots with the
				// last thread's id and post time.
				AuthorityManager.getInstance().requestUserReplyPosts(userId, 0L, 10, 0L);
			}
		});
		threadAdapter = new ThreadAdapter(replyRecyclerView, activity, threadList);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		replyRecyclerView.setLayoutManager(layoutManager);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		// Sets a 1 sp gap, converted to pixels, between rows.
		ListSpacingDecoration itemDecoration = new ListSpacingDecoration(1);
		replyRecyclerView.addItemDecoration(itemDecoration);
		replyRecyclerView.setAdapter(threadAdapter);

		threadAdapter.enableLoadMore();

		threadAdapter.setOnItemClickListener(new DragRecyclerAdapter2.OnItemClickListener2() {
			@Override
			public void onItemClick(DragViewHolder holder, int position, Object item) {
				if(null != currentUser && item instanceof  JMForumBuf.Thread) {
					JMForumBuf.Thread t = (JMForumBuf.Thread) item;
					// The post's screen (ForumPostDetailActivity, "thread" extra) is nowhere in the
					// tree: the tap opens nothing.
				}
			}
		});
		threadAdapter.setOnLoadMoreListener(new DragRecyclerAdapter2.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// No request is sent when the list is empty or there is no forum user.
				if (!threadList.isEmpty()) {
					JMForumBuf.Thread thread = threadList.get(threadList.size() - 1);
					if (thread != null && currentUser != null) {
						// false makes the result append to threadList instead of replacing it.
						loaded = false;
						AuthorityManager.getInstance().requestUserReplyPosts(currentUser.getUserId(), thread
								.getThreadId(), 10, CommonUtils.parseTimeToMillis(thread.getPostTime()));
					}
				}
			}
		});
	}

	@Override
	protected void loadData() {
		super.loadData();
		// The initial load starts from the first page, just like a pull-to-refresh.
		long userId = currentUser != null ? currentUser.getUserId() : 0L;
		loaded = true;
		AuthorityManager.getInstance().requestUserReplyPosts(userId, 0L, 10, 0L);
	}

	@Override
	public boolean handleAsycData(Map<String, Object> result) {
		if (result != null) {
			NetResponse response = (NetResponse) result.get(NetConstants.RESPONSE_KEY);
			// Only type 8010 responses are handled here. All others go straight to the base
			// fragment.
			int cmd = response.request.getType();
			if (cmd == 8010) {
				if (response.code == NetResponse.CODE_OK) {
					JMForumBuf.UserReplyPostResp data = (JMForumBuf.UserReplyPostResp) response
							.data;
					if (data == null) {
						refreshLayout.setRefreshing(false);
						// A null payload stops the spinner and returns false without calling
						// super.handleAsycData.
						return false;
					}
					switch (data.getCode()) {
						case 1:
							final long totalNum = data.getTotalNum();
							// a load from the first page replaces the list
							if (loaded) {
								threadList.clear();
							}
							List<JMForumBuf.Thread> threads = data.getThreadListList();
							// If the thread list is null, nothing is cleared or redrawn and the
							// adapter keeps its old rows.
							if (threads != null) {
								threadList.addAll(threads);
								if (threadList.isEmpty()) {
									threadAdapter.showEmpty("");
								} else {
									threadAdapter.setData(threadList);
									// Paging ends when the total is reached or a page comes back
									// short. Example: with totalNum 25, pages of 10, 10 and 5 give
									// 25 >= 25, so no more. With totalNum 30 and a page of 7, 7 <
									// 10 also ends paging.
									if (threadList.size() >= totalNum) {
										threadAdapter.showNoMore();
									} else {
										if (threads.size() < 10) {
											threadAdapter.showNoMore();
										} else {
											threadAdapter.loadMoreComplete();
										}
									}
								}
							}
							break;

						default:
							// Code 1 is treated as success. Any other code shows the server
							// description, or the load_error string, through the host activity,
							// which must be a ForumMyPostActivity or the cast fails.
							String errorStr = data.getDesc();
							if (TextUtils.isEmpty(errorStr)) {
								errorStr = getString(R.string.load_error);
							}
							((ForumMyPostActivity) activity).showMessage(errorStr);
							// If rows are already shown they stay, with a load-more failure;
							// otherwise the empty view appears.
							if (threadList != null && threadList.size() > 0) {
								threadAdapter.loadMoreFailed();
							} else {
								threadAdapter.showEmpty("");
							}
							break;
					}

				} else {
					// A transport-level failure gets the same fallback as a bad result code, but
					// uses the response message.
					if (threadList.isEmpty()) {
						threadAdapter.showEmpty("");
					} else {
						threadAdapter.loadMoreFailed();
					}
					String errorStr = response.msg;
					if (TextUtils.isEmpty(errorStr)) {
						errorStr = getString(R.string.load_error);
					}
					((ForumMyPostActivity) activity).showMessage(errorStr);
				}
				// This stops the spinner for every type 8010 response that has a payload.
				refreshLayout.setRefreshing(false);
			}
		}
		return super.handleAsycData(result);
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Adds the spacing below every row except the last. For example, with 3 items, positions 0 and
	 * 1 get the gap and position 2 gets 0.
	 */
	public class ListSpacingDecoration extends RecyclerView.ItemDecoration {

		int spacing;
		public ListSpacingDecoration(int space) {
			spacing = DensityUtils.sp2px(App.getContext(), space);


		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
								   RecyclerView.State state) {
			// The last position is worked out from the adapter's own item count, not from
			// threadList.
			final int count = threadAdapter.getItemCount();
			final int position = parent.getChildAdapterPosition(view);
			outRect.left = 0;
			outRect.top = 0;
			outRect.right = 0;
			if (position != count - 1){
				outRect.bottom = spacing;
			}else {
				outRect.bottom = 0;
			}
		}
	}

	public class ThreadAdapter extends DragRecyclerAdapter2 {

		/**
		 * Avatars are decoded as RGB_565 and drawn as circles. The default icon shows while
		 * loading, for an empty url and on failure. Images are cached in memory and on disk.
		 */
		private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.showImageOnLoading(R.drawable.plugin_default_icon).showImageForEmptyUri(R.drawable.plugin_default_icon).showImageOnFail(R.drawable.plugin_default_icon)
				.displayer(new CircleBitmapDisplayer()).cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).build();

		protected ThreadAdapter(RecyclerView dragRecyclerView, Context context, List data) {
			super(dragRecyclerView, context, data);
		}

		@Override
		protected int getItemLayout(int position) {
			return R.layout.item_forum;
		}

		@Override
		protected void bindItem(DragViewHolder holder, int position, Object item) {
			JMForumBuf.Thread data = (JMForumBuf.Thread) item;
			holder.getTextView(R.id.tv_postMan).setText(data.getPostMan());
			holder.getTextView(R.id.tv_postTitle).setText(data.getPostSubject());
			holder.getTextView(R.id.tv_postTime).setText(
					data.getPostTime());

			TextView tv_look = holder.getTextView(R.id.tv_look);
			long chk = data.getBrowseVolume();
			// Counts above 10000 show as "10000+". For example, 10001 shows "10000+", while
			// exactly 10000 still shows "10000".
			if (chk > 10000) {
				tv_look.setText("10000+");
			} else {
				tv_look.setText(String.valueOf(chk));
			}

			TextView tv_reply = holder.getTextView(R.id.tv_reply);
			long rev = data.getReplyNumber();
			if (rev > 10000) {
				tv_reply.setText("10000+");
			} else {
				tv_reply.setText(String.valueOf(rev));
			}

			ImageView imageView = holder.getImageView(R.id.iv_postMan);
			ImageLoader.getInstance().displayImage(data.getHeadPortrait(), imageView,
					imageOptions, null);

			final LinearLayout ll_reply = (LinearLayout) holder.getView(R.id.ll_reply_content);
			final List<JMForumBuf.CommentPost> commentPostList = data.getUserCommentPostList();

			// A thread with no user comments hides the reply area and skips building any views.
			if(null == commentPostList || commentPostList.size() == 0){
				ll_reply.setVisibility(View.GONE);
				return;
			}
			ll_reply.setVisibility(View.VISIBLE);
			final int size = commentPostList.size();

			// These layout params are created once per bind and shared by every row built in the
			// loop below.
			RelativeLayout.LayoutParams llTitle = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			RelativeLayout.LayoutParams llContent = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			RelativeLayout.LayoutParams llReplyAll = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			LinearLayout.LayoutParams commentLLLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			LinearLayout.LayoutParams replyLLLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			// Recycled holders still hold the rows from their last bind, so the container is
			// emptied before rebuilding.
			ll_reply.removeAllViews();
			for (int i=0; i< size;i++) {

				// Each comment becomes a horizontal row: the "my reply" label on the left and a
				// vertical column on the right with the message and, if there is one, the link.
				LinearLayout commentLL = new LinearLayout(activity);
				commentLL.setOrientation(LinearLayout.HORIZONTAL);
				commentLL.setLayoutParams(commentLLLp);
				LinearLayout replyLL = new LinearLayout(activity);
				replyLL.setOrientation(LinearLayout.VERTICAL);
				replyLL.setLayoutParams(replyLLLp);
				TextView tv_title = new TextView(activity);
				// Every row reuses the same two view ids, so an id lookup inside ll_reply finds
				// only the first row's views.
				tv_title.setId(R.id.tv_reply_title);
				tv_title.setLayoutParams(llTitle);
				tv_title.setText("我的回复：");
				tv_title.setTextColor(Color.parseColor("#ff0389fc"));
				TextView tv_content = new TextView(activity);
				tv_content.setId(R.id.tv_reply_content);

				tv_content.setLayoutParams(llContent);
				String str = commentPostList.get(i).getPostMessage();
				tv_content.setText(str);
				replyLL.addView(tv_content);

				final JMForumBuf.CommentPost commentPost = commentPostList.get(i);
				String url = commentPost.getPostMessageUrl();
				TextView replyAll = new TextView(activity);

				// only comments with a full-text url get the "view all" link
				if(!TextUtils.isEmpty(url)) {
					// The shared llReplyAll params are only changed when a url exists. The link's
					// screen (ReplyDetailActivity, "object" extra: the CommentPost) is nowhere in the
					// tree: a tap opens nothing.
					llReplyAll.topMargin = DensityUtils.dpToPx(context, 6);
					llReplyAll.bottomMargin = DensityUtils.dpToPx(context, 6);
					replyAll.setLayoutParams(llReplyAll);
					replyAll.setTextColor(context.getResources().getColor(R.color.pure_blue));
					// The "view all" text is underlined across its whole length.
					SpannableString link = new SpannableString("查看评论全部>>");
					link.setSpan(new UnderlineSpan(), 0, link.length(), 0);
					replyAll.setText(link);

					replyLL.addView(replyAll);
				}
				commentLL.addView(tv_title);
				commentLL.addView(replyLL);
				ll_reply.addView(commentLL);
			}
		}
	}
}
