/*
 * Shows a tip message as a single text view. The _data JSON is parsed with Gson into TextTipsData,
 * and the msgData entries are joined without separators. FallbackSwitch.withJM6250 chooses between
 * showing only the first entry's text and building a SpannableString in which entries of type
 * "button" become clickable blue spans. Span offsets are collected in getClickableSpanData while
 * the text is appended, and then applied in getSpannableString. The view is hidden whenever the
 * resulting text is empty.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder

import jd.dd.waiter.R
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.network.tcp.protocol.bodybean.TextTipsData
import jd.dd.v3.utils.FallbackSwitch
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.util.JumpUtils
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils

/**
 * 提示消息文字提醒视图持有者
 */
@StabilityInferred(parameters = 0)
class TextTipsHolder(context: Context, itemView: View, adapter: AbsChattingMessageAdapter, val info: ChattingUserInfo) : BaseChatItemHolder(context, itemView, adapter, info) {
    /**
     * This is assigned in onViewHolderCreated, so a bind before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tipsTextView: TextView
    /**
     * Edit-mode handling is overridden with an empty body, so the base implementation does not run
     * for this row.
     */
    override fun handleEditModeIfEnabled(checkBox: CheckBox?, rootView: CheckBox?, item: TbChatMessages?) {}
    override fun isEnableEdit(): Boolean = false


    override fun onViewHolderCreated(contentView: View) {
        super.onViewHolderCreated(contentView)
        tipsTextView = contentView.findViewById(R.id.item_text_tips_template_tv)
    }

    override fun onBindViewHolder(item: TbChatMessages, position: Int) {
        super.onBindViewHolder(item, position)
        val data = parseTplData(item)
        val msgData = data?.tplData?.msgData
        // When the switch returns true, only the first entry's text is shown, with no spans or
        // clicks. A null or empty list gives an empty string and a hidden view.
        if (FallbackSwitch.withJM6250("DDSupportTextTipsJump")) {
            //旧版本只展示第一条内容
            val content = msgData?.firstOrNull()?.content ?: ""
            ViewUtils.setViewVisible(tipsTextView, !TextUtils.isEmpty(content))
            ViewUtils.setText(tipsTextView, content)
        } else {
            if (msgData == null || msgData.isEmpty()) {
                ViewUtils.setViewVisible(tipsTextView, View.GONE)
            } else {
                val content = StringBuilder()
                val spanList = getClickableSpanData(msgData, content)
                if (spanList.isNotEmpty()) {
                    // Clicks reach ClickableSpan only through LinkMovementMethod, and it is set
                    // only when at least one span exists.
                    tipsTextView.setMovementMethod(LinkMovementMethod.getInstance())
                }
                val spannableString: SpannableString = getSpannableString(content, spanList)
                // The text can be empty even with entries present, because entries lacking content
                // or type add nothing.
                val visible = if (spannableString.length == 0) View.GONE else View.VISIBLE
                ViewUtils.setText(tipsTextView, spannableString)
                ViewUtils.setViewVisible(tipsTextView, visible)
            }
        }
    }

    /**
     * 构建可以点击的Spannable
     */
    private fun getSpannableString(content: StringBuilder, spanList: List<SpanData>): SpannableString {
        val result = SpannableString(content)
        // The color is parsed on each call and shared by every span.
        val blueColor = Color.parseColor("#3768FA")
        spanList.forEach { clickableSpanData ->
            result.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Only type 1 opens the url through JumpUtils, using the current pin and
                    // chatting uid. Any other type leaves the span styled but doing nothing on
                    // tap.
                    if (clickableSpanData.type == 1){//Flutter 页面
                        JumpUtils.jumpByUrl(context, clickableSpanData.url, info.getmMyPin(), info.getmCurrentChattingUID())
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The underline is removed and the blue color is applied on top of the default
                    // link styling.
                    ds.isUnderlineText = false
                    ds.color = blueColor
                }
            }, clickableSpanData.start, clickableSpanData.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return result
    }


    override fun getLayoutId(): Int = R.layout.v2_chat_item_text_tips

    /**
     * 获取可以点击的内容
     */
    private fun getClickableSpanData(msgData: List<TextTipsData.MsgData?>, content: StringBuilder): List<SpanData> {
        val spanDataList = ArrayList<SpanData>()
        // Entries with null content or null type are skipped entirely. For the others, a span
        // starts at content.length before the text is appended, so offsets match the joined text.
        // For example, "Order shipped, " followed by a button "View" yields the span 15..19.
        msgData.forEach { data ->
            val text = data?.content ?: return@forEach
            val type = data.type ?: return@forEach
            if (type == "button") {
                // A button without flutterUrl still gets a span, with an empty url.
                val url = data.flutterUrl ?: ""
                val spanData = SpanData(content.length, content.length + text.length, url, data.jumpType)
                spanDataList.add(spanData)
            }
            content.append(text)
        }
        return spanDataList
    }

    /**
     * Holds the character range [start, end) into the joined text, the jump url, and the jump type
     * checked on click.
     */
    class SpanData(
        val start: Int,
        val end: Int,
        val url: String,
        val type: Int,
    )

    /**
     * 解析数据
     */
    private fun parseTplData(message: TbChatMessages): TextTipsData? {
        /**
         * Malformed JSON or any other exception is logged and becomes null. That leaves the tip
         * view hidden in both branches of the bind.
         */
        return try {
            val json = message._data ?: return null
            val gson = Gson()
            gson.fromJson(json, TextTipsData::class.java)
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
            null
        }
    }
}
