/*
 * Shows a titled, swipeable floor of popular services, three to a page, with an indicator that
 * follows the current page. initView wires the pager and its adapter, asks the view model for this
 * floor's data through refresh, and observes the resulting UI state. Each settled state with a
 * module list is cut into PopularPage groups by buildPages and handed to setItems, which swaps the
 * pager's pages and resets the indicator. Every page is a vertical RecyclerView backed by
 * PopularItemAdapter. A tap on any row builds a click record and, when the item has an api, routes
 * to it with the item's params.
 */
package com.jm.market.view.sub.popularFloor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jm.market.R;
import com.jm.market.presenter.sub.PopularFloorPresenter;
import com.jm.market.view.JmFwFloorBase;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.DensityUtils;
import com.jm.ui.widget.LinearIndicator;
import com.jm.ui.widget.SequenceIconView;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.meltatix.helper.ImageLoader2;
import com.meltatix.helper.html.HtmlHelper;
import com.meltatix.utils.CollectionUtils2;

import app.floor.ListContentView;

import area.PopularFloorViewBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JmPopularFloor extends JmFwFloorBase<PopularFloorPresenter> implements ListContentView<JmPopularFloor.PopularPage> {
    private ViewPager viewPager;
    private LinearIndicator indicator;
    private FloorPagerAdapter adapter;
    private PopularFloorViewModel viewModel;

    @Override
    public int getLayoutID() {
        return R.layout.floor_fw_popular_service;
    }

    @Override
    public void initView() {
        super.initView();
        // Scoped to this floor as owner, so the same view model and its last state are reused for
        // as long as this owner lives.
        viewModel = new ViewModelProvider(this).get(PopularFloorViewModel.class);
        ((TextView) contentView.findViewById(R.id.tv_title)).setText(pageName);
        viewPager = contentView.findViewById(R.id.vp_items);
        indicator = contentView.findViewById(R.id.indicator_service);
        // Keeps up to two pages on each side of the current one attached, so their RecyclerViews
        // are not rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(2);
        // Starts with no pages because the null list becomes an empty one; setItems fills it
        // later. This one listener is shared by every page's row adapter, so position is the row
        // within its page, from 0 to 2, not the index in the full module list.
        adapter = new FloorPagerAdapter(null, new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PopularFloorViewBean item = (PopularFloorViewBean) adapter.getItem(position);
                if (item != null) {
                    String api = item.getApi();
                    String params = item.getParams();
                    //埋点
                    MutualRecord.MutualRecordBuilder builder = MutualRecord.newBuilder().setClickId("Fw_PeerRecommend")
                            .setPageId("FwHomePageNative")
                            .setIdentification("Fw_PeerRecommend");
                    //拼接参数
                    if (!TextUtils.isEmpty(params)) {
                        try {
                            // A params string that is not a JSON object, or not JSON at all,
                            // throws here and is caught below; the record then carries no click
                            // params, but navigation still runs. The api is put only into this
                            // parsed copy for the protocol value, while the untouched params
                            // string is what the router receives.
                            JSONObject jsonObject = (JSONObject) JSON.parse(params);
                            if (jsonObject != null) {
                                jsonObject.put("api", api);
                                builder.setClickParams(JdmaTracker.toParamArray(
                                        TrackParam.of("protocol", jsonObject.toJSONString()),
                                        TrackParam.of("sequence", position)));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    //跳转
                    if (!TextUtils.isEmpty(api)) {
                        // With no api nothing opens, and the record built above is dropped.
                        MutualRouter.openWithParams(getContext(), api, params, builder.build());
                    }
                }
            }
        });
        viewPager.setAdapter(adapter);
        // Requests data for this floor's code; the answer arrives through the UI state observed at
        // the end of this method.
        refresh();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator in step with swipes; setItems later sets both back to the
                // first page.
                indicator.setCurrentIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Bound to this floor's view lifecycle, so updates stop when its view is destroyed.
        viewModel.getUiState().observe(getViewLifecycleOwner(), this::onFloorDataChanged);

    }


    /**
     * Skips null states, states still loading and states with no module list. A non-null but empty
     * list still marks status 1 and goes on to buildPages, which then calls reset.
     */
    private void onFloorDataChanged(PopularFloorDataUIStatus popularFloorUiState) {
        if (popularFloorUiState != null) {
            List<PopularFloorViewBean> modules = popularFloorUiState.getModules();
            if (!popularFloorUiState.isLoading() && modules != null) {
                setStatus(1);
                buildPages(modules);
            }
        }
    }

    private void buildPages(@NotNull List<PopularFloorViewBean> items) {
        if (CollectionUtils2.isListEmpty(items)) {
            reset();
        } else {
            // Any exception while grouping is swallowed, leaving the pager on its previous pages.
            try {
                PopularPage currentPager = null;
                List<PopularPage> pageList = new ArrayList<>();
                // Three items per page
                for (int i = 0; i < items.size(); i++) {
                    // A new page opens at every index divisible by three, so seven items give
                    // pages of 3, 3 and 1. Index 0 always opens a page, so currentPager is set
                    // before the first add.
                    if (i % 3 == 0) {
                        currentPager = new PopularPage();
                        pageList.add(currentPager);
                    }
                    currentPager.addItem(items.get(i));
                }
                setItems(pageList);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void setItems(List<PopularPage> items) {
        // Returns early if called before initView has created the adapter.
        if (adapter == null) {
            return;
        }
        // A null or empty list changes nothing here, so the old pages stay on screen; clearing
        // happens through reset in buildPages.
        if (CollectionUtils2.isListNotEmpty(items)) {
            adapter.setPages(items);
            // Jumps back to the first page so the pager and the new indicator count start
            // together.
            viewPager.setCurrentItem(0);
            indicator.setCount(items.size());
            // The re-layout is queued rather than run now, so it happens after this call returns
            // and the pager has taken the new page set.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    viewPager.requestLayout();
                }
            });
        }
    }

    @Override
    public void refresh() {
        viewModel.requestData(this.code());
    }


    /**
     * One page's rows; buildPages puts at most three into each.
     */
    public static class PopularPage {
        List<PopularFloorViewBean> items = new ArrayList<>();

        public boolean addItem(PopularFloorViewBean floorViewBean) {
            if (items.size() > 3) {
                return false;
            }
            items.add(floorViewBean);
            return true;
        }

        public List<PopularFloorViewBean> getItems() {
            return items;
        }
    }

    /**
     * Turns each PopularPage into a page view built on demand and removed again in destroyItem.
     */
    static class FloorPagerAdapter extends PagerAdapter {
        //每一个Page数据
        List<PopularPage> pages;
        private OnItemClickListener itemClickListener;


        FloorPagerAdapter(List<PopularPage> pages, OnItemClickListener onItemClickListener) {
            this.itemClickListener = onItemClickListener;
            if (pages == null) {
                this.pages = new ArrayList<>();
            } else {
                this.pages = pages;
            }
        }

        /**
         * Keeps the given list itself, not a copy; null becomes an empty list.
         */
        void setPages(List<PopularPage> pages) {
            if (pages == null) {
                this.pages = new ArrayList<>();
            } else {
                this.pages = pages;
            }
            this.notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PopularPage page = pages.get(position);
            Context context = container.getContext();
            // Every instantiation builds a fresh RecyclerView and row adapter over that page's own
            // item list.
            RecyclerView pageItems = new RecyclerView(context);
            pageItems.setLayoutManager(new LinearLayoutManager(context));
            BaseQuickAdapter<PopularFloorViewBean, BaseViewHolder> adapter = new PopularItemAdapter(page.getItems());
            pageItems.setAdapter(adapter);
            // The page does not take part in nested scrolling with its surroundings.
            pageItems.setNestedScrollingEnabled(false);
            pageItems.setHasFixedSize(true);
            container.addView(pageItems);
            // Rows on every page report clicks to the one listener passed in from initView.
            adapter.setOnItemClickListener(itemClickListener);
            return pageItems;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged destroy and recreate all
            // page views, so a data swap never leaves old rows on screen.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }
    }

    static class PopularItemAdapter extends BaseQuickAdapter<PopularFloorViewBean, BaseViewHolder> {
        /**
         * Loads each icon URL with Glide and reports the drawable back with its index, so the icon
         * view can place it. Only successful loads call back; a failed icon is never delivered.
         */
        private SequenceIconView.IconLoader<String> iconLoader = (context, index, iconUrl, callback) -> {
            Glide.with(context).load(iconUrl).into(new SimpleTarget<Drawable>() {

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (callback != null) {
                        callback.onIconLoaded(index, iconUrl, resource);
                    }
                }
            });
        };

        PopularItemAdapter(@Nullable List<PopularFloorViewBean> data) {
            super(R.layout.item_fw_service_popular_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PopularFloorViewBean item) {
            ImageView image = helper.getView(R.id.iv_image);
            TextView scoreTitle = helper.getView(R.id.tv_user_split);
            ImageLoader2.loadRoundedImage(item.getServiceLogo(), image, DensityUtils.dpToPx(image.getContext(), 4),
                    R.drawable.bg_default_image, R.drawable.bg_default_image);
            helper.setText(R.id.tv_title, item.getServiceName());
            helper.setText(R.id.tv_user_score, HtmlHelper.fromHtml(item.getScore()));
            Spanned spanPrice = HtmlHelper.fromHtml(item.getPrice());
            Spanned spanService = HtmlHelper.fromHtml(item.getUserCount());
            boolean isPriceEmpty = spanPrice.length() == 0;
            boolean isServiceEmpty = spanService.length() == 0;
            // The tv_user_split view is shown only when both price and user count have text; if
            // either is empty it is gone.
            scoreTitle.setVisibility(isPriceEmpty || isServiceEmpty ? View.GONE : View.VISIBLE);
            helper.setText(R.id.tv_user_price, spanPrice);
            helper.setText(R.id.tv_user_count, spanService);
            SequenceIconView iconView = helper.getView(R.id.iv_user_icons);
            // The icons are fetched through iconLoader above.
            iconView.load(item.getServiceName(), item.getIconUrlList(), iconLoader);
        }
    }
}
