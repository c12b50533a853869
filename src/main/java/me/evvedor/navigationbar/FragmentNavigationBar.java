/*
 * Navigation bar for a fragment. It reuses the activity-level icon, label, setup and up
 * navigation. Content stays inside its own content container instead of being moved out of the
 * activity's window.
 */
package me.evvedor.navigationbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

class FragmentNavigationBar extends ActivityNavigationBar {

	private WeakReference<Fragment> fragmentRef;
	
	@SuppressWarnings("unused")
    public FragmentNavigationBar(Fragment fragment) {
		super(fragment.getActivity());
		fragmentRef = new WeakReference<>(fragment);
	}
	

	@Override
	void setContentView3(View view, ViewGroup.LayoutParams params) {
        if(view == null) return;
        // Old content is cleared, so repeated calls replace views rather than stacking them.
        getContentContainer().removeAllViews();
        if(params == null)
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		getContentContainer().addView(view, params);
	}


	/**
	 * Left empty so the activity's window content is never reparented; the fragment returns the
	 * bar's root layout from onCreateView instead.
	 */
	@Override
	protected void attachContent(ViewGroup navigationBar, ViewGroup container) {
		
	}
}
