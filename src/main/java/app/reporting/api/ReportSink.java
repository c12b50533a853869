/*
 * Declares the logging calls a report sink must provide, each taking a trace id and an int module
 * plus counts, messages or a report object.
 */
package app.reporting.api;

import com.facebook.litho.widget.i1_2;

public interface ReportSink {
    void logWarning(String traceId, int module, i1_2 report, String reason);

    void logCount(String traceId, int module, int count, String reason);

    void logMessage(String traceId, int module, String data);

    void logDetail(String traceId, int module, int count, i1_2 report, String reason);

    void logFailure(String traceId, int module, i1_2 report, String reason);

    void logInfo(String traceId, int module, i1_2 report, String reason);

    void logEvent(String level, Object data, Object count, String message, String stack, Boolean baseline, String trace);
}
