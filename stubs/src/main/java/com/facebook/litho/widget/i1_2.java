/*
 * Stand-in for an obfuscated Litho class (i1_2) that the served Litho 0.50.1 does not hold: the
 * report that app.reporting.api.ReportSink's object overloads pass beside their reason; nothing
 * reads its members.
 */
package com.facebook.litho.widget;

public class i1_2 {
}
