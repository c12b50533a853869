/*
 * Base fragment for screens that load their data lazily. onCreateView inflates the subclass
 * layout, calls initView, and registers with AuthorityManager and EventManager until
 * onDestroyView. loadData runs once per view lifetime: from onActivityCreated if the fragment is
 * already visible, or from onVisible when a later visible hint arrives after the view exists.
 * onDestroyView clears viewCreated and dataLoaded, so a recreated view loads again. Subclasses
 * supply getLayoutId and override initView, loadData and the response callbacks, which return
 * false here.
 */
package com.jd.jmworkstation.activity.fragment.basic;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.ResponseCallback;
import com.jd.jmworkstation.core.manager.AuthorityManager;
import com.jd.jmworkstation.core.notify.EventManager;
import com.jd.jmworkstation.data.db.AccountDao;
import com.jd.jmworkstation.data.entity.PostForum;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.util.Analytics;
import com.jd.jmworkstation.util.Logger;

import java.util.Map;

/**
 * 基本的Fragment
 */
public abstract class BasicFragment extends Fragment implements View.OnClickListener, ResponseCallback {
	private static final String TAG = BasicFragment.class.getSimpleName();

	/**
	 * Layout resource that onCreateView inflates; it is read on every view creation.
	 */
	public abstract int getLayoutId();

	protected View rootView;
	protected SwipeRefreshLayout swipeRefreshLayout;
	protected Activity activity;

	//控件是否已经创建
	protected boolean viewCreated;
	//数据是否已经加载
	protected boolean dataLoaded;
	//目前未使用
	protected boolean pendingVisible;

	/**
	 * 标志BasicFragment类，方便子类使用
	 */
	protected BasicFragment fragment = this;

	public void setForumId(long forumId) {
		this.forumId = forumId;
	}

	public void setForumName(String forumName) {
		this.forumName = forumName;
	}

	/**
	 * 标题名称
	 */
	protected String label;

	protected long forumId;

	protected PostForum postForum;

	protected String forumName;

	protected void initView(View rootView) {
	}

	/**
	 * Overrides must call super, because only this sets dataLoaded; without it every visible hint
	 * would start another load.
	 */
	protected void loadData() {
		dataLoaded = true;
		Logger.d(TAG, TAG + "开始加载数据");
	}

	public void setPostForum(PostForum postForum) {
		this.postForum = postForum;
	}

	/**
	 * A message with what 3 is taken with no action and any other goes to the default Handler
	 * handling; exceptions are logged, not rethrown.
	 */
	public final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
					case 3:
						break;
					default:
						super.handleMessage(msg);
				}
			} catch (Exception e) {
				Logger.e(TAG, "exception:" + e.getMessage());
			}
		}
	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Logger.d(TAG, TAG + ": onCreateView");

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(getLayoutId(), container, false);
		//权限要监听
		AuthorityManager.getInstance().register(this);
		// Both registrations are undone in onDestroyView, so they follow the view's lifetime
		// rather than the fragment's.
		EventManager.getInstance().register(this);
		activity = getActivity();
		initView(rootView);
		// Set only after initView, so onVisible cannot start loadData before the subclass has
		// bound its views.
		viewCreated = true;
		Logger.d(TAG, TAG + "已经创建");
		getLoaderManager();
		return rootView;
	}

	@Override
	public final void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser) {
			//可见的时候
			onVisible();
		} else {
			//不可见的时候
			onInvisible();
		}
	}

	/**
	 * A hint arriving before the view exists finds viewCreated false and does nothing;
	 * onActivityCreated then does the load.
	 */
	protected void onVisible() {
		applyThemeColors();
		Analytics.onPageVisible(fragment);
		//已经创建并且没有加载数据的话，开始加载
		if (viewCreated && !dataLoaded) {
			loadData();
		}
	}

	/**
	 * 获取标题
	 */
	public String getTitle() {
		return null;
	}

	protected void onInvisible() {
	}

	/**
	 * 按主题设置下拉刷新的颜色，默认蓝色主题
	 */
	private void applyThemeColors() {
		// Does nothing unless a subclass has assigned swipeRefreshLayout. A stored theme of -1
		// becomes 1 and gives blue; any other value, such as 2, gives the red scheme.
		if (swipeRefreshLayout != null) {
			int theme = AccountDao.getInt("theme");
			if (theme == -1) {
				theme = 1;
			}
			if (theme == 1) {
				swipeRefreshLayout.setColorSchemeResources(R.color.theme_blue);
			} else {
				swipeRefreshLayout.setColorSchemeResources(R.color.jm_red_color);
			}
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.d(TAG, TAG + ": onActivityCreated");
		//初始化数据的时候，如果可见，并且数据没有加载，则开始加载数据。
		if (getUserVisibleHint() && !dataLoaded) {
			// Covers the first-shown fragment, whose visible hint came before the view was
			// created.
			loadData();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			parent.removeView(rootView);
		}
		//权限取消监听
		AuthorityManager.getInstance().unregister(this);
		EventManager.getInstance().unregister(this);
		// Reset so that, if the view is created again, onVisible or onActivityCreated will load
		// again.
		dataLoaded = false;
		viewCreated = false;
		Logger.d(TAG, TAG + ": onDestroyView");
	}

	/**
	 * Default of false for all three callbacks; subclasses override the ones they use.
	 */
	@Override
	public boolean handleResponse(Map<String, Object> result) {
		return false;
	}

	@Override
	public boolean handleNetError(NetEvent event) {
		return false;
	}

	@Override
	public boolean handleCacheResponse(Map<String, Object> result) {
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
