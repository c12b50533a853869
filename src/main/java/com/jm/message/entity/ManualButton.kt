/*
 * A serializable button with a name and a type, both empty by default.
 */
package com.jm.message.entity

import java.io.Serializable

data class ManualButton(
    var buttonName: String? = "",
    var buttonType: String? = ""
): Serializable
