package com.obdanor.util

import android.content.Context

/**
 * Hands out the application's context to code that has none; JmApplication installs it in
 * appcontext.AppContextHolder.
 */
class AppContextProvider(context: Context) {

    private val appContext: Context = context.applicationContext ?: context

    fun getContext(): Context = appContext
}
