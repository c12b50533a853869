/*
 * Shows a titled floor of services as horizontally paged lists, with an indicator following the
 * selected page. PopularFloorPresenter delivers pages through showPopularItems, which replaces the
 * pager adapter's list and returns to the first page. FloorPagerAdapter builds one vertical
 * RecyclerView per page, each backed by a ServiceFloorAdapter that binds cover, title, score,
 * price, user count and a row of icons. One click listener, shared by every page, builds a
 * JmRouter with tracking data and asks the presenter to navigate.
 */
package com.jm.market.view.sub;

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
import com.jm.market.entity.MobileFwMarketBuf;
import com.jm.market.presenter.sub.PopularFloorPresenter;
import com.jm.market.view.JmFwFloorBase;
import com.jm.performance.zwx.PerformanceParam;
import com.jm.performance.zwx.PerformanceTracker;
import com.jm.ui.widget.LinearIndicator;
import com.jm.ui.widget.SequenceIconView;
import com.obdanor.mutual.JmRouter;
import com.meltatix.helper.ImageLoadHelper;
import com.meltatix.helper.html.HtmlHelper;
import com.meltatix.utils.CollectionUtils;

import contract.FloorCallback;

import java.util.ArrayList;
import java.util.List;

public class JmPopularFloor extends JmFwFloorBase<PopularFloorPresenter> implements FloorCallback<PopularFloorPresenter.ServicePage> {

    private LinearIndicator indicator;
    private ViewPager viewPager;
    private FloorPagerAdapter adapter;

    @Override
    protected PopularFloorPresenter setPresenter() {
        return new PopularFloorPresenter(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.mkt_layout_floor_common;
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) contentView.findViewById(R.id.mkt_floor_title)).setText(title);
        viewPager = (ViewPager) contentView.findViewById(R.id.mkt_floor_viewpager);
        indicator = (LinearIndicator) contentView.findViewById(R.id.mkt_floor_indicator);


        // 打开离屏缓存
        viewPager.setOffscreenPageLimit(2);
        // The pager adapter starts with no pages; in the shared listener, adapter is the tapped
        // page's ServiceFloorAdapter and position is the index within that page.
        adapter = new FloorPagerAdapter(null, new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobileFwMarketBuf.ServiceFloorContent item = (MobileFwMarketBuf.ServiceFloorContent) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                String api = item.getApi();
                String params = item.getParams();
                JmRouter.Builder jmRouterBuilder = JmRouter.builder().setSource("Fw_PeerRecommend").
                        setPage("FwHomePageNative").setModule("Fw_PeerRecommend");
                // A parse failure is caught here, so only the tracking data is lost and the jump
                // below still runs; the tracked sequence is the index within the page.
                if (!TextUtils.isEmpty(params)) {
                    try {
                        JSONObject json = (JSONObject) JSON.parse(params);
                        if (json != null) {
                            json.put("api", api);
                            jmRouterBuilder.setTrackParams(PerformanceTracker.merge(
                                    PerformanceParam.of("protocol", json.toJSONString()),
                                    PerformanceParam.of("sequence", position)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mPresenter.jump(getContext(), api, params, jmRouterBuilder.build());
            }
        });
        viewPager.setAdapter(adapter);
        // refresh runs after setAdapter, so the adapter already exists when showPopularItems is
        // called.
        refresh();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator in step with swipes; its count is set in showPopularItems.
                indicator.selectIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * render floor ui
     *
     * @param data pages of services to show
     */
    @Override
    public void showPopularItems(List<PopularFloorPresenter.ServicePage> data) {
        // Data arriving before initView has created the adapter is dropped.
        if (adapter == null) {
            return;
        }
        // Null or empty data leaves the pages already shown unchanged; otherwise the pager returns
        // to page 0 and the indicator count equals the page count, e.g. three pages give a count
        // of 3.
        if (CollectionUtils.isNotEmpty(data)) {
            adapter.setItems(data);
            viewPager.setCurrentItem(0);
            indicator.setIndicatorCount(data.size());
            // Posted so the layout request runs after the current update has finished, letting the
            // pager measure the rebuilt pages.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    viewPager.requestLayout();
                }
            });
        }
    }


    /**
     * Binds one ServiceFloorContent per row inside a page.
     */
    static class ServiceFloorAdapter extends BaseQuickAdapter<MobileFwMarketBuf.ServiceFloorContent, BaseViewHolder> {

        /**
         * One loader per adapter, used by every row's SequenceIconView; it fetches each icon URL
         * with Glide and passes the drawable back with its index and URL, and does nothing if the
         * callback is null.
         */
        private SequenceIconView.IconLoader<String> iconCallback = new SequenceIconView.IconLoader<String>() {
            @Override
            public void loadIcon(final Context context, final int index, String s, final SequenceIconView.IconCallback<String> callback) {
                Glide
                        .F(context)
                        .load(s)
                        .m1(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                if (callback != null) {
                                    callback.onIconReady(index, s, drawable);
                                }
                            }
                        });
            }
        };

        ServiceFloorAdapter(@Nullable List<MobileFwMarketBuf.ServiceFloorContent> data) {
            super(R.layout.mkt_layout_service_floor_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MobileFwMarketBuf.ServiceFloorContent item) {
            final ImageView cover = helper.getView(R.id.mkt_service_cover);
            final TextView available = helper.getView(R.id.mkt_service_available);
            ImageLoadHelper.loadImage(item.getServiceLogo(), cover,
                    R.drawable.mkt_img_default_bg, ImageLoadHelper.roundCorners(cover.getContext(), 4));
            helper.setText(R.id.mkt_service_title, item.getServiceName());
            helper.setText(R.id.mkt_service_score, HtmlHelper.fromHtml(item.getScore()));

            Spanned priceStr = HtmlHelper.fromHtml(item.getPrice());
            Spanned usersStr = HtmlHelper.fromHtml(item.getUserCount());
            // The available label is hidden when either the price or the user count renders to
            // empty text; both texts are still set, so an empty one shows blank.
            final boolean noPrice = priceStr.length() == 0;
            final boolean noUsers = usersStr.length() == 0;
            available.setVisibility((noPrice || noUsers) ? View.GONE : View.VISIBLE);
            helper.setText(R.id.mkt_service_price, priceStr);
            helper.setText(R.id.mkt_service_availabled_user, usersStr);

            SequenceIconView iconView = helper.getView(R.id.mkt_service_icon);
            iconView.setIcons(item.getServiceName(), item.getIconUrlListList(), iconCallback);
        }
    }

    /**
     * Each page is a RecyclerView created on demand, and that view itself serves as the page key.
     */
    static class FloorPagerAdapter extends PagerAdapter {

        List<PopularFloorPresenter.ServicePage> items;
        private OnItemClickListener clickListener;

        FloorPagerAdapter(List<PopularFloorPresenter.ServicePage> items, OnItemClickListener clickListener) {
            this.clickListener = clickListener;
            // A null list becomes an empty one so getCount never dereferences null.
            if (items == null) {
                this.items = new ArrayList<>();
            } else {
                this.items = items;
            }
        }

        void setItems(List<PopularFloorPresenter.ServicePage> items) {
            if (items == null) {
                this.items = new ArrayList<>();
            } else {
                this.items = items;
            }
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Returning POSITION_NONE makes the notifyDataSetChanged in setItems destroy and recreate
         * every page, so new data is never shown in old RecyclerViews.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page's services go into a fresh adapter each time the pager creates this page.
            PopularFloorPresenter.ServicePage serviceItem = items.get(position);
            Context context = container.getContext();
            RecyclerView itemRecyclerView = new RecyclerView(context);
            itemRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            BaseQuickAdapter itemAdapter = new ServiceFloorAdapter(serviceItem.getServices());
            itemRecyclerView.setAdapter(itemAdapter);
            // Nested scrolling is off so the list does not join a parent's nested scroll, and
            // setHasFixedSize tells RecyclerView that item changes do not alter its own size.
            itemRecyclerView.setNestedScrollingEnabled(false);
            itemRecyclerView.setHasFixedSize(true);
            container.addView(itemRecyclerView);
            // The shared listener is attached per page, so it receives that page's adapter and a
            // position local to it.
            itemAdapter.setOnItemClickListener(clickListener);
            return itemRecyclerView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


}
