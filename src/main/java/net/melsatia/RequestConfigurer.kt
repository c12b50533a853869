/*
 * Adjusts an OkHttp request builder, told whether the request is a download.
 */
package net.melsatia

import okhttp3.Request

interface RequestConfigurer {
    fun configure(builder: Request.Builder, isDownload: Boolean)
}
