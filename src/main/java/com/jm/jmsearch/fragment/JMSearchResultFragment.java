/*
 * Shows search results as a tab strip over a ViewPager of child result fragments, one per tab
 * returned by the presenter. When the view is set up, it reads the origin tag from its arguments,
 * wires the pager, adapter and tab listeners, asks the presenter for tabs for the host activity's
 * current search text, and subscribes to two bus events. When the presenter answers through
 * showTabs, a child fragment with its own argument bundle is built for each tab and the adapter's
 * page list is replaced. The origin tag and an optional atmosphere object shared by several
 * methods decide the first tab's colors and the tracking page ids. The loading and error layouts
 * are switched through showLoadingUI and changeErrorUI.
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
import com.jm.jmsearch.activity.JMSearchResultActivity;
import com.jm.jmsearch.contract.JMSearchResultContract;
import com.jm.jmsearch.entity.AtmosphereInfo;
import com.jm.jmsearch.entity.SearchSubMenuEntity;
import com.jm.jmsearch.help.SearchUiHelper;
import com.jm.jmsearch.presenter.JMSearchResultPresenter;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.JumpingBeans;
import com.obdanor.search.NewGlobalSearchBuf;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own page-change listener, so tab colors and the adapter's current fragment follow
 * the selected page, and as its own click listener, which only handles the retry text.
 */
public class JMSearchResultFragment extends JMBaseFragment<JMSearchResultPresenter> implements JMSearchResultContract.ResultView, ViewPager.OnPageChangeListener, View.OnClickListener {
    FragmentManager childFragmentManager;
    SearchResultFragmentAadpter resultAdapter;
    ViewPager viewPager;
    ImageView headerImage;
    TextView titleText;
    TextView retryText;
    RelativeLayout errorLayout; //网络差提示
    TextView loadingText;
    LinearLayout loadingLayout;

    ConstraintLayout contentLayout;
    TabLayout tabLayout;
    /**
     * Created lazily by showLoadingUI and disposed and set to null whenever loading is hidden, so
     * each new loading phase wraps the text afresh.
     */
    private JumpingBeans loadingDialog;
    /**
     * Non-null only after an atmosphere bus event with a true flag and a non-null payload while
     * the origin is all. updateTabColors and onPageSelected read its color strings.
     */
    private AtmosphereInfo atmosphereInfo;
    /**
     * Stays empty unless the arguments carry a non-empty origin tag; while it is empty, doSearch
     * returns at once and no tabs are ever requested.
     */
    private String fromTag = "";


    /**
     * Only tab 0, and only while it is selected, gets the atmosphere's select color on its text,
     * its shadow and the indicator. Every other tab gets the unselect color. If a color string
     * cannot be parsed, or the info is null, the exception is caught and all tabs fall back to the
     * default colors.
     */
    private void updateTabColors() {
        for (int i = 0; i < tabLayout.getTabCount(); ++i) {
            View parentTab = tabLayout.getTabAt(i).getCustomView();
            TextView textView = parentTab.findViewById(R.id.search_text);
            if (i == 0 && tabLayout.getTabAt(i).isSelected()) {
                try {
                    tabLayout.setSelectedTabIndicatorColor(Color.parseColor(atmosphereInfo.getSelectColorNum()));
                    textView.setTextColor(Color.parseColor(atmosphereInfo.getSelectColorNum()));
                    textView.setShadowLayer(1f, 0, 0, Color.parseColor(atmosphereInfo.getSelectColorNum()));
                } catch (Exception e) {
                    e.printStackTrace();
                    resetTabColors();
                }

            } else {
                try {
                    textView.setTextColor(Color.parseColor(atmosphereInfo.getUnSelectColorNum()));
                    textView.setShadowLayer(0, 0, 0, Color.parseColor(atmosphereInfo.getUnSelectColorNum()));
                } catch (Exception e) {
                    resetTabColors();
                    e.printStackTrace();
                }

            }
        }
    }


    /**
     * Loading is always hidden first, so after a result or a failure only the content or the error
     * layout remains.
     */
    private void changeErrorUI(boolean netIsWell) {
        showLoadingUI(false);
        errorLayout.setVisibility(netIsWell ? View.GONE : View.VISIBLE);
    }

    private void registerBusEvents() {
        // The event carries a tab id rather than a pager position; changeTab maps it to a
        // position.
        RxBus2.getInstance()
                .register(this, "RXBUG_TAG_SEARCH_CHANGE_TAB", new RxBus2.RxBusConsumer<Integer>() {
                    @Override
                    public void onEvent(Integer integer) {
                        changeTab(integer);
                    }
                });

        RxBus2.getInstance().register(this, "RXBUS_TAG_NEED_SEARCH_RECOMMEND_ATMOSPHERE", new RxBus2.RxBusConsumer<Pair<Boolean, AtmosphereInfo>>() {
            @Override
            public void onEvent(Pair<Boolean, AtmosphereInfo> booleanPair) {
                // The atmosphere applies only when all three conditions hold. The background and
                // colors change right away only if tab 0 is currently selected; otherwise
                // onPageSelected applies them when page 0 is shown. Any other event clears the
                // info and restores the default colors.
                if (booleanPair.first && (null != booleanPair.second) && "SEARCH_FROM_ALL".equals(fromTag)) {
                    atmosphereInfo = booleanPair.second;
                    if (tabLayout.getSelectedTabPosition() == 0) {
                        tabLayout.setBackgroundResource(R.color.jm_search_viewpager_all_bg);
                        updateTabColors();
                    }

                } else {
                    atmosphereInfo = null;
                    tabLayout.setBackgroundResource(R.color.jm_search_viewpager_common_bg);
                    resetTabColors();
                }
            }
        });
    }


    /**
     * Returns null when the fragment is detached or hosted by another activity, so each caller
     * must check for null.
     */
    private JMSearchResultActivity getSearchActivity() {
        if (getActivity() != null && getActivity() instanceof JMSearchResultActivity) {
            return ((JMSearchResultActivity) getActivity());
        } else {
            return null;
        }
    }

    /**
     * Hiding disposes the wrapped text animation and clears the field so that the next show starts
     * a new one.
     */
    private void showLoadingUI(boolean isLoading) {
        loadingLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        if (null == loadingDialog) {
            loadingDialog = SearchUiHelper.wrapTextView(loadingText);
        }
        if (!isLoading) {
            SearchUiHelper.dispose(loadingDialog);
            loadingDialog = null;
        }
        // Showing loading also hides the error layout, so the two are never visible together after
        // this call.
        if (isLoading) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A tag that is neither the all value nor the MTT value also results in no request.
     */
    private void doSearch(String searchText) {
        if ((null == this.fromTag) || TextUtils.isEmpty(this.fromTag)) {
            return;
        }

        // the second argument is the app type of the search: 2 for all, 1 for MTT only
        if (fromTag.equals("SEARCH_FROM_ALL")) {
            mPresenter.loadTabs(searchText, String.valueOf(2));
        } else if (fromTag.equals("SEARCH_FROM_MTT")) {
            mPresenter.loadTabs(searchText, String.valueOf(1));
        }

    }

    /**
     * Both branches use the same default text color; only the shadow radius differs, 1 for the
     * selected tab and 0 otherwise, always with a transparent color, matching what the tab
     * listener sets.
     */
    private void resetTabColors() {
        for (int i = 0; i < tabLayout.getTabCount(); ++i) {
            TabLayout.TabItem tab = tabLayout.getTabAt(i);
            View parentTab = tab.getCustomView();
            TextView textView = parentTab.findViewById(R.id.search_text);
            if (tab.isSelected()) {
                textView.setTextColor(mContext.getColor(R.color.jm_search_tab_text_color));
                textView.setShadowLayer(1f, 0, 0, ContextCompat.getColor(requireContext(), R.color.transparent));
            } else {
                textView.setTextColor(mContext.getColor(R.color.jm_search_tab_text_color));
                textView.setShadowLayer(0f, 0, 0, ContextCompat.getColor(requireContext(), R.color.transparent));
            }
        }
    }

    @Override
    protected JMSearchResultPresenter setPresenter() {
        return new JMSearchResultPresenter(this);
    }

    /**
     * Scans the adapter's tab infos for the first entry with a matching id and selects the tab at
     * that same index. For example, with ids [0, 5, 13], changeTab(13) selects tab 2. Nothing
     * happens if the adapter has no tab infos, the id is absent or that tab is already selected.
     */
    public void changeTab(int tabId) {
        if (null != resultAdapter) {
            List<NewGlobalSearchBuf.GetTabInfoResp> list = resultAdapter.getTabInfos();
            for (int i = 0; i < CollectionUtils2.safeSize(list); i++) {
                NewGlobalSearchBuf.GetTabInfoResp info = list.get(i);
                if (info.hasTabId() && tabId == info.getTabId()) {
                    TabLayout.TabItem tab = tabLayout.getTabAt(i);
                    if (null != tab && !tab.isSelected()) {
                        tab.select();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Both failure callbacks show the error layout; the message passed to showError is not
     * displayed.
     */
    @Override
    public void onNetErro() {
        changeErrorUI(false);
    }

    @Override
    public void showError(String msg) {
        changeErrorUI(false);
    }

    /**
     * The order matters here: the origin tag must be read before searchCurrentText, because
     * doSearch does nothing while the tag is empty, and the adapter must be set on the pager
     * before the tab layout is bound to it.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void findViews(View self) {
        super.findViews(self);
        viewPager = self.findViewById(R.id.jmsearch_viewpager);
        headerImage = self.findViewById(R.id.jmsearch_header_iv);
        titleText = self.findViewById(R.id.jmsearch_title_tv);
        retryText = self.findViewById(R.id.jmsearch_retry_tv);
        errorLayout = self.findViewById(R.id.parent_error);
        loadingText = self.findViewById(R.id.load_text);
        loadingLayout = self.findViewById(R.id.parent_layout);
        contentLayout = self.findViewById(R.id.jmsearch_header_rl);
        tabLayout = self.findViewById(R.id.jmsearch_tab_template);


        Bundle bundle = getArguments();
        if (bundle != null) {
            String fromStr = bundle.getString("JM_SEARCH_FROM_TAG");
            if (null != fromStr && !TextUtils.isEmpty(fromStr)) {
                this.fromTag = fromStr;
            }
        }

        viewPager.addOnPageChangeListener(this);
        childFragmentManager = getChildFragmentManager();
        resultAdapter = new SearchResultFragmentAadpter(childFragmentManager);
        viewPager.setAdapter(resultAdapter);
        tabLayout.setupWithViewPager(viewPager);
        retryText.setOnClickListener(this);

        // Selection marks the tab text with a shadow radius of 1 and sends a tracking event with
        // the tab label and the current search word; unselection sets the radius back to 0.
        tabLayout.addOnTabSelectedListener(new TabLayout.TabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.TabItem tab) {
                View rootView = tab.getCustomView();
                if (null != rootView) {
                    TextView textView = rootView.findViewById(R.id.search_text);
                    textView.setShadowLayer(1f, 0, 0, ContextCompat.getColor(getContext(), R.color.transparent));
                    // The page and event ids depend on the origin: all-search results use the
                    // global ids, and other origins use the plain ones.
                    String pageId = isFromAll() ? "MainSearchGlobalResult_Tab" : "Tab";
                    JdmaTracker.sendEventWithPageParams(getContext(), pageId,
                            JdmaTracker.toParamArray(
                                    TrackParam.of("tab", textView.getText())
                            ),
                            getPageID(),
                            JdmaTracker.toParamArray(
                                    TrackParam.of("inputword", getSearchText2())
                            ));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.TabItem tab) {
                View rootView = tab.getCustomView();
                if (null != rootView) {
                    TextView textView = rootView.findViewById(R.id.search_text);
                    textView.setShadowLayer(0f, 0, 0, ContextCompat.getColor(getContext(), R.color.transparent));
                }
            }

            @Override
            public void onTabReselected(TabLayout.TabItem tab) {
            }
        });

        // The search request is issued only after the pager, adapter and tabs are wired, so that
        // showTabs finds them ready.
        searchCurrentText();
        registerBusEvents();

    }

    @Override
    public String getPageID() {
        return isFromAll() ? "MainSearchGlobalResult" : "SearchResult";
    }

    /**
     * Returns null when no search activity hosts this fragment; the tracking parameter then
     * carries null.
     */
    String getSearchText2() {
        return this.getSearchActivity() != null ? getSearchActivity().getSearchText() : null;
    }

    /**
     * Page 0 shows the atmosphere only when the activity reports one and atmosphereInfo is set.
     * Any other page restores the default background, indicator color and tab colors, and hides
     * the atmosphere. In every case the adapter then records the fragment at this position as
     * current, provided the position is within range.
     */
    @Override
    public void onPageSelected(int position) {
        FragmentActivity parentActivity = getActivity();
        if (0 == position) {
            if (parentActivity instanceof JMSearchResultActivity) {
                if (((JMSearchResultActivity) parentActivity).hasAtmosphere() && atmosphereInfo != null) {
                    ((JMSearchResultActivity) parentActivity).showAtmosphere(true);
                    tabLayout.setBackgroundResource(R.color.jm_search_viewpager_all_bg);
                    updateTabColors();
                    // The indicator is set again here; a parse failure is only logged, and the tab
                    // colors have already been handled by updateTabColors.
                    try {
                        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(atmosphereInfo.getSelectColorNum()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    tabLayout.setBackgroundResource(R.color.jm_search_viewpager_common_bg);
                    ((JMSearchResultActivity) parentActivity).showAtmosphere(false);
                }
            }

        } else {
            tabLayout.setBackgroundResource(R.color.jm_search_viewpager_common_bg);
            tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.jdme_arrow_end));
            resetTabColors();
            if (parentActivity instanceof JMSearchResultActivity) {
                ((JMSearchResultActivity) parentActivity).showAtmosphere(false);
            }
        }

        if (null != resultAdapter) {
            List<JMSearchBaseFragment> list = resultAdapter.getFragments();
            if (CollectionUtils2.isListNotEmpty(list)) {
                if (position >= 0 && list.size() > position) {
                    JMSearchBaseFragment baseFragment = list.get(position);
                    resultAdapter.setCurrentFragment(baseFragment);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Expects a non-null list. The offscreen limit equals the tab count, so every page stays
     * alive; for example, 4 tabs give a limit of 4.
     */
    @Override
    public void showTabs(List<NewGlobalSearchBuf.GetTabInfoResp> tabs) {
        changeErrorUI(true);
        int len = tabs.size();
        viewPager.setOffscreenPageLimit(len);
        resultAdapter.setTabInfos(tabs);
        List<JMSearchBaseFragment> fragments = new ArrayList<>();
        // Every child bundle gets the full list of tab ids in the server's order.
        ArrayList<Integer> tabIds = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            tabIds.add(tabs.get(i).getTabId());
        }
        for (NewGlobalSearchBuf.GetTabInfoResp tab : tabs) {
            if (null != tab) {
                JMSearchBaseFragment fragment;
                int tabId = tab.getTabId();
                // Tab id 0 gets the all-results fragment, id 13 gets the in-time fragment, and any
                // other id gets the generic sub-result fragment. Null entries are skipped, so the
                // fragment list can be shorter than the tab list.
                if (tabId == 0) {
                    fragment = new JMSearchResultAllFragment();
                } else if (13 == tabId) {
                    fragment = new JMSearchInTimeFragment();
                } else {
                    fragment = new JMSearchResultSubFragment();
                }
                Bundle tabBunlde = new Bundle();

                // Sub labels become menu entities, and the key is added only when at least one
                // exists, so children without sub menus find no list under it.
                if (tab.getSubLabelBodyCount() > 0) {
                    List<NewGlobalSearchBuf.SubLabelBody> subList = tab.getSubLabelBodyList();
                    ArrayList<SearchSubMenuEntity> subMenuEntities = new ArrayList<>();
                    for (NewGlobalSearchBuf.SubLabelBody subLabelBody : subList) {
                        String name = subLabelBody.getSubLabelName();
                        int id = subLabelBody.getSubLabelId();
                        SearchSubMenuEntity entity = new SearchSubMenuEntity();
                        entity.menuId = id;
                        entity.menuName = name;
                        subMenuEntities.add(entity);
                    }
                    if (!subMenuEntities.isEmpty()) {
                        tabBunlde.putParcelableArrayList("JM_SEARCH_SUB_MENU_KEY", subMenuEntities);
                    }
                }
                tabBunlde.putInt("JM_SEARCH_MENU_KEY", tabId);
                tabBunlde.putString("JM_SEARCH_MENU_WORD", getSearchActivity().getSearchText());
                tabBunlde.putString("JM_SEARCH_FROM_TAG", this.fromTag);
                tabBunlde.putIntegerArrayList("JM_SEARCH_MENU_LIST_KEY", tabIds);
                fragment.setArguments(tabBunlde);
                fragments.add(fragment);
            }
        }

        // setFragments first removes every existing child fragment. Because getItemPosition always
        // returns POSITION_NONE, the notification then rebuilds every page from the new list.
        resultAdapter.setFragments(fragments);
        resultAdapter.notifyDataSetChanged();
        // Tab items are looked up only after the adapter is notified. A null tab or a null
        // response at an index is skipped, leaving that tab without the custom view.
        for (int i = 0; i < CollectionUtils2.safeSize(tabs); i++) {
            TabLayout.TabItem tab = tabLayout.getTabAt(i);
            NewGlobalSearchBuf.GetTabInfoResp resp = tabs.get(i);
            if (null != tab && null != resp) {
                tab.setCustomView(R.layout.jm_search_tab_item);
                View rootView = tab.getCustomView();
                if (null != rootView) {
                    TextView textView = rootView.findViewById(R.id.search_text);
                    // Index 0 gets the selected-style shadow radius and the others get 0, the same
                    // values the selection listener uses.
                    if (i == 0) {
                        textView.setShadowLayer(1f, 0f, 0f, ContextCompat.getColor(getContext(), R.color.transparent));
                    } else {
                        textView.setShadowLayer(0f, 0f, 0f, ContextCompat.getColor(getContext(), R.color.transparent));
                    }
                    // An empty tab word leaves the layout's default text in place.
                    if (!TextUtils.isEmpty(resp.getTabWord())) {
                        textView.setText(resp.getTabWord());
                    }
                }
            }
        }
    }

    /**
     * Retry shows loading first. Without a network connection it shows a toast and returns to the
     * error layout; otherwise it repeats the search for the activity's current text.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.jmsearch_retry_tv) {
            showLoadingUI(true);
            if (getActivity() != null) {
                if (!NetworkUtils.isNetworkConnected(mContext)) {
                    ToastUtils2.show(mContext, getString(R.string.jm_search_erro_net));
                    changeErrorUI(false);
                    return;
                }
                searchCurrentText();
            }
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.jm_search_layout_result;
    }

    @Override
    public void onDestroy() {
        // Removes every bus subscription registered with this fragment, so the tab-change and
        // atmosphere events stop reaching it after destruction.
        RxBus2.getInstance().unregister(this);
        super.onDestroy();
    }

    boolean isFromAll() {
        return "SEARCH_FROM_ALL".equals(fromTag);
    }

    /**
     * Does nothing when there is no search activity or its text is empty.
     */
    public void searchCurrentText() {
        if (getSearchActivity() != null) {
            String text = getSearchActivity().getSearchText();
            if (!TextUtils.isEmpty(text)) {
                doSearch(text);
            }
        }

    }


    /**
     * Holds the page fragments, the tab infos they were built from and the fragment last selected,
     * all replaced together on each new tab load.
     */
    public class SearchResultFragmentAadpter extends FragmentStatePagerAdapter {

        private List<JMSearchBaseFragment> fragments;
        private FragmentManager fragmentManager;
        private List<NewGlobalSearchBuf.GetTabInfoResp> tabInfos;
        private JMSearchBaseFragment currentFragment;

        public SearchResultFragmentAadpter(FragmentManager fm) {
            super(fm);
            // The manager is kept so that setFragments can remove old child fragments directly.
            this.fragmentManager = fm;
        }

        private List<JMSearchBaseFragment> getFragments() {
            return fragments;
        }

        private List<NewGlobalSearchBuf.GetTabInfoResp> getTabInfos() {
            return tabInfos;
        }

        private void setTabInfos(List<NewGlobalSearchBuf.GetTabInfoResp> tabInfos) {
            this.tabInfos = tabInfos;
        }

        public JMSearchBaseFragment getCurrentFragment() {
            return currentFragment;
        }

        public void setCurrentFragment(JMSearchBaseFragment currentFragment) {
            this.currentFragment = currentFragment;
        }

        /**
         * Reporting every page as gone makes each notifyDataSetChanged recreate all pages instead
         * of keeping stale fragments.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Before any tabs are loaded the list is null, and the pager shows no pages.
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for an out-of-range position or before fragments are set.
            if (fragments != null && position >= 0 && fragments.size() > position) {
                return fragments.get(position);
            } else {
                return null;
            }
        }

        /**
         * With a non-null list, every fragment now in the manager is removed, and pending
         * transactions are executed synchronously so the removal completes before the new list is
         * used. A null list only clears the field, so the count becomes 0.
         */
        public void setFragments(List<JMSearchBaseFragment> fragments) {
            if (fragments != null) {
                FragmentTransaction mCurTransaction = fragmentManager.beginTransaction();
                List<Fragment> list = fragmentManager.getFragments();
                for (Fragment fragment : list) {
                    mCurTransaction.remove(fragment);
                }
                mCurTransaction.commit();
                fragmentManager.executePendingTransactions();
            }
            this.fragments = fragments;
        }

    }

}
