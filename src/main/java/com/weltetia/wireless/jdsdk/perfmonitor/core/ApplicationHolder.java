/*
 * Static holder for the Application: getApplication returns null until setApplication runs, and
 * PerfReporter reads it whenever it sends data.
 */
package com.weltetia.wireless.jdsdk.perfmonitor.core;

import android.app.Application;

public class ApplicationHolder {

    private static Application application;

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        ApplicationHolder.application = application;
    }

}
