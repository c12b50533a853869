package com.selroza.tools;

/**
 * The security SDK's error reports: where they go (a path on the app's server) and their envelope.
 */
public class ReportUtils {

    public static String getReportUrl() {
        return "/mobilecert/report";
    }

    /** The report in the SDK's request envelope (CommonTools.generateHttpFixedData). */
    public static String buildReport(String type, String version, String content) {
        return CommonTools.generateHttpFixedData(type, version, content);
    }
}
