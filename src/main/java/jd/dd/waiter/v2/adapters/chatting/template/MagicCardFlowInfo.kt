/*
 * Fills a flow-info magic card with start and end texts, a background image, an icon image and an
 * optional label. The label's background is a rounded rectangle built from color strings. fillView
 * first looks up the views in initView, then loadData casts the payload and writes each field into
 * its view, with setDrawable styling the label. Any exception during loading, such as a wrong
 * payload type or an unparseable color, is logged and leaves the card partly filled.
 */
package jd.dd.waiter.v2.adapters.chatting.template

import jd.dd.waiter.R
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import jd.dd.network.tcp.protocol.bodybean.MagicCardData
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils

/**
 * 流程信息组件
 *
 */
class MagicCardFlowInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MagicCardBaseView(context, attrs, defStyleAttr) {
    /**
     * All five views are null until initView runs. ViewUtils.setText and the let blocks receive
     * them as they are.
     */
    private var tvFrom: TextView? = null
    private var tvTo: TextView? = null
    private var tvContent: TextView? = null
    private var ivLine: ImageView? = null
    private var ivBg: ImageView? = null

    private fun initView() {
        tvFrom = findViewById(R.id.tv_DDWaiterMGITitleRight)
        tvTo = findViewById(R.id.tv_DDWaiterMGISubTitleLeft)
        tvContent = findViewById(R.id.tv_DDWaiterMGISubTitleRight)
        ivLine = findViewById(R.id.iv_DDWaiterMGICard)
        ivBg = findViewById(R.id.iv_DDWaiterMGIBg)
    }

    /**
     * Texts and images are set before the label, so an exception while styling the label leaves
     * them already in place.
     */
    private fun loadData(cardData: Any) {
        try {
            val flowData = cardData as MagicCardData.FlowInfoData
            ViewUtils.setText(tvFrom, flowData.start)
            ViewUtils.setText(tvTo, flowData.end)
            ivBg?.let {
                ImageLoader.getInstance().displayImage(it, flowData.bgImg)
            }
            ivLine?.let {
                ImageLoader.getInstance().displayImage(it, flowData.icon)
            }
            flowData.flowInfoLabelData?.let { labelData ->
                ViewUtils.setText(tvContent, labelData.labelText)
                val stroke = labelData.stroke
                // With no stroke object the stroke color is null, so setDrawable returns without
                // styling. The width and radius then fall back to 0.
                setDrawable(tvContent, stroke?.color, stroke?.width ?: 0, labelData.bgColor, stroke?.cornor ?: 0)
            }
        } catch (e: Exception) {
            LogUtils.e("MagicCardImage", "loadData error", e)
        }
    }

    /**
     * Returns without touching the background when the view or either color string is null.
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse, and that
     * exception reaches the catch in loadData.
     */
    private fun setDrawable(view: TextView?, strokeColor: String?, strokeWidth: Int, bgColor: String?, radius: Int) {
        if (view == null || strokeColor == null || bgColor == null) {
            return
        }
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setStroke(strokeWidth, Color.parseColor(strokeColor))
        drawable.setColor(Color.parseColor(bgColor))
        // The radius value is used directly as pixels, with no dp conversion.
        drawable.cornerRadius = radius.toFloat()
        view.background = drawable
    }

    override fun fillView(cardData: Any, magicData: MagicCardData.Data) {
        // When isToC() is true, it returns before any view is looked up or filled.
        if (magicData.isToC()) return
        initView()
        loadData(cardData)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_global_magic_card_flow_info
    }
}
