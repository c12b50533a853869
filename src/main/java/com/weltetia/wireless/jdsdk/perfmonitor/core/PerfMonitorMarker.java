package com.weltetia.wireless.jdsdk.perfmonitor.core;

/**
 * 空的标记接口
 */
public interface PerfMonitorMarker {
}
