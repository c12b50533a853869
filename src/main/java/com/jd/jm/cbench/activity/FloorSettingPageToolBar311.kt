/*
 * Handles the save click: it asks the page to finish and passes true as the second argument.
 */
package com.jd.jm.cbench.activity

import android.content.Context

internal class FloorSettingPageToolBar311(
    private val page: FloorSettingPage,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        page.finishPage(context,true)
    }
}
