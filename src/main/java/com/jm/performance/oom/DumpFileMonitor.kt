/*
 * Finds a heap dump left in the app's external files directory, zips it with a same-named .json
 * file if one exists, deletes the originals, uploads the archive and opens the returned URL.
 * startCheckFile starts a background coroutine that waits 15 seconds and picks the dump.
 * ZipUtils2's completion callback then calls upload, whose own callback deletes the zip only when
 * a non-empty URL comes back. The hprof and json are deleted before the upload starts, so after a
 * failed upload only the zip remains on disk.
 */
package com.jm.performance.oom

import android.content.Context
import android.text.TextUtils
import com.jd.jm.helper.AppDispatchers
import com.jm.performance.UploadClient
import com.jm.performance.vmp.UrlOpener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import upload.UploadTask
import java.io.File

/**
 * 检测dump文件监听类
 */
object DumpFileMonitor {

    const val hprofDirPath = "performance/oom/memory/hprof-aly/";

    /**
     * 延迟15秒后检查dump目录中的hprof文件，压缩后上传
     */
    fun startCheckFile(context: Context) {
        // If this returns null, File treats hprofDirPath as relative to the process working
        // directory, and the exists check below decides whether anything runs.
        val parentFile = context.getExternalFilesDir(null)
        val dumpDirPath = File(parentFile, hprofDirPath)
        if (dumpDirPath.exists() && dumpDirPath.isDirectory) {
            GlobalScope.launch(Dispatchers.IO + AppDispatchers.coroutineContext()) {
                delay(15000)
                val list = dumpDirPath.listFiles()
                if (list.isNullOrEmpty()) {
                    cancel()
                    Logger2.logError("****dump file not exists****")
                } else {
                    // Only one dump is handled per call: the name that sorts first. For example,
                    // of a.hprof and b.hprof only a.hprof is zipped, and b.hprof waits for a later
                    // call.
                    val hprofFile = list.filter { it.exists() && it.isFile && it.name.endsWith(".hprof") }
                        .sortedBy { it.name }
                        .firstOrNull()
                    if (hprofFile != null) {
                        val zipFileName = hprofFile.name + ".zip"
                        val zipFilePath = hprofFile.parent!! + File.separator + zipFileName
                        var zipSource = arrayOf(hprofFile)
                        // The replace works on the whole absolute path, so /x/dump.hprof becomes
                        // /x/dump.json.
                        val hprofJsonFile = File(hprofFile.absolutePath.replace(".hprof", ".json"))
                        if (hprofJsonFile.exists()) {
                            //合并打包
                            zipSource = zipSource.plus(hprofJsonFile)
                        }
                        // The archive is written into dumpDirPath, which is the same file
                        // zipFilePath names because the dump was listed from that directory.
                        ZipUtils2.zipFiles(zipSource, File(dumpDirPath, zipFileName), 5) {
                            //压缩完成后先删除原始文件再上传
                            if (hprofJsonFile.exists()) {
                                hprofJsonFile.delete()
                            }
                            if (hprofFile.exists()) {
                                hprofFile.delete()
                            }
                            upload(context, zipFilePath, zipFileName)
                        }
                    } else {
                        Logger2.logError("****dump file not exists****")
                    }
                }
            }
        }
    }

    /**
     * 上传压缩后的hprof文件
     */
    private fun upload(context: Context, zipFilePath: String, zipFileName: String) {
        UploadClient.create(UploadTask::class.java)
            ?.uploadZip(zipFilePath, zipFileName) {
                if (null != it && !TextUtils.isEmpty(it.url)) {
                    //上传成功后先删除文件再打开url
                    try {
                        val file = File(zipFilePath)
                        if (file.exists()) {
                            file.delete()
                        }
                    } catch (e: Exception) {
                        Logger2.logError("DumpFileMonitor", "delete zip file error", e)
                    }
                    UrlOpener.open(context, it.url)
                }
            }
    }

}
