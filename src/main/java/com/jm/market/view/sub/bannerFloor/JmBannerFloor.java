/*
 * Shows an image carousel with a linear indicator, filled from the view model's UI state. initView
 * can run more than once, since a configuration change calls it again. The flag firstInit is true
 * when the banner view found in the layout is not the one stored. It gates creating the adapter,
 * requesting data, the page listener and the observers, so these are set once for each banner
 * view. The indicator lookup, the banner size and the click listener are applied again on every
 * call. Clicks send a tracking record and may route to the banner's api.
 */
package com.jm.market.view.sub.bannerFloor;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jm.market.R;
import com.jm.market.ServiceReporter;
import com.jm.market.presenter.sub.BannerFloorPresenter;
import com.jm.market.view.JmFwFloorBase;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.DensityUtils;
import com.jm.ui.widget.LinearIndicator;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.meltatix.utils.CollectionUtils2;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;

import app.floor.ListContentView;

import area.BannerFloorViewBean;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * description 轮播图楼层
 */
public class JmBannerFloor extends JmFwFloorBase<BannerFloorPresenter> implements ListContentView<BannerFloorViewBean> {
    private BannerFloorViewModel viewModel;
    private Banner<BannerFloorViewBean, BannerImageAdapter<BannerFloorViewBean>> banner;
    private BannerImageAdapter<BannerFloorViewBean> imageAdapter;
    private LinearIndicator indicator;

    @Override
    public int getLayoutID() {
        return R.layout.jm_fw_banner_floor;
    }

    /**
     * Routing only happens when both params and api are non-empty. Any exception, such as params
     * that are not a JSON object, is reported as "banner_jump_fail" with code "-1" and the
     * message, and nothing opens.
     */
    private void onBannerClick(BannerFloorViewBean bean, int position) {
        String api = bean.getApi();
        String params = bean.getParams();
        try {
            MutualRecord.MutualRecordBuilder builder = MutualRecord.newBuilder()
                    .setClickId("Fw_Banner").setPageId("FwHomePageNative").setIdentification("Fw_Banner");
            if (!TextUtils.isEmpty(params)) {
                JSONObject jsonObject = (JSONObject) JSON.parse(params);
                jsonObject.put("api", api);
                builder.setClickParams(JdmaTracker.toParamArray(
                        TrackParam.of("protocol", jsonObject.toJSONString()),
                        TrackParam.of("sequence", position)
                ));
                if (!TextUtils.isEmpty(api)) {
                    MutualRouter.openWithParams(mContext, api, params, builder.build());
                }
            }

        } catch (Exception e) {
            HashMap<String, String> map = new HashMap<>();
            map.put("code", "-1");
            map.put("msg", String.valueOf(e.getMessage()));
            ServiceReporter.reportEventWithMap("banner_jump_fail", "JmBannerFloor", map);
            e.printStackTrace();
        }
    }

    /**
     * Same filtering as elsewhere: null, loading or null-module states are skipped, while an empty
     * list marks the floor loaded and then resets it.
     */
    private void onDataLoaded(BannerFloorDataUIStatus uiState) {
        if (uiState != null) {
            List<BannerFloorViewBean> modules = uiState.getModules();
            if (!uiState.isLoading() && modules != null) {
                setStatus(1);
                showBanners(modules);
            }
        }
    }

    private void showBanners(@NotNull List<BannerFloorViewBean> data) {
        if (CollectionUtils2.isListEmpty(data)) {
            reset();
        } else {
            try {
                // The indicator count is set before the data so the dots match the number of
                // banners. Any exception here is caught and ignored.
                indicator.setCount(data.size());
                banner.setDatas(data);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        //init view model
        viewModel = new ViewModelProvider(this).get(BannerFloorViewModel.class);
        Banner<BannerFloorViewBean, BannerImageAdapter<BannerFloorViewBean>> newBanner = contentView.findViewById(R.id.banner);
        // On the first call the field is null, so this is true. After a configuration change it is
        // true again only if the layout now holds a different banner view.
        boolean firstInit = newBanner != banner;
        banner = newBanner;
        if (firstInit) {
            imageAdapter = new BannerImageAdapter<BannerFloorViewBean>(null) {
                @Override
                public void onBindView(BannerImageHolder holder, BannerFloorViewBean data, int position, int size) {
                    // Glide is bound to this fragment, and a failed load shows the same default
                    // image as the placeholder.
                    Glide.with(JmBannerFloor.this)
                            .asBitmap()
                            .load(data.getImageUrl())
                            .placeholder(R.drawable.jm_market_default_banner)
                            .error(R.drawable.jm_market_default_banner)
                            .into(holder.imageView);
                }
            };
            banner.setAdapter(imageAdapter);
        }
        indicator = contentView.findViewById(R.id.linear_indicator);
        if (firstInit) {
            refresh();
            banner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Moves the indicator to the selected page index.
                    indicator.setCurrentIndex(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // Portrait worked example: a 1080px-wide screen with a 45px margin gives width 1080 - 90 =
        // 990 and height 990 * 112 / 345 = 321 after integer division. In landscape only the
        // height changes, to a quarter of the screen width, for example 2340 / 4 = 585.
        int screenWidth = DensityUtils.getScreenWidth(_mActivity);
        int margin = DensityUtils.dip2px(_mActivity, 15.0f);
        if (DensityUtils.isLandscape(_mActivity)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
            params.height = screenWidth / 4;
            params.setMargins(margin, 0, margin, 0);
            banner.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) banner.getLayoutParams();
            params1.width = screenWidth - margin * 2;
            params1.height = params1.width * 112 / 345;
            params1.setMargins(margin, 0, margin, 0);
            banner.setLayoutParams(params1);
        }
        // Set on every call, so it replaces any earlier listener on the same banner.
        banner.setOnBannerListener((data, position) -> onBannerClick((BannerFloorViewBean) data, position));
        if (firstInit) {
            // Ties the banner to the view lifecycle and starts observing the state only once for
            // each banner view, which avoids duplicate observers when initView runs again.
            banner.addBannerLifecycleObserver(getViewLifecycleOwner());
            viewModel.getUiState().observe(getViewLifecycleOwner(), uiState -> onDataLoaded(uiState));
        }
    }

    /**
     * Calls initView again after a configuration change, once the view has been built, so the
     * banner size matches the new orientation. The adapter, listeners and observers are only
     * created once for each banner view.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != imageAdapter) {
            initView();
        }
    }

    @Override
    public void refresh() {
        viewModel.requestData(code());
    }

    @Override
    public void setItems(List<BannerFloorViewBean> bannerFloorViewBeans) {

    }
}
