/*
 * Builds a click handler that opens the fixed app help page.
 */
package com.melredor.activity

import android.content.Context

internal fun openHelp(context: Context): () -> Unit {
    return {
        openUrl(context, "https://static.example/appHelp/index.html")
    }
}
