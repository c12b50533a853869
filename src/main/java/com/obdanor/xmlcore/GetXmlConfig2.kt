/*
 * Failure callback for the template-list version query; it only logs and ignores code and message.
 */
package com.obdanor.xmlcore

import com.jd.util.log.KLog

/**
 * description : 针对模板列表接口 请求失败 只打印日志
 */
object GetXmlConfig2 : (Int, String?) -> Unit {
    override fun invoke(code: Int, message: String?) {
        KLog.w("zg===xml", "拉取是否需要拉取模板列表接口 接口失败")
    }

}
