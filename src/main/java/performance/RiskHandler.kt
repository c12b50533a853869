/*
 * Extends PerformanceProvider with risk-handling helpers and an optional risk-info string that
 * defaults to null.
 */
package performance

import android.content.Context
import com.weltetia.app.mall.bundle.jdrhsdk.api.JDRiskHandleInfoHelper
import com.weltetia.app.mall.bundle.jdrhsdk.api.JDRiskHandleLoginHelper
import com.jm.performance.PerformanceProvider

/**
 * 风控集成。
 */
interface RiskHandler : PerformanceProvider {
    /**
     * Implementers must supply both helpers; only getRiskInfo has a default body.
     */
    fun getLoginHelper(): JDRiskHandleLoginHelper
    fun getInfoHelper(): JDRiskHandleInfoHelper

    /** 默认实现返回 null。 */
    fun getRiskInfo(context: Context?): String? = null
}
