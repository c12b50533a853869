/*
 * Sends one click event, with its context and values, through a ServiceProvider.
 */
package com.jd.sdk.libbase.provider

import android.content.Context

interface ClickStatProvider : ServiceProvider {

    fun sendClickData(context: Context, param: String, a2: String, pin: String)
}
