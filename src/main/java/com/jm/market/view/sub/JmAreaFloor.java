/*
 * Shows areas as tabbed pages. Each area's title labels its tab, and its topic list fills a
 * two-column grid on that area's page. initView wires a ViewPager to the pager adapter and the
 * TabLayout, gives every page grid the same click listener and reports tab selections.
 * setFloorData swaps the pager's contents, and every page is rebuilt. A tap on a topic builds a
 * router with tracking params and passes it to the presenter's jump.
 */
package com.jm.market.view.sub;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.jm.market.entity.MobileFwMarketBuf;
import com.jm.market.presenter.sub.AreaFloorPresenter;
import com.jm.market.view.JmFwFloorBase;
import com.jm.performance.zwx.PerformanceParams;
import com.jm.performance.zwx.PerformanceTracker;
import com.jm.ui.util.UiUtils2;
import com.obdanor.mutual.JmRouter;
import com.obdanor.web.view.HorizontalDividerItemDecoration;
import com.obdanor.web.view.VerticalDividerItemDecoration;

import floorview.FloorCallback;

import java.util.ArrayList;
import java.util.List;

public class JmAreaFloor extends JmFwFloorBase<AreaFloorPresenter>
        implements FloorCallback<MobileFwMarketBuf.AreaFloorContent> {

    /**
     * Set in initView; setFloorData checks it to ignore data that arrives before the view is
     * built.
     */
    private ViewPager viewPager;
    private AreaPagerAdapter pagerAdapter;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        TabLayout tabLayout = contentView.findViewById(R.id.tab_lay);
        viewPager = contentView.findViewById(R.id.vp_area);
        // Keeps up to two pages on each side of the current one alive instead of rebuilding them
        // on swipe.
        viewPager.setOffscreenPageLimit(2);
        // Starts with an empty list, so the pager shows no pages until setFloorData supplies
        // areas.
        pagerAdapter = new AreaPagerAdapter(null, new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Here adapter is the tapped page's TopicAdapter, so the item comes from that
                // area's topic list.
                MobileFwMarketBuf.TopicFloorContent item = (MobileFwMarketBuf.TopicFloorContent) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                String api = item.getApi();
                String params = item.getParams();
                JmRouter.JmRouterBuilder builder = JmRouter.builder()
                        .eventId("Fw_ServiceBlock_Spot")
                        .pageName("FwHomePageNative")
                        .moduleName("Fw_ServiceBlock_Spot");
                // A parse failure here only loses the tracking params; the jump below still
                // happens, unlike in the other floors.
                if (!TextUtils.isEmpty(params)) {
                    try {
                        JSONObject jsonObject = (JSONObject) JSON.parse(params);
                        jsonObject.put("api", api);
                        builder.params(
                                PerformanceTracker.buildParams(
                                        PerformanceParams.of("protocol", jsonObject.toJSONString()),
                                        PerformanceParams.of("sequence", position)
                                )
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mPresenter.jump(getContext(), api, params, builder.build());
            }
        });
        viewPager.setAdapter(pagerAdapter);
        // Builds one tab per page from the pager adapter's getPageTitle values, and rebuilds them
        // when the adapter's data changes.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CharSequence title = tab.getText();
                // Tabs without text are not reported.
                if (title != null) {
                    // FwHomePageNative页面，服务业务区域滑动tab栏位置点击，则上报
                    PerformanceTracker.onClickEvent(
                            mContext,
                            "Fw_ServiceBlock_Tab",
                            PerformanceTracker.buildParams(PerformanceParams.of("tab", title.toString())),
                            "FwHomePageNative",
                            null
                    );
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Runs last, once the pager and adapter that setFloorData uses exist.
        refresh();
    }

    @Override
    protected AreaFloorPresenter setPresenter() {
        return new AreaFloorPresenter(this);
    }


    @Override
    public void setFloorData(List<MobileFwMarketBuf.AreaFloorContent> data) {
        // Data arriving before initView is dropped rather than stored.
        if (viewPager == null) {
            return;
        }
        pagerAdapter.setContents(data);
        // Posts a layout request so the pager is measured again on a later pass of the main loop,
        // after the data change has been applied.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.requestLayout();
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_jm_floor_area;
    }

    /**
     * Each page is a freshly built grid of one area's topics; pages are matched to views by
     * identity.
     */
    static class AreaPagerAdapter extends PagerAdapter {

        private OnItemClickListener itemClickListener;

        /**
         * Never null: both the constructor and setContents replace null with an empty list.
         */
        List<MobileFwMarketBuf.AreaFloorContent> contents;

        AreaPagerAdapter(List<MobileFwMarketBuf.AreaFloorContent> datas, OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            if (datas == null) {
                contents = new ArrayList<>();
            } else {
                contents = datas;
            }
        }

        void setContents(List<MobileFwMarketBuf.AreaFloorContent> data) {
            if (data == null) {
                contents = new ArrayList<>();
            } else {
                contents = data;
            }
            // Together with POSITION_NONE from getItemPosition, this makes the pager destroy and
            // recreate every live page.
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the grid view that instantiateItem added and returned for this page.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return contents.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // An out-of-range index yields an empty title; with three areas, position 3 gives "".
            if (position < 0 || position >= contents.size()) {
                return "";
            }
            MobileFwMarketBuf.AreaFloorContent item = contents.get(position);
            // A null area also gets an empty title instead of throwing.
            if (item == null) {
                return "";
            }
            return item.getTitle();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MobileFwMarketBuf.AreaFloorContent areaFloorContent = contents.get(position);
            Context context = container.getContext();
            // A new RecyclerView with two columns is built for every page creation, including each
            // rebuild after setContents.
            RecyclerView rv = new RecyclerView(context);
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            rv.setLayoutManager(manager);
            TopicAdapter adapter = new TopicAdapter(areaFloorContent.getContentListList());
            rv.setAdapter(adapter);
            // Nested scrolling is turned off, so scroll gestures are not passed on to a
            // nested-scrolling parent.
            rv.setNestedScrollingEnabled(false);
            rv.setHasFixedSize(true);
            // Dividers of 11dp in both directions space the two-column cells.
            rv.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                    .size(UiUtils2.dp2px(context, 11F))
                    .build());
            rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                    .size(UiUtils2.dp2px(context, 11F))
                    .build());
            // The page view must be added to the container before it is returned, so
            // isViewFromObject can match it.
            container.addView(rv);
            // Every page shares the one listener passed in from initView.
            adapter.setOnItemClickListener(itemClickListener);
            return rv;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Marks every page as changed, so the pager recreates pages on each data change
            // instead of keeping stale grids.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The object instantiateItem returns is the view itself, so identity is the match.
            return view == object;
        }
    }

    /**
     * Binds a topic to its title, subtitle and image in the area item layout.
     */
    static class TopicAdapter extends BaseQuickAdapter<MobileFwMarketBuf.TopicFloorContent, BaseViewHolder> {

        TopicAdapter(@Nullable List<MobileFwMarketBuf.TopicFloorContent> data) {
            super(R.layout.layout_jm_area_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MobileFwMarketBuf.TopicFloorContent item) {
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_sub_title, item.getContent());
            ImageView iv = (ImageView) helper.getView(R.id.iv_image);
            Glide.with(iv.getContext())
                    .load(item.getImageUrl())
                    .x0(R.drawable.jmm_huowu)
                    .into(iv);
        }
    }
}
