/*
 * Wraps one nullable encryptPin string in a serializable data class.
 */
package com.obdanor.model

import java.io.Serializable

data class EncryptResponse(val encryptPin: String?) : Serializable {

}
