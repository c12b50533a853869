/*
 * Binds three views of a MarketingCalendarFragment layout (the title, the date strip and the
 * activity list) to the fragment's fields, and clears them again in unbind. A missing id or a view
 * of the wrong class fails with an exception that names the field. unbind nulls target before the
 * fields, so a second call throws.
 */
package com.jd.jm.workbench.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.jm.workbench.R;

public class MarketingCalendarFragment_ViewBinding implements Unbinder {
    private MarketingCalendarFragment target;

    @UiThread
    public MarketingCalendarFragment_ViewBinding(MarketingCalendarFragment target, View source) {
        this.target = target;

        target.tvModuleTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvModuleTitle'", TextView.class);
        target.calendarRecycleView = Utils.findRequiredViewAsType(source, R.id.rl_calendar, "field 'calendarRecycleView'", RecyclerView.class);
        target.activityRecycleView = Utils.findRequiredViewAsType(source, R.id.rl_activity, "field 'activityRecycleView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MarketingCalendarFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvModuleTitle = null;
        target.calendarRecycleView = null;
        target.activityRecycleView = null;
    }
}
