/*
 * Click action that launches WorkDataSortActivityNew through an explicit intent built from the
 * given context, with no extras.
 */
package com.jd.jm.workbench.shopData

import android.content.Context
import android.content.Intent
import com.jd.jm.workbench.ui.activity.WorkDataSortActivityNew

class JMShopDataSetActivitySortItem1(private val context: Context) :
    () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(context, WorkDataSortActivityNew::class.java))
    }
}
