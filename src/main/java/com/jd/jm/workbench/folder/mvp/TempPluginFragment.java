/*
 * Shows the workbench plugins in a four-column grid and turns taps, long-press drags, merges and
 * deletions into calls on its presenter. The presenter loads or refreshes the list and returns it
 * through showPlugins or showState. After each reorder, merge, folder change or deletion, the
 * adapter's current list is sent back through savePluginOrder or updatePlugins, so the adapter
 * data is the working copy of the list. Tapping a folder opens a popup that reports changes back
 * to this fragment as its PluginChangeListener. Tapping a plugin goes through a one-second
 * debounce, an access check and an expired-plugin dialog before the plugin is opened.
 * WorkModuleManager's dragging flag is set while a drag or folder popup is active and cleared when
 * it ends.
 */
package com.jd.jm.workbench.folder.mvp;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.WorkModuleManager;
import com.jd.jm.workbench.data.bean.PluginListResp;
import com.jd.jm.workbench.data.bean.WorkModule;
import com.jd.jm.workbench.folder.ItemActionListener;
import com.jd.jm.workbench.folder.OnFolderDismissListener;
import com.jd.jm.workbench.folder.PluginAdapter;
import com.jd.jm.workbench.folder.PluginChangeListener;
import com.jd.jm.workbench.folder.PluginDragListener;
import com.jd.jm.workbench.folder.PluginFolderView;
import com.jd.jm.workbench.folder.PluginFolderPopup;
import com.jd.jm.router.Router;
import com.jd.jm.workbench.ui.fragment.JMWorkBaseFragment;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.jmworkstation.view.BaseDialog2;
import com.jd.jmworkstation.view.NestAutoScrollRecyclerView;
import com.jd.push.AccessChecker;
import com.jm.performance.PerformanceManager;
import com.meltatix.base.IPresenter;
import com.meltatix.rxbus.RxBus;
import com.obdanor.entity.IPluginKitCallback;
import com.obdanor.entity.JmPlugin;
import com.obdanor.router.service.PluginService;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import toast.ToastUtil2;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * 工作台插件主体Fragment
 */
public class TempPluginFragment extends JMWorkBaseFragment implements PluginChangeListener, ItemActionListener<PluginListResp.Plugin> , TempPluginContract.IView {

    /**
     * Set by ButterKnife in initDataView and nulled again on unbind, so it is only usable between
     * the two.
     */
    @BindView(R.id.recycler)
    NestAutoScrollRecyclerView recyclerView;

    /**
     * Created on the first openDebounced call, and its single subscription then serves every later
     * tap.
     */
    private PublishSubject<PendingAction> folderSubject;

    /**
     * Holds the most recently shown expired-plugin dialog so that clearDialog can dismiss it.
     */
    private BaseDialog2 expiredDialog;

    /**
     * Non-null only while a folder popup is open: it is nulled by folderDismissListener and
     * dismissed in onPause.
     */
    private PluginFolderPopup folderPopup;
    /**
     * Created in initRecyclerView. isEditeMode, onPause, showPlugins and setRedPointVisible use it
     * without a null check, so they need initDataView to have run first.
     */
    private PluginAdapter adapter;

    @BindView(R.id.tv_module_title)
    TextView tvModuleTitle;

    /**
     * Delegating to createPresenter lets a subclass supply another implementation of the
     * contract's presenter.
     */
    @Override
    protected IPresenter setPresenter() {
        return createPresenter();
    }

    public static TempPluginFragment newInstance() {
        TempPluginFragment fragment = new TempPluginFragment();
        return fragment;
    }

    protected TempPluginContract.IPresenter createPresenter() {
        return new TempPluginFragmentPresenter(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_workbench_plugin;
    }

    /**
     * Views must be bound before initRecyclerView touches recyclerView. The RxBus registration
     * made here is removed in onDestroyView, and each event on that tag triggers a refresh.
     */
    @Override
    protected void initDataView(View dataView) {
        super.initDataView(dataView);
        ButterKnife.bind(this, dataView);
        setShow(true);
        this.dataView = dataView.findViewById(R.id.dataView);
        initRecyclerView();
        ((TempPluginContract.IPresenter) mPresenter).loadPlugins();
        RxBus.getInstance().register(this, "RXBUG_TAG_REFRESHPLUGIN", new RxBus.RxBusConsumer<String>() {

            @Override
            public void onEvent(String s) {
                refresh();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        ((TempPluginContract.IPresenter) mPresenter).loadPlugins();
    }

    /**
     * The presenter is only asked to refresh while isSetShow is true, which initDataView turns on
     * through setShow(true).
     */
    @Override
    public void refresh() {
        super.refresh();
        if (isSetShow) {
            ((TempPluginContract.IPresenter) mPresenter).refreshPlugins();
        }
    }

    /**
     * Nested scrolling is turned off so the outer scroll view does the scrolling. While an item is
     * dragged near an edge, the list reports a speed, and the outer view scrolls at a third of it.
     */
    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(_mActivity, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new PluginAdapter();

        // Items are dragged through the adapter's draggable module (a long press), which reports
        // to dragListener.
        adapter.getDraggableModule().setOnItemDragListener(dragListener);

        recyclerView.setAdapter(adapter);
        // Only the delete badge is handled here, and a position whose item is gone is ignored.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.view_delete) {
                final PluginListResp.Plugin item = this.adapter.getItem(position);
                if (null == item) {
                    return;
                }
                onPluginDelete(item,position);
            }
        });
        // Taps are split by item type: 1 is a folder, 4 is the settings entry the presenter
        // appends, and anything else is treated as a plugin.
        adapter.setOnItemClickListener((adpter, view, position) -> {
            final PluginListResp.Plugin item = this.adapter.getItem(position);
            if (null == item) {
                return;
            }
            final int type = item.getType();
            // For a folder, leaving edit mode does not consume the tap, unlike the plugin branch,
            // so the folder still opens.
            if (type == 1) {
                    if(this.adapter.isEditMode()){
                        this.adapter.exitEditMode();
                    }
                    if (windowsHolder.cancelOtherEdit()) {
                        // 点击文件夹时有正在编辑的Window就直接移除
                        return;
                    }
                    final int[] windowPos = new int[2];
                    view.getLocationOnScreen(windowPos);
                    // The popup is attached to the activity's nestScrollView. If that view is
                    // missing, nothing opens and the dragging flag is left untouched.
                    final ViewGroup parentView = (ViewGroup) getActivity().findViewById(R.id.nestScrollView);
                    if (parentView != null) {
                        folderPopup = PluginFolderPopup.create(recyclerView, item, position);
                        folderPopup.setPluginChangeListener(this);
                        folderPopup.setOnDismissListener(folderDismissListener);
                        folderPopup.show(view.findViewById(R.id.iv_plugin), parentView);
                        // Marks dragging while the popup is open. folderDismissListener clears it
                        // again.
                        WorkModuleManager.getInstance().setDragging(true);
                        PerformanceManager.trackEvent(getActivity(), "Workstation_Main_OpenPluginFolder", null, "Workstation_Main");
                    }
            } else if (type == 4) {
                // Whether the red dot is currently visible on the tapped view decides whether the
                // red point is cleared after navigating.
                final View ivRedDot = view.findViewById(R.id.ivRedDot);
                openPluginSettings(ivRedDot != null && ivRedDot.getVisibility() == View.VISIBLE);
            } else {
                // In edit mode, the first tap only leaves edit mode and does not open the plugin.
                if (this.adapter.isEditMode()) {
                    this.adapter.exitEditMode();
                    return;
                }
                if (windowsHolder.cancelOtherEdit()) {
                    // 点击插件时有正在编辑的Window就直接移除
                    return;
                }
                openDebounced(false, item, position,this);
            }
        });
        // For example, a reported speed of 90 scrolls the outer view by 30.
        recyclerView.setOnNeedScrollListener(speedX -> {
            scrollNestScrollView(speedX / 3);
        });
        // This keeps touches from being split between several grid items at the same time.
        recyclerView.setMotionEventSplittingEnabled(false);
    }

    /**
     * Returns false without navigating if no module is found for getWorkModuleId. When a red point
     * is shown, it is hidden locally at once and then cleared through the presenter, whose success
     * hides it again.
     */
    private boolean openPluginSettings(boolean hasRedPotInt) {
        if(adapter.isEditMode()){
            adapter.exitEditMode();
        }
        final WorkModule module = WorkModuleManager.getInstance().getWorkModule(getWorkModuleId());
        if (module == null) {
            return false;
        }
        final Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_WORK_MODULE", module);
        bundle.putBoolean("KEY_NEED_HIDE_MODULE_SET", true);
        Router.buildPostcard(getActivity(), "/JmWorkbenchModule/PluginSettingActivity").withBundle(bundle).navigate();
        PerformanceManager.trackEvent(getContext(), "Workstation_Main_PluginSetting", null, null);
        if (hasRedPotInt) {
            setRedPointVisible(false);
            ((TempPluginContract.IPresenter) mPresenter).clearRedPoint();
        }
        return true;
    }

    @Override
    public boolean isEditeMode() {
        return adapter.isEditMode();
    }

    /**
     * Returns true only when it actually left edit mode, so a caller can tell whether the call did
     * anything. Unlike isEditeMode, it tolerates a null adapter.
     */
    @Override
    public boolean cancelEdite() {
        if (adapter != null && adapter.isEditMode()) {
            adapter.exitEditMode();
            return true;
        }
        return false;
    }

    /**
     * Leaving the screen ends editing and closes any open folder popup.
     */
    @Override
    public void onPause() {
        super.onPause();
        adapter.exitEditMode();
        if (folderPopup != null) {
            folderPopup.dismiss();
        }
    }

    /**
     * Switches to the data view before filling the adapter, along with the red-point flag the
     * presenter read from the response.
     */
    @Override
    public void showPlugins(List<PluginListResp.Plugin> pluginList, boolean showRedPot) {
        switchView(0);
        adapter.setPlugins(pluginList, showRedPot);
    }

    /**
     * State 3 is what the presenter reports when loading fails. It only replaces the screen if no
     * data was shown before, so a failed refresh keeps the old list visible.
     */
    @Override
    public void showState(int state) {
        if (state == 3) {
            if (!isShowDataBefore()){
                switchView(state);
            }

        } else {
            switchView(state);
        }
    }

    @Override
    public void setRedPointVisible(boolean show) {
        adapter.showRedPoint(show);
    }

    /**
     * Returns the adapter's own list, so it already reflects removals and merges when handed to
     * the presenter.
     */
    public List<PluginListResp.Plugin> getPluginList() {
        return adapter.getData();
    }

    /**
     * Unregisters before the base class tears the view down, so no refresh event arrives
     * afterwards.
     */
    @Override
    public void onDestroyView() {
        RxBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    /**
     * Undoes the dragging flag set when the popup was opened and drops the popup reference.
     */
    final OnFolderDismissListener folderDismissListener = new OnFolderDismissListener() {
        @Override
        public void onDismiss() {
            if (folderPopup != null) {
                folderPopup = null;
            }
            WorkModuleManager.getInstance().setDragging(false);
        }
    };

    /**
     * The moved field records whether the drag actually changed position, so a long press without
     * movement does not save the order.
     */
    private final PluginDragListener dragListener = new PluginDragListener() {

        private boolean moved;

        // The dragged item at from is removed first, then either wrapped with the target into a
        // new folder or added to the existing target folder. Removing first shifts later indices.
        // With from 2 and target 5, the target sits at 4 after removal, so the new folder is
        // written at target - 1. With from 5 and target 2, it stays at 2.
        @Override
        public void onItemMerge(boolean isFolder, RecyclerView.ViewHolder holder1, int from, RecyclerView.ViewHolder holder2, int target) {
            final PluginFolderView folder = (PluginFolderView) holder2.itemView.findViewById(R.id.iv_plugin);
            final PluginListResp.Plugin plugin1 = adapter.getItem(from);
            final PluginListResp.Plugin plugin2 = adapter.getItem(target);
            // The dragged item is hidden and its holder released for reuse, because its data is
            // about to be removed.
            holder1.setIsRecyclable(true);
            holder1.itemView.setAlpha(0.0f);
            adapter.remove(from);
            onItemRemoved();
            if (null != plugin2) {
                if (isFolder) {
                    // The new folder holds the target plugin first, then the dragged one. Its id
                    // is a random UUID with a "folder_" prefix, so repeated merges do not collide.
                    final PluginListResp.Plugin newFolder = new PluginListResp.Plugin();
                    newFolder.setName(getString(R.string.jm_work_default_folder_name));
                    newFolder.addPlugin(plugin2);
                    newFolder.addPlugin(plugin1);
                    newFolder.setDisplay(true);
                    newFolder.setType(1);
                    newFolder.setId("folder_"
                            + UUID.randomUUID().toString());
                    newFolder.setDrawState(2);
                    if (from < target) {
                        adapter.setData(target - 1, newFolder);
                    } else {
                        adapter.setData(target, newFolder);
                    }
                } else {
                    // Adds to the existing folder and redraws its icon directly on the target
                    // view, so it updates without rebinding the item.
                    plugin2.addPlugin(plugin1);
                    plugin2.setDrawState(1);
                    folder.setPlugin(PluginAdapter.toJmPlugin(plugin2));
                }
            }
            // Saves after either branch, and also when the target item was missing, so the removal
            // is still persisted.
            saveOrder();
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            moved = true;
        }

        // Cancels editing in other windows except this fragment's class. It then enters edit mode
        // with the delete badge for every item except folders and category code "100019". Any
        // exception is caught, so the dragging flag is still set.
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            try {
                windowsHolder.cancelEditeExcepte(TempPluginFragment.this.getClass());
                PluginListResp.Plugin item = adapter.getItem(pos);
                if(null != item){
                    if(item.getType() != 1
                            && !"100019".equalsIgnoreCase(item.getCategoryCode())) {
                        adapter.enterEditMode(viewHolder,R.id.view_delete);
                    }
                    PerformanceManager.trackEvent(getContext(), "Workstation_Main_PluginLongDrag", pos + "_" + item.getId(), null);
                }
                recyclerView.setNestScroll(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            WorkModuleManager.getInstance().setDragging(true);
        }

        // Unpressing, restoring nest scrolling and saving only happen when the item moved. moved
        // is reset each time so the next drag starts clean.
        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
            if (moved) {
                try {
                    viewHolder.itemView.setPressed(false);
                    recyclerView.setNestScroll(false);
                    saveOrder();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            moved = false;
            WorkModuleManager.getInstance().setDragging(false);
        }

    };

    /**
     * The item is removed locally first, then the remaining list is sent with the removed id as
     * oldId and add set to false.
     */
    @Override
    public void onPluginDelete(PluginListResp.Plugin plugin, int position) {
        adapter.remove(position);
        onItemRemoved();
        List<PluginListResp.Plugin> plugins = getPluginList();
        ((TempPluginContract.IPresenter) mPresenter).updatePlugins(plugins,false,null,plugin.getId(),false);
    }

    @Override
    public void onFolderChanged() {
        saveOrder();
    }

    /**
     * Reports an addition from the folder popup by sending the current list with add set to true.
     */
    @Override
    public void onPluginAdded(String pluginId, String pkey) {
        List<PluginListResp.Plugin> plugins = getPluginList();
        ((TempPluginContract.IPresenter) mPresenter).updatePlugins(plugins,true,pluginId,pkey,false);
    }

    @Override
    public void onOrderChanged() {
        saveOrder();
    }

    @Override
    public void onFolderRenamed(String type) {
        saveOrder();
        PerformanceManager.trackEvent(getActivity(), "Workstation_Main_RenamePluginFolder", type, "Workstation_Main");
    }

    /**
     * 插件移除后回调
     */
    private void onItemRemoved() {

    }

    /**
     * Sends the whole current adapter list, not a diff, after each reorder, merge or folder
     * change.
     */
    private void saveOrder() {
        ((TempPluginContract.IPresenter) mPresenter).savePluginOrder(getPluginList());
    }

    /**
     * Updates the title shown above the grid with the module's name.
     */
    @Override
    public void notifyModule(WorkModule module) {
        super.notifyModule(module);
        tvModuleTitle.setText(module.getModuleName());
    }

    /**
     * Carries a tap's arguments through the debounce subject to its subscriber. Only the last
     * action in a burst arrives.
     */
    private static class PendingAction {

        public boolean flag;
        public int position;
        public PluginListResp.Plugin plugin;
        public PluginChangeListener listener;

        private PendingAction(boolean flag, int position, PluginListResp.Plugin plugin, PluginChangeListener listener) {
            this.flag = flag;
            this.position = position;
            this.plugin = plugin;
            this.listener = listener;
        }

        public static PendingAction of(boolean flag, int position, PluginListResp.Plugin plugin, PluginChangeListener listener) {
            return new PendingAction(flag, position, plugin, listener);
        }
    }

    /**
     * Shows the dialog and returns true only when expireStatus is 1; otherwise the caller opens
     * the plugin directly. The remove button deletes through the given listener and shows a toast,
     * while the open button opens the plugin anyway.
     */
    private boolean showExpiredDialog(final boolean flag, final PluginListResp.Plugin plugin, final int pos, final PluginChangeListener listener) {
        if (plugin.getExpireStatus() == 1) {
            expiredDialog = DialogHelper.createRichDialog(getActivity(), false, getString(R.string.wb_plugin_prompt_title), new SpannableStringBuilder(getString(R.string.wb_plugin_prompt_message)), getString(R.string.wb_plugin_prompt_remove),
                    getString(R.string.wb_plugin_prompt_open), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if(listener != null) {
                                listener.onPluginDelete(plugin, pos);
                                ToastUtil2.show(getContext(), getString(R.string.jm_expired_tip));
                                PerformanceManager.trackEvent(getActivity(), "Workstation_Main_PluginLongDelete", pos + "_" + plugin.getId(), null);
                                PerformanceManager.trackEvent(getContext(), "Workstation_Main_PopupClose_packup", null, null);

                            }
                        }
                    }, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            openPlugin(plugin, pos);
                            PerformanceManager.trackEvent(getContext(), "Workstation_Main_PopupClose_renew", null, null);
                        }
                    });
            expiredDialog.show();
            return true;
        }
        return false;
    }

    /**
     * The event is tracked even when no plugin service is found and nothing opens. For position 3
     * and id "abc", the label is "3_$abc_$Workstation_Plugin".
     */
    private void openPlugin(PluginListResp.Plugin plugin, int pos) {
        // The plugin is started by its service code through the built plugin kit, as the plugin
        // floor starts its plugins.
        final PluginService service = Router.getServiceByUri(PluginService.class, "/JmWorkbenchModule/PluginKit");
        if (service != null) {
            final JmPlugin jmPlugin = new JmPlugin();
            jmPlugin.setServiceCode(plugin.getId());
            jmPlugin.setServiceName(plugin.getName());
            jmPlugin.setApi(plugin.getApi());
            jmPlugin.setParam(plugin.getParam());
            jmPlugin.setEnterTag("Workstation_Plugin");
            service.openPlugin(getActivity(), jmPlugin, new IPluginKitCallback() {
            });
        }
        String pintName = plugin.getId() ;
        PerformanceManager.trackEvent(getContext(), "Workstation_Main_PluginOpen", pos + "_$" + pintName + "_$Workstation_Plugin", null);
    }

    @Override
    protected void clearDialog() {
        super.clearDialog();
        if (expiredDialog != null) {
            expiredDialog.dismiss();
        }
    }

    /**
     * Taps within one second of each other collapse into the last one. For example, tapping A and
     * then B half a second later only acts on B, one second after the B tap. The result is handled
     * on the main thread, and nothing happens when AccessChecker.check fails.
     */
    @SuppressLint("CheckResult")
    public void openDebounced(boolean flag, PluginListResp.Plugin plugin, int pos, PluginChangeListener listener) {
        if (null == folderSubject) {
            folderSubject = PublishSubject.create();
            folderSubject.debounce(1L, TimeUnit.SECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<PendingAction>() {
                        @Override
                        public void accept(PendingAction pendingAction) throws Exception {
                            if (!AccessChecker.check(_mActivity)) {
                                return;
                            }
                            if (!showExpiredDialog(pendingAction.flag, pendingAction.plugin, pendingAction.position, pendingAction.listener)) {
                                openPlugin(pendingAction.plugin, pendingAction.position);
                            }
                        }
                    });
        }
        folderSubject.onNext(PendingAction.of(flag, pos, plugin, listener));
    }

    /**
     * Fixed module id that openPluginSettings uses to look up the WorkModule passed to the
     * settings screen.
     */
    @Override
    public int getWorkModuleId() {
        return 101010;
    }
}
