package com.jd.jm.workbench.badge;

import java.util.List;

/**
 * 角标监听接口，监听加载成功事件
 */
public interface BadgeListener {

    /**
     * 角标数据加载成功
     *
     * @param infoList 角标结果列表
     */
    void onBadgeInfoLoaded(List<BadgeInfo> infoList);

    /**
     * 获取具体的模块名
     *
     * @return moduleId
     */
    String getModuleId();
}
