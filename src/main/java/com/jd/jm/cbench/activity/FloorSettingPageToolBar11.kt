/*
 * Handles back navigation: it finishes the page at once unless the view model's changed flag is
 * exactly true (null counts as unchanged), and in that case it raises the finish-dialog flag
 * instead.
 */
package com.jd.jm.cbench.activity

import android.content.Context

internal class FloorSettingPageToolBar11(
    private val page: FloorSettingPage,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        if(true!=page.viewModel.dataChangedState().value)
            page.finishPage(context)
        else
            page.getFinishDialogState().value=true
    }
}
