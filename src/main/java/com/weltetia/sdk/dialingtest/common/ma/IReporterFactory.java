package com.weltetia.sdk.dialingtest.common.ma;

import android.content.Context;

import java.util.HashMap;

/**
 * 诊断sdk的策略查询与数据上报, 由接入方提供
 */
public interface IReporterFactory {
    boolean getIsNeedReport(Context context, String typeId, String chId);

    String getParam(Context context, String typeId, String chId);

    void reportData(HashMap<String, String> map);
}
