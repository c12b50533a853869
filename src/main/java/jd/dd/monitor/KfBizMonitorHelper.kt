/*
 * Times outgoing TCP packets, matches later replies, failures and work-center messages back to
 * them, and reports each outcome with its elapsed time through KfBizMonitor.bizEvent. The init
 * block fills eventMap (packet type to event name) and paramsMap (event name to one shared
 * builder). monitorStore records a TracePoint keyed by event name and packet id.
 * monitorTcpBizSuccess, monitorTcpBizFailure, monitorAuth and monitorOut later fetch that point
 * through findTrackPoint, so storing has to come first or nothing is reported. monitorBegin,
 * monitorRecord and monitorEnd do the same for routes the caller supplies, while the database and
 * search reporters build one-off params with no trace point.
 */
package jd.dd.monitor

import android.os.Message
import android.os.SystemClock
import android.text.TextUtils

import com.jd.sdk.libbase.tracker.BizTraceRoute
import com.jd.sdk.libbase.tracker.TracePoint
import com.jd.sdk.libbase.tracker.TraceTimes
import com.jd.sdk.libbase.tracker.TraceMonitor

import jd.dd.network.tcp.protocol.BaseMessage
import jd.dd.network.tcp.protocol.down.auth_result
import jd.dd.network.tcp.protocol.down.down_ack
import jd.dd.network.tcp.protocol.down.down_server_msg
import jd.dd.network.tcp.protocol.down.failure
import jd.dd.service.WorkBenchCenter
import jd.dd.waiter.util.LogUtils

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 客服业务埋点助手
 */
object KfBizMonitorHelper {

    /**
     * 操作步骤对应路由表
     */
    private val eventMap = HashMap<String?, String?>()

    /**
     * 操作步骤对应埋点参数表
     */
    private val paramsMap = HashMap<String?, KfBizMonitorParams.Builder?>()

    /**
     * Each registerAll call takes a packet type, an event name and a builder. Types do not need to
     * equal their event names: "chat_message" reports as "sendMessage", and both starred-flag
     * types report as "get_customer_starred_flag".
     */
    init {
        //账号及消息路由（下行包type，事件名，埋点构造器）
        registerAll(
            "auth",
            "auth",
            KfBizMonitorParamsFactory.createAccount(KfBizMonitorParamsFactory.createTcpBuilder())
        )
        registerAll(
            "out",
            "out",
            KfBizMonitorParamsFactory.createAccount(KfBizMonitorParamsFactory.createTcpBuilder())
        )
        registerAll(
            "waiter_status_switch",
            "waiter_status_switch",
            KfBizMonitorParamsFactory.createAccount(KfBizMonitorParamsFactory.createTcpBuilder())
        )
        registerAll(
            "chat_session_log",
            "chat_session_log",
            KfBizMonitorParamsFactory.createChatList(KfBizMonitorParamsFactory.createTcpBuilder())
        )
        registerAll(
            "get_customer_starred_flag",
            "get_customer_starred_flag",
            KfBizMonitorParamsFactory.createChatList(KfBizMonitorParamsFactory.createTcpBuilder())
                .subBiz("customer_flag")
        )
        // This maps to the same event as the previous call, so registerParams overwrites that
        // entry. Both starred-flag types therefore share the builder created here.
        registerAll(
            "set_customer_starred_flag",
            "get_customer_starred_flag",
            KfBizMonitorParamsFactory.createChatList(KfBizMonitorParamsFactory.createTcpBuilder())
                .subBiz("customer_flag")
        )
        registerAll(
            "org_new",
            "org_new",
            KfBizMonitorParamsFactory.createAddressBook(KfBizMonitorParamsFactory.createTcpBuilder())
                .subBiz("org")
        )
        registerAll(
            "chat_invite_evaluate",
            "chat_invite_evaluate",
            KfBizMonitorParamsFactory.createInviteEvaluate(KfBizMonitorParamsFactory.createTcpBuilder())
        )
        //通讯录
        val eventGetRosters = "get_rosters"
        registerAll(
            eventGetRosters,
            eventGetRosters,
            KfBizMonitorParamsFactory.createAddressBook(KfBizMonitorParamsFactory.createTcpBuilder())
        )
        val eventSetRoster = "set_roster"
        registerAll(
            eventSetRoster,
            eventSetRoster,
            KfBizMonitorParamsFactory.createAddressBook(KfBizMonitorParamsFactory.createTcpBuilder())
        )
        val eventRemoveRoster = "remove_roster"
        registerAll(
            eventRemoveRoster,
            eventRemoveRoster,
            KfBizMonitorParamsFactory.createAddressBook(KfBizMonitorParamsFactory.createTcpBuilder())
        )
        val eventGetLabels = "get_labels"
        registerAll(
            eventGetLabels,
            eventGetLabels,
            KfBizMonitorParamsFactory.createAddressBook(KfBizMonitorParamsFactory.createTcpBuilder())
        )
        val eventSetLabel = "set_label"
        registerAll(
            eventSetLabel,
            eventSetLabel,
            KfBizMonitorParamsFactory.createAddressBook(KfBizMonitorParamsFactory.createTcpBuilder())
        )
        val eventRemoveRosterLabel = "remove_roster_label"
        registerAll(
            eventRemoveRosterLabel,
            eventRemoveRosterLabel,
            KfBizMonitorParamsFactory.createAddressBook(KfBizMonitorParamsFactory.createTcpBuilder())
        )
        val eventGetCard = "get_card"
        registerAll(
            eventGetCard,
            eventGetCard,
            KfBizMonitorParamsFactory.createAddressBook(KfBizMonitorParamsFactory.createTcpBuilder())
                .subBiz("biz_card")
        )

        //聊天消息（消息type，事件名，埋点构造器）
        registerAll(
            "chat_message",
            "sendMessage",
            KfBizMonitorParamsFactory.createChatting(KfBizMonitorParamsFactory.createTcpBuilder())
        )
        registerAll(
            "revoke_message",
            "revoke_message",
            KfBizMonitorParamsFactory.createChatting(KfBizMonitorParamsFactory.createTcpBuilder())
        )
    }

    /**
     * 各种参数和路由的注册
     */

    private fun registerAll(eventName: String, params: String, builder: KfBizMonitorParams.Builder?) {
        // Despite the parameter names, the first argument is the packet type used as the eventMap
        // key, and the second is the event name that also keys paramsMap. The builder is found by
        // event name, not by type.
        registerEvent(eventName, params)
        registerParams(params, builder)
    }

    /**
     * Plain map put: registering the same key again replaces the earlier value without any
     * warning.
     */
    private fun registerEvent(what: String, eventName: String) {
        eventMap[what] = eventName
    }

    private fun registerParams(eventName: String, builder: KfBizMonitorParams.Builder?) {
        paramsMap[eventName] = builder
    }


    /**
     * 工作中心被动监控
     */

    /**
     * 按消息what分发到登录或上行包监控
     */
    @JvmStatic
    fun monitorWorkCenter(msg: Message?) {
        // A null message is ignored, and so is any what value not listed below.
        if (msg == null) {
            return
        }
        // 1024 and 1025 both go to the login check, while 1225 and 1226 differ only in the success
        // flag passed to monitorOut.
        when (msg.what) {
            1024,
            1025 -> monitorAuth(msg)
            1225 -> monitorOut(msg, true)
            1226 -> monitorOut(msg, false)
            else -> {
            }
        }
    }

    /**
     * 消息被动监控。
     */
    @JvmStatic
    fun monitorTcpBizEvent(bizData: BaseMessage?) {
        if (bizData == null) {
            return
        }
        // Only down_server_msg and failure packets produce an event. Any other subtype leaves
        // params null and returns at the elvis below, and exceptions are only logged.
        try {
            val waiterPin = pickOutMyPin(bizData)
            var params: KfBizMonitorParams? = null
            val paramsMap = HashMap<String, Any>()
            when (bizData) {
                is down_server_msg -> {
                    // If there is no body, the code falls back to -2 and failDesc to "unknown", so
                    // the report is still sent.
                    val code = bizData.body?.code ?: -2
                    val msgContent: String? = bizData.body?.msg
                    paramsMap["failDesc"] = msgContent ?: "unknown"
                    params = KfBizMonitorParamsFactory.createAccount(
                        KfBizMonitorParamsFactory.createTcpBuilder()
                    )
                        //表示这是一个错误包
                        .eventName("server_msg")
                        //明显的标记，确认这是一个失败
                        .result(false)
                        //错误编号
                        .code(code)
                        //消息唯一id
                        .msgId(bizData.id)
                        //追加子描述
                        .desc(paramsMap)
                        .waiterPin(waiterPin)
                        .build()
                }

                is failure -> {
                    val failDesc: String? = bizData.body?.msg
                    paramsMap["failDesc"] = failDesc ?: "unknown"
                    val originType: String? = bizData.body?.type
                    paramsMap["type"] = originType ?: "unknown"
                    // Unlike the server_msg case, this report also carries the gid and the
                    // original request type under desc["type"].
                    params = KfBizMonitorParamsFactory.createException(
                        KfBizMonitorParamsFactory.createTcpBuilder()
                    )
                        //表示这是一个错误包
                        .eventName("failure")
                        //明显的标记，确认这是一个失败
                        .result(false)
                        //错误编号
                        .code(bizData.body?.code ?: -2)
                        .waiterPin(waiterPin)
                        //消息唯一id
                        .msgId(bizData.id)
                        //标识代表一个会话的唯一id
                        .gid(bizData.gid)
                        //追加子描述
                        .desc(paramsMap)
                        .build()
                }
            }
            params ?: return
            KfBizMonitor.bizEvent(params)
        } catch (e: Exception) {
            LogUtils.e("KfBizMonitor", e.message)
        }
    }

    /**
     * Reads the receiver's pin, giving an empty string when to or its pin is null.
     */
    private fun pickOutMyPin(bizData: BaseMessage) = bizData.to?.pin ?: ""

    /**
     * 消息存根
     */
    @JvmStatic
    fun monitorStore(bizData: BaseMessage?) {
        // Only packets that have an id can be traced, because the id is half of the trace key.
        if (bizData == null || TextUtils.isEmpty(bizData.id)) {
            return
        }

        val type = bizData.type ?: return
        // Unregistered types are skipped. For example, a packet of type "chat_message" with id
        // "a1" stores a point keyed ("sendMessage", "a1").
        val event = eventMap[type] ?: return
        simpleStore(bizData, event)
    }

    @JvmStatic
    fun monitorTcpBizFailure(bizData: BaseMessage?) {
        if (bizData == null) {
            return
        }
        try {
            // For a failure packet, the request type in the body replaces the outer type, and its
            // code and msg are reported. Other packets keep their own type with code -1 and desc
            // "unknown".
            var type = bizData.type ?: ""
            var code = -1
            var desc = "unknown"
            if (bizData is failure) {
                type = bizData.body?.type ?: ""
                code = bizData.body?.code ?: -2
                desc = bizData.body?.msg ?: "unknown"
            }

            // This returns when the resolved type is empty or has no registered event.
            if (TextUtils.isEmpty(type) || !eventMap.containsKey(type)) {
                return
            }

            val event = eventMap[type] ?: return

            // The lookup uses this packet's own id, so a match needs the reply to carry the same
            // id as the stored request.
            val msgId = bizData.id ?: return
            // No stored point, for example because monitorStore never saw the request, means
            // nothing is reported.
            val point = findTrackPoint(event, msgId) ?: return

            // This is the builder instance registered in init, shared by every report of this
            // event, not a fresh copy.
            val builder = paramsMap[event] ?: return

            val pin = pickOutMyPin(bizData)

            //逆推消息耗时
            val elapsed = TraceTimes.elapsedSince(point)

            // This mutates the shared builder taken from paramsMap, under its lock; the success
            // report clears the code set here.
            val params = synchronized(builder) {
                // Every field the report depends on is set on each use, so a previous report's
                // eventName, gid, pin or elapsed cannot leak in. Fields set only at registration,
                // such as subBiz, are kept.
                builder
                    .eventName(event)
                    //必定失败
                    .result(false)
                    .code(code)
                    //标识一条消息/通知/单据唯一标识
                    .msgId(msgId)
                    //标识代表一个会话的唯一id
                    .gid(bizData.gid)
                    .waiterPin(pin)
                    .elapsed(elapsed)
                    .build()
            }
            // failDesc goes onto the built params after the lock is released, not onto the shared
            // builder.
            KfBizMonitorUtils.appendDesc(params, "failDesc", desc)
            KfBizMonitor.bizEvent(params)
        } catch (e: Exception) {
            LogUtils.e("KfBizMonitor", e.message)
        }
    }

    /**
     * 按type找回追踪点并上报成功，不做desc取值。
     */
    @JvmStatic
    fun monitorTcpBizSuccess(bizData: BaseMessage?) {
        if (bizData == null) {
            return
        }
        try {
            var type = bizData.type ?: ""

            // A down_ack carries the acknowledged request type in its body. For example, an ack
            // with body type "get_labels" resolves to event "get_labels".
            if (bizData is down_ack) {
                type = bizData.body?.type ?: ""
            }

            if (TextUtils.isEmpty(type) || !eventMap.containsKey(type)) {
                return
            }

            val event = eventMap[type] ?: return

            val msgId = bizData.id ?: return
            val point = findTrackPoint(event, msgId) ?: return

            // Same shared builder as in the failure path, so the lock below serializes the two
            // paths for the same event.
            val builder = paramsMap[event] ?: return

            val pin = pickOutMyPin(bizData)

            //逆推消息耗时
            val elapsed = TraceTimes.elapsedSince(point)

            // code(null) is sent because a success report carries no error code.
            val params = synchronized(builder) {
                builder
                    .eventName(event)
                    .result(true)
                    .code(null)
                    //标识一条消息/通知/单据唯一标识
                    .msgId(msgId)
                    //标识代表一个会话的唯一id
                    .gid(bizData.gid)
                    .waiterPin(pin)
                    .elapsed(elapsed)
                    .build()
            }
            KfBizMonitor.bizEvent(params)
        } catch (e: Exception) {
            LogUtils.e("KfBizMonitor", e.message)
        }
    }

    /**
     * 上下行监控
     */

    /**
     * 登录结果监控
     */
    private fun monitorAuth(msg: Message?) {
        try {
            msg ?: return
            // The request packet is read from the message's bundle under "upPacket". Anything that
            // is not a BaseMessage ends the check.
            val bizData = msg.data?.getSerializable("upPacket")

            val req = if (bizData is BaseMessage) {
                bizData
            } else {
                null
            } ?: return

            val msgId = req.id
            if (TextUtils.isEmpty(msgId)) {
                return
            }
            // The key ("auth", id) matches what monitorStore records, because type "auth" is
            // registered with event name "auth".
            val point = findTrackPoint("auth", msgId) ?: return

            var errorCode = 0
            var result = true
            val paramsMap = HashMap<String, Any>()
            // The outcome is chosen by msg.obj. auth_result keeps code 0 and success. A failure
            // with a body gives its code and msg. A failure without a body gives -2. Any other
            // object gives -1 with failDesc "unknown".
            if (msg.obj is auth_result) {
                //成功，保持默认值
            } else if (msg.obj is failure) {
                if ((msg.obj as failure).body != null) {
                    result = false
                    errorCode = (msg.obj as failure).body.code
                    val failDesc = (msg.obj as failure).body.msg
                    paramsMap["failDesc"] = failDesc
                } else {
                    errorCode = -2
                    result = false
                    paramsMap["failDesc"] = "body is empty!"
                }
            } else {
                errorCode = -1
                result = false
                paramsMap["failDesc"] = "unknown"
            }

            val from = req.from
            // Here the pin comes from the request's sender, whereas pickOutMyPin uses the
            // receiver.
            val pin = if (from != null) from.pin else ""

            //逆推耗时
            val elapsed = TraceTimes.elapsedSince(point)

            KfBizMonitor.bizEvent(
                KfBizMonitorParamsFactory.createAccount(
                    KfBizMonitorParamsFactory.createTcpBuilder()
                )
                    .eventName("auth")
                    .code(errorCode)
                    //是否成功
                    .result(result)
                    //逆推耗时
                    .elapsed(elapsed)
                    //平铺其他数据模块到desc之下
                    .desc(paramsMap)
                    //标识客服
                    .waiterPin(pin)
                    .build()
            )
        } catch (e: Exception) {
            LogUtils.e(WorkBenchCenter.TAG, e.message)
        }
    }

    /**
     * 上行包应答监控
     */
    private fun monitorOut(msg: Message?, success: Boolean) {
        try {
            msg ?: return
            val bizData = msg.data?.getSerializable("upPacket")

            val req = if (bizData is BaseMessage) {
                bizData
            } else {
                null
            } ?: return

            val msgId = req.id
            if (TextUtils.isEmpty(msgId)) {
                return
            }
            // The lookup uses event name "out". It only finds a point if "out" packets were stored
            // through monitorStore.
            val point = findTrackPoint("out", msgId) ?: return

            var errorCode = 0
            val paramsMap = HashMap<String, Any>()
            // isSync defaults to false when the bundle lacks the key.
            paramsMap["isSync"] = msg.data.getBoolean("isSync")
            // The failure branch is chosen by the "downPacket" bundle entry, but its code and text
            // are read from msg.obj. The whole request packet is also put into desc under
            // "upPacket".
            if (msg.data.getSerializable("downPacket") is failure) {
                if ((msg.obj as failure).body != null) {
                    errorCode = (msg.obj as failure).body.code
                    val failDesc = (msg.obj as failure).body.msg
                    paramsMap["failDesc"] = failDesc
                } else {
                    paramsMap["failDesc"] = "body is empty!"
                    errorCode = -2
                }
                paramsMap["upPacket"] = req
            }

            val from = req.from
            val pin = if (from != null) from.pin else ""

            //逆推耗时
            val elapsed = TraceTimes.elapsedSince(point)

            // result comes only from the caller's flag, so a 1226 message whose downPacket is not
            // a failure reports result false with code 0.
            KfBizMonitor.bizEvent(
                KfBizMonitorParamsFactory.createAccount(
                    KfBizMonitorParamsFactory.createTcpBuilder()
                )
                    .eventName("out")
                        .code(errorCode)
                        .result(success)
                        .elapsed(elapsed)
                        .desc(paramsMap)
                        .waiterPin(pin)
                        .build()
            )
        } catch (e: Exception) {
            LogUtils.e(WorkBenchCenter.TAG, e.message)
        }
    }


    /**
     * 底层数据库监控
     */

    @JvmStatic
    fun monitorDatabase(event: String, pin: String, extra: Map<String, Any>) {
        // Database reports are always failures and have no trace point, so no elapsed time is set.
        try {
            val params = KfBizMonitorParamsFactory.createDatabase(
                KfBizMonitorParamsFactory.createClientBuilder()
            )
                    .eventName(event)
                    .result(false)
                    .waiterPin(pin)
                    .desc(extra)
                    .build()
            KfBizMonitor.bizEvent(params)
        } catch (e: Exception) {
            LogUtils.e("KfBizMonitor", e.message)
        }
    }

    @JvmStatic
    fun monitorDatabase(event: String, dbName: String, failDesc: String?) {
        try {
            // This overload puts dbName into the waiterPin field. failDesc is added only when it
            // is neither null nor empty.
            val params = KfBizMonitorParamsFactory.createDatabase(
                KfBizMonitorParamsFactory.createClientBuilder()
            )
                    .eventName(event)
                    .result(false)
                    .waiterPin(dbName)
                    .build()
            if (!TextUtils.isEmpty(failDesc)) {
                KfBizMonitorUtils.appendDesc(params, "failDesc", failDesc!!)
            }
            KfBizMonitor.bizEvent(params)
        } catch (e: Exception) {
            LogUtils.e("KfBizMonitor", e.message)
        }
    }

    /**
     * 搜索监控
     */

    /**
     * @param subBiz    子业务
     * @param event     事件名
     * @param waiterPin 客服pin
     * @param keyword   关键字
     * @param limit     条数限制
     * @param elapsed   耗时
     * @param size      结果条数
     */
    @JvmStatic
    @JvmOverloads
    fun monitorSearch(
        subBiz: String,
        event: String,
        waiterPin: String,
        keyword: String,
        limit: Int,
        elapsed: Long = -1L,
        size: Long = -1L
    ) {
        // Only the exact event name "error" counts as a failure. elapsed and size default to -1
        // when omitted, and @JvmOverloads gives Java callers the shorter forms.
        try {
            val params = KfBizMonitorParamsFactory.createSearch(
                KfBizMonitorParamsFactory.createClientBuilder()
            )
                .subBiz(subBiz)
                .eventName(event)
                .waiterPin(waiterPin)
                //失败表现为error事件，其余为成功
                .result(!TextUtils.equals(event, "error"))
                //耗时
                .elapsed(elapsed)
                //大小
                .size(size)
                .build()
            // keyword and limit go into desc after build rather than through the builder.
            KfBizMonitorUtils.appendDesc(params, "keyword", keyword)
            KfBizMonitorUtils.appendDesc(params, "limit", limit)
            KfBizMonitor.bizEvent(params)
        } catch (e: Exception) {
            LogUtils.e("KfBizMonitor", e.message)
        }
    }

    /**
     * 专门函数
     */

    private fun simpleStore(bizData: BaseMessage, eventName: String) {
        // The route is built from (eventName, id), the same pair findTrackPoint rebuilds later.
        // startTime uses elapsedRealtime, a monotonic clock, so wall-clock changes do not affect
        // elapsed times.
        val id = bizData.id
        val trackPoint = KfBizPacketTraceRoute(eventName, id)
        val point = TracePoint(trackPoint)
        point.startTime = SystemClock.elapsedRealtime()
        // The tag holds the packet itself, so monitorEnd reads no pin from points stored here.
        point.tag = bizData

        //生成追踪点
        TraceMonitor.instance.addPoint(point)
    }

    @JvmStatic
    fun monitorRecord(bizRoute: BizTraceRoute?) {
        // A child point is appended only if a point for this route was already added, normally by
        // monitorBegin. Otherwise the call does nothing.
        bizRoute ?: return

        val point = TraceMonitor.instance.getPoint(bizRoute) ?: return

        val pointChildTemp = TracePoint(bizRoute)
        pointChildTemp.startTime = SystemClock.elapsedRealtime()
        point.append(pointChildTemp)
    }

    @JvmStatic
    @JvmOverloads
    fun monitorBegin(bizRoute: BizTraceRoute?, pin: String?, timeoutMs: Long? = null) {
        bizRoute ?: return

        val point = TracePoint(bizRoute)
        point.startTime = SystemClock.elapsedRealtime()
        // timeoutMs is set only when given. Otherwise the point keeps TracePoint's own default.
        timeoutMs?.apply {
            point.timeoutMs = this
        }
        val map = HashMap<String, String>()
        // A null pin leaves the map empty, and monitorEnd then reports a null waiterPin.
        pin?.apply {
            map["pin"] = this
        }
        point.tag = map

        //生成追踪点
        TraceMonitor.instance.addPoint(point)
    }

    @JvmStatic
    fun monitorEnd(bizRoute: BizTraceRoute?, builder: KfBizMonitorParams.Builder) {
        bizRoute ?: return

        try {
            // removePoint gives back the point added by monitorBegin. Without one, no event is
            // sent.
            val point = TraceMonitor.instance.removePoint(bizRoute) ?: return

            var pin: String? = null
            // The pin is read only from a HashMap tag, the shape monitorBegin stores.
            if (point.tag is HashMap<*, *>) {
                pin = (point.tag as HashMap<*, *>)["pin"] as String?
            }

            //逆推耗时
            val elapsed = TraceTimes.elapsedSince(point)

            // The caller's builder supplies everything else. Only waiterPin and elapsed are set
            // here.
            val params = builder.waiterPin(pin).elapsed(elapsed).build()

            val intervals = TraceTimes.computeIntervals(point)
            // segmentedElapsed is added only when computeIntervals returns a non-empty result.
            if (intervals != null && intervals.isNotEmpty()) {
                KfBizMonitorUtils.appendDesc(params, "segmentedElapsed", intervals)
            }

            KfBizMonitor.bizEvent(params)
        } catch (e: Exception) {
            LogUtils.e("KfBizMonitor", e.message)
        }
    }

    private fun findTrackPoint(eventName: String, msgId: String): TracePoint? {
        // A new route object is built here, so finding the stored point depends on TraceMonitor
        // treating routes with equal event name and id as the same key.
        val trackPoint = KfBizPacketTraceRoute(eventName, msgId)
        return TraceMonitor.instance.removePoint(trackPoint)
    }
}
