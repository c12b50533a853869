/*
 * Shows one workbench module's shop data indicators as a foldable grid and keeps the user's chosen
 * set and order in step with ShopDataFragmentPresenter. initDataView builds the views and
 * subscribes to the event bus. loadData, refresh and bus events ask the presenter for data, and
 * the presenter pushes results back through setShopDataList, setViewType, showUpdateTime and the
 * red-dot methods. The list given to the grid ends with a fake plus item, which
 * getRecyclerViewData strips before the presenter saves. Long-press dragging puts the adapter into
 * edit mode, and item taps first leave edit mode before doing anything else.
 */
package com.jd.jm.workbench.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.WorkModuleManager;
import com.jd.jm.workbench.adapter.WorkShopDataAdapter;
import com.jd.jm.workbench.data.bean.ShopDataCacheInfo;
import com.jd.jm.workbench.data.bean.WorkModule;
import com.jd.jm.workbench.mvp.contract.ShopDataFragmentContract;
import com.jd.jm.workbench.mvp.presenter.ShopDataFragmentPresenter;
import com.jd.jm.workbench.shopData.JMShopDataSetActivity;
import com.jd.jm.workbench.ui.widget.FoldableRecyclerView;
import com.jd.picturemaster.utils.ToastUtil;
import com.jd.push.AccessChecker;
import com.jm.performance.PerformanceManager;
import com.jm.ui.util.DensityUtils;
import com.meltatix.rxbus.RxBus;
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

public class JMShopFragment extends JMWorkBaseFragment<ShopDataFragmentPresenter> implements OnItemDragListener, ShopDataFragmentContract.ShopDataFragmentView, FoldableRecyclerView.OnExpandStateChangedListener, FoldableRecyclerView.OnLineChangeListener {

    private WorkShopDataAdapter mAdapter;
    private TextView tv_shopdata_update_time;
    /**
     * Red-dot state copied onto the plus item the next time setShopDataList builds it; changing it
     * alone does not alter an item already on screen.
     */
    private boolean isRedDotShow;
    private FoldableRecyclerView recyclerView;
    private ImageView mImPull;
    private View pullView;
    /**
     * Built lazily on the first item click by creatAntiShakeClick; item clicks send their position
     * through it so rapid repeats can be dropped before clickItem runs.
     */
    PublishSubject<Integer> publishSubject;
    private TextView tvModuleTitle;
    /**
     * Adapter position where the current drag began, -1 before any drag; onItemDragEnd compares it
     * with the end position to decide whether the order must be saved.
     */
    private int startPosition = -1;

    public static JMShopFragment newInstance() {
        return new JMShopFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_workbench_shop_data;
    }


    @Override
    protected void initDataView(View _rootView) {
        super.initDataView(_rootView);
        setShow(true);
        tvModuleTitle = _rootView.findViewById(R.id.tv_module_title);
        recyclerView = _rootView.findViewById(R.id.recycler);
        mImPull = _rootView.findViewById(R.id.im_pull);
        pullView = _rootView.findViewById(R.id.lin_pull);
        setRecyclerView();
        tv_shopdata_update_time = _rootView.findViewById(R.id.tv_shopdata_update_time);
        dataView = _rootView.findViewById(R.id.dataView);

        registerRxBus();
    }

    /**
     * 开始加载首页数据
     */
    @Override
    protected void loadData() {
        super.loadData();
        // loadData asks for a full fetch, while refresh only reads the cached copy.
        mPresenter.fetchShopData();
    }

    @Override
    public void refresh() {
        super.refresh();
        // Reloads only while the module is marked shown; the bus event in registerRxBus fetches
        // without this check.
        if (isSetShow) {
            mPresenter.fetchCachedShopData();
        }
    }

    private void setRecyclerView() {
        recyclerView.setHasFixedSize(true);
        // Three columns per row; the scroll callback at the end of this method divides line counts
        // by the same three.
        recyclerView.setSpanCount(_mActivity, 3);
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new WorkShopDataAdapter();
        BaseDraggableModule dragModule = mAdapter.getDraggableModule();
        dragModule.setDragEnabled(true);
        dragModule.setOnItemDragListener(this);

        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(_mActivity).size(1)
                .setSizePx(DensityUtils.dp2px(_mActivity, 15)).build());
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.DividerBuilder(_mActivity)
                .setDividerWidth(1).build());

        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnExpandStateChangedListener(this);
        recyclerView.setOnLineChangeListener(this);
        // Tapping the pull bar toggles the fold and swaps the arrow using the same mapping as
        // onStateChange (folded shows fold_down), then also ends any open edit mode.
        pullView.setOnClickListener(v -> {
            if (recyclerView.isFold()) {
                recyclerView.expand(true);
                mImPull.setImageResource(R.drawable.jm_workbench_data_fold_down);
                PerformanceManager.trackEvent(getContext(), "Workstation_ShopData_Carryout", null, null);
            } else {
                recyclerView.collapse(true);
                mImPull.setImageResource(R.drawable.jm_workbench_data_fold_up);
                PerformanceManager.trackEvent(getContext(), "Workstation_ShopData_Packup", null, null);
            }
            if (mAdapter.isEditMode()) {
                mAdapter.exitEditMode();
            }
        });

        // Taps are not handled here but pushed into the throttled subject, which must exist before
        // onNext, hence the lazy creation on the first tap.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (publishSubject == null) {
                creatAntiShakeClick();
            }
            publishSubject.onNext(position);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            try {
                // The whole handler sits in a try block, so a failed cast or lookup is only
                // printed and the tap is ignored.
                ShopDataCacheInfo.ModulesBean.InfosBean item = (ShopDataCacheInfo.ModulesBean.InfosBean) mAdapter.getItem(position);
                if (view.getId() == R.id.shop_data_more) {
                    // The row is removed from the grid before the indicator is saved. The item was
                    // read before the deletion, so it still names the removed entry.
                    recyclerView.deleteItem(position);

                    if (item != null) {
                        mPresenter.saveIndicators(item.getIndicator_());
                        PerformanceManager.trackEvent(getContext(), "Workstation_Main_DataLongDelete", position + "_" + item.getIndicator_(), null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The count is integer-divided by three before scrolling, e.g. 7 becomes 2.
        recyclerView.setOnNeedScrollListener(lineCount -> scrollNestScrollView(lineCount / 3));
        // With splitting off, touches are not split across child views, so two fingers cannot act
        // on two cells at once.
        recyclerView.setMotionEventSplittingEnabled(false);


    }

    private void registerRxBus() {
        // The registration is tied to this fragment as owner, and each RXBUS_DATA_CHANGE event
        // triggers a full fetchShopData.
        RxBus.getInstance().register(this, "RXBUS_DATA_CHANGE", new RxBus.RxBusConsumer<String>() {
            @Override
            public void onEvent(String event) {
                mPresenter.fetchShopData();
            }
        });
    }

    /**
     * 是否处于编辑状态
     *
     * @return
     */
    @Override
    public boolean isEditeMode() {
        return mAdapter.isEditMode();
    }

    /**
     * 取消数据模块的编辑状态
     *
     * @return true 取消编辑状态 false 很遗憾 模块没用处于编辑状态
     */
    @Override
    public boolean cancelEdite() {
        // mAdapter is only assigned in setRecyclerView, so the null check covers calls made before
        // the view is built.
        if (mAdapter != null && mAdapter.isEditMode()) {
            mAdapter.exitEditMode();
            return true;
        } else {
            return false;
        }
    }

    @SuppressLint("CheckResult")
    private void creatAntiShakeClick() {
        publishSubject = PublishSubject.create();
        // throttleFirst passes the first position and drops any others within the next 400 ms;
        // taps at 0, 150 and 500 ms open items only for the taps at 0 and 500.
        publishSubject.throttleFirst((long) 400, TimeUnit.MILLISECONDS).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer position) throws Exception {
                clickItem(position);
            }
        });
    }

    /**
     * 点击跳转界面
     *
     * @param position
     */
    private void clickItem(int position) {
        // The branches are checked in order: leaving edit mode, then the plus item, then other
        // modules' edit state. Only when all three decline does the tap open the item.
        if (mAdapter.isEditMode()) { //编辑模式点击不触发其他事件
            mAdapter.exitEditMode();
        } else if (handleAddItem(position)) {
        } else if (!windowsHolder.cancelOtherEdit()) {
            // A failed access check returns at once and skips the trailing cancelOtherEdit call.
            if (!AccessChecker.check(_mActivity)) {
                return;
            }
            ShopDataCacheInfo.ModulesBean.InfosBean item = (ShopDataCacheInfo.ModulesBean.InfosBean) mAdapter.getItem(position);
            if (item != null) {
                String protocolId = item.getProtocolId_();
                if (!TextUtils.isEmpty(protocolId)) {
                    try {
                        // The progress dialog is shown only when the host is a JMSimpleActivity,
                        // and the resolve callback dismisses it under the same check.
                        if (getActivity() != null && getActivity() instanceof JMSimpleActivity) {
                            ((JMSimpleActivity) getActivity()).showProgressDialog("", true);
                        }
                        // The resolver receives a JSON string holding the item's protocolId and an
                        // empty replaceField.
                        JSONObject param = new JSONObject();
                        param.put("protocolId", protocolId);
                        param.put("replaceField", "");

                        ProtocolResolver protocolResolver = ProtocolResolver.newInstance();
                        protocolResolver.resolve(getContext(), param.toString(), 1, "Workstation_ShopData_Open", "Workstation_Main", item.getIndicator_(), "Workstation_Data",
                                ((success, flag, text) -> {
                                    // On failure a load-error toast is shown, but only if the
                                    // fragment is still attached to an activity.
                                    if (!success && getActivity() != null) {
                                        ToastUtil.showToastDefault(getActivity(), getActivity().getString(R.string.meltatix_load_error));
                                    }
                                    if (getActivity() != null && getActivity() instanceof JMSimpleActivity) {
                                        ((JMSimpleActivity) getActivity()).dismissProgressDialog();
                                    }
                                }));
                    } catch (JSONException jsonException) {
                        // A JSONException from put is rethrown unchecked, so it escapes the
                        // throttled subscriber instead of being ignored.
                        throw new RuntimeException(jsonException);
                    }

                }
            }
            windowsHolder.cancelOtherEdit();
        }
    }

    /**
     * 处理加号项的点击
     *
     * @param position
     * @return 是加号项时返回 true
     */
    private boolean handleAddItem(int position) {
        // The plus item is recognised by its fake flag. It returns true even when no WorkModule is
        // found, so the tap is still consumed without navigating.
        boolean isAddItem = false;
        ShopDataCacheInfo.ModulesBean.InfosBean item = (ShopDataCacheInfo.ModulesBean.InfosBean) mAdapter.getItem(position);
        if (item != null && item.isFake_()) {
            isAddItem = true;
            if (mAdapter.isEditMode()) {
                mAdapter.exitEditMode();
            }
            // The module is looked up by getWorkModuleId and passed whole to the settings screen,
            // with the module-set button hidden.
            WorkModule workModule = WorkModuleManager.getInstance().getWorkModule(getWorkModuleId());
            if (workModule != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("KEY_WORK_MODULE", workModule);
                //隐藏跳转按钮
                bundle.putBoolean("KEY_NEED_HIDE_MODULE_SET", true);
                moveNextActivity(JMShopDataSetActivity.class, bundle);
                //跳转到设置界面
                PerformanceManager.trackEvent(getContext(), "Workstation_Main_DataSetting", null, null);
                if (item.isRedDotShow_()) {
                    // The red dot is cleared locally right away, then the presenter is asked for
                    // the real status.
                    handleRedDot(false);
                    //刷新小红点状态
                    mPresenter.loadRedDotStatus();
                }
            }
        }
        return isAddItem;
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
        // Expands the grid so every row can be a drop target, records the start position, and ends
        // editing in other modules but not this one. It then puts the adapter into edit mode with
        // shop_data_more as the child view. Exceptions are printed and swallowed, so a failure
        // before the last step leaves the shared dragging flag unchanged.
        try {
            recyclerView.expand(true);
            startPosition = position;
            windowsHolder.cancelEditeExcepte(getClass());
            mAdapter.enterEditMode(viewHolder, R.id.shop_data_more);
            recyclerView.setNestScroll(true);

            ShopDataCacheInfo.ModulesBean.InfosBean item = (ShopDataCacheInfo.ModulesBean.InfosBean) mAdapter.getItem(position);
            if (item != null) {
                PerformanceManager.trackEvent(getContext(), "Workstation_Main_DataLongDrag", position + "_" + item.getIndicator_(), null);
            }

            WorkModuleManager.getInstance().setDragging(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            // Resets the dragged cell's background and pressed look before anything else.
            viewHolder.itemView.setBackgroundResource(R.drawable.shop_item_selector);
            viewHolder.itemView.setPressed(false);
            recyclerView.setNestScroll(false);

            // The order is saved only when the item landed elsewhere: a drag from 2 back to 2
            // saves nothing, while 2 to 5 calls saveSelectedIndicators.
            if (startPosition != position) {
                mPresenter.saveSelectedIndicators();
            }

            WorkModuleManager.getInstance().setDragging(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always ends edit mode, so delete buttons never stay visible on
        // return.
        mAdapter.exitEditMode();
    }

    @Override
    public void onStateChange(int linesCount, boolean isFolded) {
        mImPull.setImageResource(isFolded ? R.drawable.jm_workbench_data_fold_down : R.drawable.jm_workbench_data_fold_up);
        // The arrow shows only above three lines: 4 lines show it, 3 hide it.
        if (linesCount > 3) {
            mImPull.setVisibility(View.VISIBLE);
        } else {
            mImPull.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFirstLineHeight(int firstLineHeight) {
    }

    @Override
    protected ShopDataFragmentPresenter setPresenter() {
        return new ShopDataFragmentPresenter(this);
    }


    @Override
    public void setShopDataList(List<ShopDataCacheInfo.ModulesBean.InfosBean> infosBeans) {
        //加号
        ShopDataCacheInfo.ModulesBean.InfosBean newBean = new ShopDataCacheInfo.ModulesBean.InfosBean();
        newBean.setFake_(true);
        newBean.setRedDotShow_(isRedDotShow);
        infosBeans.add(newBean);
        switchView(0);
        recyclerView.setNewData(infosBeans);
        if (recyclerView.isFold()) {
            // Posting waits until the new data has been processed before re-applying the fold, so
            // a folded grid stays folded after a reload.
            recyclerView.post(() -> recyclerView.forceFold());
        }
    }

    @Override
    public void setViewType(int type) {
        switchView(type);
    }

    @Override
    public void setRedDotShow(boolean show) {
        this.isRedDotShow = show;
    }

    @Override
    public void handleRedDot(boolean isShow) {
        if(mAdapter != null){
            mAdapter.setRedDotShow(isShow);
        }
    }

    /**
     * 获取数据（不含末尾的加号项）
     */
    @Override
    public List<ShopDataCacheInfo.ModulesBean.InfosBean> getRecyclerViewData() {
        // Returns a subList view over the adapter's data without the plus item: 5 entries give
        // items 0 to 3. It returns null when only the plus item or nothing is present.
        List<ShopDataCacheInfo.ModulesBean.InfosBean> dataList = mAdapter.getData();
        int dataSize = dataList.size();
        if (dataSize > 1) {
            return dataList.subList(0, dataSize - 1);
        } else {
            return null;
        }
    }

    @Override
    public void showUpdateTime(String updateTime) {
        tv_shopdata_update_time.setVisibility(View.VISIBLE);
        tv_shopdata_update_time.setText(getString(R.string.update_time) + updateTime);
    }


    @Override
    protected void switchView(int viewType) {
        // View type 3 is applied only when isShowDataBefore() is false, so data already shown is
        // not replaced. Every other type is applied, and the pull bar stays visible only for type
        // 0.
        if (viewType == 3) {
            if (!isShowDataBefore()) {
                super.switchView(viewType);
                pullView.setVisibility(View.GONE);
            }
        } else {
            super.switchView(viewType);
            pullView.setVisibility(viewType == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void notifyModule(WorkModule workModule) {
        super.notifyModule(workModule);
        tvModuleTitle.setText(workModule.getModuleName());
    }

    @Override
    public int getWorkModuleId() {
        // Key used by handleAddItem to find this module in WorkModuleManager.
        return 101004;
    }
}
