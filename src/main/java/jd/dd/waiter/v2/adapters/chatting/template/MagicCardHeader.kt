/*
 * Renders a magic card header with an optional icon, an optional title and an optional button row
 * whose click behaviour depends on the button's expiration settings. fillView casts the payload to
 * HeaderData, fills icon and title by an empty check, and hands the button part to
 * fillHeaderButton. That method sets the button's icon, text and color, then installs one of two
 * click actions. One sends the button data in a Bundle through the adapter's chatClickHandler, and
 * the other shows the expiration toast. Any exception while filling is caught and logged under
 * "MagicCard".
 */
package jd.dd.waiter.v2.adapters.chatting.template

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import jd.dd.network.tcp.protocol.bodybean.MagicCardData
import jd.dd.utils.ToastUtils
import jd.dd.utils.isNotNullOrEmpty
import jd.dd.waiter.R
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v2.adapters.chatting.handler.MagicCardButtonsClickEvent

class MagicCardHeader(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    MagicCardBaseView(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Each view is looked up on first access and cached by lazy, so later fills reuse the same
     * reference.
     */
    private val title: TextView by lazy { findViewById(R.id.tv_header_title) }
    private val icon: ImageView by lazy { findViewById(R.id.img_header_icon) }
    private val buttonLayout: LinearLayout by lazy { findViewById(R.id.layout_btn) }
    private val buttonIcon: ImageView by lazy { findViewById(R.id.iv_btn_icon) }
    private val buttonText: TextView by lazy { findViewById(R.id.tv_btn_text) }


    override fun getLayoutId(): Int {
        return R.layout.item_magic_card_header
    }

    /**
     * A null button hides the whole button row. An empty icon or text field hides that view.
     */
    private fun fillHeaderButton(data: MagicCardData.HeaderBtnData?) {
        if (data == null) {
            buttonLayout.visibility = GONE
            buttonIcon.visibility = GONE
            buttonText.visibility = GONE
            return
        }

        if (data.btnIcon.isNotNullOrEmpty()) {
            buttonIcon.visibility = VISIBLE
            ImageLoader.getInstance().loadUrl(buttonIcon, data.btnIcon)
        } else {
            buttonIcon.visibility = GONE
        }

        if (data.btnText.isNotNullOrEmpty()) {
            buttonText.visibility = VISIBLE
            buttonText.text = data.btnText
        } else {
            buttonText.visibility = GONE
        }

        // Color.parseColor throws for a malformed or missing string, and runCatching absorbs that,
        // so an invalid textColor leaves the text's current color unchanged.
        val color = kotlin.runCatching {
            Color.parseColor(data.textColor)
        }
        if (color.isSuccess) {
            buttonText.setTextColor(color.getOrThrow())
        }

        // Options 0 and 2 are always clickable, option 1 only before its expiration time;
        // otherwise the expiration toast is shown on click
        val expirationTime = data.expirationTime?.toLongOrNull()
        when (data.expirationOptions) {
            0 -> {
                buttonLayout.setOnClickListener {
                    // The bundle carries the serializable button data plus the header origin code,
                    // so the receiver can tell header clicks from other modules.
                    val bundle = Bundle()
                    bundle.putSerializable("bundle_key_button_data", data)
                    bundle.putInt(
                        "bundle_key_button_click_from",
                        MagicCardButtonsClickEvent.FromModule.FROM_HEADER.from
                    )

                    // The tap is forwarded only when chatClickHandler is non-null and obtain
                    // returns a message; otherwise it does nothing.
                    adapter.chatClickHandler?.obtain(
                        14, message,
                        "MAGIC_CARD_HEADER_BUTTON", bundle
                    )?.run {
                        sendClickMessage(this)
                    }
                }
            }

            1 -> {
                // The time is compared with System.currentTimeMillis, so it is read as epoch
                // milliseconds. For example, "1000" is long past and goes to the toast branch, as
                // does a non-numeric string, which toLongOrNull turns into null.
                if (expirationTime != null && expirationTime > System.currentTimeMillis()) {
                    buttonLayout.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putSerializable("bundle_key_button_data", data)
                        bundle.putInt(
                            "bundle_key_button_click_from",
                            MagicCardButtonsClickEvent.FromModule.FROM_HEADER.from
                        )

                        adapter.chatClickHandler?.obtain(
                            14, message,
                            "MAGIC_CARD_HEADER_BUTTON", bundle
                        )?.run {
                            sendClickMessage(this)
                        }
                    }
                } else {
                    // With an empty expirationToast no listener is set in this branch, so the
                    // button is still shown but this branch gives it no click action.
                    val toast = data.expirationToast
                    if (toast.isNotNullOrEmpty()) {
                        buttonLayout.setOnClickListener {
                            ToastUtils.showToast(toast)
                        }
                    }
                }
            }

            2 -> {
                buttonLayout.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putSerializable("bundle_key_button_data", data)
                    bundle.putInt(
                        "bundle_key_button_click_from",
                        MagicCardButtonsClickEvent.FromModule.FROM_HEADER.from
                    )

                    adapter.chatClickHandler?.obtain(
                        14, message,
                        "MAGIC_CARD_HEADER_BUTTON", bundle
                    )?.run {
                        sendClickMessage(this)
                    }
                }
            }

            else -> {
                // Any option value other than 0, 1 or 2 lands here and behaves like an expired
                // option 1.
                val toast = data.expirationToast
                if (toast.isNotNullOrEmpty()) {
                    buttonLayout.setOnClickListener {
                        ToastUtils.showToast(toast)
                    }
                }
            }
        }
        // The row becomes visible for every non-null button, even when both its icon and its text
        // were hidden above.
        buttonLayout.visibility = VISIBLE
    }

    override fun fillView(cardData: Any, magicData: MagicCardData.Data) {
        try {
            val data = cardData as MagicCardData.HeaderData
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
            // data.btn may be null, in which case fillHeaderButton hides the whole button row.
            fillHeaderButton(data.btn)
        } catch (e: Exception) {
            LogUtils.e("MagicCard", e.message)
        }
    }
}
