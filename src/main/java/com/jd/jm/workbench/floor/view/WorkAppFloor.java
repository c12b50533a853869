/*
 * Shows the workbench floor of plugins, scenes and a trailing edit entry as a grid with red-dot
 * badges and a page indicator. initView wires the adapter, listeners and a paged layout, observes
 * SceneViewModel, and calls refresh, which requests scene data and badge data. displayScenes
 * filters the nodes, appends the edit entry, wraps the list through BadgeManager, resizes the grid
 * and dispatches badges, whose results come back in onBadgeInfoLoaded. Item clicks branch on node
 * type: 1 opens a plugin (after an expiry prompt when needed), 2 opens a scene dialog and 3 opens
 * plugin settings. A refresh event on RxBus2 reloads the data and can ask for a scroll to the end.
 */
package com.jd.jm.workbench.floor.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jd.jm.router.Router;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.adapter.WorkAppAdapter;
import com.jd.jm.workbench.badge.BadgeDataWrapper;
import com.jd.jm.workbench.badge.BadgeInfo;
import com.jd.jm.workbench.badge.BadgeListener;
import com.jd.jm.workbench.badge.BadgeManager;
import com.jd.jm.workbench.floor.contract.WorkAppContract;
import com.jd.jm.workbench.floor.model.BizNodeBean;
import com.jd.jm.workbench.floor.model.SceneBean;
import com.jd.jm.workbench.floor.presenter.WorkAppPresenter;
import com.jd.jm.workbench.floor.viewmodel.SceneViewModel;
import com.jd.jm.workbench.folder.PluginRemoveCallback;
import com.jd.jm.workbench.ui.activity.PluginSortActivity;
import com.jd.jm.workbench.ui.fragment.HorizontalRecyclerView;
import com.jd.jm.workbench.ui.fragment.SceneDialogFragment;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jmworkstation.view.BaseDialog2;
import com.jd.jmworkstation.view.TipPopup;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.indicator.JmIndicator;
import com.jm.ui.util.DensityUtils;
import com.jm.ui.view.page.PagerGridLayoutManager;
import com.jm.ui.view.page.PagerGridSnapHelper;
import com.obdanor.entity.IPluginKitCallback;
import com.obdanor.entity.JmPlugin;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.router.service.PluginService;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.DelayedSubscriber;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import org.jetbrains.annotations.NotNull;

/**
 * 工作台插件楼层 1. 超过5个，一屏两行插件，可以滑动 2. 未超过5个，一屏一行插件 3. 设置有红点
 */
public class WorkAppFloor extends PageFloorBaseView<WorkAppPresenter> implements WorkAppContract.WorkAppView, BadgeListener,
        PagerGridLayoutManager.OnPageChangeListener2 {
    /**
     * Grid host; its layout manager is swapped between a single-row grid and a two-row pager by
     * setupPager and updateGridLayout.
     */
    HorizontalRecyclerView recyclerView;
    /**
     * Holds BadgeDataWrapper items wrapping BizNodeBean nodes, so click handlers cast through
     * getOriginBean.
     */
    WorkAppAdapter adapter;
    /**
     * Shown instead of the grid when the list holds only the appended edit entry.
     */
    View emptyView;
    /**
     * Driven by the pager's page callbacks, onPageSizeChanged and onPageSelect.
     */
    JmIndicator indicator;
    private SceneViewModel sceneViewModel;
    /**
     * Last expiry prompt shown by showPluginOptions; kept so onDestroy can dismiss it.
     */
    private Dialog dialog;
    private int screenWidth;
    /**
     * Set by the refresh event; displayScenes reads it once and then resets it to false.
     */
    boolean needScrollToEnd = false;
    /**
     * Copies the server's showRedPoint flag so a tap on the edit entry also clears the red dot.
     */
    boolean editMode = false;
    /**
     * Time of the last accepted item tap; 0 means no tap has been accepted yet.
     */
    private long lastItemClickTime;

    @Override
    public int getLayoutID() {
        return R.layout.jm_work_layout_workapp_item;
    }

    @Override
    protected boolean needhandleUnnormal() {
        return true;
    }

    @Override
    protected void findViews(View contentView) {
        super.findViews(contentView);
        recyclerView = contentView.findViewById(R.id.rv_workapp);
        emptyView = contentView.findViewById(R.id.iv_empty);
        indicator = contentView.findViewById(R.id.indicator);
    }

    /**
     * Order matters: the adapter must exist before setupListeners attaches to it, and the observer
     * is registered before refresh so the requested data reaches displayScenes.
     */
    @Override
    public void initView() {
        super.initView();
        sceneViewModel = new ViewModelProvider(this).get(SceneViewModel.class);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        adapter = new WorkAppAdapter(false);
        recyclerView.setAdapter(adapter);
        setupListeners();

        // Starts with the two-row pager; updateGridLayout swaps to a single row once data shows
        // fewer than 6 items.
        setupPager();
        sceneViewModel.getSceneData().observe(this, sceneBean -> onScenesLoaded(sceneBean));
        // The event's Boolean tells whether the reloaded list should scroll to its last item.
        RxBus2.getDefault().register(this, "RXBUG_TAG_REFRESHPLUGIN", new RxBus2.RxBusConsumer<Boolean>() {
            @Override
            public void onEvent(Boolean needScrollToEnd) {
                sceneViewModel.requestSceneData();
                WorkAppFloor.this.needScrollToEnd = needScrollToEnd;
            }

        });
        // Paired with removeListener in onDestroyView.
        BadgeManager.getInstance().addListener(this);
        refresh();
    }

    /**
     * Passes the floor code and a hide-module-set flag to the settings page. When clearRedPoint is
     * true it also hides the adapter icon and asks the view model to dismiss the add-button red
     * dot; the edit entry passes editMode and the empty view passes false.
     */
    private void openPluginSetting(boolean clearRedPoint) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_FLOOR_CODE", code);
        bundle.putBoolean("KEY_NEED_HIDE_MODULE_SET", true);
        Router.buildPostcard(getActivity(), "/JmWorkbenchModule/PluginSettingActivity").withBundle(bundle).navigate();
        JdmaTracker.sendEventWithPage(getContext(), "Workstation_Plugin_Setting", "Workstation");
        if (clearRedPoint) {
            setAppLoading(false);
            sceneViewModel.dismissWorkAppAddButtonRedDot();
        }
    }

    /**
     * Returns true when a prompt dialog took over the click, and the caller must then not launch
     * the plugin itself; only an expired plugin (expireStatus 1) prompts.
     */
    private boolean showPluginOptions(BizNodeBean node, int position, PluginRemoveCallback callback) {
        // 需要提示时弹窗，可选择移除或继续打开
        if (node.getExpireStatus() == 1) {
            // The first button removes the item through the callback; the second opens the plugin
            // anyway through onPluginClick.
            BaseDialog2 prompt = DialogHelper.createRichDialog(getActivity(), false, getString(2131822964),
                    new SpannableStringBuilder(getString(2131822961)), getString(2131822960), getString(2131822962),
                    v -> onRemoveConfirmed(callback, position, v),
                    v -> onPluginClick(node, v));
            prompt.show();
            // Keeps the underlying dialog, not the wrapper, so it can be dismissed when the
            // fragment is destroyed.
            dialog = prompt.getAlertDialog();
            return true;
        }
        return false;
    }

    private void onSettingClick(View v) {
        openPluginSetting(false);
    }

    /**
     * Sends null data and the tapped index to the callback; the success toast appears only when a
     * callback was given.
     */
    private void onRemoveConfirmed(PluginRemoveCallback callback, int index, View v) {
        if (callback != null) {
            callback.onPluginAction(null, index);
            ToastUtils2.showToast(requireContext(), getString(R.string.jmui_remove_success));
        }
    }

    /**
     * A non-empty serviceApi is opened through MutualRouter with its own param; otherwise the node
     * is launched as a plugin.
     */
    private void onPluginClick(BizNodeBean node, View v) {
        if (!TextUtils.isEmpty(node.getServiceApi())) {
            MutualRouter.openWithParam(getContext(), node.getServiceApi(), node.getServiceParam());
        } else {
            launchPlugin(node);
        }
    }

    /**
     * Null scene data is ignored, so the current list stays on screen.
     */
    private void onScenesLoaded(SceneBean sceneBean) {
        if (sceneBean != null) {
            displayScenes(sceneBean);
        }
    }

    /**
     * Toggles whether the adapter shows its icon; displayScenes passes the server's showRedPoint
     * value.
     */
    @Override
    public void setAppLoading(boolean isLoading) {
        adapter.setShowIcon(isLoading);
    }

    /**
     * size counts the appended edit entry, so size 1 means no real items and the empty view is
     * shown. Under 6 items the grid is one 70dp row of five columns; otherwise it is a 140dp pager
     * of two rows by five. For example, 4 plugins plus the edit entry give 5, so one row; 5
     * plugins plus the entry give 6, so the pager.
     */
    private void updateGridLayout(int size) {
        if (size == 1) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        // 动态设置行数
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        if (size < 6) {
            layoutParams.height = DensityUtils.dpToPx(requireContext(), 70f);
            // The manager is replaced only when the other kind is installed, so repeated refreshes
            // of the same size keep the current manager.
            if (recyclerView.getLayoutManager() instanceof PagerGridLayoutManager) {
                GridLayoutManager manager = new GridLayoutManager(mContext, 5);
                recyclerView.setLayoutManager(manager);
                new PagerGridSnapHelper().attachToRecyclerView(recyclerView);
            }
        } else {
            layoutParams.height = DensityUtils.dpToPx(requireContext(), 140f);
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                PagerGridLayoutManager manager = new PagerGridLayoutManager(2, 5, 1);
                // The new pager needs its listener again so the indicator keeps following page
                // changes.
                manager.setPageListener(this);
                recyclerView.setLayoutManager(manager);
                new PagerGridSnapHelper().attachToRecyclerView(recyclerView);
            }
        }
    }

    /**
     * Result of the sort screen opened from the long-press popup; only a successful sort reloads
     * the data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == PluginSortActivity.REQ_CODE_SORT && resultCode == Activity.RESULT_OK) {
            // 排序成功 重新刷新一下插件
            sceneViewModel.requestSceneData();
        }
    }

    /**
     * Builds a JmPlugin from the node, tagged with this floor as its entry source. If the plugin
     * service cannot be resolved, nothing happens: no progress dialog and no event. Otherwise the
     * progress dialog stays up until the open call reports success or failure.
     */
    private void launchPlugin(BizNodeBean node) {
        JmPlugin plugin = new JmPlugin();
        plugin.setServiceCode(node.getId());
        plugin.setServiceName(node.getName());
        plugin.setApi(node.getApi());
        plugin.setParam(node.getParam());
        plugin.setEnterTag("Workstation_Plugin");
        PluginService service = Router.getServiceByUri(PluginService.class,
                "/JmWorkbenchModule/PluginKit");
        if (service != null) {
            showProgressDialogAsSquare("", true);
            service.openPlugin(mContext, plugin, new IPluginKitCallback() {
                @Override
                public void onSuccess(JmPlugin plugin) {
                    dismissProgressDialog();
                }

                @Override
                public void onFail(JmPlugin plugin, int errorCode) {
                    dismissProgressDialog();
                }
            });
            JdmaTracker.sendEventWithPageParams(mContext,
                    "Workstation_Plugin_Item",
                    new TrackParam[]{TrackParam.of("serviceCode", plugin.getServiceCode())},
                    "Workstation", null);
        }
    }

    /**
     * setupPager always installs the two-row pager, so updateGridLayout runs afterwards to switch
     * back to one row when there are fewer than 6 items. The null check skips all of this before
     * initView has run.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adapter != null) {
            setupPager();
            adapter.notifyDataSetChanged();
            updateGridLayout(adapter.getItemCount());
        }
    }

    /**
     * Dismisses any open expiry prompt and drops the RxBus2 subscription made in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
        RxBus2.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BadgeManager.getInstance().removeListener(this);
    }

    @Override
    protected WorkAppPresenter setPresenter() {
        return new WorkAppPresenter(this);
    }

    @NotNull
    @Override
    public String getModuleId() {
        // Used both to fetch this floor's badges and to mark a badge read.
        return "plugin_scene_app";
    }

    /**
     * Empty node lists show the empty UI. Otherwise scenes (type 2) are always kept and collected
     * for the exposure event, plugins (type 1) are kept only when displayed and authorized, and
     * other types are dropped. A type 3 edit entry is then appended. For example, a scene, a
     * visible plugin and a hidden plugin give three items, so the grid shows one row.
     */
    @Override
    public void displayScenes(SceneBean sceneBean) {
        List<BizNodeBean> bizList = sceneBean.getBizNodeList();
        if (CollectionUtils2.isListEmpty(bizList)) {
            onEmptyUI();
        } else {
            JsonArray jsonArray = new JsonArray();
            onNormalUI();
            boolean isNeedToReset = sceneBean.getShowRedPoint();
            // 过滤一下，只保留场景和可见且有权限的插件
            List<BizNodeBean> items = new ArrayList<>();
            for (BizNodeBean node : bizList) {
                if (node.getType() == 2) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("sceneId", node.getId());
                    jsonObject.addProperty("sceneName", node.getName());
                    jsonArray.add(jsonObject);
                    items.add(node);
                } else if (node.getType() == 1 && node.getDisplay() && node.isAuthority()) {
                    items.add(node);
                }
            }
            // 埋点
            JdmaTracker.sendExposure(requireContext(), "Workstation_theSceneEntrance_EXP",
                    JdmaTracker.toParamArray(TrackParam.of("sceneItems", jsonArray.toString())));
            // 末尾追加设置入口
            items.add(new BizNodeBean("", false, 0, 0, false, "", 3, "", "", 0, false, "", "",
                    getString(R.string.jmui_edit), 0, "", "", ""));
            // 更新视图
            int size = items.size();
            // Pairs each node with badge data; the adapter only ever holds these wrappers.
            List wrappedItems = BadgeManager.getInstance().wrapList(items);
            adapter.setNewInstance(wrappedItems);
            updateGridLayout(size);
            // showRedPoint drives both the adapter icon and editMode, so tapping the edit entry
            // clears it.
            setAppLoading(isNeedToReset);
            editMode = isNeedToReset;
            if (needScrollToEnd) {
                // 刷新插件后滚动到末尾
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                needScrollToEnd = false;
            } else {
                // 否则回到第一页
                recyclerView.scrollToPosition(0);
            }
            // 分发角标维护
            BadgeManager.getInstance().dispatchBadges(this);
        }
    }

    /**
     * A tap within the double-tap timeout of the last accepted tap is dropped, and only accepted
     * taps move the timestamp. With a 300 ms timeout, taps at 1000, 1200 and 1400 ms give accept,
     * drop (200 < 300) and accept (400).
     */
    private boolean isRepeatTap() {
        long now = SystemClock.elapsedRealtime();
        if (lastItemClickTime != 0 && now - lastItemClickTime < ViewConfiguration.getDoubleTapTimeout()) {
            return true;
        }
        lastItemClickTime = now;
        return false;
    }

    private void setupListeners() {
        // The empty view opens settings without clearing the red dot.
        emptyView.setOnClickListener(this::onSettingClick);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (isRepeatTap()) {
                    return;
                }
                BadgeDataWrapper badgeItem = (BadgeDataWrapper) adapter.getData().get(position);
                BadgeInfo badgeInfo = badgeItem.getBadgeInfo();
                // A red type 1 badge is cleared after 500 ms, and the item is then marked read
                // under this module and the node's id. The delayed task is registered through
                // addDispose.
                if (badgeInfo != null && badgeInfo.getRedType() == 1) {
                    DelayedSubscriber delayedSubscriber = new DelayedSubscriber();
                    addDispose(delayedSubscriber.schedule(500L, aLong -> {
                        // 小红点
                        badgeInfo.setRedType(0);
                        badgeItem.setBadgeInfo(badgeInfo);
                        adapter.setData(position, badgeItem);
                        adapter.notifyDataSetChanged();
                        String serviceCode = ((BizNodeBean) badgeItem.getOriginBean()).getId();
                        BadgeManager.getInstance().markItemRead(getModuleId(), badgeInfo, serviceCode);
                    }));
                }
                BizNodeBean node = (BizNodeBean) badgeItem.getOriginBean();
                if (node.getType() == 1) {
                    // showPluginOptions returns false for plugins that are not expired, and those
                    // are launched directly. The callback, used by the prompt's remove button,
                    // deselects the plugin on the presenter, removes the row and resizes the grid.
                    if (!showPluginOptions(node, position, (data, itemPosition) -> {
                        // 从工作台移除
                        mPresenter.refreshAppSelection(node.getId(), false);
                        adapter.getData().remove(itemPosition);
                        adapter.notifyItemRemoved(itemPosition);
                        updateGridLayout(adapter.getData().size());
                    })) {
                        launchPlugin(node);
                    }
                } else if (node.getType() == 2) {
                    // The scene's param is parsed as JSON for sceneId and category. Any exception
                    // while parsing or opening the dialog is only logged, so no dialog appears.
                    try {
                        JSONObject jsonObject = JSON.parseObject(node.getParam());
                        String sceneId = jsonObject.getString("sceneId");
                        String sceneName = node.getName();
                        SceneDialogFragment.ShowSceneDialog(getChildFragmentManager(),
                                sceneId, jsonObject.getString("category"), sceneName);
                        JdmaTracker.sendEventWithPageParams(mContext,
                                "Workstation_theSceneEntrance",
                                new TrackParam[]{
                                        TrackParam.of("sceneId", sceneId),
                                        TrackParam.of("sceneName", sceneName)},
                                "Workstation", null);
                    } catch (Exception e) {
                        Logger2.logInfo(e.getMessage());
                    }
                } else if (node.getType() == 3) {
                    // The appended edit entry; editMode decides whether opening settings also
                    // clears the red dot.
                    openPluginSetting(editMode);
                }
            }
        });
        // The popup anchors on the omitted icon when the item has one. Intercepting is disallowed
        // so the pager does not take the gesture while the popup is up. Returning true for every
        // type consumes the long press.
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                View omittedImage = view.findViewById(R.id.iv_omitted_icon);
                if (omittedImage != null) {
                    view = omittedImage;
                }
                BadgeDataWrapper badgeInfo = (BadgeDataWrapper) adapter.getData().get(position);
                final BizNodeBean bizNode = (BizNodeBean) badgeInfo.getOriginBean();
                if (bizNode.getType() == 1) {
                    recyclerView.setDisallowInterceptTouchEvent(true);
                    TipPopup.showPopup(view, new TipPopup.TipPopupListener() {
                        @Override
                        public void onFirstAction() {
                            // Both popup actions check the network first and only show a warning
                            // toast when it is down.
                            if (!CommonUtils.isNetworkAvailable(_mActivity)) {
                                ToastUtils2.showToast(_mActivity, R.drawable.jmui_tips_warn, _mActivity.getString(R.string.jmui_tips_network_error));
                            } else {
                                // 从工作台移除
                                mPresenter.refreshAppSelection(bizNode.getId(), false);
                                adapter.getData().remove(position);
                                adapter.notifyItemRemoved(position);
                                updateGridLayout(adapter.getData().size());
                            }
                        }

                        @Override
                        public void onSecondAction() {
                            if (!CommonUtils.isNetworkAvailable(_mActivity)) {
                                ToastUtils2.showToast(_mActivity, R.drawable.jmui_tips_warn, _mActivity.getString(R.string.jmui_tips_network_error));
                            } else {
                                Intent intent = new Intent(getContext(), PluginSortActivity.class);
                                startActivityForResult(intent, PluginSortActivity.REQ_CODE_SORT);
                            }
                        }
                    }, false);
                } else if (bizNode.getType() == 2) {
                    recyclerView.setDisallowInterceptTouchEvent(true);
                    TipPopup.showPopup(view, null, true);
                }
                return true;
            }
        });
    }

    /**
     * Installs a two-row, five-column pager and sets this floor as its page listener for the
     * indicator.
     */
    private void setupPager() {
        PagerGridLayoutManager manager = new PagerGridLayoutManager(2, 5, 1);
        recyclerView.setLayoutManager(manager);
        manager.setPageListener(this);
        new PagerGridSnapHelper().attachToRecyclerView(recyclerView);
    }

    @Override
    public void onPageSizeChanged(int pageCount, int pageIndex) {
        indicator.initIndicator(pageCount, pageIndex);
    }

    @Override
    public void onPageSelect(int pageIndex, int pageCount) {
        indicator.setCurrent(pageIndex);
    }

    /**
     * sceneViewModel is null before initView, so only the badge fetch runs then.
     */
    @Override
    public void refresh() {
        if (sceneViewModel != null) {
            sceneViewModel.requestSceneData();
        }
        BadgeManager.getInstance().fetchModule(getModuleId());
    }

    /**
     * Copies the current list, binds the new badge info onto each wrapper matched by its node id,
     * and hands the adapter the copy as a new list instance.
     */
    @Override
    public void onBadgeInfoLoaded(List<BadgeInfo> list) {
        List items = adapter.getData();
        List newList = new ArrayList<>(items);
        for (int i = 0; i < items.size(); i++) {
            BadgeDataWrapper item = (BadgeDataWrapper) items.get(i);
            String serviceCode = ((BizNodeBean) item.getOriginBean()).getId();
            if (BadgeManager.getInstance().bindBadgeInfo(list, item, serviceCode)) {
                newList.set(i, item);
            }
        }
        adapter.setNewInstance(newList);
    }
}
