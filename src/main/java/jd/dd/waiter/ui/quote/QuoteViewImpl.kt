/*
 * Renders the quoted-message block inside a chat item. initView caches the subviews once.
 * handleQuoteView then runs on every bind: it hides the block when there is no quote, colours the
 * divider by message side, resets the image views to hidden, and shows revoke text, not-found
 * text, or a renderer chosen by quote type. Clicks go to IQuoteAction.showQuoteMessage with a
 * numeric code, event name and Bundle, and a GIF load may call updateItem. All view fields are
 * nullable, so if initView was skipped, handleQuoteView returns early.
 */
package jd.dd.waiter.ui.quote

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jd.sdk.libbase.imageloader.strategy.ImageTypes.RequestListener

import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.v3.utils.FallbackSwitch
import jd.dd.waiter.R
import jd.dd.waiter.ui.glide.CompositeImageTransformation
import jd.dd.waiter.ui.glide.GlideRoundTransform
import jd.dd.waiter.ui.main.LogicHelper
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.QuoteUtils
import jd.dd.waiter.util.SmilyParser
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.preview.ImagePreviewInfo
import jd.dd.waiter.v2.utils.DisplayUtils
import jd.dd.waiter.v3.utils.ChatUIUtils

/**
 * myPin is copied into each click Bundle under "key_mypin" so the receiver knows the current
 * account.
 */
class QuoteViewImpl(
    private val context: Context?,
    private val quoteAction: IQuoteAction,
    private val myPin: String
) : IQuoteView {

    /**
     * Fixed thumbnail height in pixels (80dp); calculateWidth scales each image's width against
     * it.
     */
    private val defaultHeight: Int = DisplayUtils.dp2px(context, 80f)

    private var dividerHorizon: View? = null
    private var tvContent: TextView? = null
    private var ivImage: ImageView? = null
    private var ivImagePlay: ImageView? = null
    private var clQuote: ConstraintLayout? = null

    interface IQuoteAction {
        fun showQuoteMessage(handlerCode: Int, quoteMessage: TbChatMessages, eventName: String, bundle: Bundle)
        fun updateItem(msgId: String)
    }

    /**
     * When the fallback switch is on, nothing is looked up and every field stays null.
     */
    override fun initView(view: View) {
        if (FallbackSwitch.withJM6280("DDReferenceMessage")) {
            return
        }
        dividerHorizon = view.findViewById(R.id.divider_horizon)
        tvContent = view.findViewById(R.id.tv_item_chat_content)
        ivImage = view.findViewById(R.id.iv_image)
        ivImagePlay = view.findViewById(R.id.iv_image_play)
        clQuote = view.findViewById(R.id.cl_quote)
        // Caps the quote text width the same way chat text elsewhere is capped.
        ChatUIUtils.setChatTextMaxWidth(tvContent)
    }

    /**
     * Item views are reused, so every branch sets visibility and content again rather than relying
     * on the previous bind.
     */
    override fun handleQuoteView(messages: TbChatMessages) {
        if (FallbackSwitch.withJM6280("DDReferenceMessage")) {
            return
        }
        // Null here means initView found no views or was skipped by the switch.
        if (tvContent == null) {
            return
        }

        if (messages._quote == null) {
            ViewUtils.setViewVisible(clQuote, View.GONE)
            return
        }

        // Right-side (outgoing) messages get a different divider colour from left-side ones so it
        // shows on either bubble.
        if (LogicHelper.isRightMsg(messages)) {
            context?.resources?.let {
                ViewUtils.setViewBackgroundColor(dividerHorizon, it.getColor(2131100085))
            }
        } else {
            context?.resources?.let {
                ViewUtils.setViewBackgroundColor(dividerHorizon, it.getColor(R.color.aliwx_white))
            }
        }

        ViewUtils.setViewVisible(clQuote, View.VISIBLE)
        // Image views start hidden; only the image and video renderers turn them back on.
        ViewUtils.setViewVisible(ivImage, View.GONE)
        ViewUtils.setViewVisible(ivImagePlay, View.GONE)

        // A non-null _quote with a null quoteMsg means the quote exists but its message could not
        // be loaded, so the not-found text is shown instead.
        val quote = messages.quoteMsg
        quote?.let {
            ViewUtils.setViewVisible(tvContent, View.VISIBLE)
            // 撤回
            if (quote.revokeStatus == "1") {
                ViewUtils.setText(tvContent, getRevokeText(quote))
            } else {
                // A failure while rendering one quote is logged and swallowed so the rest of the
                // chat item still binds.
                try {
                    loadQuoteMessage(quote, messages.msgid)
                } catch (e: Exception) {
                    LogUtils.e(TAG, "loadQuoteMessage failed", e)
                }
            }
        } ?: ViewUtils.setText(tvContent, R.string.quote_message_no_exist)
    }

    private fun loadQuoteMessage(quoteMessage: TbChatMessages, msgId: String) {
        // Any type other than these four renders nothing further.
        when (quoteMessage.type) {
            "text" -> setText(quoteMessage)
            "image" -> setImg(quoteMessage, msgId)
            "video" -> setVideo(quoteMessage)
            "voice" -> setVoice(quoteMessage)
        }
    }

    /**
     * For example, an image quote shows "<quote name>: " as a label beside the thumbnail.
     */
    private fun setMediaContent(quoteMessage: TbChatMessages) {
        // 多媒体需要添加类型前缀
        val content = "${QuoteUtils.getQuoteName(quoteMessage)}: "
        ViewUtils.setText(tvContent, content)
    }

    private fun setVideo(quoteMessage: TbChatMessages) {
        ViewUtils.setViewVisible(ivImage, View.VISIBLE)
        ViewUtils.setViewVisible(ivImagePlay, View.VISIBLE)
        setMediaContent(quoteMessage)
        // Without a URL the placeholder failure icon is shown and any earlier click listener is
        // removed.
        if (TextUtils.isEmpty(quoteMessage.url)) {
            ivImage?.setOnClickListener(null)
            ImageLoader.getInstance().displayImage(ivImage, R.drawable.image_download_fail_icon)
            return
        }
        val imageWidth = calculateWidth(quoteMessage)
        // Both listener callbacks return false, so the loader still applies its own placeholder
        // and result handling.
        ImageLoader.getInstance().displayImageByUrl(ivImage, quoteMessage,
            R.drawable.image_in_loading_bg, R.drawable.image_download_fail_icon,
            CompositeImageTransformation(context, true),
            object : RequestListener {
                override fun onLoadFailed(
                    e: Exception?,
                    model: Any?,
                    options: Boolean
                ): Boolean {
                    LogUtils.e(TAG, "displayImageByUrl failed: ${e?.message}")
                    return false
                }

                override fun onResourceReady(
                    resource: Any?,
                    model: Any?,
                    status: Int,
                    options: Boolean
                ): Boolean {
                    return false
                }
            }, imageWidth, defaultHeight
        )

        // Code 5 with "quote_video_click" is passed with an empty Bundle.
        ViewUtils.setViewClickListener(ivImage, R.id.iv_image) {
            quoteAction.showQuoteMessage(
                5, quoteMessage,
                "quote_video_click", Bundle()
            )
        }
    }

    private fun setVoice(quoteMessage: TbChatMessages) {
        // When voice messages are downgraded, nothing is set here, so the text keeps the
        // prefix-free state from handleQuoteView.
        if (!FallbackSwitch.downgradeVoiceMessage()) {
            ViewUtils.setText(tvContent, QuoteUtils.getQuoteShowContent(quoteMessage))
            ViewUtils.setViewClickListener(tvContent, R.id.tv_item_chat_content) {
            }
        }
    }

    private fun setImg(quoteMessage: TbChatMessages, msgId: String) {
        ViewUtils.setViewVisible(ivImage, View.VISIBLE)
        setMediaContent(quoteMessage)
        loadImage(quoteMessage, msgId)
    }

    private fun setText(quoteMessage: TbChatMessages) {
        ViewUtils.setText(tvContent, QuoteUtils.getQuoteShowContent(quoteMessage))
        // Code 16 with "quote_text_click"; only myPin goes into the Bundle.
        ViewUtils.setViewClickListener(tvContent, R.id.tv_item_chat_content) {
            val bundle = Bundle()
            bundle.putString("key_mypin", myPin)
            quoteAction.showQuoteMessage(
                16, quoteMessage,
                "quote_text_click", bundle
            )
        }
    }

    /**
     * Order matters: a big-smiley check comes first because such messages carry content and need
     * no URL.
     */
    private fun loadImage(quoteMessage: TbChatMessages, msgId: String) {
        // 如果有content字段，且是大表情，直接加载
        if (!TextUtils.isEmpty(quoteMessage.content)
            && SmilyParser.getInstance().isOnlyBigSmily(quoteMessage.content)
        ) {
            ivImage?.setOnClickListener(null)
            ImageLoader.getInstance().displayLocalBigSmily(ivImage, quoteMessage.content)
            return
        }
        // With no URL, the click listener set on an earlier binding is cleared.
        if (TextUtils.isEmpty(quoteMessage.url)) {
            ivImage?.setOnClickListener(null)
            ImageLoader.getInstance().displayImage(ivImage, R.drawable.image_download_fail_icon)
            return
        }
        // The listener is attached before loading starts, so tapping works while the image is
        // still loading.
        ViewUtils.setViewClickListener(ivImage, R.id.iv_image) {
            // The preview receives a one-item list, opened at index 0.
            val imageList = arrayListOf(getImagePreviewInfo(quoteMessage))
            val bundle = Bundle()
            bundle.putString("key_mypin", myPin)
            bundle.putSerializable("bundle_key_image_list", imageList)
            bundle.putInt("bundle_key_show_index", 0)
            quoteAction.showQuoteMessage(
                3, quoteMessage,
                "quote_image_click", bundle
            )
        }
        // 加载网络图片
        if (quoteMessage.url.endsWith(".gif")) {
            ImageLoader.getInstance().displayGifIamge(ivImage, quoteMessage.url, true,
                R.drawable.image_in_loading_bg, R.drawable.image_download_fail_icon,
                object : RequestListener {
                    override fun onLoadFailed(
                        e: Exception?,
                        model: Any,
                        options: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Any,
                        model: Any,
                        status: Int,
                        options: Boolean
                    ): Boolean {
                        // Any status other than 4 asks the host to refresh this message's item by
                        // id.
                        if (status != 4) {
                            quoteAction.updateItem(msgId)
                        }
                        return false
                    }
                })
        } else {
            displayImage(quoteMessage)
        }
    }

    private fun displayImage(quoteMessage: TbChatMessages) {
        val imageWidth = calculateWidth(quoteMessage)
        // The cache-backed loader gets rounded corners and the computed width by defaultHeight
        // size.
        ImageLoader.getInstance().displayImageByCache(ivImage, quoteMessage,
            R.drawable.image_in_loading_bg, R.drawable.image_download_fail_icon,
            GlideRoundTransform(context), imageWidth, defaultHeight)
    }

    /**
     * Keeps the thumbnail's aspect ratio at the fixed height; for example, with defaultHeight 240
     * and a 300x150 thumbnail, the width is 240 / 150 * 300 = 480. When thumbHeight is 0 or less,
     * the box is square (240x240).
     */
    private fun calculateWidth(quoteMessage: TbChatMessages): Int {
        val thumbHeight = quoteMessage.thumbHeight
        val imageWidth = if (thumbHeight > 0) {
            (defaultHeight.toFloat() / thumbHeight * quoteMessage.thumbWidth).toInt()
        } else {
            defaultHeight
        }
        return imageWidth
    }

    private fun getImagePreviewInfo(chatMessage: TbChatMessages): ImagePreviewInfo {
        // The original flag becomes 1 or 0, and the fixed 0 is passed as is.
        return ImagePreviewInfo(chatMessage.url, chatMessage.localFilePath, chatMessage.msgid,
            chatMessage.datetime, chatMessage.thumbnail_url, 0,
            if (chatMessage.original) 1 else 0, chatMessage.app, chatMessage.gid)
    }

    private fun getRevokeText(quote: TbChatMessages): String {
        // With a null context the suffix is empty, leaving "<quote name>: ".
        return "${QuoteUtils.getQuoteName(quote)}: ${context?.getString(R.string.quote_message_revoke_is_quote) ?: ""}"
    }

    companion object {
        const val TAG = "ReferenceViewImpl"
    }
}
