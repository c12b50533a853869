/*
 * Serializable key/value pair for one form item, where either part may be null.
 */
package com.jm.task.entity

import java.io.Serializable

data class FormItemVO(val itemKey: String?, val itemValue: String?) : Serializable
