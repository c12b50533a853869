/*
 * Shows search results as a tab strip bound to a ViewPager of child fragments, one per result tab.
 * When the views are set up, the source tag is read from the arguments and loadSearch takes the
 * query from the host search activity. The presenter is asked for tabs only when that tag marks a
 * global search, and it answers through showTabs, showError or onNetErro. showTabs builds each
 * child fragment with an argument bundle, gives the list to the inner pager adapter, then gives
 * each tab a custom view. Two bus subscriptions let other components switch tabs by id and turn a
 * themed color scheme for the first tab on or off; the styling depends on the shared
 * atmosphereInfo field and the selected position.
 */
package com.jm.jmsearch.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jmworkstation.view.TabLayout;
import com.jm.jmsearch.R;
import com.jm.jmsearch.activity.JMSearchActivity;
import com.jm.jmsearch.contract.JMSearchContract;
import com.jm.jmsearch.entity.AtmosphereInfo;
import com.jm.jmsearch.entity.SearchSubMenuEntity;
import com.jm.jmsearch.help.SearchUiHelper;
import com.jm.jmsearch.presenter.JMSearchPresenter;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.JumpingBeans;
import com.obdanor.search.NewGlobalSearchBuf;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果主界面，主要包含搜索结果tab与page两大块
 * 备注：供外层调用的接口:
 * 1. loadSearch：请求搜索
 *
 */
public class JMSearchResultNewFragment extends JMBaseFragment<JMSearchPresenter> implements JMSearchContract.SearchView
        , ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * fromTag must equal this value for requestSearch to load tabs and for isFromAll to pick the
     * global page id and event name.
     */
    private static final String SEARCH_FROM_ALL = "SEARCH_FROM_ALL";

    ViewPager viewPager;
    ImageView imageView;
    TextView textView;
    TextView retryText;
    RelativeLayout errorLayout;
    ConstraintLayout contentLayout;
    TextView loadingText;
    LinearLayout loadingLayout;
    TabLayout tabLayout;
    FragmentManager fragmentManager;
    /**
     * Created in findViews. It holds the tab info list and the fragment list, which changeTab and
     * onPageSelected index by tab position.
     */
    SearchResultFragmentAadpter adapter;
    /**
     * Text animation for the loading state. showLoadingUI creates it lazily and disposes and nulls
     * it whenever loading is hidden.
     */
    private JumpingBeans loadingDialog;

    /**
     * Theme colors for the first tab, set from the recommend bus event; null means default
     * styling. Read by onPageSelected and applyAtmosphereTabColors.
     */
    private AtmosphereInfo atmosphereInfo;
    /**
     * Stays empty unless a non-empty JM_SEARCH_FROM_TAG argument is present; while it is empty,
     * requestSearch sends nothing.
     */
    private String fromTag = "";

    @Override
    public int getLayoutID() {
        return R.layout.jmsearch_result_new_activity;
    }

    /**
     * Always ends the loading state, then shows the error layout only when the argument is false.
     * Passing true hides the error overlay; the content layout itself is never toggled here.
     */
    private void changeErrorUI(boolean isShowContentLayout) {
        showLoadingUI(false);
        errorLayout.setVisibility(isShowContentLayout ? View.GONE : View.VISIBLE);
    }

    /**
     * 监听事件
     */
    private void registerBus() {
        // Both subscriptions are keyed by this fragment and removed together in onDestroy. They
        // are registered at the end of findViews, after the tab layout and adapter exist.
        RxBus2.getInstance().register(this, "RXBUG_TAG_SEARCH_CHANGE_TAB", new RxBus2.RxBusConsumer<Integer>() {
            @Override
            public void accept(Integer tabId) {
                changeTab(tabId);
            }
        });
        // 监听推荐指令
        RxBus2.getInstance().register(this, "RXBUS_TAG_NEED_SEARCH_RECOMMEND_ATMOSPHERE", new RxBus2.RxBusConsumer<Pair<Boolean, AtmosphereInfo>>() {
            @Override
            public void accept(Pair<Boolean, AtmosphereInfo> atmosphereInfoPair) {
                // The pair reads as (enabled, info): the theme is stored only when enabled and
                // info is non-null, otherwise it is cleared and default background and text are
                // restored. If another tab is selected, the stored info is applied later by
                // onPageSelected(0).
                if (atmosphereInfoPair.first && atmosphereInfoPair.second != null) {
                    atmosphereInfo = atmosphereInfoPair.second;
                    if (tabLayout.getSelectedTabPosition() == 0) {
                        tabLayout.setBackgroundResource(R.color.jmui_bg_recommend);
                        applyAtmosphereTabColors();
                    }
                } else {
                    atmosphereInfo = null;
                    tabLayout.setBackgroundResource(R.color.jmui_tab_layout_with_line_shadow_bg);
                    resetTabTextStyle();
                }
            }
        });
    }

    /**
     * Returns null when the fragment is detached or hosted by any other activity type.
     */
    private JMSearchActivity getSearchActivity() {
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof JMSearchActivity) {
                return (JMSearchActivity) activity;
            }
        }
        return null;
    }

    @Override
    protected JMSearchPresenter setPresenter() {
        return new JMSearchPresenter(this);
    }

    /**
     * 根据 fromTag，决定是否执行搜索
     */
    private void requestSearch(String word, Boolean isAuto) {
        // A null or empty tag returns at once; any tag other than SEARCH_FROM_ALL also falls
        // through without a request.
        if (fromTag == null || TextUtils.isEmpty(fromTag)) {
            return;
        }
        if (fromTag.equals(SEARCH_FROM_ALL)) {
            this.mPresenter.loadTabs(word, String.valueOf(2), isAuto);
        }
    }

    @Override
    public void showTabs(List<NewGlobalSearchBuf.GetTabInfoResp> tabInfoList, Boolean isAuto) {
        // Hides both loading and error overlays before rebuilding. The offscreen limit equals the
        // tab count, so once created, pages are kept rather than rebuilt when the user swipes
        // between tabs.
        changeErrorUI(true);
        int size = tabInfoList.size();
        viewPager.setOffscreenPageLimit(size);

        // 保存tab信息
        adapter.setTabInfoList(tabInfoList);

        List<JMSearchBaseFragment> fragmentList = new ArrayList<>();
        // Built before the main loop so that every child receives the same full list of tab ids,
        // in tab order.
        ArrayList<Integer> tabIdList = new ArrayList<>();
        for (int i = 0; i < tabInfoList.size(); i++) {
            tabIdList.add(tabInfoList.get(i).getTabId());
        }
        for (NewGlobalSearchBuf.GetTabInfoResp tabInfo : tabInfoList) {
            JMSearchBaseFragment fragment = null;
            // Null entries produce no fragment. The decoration loop further down also skips them
            // by index.
            if (tabInfo == null) {
                continue;
            }
            int tabId = tabInfo.getTabId();
            // The fragment class is chosen by id: 0 gives the all-results fragment, 13 the in-time
            // fragment, anything else the sub-result fragment. For example, tab ids [0, 3, 13]
            // give All, Sub, InTime.
            if (tabId == 0) {// tabid 0 为“综合” 特殊tab
                fragment = new JMSearchResultAllFragment();
            } else if (13 == tabId) { //tabid 13为 “及时” 特殊tab
                fragment = new JMSearchInTimeFragment();
            } else {
                fragment = new JMSearchResultSubFragment();
            }
            Bundle bundle = new Bundle();
            // 从tab信息生成子菜单数据
            int subMenuCount = tabInfo.getSubLabelBodyCount();
            // The sub-menu list is stored only when the tab has at least one sub label, so child
            // fragments may find the key absent.
            if (subMenuCount > 0) {
                List<NewGlobalSearchBuf.SubLabelBody> subLabelBodyList = tabInfo.getSubLabelBodyList();
                ArrayList<SearchSubMenuEntity> subMenuEntityArrayList = new ArrayList<>();
                for (NewGlobalSearchBuf.SubLabelBody body : subLabelBodyList) {
                    String menuName = body.getSubLabelName();
                    int menuId = body.getSubLabelId();
                    SearchSubMenuEntity subMenuEntity = new SearchSubMenuEntity();
                    subMenuEntity.menuId = menuId;
                    subMenuEntity.menuName = menuName;
                    subMenuEntityArrayList.add(subMenuEntity);
                }
                if (!subMenuEntityArrayList.isEmpty()) {
                    bundle.putParcelableArrayList("JM_SEARCH_SUB_MENU_KEY", subMenuEntityArrayList);
                }
            }
            bundle.putString("JM_SEARCH_TAB_WORD", tabInfo.getTabWord());
            bundle.putBoolean("JM_SEARCH_IS_AUTO_SEARCH", isAuto);
            bundle.putInt("JM_SEARCH_MENU_KEY", tabId);
            // Keys read by the child fragments. The query text is taken from the host activity at
            // build time, and fromTag is passed on unchanged.
            bundle.putString("JM_SEARCH_MENU_WORD", getSearchActivity().getSearchText());
            // 传递搜索来源 fromTag
            bundle.putString("JM_SEARCH_FROM_TAG", fromTag);
            bundle.putIntegerArrayList("JM_SEARCH_MENU_LIST_KEY", tabIdList);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        // setFragments removes every current child fragment before installing the new list.
        // getItemPosition returns POSITION_NONE, so the notify makes the pager recreate all pages
        // and the tab layout rebuild its tabs, which is why custom views are set only afterwards.
        adapter.setFragments(fragmentList);
        adapter.notifyDataSetChanged();
        // 修改默认的Tab
        for (int index = 0; index < CollectionUtils2.safeSize(tabInfoList); index++) {
            final TabLayout.TabItem tab = tabLayout.getTabAt(index);
            final NewGlobalSearchBuf.GetTabInfoResp tabInfo = tabInfoList.get(index);
            if (tab == null || tabInfo == null) {
                continue;
            }
            tab.setCustomView(R.layout.jmsearch_main_tab_search_layout);
            final View tabView = tab.getCustomView();
            if (tabView != null) {
                final TextView titleTextView = (TextView) tabView.findViewById(R.id.text);
                if (index == 0) {
                    titleTextView.setShadowLayer(1, 0, 0, ContextCompat.getColor(getContext(), R.color.jmui_c_fefefe));
                } else {
                    titleTextView.setShadowLayer(0, 0, 0, ContextCompat.getColor(getContext(), R.color.jmui_c_fefefe));
                }
                if (!TextUtils.isEmpty(tabInfo.getTabWord())) {
                    titleTextView.setText(tabInfo.getTabWord());
                }
            }
        }
    }

    /**
     * 切换到指定tab
     *
     * @param menuId tab ID
     */
    public void changeTab(int menuId) {
        // Selects the tab at the position of the first id equal to menuId. For tab ids [0, 3, 13],
        // changeTab(13) selects position 2. No tab list yet, no matching id or an already selected
        // match leads to no selection.
        if (adapter == null) {
            return;
        }
        List<NewGlobalSearchBuf.GetTabInfoResp> dataList = adapter.getTabInfoList();
        for (int i = 0; i < CollectionUtils2.safeSize(dataList); i++) {
            NewGlobalSearchBuf.GetTabInfoResp info = dataList.get(i);
            if (!info.hasTabId()) {
                continue;
            }
            if (menuId == info.getTabId()) {
                TabLayout.TabItem tab = tabLayout.getTabAt(i);
                if (tab != null && !tab.isSelected()) {
                    tab.select();
                    return;
                }
            }
        }
    }

    @Override
    public void showError(String errorMsg) {
        changeErrorUI(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void findViews(View mContentView) {
        // Views, adapter and fromTag must all be bound before loadSearch and registerBus run at
        // the end of this method, since showTabs and the bus handlers use them.
        super.findViews(mContentView);
        viewPager = mContentView.findViewById(R.id.jmsearch_view_pager);
        imageView = mContentView.findViewById(R.id.search_result_back);
        textView = mContentView.findViewById(R.id.search_result_key);
        retryText = mContentView.findViewById(R.id.jm_search_retry_txt);
        errorLayout = mContentView.findViewById(R.id.jmsearch_error_layout);
        loadingText = mContentView.findViewById(R.id.jmsearch_loading_txt);
        loadingLayout = mContentView.findViewById(R.id.jmsearch_loading_layout);
        contentLayout = mContentView.findViewById(R.id.jmsearch_content_layout);
        tabLayout = mContentView.findViewById(R.id.jmsearch_tab_layout);
        viewPager.addOnPageChangeListener(this);
        fragmentManager = getChildFragmentManager();
        adapter = new SearchResultFragmentAadpter(fragmentManager);
        viewPager.setAdapter(adapter);
        // Binds the tabs to the adapter's pages, so each adapter notify recreates the tabs and
        // drops their custom views.
        tabLayout.setupWithViewPager(viewPager);
        retryText.setOnClickListener(this);
        //读取fromTag参数
        if (getArguments() != null) {
            String tag = getArguments().getString("JM_SEARCH_FROM_TAG");
            if (tag != null && !TextUtils.isEmpty(tag)) {
                fromTag = tag;
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.TabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.TabItem tab) {
                //埋点
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    final TextView titleTextView = (TextView) tabView.findViewById(R.id.text);
                    titleTextView.setShadowLayer(1, 0, 0, ContextCompat.getColor(getContext(), R.color.jmui_c_fefefe));
                    String tabMeta = isFromAll() ? "MainSearchGlobalResult_Tab" : "Tab";
                    JdmaTracker.sendEventWithPageParams(getContext(), tabMeta, JdmaTracker.toParamArray(TrackParam.of("tab", titleTextView.getText()))
                            , getPageID(), JdmaTracker.toParamArray(TrackParam.of("inputword", getSearchInputText())));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.TabItem tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    final TextView titleTextView = (TextView) tabView.findViewById(R.id.text);
                    titleTextView.setShadowLayer(0, 0, 0, ContextCompat.getColor(getContext(), R.color.jmui_c_fefefe));
                }
            }

            @Override
            public void onTabReselected(TabLayout.TabItem tab) {

            }
        });
        // First search runs right away with auto set to false. Nothing is requested while the
        // host's query is empty.
        loadSearch(false);
        registerBus();
    }

    @Override
    public String getPageID() {
        // Page id reported with analytics events, picked by the same source check as the tab event
        // name.
        if (isFromAll()) {
            return "MainSearchGlobalResult";
        } else {
            return "SearchResult";
        }
    }

    /**
     * Null when the host is not the search activity.
     */
    String getSearchInputText() {
        if (getSearchActivity() != null) {
            return getSearchActivity().getSearchText();
        }
        return null;
    }

    /**
     * 切换加载中状态
     */
    private void showLoadingUI(boolean show) {
        // Visibility is set first. The animation wrapper is created if absent and then disposed
        // when hiding, so after a hide loadingDialog is always null. Showing also hides the error
        // layout.
        loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (loadingDialog == null) {
            loadingDialog = SearchUiHelper.wrapTextView(loadingText);
        }
        if (!show) {
            SearchUiHelper.dispose(loadingDialog);
            loadingDialog = null;
        }
        if (show) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Retry shows loading first. When offline it shows a toast and returns to the error state;
        // otherwise it runs the search again with auto false.
        int id = v.getId();
        if (id == R.id.jm_search_retry_txt) {
            showLoadingUI(true);
            if (getActivity() != null) {
                if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
                    ToastUtils2.show(mContext, getString(R.string.jmsearch_global_net_error));
                    changeErrorUI(false);
                    return;
                }
                loadSearch(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Drops both bus subscriptions before the base class tears down.
        RxBus2.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onNetErro() {
        changeErrorUI(false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionOffset >= 50) {
            CommonUtils.hideSoftInput(getSearchActivity(), getSearchActivity().findViewById(R.id.jmsearch_activity_root_layout));
        }
    }

    @Override
    public void onPageSelected(int position) {
        FragmentActivity activity = getActivity();
        // Hides the keyboard on every page change. Position 0 reapplies the theme (background, tab
        // colors, indicator) if one is stored; other positions restore the default background,
        // indicator color and text style.
        CommonUtils.hideSoftInput(getSearchActivity(), getSearchActivity().findViewById(R.id.jmsearch_activity_root_layout));
        if (position == 0) {
            if (activity instanceof JMSearchActivity) {
                if (atmosphereInfo != null) {
                    tabLayout.setBackgroundResource(R.color.jmui_bg_recommend);
                    applyAtmosphereTabColors();
                    tabLayout.setSelectedTabIndicatorColor(Color.parseColor(atmosphereInfo.getSelectColorNum()));
                } else {
                    tabLayout.setBackgroundResource(R.color.jmui_tab_layout_with_line_shadow_bg);
                }
            }
        } else {
            // 非综合结果页，恢复默认tab样式
            tabLayout.setBackgroundResource(R.color.jmui_tab_layout_with_line_shadow_bg);
            tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.jmui_c_E93323));
            resetTabTextStyle();
        }
        if (adapter != null) {
            // Records the page's fragment on the adapter, relying on fragment list positions
            // matching pager positions.
            List<JMSearchBaseFragment> fragmentList = adapter.getFragmentList();
            if (CollectionUtils2.isListNotEmpty(fragmentList)) {
                JMSearchBaseFragment fragment = fragmentList.get(position);
                adapter.setCurrentFragment(fragment);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 是否来自综合搜索
     *
     * @return true/false
     */
    boolean isFromAll() {
        // Calls equals on the constant, so a null fromTag simply yields false.
        return SEARCH_FROM_ALL.equals(fromTag);
    }


    /**
     * Keeps tab infos and fragments in separate lists. showTabs sets the tab infos before the
     * fragments, and both are read by position.
     */
    public class SearchResultFragmentAadpter extends FragmentStatePagerAdapter {
        private List<JMSearchBaseFragment> fragmentList;
        private JMSearchBaseFragment currentFragment;
        private FragmentManager fragmentManager;
        private List<NewGlobalSearchBuf.GetTabInfoResp> tabInfoList;

        private List<JMSearchBaseFragment> getFragmentList() {
            return fragmentList;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notify, so a new
            // search replaces all pages instead of reusing old ones.
            return POSITION_NONE;
        }

        public SearchResultFragmentAadpter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        private List<NewGlobalSearchBuf.GetTabInfoResp> getTabInfoList() {
            return tabInfoList;
        }

        private void setTabInfoList(List<NewGlobalSearchBuf.GetTabInfoResp> tabInfoList) {
            this.tabInfoList = tabInfoList;
        }

        /**
         * Removes every child of the given manager, not only pager pages. A null list skips the
         * removal but still clears the stored list, which makes getCount 0.
         */
        public void setFragments(List<JMSearchBaseFragment> fragmentList) {
            if (fragmentList != null) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                for (Fragment f : fragmentManager.getFragments()) {
                    ft.remove(f);
                }
                ft.commit();
                // Blocks until the removals above are applied so stale children from an earlier
                // search are gone before the new list is installed; with commit alone, the adapter
                // could meet the old fragments still attached. This flushes the child manager the
                // transaction was begun on.
                fragmentManager.executePendingTransactions();
            }
            this.fragmentList = fragmentList;
        }

        public void setCurrentFragment(JMSearchBaseFragment fragment) {
            currentFragment = fragment;
        }


        @Override
        public int getCount() {
            // Zero until the first setFragments call with a non-null list.
            if (fragmentList != null) {
                return fragmentList.size();
            }
            return 0;
        }

        @Override
        public Fragment getItem(int position) {
            if (fragmentList == null) {
                return null;
            }
            return fragmentList.get(position);
        }
    }

    /**
     * 执行搜索请求
     */
    public void loadSearch(Boolean isAuto) {
        // With no host activity or an empty query, no request is made and the loading and error
        // views stay as they were.
        String word = "";
        if (getSearchActivity() != null) {
            word = getSearchActivity().getSearchText();
        }
        if (TextUtils.isEmpty(word)) {
            // 搜索词为空时不请求
            return;
        }
        requestSearch(word, isAuto);
    }

    /**
     * 重置Tab字体样式
     */
    private void resetTabTextStyle() {
        // Sets the same default text color on every tab and gives a shadow only to the selected
        // one. Each tab must already have the custom view from showTabs.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            final TabLayout.TabItem tab = tabLayout.getTabAt(i);
            View tabView = tab.getCustomView();
            final TextView titleTextView = tabView.findViewById(R.id.text);
            if (tab.isSelected()) {
                // 选中时添加文字阴影
                titleTextView.setTextColor(Color.parseColor("#D9000000"));

                titleTextView.setShadowLayer(1, 0, 0, ContextCompat.getColor(requireContext(), R.color.jmui_c_fefefe));

            } else {
                titleTextView.setTextColor(Color.parseColor("#D9000000"));
                titleTextView.setShadowLayer(0, 0, 0, ContextCompat.getColor(requireContext(), R.color.jmui_c_fefefe));
            }
        }
    }

    /**
     * When the first tab is selected, it gets the select color for indicator, text and shadow;
     * every other tab gets the unselect color. If Color.parseColor rejects a value, the catch
     * falls back to resetTabTextStyle for all tabs and the loop continues with the next tab.
     */
    private void applyAtmosphereTabColors() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            final TabLayout.TabItem tab = tabLayout.getTabAt(i);
            View tabView = tab.getCustomView();
            final TextView titleTextView = tabView.findViewById(R.id.text);
            if (i == 0 && tab.isSelected()) {
                try {
                    tabLayout.setSelectedTabIndicatorColor(Color.parseColor(atmosphereInfo.getSelectColorNum()));
                    titleTextView.setTextColor(Color.parseColor(atmosphereInfo.getSelectColorNum()));
                    titleTextView.setShadowLayer(1, 0, 0, Color.parseColor(atmosphereInfo.getSelectColorNum()));
                } catch (Exception e) {
                    e.printStackTrace();
                    resetTabTextStyle();
                }
            } else {
                try {
                    titleTextView.setTextColor(Color.parseColor(atmosphereInfo.getUnSelectColorNum()));
                    titleTextView.setShadowLayer(0, 0, 0, Color.parseColor(atmosphereInfo.getUnSelectColorNum()));
                } catch (Exception e) {
                    resetTabTextStyle();
                    e.printStackTrace();
                }
            }
        }
    }
}
