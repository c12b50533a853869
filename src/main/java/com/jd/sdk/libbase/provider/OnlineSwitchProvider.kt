/*
 * Shows a switch-online dialog, with an optional title, on a context.
 */
package com.jd.sdk.libbase.provider

import android.content.Context

interface OnlineSwitchProvider : ServiceProvider {

    fun showSwitchOnlineDialog(context: Context?, title: String?)
}
