package com.jd.jmworkstation.performance

import com.meltatix.net.dsm.http.OnProgressListener

/**
 * No-op listener, because uploadFile requires one even though progress is not used.
 */
class ProgressListener : OnProgressListener {
    override fun onProgress(currentSize: Long, totalSize: Long, progress: String) {
        // 忽略上传进度
    }
}
