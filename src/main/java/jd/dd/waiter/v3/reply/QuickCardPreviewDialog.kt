/*
 * Shows a dialog that previews a quick-reply card image and offers send and cancel actions. It
 * must be created through newInstance, which fills the lateinit fields before any lifecycle
 * callback reads them. onViewCreated binds the views, records click statistics and loads the image
 * at the size getImageSize writes into the shared size array. onStart recomputes that size and
 * applies it to the preview's layout params. Sending hands off to
 * QuickReplyDataUtils.sendQuickCard on the fragment's lifecycleScope with the optional callback,
 * and a lambda that dismisses the dialog.
 */
package jd.dd.waiter.v3.reply

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import jd.dd.database.entities.DDMallShortCutsChild
import jd.dd.network.newhttp.Callback
import jd.dd.waiter.R
import jd.dd.waiter.ui.quickreplay.QuickReplyDataUtils
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.StaticUtil
import jd.dd.waiter.v2.utils.DisplayUtils

/**
 * 快捷卡片预览
 */
class QuickCardPreviewDialog : DialogFragment() {

    /**
     * These lateinit values are assigned only in newInstance; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pin: String
    private lateinit var appPin: String
    private lateinit var toAppId: String
    private lateinit var venderId: String
    private lateinit var sid: String
    /**
     * This field is optional, and onDestroy clears it so the fragment no longer holds the
     * callback.
     */
    private var sendCardCallback: Callback<Void?>? = null
    private lateinit var cardInfo: DDMallShortCutsChild

    private var tvTitle: TextView? = null
    private var ivPreview: ImageView? = null
    private var tvSend: TextView? = null
    private var tvCancel: TextView? = null

    /**
     * Shared result buffer: getImageSize writes width and height in px here and returns this same
     * array.
     */
    private val size = IntArray(2)

    /**
     * Falls back to 248×100 dp when either image dimension is 0. Otherwise the width is fixed at
     * 240 dp and the height keeps the aspect ratio. For example, where 240 dp is 720 px, a 600×300
     * image gives a height of 720 / 600 × 300 = 360 px.
     */
    private fun getImageSize(cardInfo: DDMallShortCutsChild): IntArray {
        size[0] = DisplayUtils.dp2px(DEFAULT_WIDTH_DP)
        size[1] = DisplayUtils.dp2px(DEFAULT_HEIGHT_DP)
        if (cardInfo.imageWidth == 0 || cardInfo.imageHeight == 0) {
            return size
        }
        size[0] = DisplayUtils.dp2px(WIDTH_DP)
        // The 1f forces float division; integer division would drop the fraction, for example
        // giving 1 instead of 1.2 for 720 / 600.
        size[1] = ((size[0] * 1f / cardInfo.imageWidth) * cardInfo.imageHeight).toInt()
        return size
    }

    private fun initView(view: View) {
        tvTitle = view.findViewById(R.id.quick_dialog_card_title)
        ivPreview = view.findViewById(R.id.quick_dialog_card_preview)
        tvSend = view.findViewById(R.id.tv_send)
        tvCancel = view.findViewById(R.id.tv_cancel)
        // A null card name leaves only the prefix text.
        tvTitle?.text = String.format("发送%s", cardInfo.cardName ?: "")
        tvSend?.setOnClickListener {
            StaticUtil.statClick("Dongdong_CardView_Send", pin, sid)
            // The lambda passed here is what closes the dialog, so the dialog closes only when
            // sendQuickCard invokes it.
            sendCard {
                dismiss()
            }
        }
        tvCancel?.setOnClickListener {
            StaticUtil.statClick("Dongdong_CardView_Cancel", pin, sid)
            dismiss()
        }
        ivPreview?.let {
            // This runs from onViewCreated, before onStart, so the size is computed here first.
            getImageSize(cardInfo)
            ImageLoader.getInstance().displayRoundCornersImage(
                it,
                cardInfo.imagesURL ?: "",
                DisplayUtils.dp2px(7f),
                size[0],
                size[1]
            )
        }
    }

    private fun sendCard(
        function: () -> Unit,
    ) {
        QuickReplyDataUtils.sendQuickCard(
            lifecycleScope,
            pin,
            appPin,
            toAppId,
            venderId,
            cardInfo,
            sendCardCallback,
            function
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        var window: Window? = dialog.window
        // A transparent window background leaves only the inflated layout's own drawing visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_quick_card_preview, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        sendCardCallback = null
    }

    override fun onStart() {
        super.onStart()
        // The size is recomputed here so the array holds this card's values when the layout params
        // are set below.
        getImageSize(cardInfo)
        var window: Window? = null
        dialog?.let {
            window = it.window
        }
        // Fixed at 300 dp wide, with the height wrapping the content.
        window?.setLayout(
            DisplayUtils.dp2px(300f),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // This cast succeeds only if the preview's parent in dialog_quick_card_preview is a
        // LinearLayout.
        val params = ivPreview?.layoutParams as LinearLayout.LayoutParams
        params.width = size[0]
        params.height = size[1]
        ivPreview?.layoutParams = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    fun setSendCardCallback(sendCardCallback: Callback<Void?>?) {
        this.sendCardCallback = sendCardCallback
    }

    companion object {
        const val TAG = "QuickCardPreviewDialog"
        fun newInstance(
            pin: String,
            appPin: String,
            toAppId: String,
            venderId: String,
            sid: String,
            cardInfo: DDMallShortCutsChild,
        ): QuickCardPreviewDialog {
            val dialog = QuickCardPreviewDialog()
            dialog.pin = pin
            dialog.appPin = appPin
            dialog.toAppId = toAppId
            dialog.venderId = venderId
            dialog.sid = sid
            dialog.cardInfo = cardInfo
            return dialog
        }

        /**
         * Default and aspect-fit sizes in dp, which getImageSize converts with DisplayUtils.dp2px.
         */
        const val DEFAULT_WIDTH_DP = 248f
        const val DEFAULT_HEIGHT_DP = 100f
        const val WIDTH_DP = 240f

    }
}
