/*
 * Binds an image-text card: fillView skips cards flagged isToC, otherwise looks up the child
 * views, then loadData casts the payload, binds the button row, adjusts layout rules and fills the
 * title, the subtitle and a round-cornered image. The button is bound first because its visibility
 * result decides whether the title and subtitle end at the button or at the parent edge. A
 * fallback switch chooses between two button styles. The legacy style always shows the text and a
 * local arrow background. The aligned style shows the text and the icon only when each is present.
 * Any exception during binding, including a wrong payload type, is logged and the rest of that
 * bind is skipped.
 */
package jd.dd.waiter.v2.adapters.chatting.template

import jd.dd.waiter.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import jd.dd.network.tcp.protocol.bodybean.MagicCardData
import jd.dd.v3.utils.FallbackConfig
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.utils.DisplayUtils

class MagicCardImageText : MagicCardBaseView {

    /**
     * These view references stay null until initView runs, and every use goes through a safe call,
     * so a missing view id only skips that view.
     */
    private var tvTitle: TextView? = null
    private var tvSubTitle: TextView? = null
    private var tvInstruct: TextView? = null
    private var ivImage: ImageView? = null
    private var ivArrow: ImageView? = null
    private var buttonLayout: LinearLayout? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
            super(context, attrs, defStyle)

    override fun getLayoutId(): Int {
        return R.layout.view_magic_card_image_text
    }

    /**
     * This runs on each fillView call rather than in the constructor, so the views are looked up
     * again every time a card is filled.
     */
    private fun initView() {
        tvTitle = findViewById(R.id.tvTitle)
        tvSubTitle = findViewById(R.id.tvSubTitle)
        tvInstruct = findViewById(R.id.tvInstruct)
        ivImage = findViewById(R.id.ivImage)
        ivArrow = findViewById(R.id.ivArrow)
        buttonLayout = findViewById(R.id.buttonLayout)
    }

    /**
     * For cards with isToC set, the views are not looked up and nothing is reset, so whatever the
     * views showed before stays.
     */
    override fun fillView(cardData: Any, magicData: MagicCardData.Data) {
        if (magicData.isToC) {
            return
        }
        initView()
        loadData(cardData)
    }

    fun loadData(cardData: Any) {
        try {
            // A payload that is not ImageTextData throws ClassCastException, which is caught below
            // and leaves the views as they were.
            val imageTextData = cardData as MagicCardData.ImageTextData
            // This must run before setupLayout, since the returned flag picks the end rule for the
            // title and the subtitle.
            val hasVisibleButton = bindButton(imageTextData.btn)
            setupLayout(imageTextData.subTitle.isNullOrEmpty(), hasVisibleButton)
            ViewUtils.setText(tvTitle, imageTextData.title)
            ViewUtils.setText(tvSubTitle, imageTextData.subTitle)
            // A null imgUrl is passed as an empty string rather than null, with bg_default_image
            // as the placeholder resource and 4dp corners.
            ivImage?.let { imageView ->
                ImageLoader.getInstance().displayRoundCornersImage(
                    imageView,
                    imageTextData.imgUrl ?: "",
                    R.mipmap.bg_default_image,
                    DisplayUtils.dp2px(4f)
                )
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "loadData error", e)
        }
    }

    /**
     * Returns whether the button row counts as visible for layout. The legacy path always reports
     * true because it always shows the row.
     */
    private fun bindButton(btnData: MagicCardData.ImgTextBtnData?): Boolean {
        return if (FallbackConfig.downgradeMagicCardImageTextButton()) {
            bindLegacyButton(btnData)
            true
        } else {
            bindAlignedButton(btnData)
        }
    }

    /**
     * Example: with text present and an empty icon, the text is shown, the arrow is gone, the row
     * is visible and the result is true. With both empty, the whole row is hidden and the result
     * is false.
     */
    private fun bindAlignedButton(btnData: MagicCardData.ImgTextBtnData?): Boolean {
        val hasText = !btnData?.btnText.isNullOrEmpty()
        val hasIcon = !btnData?.btnIcon.isNullOrEmpty()
        val visible = hasText || hasIcon
        ViewUtils.setText(tvInstruct, btnData?.btnText)
        tvInstruct?.visibility = if (hasText) View.VISIBLE else View.GONE
        ivArrow?.let { imageView ->
            imageView.setImageDrawable(null)
            imageView.background = null
            imageView.visibility = if (hasIcon) View.VISIBLE else View.GONE
            if (hasIcon) {
                ImageLoader.getInstance().loadUrl(imageView, btnData?.btnIcon ?: "")
            }
        }
        buttonLayout?.visibility = if (visible) View.VISIBLE else View.GONE
        LogUtils.d(TAG, "bindButton textVisible=$hasText iconVisible=$hasIcon")
        return visible
    }

    /**
     * Shows the row, the text and the arrow even when btnData or its text is null. The arrow is a
     * local resource set as the background, not the icon URL.
     */
    private fun bindLegacyButton(btnData: MagicCardData.ImgTextBtnData?) {
        buttonLayout?.visibility = View.VISIBLE
        ViewUtils.setText(tvInstruct, btnData?.btnText)
        tvInstruct?.visibility = View.VISIBLE
        ivArrow?.let { imageView ->
            imageView.setImageDrawable(null)
            imageView.setBackgroundResource(R.mipmap.ic_default_round_image)
            imageView.visibility = View.VISIBLE
        }
        LogUtils.d(TAG, "bindButton uses legacy local arrow")
    }

    /**
     * Subtitle visibility and both vertical layout updates come from the same empty check, so a
     * blank subtitle is hidden and the title and button are centred vertically.
     */
    private fun setupLayout(isSubtitleEmpty: Boolean, hasVisibleButton: Boolean) {
        tvSubTitle?.visibility = if (isSubtitleEmpty) View.GONE else View.VISIBLE
        updateTitleLayout(isSubtitleEmpty, hasVisibleButton)
        updateSubtitleLayout(hasVisibleButton)
        updateButtonLayout(isSubtitleEmpty)
    }

    /**
     * With no subtitle, the title is centred with no top margin. Otherwise the centring is removed
     * and a 2dp top margin is used.
     */
    private fun updateTitleLayout(isSubtitleEmpty: Boolean, hasVisibleButton: Boolean) {
        (tvTitle?.layoutParams as? RelativeLayout.LayoutParams)?.let { params ->
            if (isSubtitleEmpty) {
                params.addRule(RelativeLayout.CENTER_VERTICAL)
                params.topMargin = 0
            } else {
                params.removeRule(RelativeLayout.CENTER_VERTICAL)
                params.topMargin = DisplayUtils.dp2px(2f)
            }
            updateEndRule(params, hasVisibleButton)
            // Reassigning the params makes the view request a new layout after the rule changes.
            tvTitle?.layoutParams = params
        }
    }

    private fun updateSubtitleLayout(hasVisibleButton: Boolean) {
        (tvSubTitle?.layoutParams as? RelativeLayout.LayoutParams)?.let { params ->
            updateEndRule(params, hasVisibleButton)
            tvSubTitle?.layoutParams = params
        }
    }

    /**
     * Uses the same vertical rules as the title, so the button row stays level with it.
     */
    private fun updateButtonLayout(isSubtitleEmpty: Boolean) {
        (buttonLayout?.layoutParams as? RelativeLayout.LayoutParams)?.let { params ->
            if (isSubtitleEmpty) {
                params.addRule(RelativeLayout.CENTER_VERTICAL)
                params.topMargin = 0
            } else {
                params.removeRule(RelativeLayout.CENTER_VERTICAL)
                params.topMargin = DisplayUtils.dp2px(2f)
            }
            buttonLayout?.layoutParams = params
        }
    }

    /**
     * START_OF and ALIGN_PARENT_END are swapped as a pair. Removing the other rule first keeps
     * both from being set at once when a reused view is rebound.
     */
    private fun updateEndRule(params: RelativeLayout.LayoutParams, hasVisibleButton: Boolean) {
        if (hasVisibleButton) {
            params.removeRule(RelativeLayout.ALIGN_PARENT_END)
            params.addRule(RelativeLayout.START_OF, R.id.buttonLayout)
        } else {
            params.removeRule(RelativeLayout.START_OF)
            params.addRule(RelativeLayout.ALIGN_PARENT_END)
        }
    }

    companion object {
        const val TAG = "MagicCardImageText"
    }
}
