package com.weltetia.jdma.minterface;

/**
 * 接入方的开关查询: 是否处于X时段, 以及按 分类/标签/键 取开关值
 */
public interface ISwitchQuery {
    boolean isXTime();

    String getValueByKey(String category, String tag, String key);
}
