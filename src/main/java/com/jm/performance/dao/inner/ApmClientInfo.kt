/*
 * Device and user details attached to reports; every field but the fixed platform is mutable and
 * nullable, starting as null.
 */
package com.jm.performance.dao.inner

import java.io.Serializable

class ApmClientInfo : Serializable {
    var deviceId: String? = null
    val platform: String = "android"
    var osVersion: String? = null
    var platformVersion: String? = null
    var sourceName: String? = null
    var channel: String? = null
    var sid: String? = null
    var pin: String? = null
    var belongId: String? = null
    var belongType: String? = null
    var clientIp: String? = null
    var brand: String? = null

}
