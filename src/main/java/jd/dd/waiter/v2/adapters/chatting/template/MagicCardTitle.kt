/*
 * Shows a card section with a title, a subtitle and a decorative line, filled from a TitleData
 * payload. getLayoutId supplies the layout whose child views fillView later looks up by id.
 * fillView checks the payload type first, then sets each text and applies any color strings that
 * are given.
 */
package jd.dd.waiter.v2.adapters.chatting.template

import jd.dd.waiter.R
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes

import jd.dd.network.tcp.protocol.bodybean.MagicCardData
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils

class MagicCardTitle : MagicCardBaseView {
    /**
     * Both shorter constructors pass null attributes and defStyle 0 to the three-argument form.
     */
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.dd_im_adapter_magic_card_title
    }

    override fun fillView(cardData: Any, magicData: MagicCardData.Data) {
        val tvTitle = findViewById<TextView>(R.id.tv_magic_card_title)
        val tvSubTitle = findViewById<TextView>(R.id.tv_magic_card_sub_title)
        val lineView = findViewById<View>(R.id.view_magic_card_title_deco)
        // `as?` yields null when cardData is not TitleData; the also block then logs and returns
        // from fillView, so nothing below runs with a null payload.
        val data = (cardData as? MagicCardData.TitleData).also {
            if (it == null) {
                LogUtils.e("MagicCard", "cardData is invalid")
                return
            }
        }
        // Color.parseColor throws on a malformed color string; the catch logs it, so any view set
        // before the failure keeps its new value and the remaining steps are skipped.
        try {
            tvTitle?.apply {
                ViewUtils.setText(this, data?.title)
                // A color is applied only for a non-empty string; otherwise the title keeps
                // whatever color it already has.
                if (!TextUtils.isEmpty(data?.titleColor)) {
                    ViewUtils.setTextColor(
                        this,
                        Color.parseColor(data?.titleColor)
                    )
                }
            }
            tvSubTitle?.apply {
                ViewUtils.setText(this, data?.subTitle)
                if (!TextUtils.isEmpty(data?.subTitleColor)) {
                    ViewUtils.setTextColor(
                        this,
                        Color.parseColor(data?.subTitleColor)
                    )
                }
            }
            // The line has no text, so only its background color is set, and only when lineColor
            // is non-empty.
            lineView?.apply {
                if (!TextUtils.isEmpty(data?.lineColor)) {
                    setBackgroundColor(Color.parseColor(data?.lineColor))
                }
            }
        } catch (e: Exception) {
            LogUtils.e("MagicCard", "fillView error: ${e.message}", e)
        }
    }
}
