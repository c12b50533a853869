/*
 * Builds a text-click handler for an AnnotatedString that reacts only where a "URL" annotation
 * covers the tapped character offset.
 */
package com.melredor.activity

import android.content.Context

import androidx.compose.ui.text.AnnotatedString

internal fun onTextClick(text: AnnotatedString, context: Context): (Int) -> Unit {
    return { offset ->
        text.getStringAnnotations("URL", offset, offset).firstOrNull()?.let {
            openUrl(context, "https://beian.miit.gov.cn/")
        }
    }
}
