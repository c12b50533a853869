/*
 * Click callback that only closes the given sheet.
 */
package com.ixvono.growth.strategy

class DismissSheetAction(private val sheet: MerchantBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.dismiss()
    }
}
