package com.jm.message.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.message.R
import com.jm.message.entity.JMMultiItem
import com.jm.message.entity.MessageOrderListResponse.MessageInfoData
import com.jm.message.view.CenteredImageSpan
import com.jm.message.widget.AutoJumpUrlTextView
import com.obdanor.MonitorReporter
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.util.setTextStroke
import com.meltatix.db.MmkvStore
import com.meltatix.utils.FormatUtils
import logging2.LogFacade
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

class JMMessageOrderAdapterNew @JvmOverloads constructor(
    private val useLegacyLayout: Boolean = false,
) : BaseMultiItemQuickAdapter<JMMultiItem<MessageInfoData>, BaseViewHolder>(null),
    LoadMoreModule {

    init {
        addItemType(0, R.layout.jmmessagebox_layout_item_order_ver022)
        addItemType(4, R.layout.jmmessagebox_layout_item_order_ver022_4)
        addItemType(1, R.layout.jmmessagebox_layout_item_order_ver022_1)
        addItemType(2, R.layout.jmmessagebox_layout_item_order_ver022_2)
    }

    /**
     * 设置过滤key及类型
     */
    fun setFilterKeyAndType(key: String?, type: Int) {
        filterKey = key
        filterType = type
    }

    override fun convert(
        baseViewHolder: BaseViewHolder,
        jmMultiItem: JMMultiItem<MessageInfoData>
    ) {
        if (useLegacyLayout) {
            bindSimpleItem(baseViewHolder, jmMultiItem)
        } else {
            bindFullItem(baseViewHolder, jmMultiItem)
        }
    }

    private fun bindSimpleItem(baseViewHolder: BaseViewHolder, jmMultiItem: JMMultiItem<MessageInfoData>) {
        val messageInfoData = jmMultiItem.itemObj ?: return
        val titleView = baseViewHolder.getView<TextView>(R.id.titleTxt)
        titleView.text = messageInfoData.title?.takeIf { it.isNotEmpty() } ?: ""
        titleView.setTextStroke(1.0f)
        val labelView = baseViewHolder.getView<View>(R.id.labelTxt)
        labelView.visibility = View.GONE
        val arrowIv = baseViewHolder.getView<ImageView>(R.id.arrowIv)
        val messageIsNotRead = messageInfoData.read != 1
        arrowIv.visibility =
            if (messageIsNotRead) View.VISIBLE else View.GONE
        baseViewHolder.setGone(R.id.protocolTxt, TextUtils.isEmpty(messageInfoData.protocolId))
        when (jmMultiItem.itemType) {
            0 -> baseViewHolder.setText(R.id.contentTxt, messageInfoData.content)
            1 -> {
                var imgUrl = messageInfoData.imageUrl
                if (imgUrl != null && !imgUrl.startsWith("http")) {
                    imgUrl = "https://img12.360buyimg.com/n4/$imgUrl"
                }
                val placeholder = R.drawable.jmmessagbox_placeholder
                val glideRequest = Glide.with(context).load(imgUrl).placeholder(placeholder).error(placeholder)
                glideRequest.into(baseViewHolder.getView<View>(R.id.imageIv) as ImageView)
                baseViewHolder.setText(R.id.contentTxt, messageInfoData.content)
            }
            2 -> {
                var imgUrl = messageInfoData.imageUrl
                if (imgUrl != null && !imgUrl.startsWith("http")) {
                    imgUrl = "https://img12.360buyimg.com/n4/$imgUrl"
                }
                val placeholder = R.drawable.jmmessagbox_placeholder
                val glideRequest = Glide.with(context).load(imgUrl).placeholder(placeholder).error(placeholder)
                glideRequest.into(baseViewHolder.getView<View>(R.id.imageIv) as ImageView)
                val formatContent = messageInfoData.formatContent
                if (formatContent != null) {
                    var flag = false
                    val builder = StringBuffer()
                    for (str in formatContent) {
                        if (flag) {
                            builder.append("\n")
                        } else {
                            flag = true
                        }
                        builder.append(str)
                    }
                    baseViewHolder.setText(R.id.contentTxt, builder)
                }
            }
            4 -> {
                val formatContent = messageInfoData.formatContent
                if (formatContent != null) {
                    var flag = false
                    val builder = StringBuffer()
                    for (str in formatContent) {
                        if (flag) {
                            builder.append("\n")
                        } else {
                            flag = true
                        }
                        builder.append(str)
                    }
                    baseViewHolder.setText(R.id.contentTxt, builder)
                }
            }
            else -> MonitorReporter.reportEventWithData(
                "msgCellStyle_failure",
                "systemMsgList",
                hashMapOf(
                    "contentType" to jmMultiItem.itemType.toString(),
                    "msgType" to messageInfoData.msgType.toString()
                )
            )
        }

        val contentView = baseViewHolder.getView<AutoJumpUrlTextView>(R.id.contentTxt)
        contentView.replaceUrlSpans()
        contentView.movementMethod = AutoJumpUrlTextView.UrlLinkMovementMethod.sharedInstance()
        baseViewHolder.setText(
            R.id.timeTxt,
            formatTime(messageInfoData.time)
        )
    }

    private fun bindFullItem(baseViewHolder: BaseViewHolder, jmMultiItem: JMMultiItem<MessageInfoData>) {
        val messageInfoData = jmMultiItem.itemObj ?: return
        val adapterPosition = baseViewHolder.bindingAdapterPosition
        bindLabel(
            messageInfoData.label,
            baseViewHolder.getView(R.id.label_tv)
        )
        val title = if (isGrayUi && !FormatUtils.isNullOrBlank(messageInfoData.notificationTitle)) {
            messageInfoData.notificationTitle
        } else {
            messageInfoData.title?.takeIf { it.isNotEmpty() } ?: ""
        }
        val titleView = baseViewHolder.getView<TextView>(R.id.titleTxt)
        titleView.text = title
        titleView.setTextStroke(1.0f)
        baseViewHolder.getView<TextView>(R.id.titleTxt).setOnClickListener {
            handleItemClick(adapterPosition, this@JMMessageOrderAdapterNew, it)
        }
        bindPromptText(
            messageInfoData.promptText,
            baseViewHolder.getView(R.id.tv_order_type)
        )
        val unreadView = baseViewHolder.getView<TextView>(R.id.badgeView)
        val count = unreadCounts[messageInfoData.msgType.toString()] ?: 0
        if (count > 0) {
            unreadView.visibility = View.VISIBLE
            unreadView.text = if (count > 99) "99+" else count.toString()
        } else {
            unreadView.visibility = View.GONE
        }
        val itemLayout = baseViewHolder.getView<View>(R.id.itemClickLayout)
        itemLayout.visibility = View.VISIBLE
        itemLayout.setOnClickListener {
            handleHolderClick(baseViewHolder, this@JMMessageOrderAdapterNew, it)
        }
        val hasLink = !TextUtils.isEmpty(messageInfoData.protocolId)
        val linkText = baseViewHolder.getView<TextView>(R.id.protocolTxt)
        linkText.visibility = if (hasLink) View.VISIBLE else View.GONE
        val linkTextValue = messageInfoData.button?.take(4)?.takeIf { it.isNotEmpty() } ?: linkText.context.getString(R.string.refreshText)
        linkText.text = linkTextValue
        baseViewHolder.getView<TextView>(R.id.protocolTxt)
            .setOnClickListener {
                handleButtonClick(adapterPosition, this@JMMessageOrderAdapterNew, it)
            }
        baseViewHolder.getView<LinearLayout>(R.id.linkLayout).setOnClickListener {
            handleLinkClick(adapterPosition, this@JMMessageOrderAdapterNew, it)
        }
        if (jmMultiItem.itemType == 0) {
            baseViewHolder.setText(
                R.id.contentTxt,
                messageInfoData.content
            )
        } else if (jmMultiItem.itemType == 4) {
            val formatContent = messageInfoData.formatContent
            if (formatContent != null) {
                var flag = false
                val builder = java.lang.StringBuffer()
                for (str in formatContent) {
                    if (flag) {
                        builder.append("\n")
                    } else {
                        flag = true
                    }
                    builder.append(str)
                }
                baseViewHolder.setText(R.id.contentTxt, builder)
            }
        } else if (jmMultiItem.itemType == 2) {
            var imgUrl = messageInfoData.imageUrl
            if (imgUrl != null && !imgUrl.startsWith("http")) {
                imgUrl = "https://img12.360buyimg.com/n4/$imgUrl"
            }
            val placeholder = R.drawable.jmmessagbox_placeholder
            Glide.with(context).load(imgUrl).placeholder(placeholder).error(placeholder)
                .into(baseViewHolder.getView<View>(R.id.imageIv) as ImageView)
            val formatContent = messageInfoData.formatContent
            if (formatContent != null) {
                var flag = false
                val builder = java.lang.StringBuffer()
                for (str in formatContent) {
                    if (flag) {
                        builder.append("\n")
                    } else {
                        flag = true
                    }
                    builder.append(str)
                }
                baseViewHolder.setText(R.id.contentTxt, builder)
            }
        } else if (jmMultiItem.itemType == 1) {
            var imgUrl = messageInfoData.imageUrl
            if (imgUrl != null && !imgUrl.startsWith("http")) {
                imgUrl = "https://img12.360buyimg.com/n4/$imgUrl"
            }
            val placeholder = R.drawable.jmmessagbox_placeholder
            val glideRequest = Glide.with(context).load(imgUrl).placeholder(placeholder).error(placeholder)
            glideRequest.into(baseViewHolder.getView<View>(R.id.imageIv) as ImageView)
            baseViewHolder.setText(R.id.contentTxt, messageInfoData.content)
        } else {
            MonitorReporter.reportEventWithData(
                "msgCellStyle_failure",
                "systemMsgList",
                hashMapOf(
                    "contentType" to jmMultiItem.itemType.toString(),
                    "msgType" to messageInfoData.msgType.toString()
                )
            )
        }
        val contentView = baseViewHolder.getView<AutoJumpUrlTextView>(R.id.contentTxt)
        contentView.replaceUrlSpans()
        contentView.movementMethod = AutoJumpUrlTextView.UrlLinkMovementMethod.sharedInstance()
        baseViewHolder.setText(
            R.id.timeTxt,
            formatTime(messageInfoData.time)
        )
    }

    private fun bindLabel(label: String?, labelTv: TextView) {
        if (!FormatUtils.isNullOrBlank(label)) {
            labelTv.visibility = View.VISIBLE
            val ctx = labelTv.context
            when (label) {
                "4" -> {
                    labelTv.text = ctx.getString(R.string.msg_label_highvalue)
                    labelTv.setTextStroke(1.1f)
                    labelTv.setTextColor(Color.parseColor("#1C1D1F"))
                    with(ViewBackgroundHelper) {
                        labelTv.applyBackground(
                            R.drawable.bg_drawable_radius_anytype, null, null, null, null,
                            R.color.message_ui_label_4_bg
                        )
                    }
                }

                "3" -> {
                    labelTv.text = ctx.getString(R.string.msg_label_vip)
                    labelTv.setTextStroke(1.1f)
                    labelTv.setTextColor(Color.parseColor("#005734"))
                    with(ViewBackgroundHelper) {
                        labelTv.applyBackground(
                            R.drawable.bg_drawable_radius_anytype, null, null, null, null,
                            R.color.message_ui_label_3_bg
                        )
                    }
                }

                "2" -> {
                    labelTv.text = ctx.getString(R.string.msg_label_huiyuan)
                    labelTv.setTextStroke(1.1f)
                    labelTv.setTextColor(Color.parseColor("#4C174E"))
                    with(ViewBackgroundHelper) {
                        labelTv.applyBackground(
                            R.drawable.bg_drawable_radius_anytype, null, null, null, null,
                            R.color.message_ui_label_2_bg
                        )
                    }
                }

                "1" -> {
                    labelTv.text = ctx.getString(R.string.msg_label_renzheng)
                    labelTv.setTextStroke(1.1f)
                    labelTv.setTextColor(Color.parseColor("#102D68"))
                    with(ViewBackgroundHelper) {
                        labelTv.applyBackground(
                            R.drawable.bg_drawable_radius_anytype, null, null, null, null,
                            R.color.message_ui_label_1_bg
                        )
                    }
                }

                else -> {
                    labelTv.visibility = View.GONE
                }
            }
        } else {
            labelTv.visibility = View.GONE
        }
    }

    private fun bindPromptText(promptText: String?, promptTv: TextView) {
        if (promptText.isNullOrEmpty() || promptText.isBlank()) {
            promptTv.visibility = View.GONE
            return
        }
        promptTv.visibility = View.VISIBLE
        val ctx = promptTv.context
        val builder = SpannableStringBuilder()
        val pattern = Pattern.compile("<(icon|redText)>(.*?)</\\1>")
        val matcher = pattern.matcher(promptText)
        var lastEnd = 0
        while (matcher.find()) {
            val plainText = promptText.substring(lastEnd, matcher.start())
            builder.append(plainText)
            val type = matcher.group(1)
            val content = matcher.group(2)
            val start = builder.length
            when (type) {
                "redText" -> {
                    builder.append(content)
                    builder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF0010")),
                        start,
                        builder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                "icon" -> {
                    builder.append(" ")
                    val iconRes = when (content) {
                        "up" -> R.drawable.ic_message_box_priced_up_small
                        else -> 0
                    }
                    if (iconRes != 0) {
                        val drawable = ContextCompat.getDrawable(ctx, iconRes)
                        if (drawable != null) {
                            val size = promptTv.textSize.toInt()
                            drawable.setBounds(0, 0, size, size)
                            builder.setSpan(
                                CenteredImageSpan(drawable),
                                start,
                                builder.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }
            lastEnd = matcher.end()
        }
        if (lastEnd < promptText.length) {
            builder.append(promptText.substring(lastEnd))
        }
        promptTv.text = builder
        promptTv.setTextStroke(1.1f)
    }

    var filterType: Int = 0

    var filterKey: String? = null
    private val isGrayUi = MmkvStore.getMmkv().getBoolean("MessageBoxUIGray", false)

    /**
     * 按未读消息类型分类的总的未读消息数
     */
    var unreadCounts: Map<String, Int> = emptyMap()
    var onMessageClick: ((position: Int) -> Unit)? = null
    var onProtocolClick: ((position: Int) -> Unit)? = null

    fun formatTime(timeStr: String?): String {
        if (timeStr.isNullOrEmpty()) {
            return ""
        }
        return formatDateText(
            timeStr,
            "yyyy-MM-dd HH:mm:ss"
        )
    }

    fun formatDateText(datetime: String?, time_Format: String): String {
        var relDate = ""
        if (datetime == null) return relDate
        try {
            val sdf = SimpleDateFormat(time_Format)
            //将传入的时间按指定格式转成date
            val d1 = sdf.parse(datetime)

            //获得当前日期
            val currentDate = Date()
            val nowYear = SimpleDateFormat("yyyy")
            val todaySdf = SimpleDateFormat("yyyy-MM-dd")
            val yearStr = nowYear.format(currentDate)

            //今年
            val yearDate = nowYear.parse(yearStr)

            //今日起始时间
            val timeStr = todaySdf.format(currentDate)

            //今天全天
            val todayStartDate = todaySdf.parse(timeStr)

            val startYear = Date(yearDate.time)

            val startDate = Date(todayStartDate.time)

            //昨天全天
            val destDate = Date(startDate.time - (1000 * 60 * 60 * 24).toLong())

            if (d1 != null) {
                if (d1.before(startYear)) {
                    val sdfYear = SimpleDateFormat("yyyy年MM月dd日")
                    relDate = sdfYear.format(d1)
                } else if (d1.after(startDate)) {
                    val sdfHour = SimpleDateFormat("HH:mm")
                    relDate = sdfHour.format(d1)
                } else if (d1.after(destDate) && d1.before(startDate)) {
                    relDate = "昨天"
                } else {
                    val sdfCurrent = SimpleDateFormat("MM月dd日")
                    relDate = sdfCurrent.format(d1)
                }
            }
        } catch (e: Exception) {
            LogFacade.fine("", e.toString())
        }
        return relDate
    }


    private fun handleItemClick(adapterPosition: Int, adapter: JMMessageOrderAdapterNew, v: View) {
        if (adapterPosition >= 0 && adapterPosition < adapter.data.size) {
            adapter.onMessageClick?.invoke(adapterPosition)
        }
    }

    private fun handleHolderClick(holder: BaseViewHolder, adapter: JMMessageOrderAdapterNew, v: View) {
        val adapterPosition = holder.bindingAdapterPosition
        if (adapterPosition >= 0 && adapterPosition < adapter.data.size) {
            adapter.onMessageClick?.invoke(adapterPosition)
        }
    }

    private fun handleButtonClick(adapterPosition: Int, adapter: JMMessageOrderAdapterNew, v: View) {
        if (adapterPosition >= 0 && adapterPosition < adapter.data.size) {
            adapter.onProtocolClick?.invoke(adapterPosition)
        }
    }

    private fun handleLinkClick(adapterPosition: Int, adapter: JMMessageOrderAdapterNew, v: View) {
        if (adapterPosition >= 0 && adapterPosition < adapter.data.size) {
            adapter.onProtocolClick?.invoke(adapterPosition)
        }
    }
}
