/*
 * Fragment base that wraps subclass content in a navigation bar layout. onCreate builds and sets
 * up the bar. onCreateView gets content from createContentView, installs it in the bar and returns
 * the bar's root layout. The same root outlives each view, so onDestroyView detaches it for the
 * next onCreateView.
 */
package me.evvedor.navigationbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class NavigationBarFragment extends Fragment implements NavigationItemClickListener{
	
	private NavigationBarImpl navigationBarImpl;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The constructor reads fragment.getActivity(), so the fragment must already be attached,
		// which holds in onCreate.
		NavigationBarImpl impl = new FragmentNavigationBar(this);
		navigationBarImpl = impl;
		impl.setup();
		impl.setNavigationItemClickListener(this);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root comes from the bar rather than from inflation, so every view recreation returns
		// the same instance.
		ViewGroup root = navigationBarImpl.getRootLayout();
		View view = createContentView(inflater, navigationBarImpl.getContentContainer(),
				navigationBarImpl.getNavigationBarContainer(), savedInstanceState);
		navigationBarImpl.setContentView(view);
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Without this removal, returning the root again would give a view that still has a
		// parent.
		ViewGroup parent = (ViewGroup) navigationBarImpl.getRootLayout().getParent();
		if(parent != null)
			parent.removeView(navigationBarImpl.getRootLayout());
	}

	/**
	 * 创建内容视图
	 * @param inflater
	 * @param content 内容视图的初始父容器
	 * @param navigationBarContainer 导航条的父容器
	 * @param savedInstanceState
	 * @return 内容视图的跟视图
	 */
	public View createContentView(LayoutInflater inflater,
			ViewGroup content, ViewGroup navigationBarContainer, Bundle savedInstanceState){
		// Subclasses override this to supply content; the base supplies none.
		return null;
	}

	@Override
	public void onNavigationItemClick(NavigationItem item) {
		
	}

	public NavigationBar getNavigationBar() {
		return navigationBarImpl.hasNavigationBar() ? navigationBarImpl : null;
	}
}
