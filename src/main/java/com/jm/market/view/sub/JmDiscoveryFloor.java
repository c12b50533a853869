/*
 * Implements the discovery floor of the service page: a two-column grid of service cards loaded
 * page by page through DiscoveryFloorPresenter, plus a footer area whose three child views are
 * toggled by switchState. initView builds the grid, sets up click tracking that opens a card's api
 * through the presenter, and starts the first refresh. showFloorList replaces or appends cards and
 * picks the footer view by whether the last page was reached, while loadMore and showLoadResult
 * also switch the footer. DiscoveryAdapter binds each card's logo, name, price, rating and icon
 * row.
 */
package com.jm.market.view.sub;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jm.market.R;
import com.jm.market.model.ServiceFloorContentViewBean;
import com.jm.market.presenter.sub.DiscoveryFloorPresenter;
import com.jm.market.view.JmFwFloorBase;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.DensityUtils;
import com.jm.ui.widget.SequenceIconView;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.web.view.VerticalDividerItemDecoration;
import com.meltatix.helper.html.HtmlHelper;
import com.meltatix.helper.ImageLoader2;

import app.floor.FloorContract;

import java.util.ArrayList;
import java.util.List;

public class JmDiscoveryFloor extends JmFwFloorBase<DiscoveryFloorPresenter> implements FloorContract.FloorListView {
    private DiscoveryAdapter adapter;
    /**
     * Footer children found in initView: dataView is ll_loading, emptyView is tv_reload_btn, and
     * errorView2 (declared below) is tv_error_btn.
     */
    private View dataView;
    private View emptyView;

    /**
     * Footer states for switchState; each picks which footer child is visible, and STATE_HIDDEN
     * shows none.
     */
    private final static int STATE_HIDDEN = 1;
    private final static int STATE_SHOW_DATA = 2;
    private final static int STATE_EMPTY2 = 3;
    private final static int STATE_ERROR2 = 4;

    /**
     * Shows at most one footer child. A null dataView means initView has not run yet, so the call
     * is ignored; an unknown state changes nothing.
     */
    private void switchState(int state) {
        final View dataView = this.dataView;
        if (dataView == null) {
            return;
        }
        switch (state) {
            case STATE_HIDDEN:
                dataView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                errorView2.setVisibility(View.GONE);
                break;
            case STATE_SHOW_DATA:
                dataView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                errorView2.setVisibility(View.GONE);
                break;
            case STATE_EMPTY2:
                dataView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                errorView2.setVisibility(View.GONE);
                break;
            case STATE_ERROR2:
                dataView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                errorView2.setVisibility(View.VISIBLE);
                break;
        }

    }

    private View errorView2;

    @Override
    public void showLoadResult(String code, boolean success) {
        if (!success) {
            switchState(STATE_EMPTY2);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_floor_discovery;
    }

    @Override
    public void initView() {
        super.initView();
        TextView nameView = contentView.findViewById(R.id.tv_tab_name);
        nameView.setText(pageName);

        RecyclerView recyclerView = contentView.findViewById(R.id.rv_container);
        // Two-column grid with an 11dp divider; nested scrolling is off so the grid moves with its
        // scrolling parent instead of scrolling on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.DividerBuilder(getContext())
                .setDividerWidth(DensityUtils.dp2px(getContext(), 11))
                .build());
        recyclerView.setNestedScrollingEnabled(false);
        // Starts with no data; showFloorList fills it.
        adapter = new DiscoveryAdapter(null);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceFloorContentViewBean data = JmDiscoveryFloor.this.adapter.getItem(position);
                if (data == null) {
                    return;
                }
                final String api = data.getApi();
                final String params = data.getParams();
                MutualRecord.MutualRecordBuilder builder = MutualRecord.newBuilder()
                        .setClickId("Fw_FindService")
                        .setPageId("FwHomePageNative")
                        .setIdentification("Fw_FindService");
                // Tracking params combine the card's JSON params, its api and its position. A
                // parse or cast failure only drops these params, and the page is still opened
                // below.
                if (!TextUtils.isEmpty(params)) {
                    try {
                        JSONObject jsonParams = (JSONObject) JSON.parse(params);
                        jsonParams.put("api", api);
                        TrackParam param1 = TrackParam.of("protocol", jsonParams.toJSONString());
                        TrackParam param2 = TrackParam.of("sequence", position);
                        builder.setClickParams(JdmaTracker.toParamArray(param1, param2));
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }


                mPresenter.openPageWithParams(getContext(), api, params, builder.build());
            }
        });
        recyclerView.setAdapter(adapter);

        LinearLayout stateLayout = contentView.findViewById(R.id.ll_state);
        dataView = stateLayout.findViewById(R.id.ll_loading);
        emptyView = stateLayout.findViewById(R.id.tv_reload_btn);
        errorView2 = stateLayout.findViewById(R.id.tv_error_btn);
        // Tapping the footer area calls loadMore only while tv_reload_btn is visible.
        stateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (emptyView.getVisibility() == View.VISIBLE) {
                    loadMore();
                }
            }
        });
        // Requests the first page as soon as the views exist.
        refresh();
    }

    @Override
    public void loadMore() {
        if (!(emptyView != null && errorView2.getVisibility() == View.VISIBLE) && mPresenter.isLastPage()) {
            switchState(STATE_SHOW_DATA);
        }
    }

    @Override
    protected DiscoveryFloorPresenter setPresenter() {
        return new DiscoveryFloorPresenter(this);
    }

    @Override
    public void showFloorList(List<ServiceFloorContentViewBean> beans, boolean isRefresh, boolean isLastPage) {
        if (adapter == null) {
            return;
        }
        if (isRefresh) {
            adapter.setNewData(new ArrayList<>(beans));
        } else {
            adapter.addData(new ArrayList<>(beans));
        }

        if (isLastPage) {
            switchState(STATE_ERROR2);
        } else {
            switchState(STATE_HIDDEN);
        }
    }

    /**
     * Binds each ServiceFloorContentViewBean to an item_layout_discovery card.
     */
    static class DiscoveryAdapter extends BaseQuickAdapter<ServiceFloorContentViewBean, BaseViewHolder> {
        DiscoveryAdapter(@Nullable List<ServiceFloorContentViewBean> data) {
            super(R.layout.item_layout_discovery, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceFloorContentViewBean item) {
            ImageView iconView = helper.getView(R.id.siv_icon);
            TextView tvRating = helper.getView(R.id.tv_rating_label);
            // A logo URL containing .gif in any letter case is loaded as an animated GIF through
            // Glide with disk caching off; other logos go through the rounded loader with radius
            // 4.
            if (item.getServiceLogo() != null && item.getServiceLogo().toLowerCase().contains(".gif")) {
                Glide.with(iconView)
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .load(item.getServiceLogo())
                        .placeholder(R.drawable.item_grid_icon_default)
                        .into(iconView);
            } else {
                int radius = (int) 4;
                ImageLoader2.loadRoundedImage(item.getServiceLogo(), iconView, radius, R.drawable.item_grid_icon_default, R.drawable.item_grid_icon_default);
            }

            helper.setText(R.id.tv_tab_name, item.getServiceName());
            helper.setText(R.id.tv_price, HtmlHelper.fromHtml(item.getPrice()));
            Spanned userCount = HtmlHelper.fromHtml(item.getUserCount());
            Spanned rating = HtmlHelper.fromHtml(item.getScore());
            // The rating label is hidden when either the user count or the score renders to empty
            // text. Example: score "4.8" with an empty user count hides it.
            boolean hideRatingLayout = (userCount.length() == 0 || rating.length() == 0);
            tvRating.setVisibility(hideRatingLayout ? View.GONE : View.VISIBLE);
            helper.setText(R.id.tv_user_count, userCount);
            helper.setText(R.id.tv_rating, rating);

            SequenceIconView sequenceIconView = helper.getView(R.id.ic_logo);
            String title = item.getServiceName();
            List<String> icons = item.getIconUrlList();
            // The service name and icon URLs go to SequenceIconView, which fetches each icon
            // through iconLoader.
            sequenceIconView.load(title, icons, iconLoader);
        }

        /**
         * Shared by every row of this adapter. Each icon loads through Glide into a SimpleTarget,
         * and the callback receives its position and url only from onResourceReady, that is, after
         * a successful load.
         */
        private SequenceIconView.IconLoader<String> iconLoader = new SequenceIconView.IconLoader<String>() {

            @Override
            public void loadIcon(Context context, final int position, final String url, final SequenceIconView.IconCallback<String> callback) {
                // 加载图标
                Glide.with(context).load(url).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (callback != null) {
                            callback.onIconLoaded(position, url, resource);
                        }
                    }
                });
            }
        };
    }
}
