/*
 * Renders a rich-text magic card by casting the card payload to rich-text data and filling an
 * optional title and content view. Each view is hidden when its text is empty and otherwise shown
 * through HTML-aware text setting with the current user's pin.
 */
package jd.dd.waiter.v2.adapters.chatting.template

import jd.dd.waiter.R
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import jd.dd.network.tcp.protocol.bodybean.MagicCardData
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v2.gui.widgets.richtext.RichTextView

class MagicCardRichText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    MagicCardBaseView(context, attrs, defStyleAttr) {
    override fun getLayoutId(): Int {
        return R.layout.dd_layout_magic_card_rich_text
    }

    /**
     * Looked up once on first use and cached for every later fill.
     */
    private val title by lazy {
        findViewById<RichTextView>(R.id.title)
    }

    private val content by lazy {
        findViewById<RichTextView>(R.id.content)
    }

    override fun fillView(cardData: Any, magicData: MagicCardData.Data) {
        try {
            // A payload of any other type throws here, and the catch below only logs it, so both
            // views keep their previous state.
            val data = cardData as MagicCardData.RichTextData
            val me = chattingInfo.getmMyPin()

            if (TextUtils.isEmpty(data.title)) {
                title.visibility = View.GONE
            } else {
                title.visibility = View.VISIBLE
                title.setTextSupportHtml(data.title, me)
            }

            if (TextUtils.isEmpty(data.content)) {
                content.visibility = View.GONE
            } else {
                content.visibility = View.VISIBLE
                content.setTextSupportHtml(data.content, me)
            }
        } catch (e: Exception) {
            LogUtils.e("MagicCard", e.message)
        }
    }
}
