/*
 * Downloads the "MaiTouTiao_QA" template list through JmXmlModelManager and, on success, writes
 * the given version onto the cached entry.
 */
package com.obdanor.xmlcore

import com.jd.jmworkstation.utils.thread.ThreadUtils
import com.jd.util.log.KLog
import com.obdanor.xmlcore.cache.TemplateFileCache

/**
 * description : 针对模板文件下载并更新版本号
 */
suspend fun updataTemplateFile(version: String) {
    KLog.w("zg===xml", "更新本地模板文件，当前线程是否主线：" + ThreadUtils.isMainThread())
    val venderBean = JmXmlModelManager.getTemplateListAndDownload("MaiTouTiao_QA")
    if (venderBean.success) {
        KLog.w("zg===xml", "更新本地模板文件成功")
        val oldInfo = TemplateFileCache.getCache().get("MaiTouTiao_QA")
        // If no cache entry exists, the version is not stored, so GetXmlConfig1 will trigger
        // another download next time.
        if (oldInfo != null) {
            oldInfo.version = version
            TemplateFileCache.getCache().put("MaiTouTiao_QA", oldInfo)
        }
    } else {
        KLog.w("zg===xml", "更新本地模板文件失败")
    }

}
