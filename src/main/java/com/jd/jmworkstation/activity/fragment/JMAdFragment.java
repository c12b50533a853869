/*
 * Shows advertising promotions as an auto-playing image banner and opens a promotion's plugin when
 * its page is tapped. findViews sizes the banner and its container from the screen width, the
 * action bar and the status bar, then shows any promotions AuthorityManager already holds. Later
 * promotions arrive through a 15001 reply or a 242 event. Each of these reloads the promotions
 * field and calls showBanners, and OnBannerClick reads the same field by page index. Banner
 * playback starts on resume and stops on pause.
 */
package com.jd.jmworkstation.activity.fragment;

import android.os.Build;
import android.os.Bundle;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;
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
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.helper.PluginLauncher;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jm.performance.PerformanceManager;
import com.jm.ui.util.DensityUtils;
import com.meltatix.utils.CommonUtils;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JMAdFragment extends JMWorkBaseFragment implements OnBannerListener<String> {

    public static JMAdFragment newInstance() {
        // The instance is created with an empty arguments bundle.
        Bundle args = new Bundle();
        JMAdFragment fragment = new JMAdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    Banner banner;

    LinearLayout bannerContainerLayout;


    /**
     * Promotions currently shown; OnBannerClick uses a page's position as an index into this list.
     */
    List<Advertising.AdvertisingPromotion> promotions;
    private ViewPager2 viewPager;
    private View bannerRelativeLayout;
    /**
     * Redraws the banner. It is posted once on KitKat and older, and onDestroy removes it so it
     * cannot run after the fragment is gone.
     */
    private final Runnable invalidateBanner = new Runnable() {
        @Override
        public void run() {
            bannerRelativeLayout.invalidate();
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.jm_ad_fg_layout;
    }

    /**
     * Pixel height of the banner area alone; the action bar and status bar heights are added to it
     * for the container.
     */
    private int bannerHeight;

    @Override
    protected void findViews(View v) {
        banner = (Banner) v.findViewById(R.id.adBanner);

        // Banner 2.x: its pager is a ViewPager2 directly in the banner (1.x had a container).
        viewPager = banner.getViewPager2();
        // The banner view itself is what gets invalidated and what the delayed runnable is posted
        // on.
        bannerRelativeLayout = banner;
        // 10 dp page margin between banner pages, converted with the screen density.
        viewPager.setPageTransformer(new MarginPageTransformer(
                (int) (10 * App.getInstance().getResources().getDisplayMetrics().density + 0.5f)));


        bannerContainerLayout = (LinearLayout) v.findViewById(R.id.linearLayout);
        // On large screens the pager is a quarter of the screen width tall, shifted left by a
        // seventh of the width. Example: width 1400 px gives height 350, margins -200 left and 200
        // right, and bannerHeight 350 plus 42 dp in pixels.
        if (DensityUtils.isLargeScreen(_mActivity)) {
            ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
            ll.height = DensityUtils.getScreenWidth(_mActivity) / 4;
            ll.setMargins(-DensityUtils.getScreenWidth(_mActivity) / 7, 0, DensityUtils.getScreenWidth(_mActivity) / 7, 0);
            viewPager.setLayoutParams(ll);
            bannerHeight = DensityUtils.getScreenWidth(_mActivity) / 4 + DensityUtils.dip2px(_mActivity, 42);
        } else {
            // Other screens use a fixed 114 dp banner area.
            bannerHeight = DensityUtils.dip2px(_mActivity, 114);
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            bannerRelativeLayout.postDelayed(invalidateBanner, 100);
        }

        TypedValue typedValue = new TypedValue();
        int actionBarHeight = 0;
        // The container and banner margin are resized only when the theme defines actionBarSize;
        // otherwise the layout's own sizes stay.
        if (_mActivity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            // Below API 19 the container is the banner plus the action bar. From API 19 on the
            // status bar height is added as well. Example: status bar 72 px, action bar 168 px and
            // bannerHeight 342 px give a container 582 px tall and a banner top margin of 240 px.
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
                mParams.height = UnStatusBarTintUtil.getStatusBarHeight(_mActivity) + actionBarHeight + bannerHeight;
                bannerContainerLayout.setLayoutParams(mParams);
                LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) banner.getLayoutParams();
                lp2.topMargin = actionBarHeight + UnStatusBarTintUtil.getStatusBarHeight(_mActivity);
                banner.setLayoutParams(lp2);
            }
        }


        promotions = AuthorityManager.getInstance().getAdPromotions(true);
        if (promotions != null && !promotions.isEmpty()) {
            showBanners();
        } else {
            // With no promotions kept, getAdPromotions(true) above has asked for them (the held
            // WorkHelper's cached protocol 4 request stood here). The banners appear later, through
            // command 15001 or event 242.
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the view was never set up, so there is no runnable to remove.
        if (bannerRelativeLayout != null) {
            bannerRelativeLayout.removeCallbacks(invalidateBanner);
        }
    }

    @Override
    public boolean handleAsycData(Map<String, Object> asycData) {
        if (asycData != null) {
            NetResponse response = (NetResponse) asycData.get(NetConstants.RESPONSE_KEY);
            // A response without a request is passed straight to the base handler.
            if (response.request != null) {
                switch (response.request.getType()) {
                    case 15001:
                        // Every 15001 reply is consumed here, even a failed one, so the base
                        // handler never sees it.
                        if (response.code == NetResponse.CODE_OK && response.data != null && response.data instanceof Advertising.AdvertisingPromotionResp) {
                            Advertising.AdvertisingPromotionResp result = (Advertising.AdvertisingPromotionResp) response.data;
                            // On code 1 the list is read again from AuthorityManager, not from the
                            // reply body. An empty list leaves the current banners as they are.
                            if (result.getCode() == 1) {
                                List<Advertising.AdvertisingPromotion> list = AuthorityManager.getInstance().getAdPromotions(true);
                                if (list != null && !list.isEmpty()) {
                                    promotions = list;
                                    showBanners();
                                }
                            } else if (result.getCode() != 2) {
                                if (promotions == null || promotions.isEmpty()) {
                                    String msg = !TextUtils.isEmpty(result.getDesc()) ? result.getDesc() : getString(R.string.load_error);
                                    ToastUtil.show(_mActivity, "code:" + result.getCode() + " desc:" + msg);
                                }
                            }
                        }
                        return true;
                }
            }
        }
        return super.handleAsycData(asycData);
    }

    @Override
    public boolean handleAsycData(NetEvent event) {
        boolean handled = false;
        // For event 242 the manager's list is preferred. Only if that is empty does it fall back
        // to the list inside the response attached to the event's request.
        if (event.type == 242) {
            handled = true;
            promotions = AuthorityManager.getInstance().getAdPromotions(true);
            if (promotions == null || promotions.isEmpty()) {
                Object body = event.data instanceof NetResponse.Request
                        ? ((NetResponse.Request) event.data).getResponse().data : null;
                if (body != null && body instanceof Advertising.AdvertisingPromotionResp) {
                    promotions = ((Advertising.AdvertisingPromotionResp) body).getAdvertisingPromotionsList();
                }
            }
            // Called even when promotions are still empty; showBanners then does nothing.
            showBanners();
        }
        return handled;
    }

    private void showBanners() {
        if (promotions != null && !promotions.isEmpty()) {
            List<String> list = new ArrayList<>();
            for (Advertising.AdvertisingPromotion item : promotions) {
                // Null promotions are left out of the URL list.
                if (item != null) {
                    list.add(item.getPurl());
                }
            }

            // 缓存所有横幅页面
            viewPager.setOffscreenPageLimit(list.size());

            // A new adapter is set on each call: Glide loads each URL, pages turn every 3 seconds,
            // clicks come back to OnBannerClick, and start begins auto-play.
            banner.setAdapter(new BannerImageAdapter<String>(list) {
                        @Override
                        public void onBindView(BannerImageHolder holder, String url, int position, int size) {
                            Glide.with(holder.itemView).load(url).into(holder.imageView);
                        }
                    }).setIndicator(new CircleIndicator(getContext())).setLoopTime(3000).setOnBannerListener(this)
                    .start();
        }
    }

    @Override
    public void OnBannerClick(String data, int position) {
        // Without a network only a toast is shown and no promotion is opened.
        if (!CommonUtils.isNetworkAvailable(_mActivity)) {
            ToastUtil.show(_mActivity, R.string.no_net_tip);
        } else if (promotions != null && !promotions.isEmpty() && position < promotions.size()) {
            Advertising.AdvertisingPromotion adItem = promotions.get(position);
            // A promotion opens only if its click flag is set and its advertising code is
            // non-empty. It is tracked only when it also has an image URL, labelled as the
            // position, an underscore, then that URL.
            if (adItem != null && adItem.getOnClick()) {
                String code = adItem.getAdvertisingCode();
                if (!code.isEmpty()) {
                    PluginLauncher.launchByCode(activity, code);
                    if (!TextUtils.isEmpty(adItem.getPurl())) {
                        PerformanceManager.trackEvent(getContext(), "Workstation_Main_Advertisement", position + "_" + adItem.getPurl(), null);
                    }
                }
            }
        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Auto-play resumes whenever the fragment resumes.
        banner.start();
    }

    @Override
    protected void onFragmentPause() {
        // Auto-play stops on pause; the base class's pause method is not called here.
        banner.stop();
    }
}
