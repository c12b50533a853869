/*
 * Stand-in for the report type i1_2 of the obfuscated Litho build the app was made with (the served litho-core
 * 0.50.1 has no class of that name). app.reporting.api.ReportSink carries it alongside a reason; nothing reads it.
 */
package com.facebook.litho.widget;

public class i1_2 {
}
