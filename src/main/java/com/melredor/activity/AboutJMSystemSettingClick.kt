/*
 * Builds a click handler that opens the system settings through openSystemSetting.
 */
package com.melredor.activity

import android.content.Context

internal fun goToSettings(context: Context): () -> Unit {
    return {
        openSystemSetting(context)
    }
}
