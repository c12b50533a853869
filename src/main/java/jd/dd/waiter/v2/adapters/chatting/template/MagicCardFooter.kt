/*
 * Shows a chat magic card's footer row as an optional icon and an optional title from a FooterData
 * payload. fillView casts the untyped card data and hides each view whose source string is empty.
 * Otherwise it shows the view, loading the icon by URL through ImageLoader. A payload of another
 * type throws inside the try block and is only logged.
 */
package jd.dd.waiter.v2.adapters.chatting.template

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import jd.dd.network.tcp.protocol.bodybean.MagicCardData
import jd.dd.waiter.R
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.LogUtils

class MagicCardFooter(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    MagicCardBaseView(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private val title: TextView by lazy { findViewById(R.id.tv_footer_title) }
    private val icon: ImageView by lazy { findViewById(R.id.img_footer_icon) }


    override fun getLayoutId(): Int {
        return R.layout.item_magic_card_footer
    }

    override fun fillView(cardData: Any, magicData: MagicCardData.Data) {
        try {
            // A non-FooterData payload throws ClassCastException here, so neither view changes and
            // the catch below just logs the message.
            val data = cardData as MagicCardData.FooterData
            if (TextUtils.isEmpty(data.icon)) {
                icon.visibility = GONE
            } else {
                icon.visibility = VISIBLE
                ImageLoader.getInstance().loadUrl(icon, data.icon)
            }
            if (TextUtils.isEmpty(data.title)) {
                title.visibility = GONE
            } else {
                title.visibility = VISIBLE
                title.text = data.title
            }
        } catch (e: Exception) {
            LogUtils.e("MagicCard", e.message)
        }
    }
}
