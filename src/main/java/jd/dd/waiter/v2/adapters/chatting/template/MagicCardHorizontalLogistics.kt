/*
 * Feeds horizontal logistics entries into a MagicCardHorizonProgressView. fillView looks up the
 * progress view and converts the untyped ArrayList with CollectionUtils.asListOfType. It then
 * assigns at most the first four entries as the view's items. Cast or conversion errors are caught
 * and logged under TAG.
 */
package jd.dd.waiter.v2.adapters.chatting.template

import android.content.Context
import android.util.AttributeSet

import java.util.ArrayList

import jd.dd.network.tcp.protocol.bodybean.MagicCardData
import jd.dd.utils.CollectionUtils
import jd.dd.waiter.R
import jd.dd.waiter.ui.widget.MagicCardHorizonProgressView
import jd.dd.waiter.util.LogUtils

class MagicCardHorizontalLogistics(
    context: Context, attrs: AttributeSet?, defStyle: Int
) : MagicCardBaseView(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private var progressView: MagicCardHorizonProgressView? = null

    companion object {
        const val TAG = "MagicCardHorizontalLogistics"
    }

    override fun getLayoutId(): Int {
        return R.layout.view_magic_card_horizontal_logistics
    }

    private fun initView() {
        progressView = findViewById(R.id.horizonProgressBar)
    }

    override fun fillView(cardData: Any, magicData: MagicCardData.Data) {
        try {
            initView()
            val horizontalLogisticsList = cardData as ArrayList<*>
            val list = CollectionUtils.asListOfType(horizontalLogisticsList, MagicCardData.HorizontalLogisticsData::class.java)
            if (CollectionUtils.isListEmpty(list)) {
                return
            }
            // An empty list or a single entry returns early without touching the progress view, so
            // at least two entries are needed before items is set.
            if (1 == list.size) {
                return
            }
            // take(4) caps the items, so six entries show only the first four.
            progressView?.items = list.take(4)
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
    }
}
