/*
 * Groups three single-method callback interfaces, each taking one String.
 */
package net.melsatia

class Callbacks {
    interface AuthCallback {
        fun onError(path: String)
    }

    interface ErrorCallback {
        fun onResult(response: String)
    }

    interface ReportCallback {
        fun onProgress(progress: String)
    }
}
