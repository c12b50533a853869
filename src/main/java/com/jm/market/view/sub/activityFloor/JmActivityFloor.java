/*
 * Shows a floor of activity entries in a five-column grid, each entry with a title and a rounded
 * image. initView sets up the RecyclerView and adapter, requests data through the view model and
 * then observes its UI state. A finished state with a list marks the floor's status, then either
 * resets the floor (empty list) or replaces the adapter's items. A click on an entry builds an
 * Fw_PromoteBlock click record and opens the entry's api through MutualRouter.
 */
package com.jm.market.view.sub.activityFloor;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jm.market.R;
import com.jm.market.ServiceReporter;
import com.jm.market.presenter.sub.ActivityFloorPresenter;
import com.jm.market.view.JmFwFloorBase;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.DensityUtils;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.web.view.HorizontalDividerItemDecoration;
import com.meltatix.helper.ImageLoader2;
import com.meltatix.utils.CollectionUtils2;

import app.floor.ListContentView;

import area.ActivityFloorViewBean;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JmActivityFloor extends JmFwFloorBase<ActivityFloorPresenter> implements ListContentView<ActivityFloorViewBean> {

    private ActivityFloorAdapter adapter;
    private ActivityFloorViewModel viewModel;

    @Override
    public int getLayoutID() {
        return R.layout.app_new_floor_activity;
    }


    /**
     * Binds each entry's title to tv_title and loads its image into iv_image with 4dp rounded
     * corners.
     */
    private static class ActivityFloorAdapter extends BaseQuickAdapter<ActivityFloorViewBean, BaseViewHolder> {


        ActivityFloorAdapter(@Nullable List<ActivityFloorViewBean> data) {
            super(R.layout.app_item_activity_floor, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ActivityFloorViewBean data) {
            holder.setText(R.id.tv_title, data.getTitle());
            ImageView imageView = holder.getView(R.id.iv_image);
            ImageLoader2.loadRoundedImage(data.getImageUrl(), imageView,
                    DensityUtils.dp2px(imageView.getContext(), 4), R.drawable.not_loading, R.drawable.not_loading);
        }

    }

    @Override
    public void initView() {
        super.initView();
        viewModel = new ViewModelProvider(this).get(ActivityFloorViewModel.class);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);
        // Five columns per row, with a 16dp divider decoration between rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // The adapter starts with no data, and items arrive later through setItems.
        adapter = new ActivityFloorAdapter(null);
        recyclerView.setAdapter(adapter);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        recyclerView.setLayoutParams(params);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .HorizontalDividerItemDecorationBuilder(getContext())
                .size(DensityUtils.dip2px(_mActivity, 16.0F))
                .build());
        // The lambda forwards to onItemClick, which reads the item from the adapter field.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        refresh();

        viewModel.getUiState().observe(getViewLifecycleOwner(), this::onDataChanged);
    }

    /**
     * Null states, loading states and states without modules are ignored. The status is set only
     * when a list is present, including an empty one.
     */
    private void onDataChanged(ActivityFloorUiState state) {
        if (state == null) {
            return;
        }
        List<ActivityFloorViewBean> data = state.getModules();
        if (state.isLoading()) {
            return;
        }
        if (data == null) {
            return;
        }

        setStatus(1);
        showItems(data);
    }

    private void showItems(@NotNull List<ActivityFloorViewBean> data) {
        // An empty list resets the floor. Otherwise the list is bound, and an exception thrown
        // while binding is caught here.
        if (CollectionUtils2.isCollectionEmpty(data)) {
            reset();
        } else {
            try {
                setItems(data);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void setItems(List<ActivityFloorViewBean> list) {
        // setNewInstance replaces the adapter's data with the given list and refreshes the grid.
        adapter.setNewInstance(list);
    }

    @Override
    public void refresh() {
        viewModel.requestData(code());
    }

    /**
     * When params is present it is parsed as a JSON object with the api added. It is attached as
     * "protocol" together with the grid position as "sequence". The page is opened only when the
     * api is not empty. A parse failure, a cast failure or a routing failure is reported as an
     * activity_jump_fail event with code -1 and the exception message.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ActivityFloorViewBean item = this.adapter.getItem(position);
        if (item != null) {
            String api = item.getApi();
            String params = item.getParams();
            MutualRecord.MutualRecordBuilder builder = MutualRecord.newBuilder()
                    .setClickId("Fw_PromoteBlock")
                    .setPageId("FwHomePageNative")
                    .setIdentification("Fw_PromoteBlock");
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = (JSONObject) JSON.parse(params);
                    jsonObject.put("api", api);
                    builder.setClickParams(JdmaTracker.toParamArray(
                            TrackParam.of("protocol", jsonObject.toJSONString()),
                            TrackParam.of("sequence", position)
                    ));
                }
                if (!TextUtils.isEmpty(api)) {
                    MutualRouter.openWithParams(mContext, api, params, builder.build());
                }
            } catch (Exception e) {
                HashMap<String, String> extraParams = new HashMap<>();
                extraParams.put("code", "-1");
                extraParams.put("msg", String.valueOf(e.getMessage()));
                ServiceReporter.reportEventWithMap("activity_jump_fail", "JmActivityFloor", extraParams);
                e.printStackTrace();
            }
        }
    }

}
