/*
 * Runnable that fetches rules once through RuleFetcher, logs the outcome at warn level, and
 * reports success or failure to the shared ReportController so it can react.
 */
package com.weltetia.wireless.libs.jdperformancesdk.task;

import com.weltetia.wireless.libs.jdperformancesdk.util.RuleFetcher;
import com.weltetia.wireless.libs.jdperformancesdk.common.Logger2;
import com.weltetia.wireless.libs.jdperformancesdk.common.ProcessHelper;
import com.weltetia.wireless.libs.jdperformancesdk.fixedpool.ReportController;

public class RuleFetchRunnable implements Runnable {


    private void fetchRule() {
        if (Logger2.isEnabled()) {
            String name = ProcessHelper.getProcessName();
            StringBuilder sb = new StringBuilder();
            sb.append("RuleFetch process name = ").append(name);

        }
        // The boolean result alone decides which controller callback runs, so exactly one of the
        // two is called on each run.
        boolean fetch = RuleFetcher.fetchRule();
        StringBuilder sb = new StringBuilder();
        sb.append("fetch rule: ").append(fetch?"success":"failed");
        Logger2.logWarn("RuleFetch", sb.toString());
        if (!fetch) {
            ReportController.getInstance().onRuleFetchFailed();
        } else
            ReportController.getInstance().onRuleFetchSucceeded();
    }


    @Override
    public void run() {
        fetchRule();
    }
}
