/*
 * Serializable data holder pairing a nullable api string with a nullable param string.
 */
package com.jd.jm.workbench.model

import java.io.Serializable

data class JumpAgreement(
    val api: String?,
    val param: String?
):Serializable
