/*
 * Shows two tabs titled 主帖 and 回帖 under the title 我的帖子. Each tab is a fragment in a ViewPager that
 * is linked to a TabLayout. After setup, adjustTabMode chooses fixed or scrollable tabs by
 * comparing the measured tab widths with the screen width. On each resume, the fragment currently
 * shown is marked as visible to the user again.
 */
package com.jd.jmworkstation.activity;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.JMTopbarBaseActivity;
import com.jd.jmworkstation.activity.fragment.ReplyPostFragment;
import com.jd.jmworkstation.activity.fragment.TopicsFragment;
import com.jd.jmworkstation.activity.fragment.basic.MaiquanBaseFragment;
import com.jd.jmworkstation.adapter.basic.BasicFragmentAdapter;
import com.jd.jmworkstation.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

//我的帖子
public class ForumMyPostActivity extends JMTopbarBaseActivity{
  private BasicFragmentAdapter pagerAdapter;

  @Override
  public int getLayoutID() {
    return R.layout.activity_mypost;
  }

  @Override
  protected boolean needBackView() {
    return true;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mNavigationBarDelegate.setTitle("我的帖子");
    TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
    ViewPager mainViewPager = (ViewPager) findViewById(R.id.mainViewPager);
    // A limit of 2 is more than the two pages need, so both fragments are kept alive.
    mainViewPager.setOffscreenPageLimit(2);
    List<String> title=new ArrayList<>();
    title.add("主帖");
    title.add("回帖");
    List<MaiquanBaseFragment> list = new ArrayList<>();
    list.add(new TopicsFragment());
    list.add(new ReplyPostFragment());
    // Titles match the fragments by index: "主帖" goes with TopicsFragment and "回帖" with
    // ReplyPostFragment.
    pagerAdapter = new BasicFragmentAdapter(this, getSupportFragmentManager(), list,title);
    mainViewPager.setAdapter(pagerAdapter);
    tabLayout.setupWithViewPager(mainViewPager);
    // Runs after setupWithViewPager so that the tab views exist when they are measured.
    adjustTabMode(mSelf,tabLayout);
    mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {

      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }


  @Override
  public void onResume() {
    super.onResume();
    if (pagerAdapter != null) {
      MaiquanBaseFragment maiquanBaseFragment = pagerAdapter.getCurrentFragment();
      if (maiquanBaseFragment != null) {
        // Sets the visible hint again on the page being shown, for example when the user returns
        // to this screen.
        maiquanBaseFragment.setUserVisibleHint(true);
      }
    }
  }

  /**
   * 判断tab数量是否超过一屏，没有则tabmode=fix，有则tabmode=scrollable
   */
  public static void adjustTabMode(Activity context, TabLayout tabLayout) {
    final int tabsWidth = measureTabsWidth(tabLayout);
    final int screenWidth = getScreenWidth(context);
    // For example, tabs measuring 600 px in total on a 1080 px screen stay fixed, while 1200 px
    // would switch to scrollable.
    if (tabsWidth <= screenWidth) {
      tabLayout.setTabMode(TabLayout.MODE_FIXED);
    } else {
      tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }
  }

  /**
   * 计算所有tab的总长度
   */
  private static int measureTabsWidth(TabLayout tabs) {
    int totalTabWidth = 0;
    // Counts the TabLayout's direct children. measure(0, 0) passes UNSPECIFIED specs, so each
    // child reports its natural width.
    final int count = tabs.getChildCount();
    for (int i = 0; i < count; i++) {
      View view = tabs.getChildAt(i);
      view.measure(0, 0);
      int tabWidth = view.getMeasuredWidth();
      totalTabWidth += tabWidth;
    }
    return totalTabWidth;
  }

  /**
   * 获取屏幕宽度
   */
  public static int getScreenWidth(Activity context) {
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    // Given in pixels, the same unit that measureTabsWidth returns.
    return dm.widthPixels;
  }

  public void showMessage(String message) {
    // An empty or null message falls back to the no_net string.
    if(!TextUtils.isEmpty(message)){
      ToastUtil.show(mSelf, message);
    }else{
      ToastUtil.show(mSelf, getString(R.string.no_net));
    }
  }
}
