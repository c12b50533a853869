/*
 * Shows the workbench's app and scene entries as a grid on the home page. The presenter's loads
 * end in displayScenes, which keeps scene nodes (type 2) and visible, authorized app nodes (type
 * 1), reports scene exposure, and appends a settings tile (type 3). It then passes the list
 * through BadgeManager.filterNodes into WorkAppAdapter. updateGridLayout next chooses either a
 * single 70dp row of five or a 140dp pager of two rows by five columns, and setIndicatorPages and
 * setIndicatorPosition feed the JmIndicator. BadgeListener callbacks rebuild the adapter list with
 * updated badges until onDestroyView unregisters the floor.
 */
package com.jd.jm.workbench.floor.view.home;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jd.jm.router.JmRouter;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.adapter.WorkAppAdapter;
import com.jd.jm.workbench.badge.BadgeDataWrapper;
import com.jd.jm.workbench.badge.BadgeInfo;
import com.jd.jm.workbench.badge.BadgeManager;
import com.jd.jm.workbench.badge.BadgeListener;
import com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf;
import com.jd.jm.workbench.floor.contract.WorkAppContract;
import com.jd.jm.workbench.floor.view.PageFloorBaseView;
import com.jd.jm.workbench.ui.activity.PluginSortActivity;
import com.jd.jm.workbench.ui.fragment.HorizontalRecyclerView;
import com.jm.performance.zwx.TrackParam;
import com.jm.performance.zwx.TrackingReporter;
import com.jm.ui.indicator.JmIndicator;
import com.jm.ui.util.DisplayUtil;
import com.jm.ui.view.page.PagerGridLayoutManager;
import com.jm.ui.view.page.PagerGridSnapHelper;
import com.obdanor.mutual.MutualHelper;
import com.meltatix.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WorkAppFloorHome extends PageFloorBaseView<WorkAppHomePresenter> implements
		WorkAppContract.View, BadgeListener, PagerGridLayoutManager.OnPageChangeListener {
	HorizontalRecyclerView recyclerView;
	WorkAppAdapter adapter;
	View emptyView;
	JmIndicator indicator;

	/**
	 * One-shot flag read by displayScenes. When it is true, the next display jumps to the last
	 * item, which is the settings tile, and then clears the flag.
	 */
	boolean scrollToEnd = false;
	/**
	 * Mirrors the red-dot flag from the last non-empty response.
	 */
	boolean redShow = false;

	/**
	 * Opens plugin settings for this floor's code with module settings hidden, then sends a click
	 * event. When setReadDot is true, it clears the dot locally at once and also calls the
	 * presenter's refreshRedDot, which clears the dot again when the model emits.
	 */
	private void openPluginSetting(boolean setReadDot) {
		Bundle bundle = new Bundle();
		bundle.putString("KEY_FLOOR_CODE", code);
		bundle.putBoolean("KEY_NEED_HIDE_MODULE_SET", true);
		JmRouter.build(getActivity(), "/JmWorkbenchModule/PluginSettingActivity")
				.withBundle(bundle)
				.navigate();
		TrackingReporter.sendClickEvent(getContext(), "Workstation_Plugin_Setting", "Workstation");
		if (setReadDot) {
			setRedDot(false);
			mPresenter.refreshRedDot();
		}
	}


	private void onSettingClicked(View v) {
		openPluginSetting(false);
	}

	/**
	 * appNum counts tiles including the trailing settings tile, so 1 means there are no real
	 * entries and the empty view replaces the grid. For example, 4 entries plus settings gives 5,
	 * which fits one 70dp row of five. 5 entries plus settings gives 6, which switches to the
	 * two-row pager at 140dp. The layout manager is replaced only when the current one is of the
	 * other kind.
	 */
	private void updateGridLayout(int appNum) {
		if (appNum == 1) {
			emptyView.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
		RelativeLayout.LayoutParams layoutParams  = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
		if (appNum < 6) {
			layoutParams.height = DisplayUtil.dpToPx(requireContext(), 70.0F);
			if (recyclerView.getLayoutManager() instanceof PagerGridLayoutManager) {
				GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
				recyclerView.setLayoutManager(gridLayoutManager);
				// Cleared so that the new snap helper installs its own fling handling in place of
				// the old one's.
				recyclerView.setOnFlingListener(null);
				PagerGridSnapHelper pagerGridSnapHelper = new PagerGridSnapHelper();
				pagerGridSnapHelper.attachToRecyclerView(recyclerView);
			}
		} else {
			layoutParams.height = DisplayUtil.dpToPx(requireContext(), 140.0F);
			if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
				PagerGridLayoutManager gridLayoutManager = new PagerGridLayoutManager(
						2,
						5,
						1);
				gridLayoutManager.setOnPageChangeListener(this);
				recyclerView.setLayoutManager(gridLayoutManager);
				recyclerView.setOnFlingListener(null);
				PagerGridSnapHelper pagerGridSnapHelper = new PagerGridSnapHelper();
				pagerGridSnapHelper.attachToRecyclerView(recyclerView);
			}
		}

	}

	/**
	 * Used by initView and onConfigurationChanged. It always installs a fresh two-row, five-column
	 * pager and registers this floor for page changes, even before any data arrives.
	 * updateGridLayout may later swap it for a single-row grid.
	 */
	private void setupPagerLayout() {
		PagerGridLayoutManager gridLayoutManager = new PagerGridLayoutManager(
				2,
				5,
				1);
		recyclerView.setLayoutManager(gridLayoutManager);
		gridLayoutManager.setOnPageChangeListener(this);
		recyclerView.setOnFlingListener(null);
		PagerGridSnapHelper pagerGridSnapHelper = new PagerGridSnapHelper();
		pagerGridSnapHelper.attachToRecyclerView(recyclerView);
	}

	/**
	 * The empty view opens plugin settings without clearing the red dot.
	 */
	private void bindListeners() {
		emptyView.setOnClickListener(this::onSettingClicked);

		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter,
									@NonNull View view, int position) {
				// Tiles tagged with the open-shop label launch the register page through
				// MutualHelper. Every other tile, including the settings tile, goes to preLogin,
				// which is not declared in this class.
				if (view.getTag() == "我要开店") {
					if (getContext() != null) {
						MutualHelper.open(mContext, "registerPage");
					}
				} else {
					preLogin.onClick(view);
				}
			}
		});
	}

	@Override
	public void refreshBadges(List<BadgeInfo> badgeList) {
		List<BadgeDataWrapper> preList = adapter.getData();
		List<BadgeDataWrapper> nextList = new ArrayList<>(preList);
		for (int i = 0; i < preList.size(); i++) {
			BadgeDataWrapper badgeDataWrapper = preList.get(i);
			String planEntryCode = ((MobileBizNodeBuf.BizNode) badgeDataWrapper.getOriginBean()).getId();
			if (BadgeManager.getInstance().updateBadge(badgeList, badgeDataWrapper, planEntryCode)) {
				nextList.set(i, badgeDataWrapper);
			}
		}
		adapter.setNewInstance(nextList);
	}

	@Override
	public void setIndicatorPosition(int currentPage, int size) {
		indicator.setCurrent(currentPage);
	}

	@Override
	public void displayScenes(MobileBizNodeBuf.BizNodeResp sceneResp) {
		List<MobileBizNodeBuf.BizNode> list = sceneResp.getBizNodeList();
		if (CollectionUtils2.isEmpty(list)) {
			onEmptyUI();
		} else {
			JsonArray sceneArray = new JsonArray();
			onNormalUI();
			boolean redDot = sceneResp.getRedShow();
			List<MobileBizNodeBuf.BizNode> targetList = new ArrayList<>();
			for (MobileBizNodeBuf.BizNode bizNode : list) {
				if (bizNode.getType() == 2) {
					JsonObject temp = new JsonObject();
					temp.addProperty("sceneId", bizNode.getId());
					temp.addProperty("sceneName", bizNode.getName());
					sceneArray.add(temp);
					targetList.add(bizNode);
				} else if (bizNode.getType() == 1) {
					if (bizNode.getDisplay() && bizNode.getIsAuthority()) {
						targetList.add(bizNode);
					}
				}
			}
			TrackingReporter.sendExposureEvent(
					requireContext(),
					"Workstation_theSceneEntrance_EXP",
					TrackingReporter.buildParams(TrackParam.of("sceneItems", sceneArray.toString())));
			MobileBizNodeBuf.BizNode lastItem = MobileBizNodeBuf.BizNode.newBuilder()
					.setType(3)
					.setName(getString(R.string.app_settings))
					.build();

			targetList.add(lastItem);
			// Counted before filterNodes so that grid sizing uses the full tile count, including
			// the settings tile.
			int originSize = targetList.size();
			List<BadgeDataWrapper> filteredList = BadgeManager.getInstance().filterNodes(targetList);

			adapter.setNewInstance(filteredList);
			updateGridLayout(originSize);
			setRedDot(redDot);
			redShow = redDot;

			// Scrolls after the data is set: once to the last item if scrollToEnd was set, and
			// otherwise back to the first position so a reload does not keep an old page offset.
			if (scrollToEnd) {
				recyclerView.scrollToPosition(adapter.getItemCount() - 1);
				scrollToEnd = false;
			} else {
				recyclerView.scrollToPosition(0);
			}
		}
	}

	@Override
	protected void findViews(View view) {
		super.findViews(view);
		recyclerView = (HorizontalRecyclerView) view.findViewById(R.id.recycler_view);
		emptyView = view.findViewById(R.id.empty_view);
		indicator = (JmIndicator) view.findViewById(R.id.workbench_indicator);
	}

	/**
	 * The adapter must exist before bindListeners, which registers its item click listener. The
	 * pager layout is installed last.
	 */
	@Override
	public void initView() {
		super.initView();
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		adapter = new WorkAppAdapter(false);
		recyclerView.setAdapter(adapter);
		bindListeners();
		setupPagerLayout();
	}

	/**
	 * Only a successful return from the sort screen triggers a reload, and that reload goes
	 * through the delayed path.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == PluginSortActivity.REQ_CODE_SORT && resultCode == Activity.RESULT_OK) {
			mPresenter.getDataDelayed();
		}
	}

	/**
	 * The pager is rebuilt first, then updateGridLayout chooses single-row or pager again from the
	 * adapter's current item count. Nothing happens if initView has not created the adapter yet.
	 */
	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (adapter != null) {
			setupPagerLayout();
			adapter.notifyDataSetChanged();
			updateGridLayout(adapter.getItemCount());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Stops BadgeManager callbacks once the views that refreshBadges updates have been torn down.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		BadgeManager.getInstance().unregister(this);
	}

	@Override
	public void setRedDot(boolean redDot) {
		adapter.setShowRedDot(redDot);
	}

	@Override
	protected WorkAppHomePresenter setPresenter() {
		return new WorkAppHomePresenter(this);
	}

	@Override
	public int getLayoutID() {
		return R.layout.work_app_floor_home;
	}

	@Override
	public void onDisplayResp(MobileBizNodeBuf.BizNodeDisplayResp respData) {

	}

	@Override
	public void setIndicatorPages(int pageCount, int colums) {
		indicator.setPages(pageCount, colums);
	}

	@NotNull
	@Override
	public String getModuleId() {
		return "plugin_scene_app";
	}

	@Override
	protected boolean needhandleUnnormal() {
		return true;
	}
}
