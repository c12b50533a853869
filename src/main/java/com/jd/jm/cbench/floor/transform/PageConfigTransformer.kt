/*
 * Converts a PageConfigResult into a PageConfigViewBean. expirationTime and showRedPoint are read
 * with trailing values 5 and false, and moduleConfigTransformer converts each PageModuleConfig in
 * the list, with null results removed.
 */
package com.jd.jm.cbench.floor.transform

import com.obdanor.entity.PageConfigResult
import com.obdanor.entity.PageConfigViewBean
import com.obdanor.entity.PageModuleConfig
import com.obdanor.entity.PageModuleConfigViewBean
import com.meltatix.transform.base.BaseTransformer
import com.meltatix.transform.base.FieldChecker

internal class PageConfigTransformer : BaseTransformer<PageConfigResult, PageConfigViewBean>() {

    public override fun transform(response: PageConfigResult): PageConfigViewBean {
        // 5 is handed to checkField after the field name, and the checked number is then narrowed
        // with toInt().
        val  expirationTime: Int = checkField(numberChecker, response.expirationTime, "expirationTime", 5).toInt()
        val  showRedPoint: Boolean = checkField(boolChecker, response.showRedPoint, "showRedPoint", false)
        val  pageModuleConfigList: List<PageModuleConfigViewBean> = checkField(moduleConfigTransformer, response.pageModuleConfigList, "pageModuleConfigList").filterNotNull()
        return PageConfigViewBean(
            expirationTime, showRedPoint, pageModuleConfigList)
    }

    /**
     * Every module field is read with a trailing value: "" for strings, false for flags and 0 for
     * display. display is narrowed to Int before the six values are passed positionally to
     * PageModuleConfigViewBean.
     */
    private val moduleConfigTransformer: FieldChecker<List<PageModuleConfig>, List<PageModuleConfigViewBean?>> =
        listChecker(getObjectCheck(object : BaseTransformer<PageModuleConfig, PageModuleConfigViewBean>() {
            public override fun transform(response: PageModuleConfig): PageModuleConfigViewBean {
                val preview = checkField(stringChecker, response.preview, "preview", "")
                val resourceName = checkField(stringChecker, response.resourceName, "resourceName", "")
                val show = checkField(boolChecker, response.show, "show", false)
                val newFlag = checkField(boolChecker, response.newFlag, "newFlag", false)
                val resourceCode = checkField(stringChecker, response.resourceCode, "resourceCode", "")
                val display = checkField(numberChecker, response.display, "display", 0).toInt()

                return PageModuleConfigViewBean(
                    preview, resourceName, show, newFlag, resourceCode, display
                )
            }
        }))
}
