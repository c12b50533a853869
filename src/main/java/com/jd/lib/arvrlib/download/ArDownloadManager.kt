package com.jd.lib.arvrlib.download

import android.content.Context
import java.io.File

/**
 * Keeps the folder where AR/VR resources are downloaded to; init sets it under the app's files.
 */
class ArDownloadManager private constructor() {

    var downloadDir: File? = null
        private set

    fun init(context: Context) {
        downloadDir = File(context.applicationContext.filesDir, "arvr").apply { mkdirs() }
    }

    companion object {
        private val instance = ArDownloadManager()

        @JvmStatic
        fun getInstance(): ArDownloadManager = instance
    }
}
