/*
 * Builds the account ("me") page: a header, a set of entry rows, a vane card and a star/level
 * card. The header has two variants, and the account's belong type decides which one is shown.
 * Each entry row's visibility comes from an asynchronous FunctionComponentLoader lookup, all
 * submitted through one TaskController that initAccountInfo recreates on each run. Vane data
 * arrives through an activity-scoped JMMeModelKT LiveData. Shop entry, star/level and service
 * market results come back from JMMePresenter through the MeView callbacks. findViews must run
 * before initView and initAccountInfo, because those methods dereference the view fields it fills.
 * RxBus events and onFragmentResume re-run parts of the setup, and flags such as isRefresh and the
 * display type fields carry state between these calls.
 */
package com.melredor.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jd.jm.router.Router;
import com.jd.jm.router.annotation.DorsaLiaService;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jmworkstation.jmview.utils.ClipboardUtils;
import com.jm.performance.JmConfig;
import com.jm.performance.util.BaseInfoHelper;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.DensityUtils;
import com.jm.ui.view.JDZhengHeiRegularTextView;
import com.obdanor.dynamic.FunctionComponentLoader;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinRoleUserInfo;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.login.db.entity.RoleInfoNew;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.router.service.PageLoader;
import com.obdanor.router.service.PushService;
import com.obdanor.theme.ThemeManager;
import com.obdanor.theme.ThemeReadyListener;
import com.obdanor.theme.widget.ThemeImageView;
import com.obdanor.web.helper.WebLauncher;
import com.meltatix.account.control.ControllerTask;
import com.meltatix.account.control.TaskController;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.maskView.JMIntroView;
import com.meltatix.maskView.JMMaskView;
import com.meltatix.maskView.MaskViewHelper;
import com.meltatix.rxbus.RxBus2;
import com.melredor.R;
import com.melredor.activity.shopinfo.JmShopInfoActivity;
import com.melredor.contract.JMMeContract;
import com.melredor.entity.FusionShopViewBean;
import com.melredor.entity.Level;
import com.melredor.entity.ShopStarEntity;
import com.melredor.entity.Star;
import com.melredor.model.ExperienceNewScoreViewBean;
import com.melredor.model.JMMeModelKT;
import com.melredor.model.VaneInfoViewBean;
import com.melredor.presenter.JMMePresenter;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.meltatix.utils.StringUtils2;
import logging.Logger2;
import me.yokeyword.fragmentation.SupportFragment;
import support.HelpFeedback;
import tracking.DataTracker;

/**
 * The annotation exposes this fragment under a router path of the same form as the paths this
 * class itself resolves with Router.getServiceByUri.
 */
@DorsaLiaService(interfaces = Fragment.class, path = "/MelreDor/MeMainFragment")
public class MeMainFragment extends JMBaseFragment<JMMePresenter> implements JMMeContract.MeView, View.OnClickListener, ThemeReadyListener {

    /**
     * Holds the TaskController made by the latest initAccountInfo run. Every component callback
     * checks isControllerDestroyed on this field before it touches views, so results that arrive
     * after onDestroyView destroys it are dropped.
     */
    private TaskController controller;
    ConstraintLayout ivUserMeLayout;//用户头像整体布局

    TextView tvShopName;
    /**
     * These three rows get their visibility from components 15, 24 and 25; the last two are set by
     * getMyContract and getShopArchives.
     */
    RelativeLayout rel_my_open_shop_parent, rel_my_contract_parent, rel_shop_flies_parent;

    /**
     * Visibility comes from component 13, except that a config flag combined with shop status 5
     * hides it.
     */
    RelativeLayout rel_my_wallet_parent;
    /**
     * Role user info read from PinUserCache on every initAccountInfo and initFusionAccountHeader
     * call. A non-null value is what lets onFragmentResume reload the vane and star data and lets
     * the staff click proceed.
     */
    private PinRoleUserInfo userInfoNew;
    TextView tvUserPin;
    /**
     * Fixed rows: each is clicked through onClick, and its exposure is tracked by trackExposure
     * while it is visible.
     */
    RelativeLayout helpFloor, recentUpdateFloor, settingFloor, feedbackFloor;
    /**
     * Visibility comes from component 6; its grey-out text is stored in fwFunTips.
     */
    RelativeLayout rel_my_fw_parent;
    /**
     * Visibility comes from component 4; its grey-out text is stored in mttFunTips.
     */
    RelativeLayout relMyMtt;
    /**
     * Shown only by getMyShopEntrySuc, for a FUSION_USER account with non-null entry data;
     * otherwise it is hidden.
     */
    RelativeLayout relMyShopParent;
    TextView tvMyShopHead;
    TextView tvMyShopName;
    ImageView tvMeAvatar;
    TextView tvMeFusionPin;
    TextView tvMeFusionShortCode;
    TextView tvMyShopType;
    TextView tvStarDesc;
    TextView tvLevelTitle;

    LinearLayout layout_vane;
    TextView tv_vane_key;
    JDZhengHeiRegularTextView tv_vane_value;
    /**
     * 风向标布局
     */
    ImageView iv_vane_arrow;
    TextView tv_vane_desc;
    TextView tv_score_key;
    JDZhengHeiRegularTextView tv_score_value;
    AppCompatRatingBar rb_score;

    ImageView ivUserMe;
    TextView tvAccountType;

    ConstraintLayout vanePartGoodShop;
    TextView tvGoodShopDate;

    /**
     * initAccountInfo keeps exactly one of these two headers visible: the fusion header for
     * FUSION_USER, the top layout otherwise.
     */
    LinearLayout ivMeMainTopLayout, ivMeMainFusionHeader;
    ImageView ivMeFusionCopy;
    /**
     * The vane card has two forms. This click area belongs to the compact card shown next to an
     * experience score; layout_vane_large is the wide card used when no score exists. Both route
     * to the same click branch.
     */
    View view_vane_click;
    ConstraintLayout layout_vane_large;
    TextView tv_vane_large_key;
    JDZhengHeiRegularTextView tv_vane_large_value;
    TextView tv_vane_large_desc;
    ImageView iv_vane_large_arrow;
    /**
     * Container for the star and level cards; getShopStarSuccess and hideShopStar toggle it.
     */
    View llShopStar;
    View clLevel;
    ImageView ivLevel;
    TextView tvLevelDesc;
    /**
     * 店铺星级布局
     */
    View clStar;
    TextView tvStarTitle;
    /**
     * Groups the star count and rating bar so that both hide together for a good shop or when the
     * star value fails to parse.
     */
    Group startGroup;
    ImageView ivGoodShop;
    TextView tvStarCount;
    AppCompatRatingBar ratingBar;

    View starDivider;

    /**
     * The default theme image, resized in initView. For a sub-account it is made INVISIBLE, which
     * keeps its layout space, and cThemeImageView is shown instead.
     */
    ThemeImageView themeImageView;
    ThemeImageView cThemeImageView;

    /**
     * Created by onMeFragmentCreated and then shown or hidden by showJMIntroView and
     * dismissJMIntroView.
     */
    JMIntroView jmIntroView;
    /**
     * True from onMeFragmentCreated until the intro is dismissed; both show and dismiss do nothing
     * while it is false.
     */
    boolean isShowIntroView = false;
    /**
     * Obtained from the activity's ViewModelProvider, so other fragments of the same activity
     * share the instance; initView assigns it.
     */
    private JMMeModelKT viewModel;
    TextView redPointSet;
    /**
     * Visibility comes from component 3, unless the hideMyStaff config flag and shop status 5 hide
     * it.
     */
    RelativeLayout relMyStaffParent;
    ImageView ivMyStaff;
    TextView tvMyStaff;
    /**
     * Holds the routed error notice fragment. initView sets its top margin and the component 14
     * callback fills or empties it.
     */
    LinearLayout v_err_notify;

    /**
     * Compared with the user's belong type to choose the header variant. initView compares against
     * the same literal "32" directly.
     */
    private final String FUSION_USER = "32";
    /**
     * Display type from component 18; 2 suppresses every vane load. Its initial value of 2 means
     * no vane load happens until component 18 reports another type, and a null component result
     * leaves the previous value.
     */
    private int windVanDisplayType = 2;
    /**
     * Display type from component 17, handled like windVanDisplayType. Any value other than 2 lets
     * the star data load, both in the callback and on resume.
     */
    private int shopStarDisplayType = 2;
    /**
     * Non-empty only when component 6 reports display type 3. While it is set, a click on the row
     * shows this text as a toast instead of opening the page.
     */
    private String fwFunTips;
    /**
     * Non-empty only when component 4 reports display type 3, and used the same way as fwFunTips.
     */
    private String mttFunTips;
    /**
     * 风向标功能提示
     */
    private String vaneFunTips;
    /**
     * Filled when component 3 reports display type 3. The staff, contract and shop archive clicks
     * show it as a toast and return when it is non-empty.
     */
    private String authorityManagerTips;
    /**
     * 店铺星级功能提示
     */
    private String shopStarTips;
    /**
     * The last vane data delivered to updateWindVaneLayout. Once set, onFragmentResume no longer
     * reloads the vane, and the vane click reads its URL from here.
     */
    private VaneInfoViewBean mWindVaneResp;
    /**
     * Set when a user info event arrives while the fragment is not visible. onFragmentResume
     * consumes it by re-running initAccountInfo and then clearing it.
     */
    private boolean isRefresh;

    @Override
    public String getPageID() {
        // Also passed as the page of most click tracking events sent from onClick.
        return "mapp_me_homepage";
    }

    @Override
    public String getPageParam() {
        return null;
    }

    @Override
    protected boolean needNavBar() {
        return false;
    }

    @Override
    public int getLayoutID() {
        // findViews looks up every view id from this layout.
        return R.layout.fragment_me_main;
    }

    @Override
    protected JMMePresenter setPresenter() {
        return new JMMePresenter(this);
    }

    /**
     * Reads fields filled by findViews, so it must run after it. It may run again from the user
     * info RxBus event while the fragment is visible.
     */
    @Override
    public void initView() {
        // Stays empty when no user is cached, so both literal checks below fail and the non-fusion
        // sizes and margins apply.
        String belongType = "";
        if (PinUserCache.getInstance5().getCurrentUserInfo() != null) {
            belongType = PinUserCache.getInstance5().getCurrentUserInfo().getBelongType();
            boolean isSubPin = PinUserCache.getInstance5().getCurrentUserInfo().isSubPin();
            if (isSubPin) { //子账号
                cThemeImageView.setVisibility(View.VISIBLE);
                themeImageView.setVisibility(View.INVISIBLE);
            }
        }
        Logger2.logDebug("FusionMeModule", "belongType" + belongType);
        // The header background height depends on the account type: for example, a belongType of
        // "32" gives 96dp and any other value gives 182dp, both converted to pixels before being
        // set.
        int maxsize = "32".equals(belongType) ? 96 : 182;

        if (themeImageView != null) {
            ViewGroup.LayoutParams params = themeImageView.getLayoutParams();
            params.height = DensityUtils.dp2px(mContext, maxsize);
            themeImageView.setLayoutParams(params);
        }
        // getActivity must be non-null here; sharing the activity scope is what lets the same vane
        // LiveData survive initView reruns.
        viewModel = new ViewModelProvider(getActivity()).get(JMMeModelKT.class);
        // The fusion header needs no gap above the error notice, while the other header gets a
        // 33dp top margin.
        if (v_err_notify != null) {
            ConstraintLayout.LayoutParams par = (ConstraintLayout.LayoutParams) v_err_notify.getLayoutParams();
            if ("32".equals(belongType)) {
                par.topMargin = 0;
            } else {
                par.topMargin = DensityUtils.dp2px(mContext, 33.0f);
            }
            v_err_notify.setLayoutParams(par);
        }
        // Fills the header and starts all component lookups; the RxBus handlers below call it
        // again when account data changes.
        initAccountInfo();

        // Unregistering first keeps repeated initView runs from stacking a second set of
        // subscriptions on this fragment.
        RxBus2.getDefault().unregister(this);
        // A user info update rebuilds the whole view setup only while the fragment is visible.
        // Otherwise the work is deferred through isRefresh, and the later resume runs just
        // initAccountInfo.
        RxBus2.getDefault().register(this, "RXBUS_TAG_GET_USERINFO_SUCCESS", AndroidSchedulers.mainThread(), new RxBus2.RxBusConsumer<Integer>() {
            @Override
            public void onEvent(Integer integer) {
                if (isVisible()) {
                    // Calling initView again replaces these RxBus listeners and the view
                    // model observer.
                    initView();
                    isRefresh = false;
                } else {
                    isRefresh = true;
                }
            }
        });

        // A role info update changes only the header and entry rows, so initAccountInfo is enough
        // here.
        RxBus2.getDefault().register(this, "RXBUS_TAG_GET_ROLEINFOS_SUCCESS", AndroidSchedulers.mainThread(), new RxBus2.RxBusConsumer<Integer>() {
            @Override
            public void onEvent(Integer integer) {
                initAccountInfo();
            }
        });
        // Registered on the same tag as the first listener; this consumer re-runs initAccountInfo
        // directly.
        RxBus2.getDefault().register(this, "RXBUS_TAG_GET_USERINFO_SUCCESS", AndroidSchedulers.mainThread(), new RxBus2.RxBusConsumer<Integer>() {
            @Override
            public void onEvent(Integer integer) {
                initAccountInfo();
            }
        });

        // Removing earlier observers owned by this fragment before observing again keeps an
        // initView rerun from delivering each vane update twice.
        viewModel.getShopVaneInfo().removeObservers(this);
        viewModel.getShopVaneInfo().observe(this, new Observer<VaneInfoViewBean>() {
            @Override
            public void onChanged(@Nullable VaneInfoViewBean vaneInfo) {
                // A null value leaves the card as it was last drawn.
                if (vaneInfo != null) {
                    updateWindVaneLayout(vaneInfo);
                }
            }
        });

        // The 500 ms delay gives the asynchronous component callbacks time to set row visibility
        // before exposure is measured. The no-argument Handler posts to the looper of the thread
        // running initView, and any exception from tracking is swallowed so view setup is not
        // affected.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    trackExposure();
                } catch (Exception e) {
                    // do nothing
                }
            }
        }, 500);
    }

    @SuppressLint("CheckResult")
    private void initAccountInfo() {
        // Refreshed before the null check below, so userInfoNew follows the cache even when no
        // user is present.
        userInfoNew = PinUserCache.getInstance5().getCurrentRoleUserInfo();
        PinUserInfo userInfo = PinUserCache.getInstance5().getCurrentUserInfo();
        // Without a current user nothing is redrawn and no new controller is made, so rows keep
        // whatever state they had.
        if (userInfo == null) {
            return;
        }
        // Account type 2 marks a sub-account here.
        boolean isSubPin = userInfo.isSubPin();
        // belongTypeName is the label for the account type line; belongType picks the header
        // variant.
        String belongTypeName = userInfo.getBelongTypeName();
        String belongType = userInfo.getBelongType();
        Logger2.logDebug("FusionMeModule", "belongType:" + belongType);
        if (FUSION_USER.equals(belongType)) {
            Logger2.logDebug("FusionMeModule", "展示融合头部view");
            ivMeMainTopLayout.setVisibility(View.GONE);
            ivMeMainFusionHeader.setVisibility(View.VISIBLE);
            initFusionAccountHeader();
        } else {
            Logger2.logDebug("FusionMeModule", "展示旧版头部view");
            ivMeMainTopLayout.setVisibility(View.VISIBLE);
            ivMeMainFusionHeader.setVisibility(View.GONE);
            // The account type text follows the current theme tint on each call.
            tvAccountType.setTextColor(ThemeManager.getTintColor());

            if (userInfoNew != null) {
                // The pin is set here and again below for both header variants.
                tvUserPin.setText(userInfoNew.getUserId());
                // The shop name shown is read from getAvatar. An empty value falls back to a fixed
                // placeholder text.
                String shopName = userInfoNew.getAvatar();
                if (TextUtils.isEmpty(shopName)) {
                    Logger2.logDebug("MeMainFragment", "shop name empty");
                    shopName = "店铺名称待完善";
                }
                tvShopName.setText(shopName);
                // For type-one users the account type line is hidden. A sub-account also hides its
                // pin, and a main account hides the shop name instead.
                if (PinUserCache.getInstance5().isCurrentUserTypeOne()) {
                    if (isSubPin) { //子账号
                        tvUserPin.setVisibility(View.GONE);
                    } else {
                        tvShopName.setVisibility(View.GONE);
                    }
                    tvAccountType.setVisibility(View.GONE);
                } else {
                    // The label joins the type name with every permission. For example, name "A"
                    // with permissions ["x", "y"] gives "A | x | y", and an empty permission list
                    // gives just "A".
                    if (!isSubPin && !TextUtils.isEmpty(belongTypeName)) {
                        if (userInfoNew.getPermissions() != null && userInfoNew.getPermissions().size() > 0) {
                            StringBuilder stringBuilder = new StringBuilder(belongTypeName);
                            for (String permission : userInfoNew.getPermissions()) {
                                stringBuilder.append(" | ");
                                stringBuilder.append(permission);
                            }
                            tvAccountType.setText(stringBuilder.toString());
                        } else {
                            tvAccountType.setText(belongTypeName);
                        }
                        tvAccountType.setVisibility(View.VISIBLE);
                    } else {
                        // A sub-account, or an account with no type name, shows neither the type
                        // line nor the pin.
                        tvAccountType.setVisibility(View.GONE);
                        tvUserPin.setVisibility(View.GONE);
                    }
                }
            }
        }

        // The staff row's text and icon depend on the account: a main account gets the staff
        // management text and icon, a sub-account gets the permission text and icon.
        if (userInfoNew != null) {
            tvUserPin.setText(userInfoNew.getUserId());
            if (!userInfo.isSubPin()) {
                tvMyStaff.setText(R.string.my_staff_number_manage);
                ivMyStaff.setImageResource(R.drawable.me_icon_mystaff);
            } else {
                tvMyStaff.setText(R.string.my_power);
                ivMyStaff.setImageResource(R.drawable.me_icon_power);
            }
        }
        // setOnClickListener replaces the listener already set in findViews, so repeating it per
        // call has no added effect.
        ivUserMeLayout.setOnClickListener(this);
        // Added on every call and removed once in onDestroyView.
        ThemeManager.INSTANCE.addListener(this);
        // Destroying the previous controller first means only the newest controller is live during
        // this run's lookups.
        if (controller != null) {
            controller.destroy();
        }

        controller = new TaskController();
        // Every lookup below queries FunctionComponentLoader on the io scheduler and handles the
        // result on the main thread. The display type drives the row: 2 hides it, 3 keeps it
        // visible but stores grey-out text that onClick shows as a toast, and any other value
        // shows it.
        controller.submit(new ControllerTask().setAction(() -> {
            FunctionComponentLoader.findComponent(6).compose(bindDestroy())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun -> {
                        if (rel_my_fw_parent == null || isControllerDestroyed()) {
                            return;
                        }
                        // With no component result the row defaults to visible with no grey-out
                        // text, because the tips are cleared first.
                        int displayType = 1; // 默认展示
                        fwFunTips = null;
                        if (fun != null) {
                            displayType = fun.getDisplayType();
                            if (displayType == 3) {
                                // 置灰 获取置灰文案
                                fwFunTips = fun.getTips();
                            }
                        }
                        rel_my_fw_parent.setVisibility(displayType == 2 ? View.GONE : View.VISIBLE);
                    });
            // Same rule as component 6, applied to the row in relMyMtt with its text kept in
            // mttFunTips.
            FunctionComponentLoader.findComponent(4).compose(bindDestroy())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun -> {

                        if (relMyMtt == null || isControllerDestroyed()) {
                            return;
                        }
                        int displayType = 1; // 默认展示
                        mttFunTips = null;
                        if (fun != null) {
                            displayType = fun.getDisplayType();
                            if (displayType == 3) {
                                // 置灰 获取置灰文案
                                mttFunTips = fun.getTips();
                            }
                        }
                        relMyMtt.setVisibility(displayType == 2 ? View.GONE : View.VISIBLE);
                    });
            // The vane row's visibility is not set here. A type other than 2 starts a load whose
            // result reaches updateWindVaneLayout through the LiveData observer registered in
            // initView.
            FunctionComponentLoader.findComponent(18).compose(bindDestroy())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun -> {

                        if (layout_vane == null || isControllerDestroyed()) {
                            return;
                        }
                        // The tips are stored for any display type, but onClick only uses them
                        // when windVanDisplayType is 3.
                        vaneFunTips = null;
                        if (fun != null) {
                            windVanDisplayType = fun.getDisplayType();
                            vaneFunTips = fun.getTips();
                        }
                        if (windVanDisplayType != 2) {
                            viewModel.loadShopVaneInfo();
                        }
                    });
            // A type other than 2 starts a star/level load through the presenter, answered by
            // getShopStarSuccess or getShopStarFail.
            FunctionComponentLoader.findComponent(17).compose(bindDestroy())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun -> {

                        if (llShopStar == null || isControllerDestroyed()) {
                            return;
                        }
                        // Cleared before reading so a null result leaves no stale text; the
                        // display type itself keeps its previous value in that case.
                        shopStarTips = null;
                        if (fun != null) {
                            Logger2.logInfo("====3===" + fun.getDisplayType());
                            shopStarDisplayType = fun.getDisplayType();
                            shopStarTips = fun.getTips();
                        }
                        if (shopStarDisplayType != 2) {
                            requestShopStarData();
                        }
                    });
            // The staff URL is requested only for display type 1. The click handler reads it later
            // from viewModel.getJumpUrl and does nothing while it is still empty.
            FunctionComponentLoader.findComponent(3).compose(bindDestroy())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun -> {


                        if (relMyStaffParent == null || isControllerDestroyed()) {
                            return;
                        }

                        authorityManagerTips = null;
                        int displayType = 1;
                        if (fun != null) {
                            displayType = fun.getDisplayType();
                            if (displayType == 3) {
                                // 置灰 获取置灰文案
                                authorityManagerTips = fun.getTips();
                            }
                        }
                        if (displayType == 1) {
                            viewModel.requestAuthorityManageUrl();
                        }
                        // The config flag overrides the display type only when the shop status is
                        // 5. For example, status 5 with hideMyStaff true hides the row even for
                        // display type 1.
                        boolean hideMyStaff = JmConfig.INSTANCE.getBoolean("work", "hideMyStaff", false);
                        if (userInfo != null && userInfo.getShopStatus() == 5 && hideMyStaff) {
                            relMyStaffParent.setVisibility(View.GONE);
                        } else {
                            relMyStaffParent.setVisibility(displayType == 2 ? View.GONE : View.VISIBLE);
                        }


                    });
            // Wallet row: the hideMyWallet flag and shop status 5 hide it; otherwise display type
            // 2 hides it and any other type shows it.
            FunctionComponentLoader.findComponent(13).compose(bindDestroy())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun -> {

                        if (rel_my_wallet_parent == null || isControllerDestroyed()) {
                            return;
                        }
                        boolean hideMyWallet = JmConfig.INSTANCE.getBoolean("work", "hideMyWallet", false);
                        if (userInfo != null && userInfo.getShopStatus() == 5 && hideMyWallet) {
                            rel_my_wallet_parent.setVisibility(View.GONE);
                        } else {
                            int displayType = fun.getDisplayType();
                            rel_my_wallet_parent.setVisibility(displayType == 2 ? View.GONE : View.VISIBLE);
                        }
                    });

            // Error notice: for any type but 2 the routed fragment is loaded into v_err_notify
            // with the argument from=me, and the container gets 15dp side padding and a -6dp
            // bottom padding. If the service is missing, or the type is 2, old children are
            // removed and the padding is reset to zero.
            FunctionComponentLoader.findComponent(14).compose(bindDestroy())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun -> {

                        if (v_err_notify == null || isControllerDestroyed()) {
                            return;
                        }

                        if (fun.getDisplayType() != 2) {
                            // 加载错误通报框
                            SupportFragment errNotifyFloor = Router.getServiceByUri(SupportFragment.class
                                    , "/workbench/errNotifyFloor");
                            if (errNotifyFloor != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("from", "me");
                                errNotifyFloor.setArguments(bundle);
                                loadRootFragment(R.id.v_err_notify, errNotifyFloor);
                                v_err_notify.setPadding(DensityUtils.dp2px(getContext(), 15.0f),
                                        0, DensityUtils.dp2px(getContext(), 15.0f),
                                        DensityUtils.dp2px(getContext(), -6.0f));
                            } else {
                                if (v_err_notify.getChildCount() > 0) {
                                    v_err_notify.removeAllViews();
                                }
                                v_err_notify.setPadding(0,
                                        0, 0,
                                        DensityUtils.dp2px(getContext(), 0f));
                            }

                        } else {
                            if (v_err_notify.getChildCount() > 0) {
                                v_err_notify.removeAllViews();
                            }
                            v_err_notify.setPadding(0,
                                    0, 0,
                                    DensityUtils.dp2px(getContext(), 0f));
                        }
                    });

            // Shows the open-shop row unless the display type is 2.
            FunctionComponentLoader.findComponent(15).compose(bindDestroy())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun -> {

                        if (rel_my_open_shop_parent == null || isControllerDestroyed()) {
                            return;
                        }

                        int displayType = fun.getDisplayType();
                        rel_my_open_shop_parent.setVisibility(displayType == 2 ? View.GONE : View.VISIBLE);
                    });
            // Both run inside the same controller task and receive the userInfo captured at the
            // start of this call.
            getShopArchives(userInfo);
            getMyContract(userInfo);
        }));
    }

    /**
     * Fills the fusion header from the role info. The avatar image is loaded from the role's
     * nickname value, the short code comes from the belong biz id, and the title is the matching
     * business name when one exists, else the pin. It then asks the presenter for the shop entry
     * row.
     */
    private void initFusionAccountHeader() {
        userInfoNew = PinUserCache.getInstance5().getCurrentRoleUserInfo();
        // Reads the user through getCurrentUser(true), unlike initAccountInfo, which uses
        // getCurrentUserInfo.
        PinUserInfo userInfo = PinUserCache.getInstance5().getCurrentUser(true);
        if (userInfo != null) {
            PinRoleUserInfo roleUserInfo = PinUserCache.getInstance5().getCurrentRoleUserInfo();
            String bizName = "";
            String avatar = roleUserInfo != null && !TextUtils.isEmpty(roleUserInfo.getNickName()) ? roleUserInfo.getNickName() : "";
            String shortCode;
            // The copy button gets a listener only when a short code exists; otherwise "-" is
            // displayed.
            if (!TextUtils.isEmpty(userInfo.getBelongBizId())) {
                shortCode = userInfo.getBelongBizId();
                // shortCode is assigned in two branches and so is not effectively final; this copy
                // lets the lambda capture it.
                String copyText = shortCode;
                ivMeFusionCopy.setOnClickListener(v -> {
                    ClipboardUtils.copyText(mContext, copyText);
                    ToastUtils2.showIconToast(getContext(), R.drawable.ic_copy_success, "复制成功");
                    JdmaTracker.sendEventWithPageParams(getContext(), "jmapp_supplier_value_click", createCommonTrackingParams(), "jmapp_cshophomepage", null);
                });
            } else {
                shortCode = "-";
            }
            String pin;
            if (roleUserInfo != null && !TextUtils.isEmpty(roleUserInfo.getUserId())) {
                pin = roleUserInfo.getUserId();
                List<RoleInfoNew> roleInfoList = PinUserCache.getInstance5().getRoleInfoList(pin);
                if (roleInfoList != null) {
                    // 取与当前简码对应的业务名称
                    for (RoleInfoNew roleInfo : roleInfoList) {
                        // Every role entry is checked and the last one whose biz id equals the
                        // short code and has a non-empty name sets bizName. With no match bizName
                        // stays empty and the pin is shown instead.
                        if (roleInfo.getBelongBizId() != null && roleInfo.getBelongBizId().equals(shortCode)
                                && roleInfo.getBelongBizName() != null && !roleInfo.getBelongBizName().isEmpty()) {
                            bizName = roleInfo.getBelongBizName();
                        }
                    }
                }
            } else {
                pin = "";
            }
            // The image is decoded at a 40dp target size and center-cropped. onResourceReady lets
            // the base target set the bitmap, then replaces it with a circular drawable; the
            // placeholder is used while loading and on error.
            int size = DensityUtils.dp2px(mContext, 40f);
            Glide.with(tvMeAvatar.getContext())
                    .asBitmap()
                    .load(avatar)
                    .placeholder(R.drawable.izhanghao)
                    .error(R.drawable.izhanghao)
                    .centerCrop()
                    .override(size)
                    .into(new BitmapImageViewTarget(tvMeAvatar) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            super.onResourceReady(resource, transition);
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(tvMeAvatar.getContext().getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            tvMeAvatar.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            if (!TextUtils.isEmpty(bizName)) {
                tvMeFusionPin.setText(bizName);
            } else {
                tvMeFusionPin.setText(pin);
            }
            // The short code line is a fixed prefix followed by the code, or "-" when none exists.
            tvMeFusionShortCode.setText("简码 " + shortCode);
        }
        // The result arrives in getMyShopEntrySuc or getMyShopEntryFail.
        requestMyShopEntryOfFusion();
    }

    @SuppressLint("CheckResult")
    private void getShopArchives(PinUserInfo userInfo) {
        FunctionComponentLoader.findComponent(25).compose(bindDestroy())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun -> {

                    if (rel_my_contract_parent == null || isControllerDestroyed()) {
                        return;
                    }
                    int displayType = fun.getDisplayType();
                    if (displayType == 2 || userInfo.getShopStatus() == 5) {
                        rel_shop_flies_parent.setVisibility(View.GONE);
                    } else {
                        rel_shop_flies_parent.setVisibility(View.VISIBLE);

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getMyContract(PinUserInfo userInfo) {
        FunctionComponentLoader.findComponent(24).compose(bindDestroy())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fun -> {

                    if (rel_my_contract_parent == null || isControllerDestroyed()) {
                        return;
                    }
                    int displayType = fun.getDisplayType();
                    if (displayType == 2 || userInfo.getOpenShopStatus() == 1) {
                        rel_my_contract_parent.setVisibility(View.GONE);
                    } else {
                        rel_my_contract_parent.setVisibility(View.VISIBLE);

                    }
                });
    }

    /**
     * True before the first initAccountInfo creates a controller, and after the current one is
     * destroyed, which reads its destroyed field directly.
     */
    private boolean isControllerDestroyed() {
        return controller == null || controller.destroyed;
    }

    /**
     * 跳转最近更新
     */
    private void jumpRecentUpdate() {
        // Both the role info and the current user must exist, because the user's access token is
        // sent as a page parameter.
        if (userInfoNew == null || PinUserCache.getInstance5().getCurrentUserInfo() == null) {
            return;
        }
        // The recent-update page opens only when the page loader service resolves. It receives the
        // fixed business type "1", the app version name and the token.
        PageLoader pageLoader = Router.getServiceByUri(PageLoader.class, "/JmFlutter/JmFlutterService");
        if(pageLoader!=null){
            Map<String, Object> param = new HashMap<>();
            param.put("busiType", "1");
            param.put("appVersion", BaseInfoHelper.getAppVersionName());
            // Current user info and userInfoNew are both checked above.
            String accessToken = PinUserCache.getInstance5().getCurrentUserInfo().getAccessToken();
            param.put("appToken", accessToken);
            pageLoader.loadPage(getContext(), "appChanges", param);
        }

        // The click is tracked whenever the user check passes, even if no page loader was found.
        JdmaTracker.sendEventWithPage(getContext(),"MyJM_Optimization", getPageID());
    }

    /**
     * 从融合服务市场获取入口方法
     */
    private void requestMyShopEntryOfFusion() {
        // The presenter answers with getMyShopEntrySuc or getMyShopEntryFail.
        mPresenter.loadMyShopEntry();
    }

    /**
     * 获取店铺星级数据方法
     */
    private void requestShopStarData() {
        // Called from the component 17 callback and on every resume while the star display type is
        // not 2.
        mPresenter.loadShopStar();
    }

    /**
     * The settings red dot shows when either push setting flag asks for it. If the push service is
     * not found, the dot keeps its current visibility.
     */
    private void showSettingRedPoint() {
        PushService routerService = Router.getServiceByUri(PushService.class, "/JmMessageModule/MessageService");
        if (routerService != null) {
            boolean isOsShow = routerService.isShowOsSysSetRedPoint();
            boolean isSuperShow = routerService.isShowSuperNotifySetRedPoint();
            redPointSet.setVisibility(isOsShow || isSuperShow ? View.VISIBLE : View.GONE);
        }
    }

    private void trackCommonExposure(String eventId) {
        // Every exposure uses the same parameter set and page id as createCommonTrackingParams
        // builds.
        JdmaTracker.sendExposureWithPage(getContext(), eventId, createCommonTrackingParams(), "jmapp_cshophomepage", null);
    }

    /**
     * Builds the three shared tracking parameters. The vendor id comes from the user's belong biz
     * id and the business field code from the role's shop id; either falls back to an empty string
     * when its source is missing.
     */
    private TrackParam[] createCommonTrackingParams() {
        PinUserInfo currentUserInfo = PinUserCache.getInstance5().getCurrentUserInfo();
        String businessFieldCode = "";
        String venderId = "";
        if (currentUserInfo != null && !TextUtils.isEmpty(currentUserInfo.getBelongBizId())) {
            venderId = currentUserInfo.getBelongBizId();
        }
        if (PinUserCache.getInstance5().getCurrentRoleUserInfo() != null) {
            businessFieldCode = PinUserCache.getInstance5().getCurrentRoleUserInfo().getShopId();
        }

        return JdmaTracker.toParamArray(
                TrackParam.of("venderid", venderId),
                TrackParam.of("businessFieldCode", businessFieldCode),
                TrackParam.of("shopPlatform", "App")
        );
    }

    /**
     * Records an exposure only for rows that exist and are visible at call time, so rows still
     * hidden by a pending component lookup are not counted.
     */
    private void trackExposure() {
        if (settingFloor != null && settingFloor.getVisibility() == View.VISIBLE) {
            trackCommonExposure("jmapp_Setting_exposure");
        }
        if (feedbackFloor != null && feedbackFloor.getVisibility() == View.VISIBLE) {
            trackCommonExposure("jmapp_Feedback_exposure");
        }
        if (helpFloor != null && helpFloor.getVisibility() == View.VISIBLE) {
            trackCommonExposure("jmapp_Help_exposure");
        }
        if (recentUpdateFloor != null && recentUpdateFloor.getVisibility() == View.VISIBLE) {
            trackCommonExposure("jmapp_Optimization_exposure");
        }
        if (rel_my_fw_parent != null && rel_my_fw_parent.getVisibility() == View.VISIBLE) {
            trackCommonExposure("jmapp_MyService_exposure");
        }
        if (relMyMtt != null && relMyMtt.getVisibility() == View.VISIBLE) {
            trackCommonExposure("jmapp_MyToutiao_exposure");
        }
        if (relMyStaffParent != null && relMyStaffParent.getVisibility() == View.VISIBLE) {
            trackCommonExposure("jmapp_MyPermission_exposure");
        }
        if (tvMyShopName != null && tvMyShopName.getVisibility() == View.VISIBLE) {
            trackCommonExposure("jmapp_suppliershopname_exposure");
        }
        if (relMyShopParent != null && relMyShopParent.getVisibility() == View.VISIBLE) {
            trackCommonExposure("jmapp_suppliershop_exposure");
        }
        if (tvMeFusionShortCode != null && tvMeFusionShortCode.getVisibility() == View.VISIBLE) {
            trackCommonExposure("jmapp_supplier_value_exposure");
        }
    }

    /**
     * Dispatches by view id. For rows that can be greyed out, stored tips text takes precedence:
     * the toast is shown and the method returns before any navigation or tracking.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rel_my_fw) {
            if (!TextUtils.isEmpty(fwFunTips)) {
                // 功能置灰展示
                ToastUtils2.show(getContext(), fwFunTips);
                return;
            }
            // The presenter resolves the service market target and answers with
            // getFwMarketApiSuccess or getFwMarketApiFail.
            mPresenter.loadFwMarketApi();
            JdmaTracker.sendEventWithPage(getContext(),"MyJM_MyService", getPageID());
        } else if (i == R.id.rel_my_contract_parent) {
            if (!TextUtils.isEmpty(authorityManagerTips)) {
                // 功能置灰展示
                ToastUtils2.show(getContext(), authorityManagerTips);
                return;
            }
            MutualRecord mutualRecord = MutualRecord.newBuilder()
                    .setClickId("jmapp_mehomepage_contractclick")
                    .setPageId(getPageID())
                    .build();
            // An empty fastjson object serializes to "{}", which is passed as the route
            // parameters.
            JSON json = new JSONObject();
            MutualRouter.openWithParams(getContext(), "openResignCenter", json.toJSONString(), mutualRecord);
        } else if (i == R.id.rel_shop_flies_parent) {
            if (!TextUtils.isEmpty(authorityManagerTips)) {
                // 功能置灰展示
                ToastUtils2.show(getContext(), authorityManagerTips);
                return;
            }
            MutualRecord mutualRecord = MutualRecord.newBuilder()
                    .setClickId("MyJM_MerchantArchives")
                    .setPageId(getPageID())
                    .build();
            JSON json = new JSONObject();
            MutualRouter.openWithParams(getContext(), "openMerchantArchives", json.toJSONString(), mutualRecord);
        } else if (i == R.id.rel_my_mtt) {
            if (!TextUtils.isEmpty(mttFunTips)) {
                // 功能置灰展示
                ToastUtils2.show(getContext(), mttFunTips);
                return;
            }
            Router.buildPostcard(getContext(), "/IxvoNo/JMMyMttActivity").navigate();
            JdmaTracker.sendEventWithPage(getContext(),"MyJM_MyToutiao", getPageID());
        } else if (i == R.id.iv_user_me_layout) {
            // Opens the account info screen with all three flags false; the shop row below uses
            // true, false, true.
            JmShopInfoActivity.Companion.start(_mActivity, false, false, false);
            JdmaTracker.sendEventWithPage(_mActivity, "MyJM_MyAccount", getPageID());
        } else if (i == R.id.setting_floor) {
            Router.buildPostcard(getContext(), "/setting/openSettings").navigate();
            JdmaTracker.sendEventWithPage(getContext(),"MyJM_Setting", getPageID());
        }else if (i == R.id.rel_my_open_shop_parent) {
                // The open-shop row routes to the registration page with no tracking event.
                MutualRouter.open(mContext, "registerPage");
        } else if (i == R.id.rel_my_shop_parent) {
            JmShopInfoActivity.Companion.start(_mActivity,true,false,true);
            JdmaTracker.sendEventWithPageParams(getContext(),"jmapp_suppliershop_click", createCommonTrackingParams(), "jmapp_cshophomepage", null);
        } else if (i == R.id.rel_my_wallet_parent) {
            MutualRouter.open(getContext(), "fundCenter");
            JdmaTracker.sendEventWithPage(getContext(),"jmapp_mehomepage_moneyclick", getPageID());
        } else if (i == R.id.recent_update_floor) {
            jumpRecentUpdate();
        } else if (i == R.id.rel_my_staff) {  //我的员工 我的权限
            if (!TextUtils.isEmpty(authorityManagerTips)) {
                // 功能置灰展示
                ToastUtils2.show(getContext(), authorityManagerTips);
                return;
            }
            // Falls back to the cache when the field is unset; if the cache also has nothing, the
            // click is ignored.
            if (userInfoNew == null) {
                userInfoNew = PinUserCache.getInstance5().getCurrentRoleUserInfo();
            }
            if (userInfoNew == null) {
                return;
            }
            // isPinEnabled chooses the page title, page id and tracking event: true gives the
            // permission title with "MyAuthority", false the staff title with "MyStaff".
            boolean isPin = userInfoNew.isPinEnabled();
            StringBuilder sinUrl = new StringBuilder();
            String workBenchUrl = viewModel.getJumpUrl();
            // The URL comes from the component 3 lookup; until it arrives the click does nothing.
            if (!TextUtils.isEmpty(workBenchUrl)) {
                sinUrl.append(workBenchUrl);
                WebLauncher.openWebWithTitleAndPageId(getContext(), sinUrl.toString(), isPin ? getString(R.string.my_power) : getString(R.string.my_staff_number_manage), isPin ? "MyAuthority"
                        : "MyStaff");
                JdmaTracker.sendEventWithPage(getContext(),isPin ? "MyJM_MyPermission" : "MyJM_MyEmployees", getPageID());
            }
        } else if (i == R.id.feedback_floor) {
            HelpFeedback.getInstance().openFeedback(getContext(), null);
            JdmaTracker.sendEventWithPage(getContext(),"MyJM_Feedback", getPageID());
        } else if (i == R.id.help_floor) {
            HelpFeedback.getInstance().openHelp(getContext());
            JdmaTracker.sendEventWithPage(getContext(),"MyJM_Help", getPageID());
        } else if (i == R.id.rel_vane_large || i == R.id.view_vane_click) {
            JdmaTracker.sendEventWithPage(requireContext(),"MyJM_PlatformGuide", getPageID());
            // The toast appears only for display type 3 with non-empty tips. Otherwise the vane
            // URL opens if vane data has been delivered and its URL is not empty.
            if (windVanDisplayType == 3 && !TextUtils.isEmpty(vaneFunTips)) {
                // 功能置灰展示
                ToastUtils2.show(getContext(), vaneFunTips);
            } else {
                if (mWindVaneResp != null
                        && !StringUtils2.isEmpty(mWindVaneResp.getWindVaneNewInfo().getUrl())) {
                    WebLauncher.openWeb(getContext(), mWindVaneResp.getWindVaneNewInfo().getUrl());
                }
            }


        }

    }


    @Override
    public void onDestroy() {
        // RxBus subscriptions live until onDestroy, which is later than onDestroyView, where the
        // controller and theme listener are released.
        super.onDestroy();
        RxBus2.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroying the controller makes every pending component callback return early through
        // isControllerDestroyed.
        if (controller != null) {
            controller.destroy();
        }
        ThemeManager.INSTANCE.removeListener(this);
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        if (userInfoNew != null) {

            if (windVanDisplayType != 2 && mWindVaneResp == null) {
                viewModel.loadShopVaneInfo();
            }
            if (shopStarDisplayType != 2) {
                requestShopStarData();
            }

        }
        showJMIntroView();

        if (isRefresh) {
            Logger2.logDebug("MeMainFragment", "onFragmentResume and refresh");
            initAccountInfo();
            isRefresh = false;
        }
        // The header avatar is reloaded on every resume: a master account uses its own
        // placeholder, the image is center-cropped to 76dp and then made circular, and 10dp
        // padding is applied on all sides.
        if (PinUserCache.getInstance5().getCurrentUserInfo() != null) {
            PinRoleUserInfo pinUserInfo = PinUserCache.getInstance5().getCurrentRoleUserInfo();
            String avatar = "";
            if (pinUserInfo != null && !TextUtils.isEmpty(pinUserInfo.getNickName())) {
                avatar = pinUserInfo.getNickName();
            }
            int placeHolder;
            if (pinUserInfo != null && pinUserInfo.isMaster()) {
                placeHolder = R.drawable.zhuzhanghao;
            } else {
                placeHolder = R.drawable.izhanghao;
            }
            int size = DensityUtils.dp2px(mContext, 76f);
            Glide.with(ivUserMe.getContext())
                    .asBitmap()
                    .load(avatar)
                    .placeholder(placeHolder)
                    .error(placeHolder)
                    .centerCrop()
                    .override(size)
                    .into(new BitmapImageViewTarget(ivUserMe) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            super.onResourceReady(resource, transition);
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(ivUserMe.getContext().getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            ivUserMe.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            int padding = DensityUtils.dp2px(mContext, 10f);
            ivUserMe.setPadding(padding,padding,padding,padding);
        }
        // Re-evaluated on each resume so the dot follows changes made in the settings page.
        showSettingRedPoint();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        dismissJMIntroView();
    }

    @Override
    protected void findViews(View v) {
        super.findViews(v);
        ivUserMeLayout = (ConstraintLayout) v.findViewById(R.id.iv_user_me_layout);
        ivUserMeLayout.setOnClickListener(this);
        ivMeMainTopLayout = (LinearLayout) v.findViewById(R.id.iv_me_main_top_layout);
        ivMeMainFusionHeader = (LinearLayout) v.findViewById(R.id.iv_me_main_fusion_header);
        tvMeAvatar = (ImageView) v.findViewById(R.id.tv_me_avatar);
        tvMeFusionPin = (TextView) v.findViewById(R.id.tv_me_fusion_pin);
        tvMeFusionShortCode = (TextView) v.findViewById(R.id.tv_me_fusion_short_code);
        ivMeFusionCopy = (ImageView) v.findViewById(R.id.iv_me_fusion_copy);

        relMyShopParent = v.findViewById(R.id.rel_my_shop_parent);
        relMyShopParent.setOnClickListener(this);
        tvMyShopHead = v.findViewById(R.id.tv_my_shop_head);
        tvMyShopName = v.findViewById(R.id.tv_my_shop_name);
        tvMyShopType = v.findViewById(R.id.tv_my_shop_type);

        ivUserMe = (ImageView) v.findViewById(R.id.iv_user_me);
        tvUserPin = (TextView) v.findViewById(R.id.tv_userpin);
        tvAccountType = (TextView) v.findViewById(R.id.tv_accounttype);
        tvShopName = (TextView) v.findViewById(R.id.tv_shopname);
        relMyStaffParent = v.findViewById(R.id.rel_my_staff_parent);
        v.findViewById(R.id.rel_my_staff).setOnClickListener(this);
        ivMyStaff = (ImageView) v.findViewById(R.id.tv_my_staff_img);
        relMyMtt = v.findViewById(R.id.rel_my_mtt_parent);
        v.findViewById(R.id.rel_my_mtt).setOnClickListener(this);
        rel_my_fw_parent = v.findViewById(R.id.rel_my_fw_parent);
        v.findViewById(R.id.rel_my_fw).setOnClickListener(this);
        tvMyStaff = (TextView) v.findViewById(R.id.tv_my_staff);


        layout_vane = v.findViewById(R.id.layout_vane);
        layout_vane_large = v.findViewById(R.id.rel_vane_large);
        layout_vane_large.setOnClickListener(this);
        view_vane_click = v.findViewById(R.id.view_vane_click);
        view_vane_click.setOnClickListener(this);
        tv_vane_key = (TextView) v.findViewById(R.id.tv_vane_key);
        tv_vane_value = (JDZhengHeiRegularTextView) v.findViewById(R.id.tv_vane_value);
        iv_vane_arrow = (ImageView) v.findViewById(R.id.iv_vane_arrow);
        tv_vane_desc = (TextView) v.findViewById(R.id.tv_vane_desc);
        vanePartGoodShop = (ConstraintLayout) v.findViewById(R.id.vane_part_goodshop);
        tvGoodShopDate = (TextView) v.findViewById(R.id.tv_good_shop_date);
        tv_vane_large_key = (TextView) v.findViewById(R.id.tv_vane_large_key);
        tv_vane_large_value = (JDZhengHeiRegularTextView) v.findViewById(R.id.tv_vane_large_value);
        tv_vane_large_desc = (TextView) v.findViewById(R.id.tv_vane_large_desc);
        iv_vane_large_arrow = (ImageView) v.findViewById(R.id.iv_vane_large_arrow);
        tv_score_key = (TextView) v.findViewById(R.id.tv_score_key);
        tv_score_value = (JDZhengHeiRegularTextView) v.findViewById(R.id.tv_score_value);
        rb_score = (AppCompatRatingBar) v.findViewById(R.id.rb_score);

        redPointSet = (TextView) v.findViewById(R.id.tv_setting_red_point);

        themeImageView = (ThemeImageView) v.findViewById(R.id.theme_image);

        cThemeImageView = (ThemeImageView) v.findViewById(R.id.ctheme_image);

        rel_my_wallet_parent = v.findViewById(R.id.rel_my_wallet_parent);
        rel_my_wallet_parent.setOnClickListener(this);
        v_err_notify = v.findViewById(R.id.v_err_notify);
        rel_my_open_shop_parent = v.findViewById(R.id.rel_my_open_shop_parent);
        rel_my_open_shop_parent.setOnClickListener(this);
        rel_my_contract_parent = v.findViewById(R.id.rel_my_contract_parent);
        rel_my_contract_parent.setOnClickListener(this);
        rel_shop_flies_parent = v.findViewById(R.id.rel_shop_flies_parent);
        rel_shop_flies_parent.setOnClickListener(this);

        llShopStar = v.findViewById(R.id.ll_shop_star);
        clLevel = v.findViewById(R.id.cl_level);
        tvLevelTitle = (TextView) v.findViewById(R.id.tv_level_title);
        tvLevelDesc = (TextView) v.findViewById(R.id.tv_level_desc);
        ivLevel = (ImageView) v.findViewById(R.id.iv_level);
        clStar = v.findViewById(R.id.cl_star);
        tvStarTitle = (TextView) v.findViewById(R.id.tv_star_title);
        tvStarDesc = (TextView) v.findViewById(R.id.tv_star_desc);
        startGroup = (Group) v.findViewById(R.id.star_group);
        ivGoodShop = (ImageView) v.findViewById(R.id.iv_good_shop);
        tvStarCount = (TextView) v.findViewById(R.id.tv_star_count);
        ratingBar = (AppCompatRatingBar) v.findViewById(R.id.ratingBar);
        starDivider = v.findViewById(R.id.star_divider);
        helpFloor = (RelativeLayout) v.findViewById(R.id.help_floor);
        recentUpdateFloor = (RelativeLayout) v.findViewById(R.id.recent_update_floor);
        settingFloor = (RelativeLayout) v.findViewById(R.id.setting_floor);
        feedbackFloor = (RelativeLayout) v.findViewById(R.id.feedback_floor);
        v.findViewById(R.id.feedback_floor).setOnClickListener(this);
        v.findViewById(R.id.help_floor).setOnClickListener(this);
        v.findViewById(R.id.recent_update_floor).setOnClickListener(this);
        v.findViewById(R.id.setting_floor).setOnClickListener(this);
    }

    /**
     * Does nothing while isShowIntroView is false. When the intro exists it is made visible again;
     * otherwise creation is posted on the feedback row so the anchor has been laid out first.
     */
    public void showJMIntroView() {
        if (isShowIntroView) {
            if (jmIntroView != null) {
                jmIntroView.setVisibility(View.VISIBLE);
            } else {
                // getView must be non-null here, since the anchor lookup dereferences it.
                View anchor = getView().findViewById(R.id.feedback_floor);
                anchor.post(new Runnable() {
                    @Override
                    public void run() {
                        onMeFragmentCreated(MeMainFragment.this, anchor);
                    }
                });
            }
        }
    }

    public void dismissJMIntroView() {
        if (isShowIntroView && jmIntroView != null) {
            jmIntroView.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the intro overlay, anchors its mask on the given view and shows it through
     * MaskViewHelper. The fragment argument is used only as the key for marking the intro shown.
     */
    public void onMeFragmentCreated(Fragment fragment, View v) {
        isShowIntroView = true;
        FragmentActivity activity = getActivity();
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_me_intro, null);
        JMMaskView maskView = (JMMaskView) view.findViewById(R.id.jmmask_view);
        TextView tvTitle = (TextView) maskView.findViewById(R.id.tv_intro_title);

        // The title is parsed as HTML, so markup in the string resource is rendered.
        tvTitle.setText(Html.fromHtml(requireActivity().getString(R.string.new_open_jm)));
        jmIntroView = (JMIntroView) view.findViewById(R.id.layout_frame_intro);
        jmIntroView.setDismissListener(new JMIntroView.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Marks the intro as shown for this fragment class and clears the flag, so later
                // resumes no longer show it.
                MaskViewHelper.markShown(fragment.getClass(), true);
                isShowIntroView = false;
                long nowTime = System.currentTimeMillis();

                // The time the intro stayed open is tracked in whole seconds, and only when a
                // start time was recorded. For example, 4500 ms gives "4".
                if (jmIntroView.getStartTime() != 0) {
                    long diffTime = nowTime - jmIntroView.getStartTime();
                    DataTracker.trackEvent(getActivity(), "MyJM_Main_Known", Long.toString(diffTime / 1000), "MyJM");
                }

            }
        });
        // With a null anchor nothing is shown, although the flag and intro view are already set.
        if (v != null) {
            maskView.setAnchorView(v);
            MaskViewHelper.show(view, activity);
            // If the fragment is hidden by the time the overlay is added, the intro is hidden
            // immediately and shown again on the next resume.
            if (!isVisible()) {
                dismissJMIntroView();
            }
        }
    }

    @Override
    public void getMyShopEntrySuc(FusionShopViewBean fusionShopViewBean) {
        // Guards against a callback arriving before findViews has run.
        if (relMyShopParent == null) {
            return;
        }
        String belongType = "";
        PinUserInfo userInfo = PinUserCache.getInstance5().getCurrentUserInfo();
        if (userInfo != null) {
            belongType = PinUserCache.getInstance5().getCurrentUserInfo().getBelongType();
        }
        Logger2.logDebug("FusionMeModule", "我的店铺入口数据：" + "getMyShopEntrySuc:" + fusionShopViewBean);
        // The shop row appears only for a FUSION_USER account with data. It shows a default head
        // text when the head is empty, an empty name when none is given, and a type label only
        // when a type exists.
        if (fusionShopViewBean != null && FUSION_USER.equals(belongType)) {
            relMyShopParent.setVisibility(View.VISIBLE);
            tvMyShopHead.setText(!TextUtils.isEmpty(fusionShopViewBean.getHead()) ? fusionShopViewBean.getHead() : "我的店铺");
            tvMyShopName.setText(!TextUtils.isEmpty(fusionShopViewBean.getShopName()) ? fusionShopViewBean.getShopName() : "");
            if (!TextUtils.isEmpty(fusionShopViewBean.getShopType())) {
                tvMyShopType.setText(fusionShopViewBean.getShopType());
                tvMyShopType.setVisibility(View.VISIBLE);
            } else {
                // The type view is hidden when the data has no type.
                tvMyShopType.setVisibility(View.GONE);
            }
        } else {
            relMyShopParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMyShopEntryFail(String either) {
        Logger2.logDebug("FusionMeModule", "我的店铺入口方法获取数据失败" + either);
        relMyShopParent.setVisibility(View.GONE);
        Logger2.logInfo("getMyShopEntryFail:" + either);
    }

    @Override
    public void getShopStarSuccess(ShopStarEntity shopStarEntity) {
        if (llShopStar == null) {
            return;
        }
        Logger2.logInfo("getShopStarSuccess:" + shopStarEntity);
        if (shopStarEntity != null) {
            Star shopStar = shopStarEntity.getShopStar();
            Level shopLevel = shopStarEntity.getShopLevel();
            if (shopStar != null && shopLevel != null) {
                if (shopStar.isShow() != 1 && shopLevel.isShow() != 1) { //星级和等级都不显示
                    hideShopStar();
                } else {
                    llShopStar.setVisibility(View.VISIBLE);
                    if (shopStar.isShow() == 1 && shopLevel.isShow() == 1) { //星级和等级都显示
                        starDivider.setVisibility(View.VISIBLE);
                    } else {
                        starDivider.setVisibility(View.GONE);
                    }
                    //店铺星级
                    if (shopStar.isShow() == 1) {
                        whenShopStarShow(shopStar);
                    } else {
                        clStar.setVisibility(View.GONE);
                    }
                    //店铺等级
                    if (shopLevel.isShow() == 1) {
                        whenShopLevelShow(shopLevel);
                    } else {
                        clLevel.setVisibility(View.GONE);
                    }
                }
            } else {
                hideShopStar();
            }
        } else {
            hideShopStar();
        }
    }

    @Override
    public void getShopStarFail(String s) {
        Logger2.logInfo("getShopStarFail:" + s);
    }

    @Override
    public void getFwMarketApiSuccess(String url, String isInstallApp) {
        MutualRouter.openWithParam(getContext(), url, isInstallApp);
    }

    @Override
    public void getFwMarketApiFail(String either) {
        ToastUtils2.show(getContext(), either);
    }

    /**
     * Null-checked because it is reached from presenter callbacks.
     */
    private void hideShopStar() {
        if (llShopStar != null) {
            llShopStar.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the star card. A click opens the card's route when an api is set and otherwise toasts
     * its tips. A good shop shows only the badge; otherwise the star value is rounded to one
     * decimal with HALF_UP, so 4.25 shows 4.3, while the rating bar receives the unrounded value.
     */
    private void whenShopStarShow(Star shopStar) {
        clStar.setVisibility(View.VISIBLE);
        //店铺星级
        clStar.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(shopStar.getApi())) {
                JdmaTracker.sendEventWithPage(requireContext(),"MyJM_StoreStarLevel", getPageID());
                MutualRouter.openWithParam(requireContext(), shopStar.getApi(), shopStar.getParam());
            } else {
                ToastUtils2.show(requireContext(), shopStar.getTips());
            }
        });
        tvStarTitle.setText(shopStar.getTitle());
        tvStarDesc.setText(shopStar.getDesc());
        if (shopStar.isGoodShop() == 1) { //判断是否是优秀店铺
            startGroup.setVisibility(View.GONE);
            ivGoodShop.setVisibility(View.VISIBLE);
        } else {
            startGroup.setVisibility(View.VISIBLE);
            ivGoodShop.setVisibility(View.GONE);
            try {
                BigDecimal b = new BigDecimal(shopStar.getStar());
                double f1 = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                tvStarCount.setText(f1 + "");
                ratingBar.setRating(Float.valueOf(shopStar.getStar() + ""));
            } catch (Exception e) {
                startGroup.setVisibility(View.GONE);
                Logger2.logWarn("转换类型异常", e);
            }
        }
    }

    /**
     * Binds the level card with the same click rule as the star card: open the route when an api
     * is set, otherwise toast the tips.
     */
    private void whenShopLevelShow(Level shopLevel) {
        clLevel.setVisibility(View.VISIBLE);
        clLevel.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(shopLevel.getApi())) {
                JdmaTracker.sendEventWithPage(requireContext(),"MyJM_StoreLevel", getPageID());
                MutualRouter.openWithParam(requireContext(), shopLevel.getApi(), shopLevel.getParam());
            } else {
                ToastUtils2.show(requireContext(), shopLevel.getTips());
            }
        });
        tvLevelTitle.setText(shopLevel.getTitle());
        tvLevelDesc.setText(shopLevel.getDesc());
        // Only levels 1 to 6 have an icon. Any other level hides the icon view.
        ivLevel.setVisibility(View.VISIBLE);
        switch (shopLevel.getLevel()) {
            case 1:
                ivLevel.setImageResource(R.drawable.ard_1);
                break;
            case 2:
                ivLevel.setImageResource(R.drawable.ard_2);
                break;
            case 3:
                ivLevel.setImageResource(R.drawable.ard_3);
                break;
            case 4:
                ivLevel.setImageResource(R.drawable.ard_4);
                break;
            case 5:
                ivLevel.setImageResource(R.drawable.ard_5);
                break;
            case 6:
                ivLevel.setImageResource(R.drawable.ard_6);
                break;
            default:
                ivLevel.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onThemeReady() {
        if (themeImageView != null) {
            themeImageView.reload();
        }
        if (cThemeImageView != null) {
            cThemeImageView.reload();
        }
    }

    /**
     * Appends the rate change to the description and sets the arrow. Rate format "1" adds a space,
     * the rate and an up arrow; "-1" does the same with a down arrow; any other value appends the
     * no-change text with no arrow; an empty format hides the description entirely. For example,
     * desc "D" with format "1" and rate "5%" gives "D 5%".
     */
    private void handleRate(ExperienceNewScoreViewBean item, ImageView iv_arrow, TextView tv_desc) {
        StringBuilder desc = new StringBuilder(item.getDesc());
        String rateFormat = item.getRateFormat();
        tv_desc.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(rateFormat)) {
            if ("1".equalsIgnoreCase(rateFormat)) {
                desc.append(" ");
                desc.append(item.getYestodayRate());
                iv_arrow.setImageResource(R.drawable.vane_up);
                iv_arrow.setVisibility(View.VISIBLE);
            } else if ("-1".equalsIgnoreCase(rateFormat)) {
                desc.append(" ");
                desc.append(item.getYestodayRate());
                iv_arrow.setImageResource(R.drawable.vane_down);
                iv_arrow.setVisibility(View.VISIBLE);
            } else { // 默认无变化且无箭头
                desc.append(getResources().getString(R.string.vane_no_change));
                iv_arrow.setVisibility(View.GONE);
            }
        } else {
            desc.append(getResources().getString(R.string.vane_no_change));
            iv_arrow.setVisibility(View.GONE);
            tv_desc.setVisibility(View.GONE);
        }


        tv_desc.setText(desc.toString());
    }

    /**
     * 更新风向标数据
     *
     * @param viewBean
     */
    private void updateWindVaneLayout(VaneInfoViewBean viewBean) {
        if (viewBean == null) {
            return;
        }
        mWindVaneResp = viewBean;
        ExperienceNewScoreViewBean scoreItem = viewBean.getExperienceNewScore();
        ExperienceNewScoreViewBean vaneItem = viewBean.getWindVaneNewInfo();
        // An empty vane name hides the whole vane layout, including the good-shop part.
        if (TextUtils.isEmpty(vaneItem.getName())) { // 无数据，不展示风向标

            layout_vane.setVisibility(View.GONE);
        } else {
            layout_vane.setVisibility(View.VISIBLE);
            // The good-shop part, with its pass date, shows only when isPassGoodShop is "1".
            if ("1".equalsIgnoreCase(viewBean.isPassGoodShop())) {
                vanePartGoodShop.setVisibility(View.VISIBLE);
                tvGoodShopDate.setText(viewBean.getGoodShopPassTime());
            } else {
                vanePartGoodShop.setVisibility(View.GONE);
            }
            if (!StringUtils2.isEmpty(scoreItem.getName())) { // 有体验分
                view_vane_click.setVisibility(View.VISIBLE);
                layout_vane_large.setVisibility(View.GONE);
                String key = vaneItem.getName(); // 风向标名称
                tv_vane_key.setText(key);
                String value = vaneItem.getValue();
                if (!TextUtils.isEmpty(value)) {
                    tv_vane_value.setText(buildBalanceValueStyle(value));
                } else {
                    tv_vane_value.setText("--");
                }

                // 风向标描述文案
                handleRate(vaneItem, iv_vane_arrow, tv_vane_desc);

                String scoreKey = scoreItem.getName(); // 体验分标题
                tv_score_key.setText(scoreKey);
                String scoreValue = scoreItem.getValue();
                // A numeric score such as "4.5" sets the rating bar to 4.5. A non-numeric score
                // leaves the bar unchanged but still shows the raw text.
                if (!TextUtils.isEmpty(scoreValue)) {
                    try {
                        Float scoreF = Float.valueOf(scoreValue);
                        rb_score.setRating(scoreF);
                        rb_score.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tv_score_value.setText(scoreValue);
                    tv_score_value.setVisibility(View.VISIBLE);
                } else {
                    rb_score.setRating(0);
                    tv_score_value.setText("--");
                }
            } else {
                view_vane_click.setVisibility(View.GONE);
                layout_vane_large.setVisibility(View.VISIBLE);
                // 风向标宽卡片
                String key = vaneItem.getName(); // 风向标名称
                tv_vane_large_key.setText(key);
                String value = vaneItem.getValue();
                if (!TextUtils.isEmpty(value)) {
                    tv_vane_large_value.setText(buildBalanceValueStyle(value));
                } else {
                    tv_vane_large_value.setText("--");
                }

                // 风向标描述文案
                handleRate(vaneItem, iv_vane_large_arrow, tv_vane_large_desc);


            }

        }
    }

    /**
     * Sets the part from the first "." to the end at 14dp. For example, "12.34" renders ".34"
     * smaller, and "100" is returned unstyled.
     */
    CharSequence buildBalanceValueStyle(String value) {
        SpannableString spannableString = new SpannableString(value);
        final String decimal = ".";
        if (value.contains(decimal)) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
            spannableString.setSpan(sizeSpan, value.indexOf(decimal), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
