/*
 * Builds a click handler that navigates through the router to the JMDebugActivity route.
 */
package com.melredor.activity

import android.content.Context

import com.jd.jm.router.Router

internal fun jmDebugPageIntentClick(context: Context): () -> Unit {
    return {
        Router.buildPostcard(context, "/MelreDor/JMDebugActivity").navigate()
    }
}
