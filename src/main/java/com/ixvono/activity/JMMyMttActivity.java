/*
 * Shows four pages in a pager under one navigation bar. The first two are web pages whose
 * addresses depend on the prepare environment flag, and the last two are native lists. onCreate
 * builds the pages as PageTab records, hands them to PageAdapter, and links the pager to the
 * TabLayout. It then replaces each tab's view with a styled TextView whose shadow marks the
 * selected tab. The pager listener keeps currentTabPos up to date and shrinks the navigation bar
 * image held in more on pages 2 and 3, while onNavigationItemClick forwards taps on that image to
 * the web page at currentTabPos.
 */
package com.ixvono.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jd.jm.router.annotation.DorsaLiaUri;
import com.jd.jmworkstation.view.TabLayout;
import com.jm.performance.env.EnvHelper;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.web.ui.MttWebFragment;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.ixvono.R;
import com.ixvono.fragment.JmMySubscriptionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the router under this path; the activity listens to both the pager and the tabs
 * so tab styling and the navigation image follow the shown page.
 */
@DorsaLiaUri(path = "/IxvoNo/JMMyMttActivity")
public class JMMyMttActivity extends JMBaseActivity implements ViewPager.OnPageChangeListener, TabLayout.TabSelectedListener {
    //线上环境地址
    private static final String JM_MQ_MY_COLLECTION_URL_ONLINE = "https://news.example/collection/getMyCollect";
    public static final String JM_MQ_MY_REPLY_URL_ONLINE = "https://news.example/comments/getMyComments";
    //预发环境地址
    private static final String JM_MQ_MY_COLLECTION_URL_PREPARE = "https://beta.news.example/collection/getMyCollect";
    public static final String JM_MQ_MY_REPLY_URL_PREPARE = "https://beta.news.example/comments/getMyComments";

    /**
     * Index of the page last reported by onPageSelected; it starts at 0, matching the first page,
     * and onNavigationItemClick reads it.
     */
    private int currentTabPos;

    /**
     * Kept so onNavigationItemClick can reach the fragment the pager holds at currentTabPos.
     */
    private PageAdapter mAdapter;


    @Override
    public TrackParam[] getPageParamPairs() {
        // Tracking parameters reported for this screen; the tab value stays fixed whichever page
        // is shown.
        return new TrackParam[]{
                TrackParam.of("tab", "MyCollection")
        };
    }


    @Override
    protected boolean needBackView() {
        return true;
    }


    /**
     * Image item added to the navigation bar in onCreate; onPageSelected scales it to 0 to hide it
     * and back to 1 to show it.
     */
    private View more;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Index of the page to open, 0 when the extra is absent; it is applied only after every
        // tab is set up.
        int pos = intent.getIntExtra("categoryCode", 0);

        // Any nonzero prepare state picks the prepare addresses for both web tabs, and 0 picks the
        // online ones.
        boolean isPrepare = EnvHelper.getPrepareState(this) != 0;
        mNavigationBarDelegate.setTitleResource(R.string.jm_mtt_myjmmtt);
        more = mNavigationBarDelegate.addImageItem(true, R.id.jm_bs_navbar_item_img, R.drawable.ui_title_bar_more, 0, 0);

        TabLayout tab = (TabLayout) findViewById(R.id.tabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.jm_pager);
        // With four pages a limit of 3 keeps all other pages alive from any position, e.g. from
        // page 0 pages 1 to 3 are all within reach, so no page is torn down while switching.
        viewPager.setOffscreenPageLimit(3);

        // The list order is the page order that onPageSelected, the click tracking and
        // onNavigationItemClick rely on: 0 and 1 are web pages, 2 and 3 are native lists.
        List<PageTab> tabs = new ArrayList<>();
        tabs.add(PageTab.create(this.getString(R.string.jm_mtt_mine_subscribe_tab1),
                isPrepare ? JM_MQ_MY_COLLECTION_URL_PREPARE : JM_MQ_MY_COLLECTION_URL_ONLINE, new MyMttSubWebFragment()));
        tabs.add(PageTab.create(this.getString(R.string.jm_mtt_mine_subscribe_tab2),
                isPrepare ? JM_MQ_MY_REPLY_URL_PREPARE : JM_MQ_MY_REPLY_URL_ONLINE, new MyMttSubWebFragment()));
        tabs.add(PageTab.create(this.getString(R.string.jm_mtt_mine_subscribe_tab3), null, new JmMyFollowedFragment()));
        tabs.add(PageTab.create(this.getString(R.string.jm_mtt_mine_subscribe_tab4), null, new JmMySubscriptionFragment()));

        viewPager.setAdapter(mAdapter = new PageAdapter(getSupportFragmentManager(), tabs));
        viewPager.addOnPageChangeListener(this);
        tab.setupWithViewPager(viewPager);
        tab.addOnTabSelectedListener(this);

        // 用填充好的View替换TabItem中的View
        for (int i = 0; i < tabs.size(); i++) {
            // A final copy of the index, because the anonymous click listener cannot capture the
            // changing loop variable.
            final int position = i;
            TabLayout.TabItem item = tab.getTabAt(i);
            TextView tv = new TextView(mSelf);
            tv.setId(com.ixvono.R.id.tv_tab);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tv.setTextColor(ContextCompat.getColor(this, com.ixvono.R.color.text_color_g1));
            tv.setText(tabs.get(i).title);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine();
            // Only the first tab starts with the radius 1 shadow that marks selection; later
            // changes are made by onTabSelected and onTabUnselected.
            if (i == 0) {
                tv.setShadowLayer(1f, 0f, 0f, ContextCompat.getColor(this, R.color.text_color_w1));
            } else {
                tv.setShadowLayer(0f, 0f, 0f, ContextCompat.getColor(this, R.color.text_color_w1));
            }

            // The custom view takes the tap itself, so it selects the page and sends the one
            // tracking event for that position.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击事件处理
                    // 选中Tab
                    viewPager.setCurrentItem(position);
                    switch (position) {
                        case 0:
                            JdmaTracker.sendEventWithPage(JMMyMttActivity.this, "MyJM_MyToutiao_Collection", getPageID());
                            break;
                        case 1:
                            JdmaTracker.sendEventWithPage(JMMyMttActivity.this, "MyJM_MyToutiao_Comments", getPageID());
                            break;
                        case 2:
                            JdmaTracker.sendEventWithPage(JMMyMttActivity.this, "MyJM_MyToutiao_Focus", getPageID());
                            break;
                        case 3:
                            JdmaTracker.sendEventWithPage(JMMyMttActivity.this, "MyJM_MyToutiao_special", getPageID());
                            break;
                    }
                }
            });
            item.setCustomView(tv);
        }
        // 设置当前页
        viewPager.setCurrentItem(pos, true);
    }

    @Override
    public void onNavigationItemClick(View v) {
        super.onNavigationItemClick(v);
        // instantiateItem returns the fragment the pager already holds, including one restored
        // after recreation, so this is the same fragment the pager shows.
        Fragment fragment = (Fragment) mAdapter.instantiateItem((ViewGroup) findViewById(R.id.jm_pager), currentTabPos);
        // Only the two web pages react to the image; pages 2 and 3 hold other fragments, so a tap
        // there does nothing beyond the base handling.
        if (fragment instanceof MyMttSubWebFragment) {
            ((MyMttSubWebFragment) fragment).clickMore();
            if (currentTabPos == 0) {
                JdmaTracker.sendEventWithPage(JMMyMttActivity.this, "MyJM_MyToutiao_Collection_JS", getPageID());
            }
            if (currentTabPos == 1) {
                JdmaTracker.sendEventWithPage(JMMyMttActivity.this, "MyJM_MyToutiao_Comments_JS", getPageID());
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int pos) {
        // Example: moving from page 2 to page 0 while the shrink is half done leaves the scale
        // above 0, but lastPos 2 still starts the grow animation; moving from 0 to 1 leaves the
        // scale at 1 and lastPos at 0, so nothing restarts.
        int lastPos = currentTabPos;
        currentTabPos = pos;
        if (pos == 2 || pos == 3) {
            more.animate().scaleX(0f).scaleY(0f).setDuration(300L).start();
        } else {
            // Scaling back up happens only when the button is hidden or being hidden, so moving
            // between pages 0 and 1 does not restart the animation.
            if (more.getScaleX() == 0f || lastPos == 2 || lastPos == 3) {
                more.animate().scaleX(1f).scaleY(1f).setDuration(300L).start();
            }
        }
    }

    /**
     * Assumes each tab's custom view is the TextView set in onCreate; the shadow radius is the
     * only mark of selection.
     */
    @Override
    public void onTabSelected(TabLayout.TabItem tab) {
        ((TextView) tab.getCustomView()).setShadowLayer(1f, 0f, 0f, ContextCompat.getColor(this, R.color.text_color_w1));
    }

    @Override
    public void onTabReselected(TabLayout.TabItem tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.TabItem tab) {
        ((TextView) tab.getCustomView()).setShadowLayer(0f, 0f, 0f, ContextCompat.getColor(this, R.color.text_color_w1));
    }

    /**
     * getItem hands back the fragment instance built in onCreate instead of creating one, so each
     * page's fragment and its arguments come from the PageTab list.
     */
    private class PageAdapter extends FragmentStatePagerAdapter {
        private List<PageTab> tabs;

        private PageAdapter(FragmentManager fm, List<PageTab> tabs) {
            super(fm);
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            return tabs.get(position).fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }
    }

    /**
     * Web page used for the first two tabs; needNavBar returns false so the page draws no bar of
     * its own under the activity's bar.
     */
    public static class MyMttSubWebFragment extends MttWebFragment {
        public void clickMore() {
            // When webDelegate is null the tap is dropped.
            if (webDelegate != null)
                webDelegate.onClickMore();
        }

        @Override
        protected boolean needNavBar() {
            return false;
        }
    }

    /**
     * Holds a tab title, its web address or null, and the fragment shown for it.
     */
    static class PageTab {
        String title;
        String url;
        Fragment fragment;

        static PageTab create(String title, String url, Fragment fg) {
            PageTab pt = new PageTab();
            pt.title = title;
            pt.url = url;
            pt.fragment = fg;
            // Only a non-empty address writes arguments: the address under webopenurl and
            // webneedProgress set to false. A null or empty address leaves the fragment's
            // arguments as they are, and create runs in onCreate before the pager adds any
            // fragment.
            if (!TextUtils.isEmpty(url)) {
                Bundle bundle = new Bundle();
                bundle.putString("webopenurl", url);
                bundle.putBoolean("webneedProgress", false);
                fg.setArguments(bundle);
            }
            return pt;
        }
    }

    @Override
    protected IPresenter setPresenter() {
        return null;
    }


    @Override
    public int getLayoutID() {
        return R.layout.jm_mtt_fragment_my_following_infomation;
    }

    @Override
    public String getPageID() {
        // Page id sent with every tracking event this activity raises.
        return "MyToutiao";
    }

}
