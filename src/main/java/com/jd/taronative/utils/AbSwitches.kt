/*
 * Reads feature switches from the controller's AB config, and most checks compare the looked-up
 * string to "1". A missing controller, basicConfig or abConfig makes the chain null, so those
 * checks return false. isAlwaysEnabled ignores the config entirely.
 */
package com.jd.taronative.utils

import com.jd.taronative.api.TaroNative

object AbSwitches {
    fun isAccessibilityToggleOn(): Boolean {
        return TaroNative.getController()?.basicConfig?.abConfig?.getAbValue("accessibility", "accessibilityToggle", "1") == "1"
    }

    fun isRetryFunctionEnabled(): Boolean {
        return TaroNative.getController()?.basicConfig?.abConfig?.getAbValue("enableRetryFunction", "enable", "1") == "1"
    }

    fun isGifReloadForbidden(viewType: String?): Boolean {
        var result: Boolean
        // 整体开关
        result = TaroNative.getController()?.basicConfig?.abConfig?.getAbValue("forbidReloadGifToggleOfDealDataUpdate", "open", "1") == "1"
        // The per-view-type key is checked only when the global toggle is off. A null or blank
        // viewType then yields false. This lookup passes "0" as its default where the other
        // lookups pass "1".
        if (!result) {
            // 特定控件开关
            result = viewType?.isNotBlank() == true
                    && TaroNative.getController()?.basicConfig?.abConfig?.getAbValue("forbidReloadGifToggleOfDealDataUpdate", viewType, "0") == "1"
        }
        return result
    }

    fun isTaskThreadReportEnabled(): Boolean {
        return TaroNative.getController()?.basicConfig?.abConfig?.getAbValue("report", "taskThreadReport", "1") == "1"
    }

    fun isAlwaysEnabled(): Boolean {
        return true
    }

}
