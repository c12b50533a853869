/*
 * Mutable Serializable parameter holder whose fields all start null and are assigned after
 * construction.
 */
package com.obdanor.entity

import java.io.Serializable

/**
 * Not a data class, so equals and hashCode stay identity-based and toString is hand-written.
 */
class DDParam : Serializable {
    var waiterPin: String? = null
    var customerPin: String? = null
    var groupOwner: String? = null
    var groupId: String? = null

    var groupOwnerApp: String? = null

    // Not included in toString()
    var flutterExtMap: Map<String, Any>? = null

    override fun toString(): String {
        return "DDParam(waiterPin=$waiterPin, customerPin=$customerPin, groupOwner=$groupOwner, groupId=$groupId, groupOwnerApp=$groupOwnerApp)"
    }


}
