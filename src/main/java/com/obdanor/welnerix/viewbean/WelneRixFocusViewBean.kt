/*
 * Serializable view data with non-null tag text, content text and inspire ID list; only the
 * inspire card may be null.
 */
package com.obdanor.welnerix.viewbean

import ai.diagnose.viewbean.WelneRixInspireCardViewBean
import java.io.Serializable

data class WelneRixFocusViewBean(
    val tagText: String,
    val contentText: String,
    val inspireId: List<String>,
    val inspireCard: WelneRixInspireCardViewBean?,
) : Serializable
