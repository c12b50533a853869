/*
 * Shows the workbench home screen for a visitor who has not logged in. initView reads fields bound
 * in findViews, sets up listeners and asks the presenter for the floor configuration and hot
 * search words. The presenter answers through onPageFloorReturn, which clears llRoot and rebuilds
 * one container and child fragment per floor. It also answers through onHotWordsGet, which refills
 * the word flipper. Most header taps open the pre-login route, and floor, remind and scroll-to-top
 * work is handed to helper classes with this fragment as the target.
 */
package com.jd.jm.workbench.floor.view.home;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.jd.jm.router.Router;
import com.jd.jm.router.annotation.DorsaLiaService;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.floor.contract.JmWorkContract;
import com.jd.jm.workbench.floor.entity.Nav;
import com.jd.jm.workbench.floor.model.FloatingWindowViewBean;
import com.jd.jm.workbench.views.FoldFrameLayout;
import com.jd.jm.workbench.views.CollapsibleContainer;
import com.jd.jm.workbench.views.FoldNestScrollView;
import com.jd.jm.workbench.views.JmSmartRefreshLayout;
import com.jm.performance.analytics.JdmaTracker;
import com.obdanor.entity.JmSurveyQuestionResponseTh;
import com.obdanor.search.PromotionWordInfo;
import com.obdanor.theme.widget.ThemeImageView;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.utils.CollectionUtils2;

import com.jd.jm.helper.BarHelper;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import floorupdate.FloorUpdateHelper;
import workbench.WorkbenchListener;

import remind.RemindHelper;

import floor.FloorItem;
import floor.FloorCallback;

import advert.AdvertPopupViewBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.yokeyword.fragmentation.SupportFragment;

import mainmenu.MainMenuHelper;
import mainmenu.MainMenuActionListener;

/**
 * 工作台首页Fragment
 **/
@DorsaLiaService(interfaces = Fragment.class, path = "/JmWorkbenchModule/JmWorkFragmentHome")
public class JmWorkFragmentHome extends JMBaseFragment<JmWorkHomePresenter> implements JmWorkContract.JmWorkView,
        MainMenuActionListener,
        WorkbenchListener,
        FloorCallback {

    /**
     * Vertical root that holds the nav container and one frame per floor; it is emptied and
     * rebuilt on every floor return.
     */
    LinearLayout llRoot;
    JmSmartRefreshLayout mSwipeRefreshLayout;
    View headFrame;
    FoldNestScrollView nestScrollView;
    LinearLayout llSet;
    LinearLayout llScan;
    LinearLayout llSearch;
    ImageView ivJDM;
    ConstraintLayout shopInfo;
    ImageView indicator;
    /**
     * Fold header whose offset drives the arrow rotation; inflateOuter gives it its collapsible
     * header.
     */
    FoldFrameLayout controller;
    ThemeImageView viewHeadBgLarge;
    View status_bar;
    /**
     * Holds one Nav per floor marked as in-nav; it is cleared on each floor return, so entries do
     * not pile up across refreshes.
     */
    List<Nav> navList = new ArrayList<>();
    /**
     * Its tag holds a Boolean: true when server hot words are shown, false when only the default
     * placeholder word is shown.
     */
    ViewFlipper vf_words;
    /**
     * Created fresh in onPageFloorReturn, then given the module_nav id and added to llRoot when
     * loadEachFragment reaches the first nav floor.
     */
    FrameLayout navContainer;
    TextView login;
    View login_layout;

    public JmWorkFragmentHome() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.jmui_fragment_home;
    }

    @Override
    protected void findViews(View contentView) {
        super.findViews(contentView);
        llRoot = contentView.findViewById(R.id.ll_root);
        nestScrollView = contentView.findViewById(R.id.ns_root);
        mSwipeRefreshLayout = contentView.findViewById(R.id.cl_refresh);
        headFrame = contentView.findViewById(R.id.head_frame);
        llSet = contentView.findViewById(R.id.llSet);
        llScan = contentView.findViewById(R.id.ll_scan);
        ivJDM = contentView.findViewById(R.id.iv_JDM);
        shopInfo = contentView.findViewById(R.id.shop_info);
        llSearch = contentView.findViewById(R.id.ll_search);
        indicator = contentView.findViewById(R.id.arrow);
        viewHeadBgLarge = contentView.findViewById(R.id.view_head_bg_large);
        controller = contentView.findViewById(R.id.controller);
        status_bar = contentView.findViewById(R.id.status_bar);
        vf_words = contentView.findViewById(R.id.vf_words);
        login = contentView.findViewById(R.id.login);
        login_layout = contentView.findViewById(R.id.login_layout);
    }

    @Override
    public void inflateOuter(CollapsibleContainer floorContainer) {
        // The header is attached first and reset afterwards, so the reset applies to the new
        // header.
        controller.setHeader(floorContainer);
        controller.reset();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        super.initView();
        viewHeadBgLarge.setDefaultBg("JmWorkFragmentHome");
        // Sizes the placeholder view to the system status bar height, so the header content starts
        // below it.
        status_bar.getLayoutParams().height = BarHelper.getStatusBarHeightPx(getContext());
        setListeners();
        mPresenter.getData(); //获取配置
        mPresenter.showSearchHint(); //获取热搜词
        // Visitor state: shop info stays hidden and both login entries are shown.
        shopInfo.setVisibility(View.GONE);
        login.setVisibility(View.VISIBLE);
        login_layout.setVisibility(View.VISIBLE);
        JdmaTracker.sendPageView(mContext, "jmapp_homepage_visitor");
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // Stopping is skipped when the flipper holds zero or one word, but resume always restarts
        // flipping.
        if (vf_words != null && vf_words.getChildCount() > 1) {
            vf_words.stopFlipping();
        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        vf_words.startFlipping();
    }

    @SuppressLint("InflateParams")
    private void handleViewFlipper(List<PromotionWordInfo> promotionWordList) {
        for (PromotionWordInfo information : promotionWordList) {
            // Inflating with a null parent drops the item root's layout params; the flipper
            // supplies its own when the view is added.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_word, null);
            TextView vfColumnName = v.findViewById(R.id.tv_name);
            ImageView jdPriceClubLogo = v.findViewById(R.id.iv_jdLogo);
            vfColumnName.setText(information.getPromotionWord());
            //设置text颜色
            vfColumnName.setTextColor(ContextCompat.getColor(mContext, R.color.text_ff525252));
            String iconAddress = information.getIconUrl();
            // The brand icon is loaded only for a non-empty URL; otherwise it is hidden, so a
            // recycled look never keeps an old icon.
            if (!TextUtils.isEmpty(iconAddress)) {
                Glide.with(mSelf).load(iconAddress).into(jdPriceClubLogo);
                jdPriceClubLogo.setVisibility(View.VISIBLE);
            } else {
                jdPriceClubLogo.setVisibility(View.GONE);
            }
            v.setTag(information);
            vf_words.addView(v);
        }
        vf_words.startFlipping();
    }

    /**
     * 加载楼层Fragment
     *
     * @param floorItemList 楼层信息
     */
    private void loadEachFragment(List<FloorItem> floorItemList) {
        // Counts in-nav floors seen so far. The nav container is inserted when the first in-nav
        // floor is reached. For floors A (not in nav), B (in nav), C (in nav), A's frame is added,
        // then at B the count is 1 and the nav goes in before B's frame, and at C the count is 2
        // so nothing is added.
        int index = 0;
        for (FloorItem floorItem : floorItemList) {
            int tagViewId = floorItem.viewId();
            SupportFragment fragment = floorItem.fragment();
            String floorCode = floorItem.code();
            if (floorItem.getInNav()) {
                index++;
                Nav nav = new Nav();
                nav.setFloorCode(floorCode);
                nav.setName(floorItem.name());
                nav.setFloorId(tagViewId);
                nav.setShow(floorItem.getRealShow());
                navList.add(nav);
            }
            //如果导航不存在，则加一个导航控件
            if (index == 1 && llRoot.findViewById(R.id.module_nav) == null) {
                navContainer.setId(R.id.module_nav);
                llRoot.addView(navContainer);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setId(tagViewId);
            frameLayout.setLayoutParams(layoutParams);

            if ("todo_app".equals(floorCode)) {
                tagViewId = R.id.head_frame;
            } else {//待办除外
                llRoot.addView(frameLayout);
            }

            // The commit runs right away, so the target container must already be in the
            // hierarchy; that is why addView comes before it.
            getChildFragmentManager().beginTransaction()
                    .replace(tagViewId, fragment)
                    .commitNowAllowingStateLoss();
        }
    }

    @SuppressLint("CheckResult")
    private void setListeners() {
        //内头部折叠
        controller.setOnOffsetChangeListener((offset, headerHeight, _controller) -> {
            // Maps the offset from headerHeight up to the third value onto 0 to 1, then onto 0 to
            // 180 degrees. For example, with headerHeight 100, a third value of 300 and offset
            // 200, temp is 0.5 and the arrow turns 90 degrees.
            float temp = (float) (offset - headerHeight) / (_controller - headerHeight);
            float rotation = temp * 180;
            if (indicator != null) {
                indicator.setRotation(rotation);
            }
        });
        // Allows a long pull-down; onMainMenuCurrentClick lowers this rate briefly and then
        // restores 8.
        mSwipeRefreshLayout.setHeaderMaxDragRate(8);

        // Every visitor entry except login_layout shares one listener that only opens the
        // pre-login route.
        llSet.setOnClickListener(preLogin);
        shopInfo.setOnClickListener(preLogin);
        ivJDM.setOnClickListener(preLogin);
        llSearch.setOnClickListener(preLogin);
        llScan.setOnClickListener(preLogin);
        login.setOnClickListener(preLogin);
        login_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the shared listener, this entry reports a click event under the visitor
                // page id before navigating.
                JdmaTracker.sendEventWithPage(JmWorkFragmentHome.this.mContext, "jmapp_visitorhomepage_login",
                        "jmapp_homepage_visitor");
                Router.buildPostcard(v.getContext(), "/LoginModule/PreLoginActivity").navigate();
            }
        });//登录入口
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner is ended after 500 ms whether or not data has arrived;
                // onPageFloorReturn also ends it when floors come back.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                    }
                }, 500);//延时500ms结束刷新
                // Runs the same two presenter loads as initView, with the hot words asked for
                // first.
                refresh();
            }
        });
    }

    /**
     * Set when the fragment is constructed, so it is already non-null when setListeners runs from
     * initView.
     */
    private View.OnClickListener preLogin = view -> Router.buildPostcard(view.getContext(),
            "/LoginModule/PreLoginActivity").navigate();

    @SuppressLint("CheckResult")
    public void refresh() {
        mPresenter.showSearchHint();
        mPresenter.getData();
    }


    // region 上报先关
    @Override
    public String getPageID() {
        return "Workstation_Home";
    }

    // endregion

    // region 更新楼层

    @Override
    public void updateSingleFloor(String floorCode, boolean isAsync) {
        // Each floor update is handed to FloorUpdateHelper with this fragment as the target view.
        FloorUpdateHelper.updateSingle(this, floorCode, isAsync);
    }

    @Override
    public void updateSingleTab(String floorCode) {
        FloorUpdateHelper.updateSingleTab(this, floorCode);
    }

    public void updateAllFloors() {
        FloorUpdateHelper.updateAll(this);
    }

    @Override
    public void updateRemind() {
        FloorUpdateHelper.updateRemind(this);
    }

    @Override
    public void updateTab() {
        FloorUpdateHelper.updateTab(this);
    }

    @Override
    public void onFloorShowChange() {

    }

    // endregion

    // region 提醒

    public void onRemind(boolean remind) {
        // The remind flag is applied by RemindHelper against this fragment.
        RemindHelper.setRemind(this, remind);
    }


    // endregion

    // region 主菜单事件处理

    @Override
    public void onMainMenuClick(@NonNull Fragment fragment) {

    }

    @Override
    public void onMainMenuDoubleClick() {
        // A double tap on the menu scrolls to the top through MainMenuHelper.
        MainMenuHelper.scrollToTop(this);
    }

    @Override
    public void onMainMenuCurrentClick() {
        // A tap on the current tab scrolls to the top, ends any running refresh, and starts an
        // automatic refresh with the drag rate lowered to 2.5. The rate is set back to 8 right
        // after the refresh starts, so manual pulls keep the longer travel.
        nestScrollView.scrollTo(0, 0);
        mSwipeRefreshLayout.setHeaderMaxDragRate(2.5f);
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.autoRefresh();
        mSwipeRefreshLayout.setHeaderMaxDragRate(8f);
    }


    @Override
    public void reset() {
        controller.reset();
    }

    // endregion

    // region 控制折叠头显示

    @Override
    public void switchTodoShow(boolean show) {
        headFrame.setVisibility(show ? View.VISIBLE : View.GONE);
        if (controller != null) {
            controller.setExpanded(show);
        }
    }

    @Override
    public void switchTodoOpen(boolean open) {
        if (controller != null) {
            // Expand or collapse is called only when the current state differs, so a repeated
            // request does not replay the animation.
            if (open) {
                if (!controller.isOpen()) {
                    controller.expand();
                }
            } else {
                if (controller.isOpen()) {
                    controller.collapse();
                }
            }
        }
    }

    @Override
    public void switchArrowShow(boolean show) {
        indicator.setVisibility((show ? View.VISIBLE : View.GONE));
    }

    // endregion

    // region Presenter

    @Override
    protected JmWorkHomePresenter setPresenter() {
        return new JmWorkHomePresenter(this);
    }

    // endregion


    // region 楼层回调

    @Override
    public void onPageFloorReturn(boolean isAsync, CopyOnWriteArrayList<FloorItem> floorItemList, String nav) {
        // Ignores results that arrive while the views are not bound.
        if (mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.finishRefresh();

        navList.clear();
        // A new container is made each time, so the old one removed with llRoot's children is
        // never added again.
        navContainer = new FrameLayout(mContext);
        //清空view
        if (llRoot.getChildCount() != 0) {
            switchTodoShow(false);
            switchArrowShow(false);
            llRoot.removeAllViews();
        }
        loadEachFragment(floorItemList);
    }


    @Override
    public void showAlertDialog(AdvertPopupViewBean newAppPopup) {

    }

    @Override
    public void showPopupAd(File image, String linkUrl, String popupId) {

    }

    @Override
    public void onGetLYData(JmSurveyQuestionResponseTh jmSurveyQuestionResponseTh) {

    }

    @Override
    public void onGetNpsData(JmSurveyQuestionResponseTh jmSurveyQuestionResponseTh) {

    }

    @Override
    public void onHotWordsGet(List<PromotionWordInfo> promotionWordList) {
        // Results that come before the page views exist are dropped.
        if (vf_words == null) {
            return; //页面未创建时不处理
        }
        //先停止切换
        vf_words.stopFlipping();
        //清除已有view和动画
        vf_words.removeAllViews();
        vf_words.clearAnimation();
        //没有获取到数据显示默认数据
        if (CollectionUtils2.isListEmpty(promotionWordList)) {
            promotionWordList = new ArrayList<>();
            promotionWordList.add(new PromotionWordInfo("", "", "", getString(R.string.default_promotion_word), 0));
            vf_words.setTag(false);
        } else {
            vf_words.setTag(true);
        }
        handleViewFlipper(promotionWordList);
    }

    @Override
    public void getFloatAd(FloatingWindowViewBean resp) {

    }
    // endregion 楼层回调
}
