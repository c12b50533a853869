/*
 * Holds one page of message records: a total kept as text and a nullable list of nested entries,
 * all mutable with null or zero defaults so an empty instance can be filled field by field.
 */
package com.jm.message.entity

import java.io.Serializable

class MessageOrderListResponse:Serializable {

    /**
     * Kept as a string, so callers must parse it before numeric use.
     */
    var total: String? = null


    var messageInfoDataList: List<MessageInfoData>? = null

    /**
     * Also Serializable, because serializing the outer object writes every list element too.
     */
    class MessageInfoData : Serializable {
        var read: Int = 0
        var label: String? = null
        var param: String? = null
        var pcProtocolid: String? = null
        var content: String? = null
        var promptText: String? = null
        var title: String? = null
        var msgId: String? = null
        var time: String? = null
        var flutterProtocal: String? = null
        var notificationTitle: String? = null
        var imageUrl: String? = null
        var bizData: String? = null
        var businessData: String? = null
        var button: String? = null
        /**
         * Primitive Int fields default to 0 rather than null.
         */
        var contentType: Int = 0
        var msgType: Int = 0
        var formatContent: List<String>? = null
        var score: String? = null
        var protocolId: String? = null
        var mutualLinkId: String? = null
        var mutualLinkAppParam: String? = null
        var mutualLinkPcParam: String? = null
        var macProtocolid: String? = null
        var msgcategory: String? = null
        var venderMsgId: String? = null
        var categoryNew: String? = null
        var api: String? = null
    }


}
