/*
 * Makes the same call as AigcSwitchOffAction, updateVisibility with null and false, as a reusable
 * action.
 */
package com.jd.jmworkstation.navigation.tab

import com.obdanor.aigc.AigcViewSwitchHelper

object BottomBarAigcOffAction: () -> Unit {
    override fun invoke() {
        AigcViewSwitchHelper.updateVisibility(null, false)
    }
}
