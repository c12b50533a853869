/*
 * Success callback for the template-list version query. It calls
 * JmXmlModelManager.updateTemplateFile when no "MaiTouTiao_QA" entry is cached or when the cached
 * version differs from the received one.
 */
package com.obdanor.xmlcore

import com.jd.jmworkstation.utils.thread.ThreadUtils
import com.jd.util.log.KLog
import com.obdanor.xmlcore.cache.TemplateFileCache

/**
 * description : 模板列表版本查询成功回调，版本号变化或本地无缓存时更新模板文件
 */
object GetXmlConfig1 : (String?) -> Unit {
    override fun invoke(version: String?) {
        // A null or empty version is ignored.
        if (version.isNullOrEmpty()) {
            return
        }
        KLog.w("zg===xml", "当前线程是否主线：" + ThreadUtils.isMainThread())
        val fileEntity = TemplateFileCache.getCache().get("MaiTouTiao_QA")
        if (fileEntity == null) {
            KLog.w("zg===xml", "本地没有目标列表缓存对象")
            //仍需重新下载最新模板
            JmXmlModelManager.updateTemplateFile(version)
        } else {
            // A cached entry with a null version counts as current; cached "3" with received "4"
            // updates.
            if (fileEntity.version != null && fileEntity.version != version) {
                KLog.w("zg===xml", "本地有模板列表缓存对象 但是版本号不一样 新版本号为$version")
                JmXmlModelManager.updateTemplateFile(version)
            } else {
                KLog.w("zg===xml", "本地有模板列表缓存对象 版本号一样 不做操作")
            }
        }
    }
}
