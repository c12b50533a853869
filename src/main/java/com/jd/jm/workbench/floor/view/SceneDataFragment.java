/*
 * Shows one scene's common data items as a grid floor that stays hidden until the presenter
 * reports usable data. The scene id is stored in the fragment arguments by newInstance, read back
 * in initView and sent to the presenter for the first detail request. A true event on
 * RXBUS_DEVELOPER_CHANGE asks the presenter for the same scene's data again. The presenter answers
 * through showSceneData, which fills the adapter, sends an exposure report off the main thread and
 * narrows the grid to at most five columns. Tapping an item checks login, routes to its api and,
 * for redType 2, clears its badge locally and on the server after 500 ms.
 */
package com.jd.jm.workbench.floor.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.jakewharton.rxbinding3.view.RxView;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.badge.BadgeManager;
import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf;
import com.jd.jm.workbench.floor.contract.JmSceneDataContract;
import com.jd.jm.workbench.floor.presenter.SceneDataPresenter;
import com.jd.jm.workbench.utils.WorkbenchViewHelper;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jmworkstation.jmview.recycleview.BaseRecyclerAdapter;
import com.jd.jmworkstation.jmview.recycleview.RecyclerViewHolder;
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

import kotlin.Unit;

public class SceneDataFragment extends PageFloorBaseView<SceneDataPresenter> implements JmSceneDataContract.JmSceneDataView {


    /**
     * Argument key shared by newInstance, which writes the scene id, and initView, which reads it
     * back.
     */
    static String sceneIdKey = "KEY_sceneId";

    /**
     * Null until initView reads it from the arguments; the bus handler and the badge clear use
     * whatever value it holds at that moment.
     */
    String sceneId;
    /** 外部视图 */
    View rootView;
    /** 常用数据-recyclerView */
    RecyclerView recyclerView;
    /** 常用数据-列表 */
    List<ScenePageBuf.SceneData> sceneDataList;
    /** 常用数据-适配器 */
    BaseRecyclerAdapter<ScenePageBuf.SceneData> adapter;

    /**
     * True only after a response with code 1 and at least one item; a later failed or empty
     * response sets it back to false before the floor is hidden.
     */
    boolean hasData = false;

    @Override
    protected SceneDataPresenter setPresenter() {
        return new SceneDataPresenter(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.workbench_fragment_pagefloor_scenedata;
    }

    public static SceneDataFragment newInstance(String sceneId) {
        SceneDataFragment fragment = new SceneDataFragment();
        Bundle args = new Bundle();
        args.putString(sceneIdKey, sceneId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refreshData() {
        // Hides the whole floor only while no data has arrived; once data is shown this does
        // nothing.
        if (!hasData) {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void findViews(View rootView) {
        // Kept so refreshData can hide the entire floor later, not just the list.
        this.rootView = rootView;
        // 常用数据
        recyclerView = rootView.findViewById(R.id.scene_common_value_rv);
        // 网格5列排列
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts on this empty list; later updates go through adapter.setData with
        // other lists instead of changing this one.
        sceneDataList = new ArrayList<>();
        adapter = createAdapter(sceneDataList);
        recyclerView.setAdapter(adapter);

        super.findViews(rootView);

        // Registered with this fragment as owner, and onDestroy unregisters by the same owner.
        // SceneDeveloperFragment posts true on this tag after a successful developer switch.
        RxBus2.getDefault().register(this, "RXBUS_DEVELOPER_CHANGE", new RxBus2.RxBusConsumer<Boolean>() {
            @Override
            public void onEvent(Boolean aBoolean) {
                // Only a true payload reloads, and it calls requestSceneData, not the
                // requestSceneDetail call made in initView.
                if (aBoolean) {
                    mPresenter.requestSceneData(sceneId);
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
            // Without arguments sceneId stays null, and that null is what the presenter receives.
            sceneId = getArguments().getString(sceneIdKey);
        }
        mPresenter.requestSceneDetail(sceneId);
    }

    /**
     * 常用 数据 适配器
     */
    private BaseRecyclerAdapter<ScenePageBuf.SceneData> createAdapter(List<ScenePageBuf.SceneData> list) {
        // The adapter keeps the list passed in, and each click handler captures that same list for
        // the later red-dot clear.
        return new BaseRecyclerAdapter<ScenePageBuf.SceneData>(getActivity(), list) {
            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.workbench_item_pagefloor_scene_data;
            }

            @Override
            @SuppressLint("CheckResult")
            protected void bindData(RecyclerViewHolder holder, int position, ScenePageBuf.SceneData data) {
                // name & value
                holder.setText2(R.id.scene_data_name_tv, data.getName());
                holder.setText2(R.id.scene_data_value_tv, data.getValue());
                // 显示新红点
                ImageView badge = holder.getImageView(R.id.scene_item_badge_iv);
                final int redType = data.getRedType();
                // Only redType 2 shows the badge; any other value uses INVISIBLE, which keeps the
                // badge's space in the item layout.
                badge.setVisibility(redType==2 ? View.VISIBLE : View.INVISIBLE);
                // 点击事件
                RxView.clicks(holder.itemView).throttleFirst(1L, TimeUnit.SECONDS)
                        .compose(bindDestroy())
                        .subscribe(unit -> {
                            // 登录校验
                            if (!WorkbenchViewHelper.ensureLoggedIn(getActivity())) {
                                // This runs inside a click stream that takes only the first tap
                                // each second and ends through bindDestroy; a logged-out user gets
                                // a warning toast and nothing else happens.
                                ToastUtils2.showIconToast(getActivity(), R.drawable.custom_toast_ico_warning, getString(R.string.wb_need_login));
                                return;
                            }
                            // /常用数据 点击
                            if (!TextUtils.isEmpty(data.getApi())) {
                                // Routing carries click and page tracking ids; an item with an
                                // empty api does nothing on tap and keeps its badge.
                                MutualRouter.openWithParams(mContext, data.getApi(), data.getParam(), MutualRecord.newBuilder()
                                        .setClickId("Workstation_theSceneEntrance_Data")
                                        .setClickParams(TrackParam.of("itemId", data.getId()))
                                        .setPageId("Workstation")
                                        .setPageParams(TrackParam.of("pageName", "SceneData")).build()
                                );
                                // Badge clearing follows a route only: after 500 ms the item is
                                // swapped for a copy with redType 0, and the scheduled task is
                                // handed to addDispose.
                                if(redType==2){
                                    // 去除小红点
                                    addDispose(new DelayedSubscriber().schedule(500, aLong -> {
                                        // Passes the position captured when this row was bound and
                                        // the list given to createAdapter.
                                        refreshAfterClick(position, list, data, aLong);
                                    }));
                                }
                            }
                        });
            }
        };
    }

    /**
     * 埋点上报 曝光
     */
    private void reportExposure(List<ScenePageBuf.SceneData> list) {
        // Collects every item id into one JSON array sent as a single string parameter; if the
        // fragment is detached when this runs, nothing is sent.
        JsonArray arrayData = new JsonArray();
        for(ScenePageBuf.SceneData sceneData : list) {
            arrayData.add(sceneData.getId());
        }
        if (getContext() != null) {
            JdmaTracker.sendExposure(getContext(), "Workstation_theSceneEntrance_Data_EXP", JdmaTracker.toParamArray(
                    TrackParam.of("items", arrayData.toString())
            ));
        }
    }
    private void trackExposure(List<ScenePageBuf.SceneData> list) {
        // Both the id loop and the send run on a background thread, off the UI thread.
        ThreadUtils2.runInBackground(() -> reportExposure(list));
    }

    /**
     * 常用数据 列表 显示
     */
    @Override
    public void showSceneData(ScenePageBuf.SceneDataResp scenePage) {
        // Data counts only with code 1 and a non-empty list; any other response clears hasData and
        // hides the floor through refreshData.
        if(scenePage.getCode()==1 && scenePage.getDataList()!=null && scenePage.getDataList().size()>0){
            hasData = true;
            // 常用数据
            List<ScenePageBuf.SceneData> dataList = scenePage.getDataList();
            // 埋点：曝光
            trackExposure(dataList);
            // 填充数据
            adapter.setData(dataList);
            // 修改列数
            int cols = Math.min(dataList.size(), 5);
            // Example: 3 items give 3 columns in one row; 8 items give 5 columns, laid out as rows
            // of 5 and 3.
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if(lm!=null){
                ((GridLayoutManager) lm).setSpanCount(cols);
            }
        }else {
            hasData = false;
            refreshData();
        }

        // Called for every response, with success judged by code 1 alone, whether or not the list
        // had items.
        switchShow(2, scenePage.getCode()==1);
    }

    /**
     * view消失，可以把订阅取消
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every bus subscription owned by this fragment, matching the register call in
        // findViews.
        RxBus2.getDefault().unregister(this);
    }

    /**
     * 提供给外部调用，去除某个数据的红点
     * @param position 数据位置
     * @param clickList 当前列表
     */
    public void clearRedType(int position, List<ScenePageBuf.SceneData> clickList){
        // Any exception, such as a position outside the list, is printed and swallowed, leaving
        // the adapter as it was.
        try {
            ScenePageBuf.SceneData data = adapter.getItem(position);
            // The item is rebuilt through toBuilder with redType 0 rather than changed in place.
            ScenePageBuf.SceneData newData = data.toBuilder().setRedType(0).build();
            // 复制数组，修改成员，然后刷新adapter
            List<ScenePageBuf.SceneData> list = new ArrayList<>(clickList);
            // Only the copy is changed; clickList itself is left as it was, and the copy becomes
            // the adapter's data.
            list.set(position, newData);
            adapter.setData(list);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /** 点击后 刷新 */
    private void refreshAfterClick(int position, List<ScenePageBuf.SceneData> list, ScenePageBuf.SceneData data, long aLong) {
        // 本地修改
        clearRedType(position, list);
        // 去除服务器数据
        BadgeManager.getInstance().cancelNewSignItem(sceneId, data.getId());
    }
}
