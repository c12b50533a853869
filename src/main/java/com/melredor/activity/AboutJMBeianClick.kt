/*
 * Builds a click handler that opens one fixed government web address through openUrl.
 */
package com.melredor.activity

import android.content.Context

internal fun onBeianClick(context: Context): () -> Unit {
    return {
        openUrl(context, "https://beian.miit.gov.cn/")
    }
}
