/*
 * Click action that opens the help-center web page, using the URL from JsonUtils2.helpCenterUrl()
 * and the localized help-center string as the page title.
 */
package com.jd.jm.workbench.shopData

import android.content.Context
import com.jd.jm.workbench.R
import com.obdanor.web.helper.WebLauncher
import com.meltatix.utils.JsonUtils2

class JMShopDataSetActivityInfoCard1(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val title = context.getString(R.string.et_workbench_help_center)
        WebLauncher.openWebWithTitle(
            context, JsonUtils2.helpCenterUrl(),
            title
        )
    }

}
