/*
 * Turns the card JSON of a chat message into a list of card views, and can also build card data
 * for a coupon. For each segment, autoLoad first applies any change carried in the message's
 * _change JSON. It then turns the segment's data back into JSON, parses that again into the typed
 * class its type string selects, and creates, initialises and fills the matching view. getCardData
 * runs the same parse-and-change step without building views, while assembleCoupon goes the other
 * way through DataBuilder. The type strings in parseMagicData and createMagicView must match, or a
 * segment known to only one of them yields no view.
 */
package jd.dd.waiter.v2.adapters.chatting.template

import jd.dd.waiter.R
import android.content.Context
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Locale
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.network.tcp.protocol.bodybean.MagicCardData
import jd.dd.network.tcp.protocol.up.chat_message
import jd.dd.utils.BaseGson
import jd.dd.v3.utils.FallbackSwitch
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.ui.coupon.request.CouponListItem
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.StringUtils

object MagicCardUtils {

    /**
     * Shared by every parse and serialise step in this object, including the round trip from
     * segment data to typed card data.
     */
    private val gson = BaseGson.instance().gson()

    const val LOG_TAG = "MagicCard"

    /**
     * Flattens the change's actionResultData into a map from moduleCode to data. Entries with a
     * null or empty moduleCode or null data are dropped, and for a repeated moduleCode the later
     * entry wins, so [{A, x}, {A, y}] gives {A: y}.
     */
    private fun getChangeData(change: chat_message.Change?): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        val actionResultData = change?.actionResult?.actionResultData
        actionResultData?.forEach { item ->
            val moduleCode = item?.moduleCode
            if (!moduleCode.isNullOrEmpty()) {
                item.data?.let { data ->
                    map[moduleCode] = data
                }
            }
        }
        return map
    }

    /**
     * Changes the segment in place and returns nothing. It gives up without a change when the
     * segment has no moduleCode, the change JSON is null or fails to parse, or it has no
     * actionResult.
     */
    private fun handleDataChange(item: MagicCardData.Data, change: String?) {
        val moduleCode = item.moduleCode
        if (moduleCode.isNullOrEmpty()) {
            return
        }
        if (change == null) {
            return
        }
        val result = try {
            gson.fromJson(change, chat_message.Change::class.java)
        } catch (e: Exception) {
            LogUtils.e(LOG_TAG, "handleDataChange fromJson failure", e)
            null
        }
        // A failed parse leaves result null, so this check also covers that case.
        if (result?.actionResult == null) {
            return
        }
        val resultMap = getChangeData(result)
        // Only actionResultType 1 replaces the segment's data, using the entry whose moduleCode
        // matches this segment. Any other type, or no matching entry, leaves item.data as it was.
        if (result.actionResult.actionResultType == 1) {
            //修改
            val value = resultMap[moduleCode]
            if (value != null) {
                item.data = value
            }
        }
    }

    /**
     * Returns null instead of throwing when Gson rejects the JSON, and logs only the exception
     * message.
     */
    private fun parse(jsonStr: String?): MagicCardData? {
        return try {
            gson.fromJson(jsonStr, MagicCardData::class.java)
        } catch (e: Exception) {
            LogUtils.e(LOG_TAG, e.message)
            null
        }
    }

    /**
     * Second stage of parsing: the segment's data comes in untyped, is re-serialised by the
     * caller, and is read here into the concrete class for viewType. Some types give a list and
     * others a single object. An unknown type, or JSON that fails to parse, returns null; the
     * failure is logged with the JSON and type and is not rethrown.
     */
    private fun parseMagicData(dataJsonStr: String, viewType: String): Any? {
        var clz: Any? = null
        try {
            when (viewType) {
                //优惠券
                "coupon" -> {
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds CouponData elements rather than generic maps; the other list cases
                    // use the same pattern.
                    clz = gson.fromJson(dataJsonStr,
                        object : TypeToken<ArrayList<MagicCardData.CouponData?>?>() {}.type)
                }
                //页脚信息
                "footer" -> {
                    clz = gson.fromJson(dataJsonStr, MagicCardData.FooterData::class.java)
                }
                //纵向物流节点
                "verticalProgress" -> {
                    clz = gson.fromJson(dataJsonStr,
                        object : TypeToken<ArrayList<MagicCardData.LogisticsData?>?>() {}.type)
                }
                //卡片头部内容
                "header" -> {
                    clz = gson.fromJson(dataJsonStr, MagicCardData.HeaderData::class.java)
                }
                //图片+文本组合
                "imageText" -> {
                    clz = gson.fromJson(dataJsonStr, MagicCardData.ImageTextData::class.java)
                }
                //横向物流节点
                "horizontalProgress" -> {
                    clz = gson.fromJson(dataJsonStr,
                        object :
                            TypeToken<ArrayList<MagicCardData.HorizontalLogisticsData?>?>() {}.type)
                }
                //信息列表
                "infoList" -> {
                    clz = gson.fromJson(dataJsonStr,
                        object : TypeToken<ArrayList<MagicCardData.InfoListData?>?>() {}.type)
                }
                //选项列表
                "optionGroup" -> {
                    clz = gson.fromJson(dataJsonStr,
                        object : TypeToken<ArrayList<MagicCardData.OptionData?>>() {}.type)
                }
                //按钮
                "btn" -> {
                    clz = gson.fromJson(dataJsonStr,
                        object : TypeToken<ArrayList<MagicCardData.BtnData?>?>() {}.type)
                }
                //图片
                "img" -> {
                    clz = gson.fromJson(dataJsonStr, MagicCardData.ImageData::class.java)
                }
                //菜单
                "menu" -> {
                    clz = gson.fromJson(dataJsonStr,
                        object : TypeToken<ArrayList<MagicCardData.MenuData?>>() {}.type)
                }
                //商品信息
                "ware" -> {
                    clz = gson.fromJson(dataJsonStr, MagicCardData.WareData::class.java)
                }
                //工单组合
                "order" -> {
                    clz = gson.fromJson(dataJsonStr,
                        object : TypeToken<ArrayList<MagicCardData.OrderData?>?>() {}.type)
                }
                //标题
                "title" -> {
                    clz = gson.fromJson(dataJsonStr, MagicCardData.TitleData::class.java)
                }
                //按钮+文本组合
                "textBtn" -> {
                    clz = gson.fromJson(dataJsonStr,
                        object : TypeToken<ArrayList<MagicCardData.TextBtnData?>?>() {}.type)
                }
                //富文本
                "richText" -> {
                    clz = gson.fromJson(dataJsonStr, MagicCardData.RichTextData::class.java)
                }
                //强调标题
                "emphatic" -> {
                    clz = gson.fromJson(dataJsonStr,
                        object : TypeToken<ArrayList<MagicCardData.EmphaticData?>?>() {}.type)
                }
                "flowInfo" -> {
                    clz = gson.fromJson(dataJsonStr,
                        MagicCardData.FlowInfoData::class.java)
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            LogUtils.e(LOG_TAG,
                "ERROR: parseMagicData failed , json = " + dataJsonStr + " , type = " + viewType)
        }
        return clz
    }

    /**
     * Only WareData is changed here: every ware item gets isShowPrice set to false when the app
     * pin counts as a purchase type, and true otherwise. Any exception is logged and swallowed, so
     * the segment still goes on to render.
     */
    private fun preprocessCardData(message: TbChatMessages, cardData: Any?) {
        try {
            if (cardData is MagicCardData.WareData) {
                val pin: String? = CommonUtil.getAppFromAppPin(message.app_pin)
                val isPurchaseType = LogicUtils.isPurchaseType(pin)
                val isShowPrice = !isPurchaseType
                for (wareItem in cardData.items) {
                    wareItem.isShowPrice = isShowPrice
                }
            }
        } catch (e: Exception) {
            LogUtils.e(LOG_TAG, "ERROR: Preprocessing failure , " + e.message)
        }
    }

    /**
     * 自动加载卡片数据
     */
    fun autoLoad(
        context: Context,
        json: String,
        adapter: AbsChattingMessageAdapter,
        message: TbChatMessages,
        info: ChattingUserInfo,
    ): List<MagicCardBaseView> {
        // An unparseable message or a missing tplData or data list gives an empty list rather than
        // null.
        val views = mutableListOf<MagicCardBaseView>()
        val magicData = parse(json) ?: return views
        val data = magicData.tplData?.data ?: return views
        for (item in data) {
            //降级开关关闭时：无效片段抛异常并记录；开启时：跳过无效片段
            if (!FallbackSwitch.downgradeMagicCardSkipInvalidSegment()) {
                try {
                    require(item != null) { "item is null" }
                    val view = createMagicView(context, item.type)
                    // Must run before gson.toJson(item.data) below, because it may replace
                    // item.data, and the replaced value is what gets typed and shown.
                    handleDataChange(item, message._change)
                    val dataJsonStr = gson.toJson(item.data)
                    val data1: Any? = parseMagicData(dataJsonStr, item.type)
                    preprocessCardData(message, data1)
                    // The view check comes after parsing and preprocessing, so those steps still
                    // run even when the type has no view.
                    require(view != null) { "view is null" }
                    require(data1 != null) { "cardData is null" }
                    // init hands the view its adapter, message and user info before fillView gets
                    // the typed data and the raw segment.
                    view.init(adapter, message, info)
                    view.fillView(data1, item)
                    views.add(view)
                } catch (e: Exception) {
                    if (item != null) {
                        LogUtils.e(LOG_TAG, "ERROR: load view type ->" + item.type
                                + " , dataJson -> " + gson.toJson(item.data))
                        LogUtils.e(LOG_TAG, e.message)
                    } else {
                        LogUtils.e(LOG_TAG, "ERROR: item is null")
                    }
                }
                continue
            }
            if (item == null) {
                continue
            }
            val view = createMagicView(context, item.type)
            handleDataChange(item, message._change)
            val dataJsonStr = gson.toJson(item.data)
            val data1: Any? = parseMagicData(dataJsonStr, item.type)
            preprocessCardData(message, data1)
            if (view != null && data1 != null) {
                view.init(adapter, message, info)
                view.fillView(data1, item)
                views.add(view)
                continue
            }
            LogUtils.e(LOG_TAG, "ERROR: load view type ->" + item.type
                    + " , dataJson -> " + dataJsonStr)
        }
        return views
    }

    /**
     * 解析消息中的卡片数据并应用数据变更
     */
    @VisibleForTesting
    fun getCardData(message: TbChatMessages): List<MagicCardData.Data?>? {
        // Returns the message's own segment list with changes applied in place. A null segment
        // discards the whole result, even though earlier segments have already been changed.
        val dataJson = message._data
        val magicData = parse(dataJson) ?: return null
        val data = magicData.tplData?.data ?: return null
        for (item in data) {
            if (item == null) {
                return null
            }
            handleDataChange(item, message._change)
        }
        return data
    }

    /**
     * Returns null for a null or unrecognised viewType, which autoLoad treats as a segment with no
     * view.
     */
    private fun createMagicView(context: Context, viewType: String?): MagicCardBaseView? {
        var view: MagicCardBaseView? = null
        when (viewType) {
            "coupon" -> {
                view = MagicCardCoupon(context)
            }
            "footer" -> {
                view = MagicCardFooter(context)
            }
            "verticalProgress" -> {
                view = MagicCardLogistics(context)
            }
            "header" -> {
                view = MagicCardHeader(context)
            }
            "imageText" -> {
                view = MagicCardImageText(context)
            }
            "horizontalProgress" -> {
                view = MagicCardHorizontalLogistics(context)
            }
            "infoList" -> {
                view = MagicCardInfoList(context)
            }
            "optionGroup" -> {
                view = MagicCardOptionGroup(context)
            }
            "btn" -> {
                view = MagicCardButtons(context)
            }
            "img" -> {
                view = MagicCardImage(context)
            }
            "menu" -> {
                view = MagicCardMenu(context)
            }
            "ware" -> {
                view = MagicCardWare(context)
            }
            "order" -> {
                view = MagicCardOrder(context)
            }
            "title" -> {
                view = MagicCardTitle(context)
            }
            "textBtn" -> {
                view = MagicCardTextButton(context)
            }
            "richText" -> {
                view = MagicCardRichText(context)
            }
            "emphatic" -> {
                view = MagicCardEmphatic(context)
            }
            "flowInfo" -> {
                view = MagicCardFlowInfo(context)
            }
            else -> {
            }
        }
        return view
    }

    /**
     * Maps a coupon list item onto CouponData, with style 0 and status 1 fixed. The assignments
     * run in order, so a failure part way through is caught and logged, leaving earlier fields set
     * and later ones at their defaults. For example, a non-numeric type makes toInt() throw, so
     * tag name, key and roleId stay unset.
     */
    private fun castCoupon(couponItem: CouponListItem): MagicCardData.CouponData {
        val data = MagicCardData.CouponData()
        try {
            data.beginTime = toTimestamp(couponItem.beginTime, COUPON_TIME_FORMAT)
            data.endTime = toTimestamp(couponItem.endTime, COUPON_TIME_FORMAT)
            data.couponStyle = 0
            data.discount = couponItem.discount
            // A bindType of "1" or "2" replaces the coupon name with a fixed resource string; any
            // other value keeps the item's own name.
            if (TextUtils.equals("1", couponItem.bindType)) {
                data.couponName = StringUtils.string(R.string.jdei_coupon_bind_type_account)
            } else if (TextUtils.equals("2", couponItem.bindType)) {
                data.couponName = StringUtils.string(R.string.jdei_coupon_bind_type_device)
            } else {
                data.couponName = couponItem.name
            }
            data.couponQuota = StringUtils.string(R.string.jdei_coupon_quota, couponItem.quota)
            data.couponType = couponItem.type.toInt()
            data.couponTagName = couponItem.typeName
            data.couponStatus = 1
            data.encryptedKey = couponItem.keyEncryptKey
            data.roleId = couponItem.roleId
        } catch (e: Exception) {
            LogUtils.e("", e.toString())
        }
        return data
    }

    /**
     * Builds a card of three segments in this order: header, coupon, richText. The rich-text
     * wording depends on whether the coupon passed.
     */
    fun assembleCoupon(coupon: CouponListItem): MagicCardData {
        val header = MagicCardData.HeaderData()
        header.title = StringUtils.string(R.string.lib_im_ui_coupon)
        val richText = MagicCardData.RichTextData()
        richText.content = if (coupon.pass) StringUtils.string(R.string
            .jdei_msg_coupon_apply_adapter) else StringUtils.string(R.string.jdei_msg_coupon_reject)
        return DataBuilder()
            .header(header)
            .coupon(arrayListOf(castCoupon(coupon)))
            .richText(richText)
            .build()
    }

    /**
     * Created on first use and then shared by both time fields. It uses the device's default
     * locale and time zone, so the same text can give different timestamps on devices set to
     * different zones.
     */
    private val COUPON_TIME_FORMAT: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    }

    /**
     * Gives epoch milliseconds, or 0 when parse returns null. Malformed text throws a
     * ParseException, which castCoupon catches.
     */
    private fun toTimestamp(time: String, format: SimpleDateFormat): Long {
        val date = format.parse(time)
        return date?.time ?: 0
    }

    /**
     * DataBuilder 类用于通过链式调用方式构建 MagicCardData 对象。
     */
    private class DataBuilder {
        /**
         * Each builder call appends to this one instance, and build returns it without copying.
         */
        private val result = MagicCardData()

        /**
         * Creates tplData and an empty list up front so that every segment method can add to it
         * without null checks.
         */
        init {
            result.tplData = MagicCardData.TplData()
            result.tplData.data = ArrayList()
        }

        /**
         * Sets only the template message; it adds no segment.
         */
        fun message(message: String): DataBuilder {
            result.tplData.message = message
            return this
        }

        /**
         * Each segment method wraps its payload in a Data whose type string is the one that
         * parseMagicData and createMagicView switch on. The order of calls becomes the order of
         * segments in the card.
         */
        fun coupon(coupon: ArrayList<MagicCardData.CouponData>): DataBuilder {
            val couponData = MagicCardData.Data()
            couponData.type = "coupon"
            couponData.data = coupon
            result.tplData.data.add(couponData)
            return this
        }

        fun footer(footer: MagicCardData.FooterData): DataBuilder {
            val footerData = MagicCardData.Data()
            footerData.type = "footer"
            footerData.data = footer
            result.tplData.data.add(footerData)
            return this
        }

        fun header(header: MagicCardData.HeaderData): DataBuilder {
            val headerData = MagicCardData.Data()
            headerData.type = "header"
            headerData.data = header
            result.tplData.data.add(headerData)
            return this
        }

        fun richText(richText: MagicCardData.RichTextData): DataBuilder {
            val richTextData = MagicCardData.Data()
            richTextData.type = "richText"
            richTextData.data = richText
            result.tplData.data.add(richTextData)
            return this
        }

        fun build(): MagicCardData {
            return result
        }
    }
}
