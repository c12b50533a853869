/*
 * Shows a carousel of banner images with a separate line indicator, sizes the carousel from the
 * screen width, and turns a banner tap into a presenter jump with tracking params. initView can
 * run more than once, because onConfigurationChanged calls it again. For that reason it compares
 * the banner view it finds with the stored one, and only when the view is new does it create the
 * adapter, call refresh and add the page listener and lifecycle observer. Sizing and the click
 * listener are applied again on every call. setFloorData sets the indicator count and the banner
 * data together.
 */
package com.jm.market.view.sub;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jm.market.MarketTracker;
import com.jm.market.R;
import com.jm.market.entity.MobileFwMarketBuf;
import com.jm.market.presenter.sub.BannerFloorPresenter;
import com.jm.market.view.JmFwFloorBase;
import com.jm.performance.zwx.PerformanceParams;
import com.jm.performance.zwx.PerformanceTracker;
import com.jm.ui.util.UiUtils2;
import com.jm.ui.widget.LinearIndicator;
import com.obdanor.mutual.JmRouter;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;

import floorview.FloorCallback;

import java.util.HashMap;
import java.util.List;

/**
 * 轮播图楼层
 */
public class JmBannerFloor extends JmFwFloorBase<BannerFloorPresenter>
        implements FloorCallback<MobileFwMarketBuf.TopicFloorContent> {

    /**
     * Holds the banner view from the last initView; comparing it with a fresh lookup tells a new
     * view from a repeat call.
     */
    private Banner<MobileFwMarketBuf.TopicFloorContent, BannerImageAdapter> banner;
    private LinearIndicator indicator;
    private BannerImageAdapter<MobileFwMarketBuf.TopicFloorContent> bannerAdapter;

    /**
     * A jump happens only when params is non-empty, because it sits inside the params check; empty
     * params do nothing.
     */
    private void onBannerClick(MobileFwMarketBuf.TopicFloorContent topicFloorContent, int position) {
        String api = topicFloorContent.getApi();
        String params = topicFloorContent.getParams();
        try {
            JmRouter.JmRouterBuilder builder = JmRouter.builder()
                    .eventId("Fw_Banner")
                    .pageName("FwHomePageNative")
                    .moduleName("Fw_Banner");
            if (!TextUtils.isEmpty(params)) {
                // If params is not a JSON object, the cast throws and the failure is reported
                // without a jump.
                JSONObject jsonObject = (JSONObject) JSON.parse(params);
                jsonObject.put("api", api);
                builder.params(
                        PerformanceTracker.buildParams(
                                PerformanceParams.of("protocol", jsonObject.toJSONString()),
                                PerformanceParams.of("sequence", position)
                        )
                );
                mPresenter.jump(mContext, api, params, builder.build());
            }
        } catch (Exception e) {
            // Failure report: code is fixed at -1, and a null exception message becomes the text
            // "null".
            HashMap<String, String> map = new HashMap<>();
            map.put("code", "-1");
            map.put("msg", String.valueOf(e.getMessage()));
            MarketTracker.reportEvent("banner_jump_fail", "JmBannerFloor", map);
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        super.initView();
        Banner<MobileFwMarketBuf.TopicFloorContent, BannerImageAdapter> newBanner = contentView.findViewById(R.id.banner);
        // True on the first call, when banner is still null, and whenever the layout holds a
        // different banner view.
        boolean firstInit = newBanner != banner;
        banner = newBanner;
        indicator = (LinearIndicator) contentView.findViewById(R.id.indicator);
        if (firstInit) {
            bannerAdapter = new BannerImageAdapter<MobileFwMarketBuf.TopicFloorContent>(null) {
                @Override
                public void onBindView(BannerImageHolder holder, MobileFwMarketBuf.TopicFloorContent data, int position, int size) {
                    // The load is tied to this fragment's lifecycle, with the default banner
                    // drawable shown both while loading and on error.
                    Glide.with(JmBannerFloor.this)
                            .l()
                            .load(data.getImageUrl())
                            .x0(R.drawable.jmm_banner_default)
                            .x(R.drawable.jmm_banner_default)
                            .into(holder.imageView);
                }
            };
            banner.setAdapter(bannerAdapter);
            // Called only after the adapter is attached, so the data that follows has a banner to
            // go to.
            refresh();
            banner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the indicator's highlighted index equal to the shown page.
                    indicator.selectIndex(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        int screenWidth = UiUtils2.getScreenWidth(_mActivity);
        int widthMargin = UiUtils2.dp2px(_mActivity, 15F);
        // On a wide screen the height is a quarter of the screen width (1600px gives 400px), and
        // the width is left to the layout.
        if (UiUtils2.isWideScreen(_mActivity)) {
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) banner.getLayoutParams();
            params2.height = screenWidth / 4;
            params2.setMargins(widthMargin, 0, widthMargin, 0);
            banner.setLayoutParams(params2);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
            // Otherwise the width is the screen width less both margins, and the height keeps a
            // 345:112 ratio: with 1080px and 45px margins, the width is 990 and the height is
            // 990*112/345 = 321 after integer division.
            params.width = screenWidth - widthMargin * 2;
            params.height = params.width * 112 / 345;
            params.setMargins(widthMargin, 0, widthMargin, 0);
            banner.setLayoutParams(params);
        }
        // Setting the listener again replaces the earlier one, so repeat calls leave a single
        // handler.
        banner.setOnBannerListener((data, position) -> onBannerClick((MobileFwMarketBuf.TopicFloorContent) data, position));

        // The observer is added once per banner view, so repeat calls do not register it twice.
        if (firstInit)
            banner.addBannerLifecycleObserver(this);
    }

    @Override
    protected BannerFloorPresenter setPresenter() {
        return new BannerFloorPresenter(this);
    }

    @Override
    public void setFloorData(List<MobileFwMarketBuf.TopicFloorContent> data) {
        // Requires a non-null list, which is read here before the banner gets it; the count and
        // the pages stay equal.
        indicator.setIndicatorCount(data.size());
        banner.setDatas(data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds sizing for the new screen width only once initView has run. The adapter,
        // page listener and observer are only added once for each banner view.
        if (bannerAdapter != null) {
            initView();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_jm_floor_banner;
    }
}
