package com.weltetia.wireless.libs.jdexsdk.util;

/**
 * Constants of the report's data files.
 */
public class ReportConstants {

    /** Joins the lines of a data file that ReportStorage reads back. */
    public static final String LINE_SEPARATOR = "\n";
}
