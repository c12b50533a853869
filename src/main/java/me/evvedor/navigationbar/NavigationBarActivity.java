/*
 * Activity base that builds an activity-bound navigation bar in onCreate. It routes item clicks
 * back to itself and copies title changes to the bar.
 */
package me.evvedor.navigationbar;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 *  用于在Activity中嵌入导航条。目前只支持FragmentActivity以及子类的子类
 */
public abstract class NavigationBarActivity extends FragmentActivity
	implements NavigationItemClickListener {
	
	private NavigationBarImpl mNavigationBarImpl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The field is assigned only here, so setTitle and getNavigationBar need onCreate to have
		// run first.
		NavigationBarImpl impl = new ActivityNavigationBar(this);
		impl.setup();
		
		impl.setNavigationItemClickListener(this);
		mNavigationBarImpl = impl;
	}

	@Override
	public void onNavigationItemClick(NavigationItem item) {}

	/**
	 * 获取导航条
	 * @return 如果没有导航条将返回null
	 */
	public NavigationBar getNavigationBar() {
		// Returns null when the bar reports none, so callers must check before use.
		return mNavigationBarImpl.hasNavigationBar() ? mNavigationBarImpl : null;
	}
	
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		mNavigationBarImpl.setTitle(title);
	}
	
	@Override
	public void setTitle(int titleId) {
		super.setTitle(titleId);
		mNavigationBarImpl.setTitle(titleId);
	}
}
