/*
 * Binds the navigation bar to an Activity. It reads the activity's icon and label from the package
 * manager, and pads the bar under a translucent status bar. When attached, it moves the window's
 * content view into the bar's content container and puts the bar in the slot the content left. The
 * activity is held by a weak reference and fetched again in each method. setContentView3 passes
 * content straight to the activity.
 */
package me.evvedor.navigationbar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import jd.dd.waiter.util.StringUtils;

@SuppressWarnings("deprecation")
@SuppressLint("NewApi")
class ActivityNavigationBar extends NavigationBarImpl{
	/**
	 * Weak, so the bar itself does not keep the activity reachable.
	 */
	private WeakReference<Activity> activityRef;

	@SuppressWarnings({"WeakerAccess", "unused"})
    public ActivityNavigationBar(Activity activity) {
		super(activity);
		activityRef = new WeakReference<>(activity);
	}

	@Override
	public Drawable getIcon() {
		Activity context = activityRef.get();
		PackageManager packageManager = context.getPackageManager();
		try {
			ActivityInfo info = packageManager.getActivityInfo(context.getComponentName(), 0);
			// An icon value of 0 means the manifest declares no icon for this activity, so the
			// method falls through and returns null.
			if(info.icon > 0)
				return context.getResources().getDrawable(info.icon);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public CharSequence getLabel() {
		Activity context = activityRef.get();
		PackageManager packageManager = context.getPackageManager();
		try {
			final ActivityInfo info = packageManager.getActivityInfo(context.getComponentName(), 0);
			if(info.labelRes > 0) {
				return StringUtils.string(info.labelRes);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Falls back to the window title when no label resource is declared or the component
		// lookup throws.
		return context.getTitle();
	}

	@Override
	public void setup() {
		super.setup();
		Activity context = activityRef.get();
		// 透明沉浸式支持
		if (Build.VERSION.SDK_INT < 19 ||
				(context.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
		    return;
        }
        // Only from API 19 with a translucent status bar does content draw under the status bar.
        // In that case the bar's minimum height grows by the status bar height, so 48px with a
        // 24px status bar becomes 72px. A top padding of 24px then keeps the items below the
        // status bar; side and bottom padding are set to 0.
        Resources resources = context.getResources();

        int identifier = resources.getIdentifier("status_bar_height",
                "dimen", "android");

        if (identifier > 0) {
            View view = getNavigationBarContainer();
            int statusHeight = resources.getDimensionPixelSize(identifier);
            view.setMinimumHeight(view.getMinimumHeight() + statusHeight);

            view.setPadding(0, statusHeight, 0, 0);
        }
	}

	@Override
	protected boolean navigateUp() {
		Activity activity = activityRef.get();
		// From API 16 the activity's own up navigation decides the result; older platforms simply
		// finish the activity and report it handled.
		if (Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT) {
            return activity.onNavigateUp();
		}
		activity.finish();
		return true;
	}

	@Override
	protected void attachContent(ViewGroup navigationBar, ViewGroup container) {
		if(!hasNavigationBar()) return;
		
		// The order matters here. The content must leave its parent before it is added to the
		// container, because a view can have only one parent. The bar then takes the content's
		// former slot with the content's old layout params.
		View content = activityRef.get().findViewById(android.R.id.content);
		ViewGroup parent = (ViewGroup)content.getParent();
		parent.removeView(content);
		
		container.addView(content, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		
		parent.addView(navigationBar, content.getLayoutParams());
		
	}

	@Override
	void setContentView3(View view, ViewGroup.LayoutParams params) {
        if(view == null) return;
        if(params == null)
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		activityRef.get().setContentView(view, params);
	}
}
