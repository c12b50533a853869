/*
 * Shows the workbench's shop-notice module as a three-column grid whose last cell is always a
 * locally added placeholder that opens the notice settings screen. The base fragment's findViews
 * runs initDataView, which wires the FoldableRecyclerView, the fold toggle and the adapter, and
 * then loadData asks the presenter for the list. The presenter answers through setShopNotifyList,
 * setRedDotShow, setViewType and handleRedDot. Taps pass through a lazily built 400 ms throttle
 * before clickItem routes them to an in-app API, a protocol resolver or the settings screen. Long
 * press starts drag-and-delete editing, which is coordinated with sibling modules through
 * windowsHolder and WorkModuleManager's dragging flag.
 */
package com.jd.jm.workbench.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.WorkModuleManager;
import com.jd.jm.workbench.adapter.ShopNotifyAdapter;
import com.jd.jm.workbench.data.bean.ShopNotifyCacheInfo;
import com.jd.jm.workbench.data.bean.WorkModule;
import com.jd.jm.workbench.mvp.contract.ShopNotifyFragmentContract;
import com.jd.jm.workbench.mvp.presenter.ShopNotifyFragmentPresenter;
import com.jd.jm.workbench.ui.activity.JMShopNoticeSetActivity;
import com.jd.jm.workbench.ui.widget.FoldableRecyclerView;
import com.jd.picturemaster.utils.ToastUtil;
import com.jd.push.AccessChecker;
import com.jm.performance.PerformanceManager;
import com.meltatix.rxbus.RxBus;
import com.meltatix.utils.StringUtils2;
import logging.Logger2;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.redirect.ProtocolResolver;
import com.obdanor.web.view.HorizontalDividerItemDecoration;
import com.obdanor.web.view.VerticalDividerItemDecoration;
import com.meltatix.base.JMSimpleActivity;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class JMShopNotifyFragment extends JMWorkBaseFragment<ShopNotifyFragmentPresenter> implements OnItemDragListener, ShopNotifyFragmentContract.ShopNotifyFragmentView, FoldableRecyclerView.OnExpandStateChangedListener, FoldableRecyclerView.OnLineChangeListener {
    /**
     * Adapter position where the current drag began; onItemDragEnd compares the drop position
     * against it, so an order is saved only when an item really moved. It holds -1 until the first
     * drag.
     */
    private int startPosition = -1;

    private TextView tvModuleTitle;
    private FoldableRecyclerView recyclerView;
    private ShopNotifyAdapter mAdapter;


    /**
     * Sent with API-routed clicks and replaceable by the presenter through setIdentification; the
     * protocol path below always sends the fixed literal instead.
     */
    private String mIdentification = "Workstation_Remind";
    /**
     * Red-dot state from the presenter, copied into the placeholder each time setShopNotifyList
     * rebuilds the list, so it only takes effect if it is set before the list arrives.
     */
    private boolean isRedDotShow;
    /**
     * Null until the first item click, when creatAntiShakeClick builds it; the same subject is
     * reused for every later click.
     */
    PublishSubject<Integer> publishSubject;
    private ImageView im_pull;
    private LinearLayout lin_pull;

    public static JMShopNotifyFragment newInstance() {

        return new JMShopNotifyFragment();
    }

    @Override
    public int getLayoutID() {

        return R.layout.fragment_workbench_shop_notice;
    }

    @Override
    protected ShopNotifyFragmentPresenter setPresenter() {
        return new ShopNotifyFragmentPresenter(this);
    }

    @Override
    protected void initDataView(View view) {
        super.initDataView(view);
        // Forces the module visible at creation; later refresh and notifyModule calls may change
        // isSetShow again.
        setShow(true);

        tvModuleTitle = view.findViewById(R.id.tv_module_title);
        recyclerView = view.findViewById(R.id.recycler);
        im_pull = view.findViewById(R.id.im_pull);
        setRecyclerView();

        lin_pull = view.findViewById(R.id.lin_pull);

        // Toggles between the folded and expanded grid, swapping the arrow icon and tracking the
        // action; any open drag/delete edit mode is closed too, so delete buttons never stay up
        // across a fold change.
        lin_pull.setOnClickListener(v -> {
            if (recyclerView.isFold()) {
                recyclerView.expand(true);
                im_pull.setImageResource(R.drawable.jm_workbench_data_fold_down);
                PerformanceManager.trackEvent(getContext(), "Workstation_Main_Carryout", null, null);
            } else {
                recyclerView.collapse(true);
                im_pull.setImageResource(R.drawable.jm_workbench_data_fold_up);
                PerformanceManager.trackEvent(getContext(), "Workstation_Main_Packup", null, null);
            }
            if (mAdapter.isEditMode()) {
                mAdapter.exitEditMode();
            }
        });

        // Looked up here, before switchView below, because both this class's and the base's
        // switchView touch these views and lin_pull; the base initTempView looks them up again
        // afterwards.
        dataView = view.findViewById(R.id.dataView);
        mTempView = view.findViewById(R.id.mTempView);
        loadingView = view.findViewById(R.id.loadingView);
        noDataView = view.findViewById(R.id.noDataView);
        groupForLoadAgain = view.findViewById(R.id.groupForLoadAgain);


        // Stays in the loading state until the presenter reports data, no data or a failure.
        switchView(TYPE_LOADING);

        // With splitting off, a second finger's events are not sent to a different cell while one
        // cell is being pressed or dragged.
        recyclerView.setMotionEventSplittingEnabled(false);
        registerRxBus();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Full fetch for the first load; refresh below uses the cached variant instead.
        mPresenter.fetchShopNotify();
    }

    @Override
    public void refresh() {
        super.refresh();
        // super.refresh re-reads this module's visibility from WorkModuleManager, so only a
        // visible module reloads the cached list.
        if (isSetShow) mPresenter.fetchCachedShopNotify();
    }

    private void setRecyclerView() {
        recyclerView.setHasFixedSize(true);
        // Three items per line; onNeedScroll below divides by the same 3.
        recyclerView.setSpanCount(_mActivity, 3);
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new ShopNotifyAdapter();
        // Drag is enabled through the adapter's draggable module. A long press drags items, and
        // onItemDragStart then binds the delete view.
        mAdapter.initItems();
        mAdapter.getDraggableModule().setOnItemDragListener(this);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(_mActivity).size(1).build());
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.DividerBuilder(_mActivity).setDividerWidth(1).build());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnExpandStateChangedListener(this);
        recyclerView.setOnLineChangeListener(this);
        // Clicks go into the throttled subject rather than straight to clickItem, so a double tap
        // within 400 ms opens only one page.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(publishSubject == null){
                creatAntiShakeClick();
            }
            publishSubject.onNext(position);
        });
        // Handles the delete button shown in edit mode. The item is read before deleteItem so the
        // id belongs to the tapped cell; only a non-null item is saved through the presenter and
        // tracked, with extra info such as "4_" followed by the item id for position 4.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.view_delete) {
                ShopNotifyCacheInfo.ModulesBean.ItemsBean item = mAdapter.getItem(position);
                recyclerView.deleteItem(position);
                if (item != null) {
                    ((ShopNotifyFragmentPresenter) mPresenter).saveItems(item.getItemId_());
                    PerformanceManager.trackEvent(getContext(), "Workstation_Main_RemindLongDelete", position + "_" + item.getItemId_(), null);
                }
            }
        });

        recyclerView.setOnNeedScrollListener(new FoldableRecyclerView.OnNeedScrollListener() {
            @Override
            public void onNeedScroll(int lastLineNum) {
                // Integer division turns the reported line number into the amount passed to
                // windowsHolder.scrollBy, e.g. 10 becomes 3.
                scrollNestScrollView(lastLineNum / 3);
            }
        });
    }

    /**
     * Any RXBUS_NOTIFY_CHANGE event triggers a full fetch; the base onDestroy unregisters this
     * fragment from RxBus.
     */
    private void registerRxBus() {
        RxBus.getDefault().register(this, "RXBUS_NOTIFY_CHANGE", new RxBus.RxBusConsumer<String>() {
            @Override
            public void onEvent(String s) {
                ((ShopNotifyFragmentPresenter) mPresenter).fetchShopNotify();
            }
        });
    }
    /**
     * throttleFirst forwards the first position and drops any that arrive within the next 400 ms,
     * e.g. taps at 0, 150 and 450 ms invoke clickItem for the first and third only.
     */
    @SuppressLint("CheckResult")
    private void creatAntiShakeClick(){
        publishSubject = PublishSubject.create();
        publishSubject.throttleFirst(400L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                clickItem(integer);
            }
        });
    }

    /**
     * Order matters: an open edit mode is only closed and the tap does nothing else; the
     * placeholder is consumed by handleAddItem; any other item opens only when
     * windowsHolder.cancelOtherEdit() returns false and AccessChecker passes.
     */
    private void clickItem(int position){
        if (mAdapter.isEditMode()) {
            mAdapter.exitEditMode();
            return;
        }
        if (!handleAddItem(position)) {
            if (!windowsHolder.cancelOtherEdit()) {
                if (!AccessChecker.check(_mActivity)) {
                    return;
                }

                ShopNotifyCacheInfo.ModulesBean.ItemsBean item = mAdapter.getItem(position);

                // A non-empty API wins over the protocol id, and an item with neither still gets
                // the tracking event below. The extra info joins the position with the second
                // underscore-separated part of the item id, e.g. position 2 and id "r_17" give
                // "2_17".
                if (item != null) {
                    String protocolId_ = item.getProtocolId_();
                    if (!StringUtils2.isEmpty(item.getApi_())) {
                        Logger2.logDebug("mutualcenter", "api = " + item.getApi_());
                        Logger2.logDebug("mutualcenter", "param = " + item.getParam_());
                        MutualRouter.openWithParams(mSelf, item.getApi_(), item.getParam_(),
                                MutualRecord.newBuilder().setClickId("Workstation_Main_DataOpen").setPageId("Workstation_Main")
                                        .setExtraInfo(position + "_" + item.getItemId_().split("_")[1]).setIdentification(mIdentification).build());
                    } else if (!TextUtils.isEmpty(protocolId_)) {
                        // The progress dialog is shown only on JMSimpleActivity hosts and is
                        // dismissed in the resolver callback whatever the outcome; a failure also
                        // toasts a load error while the fragment is still attached to an activity.
                        try {
                            if (getActivity() != null && getActivity() instanceof JMSimpleActivity) {
                                ((JMSimpleActivity) getActivity()).showProgressDialog(getActivity().getString(R.string.loading_wait), true);
                            }
                            JSONObject object = new JSONObject();
                            object.put("protocolId", protocolId_);
                            object.put("replaceField", "");
                            ProtocolResolver.newInstance().resolve(getContext(), object.toString(), 1, "Workstation_Main_DataOpen", "Workstation_Main",
                                    position + "_" + item.getItemId_().split("_")[1], "Workstation_Remind", (success, isNeedRefresh, message) -> {
                                        if (!success) {
                                            if (getActivity() != null) {
                                                ToastUtil.showToastDefault(getActivity(), getActivity().getString(R.string.meltatix_load_error));
                                            }
                                        }
                                        if (getActivity() != null && getActivity() instanceof JMSimpleActivity) {
                                            ((JMSimpleActivity) getActivity()).dismissProgressDialog();
                                        }
                                    });
                        } catch (JSONException e) {
                        }
                    }
                    // Tracked for every non-null item, whether or not a page was opened.
                    PerformanceManager.trackEvent(getContext(), String.valueOf(520005), item.getItemId_(), null);
                }
            }
            // Runs again after any non-placeholder click, except when the access check returned
            // early.
            windowsHolder.cancelOtherEdit();
        }
    }

    /**
     * 处理点击事件
     */
    private boolean handleAddItem(int position) {
        // Returns true only for the placeholder (isFake_), and that consumes the click even when
        // WorkModuleManager has no module for this id. With a module, it opens the settings screen
        // with the module and a flag that hides module settings; if the placeholder showed a red
        // dot, the dot is hidden locally first and the presenter then reloads its status.
        ShopNotifyCacheInfo.ModulesBean.ItemsBean item = mAdapter.getItem(position);

        if (item != null && item.isFake_()) {
            if (mAdapter.isEditMode()) {
                mAdapter.exitEditMode();
            }
            WorkModule module = WorkModuleManager.getInstance().getModule(getWorkModuleId());
            if (module != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("KEY_WORK_MODULE", module);
                bundle.putBoolean("KEY_NEED_HIDE_MODULE_SET", true);
                moveNextActivity(JMShopNoticeSetActivity.class, bundle);
                PerformanceManager.trackEvent(getContext(), "Workstation_Main_RemindSetting", null, null);
                if (item.isRedDotShow_()) {
                    handleRedDot(false);
                    mPresenter.loadRedDotStatus();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean isEditeMode() {
        return mAdapter.isEditMode();
    }

    @Override
    public boolean cancelEdite() {
        // Returns true only when it really left edit mode, so callers can tell whether this module
        // had been editing.
        if (mAdapter != null && mAdapter.isEditMode()) {
            mAdapter.exitEditMode();
            return true;
        }
        return false;
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        try {
            recyclerView.expand(true);
            this.startPosition = pos;
            windowsHolder.cancelEditeExcepte(this.getClass());
            mAdapter.bindDragView(viewHolder, R.id.view_delete);
            recyclerView.setNestScroll(true);
            ShopNotifyCacheInfo.ModulesBean.ItemsBean item = mAdapter.getItem(pos);
            if (item != null) {
                PerformanceManager.trackEvent(getContext(), "Workstation_Main_RemindLongDrag", pos + "_" + item.getItemId_(), null);
            }
            // Shared dragging flag, cleared again in onItemDragEnd.
            WorkModuleManager.getInstance().setDragging(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        try {
            viewHolder.itemView.setPressed(false);
            recyclerView.setNestScroll(false);
            if (pos != startPosition) {
                mPresenter.saveSelectedItemIds();
            }
            WorkModuleManager.getInstance().setDragging(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Leaving the screen drops any edit mode, so delete buttons are not showing on return.
        mAdapter.exitEditMode();
    }

    @Override
    public void onStateChange(int linCount, boolean isfold) {
        im_pull.setImageResource(isfold ? R.drawable.jm_workbench_data_fold_down : R.drawable.jm_workbench_data_fold_up);
        if (linCount > 3) {
            lin_pull.setVisibility(View.VISIBLE);
        } else {
            lin_pull.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFirstLineHeight(int height) {

    }

    @Override
    public void setShopNotifyList(List<ShopNotifyCacheInfo.ModulesBean.ItemsBean> itemList) {
        switchView(TYPE_DATA);
        //添加占位 FakeBean
        ShopNotifyCacheInfo.ModulesBean.ItemsBean addItem = new ShopNotifyCacheInfo.ModulesBean.ItemsBean();
        addItem.setFake_(true);
        addItem.setRedDotShow_(isRedDotShow);
        //添加到末尾
        itemList.add(addItem);
        recyclerView.setNewData(itemList);

        //重置
        if (recyclerView.isFold()) {
            recyclerView.post(() -> recyclerView.forceFold());
        }
    }

    @Override
    public void setViewType(int type) {
        switchView(type);
    }

    @Override
    public void setRedDotShow(boolean isRedDotShow) {
        this.isRedDotShow = isRedDotShow;
    }

    @Override
    public void handleRedDot(boolean isShow) {
        if (mAdapter != null) {
            mAdapter.setRedDotVisible(isShow);
        }
    }

    @Override
    public void setIdentification(String identification) {
        mIdentification = identification;
    }

    @Override
    public List<ShopNotifyCacheInfo.ModulesBean.ItemsBean> getRecyclerViewData() {
        List<ShopNotifyCacheInfo.ModulesBean.ItemsBean> data = mAdapter.getData();
        int index = data.size();
        if (index > 1) {
            return data.subList(0, index - 1);
        }
        return null;
    }

    @Override
    protected void switchView(int type) {
        if (type == TYPE_FAIL) {
            if (!isShowDataBefore()) {
                super.switchView(type);
                lin_pull.setVisibility(View.GONE);
            }
        } else {
            super.switchView(type);
            lin_pull.setVisibility(type == TYPE_DATA ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void notifyModule(WorkModule module) {
        super.notifyModule(module);
        // The title is set after the base has applied the module's visibility.
        tvModuleTitle.setText(module.getModuleName());
    }

    @Override
    public int getWorkModuleId() {

        return 101003;
    }

    public void showUpdateTime(String updateTime) {

    }
}
