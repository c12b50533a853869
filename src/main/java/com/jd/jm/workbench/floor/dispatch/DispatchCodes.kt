/*
 * Holds the dispatch code strings under which floor factories are registered.
 */
package com.jd.jm.workbench.floor.dispatch

object DispatchCodes {
    const val threeStepMerchantCode = "4"
    const val newThreeStepCode = "5"
    const val newThreeStep6Code = "6"
}
