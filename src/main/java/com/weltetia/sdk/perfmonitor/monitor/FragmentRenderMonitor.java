/*
 * Extends the fragment monitor with the render checks FragmentPerfMonitor uses, installing a
 * PageReportFilter built from the context so the inherited filter is set from construction.
 */
package com.weltetia.sdk.perfmonitor.monitor;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.weltetia.wireless.jdsdk.perfmonitor.core.PerfReporter;
import com.weltetia.wireless.jdsdk.perfmonitor.filter.PageReportFilter;

public class FragmentRenderMonitor extends FragmentLaunchMonitor {

    public FragmentRenderMonitor(Context context, PerfReporter listener) {
        super(listener);
        this.reportFilter = new PageReportFilter(context);
    }

    /**
     * Any exception from the filter answers false, which sends the caller down the immediate
     * STARTUP report path.
     */
    public boolean canRenderPage(String key) {
        try {
            return this.reportFilter.isPageRenderable(key);
        }
        catch (Exception e) {
            return false;
        }
    }

    public boolean canRenderFragment(Fragment fragment) {
        try {
            return this.reportFilter.isFragmentRenderable(fragment);
        }
        catch (Exception e) {
            return false;
        }
    }

    @Override
    public void reset() {
        super.reset();
    }
}
