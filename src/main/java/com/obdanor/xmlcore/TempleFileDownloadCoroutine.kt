/*
 * Downloads each listed template in order through one shared OkHttp client and stops at the first
 * failure; returns false for a null list or any failure.
 */
package com.obdanor.xmlcore

import com.jd.logging.core.Logger
import com.obdanor.xmlcore.entity.TemplateInfo
import okhttp3.OkHttpClient

internal suspend fun templeFileDownloadCoroutine(downloadList: Array<TemplateInfo>?): Boolean = run {
    if (downloadList == null) false else {
        val client = OkHttpClient.Builder().build()
        var success = false
        for (i in downloadList.indices) {
            success = JmXmlModelManager.downloadByUrl(client, downloadList[i])
            if (!success) {
                Logger.w("zg===xml", "下载错误")
                return@run false
            } else {
                Logger.w("zg===xml", "下载完成 一个")
            }
        }
        // An empty list leaves success false.
        success
    }
}
