/*
 * Message home screen that shows one pager page and tab per message category. Pages are list
 * fragments for categories of iconType 0, plus one shared "other messages" fragment. onCreate
 * builds views, the adapter, pages from the repository's cached categories and the first selected
 * tab, in that order, because each step uses what the one before created. Later presenter
 * callbacks pass new category lists through filterCategories and applyCategories, which reuse
 * fragments by key, adjust the adapter and redraw every tab. The adapter's current fragment is set
 * on start, on page change and on removal, and it decides what the filter menu, the subscribe
 * detail and the tracking page id act on. An RxBus event hides the red dot of the tab whose
 * category code it carries.
 */
package com.jm.message.ui.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.jd.jm.router.Router;
import com.jd.jmworkstation.view.TabLayout;
import com.jm.message.R;
import com.jm.message.adapter.OpenPagerAdapter;
import com.jm.message.contract.MessageBoxContract;
import com.jd.jmworkstation.data.entity.SMessageCategory;
import com.jd.jmworkstation.data.entity.SmessageType;
import com.jm.message.entity.SystemMessageRespInfo;
import com.jm.message.model.MessageCategoryModel;
import com.jm.message.presenter.MessageBoxPresenter;
import com.jm.message.ui.fragment.JMMessageFragment;
import com.jm.message.ui.fragment.JMMessageListFragment;
import com.jm.message.widget.AnchoredPopupWindow;
import com.jm.message.widget.MsgFilterSelectView;
import com.jm.message.widget.ViewPagerFixed;
import com.jm.performance.analytics.JdmaTracker;
import com.obdanor.app.JmAppProxy;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CollectionUtils2;
import tracking.DataTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息主页
 */
public class JMMessageBoxActivity extends JMBaseActivity<MessageBoxPresenter> implements
        MessageBoxContract.MessageBoxView, View.OnClickListener, TabLayout.TabSelectedListener, ViewPager.OnPageChangeListener {

    TabLayout tabLayout;
    RelativeLayout emptyLayout;
    ViewPagerFixed viewPager;
    RelativeLayout filterLayout;

    /**
     * Owns the page list, the key map and the current fragment; it is created in initAdapter, so
     * code that may run earlier checks it for null.
     */
    TabFragmentAdapter pagerAdapter;

    /**
     * Intent extra read by initSelectTab to choose the starting tab; the value "other" selects the
     * last tab.
     */
    private static final String categoryCodeExtra = "categoryCode";

    /**
     * Built on the first tap of the right navigation button and reused after that.
     */
    private AnchoredPopupWindow popupMenu;

    @Override
    protected int getLayoutID() {
        return 2131494401;
    }

    @Override
    protected boolean needBackView() {
        return true;
    }

    /**
     * Must run first in onCreate, because initAdapter, initData and initSelectTab use the pager,
     * tab layout and empty layout bound here.
     */
    void initViews() {
        mNavigationBarDelegate.setTitleResource(2131823808);
        tabLayout = findViewById(R.id.maschat_tablayout);
        emptyLayout = findViewById(R.id.mt_viewpager_empty);
        viewPager = findViewById(R.id.mk_viewpager);
        filterLayout = findViewById(R.id.filterLayout);
        filterLayout.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        //设置缓存页面的数量
        //在Viewpager中指定要缓存的页面个数，您可以通过offscreenPageLimit属性来完成这个操作，该属性默认为1。超过默认数量的屏幕外页面会被清除（destroyItem(ViewGroup, int, Object）），但是在 PagerAdapter 中会保留对它们的引用，以便快速恢复视图
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Page id of the fragment marked current, sent with tracking events; null when the adapter
     * does not exist yet or no fragment is current.
     */
    public String getClickPageID() {
        if (pagerAdapter == null) {
            return null;
        }
        JMBaseFragment fragment = pagerAdapter.getCurrentFragment();
        if (fragment == null) {
            return null;
        }
        return fragment.getPageID();
    }

    @Override
    protected MessageBoxPresenter setPresenter() {
        return new MessageBoxPresenter(this);
    }

    /**
     * Same path as updateTabData: filter the header categories, store them, then reconcile pages
     * and tabs.
     */
    @Override
    public void notUpDateTabData(SystemMessageRespInfo systemMessageRespInfo) {
        categories = filterCategories(systemMessageRespInfo.msgHeaderCategoryList);
        applyCategories(categories, systemMessageRespInfo.othterCategoryList);
    }

    @Override
    public void onClick(View v) {
        // Both popup ids are wired only in initPopMenu, so popupMenu exists whenever those two
        // branches run. The tv_all_read item opens the subscribe route with request code 1001.
        int id = v.getId();
        if (id == R.id.tv_all_read) {
            //订阅设置
            JdmaTracker.sendEventWithPage(mSelf, "Dongdong_MessageList_SubscribeSetting", "MessageList");
            popupMenu.dismiss();
            Router.buildPostcard(mSelf, "/message/openMessageSubscribe")
                    .withRequestCode(1001)
                    .navigate();
        } else if (id == R.id.tv_subscribe_set) {
            //一键已读
            popupMenu.dismiss();
            if (pagerAdapter == null) {
                return;
            }
            // Only the fragment stored under otherMsgKey is told to mark all read; list pages are
            // untouched, and nothing happens when no such fragment exists.
            JMBaseFragment fragment = pagerAdapter.findFragment(otherMsgKey);
            if (fragment instanceof JMMessageFragment) {
                ((JMMessageFragment) fragment).markAllRead();
            }
        } else if (id == R.id.filterLayout) {
            //筛选状态选择
            showFilterMenu();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order is required: initAdapter needs the views, initData fills the adapter, and
        // initSelectTab walks tabs that only exist once the adapter has pages.
        initViews();
        initAdapter();
        initData();
        initSelectTab();
        // The event payload is a category code. It is matched against the tag that bindTab puts on
        // each list tab's title; bindTab sets no tag on the "other messages" title, so this
        // handler never clears that tab's dot.
        RxBus2.getDefault().subscribe(this, "RXBUS_UPDATA_MESSAGE_LIST_FRAGMENT_TAB_RED_DOT", new RxBus2.RxBusConsumer<String>() {
            @Override
            public void onEvent(String categoryCode) {
                if (tabLayout != null) {
                    //统计tab的size
                    int tabCount = tabLayout.getTabCount();

                    for (int i = 0; i < tabCount; i++) {
                        TabLayout.TabItem tabItem = tabLayout.getTabAt(i);

                        if (tabItem != null) {
                            View tabItemCustomView = tabItem.getCustomView();

                            if (tabItemCustomView != null) {
                                TextView tv_tab_title = tabItemCustomView.findViewById(R.id.tv_tab_title);

                                if (tv_tab_title.getTag() != null && tv_tab_title.getTag() instanceof String) {
                                    String categoryCodeTv = (String) tv_tab_title.getTag();

                                    if (categoryCode.equals(categoryCodeTv)) {
                                        TextView tab_dot = tabItemCustomView.findViewById(R.id.red_dot);

                                        tab_dot.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        //获取实例
        MessageCategoryModel messageCategoryModel = JmAppProxy.Companion.getRepository(MessageCategoryModel.class);
        if (messageCategoryModel != null) {
            messageCategoryModel.refreshCategories();
        }
        super.onDestroy();
    }

    @Override
    public void onNavigationItemClick(View v) {
        super.onNavigationItemClick(v);
        int id = v.getId();
        // Each tap is tracked first, then the popup is created if needed and toggled, anchored to
        // the button with offsets of -260 and -40.
        if (id == R.id.layout_nav_right_default) {
            DataTracker.trackEvent(this, "Dongdong_MessageList_MessageSetting", null, getClickPageID());
            if (popupMenu == null) {
                initPopMenu();
            }
            popupMenu.toggle(v, -260, -40);
        } else if (id == R.id.layout_nav_right_text) {
            showFilterMenu();
        } else if (id == R.id.layout_nav_right_img) {
            openSubscribeDetail();
        }
    }

    /**
     * Inflates the popup layout once and routes both items to onClick.
     */
    private void initPopMenu() {
        if (popupMenu == null) {
            View popView = LayoutInflater.from(this).inflate(2131494676, null, false);
            popView.findViewById(R.id.tv_subscribe_set).setOnClickListener(this);
            popView.findViewById(R.id.tv_all_read).setOnClickListener(this);
            popupMenu = new AnchoredPopupWindow(this, popView, 2131886422);
        }
    }

    /**
     * Latest filtered header categories; replaced by initData and by each tab data update.
     */
    List<SMessageCategory> categories = new ArrayList<>();

    // 去掉iconType为3和4的分类；列表为空时只保留“其他消息”
    private List<SMessageCategory> filterCategories(List<SMessageCategory> category) {
        List<SMessageCategory> filterCategories = new ArrayList<>();

        if (CollectionUtils2.isListEmpty(category)) {
            SMessageCategory messageCategory = new SMessageCategory(1);
            filterCategories.add(messageCategory);
        } else {
            // Example: iconTypes [0, 3, 1, 4] keep only the entries with 0 and 1, in their
            // original order.
            for (SMessageCategory m : category) {
                if (m.iconType != 3 && m.iconType != 4) {
                    filterCategories.add(m);
                }
            }
        }

        return filterCategories;
    }

    /**
     * 初始化ViewPager适配器
     */
    private void initAdapter() {
        // setupWithViewPager runs after setAdapter so the tabs follow the adapter's pages; the
        // listener added last recolors titles on selection.
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //获取代理类实例
        MessageCategoryModel messageCategoryModel = JmAppProxy.Companion.getRepository(MessageCategoryModel.class);

        //获取messageCategory
        List<SMessageCategory> messageCategory = messageCategoryModel.getAllCategories();

        // A null or empty cached list skips page building and leaves the adapter empty; only the
        // repository refresh at the end runs.
        if (messageCategory != null && !messageCategory.isEmpty()) {

            List<SMessageCategory> categories = filterCategories(messageCategory);

            this.categories = categories;

            boolean onlyOneTabVisible = categories.size() == 1;
            // The empty layout is hidden when exactly one category remains and shown for any other
            // count.
            emptyLayout.setVisibility(onlyOneTabVisible ? View.GONE : View.VISIBLE);

            List<JMBaseFragment> fragments = new ArrayList<>();

            // iconType 0 gives a list fragment whose arguments carry the category code, the source
            // page and a type filter key; any other iconType gives a fresh JMMessageFragment
            // seeded with that category's unread count.
            for (SMessageCategory category : categories) {
                if (category != null) {
                    if (category.iconType == 0) {
                        JMMessageListFragment listFragment = JMMessageListFragment.newInstance();

                        Bundle bundle = new Bundle();
                        bundle.putString("category", category.categoryCode);
                        bundle.putString("from_page", "DDChatListView");
                        bundle.putString("sys_msg_types", JMMessageListFragment.buildTypeFilterKey(category.smessageTypeList));

                        listFragment.setArguments(bundle);
                        listFragment.setMessageCategory(category);

                        fragments.add(listFragment);
                    } else {
                        JMMessageFragment messageFragment = new JMMessageFragment();
                        messageFragment.unreadMsgNum = category.unread;
                        fragments.add(messageFragment);
                    }
                }
            }

            //更新viewPagerAdapter数据
            pagerAdapter.setFragments(fragments);
            // setFragments also builds the key map that findFragment, onClick and createFragment
            // rely on.
            pagerAdapter.notifyDataSetChanged();

            return;
        }

        //获取代理类实例
        MessageCategoryModel messageCategoryModel2 = JmAppProxy.Companion.getRepository(MessageCategoryModel.class);

        if (messageCategoryModel2 != null) {
            messageCategoryModel2.refreshCategories();
        }
    }

    /**
     * The first pass tags tab 0 true and the rest false, makes the first fragment current and
     * binds every tab, so every tab has a title and tag before the matching pass below.
     */
    private void initSelectTab() {

        String categoryCode = getIntent().getStringExtra(categoryCodeExtra);

        List<JMBaseFragment> fragments = pagerAdapter.getFragments();

        for (int i = 0; i < fragments.size(); ++i) {
            JMBaseFragment fragment = fragments.get(i);

            TabLayout.TabItem tab = tabLayout.getTabAt(i);

            if (tab != null) {
                //默认选择第一项
                if (i == 0) {
                    tab.setTag(true);
                    pagerAdapter.setCurrentFragment(fragment);
                } else {
                    tab.setTag(false);
                }

                //绑定tab
                bindTab(tab, fragment);
            }
        }

        try {
            // If the extra is absent, getStringExtra returns null and this call throws; the catch
            // then selects the first tab. An empty code skips matching and selects tab 0 below.
            if (!categoryCode.isEmpty()) {
                int tabCount = tabLayout.getTabCount();

                // The last tab is left out of the scan and is reached only through the code
                // "other". Example: with 4 tabs and code "other", tab 3 is selected. A title
                // without a String tag selects tab 0, but a later match in the loop still
                // overrides it.
                for (int i = 0; i < tabCount - 1; ++i) {
                    TabLayout.TabItem tab = tabLayout.getTabAt(i);

                    if (tab != null) {
                        View tabView = tab.getCustomView();

                        if (tabView != null) {
                            TextView tabTv = tabView.findViewById(R.id.tv_tab_title);

                            if (tabTv != null) {
                                Object tag = tabTv.getTag();

                                if (tag != null && tag instanceof String) {
                                    String temCategoryCode = (String) tag;

                                    if (categoryCode.equals(temCategoryCode)) {
                                        tab.select();
                                    } else if (categoryCode.equals("other")) {
                                        tabLayout.getTabAt(tabCount - 1).select();
                                    }
                                } else {
                                    //异常后默认选中第一个
                                    tabLayout.getTabAt(0).select();
                                }
                            }
                        }
                    }
                }

                return;
            }

            //默认选中第一个
            tabLayout.getTabAt(0).select();
        } catch (Exception e) {
            // Guarded by the tab count, so an activity with no pages does not fail again inside
            // the catch.
            if (tabLayout.getTabCount() > 0) {
                //默认选中第一个
                tabLayout.getTabAt(0).select();
            }

            e.printStackTrace();
        }
    }

    /**
     * The tab's Boolean tag must be set before this call, because it is cast to boolean; both
     * callers set it first. A fresh custom view is set on each call, and its title color and
     * shadow radius follow the tag.
     */
    private void bindTab(TabLayout.TabItem tab, JMBaseFragment fragment) {
        tab.setCustomView(2131494865);
        View tabView = tab.getCustomView();
        TextView tv = tabView.findViewById(R.id.tv_tab_title);
        TextView tab_dot = tabView.findViewById(R.id.red_dot);

        //tableItem状态
        if ((boolean) tab.getTag()) {
            tv.setTextColor(ContextCompat.getColor(getApplicationContext(), 2131101116));
            tv.setShadowLayer(1, 0, 0, ContextCompat.getColor(getApplicationContext(), 2131101116));
        } else {
            tv.setTextColor(ContextCompat.getColor(getApplicationContext(), 2131101021));
            tv.setShadowLayer(0, 0, 0, ContextCompat.getColor(getApplicationContext(), 2131101021));
        }

        if (fragment instanceof JMMessageListFragment) {
            JMMessageListFragment messageListFragment = (JMMessageListFragment) fragment;

            SMessageCategory category = messageListFragment.getMessageCategory();

            if (category != null) {
                tv.setText(category.name);

                //缓存categoryCode
                tv.setTag(category.categoryCode);

                int left = category.unread;
                tab_dot.setVisibility(left > 0 ? View.VISIBLE : View.GONE);
                // The badge is capped at two digits: 7 unread shows "7", 150 shows "99+", and 0
                // hides the dot.
                tab_dot.setText((left <= 99) ? String.valueOf(left) : "99+");
            }
        } else if (fragment instanceof JMMessageFragment) {
            //tab名称 其他类型
            tv.setText("其他消息");

            JMMessageFragment messageFragment = (JMMessageFragment) fragment;

            if (messageFragment != null) {
                int left = messageFragment.unreadMsgNum;

                tab_dot.setVisibility(left > 0 ? View.VISIBLE : View.GONE);
                tab_dot.setText((left <= 99) ? String.valueOf(left) : "99+");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Making the visible page current keeps the filter menu, subscribe detail and page id in
        // step with swipes and tab taps.
        JMBaseFragment fragment = pagerAdapter.getFragments().get(position);

        pagerAdapter.setCurrentFragment(fragment);

        if (fragment instanceof JMMessageListFragment) {
            // 刷新fragment和小红点
            JMMessageListFragment messageListFragment = (JMMessageListFragment) fragment;
            messageListFragment.onRefresh();
            // A list page is refreshed, its dot hidden, and the filter shown with its selected
            // state reset; the "other" page hides the filter.
            filterLayout.setSelected(false);

            TabLayout.TabItem tab = tabLayout.getTabAt(position);

            if (tab != null) {
                View tabView = tab.getCustomView();

                if (tabView != null) {
                    //隐藏红色小红点
                    TextView tab_dot = tabView.findViewById(R.id.red_dot);

                    tab_dot.setVisibility(View.GONE);
                }
            }

            filterLayout.setVisibility(View.VISIBLE);
        } else {
            filterLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(final int i) {

    }

    @Override
    public void onTabSelected(TabLayout.TabItem tab) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            TextView tv = tabView.findViewById(R.id.tv_tab_title);
            // Uses the same color and shadow radius 1 that bindTab gives a tab tagged true, and
            // onTabUnselected restores the tagged-false look.
            tv.setTextColor(ContextCompat.getColor(getApplicationContext(), 2131101116));
            tv.setShadowLayer(1, 0, 0, ContextCompat.getColor(getApplicationContext(), 2131101116));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.TabItem tab) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            TextView tv = tabView.findViewById(R.id.tv_tab_title);
            tv.setTextColor(ContextCompat.getColor(getApplicationContext(), 2131101021));
            tv.setShadowLayer(0, 0, 0, ContextCompat.getColor(getApplicationContext(), 2131101021));
        }
    }

    @Override
    public void onTabReselected(TabLayout.TabItem tab) {

    }

    /**
     * Key of the single JMMessageFragment in the adapter's map; list fragments are keyed by their
     * category code.
     */
    final String otherMsgKey = "othermsgkey";

    /**
     * The page order is the list order. The map gives keyed lookup for reuse, and the current
     * fragment is tracked here instead of being read from the pager.
     */
    class TabFragmentAdapter extends OpenPagerAdapter<JMBaseFragment> {
        private List<JMBaseFragment> fragments;
        /**
         * Null until setFragments runs; until then findFragment returns null and addFragment and
         * removeFragment skip the map.
         */
        private HashMap<String, JMBaseFragment> fragmentsByKey;

        private JMBaseFragment currentFragment;

        public TabFragmentAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>();
        }

        private JMBaseFragment findFragment(String key) {
            if (fragmentsByKey == null) {
                return null;
            }

            return fragmentsByKey.get(key);
        }

        private void setCurrentFragment(JMBaseFragment fragment) {
            currentFragment = fragment;
        }

        public JMBaseFragment getCurrentFragment() {
            return currentFragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        protected boolean dataEquals(JMBaseFragment oldFragment, JMBaseFragment newFragment) {
            return oldFragment.equals(newFragment);
        }

        @Override
        public int getDataPosition(JMBaseFragment fragment) {
            return fragments.indexOf(fragment);
        }

        /**
         * Positions past the end return null instead of throwing.
         */
        @Override
        protected JMBaseFragment getItemData(int position) {
            if (position >= fragments.size()) {
                return null;
            }

            return fragments.get(position);
        }

        public List<JMBaseFragment> getFragments() {
            return fragments;
        }

        /**
         * Inserts at the given index, then registers the fragment under otherMsgKey or its
         * category code. Any fragment that is not a JMMessageFragment is cast to a list fragment.
         */
        public void addFragment(int position, JMBaseFragment newFragment) {
            fragments.add(position, newFragment);

            if (fragmentsByKey == null) {
                return;
            }

            if (newFragment instanceof JMMessageFragment) {
                fragmentsByKey.put(otherMsgKey, newFragment);
            } else {
                JMMessageListFragment messageListFragment = (JMMessageListFragment) newFragment;

                fragmentsByKey.put(messageListFragment.getMessageCategory().categoryCode, newFragment);
            }
        }

        /**
         * When the map has not been built, the method returns before touching the list. Otherwise
         * the key entry is removed first, since the fragment is found through its position.
         */
        public void removeFragment(int position) {
            if (fragmentsByKey == null) {
                return;
            }

            JMBaseFragment fragment = fragments.get(position);

            if (fragment instanceof JMMessageFragment) {
                fragmentsByKey.remove(otherMsgKey);
            } else {
                JMMessageListFragment messageListFragment = (JMMessageListFragment) fragment;

                fragmentsByKey.remove(messageListFragment.getMessageCategory().categoryCode);
            }

            fragments.remove(position);
        }

        /**
         * The entries are copied into the adapter's own list and the map is rebuilt from scratch.
         * A null element reaches the list branch and returns early, which leaves later fragments
         * out of the map. For duplicate keys, the later fragment wins.
         */
        public void setFragments(List<JMBaseFragment> fragments) {
            //避免引用
            this.fragments.clear();

            this.fragments.addAll(fragments);

            //初始化
            fragmentsByKey = new HashMap<>();

            for (JMBaseFragment fragment : this.fragments) {
                if (fragment instanceof JMMessageFragment) {
                    fragmentsByKey.put(otherMsgKey, fragment);
                } else {
                    JMMessageListFragment messageListFragment = (JMMessageListFragment) fragment;

                    if (messageListFragment == null) {
                        return;
                    }

                    fragmentsByKey.put(messageListFragment.getMessageCategory().categoryCode,
                            fragment);
                }
            }
        }
    }

    /**
     * Fragments are reused by key, so a category that is still present keeps the same instance and
     * the identity checks in applyCategories treat it as unchanged.
     */
    private JMBaseFragment createFragment(SMessageCategory category, List<SMessageCategory> otherCategories) {
        int iconType = category.iconType;
        String categoryCode = category.categoryCode;

        if (iconType == 0) {
            JMBaseFragment fragment = pagerAdapter.findFragment(categoryCode);

            if (fragment == null) {
                JMMessageListFragment newFragment = JMMessageListFragment.newInstance();

                Bundle bundle = new Bundle();
                bundle.putString("category", category.categoryCode);
                bundle.putString("from_page", "DDChatListView");

                newFragment.setArguments(bundle);
                newFragment.setMessageCategory(category);

                return newFragment;
            } else {
                //更新列表
                JMMessageListFragment legacyFragment = (JMMessageListFragment) fragment;
                legacyFragment.setMessageCategory(category);

                return legacyFragment;
            }

        } else {
            // Every non-zero iconType maps to the one shared fragment. It gets the new unread
            // count and the other categories, and the same instance is returned, or null when the
            // adapter holds none.
            JMBaseFragment fragment = pagerAdapter.findFragment(otherMsgKey);

            if (fragment != null) {
                JMMessageFragment messageFragment = (JMMessageFragment) fragment;
                messageFragment.unreadMsgNum = category.unread;

                //只更新其他列表
                messageFragment.onCategoriesLoaded(otherCategories);
            }

            return fragment;
        }
    }

    /**
     * Only one page is reconciled per call. Equal sizes replace the list wholesale. If the new
     * list is shorter, the first old fragment missing from it is removed. If it is longer, the
     * first new fragment not in the old list is inserted at its new index. Example: old [A, B, O]
     * and new [A, O] remove B at index 1.
     */
    private void applyCategories(List<SMessageCategory> categories, List<SMessageCategory> otherCategories) {
        boolean onlyOneTabVisible = categories.size() == 1;
        emptyLayout.setVisibility(onlyOneTabVisible ? View.GONE : View.VISIBLE);

        List<JMBaseFragment> newFragments = new ArrayList<>();

        for (SMessageCategory category : categories) {
            if (category != null) {
                newFragments.add(createFragment(category, otherCategories));
            }
        }

        List<JMBaseFragment> legacyFragments = pagerAdapter.getFragments();

        if (legacyFragments.size() == newFragments.size()) {
            pagerAdapter.setFragments(newFragments);
        } else if (legacyFragments.size() > newFragments.size()) {

            //查找出差异的fragment
            JMBaseFragment needRemove = null;

            for (JMBaseFragment fragment : legacyFragments) {
                if (!newFragments.contains(fragment)) {
                    needRemove = fragment;
                    break;
                }
            }

            int position = legacyFragments.indexOf(needRemove);

            pagerAdapter.removeFragment(position);

            //当前项被移除时，改为选中最后一项
            if (needRemove == pagerAdapter.getCurrentFragment()) {
                // When the removed page was current, the last new page becomes current; the index
                // is clamped so it does not go below 0.
                int newPosition = newFragments.size() - 1;

                if (newPosition < 0) {
                    newPosition = 0;
                }

                pagerAdapter.setCurrentFragment(newFragments.get(newPosition));
            }
        } else if (legacyFragments.size() < newFragments.size()) {
            JMBaseFragment needAdd = null;

            for (JMBaseFragment fragment : newFragments) {
                if (!legacyFragments.contains(fragment)) {
                    needAdd = fragment;
                    break;
                }
            }

            int position = newFragments.indexOf(needAdd);

            pagerAdapter.addFragment(position, needAdd);
        }

        // The adapter is notified before the tabs are rebound, so the tab layout holds one tab per
        // page when updateTabs reads it.
        pagerAdapter.notifyDataSetChanged();

        //更新tab
        updateTabs();
    }

    /**
     * 更新所有Tab渲染
     */
    private void updateTabs() {

        // Every tab is reset to unselected, and the one whose fragment is current is tagged,
        // selected and rebound with the active color. This needs at least as many tabs as
        // fragments.
        int i = 0;

        List<JMBaseFragment> fragments = pagerAdapter.getFragments();

        for (JMBaseFragment fragment : fragments) {
            TabLayout.TabItem tab = tabLayout.getTabAt(i);

            //选中状态
            tab.setTag(false);

            if (pagerAdapter.getCurrentFragment() == fragment) {
                tab.setTag(true);
                tab.select();
            }

            bindTab(tab, fragment);

            ++i;
        }
    }

    @Override
    public void updateTabData(SystemMessageRespInfo systemMessageRespInfo) {
        categories = filterCategories(systemMessageRespInfo.msgHeaderCategoryList);
        applyCategories(categories, systemMessageRespInfo.othterCategoryList);
    }

    /**
     * Only list pages have a category to open; on the "other" page this does nothing.
     */
    private void openSubscribeDetail() {
        JMBaseFragment fragment = pagerAdapter.getCurrentFragment();

        if (!(fragment instanceof JMMessageListFragment)) {
            return;
        }

        JMMessageListFragment messageListFragment = (JMMessageListFragment) fragment;
        SMessageCategory category = messageListFragment.getMessageCategory();

        Bundle bundle = new Bundle();
        bundle.putString("category", category.categoryCode);
        Router.buildPostcard(mSelf, "/message/openMessageSubscribeDetail")
                .withBundle(bundle)
                .navigate();
    }

    private void showFilterMenu() {

        // Tracking runs on every call, even when the current page offers no filter and the method
        // returns below.
        DataTracker.trackEvent(mSelf, "Dongdong_MessageChoice", null, getClickPageID());

        JMBaseFragment fragment = pagerAdapter.getCurrentFragment();

        if (!(fragment instanceof JMMessageListFragment)) {
            return;
        }

        final JMMessageListFragment messageListFragment = (JMMessageListFragment) fragment;
        SMessageCategory category = messageListFragment.getMessageCategory();

        if (category == null) {
            return;
        }

        List<SmessageType> smessageTypeList = category.smessageTypeList;

        if (smessageTypeList == null) {
            return;
        }

        // The menu is built from the received types and opened on the fragment's current choice;
        // picking anything other than the literal "全部" marks the filter button selected.
        List<SmessageType> types = JMMessageListFragment.getReceivedTypes(smessageTypeList);

        MsgFilterSelectView view = new MsgFilterSelectView(mSelf, types);

        view.setListener(new MsgFilterSelectView.OnFilterSelectListener() {

            @Override
            public void onFilterSelected(String filterName, int filterId) {
                filterLayout.setSelected(!filterName.equals("全部"));
                messageListFragment.selectFilter(filterName, filterId);
            }
        });

        view.setSelectedName(messageListFragment.getSelectedFilterName());
        view.show();
    }

}
