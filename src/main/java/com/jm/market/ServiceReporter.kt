package com.jm.market

import com.jm.performance.PerformanceManager

object ServiceReporter {


    /**
     * eventID为379
     * type是 [服务]
     * eventName 可描述为具体的页面、子页面
     * clickName 可描述为具体的点击事件
     * desc 可描述为具体的页面名称
     */
    @JvmStatic
    fun reportEvent(
        eventName: String,
        clickName: String?,
        desc: String
    ) {
        // A fresh map per call, so each event carries only its own desc entry; desc is the single
        // extra field sent.
        val map = hashMapOf<String, String>()
        map["desc"] = desc  //json串 key-value/也可以只传简单字段;
        // Event id 379 and type [服务] are fixed here, so every event from this object lands in the
        // same service category.
        PerformanceManager.reportEvent("379", eventName, "[服务]", clickName, map)
    }

    /**
     * eventID为379
     * type是 [服务]
     * eventName 可描述为具体的页面、子页面
     * clickName 可描述为具体的点击事件
     */
    @JvmStatic
    fun reportEventWithMap(
        eventName: String,
        clickName: String?,
        map: HashMap<String, String>?
    ) {
        // The caller's map is passed through unchanged and may be null; no desc key is added.
        PerformanceManager.reportEvent("379", eventName, "[服务]", clickName, map)
    }
}
