/*
 * Hosts two tab pages, a staff fragment and a roles fragment, in a ViewPager whose tab titles are
 * supplied to a TabLayout. Both fragments are created up front and handed to a
 * FragmentStatePagerAdapter, which returns them by position and records whichever page is
 * currently primary.
 */
package com.jd.jmworkstation.activity;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.ViewGroup;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.JMTopbarBaseActivity;
import com.jd.jmworkstation.activity.fragment.JmMyRolesFragment;
import com.jd.jmworkstation.activity.fragment.JmMyStaffFragment;
import com.jd.jmworkstation.activity.fragment.basic.JMBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**我的权限管理
 */
public class JMRightManagerActivity extends JMTopbarBaseActivity {


	@Override
	protected boolean needBackView() {
		return true;
	}

	@Override
	public int getLayoutID() {
		return R.layout.activity_myrightmanager;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mNavigationBarDelegate.setTitleResource(R.string.mystaff_title_text);

		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		List<JMBaseFragment> fragments = new ArrayList<>();
		fragments.add(new JmMyStaffFragment());
		fragments.add(new JmMyRolesFragment());
		// The order in this list must match the adapter's two-entry titles array; a third fragment
		// would make getPageTitle index past the end of that array.
		viewPager.setAdapter(new RightsPagerAdapter(getSupportFragmentManager(), fragments));
		tabLayout.setupWithViewPager(viewPager);
	}

	private class RightsPagerAdapter extends FragmentStatePagerAdapter {
		private JMBaseFragment currentFragment;
		private String[] titles = {"我的员工", "我的角色"};
		private List<JMBaseFragment> fragments = new ArrayList<>();

		private RightsPagerAdapter(FragmentManager fm, List<JMBaseFragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public Fragment getItem(int position) {
			// Always returns the pre-built instance for a position, even when the state adapter
			// asks again for a page it destroyed earlier.
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			if (object instanceof JMBaseFragment)
				currentFragment = (JMBaseFragment) object;
			if (object instanceof JmMyRolesFragment) {
			}
			super.setPrimaryItem(container, position, object);
		}

	}
}
