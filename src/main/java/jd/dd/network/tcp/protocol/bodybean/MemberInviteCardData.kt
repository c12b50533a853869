/*
 * Nested holders for a member-invite card body: tplData carries a title, a message, service
 * entries, one button and a message-control type.
 */
package jd.dd.network.tcp.protocol.bodybean

class MemberInviteCardData {
    var tplData: TplData? = null

    data class TplData(
        var title: String? = null,
        var message: String? = null,
        var services: List<Service>? = null,
        var msgcontrol: MsgControl? = null,
        var btn: Btn? = null
    )

    data class Btn(
        var btnText: String? = null,
        var url: String? = null
    )

    data class Service(
        var name: String? = null,
        var url: String? = null,
        var icon: String? = null
    )

    /**
     * Every property here and above defaults to null when unset.
     */
    data class MsgControl(
        var type: Int? = null
    )
}
