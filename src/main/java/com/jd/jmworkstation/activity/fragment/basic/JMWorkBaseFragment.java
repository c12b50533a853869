/*
 * Base for fragments hosted by JMWorkActivity: it keeps the host from onAttach so navigateTo can
 * scroll it, and it gives subclasses defaults for back handling, visibility and disabling.
 */
package com.jd.jmworkstation.activity.fragment.basic;

import android.app.Activity;

import com.jd.jmworkstation.activity.JMWorkActivity;

public class JMWorkBaseFragment extends JMBaseFragment {
    protected JMWorkActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        this.activity = (JMWorkActivity) activity;
    }

    public boolean canGoBack() {
        return false;
    }

    public void onVisibilityChanged(boolean visibility){}

    public boolean isDisabled() {
        return false;
    }

    protected void navigateTo(int position) {
        if (activity != null) {
            activity.scrollContent(position);
        }
    }

}
