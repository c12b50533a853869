/*
 * Shows a scene's service-provider shortcuts as a titled floor: a vertical list of modules, each
 * with a two-column grid of items. initView sends the scene id from the arguments to the
 * presenter, and a true RXBUS_DEVELOPER_CHANGE event asks for the data again. showIsvData refills
 * the module list the adapter shares, sets the title and new badge, and reports item exposure on a
 * background thread. Tapping an item checks login and routes to its api. For redType 2, the tap
 * also clears the item's badge in its grid and on the server after 500 ms.
 */
package com.jd.jm.workbench.floor.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonArray;
import com.jakewharton.rxbinding3.view.RxView;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.badge.BadgeManager;
import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf;
import com.jd.jm.workbench.floor.contract.JmSceneIsvContract;
import com.jd.jm.workbench.floor.presenter.SceneIsvPresenter;
import com.jd.jm.workbench.utils.WorkbenchViewHelper;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jmworkstation.jmview.utils.ThreadUtils2;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.DelayedSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class SceneIsvFragment extends PageFloorBaseView<SceneIsvPresenter> implements JmSceneIsvContract.JmSceneIsvView {


    /**
     * Argument key for the scene id, written by newInstance and read in initView.
     */
    static String sceneIdKey = "KEY_sceneId";

    String sceneId;
    /** 外部视图 */
    View rootView;
    /** 区块标题 */
    TextView titleView;
    /**
     * Visible only when the response's showNew flag is set.
     */
    ImageView newBadgeView;
    /** isv list */
    RecyclerView recyclerView;
    /** isv列表 的 适配器 */
    BaseQuickAdapter moduleAdapter;
    /** 区块list */
    List<ScenePageBuf.IsvModule> moduleList;

    /**
     * Set to true in showIsvData and never reset here, so after one good response a later empty or
     * failed response does not hide the floor.
     */
    boolean hasData = false;

    @Override
    protected SceneIsvPresenter setPresenter() {
        return new SceneIsvPresenter(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.workbench_fragment_pagefloor_sceneisv;
    }

    public static SceneIsvFragment newInstance(String sceneId) {
        SceneIsvFragment fragment = new SceneIsvFragment();
        Bundle args = new Bundle();
        args.putString(sceneIdKey, sceneId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refreshIsv() {
        if (!hasData) {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void findViews(View rootView) {
        // Kept so refreshIsv can hide the whole floor.
        this.rootView = rootView;
        // 区块标题
        recyclerView = rootView.findViewById(R.id.scene_isv_lv);
        titleView = rootView.findViewById(R.id.scene_isv_tv);
        newBadgeView = rootView.findViewById(R.id.scene_isv_badge);
        // 纵向列表排列
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The module adapter holds this same list object, and showIsvData clears and refills it in
        // place before notifying.
        moduleList = new ArrayList<>();
        moduleAdapter = new ModuleAdapter(moduleList);
        recyclerView.setAdapter(moduleAdapter);

        super.findViews(rootView);

        // A true event reloads through requestIsvData, while initView uses requestIsvDetail;
        // onDestroy removes this subscription by owner.
        RxBus2.getDefault().register(this, "RXBUS_DEVELOPER_CHANGE", new RxBus2.RxBusConsumer<Boolean>() {
            @Override
            public void onEvent(Boolean aBoolean) {
                if (aBoolean) {
                    mPresenter.requestIsvData(sceneId);
                }
            }
        });
    }

    /**
     * 初始化view，请求完数据后才显示
     */
    @Override
    public void initView() {
        super.initView();
        // 获取数据
        if (getArguments() != null) {
            sceneId = getArguments().getString(sceneIdKey);
        }

        // A missing argument leaves sceneId null, and that null is what is requested.
        mPresenter.requestIsvDetail(sceneId);
    }

    /**
     * view消失，可以把订阅取消
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus2.getDefault().unregister(this);
    }

    @Override
    public void showIsvData(ScenePageBuf.SceneIsvResp isvPage) {
        // 刷新view
        if (isvPage.getCode() == 1 && isvPage.getModuleList() != null && isvPage.getModuleList().size() > 0) {
            // 区块标题
            titleView.setText(isvPage.getContent());
            // 是否显示新词条
            newBadgeView.setVisibility(isvPage.getShowNew() ? View.VISIBLE : View.GONE);

            // This branch needs code 1 and at least one module; the title and new badge are
            // updated only in that case.
            hasData = true;
            // Clearing and refilling keeps the adapter's list reference valid.
            moduleList.clear();
            moduleList.addAll(isvPage.getModuleList());
            // 埋点：曝光；
            trackExposure(isvPage.getModuleList());
            // A full refresh rebinds every module row, and each rebind builds a fresh grid
            // adapter.
            moduleAdapter.notifyDataSetChanged();
        } else {
            // 以下条件满足其一就隐藏
            // 1.没有数据
            // 2.请求是异常
            refreshIsv();
        }
        // Called for every response, with success judged by code 1 alone.
        switchShow(2, isvPage.getCode() == 1);
    }

    /**
     * 区块adapter
     */
    private class ModuleAdapter extends BaseQuickAdapter<ScenePageBuf.IsvModule, BaseViewHolder> {
        /**
         * Binds the fragment's shared moduleList to the module row layout.
         */
        public ModuleAdapter(List<ScenePageBuf.IsvModule> data) {
            super(R.layout.workbench_item_pagefloor_sceneisv_module, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, ScenePageBuf.IsvModule isvModule) {
            holder.setText(R.id.scene_isv_moudle_tv, isvModule.getTitle());
            // 区块item
            RecyclerView itemRecyclerView = holder.findView(R.id.scene_isv_rv);
            // Each bind installs a new two-column layout manager and a new ItemAdapter, so a
            // recycled module row never keeps another module's items.
            itemRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            itemRecyclerView.setAdapter(new ItemAdapter(isvModule.getItemList()));
        }
    }

    /** 设置 item 的 redType */
    public void clearItemRedType(int pos, List<ScenePageBuf.IsvItem> clickList, BaseQuickAdapter itemAdapter){
        // Works on the adapter passed in: the item at pos is rebuilt with redType 0, placed into a
        // copy of clickList and set as that adapter's new data. A non-item entry is ignored, and
        // exceptions such as a bad position are printed and swallowed.
        try {
            Object object = itemAdapter.getItem(pos);
            if(object instanceof ScenePageBuf.IsvItem){
                ScenePageBuf.IsvItem item = ((ScenePageBuf.IsvItem) object);
                item = item.toBuilder().setRedType(0).build();
                // 赋值给 新列表，然后再修改
                List<ScenePageBuf.IsvItem> list = new ArrayList<>(clickList);
                list.set(pos, item);
                // 更新data
                itemAdapter.setNewInstance(list);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private class ItemAdapter extends BaseQuickAdapter<ScenePageBuf.IsvItem, BaseViewHolder> {
        public ItemAdapter(List<ScenePageBuf.IsvItem> data) {
            super(R.layout.workbench_item_pagefloor_sceneisv_item, data);
            // Registers the icon view for child-click callbacks; the row tap itself is handled by
            // the throttled click stream in convert.
            addChildClickViewIds(R.id.scene_data_iv);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, ScenePageBuf.IsvItem item) {
            holder.setText(R.id.scene_isv_item_tv, item.getTitle());
            ImageView childView = (ImageView) holder.getView(R.id.scene_item_badge_iv);
            // Captured at bind time, so the click handler works from the badge state the row was
            // drawn with.
            final int redType = item.getRedType();
            // 小红点 有数据 + 无数据
            childView.setVisibility(redType==2 ? View.VISIBLE : View.INVISIBLE);
            // 图标
            ImageView iconView = holder.findView(R.id.scene_isv_item_iv);
            Glide.with(mContext).load(item.getIconUrl()).into(iconView);
            // 点击事件
            RxView.clicks(holder.itemView).throttleFirst(1L, TimeUnit.SECONDS)
                    .compose(bindDestroy())
                    .subscribe(unit -> {
                        // 登录校验
                        if (!WorkbenchViewHelper.ensureLoggedIn(getActivity())) {
                            // Runs inside a click stream that takes only the first tap each second
                            // and ends through bindDestroy; a logged-out user only sees a warning
                            // toast.
                            ToastUtils2.showIconToast(getActivity(), R.drawable.custom_toast_ico_warning, getString(R.string.wb_need_login));
                            return;
                        }
                        // Unlike the data floor, the badge clear below runs even when the item has
                        // no api to open.
                        if (!TextUtils.isEmpty(item.getApi())) {
                            MutualRouter.openWithParams(mContext, item.getApi(), item.getParam(), MutualRecord.newBuilder()
                                    .setClickId("Workstation_theSceneEntrance_Function")
                                    .setClickParams(TrackParam.of("itemId", item.getId()))
                                    .setPageId("Workstation")
                                    .setPageParams(TrackParam.of("pageName", "SceneShortcut")).build()
                            );
                        }
                        // 清除红点
                        if(redType==2){
                            // 去除小红点
                            addDispose(new DelayedSubscriber().schedule(500, aLong -> {
                                // Runs 500 ms after the tap, with the task handed to addDispose.
                                refreshAfterClick(holder, item, aLong);
                            }));
                        }
                    });
        }

        /** 点击后 刷新 */
        private void refreshAfterClick(BaseViewHolder holder, ScenePageBuf.IsvItem item, long aLong) {
            // 本地修改
            final int pos = holder.getAdapterPosition();
            // The position is read from the holder now, not at bind time. If the row has left the
            // adapter it is RecyclerView.NO_POSITION (-1), the lookup fails inside
            // clearItemRedType's try, and nothing changes locally.
            clearItemRedType(pos, getData(), this);
            // 去除服务器数据
            BadgeManager.getInstance().cancelNewSignItem(sceneId, item.getId());
        }
    }


    /**
     * 埋点：曝光
     */
    private void reportItemExposure(List<ScenePageBuf.IsvModule> isvPageModuleList) {
        // Flattens item ids from every module, in module order, into one JSON array string.
        // Example: modules holding items a, b and c give a, b, c. Nothing is sent if the fragment
        // is detached when this runs.
        JsonArray arrayData = new JsonArray();
        // item
        for (ScenePageBuf.IsvModule isvModule : isvPageModuleList) {
            for(ScenePageBuf.IsvItem isvItem : isvModule.getItemList()) {
                arrayData.add(isvItem.getId());
            }
        }
        if (getContext() != null) {
            JdmaTracker.sendExposure(getContext(), "Workstation_theSceneEntrance_ISV_EXP", JdmaTracker.toParamArray(
                    TrackParam.of("items", arrayData.toString())
            ));
        }
    }
    private void trackExposure(List<ScenePageBuf.IsvModule> isvPageModuleList) {
        // Gets the response's module list, not the adapter's, and builds and sends the report on a
        // background thread.
        ThreadUtils2.runInBackground(() -> reportItemExposure(isvPageModuleList));
    }


}
