/*
 * Hosts a seven-page day calendar of live streams: a TabLayout over a ViewPager of
 * JMLiveSubFragment pages, where each tab shows a weekday, a day label and a count of templates.
 * findViews wires the views and sets pendingLoad, and the next onFragmentResume asks the presenter
 * to refresh and builds the tabs once. When the presenter delivers templates through
 * showTemplates, they are stored and the tab counts are recomputed. Every attached sub-fragment
 * then stops refreshing and renders the full list.
 */
package com.ixvono.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.protocol.buf.MttResources;
import com.meltatix.utils.CollectionUtils2;
import com.ixvono.R;
import com.ixvono.contract.JmLiveContract;
import com.ixvono.presenter.JmLivePrsenter;
import com.ixvono.utils.ViewUtils2;
import com.jd.lib.mediamaker.picker.view.NoScrollViewPager;
import com.ixvono.view.LiveVideoManager;

import java.util.ArrayList;
import java.util.List;

public class JMLiveFragment extends MqBaseFragment<JmLiveContract.Presenter> implements JmLiveContract.JmLiveView {
    /**
     * Number of day pages; also the modulus that wraps the weekday index.
     */
    private final int TAB_COUNT = 7;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private FragmentManager childFragmentManager;
    private List<MqBaseFragment> subFragments;
    private FragmentAdapter adapter;
    /**
     * Latest list from the presenter. It is null until showTemplates first runs, and
     * getResourceTemplates returns that null too.
     */
    private List<MttResources.ResourceTemplate> resourceTemplates;
    /**
     * Set in findViews and cleared after the first onFragmentResume, so refreshLive and initTabs
     * run once after each findViews call.
     */
    private boolean pendingLoad;

    @Override
    public int getLayoutID() {
        return R.layout.fragment2;
    }

    @Override
    protected JmLiveContract.Presenter setPresenter() {
        return new JmLivePrsenter(this);
    }

    public List<MttResources.ResourceTemplate> getResourceTemplates() {
        return resourceTemplates;
    }

    public void loadData() {
        // Requests the list through loadLiveList, whereas onFragmentResume uses refreshLive.
        mPresenter.loadLiveList();
    }

    @Override
    public void showTemplates(List<MttResources.ResourceTemplate> resourceTemplates) {
        this.resourceTemplates = resourceTemplates;
        updateTabTitles();
        notifySubFragments();
    }

    private void notifySubFragments(){
        // The manager is null until initTabs has run, so templates that arrive earlier are only
        // stored. Only fragments currently attached to the child manager are reached.
        if(childFragmentManager != null){
            List<Fragment> fragments = childFragmentManager.getFragments();
            for(Fragment fragment:fragments){
                if(fragment instanceof JMLiveSubFragment){
                    JMLiveSubFragment subFragment = (JMLiveSubFragment) fragment;
                    subFragment.hideRefreshing();
                    subFragment.renderTemplates(resourceTemplates);
                }
            }
        }
    }

    private void updateTabTitles() {
        // With a null or empty list the labels keep their previous text, including the zero counts
        // set in initTabs.
        if (CollectionUtils2.isListNotEmpty(resourceTemplates)) {
            int wt = ViewUtils2.getTodayWeekIndex();
            for (int i = 0; i < TAB_COUNT; i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    View view = tab.getCustomView();
                    if (view != null) {
                        TextView weekDayTv = view.findViewById(R.id.live_week_day);
                        TextView dateTv = view.findViewById(R.id.live_date);
                        TextView countTv = view.findViewById(R.id.live_count);
                        // Day i is today's index shifted by i and wrapped by seven: with wt = 5,
                        // tab 3 gets weekday (5 + 3) % 7 = 1.
                        weekDayTv.setText(ViewUtils2.getWeekdayName((wt + i) % TAB_COUNT));
                        dateTv.setText(ViewUtils2.getDayLabel(i));
                        List<MttResources.ResourceTemplate> templates = ViewUtils2.filterTemplatesByDay(resourceTemplates,i);
                        // The per-day filter may return null or empty, and both cases show 0.
                        if(CollectionUtils2.isListNotEmpty(templates)){
                            countTv.setText(String.valueOf(templates.size()));
                        }else{
                            countTv.setText(String.valueOf(0));
                        }
                    }
                }
            }
        }
    }




    @Override
    protected void findViews(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.MT7));
        viewPager = view.findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Sends the LiveCalendar analytics event on every page selection, with the same fixed
            // channel parameter whatever the position.
            @Override
            public void onPageSelected(int position) {
                //埋点LiveCalendar
                JdmaTracker.sendEventWithPageParams(mContext, "LiveCalendar", null, "Maitoutiao", JdmaTracker.toParamArray(TrackParam.of("ChannelId", 1002)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pendingLoad = true;
    }

    private void initTabs(){
        childFragmentManager = getChildFragmentManager();
        subFragments = new ArrayList<>();
        JMLiveSubFragment fragment ;
        for(int i = 0;i<TAB_COUNT;i++){
            fragment = new JMLiveSubFragment();
            Bundle bundle = new Bundle();
            // Each page gets its index, 0 to 6, under this key, plus a reference back to this
            // fragment.
            bundle.putInt(JM_LIVE_INDEX_KEY,i);
            fragment.setArguments(bundle);
            fragment.setLiveFragment(this);
            subFragments.add(fragment);
        }
        adapter = new FragmentAdapter(childFragmentManager,subFragments);
        // The adapter must be set before setupWithViewPager, which creates one tab per page. The
        // custom views below rely on those tabs existing.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // A limit of six keeps every other page alive, so all seven sub-fragments stay attached
        // and receive showTemplates updates.
        viewPager.setOffscreenPageLimit(TAB_COUNT-1);


        int wt = ViewUtils2.getTodayWeekIndex();
        for (int i = 0; i < TAB_COUNT; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.fragment_date_picker_item);
                View view = tab.getCustomView();
                if (view != null) {
                    TextView weekDayTv = view.findViewById(R.id.live_week_day);
                    TextView dateTv = view.findViewById(R.id.live_date);
                    TextView countTv = view.findViewById(R.id.live_count);
                    weekDayTv.setText(ViewUtils2.getWeekdayName((wt + i) % TAB_COUNT));
                    dateTv.setText(ViewUtils2.getDayLabel(i));
                    // Counts start at 0 and are filled in by updateTabTitles once templates
                    // arrive.
                    countTv.setText(String.valueOf(0));
                }
            }
        }
        // Posted so the padding is adjusted after the tab strip has been laid out.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils2.adjustTabStripPadding(tabLayout, 11.0F);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the shared LiveVideoManager after the base class tears down the view.
        LiveVideoManager.getInstance().release();
    }

    public class FragmentAdapter extends FragmentPagerAdapter {
        private List<MqBaseFragment> fragments;

        private FragmentAdapter(FragmentManager fm, List<MqBaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The base PagerAdapter returns null, so tabs carry no text title and the custom views
            // supply the labels.
            return super.getPageTitle(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed on
            // notifyDataSetChanged and re-instantiate it.
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        if(pendingLoad){
            //请求直播数据，并初始化tab
            mPresenter.refreshLive();
            initTabs();
            pendingLoad = false;
        }
    }
    /**
     * Bundle key under which initTabs stores each page's index.
     */
    static final String JM_LIVE_INDEX_KEY = "JM_MTT_LIVE_INDEX_KEY";
}
