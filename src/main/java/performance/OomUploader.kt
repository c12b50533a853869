/*
 * Extends PerformanceProvider with a file upload whose outcome is delivered through a callback.
 */
package performance

import com.jm.performance.PerformanceProvider
import com.jm.performance.oom.UploadResult

interface OomUploader : PerformanceProvider {
    /**
     * 上传文件，完成后回调 [UploadResult]。
     */
    fun uploadDump(filePath: String, fileName: String, callback: (UploadResult) -> Unit)
}
