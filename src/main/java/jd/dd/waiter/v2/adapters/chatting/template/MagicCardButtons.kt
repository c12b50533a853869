/*
 * Shows up to two action buttons under a magic card and turns a tap into a click message. fillView
 * hides the whole view for ToC cards, then lays out zero, one or two buttons from the BtnData
 * list. fillButton sets each button's text and tap listener unless disableButton hides it.
 * setButtonStatus styles the main button from the first entry's status.
 */
package jd.dd.waiter.v2.adapters.chatting.template

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.Space
import android.widget.TextView

import jd.dd.network.tcp.protocol.bodybean.MagicCardData
import jd.dd.waiter.AppConfig
import jd.dd.waiter.R
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.adapters.chatting.handler.MagicCardButtonsClickEvent

class MagicCardButtons : MagicCardBaseView {

    /**
     * These lazy lookups run on first use, after the base constructor has already inflated the
     * layout.
     */
    private val mainButton: TextView by lazy { findViewById(R.id.main_button) }
    private val subButton: TextView by lazy { findViewById(R.id.sub_button) }
    private val space: Space by lazy { findViewById(R.id.space) }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int {
        return R.layout.magic_card_buttons
    }

    override fun fillView(body: Any, data: MagicCardData.Data) {
        try {
            // Visibility is set both ways on every fill, so a view hidden by an earlier ToC fill
            // shows again on a later fill that is not ToC.
            if (data.isToC) {
                visibility = View.GONE
                return
            } else {
                visibility = View.VISIBLE
            }
            // A body that is not an ArrayList throws here. The catch below logs it under the
            // MagicCard tag, and the buttons keep their earlier state.
            with(body as ArrayList<MagicCardData.BtnData>) {
                when {
                    isEmpty() -> {
                        mainButton.visibility = View.GONE
                        subButton.visibility = View.GONE
                        space.visibility = View.GONE
                    }
                    // The main button gets its grey or normal style; with two or more, only
                    // the first two are shown.
                    size == 1 -> {
                        // Visibility is set before fillButton so that disableButton can still
                        // switch the button back to GONE.
                        mainButton.visibility = View.VISIBLE
                        fillButton(this[0], mainButton)
                        setButtonStatus(this[0])
                        subButton.visibility = View.GONE
                        space.visibility = View.GONE
                    }
                    else -> {
                        mainButton.visibility = View.VISIBLE
                        fillButton(this[0], mainButton)
                        setButtonStatus(this[0])
                        space.visibility = View.VISIBLE
                        subButton.visibility = View.VISIBLE
                        // Entries after the second are ignored. A list of three shows only items 0
                        // and 1.
                        fillButton(this[1], subButton)
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e("MagicCard", e.message)
        }
    }

    /**
     * A disabled button returns before its text and listener are set. A tap builds a Bundle
     * holding this BtnData and the FROM_BUTTON origin, obtains message 14 tagged
     * MAGIC_CARD_BUTTONS, and sends it. With no click handler, obtain is skipped and nothing is
     * sent.
     */
    private fun fillButton(btnData: MagicCardData.BtnData, button: TextView) {
        if (disableButton(btnData, button)) {
            return
        }
        button.text = btnData.btnText
        button.setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("bundle_key_button_data", btnData)
            bundle.putInt("bundle_key_button_click_from", MagicCardButtonsClickEvent.FromModule.FROM_BUTTON.from)
            val msg = adapter.chatClickHandler?.obtain(14, message, "MAGIC_CARD_BUTTONS", bundle)
            msg?.let {
                sendClickMessage(msg)
            }
        }
    }

    // Hides the urge-order button when the remote downgrade switch disables it.
    private fun disableButton(btnData: MagicCardData.BtnData, button: TextView): Boolean {
        // With no config provider the button is never disabled. Otherwise both the urge-order
        // action code and the disableC2BCard switch in the downgrade group must match.
        val mConfigProvider = AppConfig.getInst().mJMConfigProvider ?: return false
        return if (TextUtils.equals(btnData.actionCode, "process_urge_order") &&
                mConfigProvider.getSwitchAsBoolean("downgrade", "disableC2BCard", false)) {
            button.visibility = View.GONE
            true
        } else {
            false
        }
    }

    private fun setButtonStatus(btnData: MagicCardData.BtnData) {
        // Only the first entry's status is read. Any value other than STATUS_GREY restores the
        // normal style, so an earlier grey style does not stay after a later fill.
        when (btnData.elementStatus) {
            // Only the main button is styled.
            STATUS_GREY -> {
                ViewUtils.setTextColor(mainButton, Color.parseColor("#C2C4CC"))
                ViewUtils.setViewBackgroundDrawableRes(mainButton, R.drawable.chatting_inquiry_card_status_unselect_btn_bg)
            }
            else -> {
                ViewUtils.setTextColor(mainButton, Color.parseColor("#FF0F23"))
                ViewUtils.setViewBackgroundDrawableRes(mainButton, R.drawable.bg_magic_card_common_button)
            }
        }
    }

    companion object {
        const val STATUS_GREY = 18
    }
}
