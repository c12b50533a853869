/*
 * Describes one ware by its image path, count, id and name, all of them nullable.
 */
package jd.dd.network.tcp.protocol.bodybean

data class Ware(
    var imagePath: String? = null,
    var wareCount: Int? = null,
    var wareId: Long? = null,
    var wareName: String? = null
)
