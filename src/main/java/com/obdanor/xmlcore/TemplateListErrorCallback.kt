/*
 * When the list API reports an error, logs the code and message, then resumes the template list
 * request with a failed TempleListResult carrying that message.
 */
package com.obdanor.xmlcore

import com.jd.logging.core.Logger
import com.obdanor.xmlcore.JmXmlModelManager.TempleListResult
import kotlinx.coroutines.CancellableContinuation

/**
 * 遇到异常时
 */
internal class TemplateListErrorCallback internal constructor(val continuation: CancellableContinuation<TempleListResult>) :
    (Int, String?) -> Unit {
    override operator fun invoke(first: Int, second: String?): Unit {
        Logger.w(
            "zg===xml",
            "模板列表接口异常：$first$second"
        )
        // Skips resuming a continuation that is cancelled or already resumed.
        if (continuation.isActive) {
            val result: TempleListResult =
                JmXmlModelManager.TempleListResult(false, second)
            continuation.resumeWith(Result.success(result))
        }
    }
}
