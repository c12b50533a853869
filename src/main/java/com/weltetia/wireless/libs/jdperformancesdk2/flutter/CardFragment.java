package com.weltetia.wireless.libs.jdperformancesdk2.flutter;

import android.content.Context;

import com.weltetia.wireless.libs.jdperformancesdk2.strategy.StrategyBase;

import org.json.JSONObject;

/**
 * Flutter 启动耗时策略: 策略开启时上报一次启动数据
 */
public class CardFragment extends StrategyBase {

    public CardFragment(Context context) {
        super(context, "25", "6");
    }

    public void report(JSONObject data) {
        if (isEnabled()) {
            sendData(data);
        }
    }
}
