/*
 * Serializable title-and-URL pair for a picture; both fields are nullable but default to empty
 * strings.
 */
package com.jm.message.entity

import java.io.Serializable

data class ManualPicture(
        var title: String? = "",
        var url: String? = ""): Serializable
