/*
 * Forwards each SDK business report unchanged to PerformanceManager.reportEvent, including its
 * type, result, error code, message and extra data.
 */
package com.jm.dd.app

import com.jd.sdk.libbase.provider.ReportProvider
import com.jm.performance.PerformanceManager
import java.util.HashMap

class JMBizMonitor : ReportProvider {

    override fun report(bizType: String?, ret: String?, errCode: String?, errMsg: String?, extraData: HashMap<String, String>) {
        PerformanceManager.reportEvent(bizType, ret, errCode, errMsg, extraData)
    }
}
