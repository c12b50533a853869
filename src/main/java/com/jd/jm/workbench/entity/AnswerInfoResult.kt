/*
 * Holds nullable answer content and is Serializable, so it can be passed through Java
 * serialization.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

data class AnswerInfoResult(val content: String?) : Serializable
