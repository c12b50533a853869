/*
 * Shows a save result to the user: on success it shows a fixed success message and runs the page's
 * back handling, otherwise it shows the message it was given.
 */
package com.jd.jm.cbench.activity

import android.content.Context
import com.jd.jmworkstation.jmview.ToastUtils2

internal class FloorSettingPageFinishPage1(
    private val context: Context,
    private val page: FloorSettingPage
) : (Boolean, String) -> Unit {
    override fun invoke(isSuccess: Boolean, msg: String) {
        if (isSuccess) {
            ToastUtils2.show(context, "保存成功")
            page.handleBackPress(context)
        } else {
            ToastUtils2.show(context, msg)
        }
    }
}
