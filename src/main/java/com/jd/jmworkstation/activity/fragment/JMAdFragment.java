package com.jd.jmworkstation.activity.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.fragment.basic.JMWorkBaseFragment;
import com.jd.jmworkstation.data.protocolbuf.Advertising;
import com.jd.jmworkstation.logic.manager.AuthorityManager;
import com.jd.jmworkstation.helper.WorkHelper;
import com.jd.jmworkstation.helper.PluginLauncher;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.net.response.ResponseKeys;
import com.jd.jmworkstation.net.response.NetResponse;
import com.jd.jmworkstation.utils.ToastUtils;
import com.jd.jmworkstation.utils.ViewUtils;
import com.jd.jmworkstation.utils.AnalyticsUtils;
import com.jd.jmworkstation.utils.DensityUtils;
import com.jd.jmworkstation.utils.DelayUtils;
import com.jd.jmworkstation.utils.MessageUtils;
import com.jd.jmworkstation.utils.image.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows advertising banners from cached promotions. If none are cached, it loads them via a
 * background request and listens for the results.
 */
public class JMAdFragment extends JMWorkBaseFragment implements OnBannerListener {

    public static JMAdFragment newInstance() {
        Bundle args = new Bundle();
        JMAdFragment fragment = new JMAdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    Banner banner;

    LinearLayout bannerContainerLayout;


    List<Advertising.AdvertisingPromotion> promotions;
    private ViewPager viewPager;
    private RelativeLayout bannerRelativeLayout;

    @Override
    protected int getLayoutID() {
        return R.layout.jm_ad_fg_layout;
    }

    private int bannerHeight;

    @Override
    protected void findViews(View v) {
        banner = (Banner) v.findViewById(R.id.adBanner);

        viewPager = (ViewPager) banner.findViewById(R.id.bannerViewPager);
        bannerRelativeLayout = (RelativeLayout) banner.findViewById(R.id.bannerContainer);
        // The page margin is scaled by font density, not screen density, so it grows with the
        // user's text size setting.
        viewPager.setPageMargin(DensityUtils.scaleToPx(10, App.getInstance().getResources().getDisplayMetrics().scaledDensity));


        bannerContainerLayout = (LinearLayout) v.findViewById(R.id.linearLayout);
        // On large screens the pager is one quarter of the screen width high. It is widened by
        // negative and positive side margins of one seventh of the width, and 42dp is added for
        // the indicator area. For example, at 1600px wide that gives 400px + 42dp.
        if (DensityUtils.isLargeScreen(_mActivity)) {
            RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            ll.height = DensityUtils.getScreenWidth(_mActivity) / 4;
            ll.setMargins(-DensityUtils.getScreenWidth(_mActivity) / 7, 0, DensityUtils.getScreenWidth(_mActivity) / 7, 0);
            viewPager.setLayoutParams(ll);
            bannerHeight = DensityUtils.getScreenWidth(_mActivity) / 4 + DensityUtils.dip2px(_mActivity, 42);
        } else {
            bannerHeight = DensityUtils.dip2px(_mActivity, 114);
        }

        // On API 19 and below, the banner container is redrawn once after 100ms. onDestroy cancels
        // pending delays so this cannot fire later.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            DelayUtils.delay(100, new DelayUtils.DelayCallback() {
                @Override
                public void onDelay(long msg) {
                    bannerRelativeLayout.invalidate();
                }
            });
        }

        TypedValue typedValue = new TypedValue();
        int actionBarHeight = 0;
        if (_mActivity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            // Below API 19 the container height includes only the action bar. From 19 on, the
            // status bar height is added too, and the banner is pushed down by the same amount.
            if (Build.VERSION.SDK_INT < 19) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
                ViewGroup.LayoutParams mParams = bannerContainerLayout.getLayoutParams();
                mParams.height = bannerHeight + actionBarHeight;
                bannerContainerLayout.setLayoutParams(mParams);
                LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) banner.getLayoutParams();
                lp2.topMargin = actionBarHeight;
                banner.setLayoutParams(lp2);
            } else {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
                ViewGroup.LayoutParams mParams = bannerContainerLayout.getLayoutParams();
                mParams.height = DensityUtils.getStatusBarHeight(_mActivity) + actionBarHeight + bannerHeight;
                bannerContainerLayout.setLayoutParams(mParams);
                LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) banner.getLayoutParams();
                lp2.topMargin = actionBarHeight + DensityUtils.getStatusBarHeight(_mActivity);
                banner.setLayoutParams(lp2);
            }
        }


        promotions = AuthorityManager.getInstance().getAdPromotions(true);
        if (promotions != null && !promotions.isEmpty()) {
            showBanners();
        } else {
            // With no promotions cached, the cached protocol 4 payload is loaded and posted from a
            // worker thread. The banners appear later, through command 15001 or event 242.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    WorkHelper.postProtocolRequest(4, WorkHelper.loadCachedData(4));
                }
            }).start();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        DelayUtils.cancel();
    }

    @Override
    public boolean handleAsycData(Map<String, Object> asycData) {
        if (asycData != null) {
            NetResponse response = (NetResponse) asycData.get(ResponseKeys.KEY_RESPONSE);
            if (response.request != null) {
                switch (response.request.cmd) {
                    case 15001:
                        // Code 1 re-reads the promotions from the manager instead of using the
                        // response body. An empty result keeps the current banners.
                        if (response.resultCode == 1001 && response.data != null && response.data instanceof Advertising.AdvertisingPromotionResp) {
                            Advertising.AdvertisingPromotionResp result = (Advertising.AdvertisingPromotionResp) response.data;
                            if (result.getCode() == 1) {
                                List<Advertising.AdvertisingPromotion> list = AuthorityManager.getInstance().getAdPromotions(true);
                                if (list != null && !list.isEmpty()) {
                                    promotions = list;
                                    showBanners();
                                }
                            } else if (result.getCode() != 2) {
                                if (promotions == null || promotions.isEmpty()) {
                                    String msg = !TextUtils.isEmpty(result.getDesc()) ? result.getDesc() : getString(R.string.load_error);
                                    ToastUtils.show("code:" + result.getCode() + " desc:" + msg);
                                }
                            }
                        }
                        // Every 15001 response is consumed here, whatever its result.
                        return true;
                }
            }
        }
        return super.handleAsycData(asycData);
    }

    @Override
    public boolean handleAsycData(NetEvent event) {
        boolean handled = false;
        if (event.eventType == 242) {
            handled = true;
            promotions = AuthorityManager.getInstance().getAdPromotions(true);
            if (promotions == null || promotions.isEmpty()) {
                // If the manager has nothing, the event body itself is used as a fallback source
                // of promotions.
                if (event.packet.body != null && event.packet.body instanceof Advertising.AdvertisingPromotionResp) {
                    promotions = ((Advertising.AdvertisingPromotionResp) event.packet.body).getAdvertisingPromotionsList();
                }
            }
            showBanners();
        }
        return handled;
    }

    private void showBanners() {
        if (promotions != null && !promotions.isEmpty()) {
            List<String> list = new ArrayList<>();
            for (Advertising.AdvertisingPromotion item : promotions) {
                if (item != null) {
                    // Null promotions are skipped. This can shift image indices relative to
                    // promotions, which OnBannerClick indexes directly by position.
                    list.add(item.getPurl());
                }
            }

            // 缓存所有横幅页面
            viewPager.setOffscreenPageLimit(list.size());

            banner.setImages(list).setBannerStyle(BannerConfig.CIRCLE_INDICATOR).setDelayTime(3000).setOnBannerListener(this)
                    .setImageLoader(new GlideImageLoader()).start();
        }
    }

    @Override
    public void OnBannerClick(int position) {
        if (!ViewUtils.isNetworkAvailable(_mActivity)) {
            MessageUtils.showTextRes(_mActivity, R.string.no_net_tip);
        } else if (promotions != null && !promotions.isEmpty() && position < promotions.size()) {
            Advertising.AdvertisingPromotion adItem = promotions.get(position);
            if (adItem != null && adItem.getOnClick()) {
                String code = adItem.getAdvertisingCode();
                // Only promotions that are marked clickable and have a non-empty code launch
                // anything. Analytics are recorded only when an image URL is present.
                if (!code.isEmpty()) {
                    PluginLauncher.launchByCode(activity, code);
                    if (!TextUtils.isEmpty(adItem.getPurl())) {
                        AnalyticsUtils.onEventWithValue(getContext(), "Workstation_Main_Advertisement", position + "_" + adItem.getPurl());
                    }
                }
            }
        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        banner.startAutoPlay();
    }

    @Override
    protected void onFragmentPause() {
        banner.stopAutoPlay();
    }
}
