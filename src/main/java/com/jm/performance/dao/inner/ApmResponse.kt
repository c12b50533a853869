/*
 * Carries a status code, the zhDesc from ApmPacket.parseResponse, and a packet.
 */
package com.jm.performance.dao.inner

class ApmResponse {
    var statusCode: Int? = 0
    var zhDesc: String? = null
    var packet: ApmPacket? = null
}
