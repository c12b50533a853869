package com.weltetia.wireless.libs.jdperformancesdk.common;

/**
 * X线日志通道: 与 {@link DraLogBridge} 同一通道 (setLogger / log)
 */
public class IconSizeProvider extends DraLogBridge {
}
