package com.weltetia.wireless.jdsdk.perfmonitor.config;

/**
 * Options of the performance monitor; ReportFilter takes its listener.
 */
public class PerfmonitorOptions {

    public interface OptionsListener {
    }
}
