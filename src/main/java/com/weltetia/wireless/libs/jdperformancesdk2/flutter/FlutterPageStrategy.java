package com.weltetia.wireless.libs.jdperformancesdk2.flutter;

import android.content.Context;

import com.weltetia.wireless.libs.jdperformancesdk2.strategy.StrategyBase;

/**
 * Flutter 页面指标策略
 */
public class FlutterPageStrategy extends StrategyBase {

    public FlutterPageStrategy(Context context) {
        super(context, "25", "7");
    }
}
