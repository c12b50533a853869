/*
 * Carries a nullable list of ConfigData entries plus a nullable integer type.
 */
package com.obdanor.model

import java.io.Serializable

data class ConfigResponse(val configData: List<ConfigData>?, val configType: Int?) :
    Serializable {
}
