/*
 * Wraps one map of report data as a Runnable that, when run, hands it to the shared
 * ReportController, choosing the module-update submit path when the controller says the data needs
 * it.
 */
package com.weltetia.wireless.libs.jdperformancesdk.task;

import com.weltetia.wireless.libs.jdperformancesdk.common.Logger2;
import com.weltetia.wireless.libs.jdperformancesdk.fixedpool.ReportController;

import java.util.HashMap;

public class DataSubmitRunnable implements Runnable {

    private HashMap<String, String> data;


    public DataSubmitRunnable(HashMap<String, String> jsonObject) {
        this.data = jsonObject;
    }


    private void submit() {
        Logger2.logInfo("DataSubmit", "DataSubmitRunnable run");
        // A null map is dropped silently after the log line.
        if (data == null)
            return;
        boolean needUpdateUploadModule = ReportController.needUpdateUploadModule(data);
        if (needUpdateUploadModule) {
            ReportController.getInstance().submitWithModuleUpdate(data);
        } else {
            ReportController.getInstance().submit(data);
        }
    }

    @Override
    public void run() {
        submit();
    }
}
