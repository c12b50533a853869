/*
 * Receives events from FilterDataManager: filter changes, loaded groups with both switch values,
 * switch updates and load errors.
 */
package com.jd.lib.mediamaker.pub.filter;

import com.jd.lib.mediamaker.pub.data.ReGroup;

import java.util.List;

/**
 * 滤镜回调事件
 */
public interface FilterListener {
    void onFilterChanged(String id, String filePath);

    /** 加载滤镜数据 */
    void onGroupsLoaded(List<ReGroup> groups, boolean applyAll, boolean strengthOn);

    /** 开关更新 */
    void onConfigChanged(boolean applyAll, boolean strengthOn);

    /** 展示错误信息 */
    void onError(String error);
}
