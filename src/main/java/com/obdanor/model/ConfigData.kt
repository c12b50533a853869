/*
 * Holds one nullable key and value pair; equality compares both fields.
 */
package com.obdanor.model

import java.io.Serializable

data class ConfigData(val key: String?, val value: String?) : Serializable {
}
