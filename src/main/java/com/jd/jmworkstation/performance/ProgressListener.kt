/*
 * Receives upload progress for UploadProvider's zip upload and discards every update.
 */
package com.jd.jmworkstation.performance

import com.meltatix.net.dsm.http.UploadProgressListener2

class ProgressListener : UploadProgressListener2 {
    override fun onProgress(currentSize: Long, totalSize: Long, progress: String) {
        // 忽略上传进度
    }
}
