/*
 * Turns an upload response string into an UploadResult with Gson, and maps any parse failure to
 * UploadResult(null, null) instead of throwing.
 */
package com.jd.jmworkstation.performance

import com.google.gson.Gson
import com.jm.performance.oom.UploadResult
import com.meltatix.net.dsm.http.BeanConverter

class ResultConverter : BeanConverter {

    override fun covert2Bean(result: String): UploadResult {
        return try {
            Gson().fromJson<UploadResult>(result, UploadResult::class.java)
        } catch (e: Exception) {
            UploadResult(null, null)
        }
    }
}
