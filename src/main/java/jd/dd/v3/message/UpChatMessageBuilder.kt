/*
 * Builds an outgoing chat_message and the TbChatMessages row carried as its body, either from
 * values given through chained setters (build) or from an existing row (buildWithBody). Every step
 * writes into one chat_message held in a field, so build() must run its steps in order. Base info
 * creates the id and sender app first. The body step reuses them and attaches the row, the type
 * step fills media fields on that row, and the time step stamps message and row alike. Pins are
 * turned into aid and real pin through WaiterManager, and missing key fields are only logged.
 */
package jd.dd.v3.message

import android.text.TextUtils

import jd.dd.config.ConfigCenter
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.database.framework.dbtable.TbChatInfo
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.database.framework.dbtable.TbGroupChatMessage
import jd.dd.network.tcp.protocol.BaseMessage
import jd.dd.network.tcp.protocol.MessageFactory
import jd.dd.network.tcp.protocol.up.chat_message
import jd.dd.utils.TelephoneUtils
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.account.VenderUtils
import jd.dd.waiter.account.WaiterManager
import jd.dd.waiter.entities.Sticker
import jd.dd.waiter.flavors.FlavorsManager
import jd.dd.waiter.util.LogUtils

internal class UpChatMessageBuilder {
    private var logTag: String? = UpChatMessageBuilder::class.simpleName
    /**
     * Filled in place and returned by both build methods, so building twice with one builder
     * returns the same object.
     */
    private val upChatMessage: chat_message = chat_message()
    /**
     * Read only by buildWithBody; build() replaces it with a fresh row.
     */
    private var body: TbChatMessages? = null
    private var gid: String? = null
    private var fromPin: String? = null
    private var fromApp: String? = null
    private var toPin: String? = null
    private var toApp: String? = null
    private var myPin: String? = null
    private var venderId: String? = null
    /**
     * Zero means no status was given, and buildBodyBaseInfo then picks one.
     */
    private var msgStatus: Int = 0
    private var url: String? = null
    private var sticker: Sticker? = null
    private var height: Int = 0
    private var width: Int = 0
    private var thumbnail: String? = null
    /**
     * Nullable but defaulted to 0, and fillBodyByType still falls back to 0 for null.
     */
    private var thumbWidth: Int? = 0
    private var thumbHeight: Int? = 0
    private var duration: Int? = 0
    private var size: Long? = 0
    private var format: String? = null
    private var id: String? = null
    /**
     * Zero means buildTime uses the current clock.
     */
    private var timestamp: Long = 0
    private var msgType: String? = null

    /**
     * A non-empty gid selects the group row type; TextUtils.isEmpty treats null and "" alike, so
     * both give a one-to-one row.
     */
    private fun buildBodyBaseInfo() {
        val msgDbData: TbChatMessages

        if (!TextUtils.isEmpty(gid)) {
            msgDbData = TbGroupChatMessage()
        } else {
            msgDbData = TbChatMessages()
        }
        msgDbData.mypin = (myPin)
        // Same id as the message, because buildMessageBaseInfo has already generated it when it
        // was null.
        msgDbData.msgid = (id)

        msgDbData.from2 = (fromPin)
        msgDbData.fromApp = (fromApp)
        msgDbData.to2 = (toPin)
        msgDbData.app = (toApp)

        msgDbData.gid = (gid)
        msgDbData.readStatus = (0)
        // Every row built here starts unread with direction 1, whatever the setters held.
        msgDbData.direction = (1)
        // No status given by the caller: derive it from network availability
        if (msgStatus == 0) {
            msgDbData.state = (if (CommonUtil.isNetworkAvailable()) 2 else 4)
        } else {
            msgDbData.state = (msgStatus)
        }

        // For groups the gid is the app_pin. Otherwise the peer is chosen: when the row is
        // addressed to myPin, the sender is the peer.
        if (!TextUtils.isEmpty(gid)) {
            msgDbData.app_pin = gid
        } else {
            if (LogicUtils.comparePins(msgDbData.to2, myPin)) {
                // Reads the sender app resolved in buildMessageBaseInfo; that is null if fromPin
                // was null.
                msgDbData.app_pin = CommonUtil.formatAppPin(fromPin, upChatMessage.from?.app)
            } else {
                msgDbData.app_pin = CommonUtil.formatAppPin(toPin, toApp)
            }
        }
        msgDbData.chatinfo = buildChatInfo()
        body = msgDbData
        // Attaching the row lets fillBodyByType and buildTime reach it through upChatMessage.
        this.fillChatMessageBody()
    }

    private fun buildChatInfo(): TbChatInfo {
        val chatInfo = TbChatInfo()
        // venderId is copied only for store venders; otherwise an empty TbChatInfo is returned.
        if (VenderUtils.isStoreVender(venderId)) {
            chatInfo.venderId = venderId
            TbChatInfo.fillAskType(chatInfo)
        }
        return chatInfo
    }

    private fun buildMessageBaseInfo() {
        // The generated id is kept in the field, so later steps and repeated calls see the same
        // id.
        if (id == null) {
            id = MessageFactory.createMsgId()
        }
        upChatMessage.id = id
        upChatMessage.type = "chat_message"
        upChatMessage.gid = gid
        // No sender Uid is created without fromPin. A missing fromApp is looked up from the pin.
        if (fromPin != null) {
            upChatMessage.from = BaseMessage.Uid()
            upChatMessage.from.pin = fromPin
            if (fromApp != null) {
                upChatMessage.from.app = fromApp
            } else {
                upChatMessage.from.app = ConfigCenter.getClientApp(upChatMessage.from.pin)
            }
            upChatMessage.from.clientType = "android"
            upChatMessage.from.dvc = TelephoneUtils.getDeviceID()

            // art is set only for flavors that support group messages.
            if (FlavorsManager.getInstance().supportGroupMessage()) {
                upChatMessage.from.art = "customerGroupMsg"
            }
        }
        if (toPin != null) {
            upChatMessage.to = BaseMessage.Uid()
            upChatMessage.to.pin = toPin
            upChatMessage.to.app = toApp
        }

        // Always created, even when myPin is null.
        upChatMessage.realUid = chat_message.RealUid()
        upChatMessage.realUid.fromRealPin =
            WaiterManager.getInstance().getRealPinByPin(myPin)
    }

    /**
     * A timestamp of 0 becomes System.currentTimeMillis(). For example, 1700000000000 is stored as
     * the string "1700000000000", and its formatted datetime goes to both message and row.
     */
    private fun buildTime() {
        var buildTime: Long = timestamp
        if (buildTime == 0L) {
            buildTime = System.currentTimeMillis()
        }

        upChatMessage.timestamp = java.lang.Long.toString(buildTime)
        upChatMessage.datetime = MessageBuilderUtils.formatDatetime(buildTime)
        // body is still null here when buildWithBody runs without a row.
        if (body != null) body!!.timestamp = upChatMessage.timestamp
        if (body != null) body!!.datetime = upChatMessage.datetime
    }

    /**
     * Only logs; the message is returned even with these fields empty.
     */
    private fun checkPrintLog() {
        if (TextUtils.isEmpty(myPin)) {
            LogUtils.e(this.logTag, "build up chat_message ,myPin is empty")
        }
        if (TextUtils.isEmpty(id)) {
            LogUtils.e(this.logTag, "build up chat_message ,id is empty")
        }
        if (TextUtils.isEmpty(msgType)) {
            LogUtils.e(this.logTag, "build up chat_message ,msgType is empty")
        }
    }

    /**
     * Only "image" and "video" get media fields, and other types get just the type. For example, a
     * video with duration never set stores 0L.
     */
    private fun fillBodyByType() {
        if (upChatMessage.body == null) return
        val body: TbChatMessages = upChatMessage.body
        body.type = msgType
        if (msgType == "image") {
            body.url = url
            // Sizes are stored as strings, so 640 becomes "640".
            body.height = height.toString()
            body.width = width.toString()
            body.sticker = sticker
        } else if (msgType == "video") {
            body.url = url
            body.thumbnail = thumbnail
            body.thumbWidth = thumbWidth ?: 0
            body.thumbHeight = thumbHeight ?: 0
            body.duration = (duration ?: 0).toLong()
            body.size = size ?: 0L
            body.format = format
        }
    }

    private fun fillChatMessageBody() {
        upChatMessage.body = body
    }

    /**
     * Order matters. Base info must come before the body step (id, sender app), and the body step
     * before the type fill and time step, which need the attached row.
     */
    fun build(): chat_message {
        buildMessageBaseInfo()
        buildBodyBaseInfo()
        fillBodyByType()
        buildTime()
        // Looked up after the body is built and tied to myPin from the setter.
        upChatMessage.aid = WaiterManager.getInstance().getAidByPin(myPin)
        checkPrintLog()
        return upChatMessage
    }

    /**
     * 从body里面拿到构建upchatmessage 的信息
     * 填充bodyTable
     */
    fun buildWithBody(): chat_message {
        // Without a row, the message gets only time and aid, with no id, type or parties.
        if (body == null) {
            LogUtils.e(this.logTag, "build up chat_message buildWithBody ,body is empty")
            buildTime()
            upChatMessage.aid = WaiterManager.getInstance().getAidByPin(myPin)
            checkPrintLog()
            return upChatMessage
        }
        // A row without msgid gets a fresh id, and the id is written back into the row.
        id = if (body!!.msgid == null) {
            MessageFactory.createMsgId()
        } else {
            body!!.msgid
        }
        body!!.msgid = id
        // The row's venderId overrides any value set through setVenderId.
        venderId = body!!.venderId
        upChatMessage.id = id
        upChatMessage.type = "chat_message"
        upChatMessage.gid = body!!.gid
        if (body!!.from2 != null) {
            upChatMessage.from = BaseMessage.Uid()
            upChatMessage.from.pin = body!!.from2
            if (body!!.fromApp != null) {
                upChatMessage.from.app = body!!.fromApp
            } else {
                // Falls back on the app looked up from the row's from2.
                upChatMessage.from.app = ConfigCenter.getClientApp(body!!.from2)
            }
            upChatMessage.from.clientType = "android"
            upChatMessage.from.dvc = TelephoneUtils.getDeviceID()

            if (FlavorsManager.getInstance().supportGroupMessage()) {
                upChatMessage.from.art = "customerGroupMsg"
            }
        }
        if (body!!.to2 != null) {
            upChatMessage.to = BaseMessage.Uid()
            upChatMessage.to.pin = body!!.to2
            upChatMessage.to.app = body!!.app
        }
        upChatMessage.realUid = chat_message.RealUid()
        // Uses the row's mypin, the same pin that aid is looked up with below.
        upChatMessage.realUid.fromRealPin = WaiterManager.getInstance().getRealPinByPin(body!!.mypin)
        msgType = body!!.type
        // msgType and myPin are replaced from the row, so checkPrintLog and the aid lookup use the
        // row's values.
        myPin = body!!.mypin

        // Any chatinfo already on the row is replaced.
        body!!.chatinfo = buildChatInfo()

        this.fillChatMessageBody()

        buildTime()

        upChatMessage.aid = WaiterManager.getInstance().getAidByPin(myPin)
        checkPrintLog()
        return upChatMessage
    }

    /**
     * Each setter stores its value and returns this for chaining; nothing is checked until a build
     * method runs.
     */
    fun setFromPin(fromPin: String?): UpChatMessageBuilder {
        this.fromPin = fromPin
        return this
    }

    fun setFromApp(fromApp: String?): UpChatMessageBuilder {
        this.fromApp = fromApp
        return this
    }

    fun setGid(gid: String?): UpChatMessageBuilder {
        this.gid = gid
        return this
    }

    fun setToPin(toPin: String?): UpChatMessageBuilder {
        this.toPin = toPin
        return this
    }

    fun setToApp(toApp: String?): UpChatMessageBuilder {
        this.toApp = toApp
        return this
    }

    fun setMyPin(myPin: String?): UpChatMessageBuilder {
        this.myPin = myPin
        return this
    }

    fun setVenderId(venderId: String?): UpChatMessageBuilder {
        this.venderId = venderId
        return this
    }

    fun setMsgStatus(msgStatus: Int): UpChatMessageBuilder {
        this.msgStatus = msgStatus
        return this
    }

    fun setUrl(url: String?): UpChatMessageBuilder {
        this.url = url
        return this
    }

    fun setSticker(sticker: Sticker): UpChatMessageBuilder {
        this.sticker = sticker
        return this
    }

    fun setHeight(height: Int): UpChatMessageBuilder {
        this.height = height
        return this
    }

    fun setWidth(width: Int): UpChatMessageBuilder {
        this.width = width
        return this
    }

    fun setThumbnail(thumbnail: String): UpChatMessageBuilder {
        this.thumbnail = thumbnail
        return this
    }

    fun setThumbWidth(thumbWidth: Int): UpChatMessageBuilder {
        this.thumbWidth = thumbWidth
        return this
    }

    fun setThumbHeight(thumbHeight: Int): UpChatMessageBuilder {
        this.thumbHeight = thumbHeight
        return this
    }

    fun setDuration(duration: Int): UpChatMessageBuilder {
        this.duration = duration
        return this
    }

    fun setSize(size: Long): UpChatMessageBuilder {
        this.size = size
        return this
    }

    fun setFormat(format: String): UpChatMessageBuilder {
        this.format = format
        return this
    }

    /**
     * Used only by buildWithBody; build() overwrites it.
     */
    fun setBody(body: TbChatMessages): UpChatMessageBuilder {
        this.body = body
        return this
    }

    /**
     * Null lets build() generate an id.
     */
    fun setMsgId(id: String?): UpChatMessageBuilder {
        this.id = id
        return this
    }

    /**
     * Zero means the current time is used at build.
     */
    fun setTimestamp(timestamp: Long): UpChatMessageBuilder {
        this.timestamp = timestamp
        return this
    }

    fun setMsgType(msgType: String?): UpChatMessageBuilder {
        this.msgType = msgType
        return this
    }
}
