/*
 * Serializable value holding a nullable path and a nullable URL.
 */
package com.jm.performance.oom

import java.io.Serializable

data class UploadResult(val path: String?, val url: String?) : Serializable
