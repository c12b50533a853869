/*
 * Shows a tabbed floor in which each AreaFloorViewBean becomes one tab, and each tab's page is a
 * two-column grid of that bean's content items. initView gets the view model, connects the
 * ViewPager to the TabLayout, asks for data through refresh and then observes the view model's UI
 * state. A finished state with a module list goes to dispatchData, which either resets the floor
 * or hands the list to the pager adapter. Tapping a grid item sends a tracking record and, when
 * the item has an api, routes to it. Selecting a tab sends its own event.
 */
package com.jm.market.view.sub.areaFloor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jmworkstation.view.TabLayout;
import com.jm.market.R;
import com.jm.market.presenter.sub.AreaFloorPresenter;
import com.jm.market.view.JmFwFloorBase;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.DensityUtils;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.web.view.HorizontalDividerItemDecoration;
import com.obdanor.web.view.VerticalDividerItemDecoration;
import com.meltatix.utils.CollectionUtils2;

import app.floor.ListContentView;

import area.AreaContentViewBean;
import area.AreaFloorViewBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * description 分区楼层
 */
public class JmAreaFloor extends JmFwFloorBase<AreaFloorPresenter> implements ListContentView<AreaFloorViewBean> {

    /**
     * Both this and viewPager are assigned only in initView; setItems checks viewPager before it
     * uses either of them.
     */
    private TabPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    private AreaFloorViewModel viewModel;

    @Override
    public int getLayoutID() {
        return R.layout.jm_fw_area_floor;
    }

    /**
     * A null state, a state still loading, or a null module list is ignored. An empty but non-null
     * list still marks the floor loaded and then leads to reset() in dispatchData.
     */
    private void onDataLoaded(AreaFloorUiState uiState) {
        if (uiState != null) {
            List<AreaFloorViewBean> modules = uiState.getModules();
            if (!uiState.isLoading() && modules != null) {
                setStatus(1);
                dispatchData(modules);
            }
        }
    }

    /**
     * Any exception thrown while the adapter takes the new list is caught and dropped here, so the
     * floor keeps its status of 1.
     */
    private void dispatchData(@NotNull List<AreaFloorViewBean> icons) {
        if (CollectionUtils2.isListEmpty(icons)) {
            reset();
        } else {
            try {
                setItems(icons);
            } catch (Exception e) {
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        //init view model
        viewModel = new ViewModelProvider(this).get(AreaFloorViewModel.class);
        TabLayout tabLayout = contentView.findViewById(R.id.tab_layout);
        viewPager = contentView.findViewById(R.id.view_pager);
        // Keeps two pages on each side of the current one alive, so their grids are not rebuilt
        // when the user moves between nearby tabs.
        viewPager.setOffscreenPageLimit(2);
        // The adapter starts with an empty list, because null is replaced. This one listener is
        // attached to every page's grid adapter, so a click from any tab arrives here.
        pagerAdapter = new TabPagerAdapter(null, new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is the index inside the grid of the tapped page, not the tab index.
                AreaContentViewBean value = (AreaContentViewBean) adapter.getItem(position);
                if (null == value) {
                    return;
                }
                String api = value.getApi();
                String params = value.getParams();
                MutualRecord.MutualRecordBuilder builder = MutualRecord.newBuilder()
                        .setClickId("Fw_ServiceBlock_Spot").setPageId("FwHomePageNative").setIdentification("Fw_ServiceBlock_Spot");
                // Parsed params get the api added under "api", and the result is sent as
                // "protocol" with the grid position as "sequence". For example, params {"id":1}
                // with api "x" on the third item gives a protocol holding both id and api, with
                // sequence 2. Params that fail to parse or are not a JSON object only print the
                // error, and the click is still routed without click params.
                if (!TextUtils.isEmpty(params)) {
                    try {
                        JSONObject jsonObject = (JSONObject) JSON.parse(params);
                        jsonObject.put("api", api);
                        builder.setClickParams(JdmaTracker.toParamArray(
                                TrackParam.of("protocol", jsonObject.toJSONString()), TrackParam.of("sequence", position)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Routing needs only a non-empty api. The raw params string is passed on
                // unchanged, whether or not it parsed.
                if (!TextUtils.isEmpty(api)) {
                    MutualRouter.openWithParams(getContext(), api, params, builder.build());
                }
            }
        });
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.TabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.TabItem tab) {
                CharSequence text = tab.getText();
                if (null != text) {
                    // The tab's title text is sent as the "tab" parameter. A tab with null text
                    // sends no event.
                    JdmaTracker.sendEventWithPageParams(mContext, "Fw_ServiceBlock_Tab", JdmaTracker.toParamArray(TrackParam.of("tab", text.toString())), "FwHomePageNative", null);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.TabItem tab) {

            }

            @Override
            public void onTabReselected(TabLayout.TabItem tab) {

            }
        });
        refresh();
        viewModel.getUiState().observe(getViewLifecycleOwner(), areaFloorUiState -> onDataLoaded(areaFloorUiState));
    }

    @Override
    public void setItems(List<AreaFloorViewBean> areaFloorViewBeans) {
        // Before initView has run there is no pager, so any items passed in are dropped rather
        // than stored.
        if (null == viewPager) {
            return;
        }
        // The given list is kept as it is, not copied. Because getItemPosition returns
        // POSITION_NONE, notifying the adapter destroys and rebuilds every existing page with the
        // new data.
        pagerAdapter.replaceItems(areaFloorViewBeans);
        // The layout request is posted so it runs after the pager has handled the data change in
        // the current pass.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.requestLayout();
            }
        });
    }

    @Override
    public void refresh() {
        // Passes this floor's code() to the view model; the result comes back through the observed
        // UI state.
        viewModel.requestData(code());
    }

    /**
     * 适配器
     */
    static class TabPagerAdapter extends PagerAdapter {
        /**
         * Never null, because both the constructor and replaceItems put an empty list in place of
         * null.
         */
        List<AreaFloorViewBean> items;
        private OnItemClickListener itemClickListener;

        TabPagerAdapter(List<AreaFloorViewBean> items, OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            if (null == items) {
                this.items = new ArrayList<>();
            } else {
                this.items = items;
            }
        }

        void replaceItems(List<AreaFloorViewBean> items) {
            if (null == items) {
                this.items = new ArrayList<>();
            } else {
                this.items = items;
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a new RecyclerView: a two-column grid over the bean's content list,
            // with 11dp dividers in both directions and nested scrolling turned off. The view is
            // added to the container and returned as the page key.
            AreaFloorViewBean item = items.get(position);
            Context context = container.getContext();
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            BaseQuickAdapter<AreaContentViewBean, BaseViewHolder> gridItemAdapter = new GridItemAdapter(item.getContentList());
            recyclerView.setAdapter(gridItemAdapter);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            RecyclerView.ItemDecoration itemDecoration = new VerticalDividerItemDecoration.DividerBuilder(context).setDividerWidth(DensityUtils.dip2px(context, 11.0f)).build();
            recyclerView.addItemDecoration(itemDecoration);
            RecyclerView.ItemDecoration divider2 = new HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(context)
                    .size(DensityUtils.dip2px(context, 11.0f)).build();
            recyclerView.addItemDecoration(divider2);
            container.addView(recyclerView);
            gridItemAdapter.setOnItemClickListener(itemClickListener);
            return recyclerView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The page key is the RecyclerView itself, so removing it from the container is all
            // the cleanup done.
            View item = (View) object;
            container.removeView(item);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Marking every page as gone makes notifyDataSetChanged recreate all pages, so they
            // never show an old grid.
            return POSITION_NONE;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // An out-of-range position or a null bean gives an empty title; otherwise the bean's
            // own title is returned.
            if (position >= 0 && position < items.size()) {
                AreaFloorViewBean areaFloorViewBean = items.get(position);
                if (null == areaFloorViewBean) {
                    return "";
                }
                return areaFloorViewBean.getTitle();
            }
            return "";
        }
    }


    /**
     * Binds each content item to the grid item layout: title into tv_name, content into tv_desc,
     * and the image URL loaded by Glide, with the default icon shown until the image arrives.
     */
    static class GridItemAdapter extends BaseQuickAdapter<AreaContentViewBean, BaseViewHolder> {

        GridItemAdapter(@Nullable List<AreaContentViewBean> items) {
            super(com.jm.market.R.layout.jm_fw_area_floor_grid_item, items);
        }

        @Override
        protected void convert(BaseViewHolder helper, AreaContentViewBean item) {
            helper.setText(R.id.tv_name, item.getTitle());
            helper.setText(R.id.tv_desc, item.getContent());
            ImageView imageView = (ImageView) helper.getView(R.id.iv_icon);
            Glide.with(imageView.getContext())
                    .load(item.getImageUrl())
                    .placeholder(R.drawable.jm_market_default_icon)
                    .into(imageView);
        }
    }
}
