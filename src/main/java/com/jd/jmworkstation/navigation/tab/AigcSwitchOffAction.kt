/*
 * Calls AigcViewSwitchHelper.updateVisibility with null and false whenever invoked, as a shareable
 * action.
 */
package com.jd.jmworkstation.navigation.tab

import com.obdanor.aigc.AigcViewSwitchHelper

object AigcSwitchOffAction : () -> Unit {
    override fun invoke() {
        AigcViewSwitchHelper.updateVisibility(null, false)
    }
}
