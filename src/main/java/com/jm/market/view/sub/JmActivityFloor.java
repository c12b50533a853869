/*
 * Shows promotion entries as a five-column grid and turns a tap on an entry into a presenter jump
 * with tracking data attached. initView builds the RecyclerView and adapter, wires the click
 * handler and then calls refresh. setFloorData, the FloorCallback entry point, replaces the
 * adapter's list. On a tap the entry's api and params feed both the router's tracking params and
 * the jump. Any failure while parsing or jumping is reported as a market event instead of being
 * thrown.
 */
package com.jm.market.view.sub;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jm.market.MarketTracker;
import com.jm.market.R;
import com.jm.market.entity.MobileFwMarketBuf;
import com.jm.market.presenter.sub.ActivityFloorPresenter;
import com.jm.market.view.JmFwFloorBase;
import com.jm.performance.zwx.PerformanceParams;
import com.jm.performance.zwx.PerformanceTracker;
import com.jm.ui.util.UiUtils2;
import com.obdanor.mutual.JmRouter;
import com.obdanor.web.view.HorizontalDividerItemDecoration;
import com.meltatix.helper.ImageLoadHelper;

import floorview.FloorCallback;

import java.util.HashMap;
import java.util.List;

/**
 * 活动楼层
 */
public class JmActivityFloor extends JmFwFloorBase<ActivityFloorPresenter>
        implements FloorCallback<MobileFwMarketBuf.TopicFloorContent> {

    /**
     * Created in initView, so setFloorData and taps depend on initView having run first.
     */
    private ActivityAdapter adapter;

    /**
     * The adapter parameter shadows the field; the item is read from the field, which holds the
     * same list.
     */
    private void onItemClick(
            BaseQuickAdapter adapter, View view, int position) {
        MobileFwMarketBuf.TopicFloorContent topicFloorContent = this.adapter.getItem(position);
        if (topicFloorContent != null) {
            String api = topicFloorContent.getApi();
            String params = topicFloorContent.getParams();
            JmRouter.JmRouterBuilder builder = JmRouter.builder()
                    .eventId("Fw_PromoteBlock")
                    .pageName("FwHomePageNative")
                    .moduleName("Fw_PromoteBlock");
            try {
                // With empty params the builder carries no tracking params, but the jump below
                // still runs.
                if (!TextUtils.isEmpty(params)) {
                    // Parsing must yield a JSON object; an array or scalar makes the cast throw,
                    // and the catch then reports the failure and skips the jump.
                    JSONObject jsonObject = (JSONObject) JSON.parse(params);
                    // The protocol string sent for tracking is params with api merged in, so
                    // params {"id":1} and api "x" produce an object holding both id and api.
                    jsonObject.put("api", api);
                    builder.params(
                            PerformanceTracker.buildParams(
                                    PerformanceParams.of("protocol", jsonObject.toJSONString()),
                                    PerformanceParams.of("sequence", position)
                            )
                    );
                }
                mPresenter.jump(getContext(), api, params, builder.build());
            } catch (Exception e) {
                // Failure report: code is fixed at -1, and String.valueOf turns a null exception
                // message into the text "null".
                HashMap<String, String> map = new HashMap<>();
                map.put("code", "-1");
                map.put("msg", String.valueOf(e.getMessage()));
                MarketTracker.reportEvent("activity_jump_fail", "JmActivityFloor", map);
                e.printStackTrace();
            }
        }

    }

    @Override
    protected ActivityFloorPresenter setPresenter() {
        return new ActivityFloorPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        RecyclerView rv = contentView.findViewById(R.id.rv_activity);
        // Five items per row, so entry 6 starts the second row.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new ActivityAdapter(null);
        rv.setAdapter(adapter);
        // Matches the parent's width and wraps the grid's height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        rv.setLayoutParams(params);
        // Adds a 16dp horizontal divider between grid items.
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .size(UiUtils2.dp2px(_mActivity, 16F))
                .build());
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // Runs after the adapter exists, because the data it leads to is delivered to that adapter
        // through setFloorData.
        refresh();
    }

    @Override
    public void setFloorData(List<MobileFwMarketBuf.TopicFloorContent> data) {
        // Replaces the adapter's list with the given one instead of appending to it.
        adapter.setNewInstance(data);
    }

    /**
     * Binds each entry to a title and a tag image in the item layout.
     */
    private static class ActivityAdapter extends BaseQuickAdapter<MobileFwMarketBuf.TopicFloorContent, BaseViewHolder> {

        ActivityAdapter(@Nullable List<MobileFwMarketBuf.TopicFloorContent> data) {
            super(R.layout.layout_jm_activity_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MobileFwMarketBuf.TopicFloorContent item) {
            helper.setText(R.id.tv_title, item.getTitle());
            ImageView ivTag = (ImageView) helper.getView(R.id.iv_tag);
            // Loads the tag image with rounded corners of 4, showing the default drawable as
            // placeholder.
            ImageLoadHelper.loadImage(item.getImageUrl(), ivTag, R.drawable.jmm_huowu, ImageLoadHelper.roundedCorner(ivTag.getContext(), 4));
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_jm_floor_activity;
    }
}
