/*
 * Binds a paged message list, picking one of four layouts by item type: plain text, joined format
 * lines, and each of these with an image. Every bind first resets the shared parts (unread dot,
 * divider, content), then fills the type-specific fields, then makes links in the text view
 * clickable and formats the time. Unknown types are reported to monitoring instead of being
 * filled. LoadMoreModule adds loading of more items at the list end.
 */
package com.jm.message.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.message.R
import com.jm.message.entity.JMMultiItem
import com.jm.message.entity.MessageOrderListResponse
import com.jm.message.widget.AutoJumpUrlTextView
import com.obdanor.MonitorReporter
import com.meltatix.utils.CommonUtils

class JMMessageOrderAdapter :
    BaseMultiItemQuickAdapter<JMMultiItem<MessageOrderListResponse.MessageInfoData>, BaseViewHolder>(),
    LoadMoreModule {

    init {
        // item types: 0 text, 4 format, 1 image and text, 2 image and format
        addItemType(0, R.layout.jm_message_list_item_text)
        addItemType(4, R.layout.jm_message_list_item_format)
        addItemType(
            1,
            R.layout.jm_message_list_item_image_and_text
        )
        addItemType(
            2,
            R.layout.jm_message_list_item_image_and_format
        )
    }

    override fun convert(
        baseViewHolder: BaseViewHolder,
        jmMultiItem: JMMultiItem<MessageOrderListResponse.MessageInfoData>
    ) {
        // Items without a payload object are skipped entirely, so the holder's views keep what
        // they showed before.
        val itemData = jmMultiItem.itemObj ?: return

        // Only read == 1 hides the unread dot; any other value shows it.
        if (itemData.read == 1) {
            baseViewHolder.getView<View>(R.id.unRead).visibility = View.GONE
        } else {
            baseViewHolder.getView<View>(R.id.unRead).visibility = View.VISIBLE
        }

        // The divider is hidden when protocolId is null or empty.
        baseViewHolder.setGone(R.id.line, TextUtils.isEmpty(itemData.protocolId))
        baseViewHolder.setText(R.id.content, "")

        when (jmMultiItem.itemType) {
            0 -> {
                baseViewHolder.setText(R.id.title, itemData.title)
                baseViewHolder.setText(R.id.text, itemData.content)
            }
            4 -> {
                baseViewHolder.setText(R.id.title, itemData.title)
                // Lines are joined with newlines; a null formatContent leaves the text empty.
                baseViewHolder.setText(R.id.text, "")
                // isFirst stays false until the first line is appended, so a newline goes before
                // every line but the first: a, b, c becomes "a\nb\nc".
                itemData.formatContent?.let { list ->
                    var isFirst = false
                    val stringBuffer = StringBuffer()
                    list.forEach {
                        if (isFirst) {
                            stringBuffer.append("\n")
                        } else {
                            isFirst = true
                        }
                        stringBuffer.append(it)
                    }
                    baseViewHolder.setText(R.id.text, stringBuffer)
                }
            }
            2 -> {
                baseViewHolder.setText(R.id.title, itemData.title)
                val imageUrl = if (itemData.imageUrl != null && !(itemData.imageUrl!!.startsWith(
                        "http"
                    ))
                ) {

                    StringBuffer().apply {
                        append("https://img.example/n4/")
                        append(itemData.imageUrl)
                    }.toString()
                } else {
                    itemData.imageUrl
                }
                // The default product drawable shows while loading and when loading fails.
                Glide.with(context).load(imageUrl).placeholder(R.drawable.exception_default_product)
                    .error(R.drawable.exception_default_product)
                    .into(baseViewHolder.getView<ImageView>(R.id.image))

                baseViewHolder.setText(R.id.text, "")
                // Joined with newlines the same way as type 4.
                itemData.formatContent?.let { list ->
                    var isFirst = false
                    val stringBuffer = StringBuffer()
                    list.forEach {
                        if (isFirst) {
                            stringBuffer.append("\n")
                        } else {
                            isFirst = true
                        }
                        stringBuffer.append(it)
                    }
                    baseViewHolder.setText(R.id.text, stringBuffer)
                }
            }
            1 -> {
                baseViewHolder.setText(R.id.title, itemData.title)
                // Same URL rule as type 2; this type differs only in showing plain content instead
                // of format lines.
                val imageUrl = if (itemData.imageUrl != null && !(itemData.imageUrl!!.startsWith(
                        "http"
                    ))
                ) {

                    StringBuffer().apply {
                        append("https://img.example/n4/")
                        append(itemData.imageUrl)
                    }.toString()
                } else {
                    itemData.imageUrl
                }
                Glide.with(context).load(imageUrl).placeholder(R.drawable.exception_default_product)
                    .error(R.drawable.exception_default_product)
                    .into(baseViewHolder.getView<ImageView>(R.id.image))
                baseViewHolder.setText(R.id.text, itemData.content)
            }
            else -> {
                // Types with no case are reported with their content type and msgType, and their
                // title and text are left unset.
                MonitorReporter.reportEventWithData(
                    "msgCellStyle_failure",
                    "systemMsgList",
                    hashMapOf(
                        "contentType" to "${jmMultiItem.itemType}",
                        "msgType" to "${itemData.msgType}"
                    )
                )
            }
        }

        // Runs for every type after the text is set, so URL spans in the final text are replaced
        // and taps go through one shared movement method.
        baseViewHolder.getView<AutoJumpUrlTextView>(R.id.text).let {
            it.replaceUrlSpans()
            it.movementMethod = AutoJumpUrlTextView.UrlLinkMovementMethod.sharedInstance()
        }

        baseViewHolder.setText(
            R.id.time,
            CommonUtils.formatFriendlyDateTime(itemData.time)
        )
    }

}
