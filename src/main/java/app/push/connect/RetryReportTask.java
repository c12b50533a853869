/*
 * Runnable that logs and then re-sends an open-message report by calling report() on the
 * OpenMessageReporter it holds.
 */
package app.push.connect;

import com.jd.push.common.util.LogUtils;

public class RetryReportTask implements Runnable {

    public final OpenMessageReporter reporter;

    public RetryReportTask(OpenMessageReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        LogUtils.getInstance().d(OpenMessageReporter.TAG, "重试上报打开消息");
        reporter.report();
    }
}
