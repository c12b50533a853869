/*
 * Builds a click handler that opens the privacy page URL given by PrivacyDialog.
 */
package com.melredor.activity

import android.content.Context

import com.obdanor.app.PrivacyDialog

internal fun showPrivacy(context: Context): () -> Unit {
    return {
        openUrl(context, PrivacyDialog.getPrivacyUrl())
    }
}
