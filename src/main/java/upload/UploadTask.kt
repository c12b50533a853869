package upload

import com.jm.performance.PerformanceProvider
import com.jm.performance.oom.UploadResult

/**
 * The performance SDK's upload of a zipped report; the callback gets the server's result, or null.
 */
interface UploadTask : PerformanceProvider {
    fun uploadZip(zipFilePath: String, fileName: String, callback: (UploadResult?) -> Unit)
}
