package com.jd.lib.arvrlib.download

import android.content.Context
import java.io.File

/**
 * Keeps the folder where AR/VR resources are downloaded to; init sets it under the app's files.
 * The editors stop the resource downloads (FileDownloader) still running when they close.
 */
class ArDownloadManager private constructor() {

    var downloadDir: File? = null
        private set

    fun init(context: Context) {
        downloadDir = File(context.applicationContext.filesDir, "arvr").apply { mkdirs() }
    }

    fun isDownloading(): Boolean = FileDownloader.INSTANCES.any { it.hasRunningTasks() }

    fun stopDownload() {
        FileDownloader.INSTANCES.forEach { it.stopAll() }
    }

    companion object {
        private val instance = ArDownloadManager()

        @JvmStatic
        fun getInstance(): ArDownloadManager = instance
    }
}
