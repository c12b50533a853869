/*
 * Shows one forum's threads in a paged list and switches forums when a submenu tab is picked; the
 * forum id is taken from the id of the menu's first submenu. A refresh resets the cursor and asks
 * AuthorityManager for 15 threads. A load-more sends the last shown thread's id and post time as
 * the cursor instead. Replies arrive through handleAsycData: type 8001 answers for the current
 * forumId fill the list, and a successful type 8008 answer schedules a delayed refresh. The
 * loadingMore flag is set by onRefresh and cleared once a page lands, and it tells the reply
 * handler whether to replace or append and how to report errors.
 */
package com.jd.jmworkstation.activity.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.fragment.basic.MqBaseFragment;
import com.jd.jmworkstation.data.protocolbuf.JMForumBuf;
import com.jd.jmworkstation.data.protocolbuf.MqService;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.helper.LoadingHelper;
import com.jd.jmworkstation.helper.MessageHelper;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.utils.AnalyticsUtils;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JMForumFragment extends MqBaseFragment {
	/**
	 * Static, so it can outlive the view; onDestroyView removes any delayed refresh still queued
	 * on it.
	 */
	private static Handler handler = new Handler() {
	};
	/**
	 * Mirrors menuId and stays -1 until findViews reads a menu from the arguments.
	 */
	private long forumId = -1;
	/**
	 * Paging cursor sent with each request; zero thread id and zero time ask for the first page.
	 */
	private long cursorThreadId;
	private long cursorPostTime;
	private ThreadAdapter adapter;
	private List<JMForumBuf.Thread> threads = new ArrayList<>();
	private int menuId = -1;
	private MqService.MqMenu menu;
	private List<MqService.MqMenu> submenus;
	/**
	 * Set during setup and cleared on the first resume, so the first resume always refreshes once.
	 */
	private boolean refreshPending;
	private final Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			onRefresh();
		}
	};
	protected String statsTag;

	@Override
	protected void findViews(View view) {
		super.findViews(view);
		if (arguments != null) {
			menu = (MqService.MqMenu)arguments.getSerializable("JM_MQ_MENU_KEY");
			if (menu == null) {
				return;
			}
			submenus = menu.getSubmenuList();
			// Requires at least one submenu.
			menuId = submenus.get(0).getMenuId();
			// Menus whose first submenu is 1000 or 1001 get no submenu strip.
			if (menuId != 1000 && menuId != 1001) {
				subMenuContainer = (LinearLayout)LoadingHelper.buildSubMenu(subMenuContainer, menu, this);
				subMenuLayout.setVisibility(subMenuContainer.getChildCount() == 0 ? View.GONE : View.VISIBLE);
			}

			// The floating ad shows only for menu id 3; resume and tab switches apply this again.
			setFloatAdVisible(menuId == 3);

			forumId = menuId;

			refreshPending = true;
			statsTag = "Forum_" + forumId;
			adapter = new ThreadAdapter(threads);
			recyclerView.setAdapter(adapter);
			adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
			adapter.getLoadMoreModule().setOnLoadMoreListener(this);
			adapter.setEmptyView(createLoadingView());
			adapter.setOnItemClickListener((BaseQuickAdapter<?, ?> a, View v, int position) -> {
					JMForumBuf.Thread thread = (JMForumBuf.Thread) a.getItem(position);
					if (thread == null) {
						return;
					}
					// The post's screen (ForumPostDetailActivity, "thread" extra) is nowhere in the
					// tree: the tap opens nothing.
					AnalyticsUtils.sendEventWithParam(_mActivity, "Maitoutiao_Main_ForumList", String.valueOf(thread.getThreadId()));
			});
		}
	}

	@Override
	protected void onFragmentResume() {
		super.onFragmentResume();
		if (refreshPending) {
			refreshPending = false;
			onRefresh();
		}
		else {
			if (threads.isEmpty()) {
				this.onRefresh();
			}
		}

		setFloatAdVisible(menuId == 3);

	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		// onRefresh sets this flag to true and passes the same value as the refresh flag, so the
		// cursor is reset and the reply replaces the list rather than appending.
		loadingMore = true;
		requestThreads(loadingMore);
		// With nothing listed yet, the loading view stands in for progress, so the swipe indicator
		// is stopped at once.
		if (threads != null && threads.isEmpty()) {
			adapter.setEmptyView(createLoadingView());
			stopRefreshing();
		}
	}

	@Override
	public void onLoadMoreRequested() {
		requestThreads(false);
	}

	protected void requestThreads(boolean refresh) {
		if (refresh) {
			cursorThreadId = 0;
			cursorPostTime = 0l;
		}
		else {
			// A load-more with an empty list sends no request.
			if (threads.isEmpty()) {
				return;
			}
			// 以当前最后一条帖子作为下一页的游标
			JMForumBuf.Thread thread = threads.get(threads.size() - 1);
			cursorThreadId = thread.getThreadId();
			cursorPostTime = ViewUtils.toTimestamp(thread.getPostTime());
		}
		// Page size 15 matches the threshold in updateLoadMoreState.
		AuthorityManager.getInstance().requestForumPosts(forumId, cursorThreadId, 15, cursorPostTime);
	}

	@Override
	public void onLoadPage(int menuId) {
		// Tapping the tab that is already shown does nothing.
		if (this.menuId == menuId) {
			return;
		}

		stopRefreshing();
		this.menuId = menuId;
		forumId = this.menuId;
		LoadingHelper.selectSubMenu(subMenuContainer, menuId);
		// Clearing first lets onRefresh see an empty list and keep the loading view up.
		threads.clear();
		adapter.setList(threads);
		adapter.setEmptyView(createLoadingView());
		onRefresh();

		setFloatAdVisible(menuId == 3);

		trackForumTab(menuId);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		handler.removeCallbacks(refreshRunnable);
		threads.clear();
	}

	@Override
	public boolean handleAsycData(Map<String, Object> message) {
		if (message != null) {
			NetResponse response = (NetResponse)message.get(NetConstants.RESPONSE_KEY);
			// A type 8008 reply with code 1 for this forum shows the refresh indicator and
			// refreshes after the delay from AuthorityManager.
			if (response.request.getType() == 8008) {
				if (response.data != null && response.data instanceof JMForumBuf.ToPostResp) {
					JMForumBuf.ToPostResp resp = (JMForumBuf.ToPostResp)response.data;
					if (resp.getCode() == 1) {
						Long forumId = (Long)response.request.getExtra();
						if (forumId == this.forumId) {
							startRefreshing();
							handler.postDelayed(refreshRunnable, AuthorityManager.getInstance().getRefreshDelay());
						}
					}
				}
			}
			else if (response.request.getType() == 8001) {
				Long forumId = (Long)response.request.getExtra();
				// Replies for any other forum, such as a page that arrives after a tab switch,
				// return false without reaching super, so they never touch this list.
				if (forumId != this.forumId) {
					return false;
				}
				handleThreadResponse(response);
				stopRefreshing();
			}
		}
		return super.handleAsycData(message);
	}

	private void handleThreadResponse(NetResponse response) {
		// 请求成功
		if (response.code == NetResponse.CODE_OK) {
			if (response.data != null && response.data instanceof JMForumBuf.GetPostForForumResp) {
				JMForumBuf.GetPostForForumResp resp = (JMForumBuf.GetPostForForumResp)response.data;
				// code为1表示成功
				if (resp.getCode() == 1) {
					List<JMForumBuf.Thread> threadList = resp.getThreadListList();
					// An empty page on an empty list shows the server's description as the empty
					// view. On a populated list it counts as a short page, which ends load-more.
					if (threadList == null || threadList.isEmpty()) {
						if (threads.isEmpty()) {
							adapter.setEmptyView(AppUtils.createEmptyView(_mActivity, recyclerView, resp.getDesc()));
							dismissLoading();
						}

						else {
							if (threadList != null) {
								updateLoadMoreState(threadList.size());
							}
						}
						LogUtils.d(tagName, MessageHelper.buildErrorMessage(_mActivity, response.code, resp.getDesc()));
						return;
					}
					// A refresh reply replaces the whole list and scrolls back to the top; a
					// load-more reply appends.
					if (loadingMore) {
						loadingMore = false;
						threads.clear();
						threads.addAll(threadList);
						adapter.setList(threads);
						dismissLoading();
						recyclerView.scrollToPosition(0);
					}
					else {
						threads.addAll(threadList);
						adapter.notifyDataSetChanged();
					}
					updateLoadMoreState(threadList.size());
				}
				else {
					handleRequestError(response.code, resp.getDesc());
				}
			}
		}

		// 请求失败
		else {
			String msg = response.msg;
			LogUtils.d(tagName, MessageHelper.buildErrorMessage(_mActivity, response.code, msg));
			handleRequestError(response.code, msg);
		}
	}

	private void handleRequestError(int errorCode, String desc) {
		LogUtils.d(tagName, MessageHelper.buildErrorMessage(_mActivity, errorCode, desc));
		stopRefreshing();
		// On the refresh path, an empty list gets an error page and a populated list gets a toast.
		// On the load-more path, page is stepped back and load-more is marked failed so it can be
		// retried.
		if (loadingMore) {
			// 列表为空时显示错误页，否则提示错误信息
			if (threads.isEmpty()) {
				adapter.setEmptyView(AppUtils.createErrorView(_mActivity, recyclerView, desc));
				dismissLoading();
			}
			else {
				MessageHelper.showToast(_mActivity, desc);
			}
		}
		else {
			--page;
			adapter.getLoadMoreModule().loadMoreFail();
		}
	}

	private void updateLoadMoreState(int size) {
		// For example, 15 threads mean more may follow and loading stays open; 9 threads end
		// load-more with the end view hidden.
		if (size >= 15) {
			adapter.getLoadMoreModule().loadMoreComplete();
		}
		else {
			adapter.getLoadMoreModule().loadMoreEnd(true);
		}
	}

	/**
	 * Raw adapter over the fragment's threads list; each item is cast to a Thread when bound.
	 */
	private class ThreadAdapter extends BaseQuickAdapter implements LoadMoreModule {
		@Override
		protected void convert(BaseViewHolder helper, Object item) {
			JMForumBuf.Thread thread = (JMForumBuf.Thread)item;
			bindThread(helper, thread);
		}

		public ThreadAdapter(List data) {
			super(R.layout.item_forum, data);
		}

		protected void bindThread(BaseViewHolder helper, final JMForumBuf.Thread thread) {
			if (thread == null) {
				return;
			}
			((TextView)helper.getView(R.id.tv_postMan)).setText(thread.getPostMan());
			((TextView)helper.getView(R.id.tv_postTitle)).setText(thread.getPostSubject());
			((TextView)helper.getView(R.id.tv_postTime)).setText(LoadingHelper.formatPostTime(thread.getPostTime()));
			((TextView)helper.getView(R.id.tv_look)).setText(ViewUtils.formatCount(thread.getBrowseVolume()));
			((TextView)helper.getView(R.id.tv_reply)).setText(ViewUtils.formatCount(thread.getReplyNumber()));

			ImageView iv_postMan = (ImageView)helper.getView(R.id.iv_postMan);
			LoadingHelper.loadAvatar(thread.getHeadPortrait(), iv_postMan);
		}
	}

	/**
	 * Maps tab ids 1 to 4 to analytics events; any other id sends nothing.
	 */
	private void trackForumTab(int menuId) {
		String s = null;
		if (menuId == 2) {
			s = "Maitoutiao_Main_ForumGoods";
		}
		else if (menuId == 3) {
			s = "Maitoutiao_Main_ForumQA";
		}
		else if (menuId == 4) {
			s = "Maitoutiao_Main_ForumInformation";
		}
		else if (menuId == 1) {
			s = "Maitoutiao_Main_ForumNotice";
		}

		if (s != null) {
			AnalyticsUtils.sendEvent(_mActivity, s);
		}
	}
}
