/*
 * Renders a right-side chat bubble that compares two products from a message's JSON payload. The
 * views are looked up once when the holder is created. Each bind then parses the payload with
 * Gson, restores that message's tab choice from a map keyed by msgid, sets the row limit, rewires
 * the click listeners and fills in the title, the SKU details and the comparison columns.
 * Switching between the parameter tab and the test tab records the choice, rebinds both columns
 * and realigns their heights. A "see all" row appears only when some column holds more entries
 * than the row limit, and it opens a dialog on the tab currently shown.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson

import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.network.tcp.protocol.bodybean.ProductCompareData
import jd.dd.utils.StatUtils
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.R
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.ui.widget.ProductCompareView
import jd.dd.waiter.ui.widget.ProductDetailView
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.SameHeightViewUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v3.dialog.ProductCompareSeeAllDialog

import kotlin.math.max

class ProductComparisonHolder(context: Context, itemView: View, adapter: AbsChattingMessageAdapter, info: ChattingUserInfo) :
    BaseRightChatItemHolder(context, itemView, adapter, info) {

    /**
     * Kept for later use by this holder. The child views below are found inside it.
     */
    private var root: View? = null // root 视图引用
    private var tvTitle: TextView? = null
    private var tvCompareParam: TextView? = null
    private var tvCompareTest: TextView? = null
    private var leftCompare: ProductCompareView? = null
    private var rightCompare: ProductCompareView? = null
    private var leftDetail: ProductDetailView? = null
    private var rightDetail: ProductDetailView? = null
    private var ivPk: ImageView? = null // PK对决图片视图

    // 展开查看全部
    private var llSeeAll: LinearLayout? = null

    // 状态管理变量
    private var chosenParam = true // 当前选中的对比方式(参数对比或评测对比)
    /**
     * Replaced on every bind by compareShowMoreStrategy when that value is positive. For example,
     * a strategy of 5 lets five rows show before "see all" appears. A null or 0 strategy keeps 3.
     */
    private var maxSize = 3  // 最大显示条目数，如果都小于或等于默认3条，那么默认三条
    /**
     * The map lives in the companion so every holder instance shares it. A tab choice therefore
     * survives when a recycled holder is bound to the same message again.
     */
    companion object {
        // 每个消息独立的选择状态，使用 msgid 作为 key
        private val chosenParamMap = mutableMapOf<String, Boolean>()
    }

    override fun isEnableEdit(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.item_chatting_right_product_comparison
    }

    override fun onViewHolderCreated(root: View?) {
        super.onViewHolderCreated(root) // 调用父类方法
        this.root = root // 初始化 root 视图引用

        tvTitle = root?.findViewById(R.id.tv_title)
        leftDetail = root?.findViewById(R.id.product_detail_left)
        rightDetail = root?.findViewById(R.id.product_detail_right)
        tvCompareParam = root?.findViewById(R.id.tv_compare_param)
        tvCompareTest = root?.findViewById(R.id.tv_compare_test)
        leftCompare = root?.findViewById(R.id.product_compare_left)
        rightCompare = root?.findViewById(R.id.product_compare_right)
        llSeeAll = root?.findViewById(R.id.ll_see_all)
        ivPk = root?.findViewById(R.id.iv_pk) // 初始化PK对决图片视图
    }

    override fun onBindViewHolder(item: TbChatMessages, position: Int) {
        super.onBindViewHolder(item, position)

        // If _data is null or cannot be parsed, the method returns before any listener or view is
        // touched.
        val newTpl = parseTplData(item) ?: return

        val tplData = newTpl.tplData ?: return

        // 获取 msgid 和 app_pin 信息
        val msgid = item.msgid
        // This value is used only for the dialog. The detail views are given message.app in
        // bindData instead.
        val appPin = CommonUtil.getAppFromAppPin(item.app_pin)
        val myPin = chattingUserInfo.getmMyPin()

        // 恢复该消息之前的选择状态，每个消息独立状态，默认为参数对比（true）
        chosenParam = chosenParamMap[msgid] ?: true

        maxSize = tplData.compareShowMoreStrategy?.takeIf { it > 0 } ?: 3

        // Listeners are set again on every bind so the lambdas hold this message's tplData and
        // msgid rather than those of an earlier message.
        initListener(tplData, msgid, appPin, myPin)
        bindData(tplData, item)
    }

    private fun initListener(newTpl: ProductCompareData.TplData, msgid: String, appPin: String?, myPin: String? = null) {
        llSeeAll?.setOnClickListener {
            // Reads the chosenParam field at click time, so the dialog opens on the tab the user
            // is looking at.
            showSeeAllDialog(newTpl, chosenParam, appPin, myPin)
        }

        tvCompareParam?.setOnClickListener {
            // A click on the tab that is already active does nothing. This avoids a needless
            // rebind and height reset.
            if (!chosenParam) {
                toggleCompareData(true, newTpl, msgid)
            }
        }
        tvCompareTest?.setOnClickListener {
            if (chosenParam) {
                toggleCompareData(false, newTpl, msgid)
            }
        }
    }

    private fun parseTplData(item: TbChatMessages): ProductCompareData? {
        return try {
            // A null _data gives null without logging. Gson failures are logged and reported, and
            // then also give null.
            item._data?.let {
                Gson().fromJson(it, ProductCompareData::class.java)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "parseTplData failed ${e}.message")
            StatUtils.statClientException("productCompareLoadError", e.message, "parseTplData")
            null
        }
    }

    private fun showSeeAllDialog(newTpl: ProductCompareData.TplData, chosenParam: Boolean, appPin: String?, myPin : String? = null) {
        try {
            // If context is not a FragmentActivity, the cast throws. The catch below logs the
            // error and no dialog is shown.
            val activity = context as androidx.fragment.app.FragmentActivity
            ProductCompareSeeAllDialog.newInstance(newTpl, chosenParam, appPin, myPin)
                .show(activity.supportFragmentManager, "showSeeAllDialog")
        } catch (e: Exception) {
            LogUtils.e(TAG, "showSeeAllDialog failed ${e}.message")
        }
    }

    private fun bindData(newTpl: ProductCompareData.TplData, message: TbChatMessages) {
        try {
            val appPin = message.app
            val myPin = chattingUserInfo.getmMyPin()
            ViewUtils.setText(tvTitle, newTpl.title) // 使用工具类设置文本
            ImageLoader.getInstance().displayImage(ivPk, newTpl.rankUrl) // 使用 newTpl.rankUrl
            bindProductDetail(newTpl.rankSkuList, appPin, myPin)
            updateCompareData(newTpl)
            // Runs after both columns are bound, so it measures their final content and the two
            // columns line up.
            SameHeightViewUtils.synchronizeHeights(leftCompare, rightCompare)
        } catch (e: Exception) {
            LogUtils.e(TAG, "bindData error", e)
            StatUtils.statClientException("productCompareLoadError", e.message, "bindData")
        }
    }

    /**
     * The first SKU always fills the left detail view; the right view is bound only when a second
     * SKU exists, so with one SKU it is hidden.
     */
    private fun bindProductDetail(skuList: List<ProductCompareData.Sku>?, appPin: String?, myPin : String? = null) {
        skuList?.takeIf { it.isNotEmpty() }?.let {
            leftDetail?.bindData(it.first(), true,appPin, myPin)
            ViewUtils.setViewVisible(rightDetail, it.size > 1)
            it.getOrNull(1)?.let { rightDetail?.bindData(it, false,appPin, myPin) }
        }
    }

    private fun bindCompareData(newTpl: ProductCompareData.TplData) {
        if (chosenParam) {
            ViewUtils.setTypeface(tvCompareParam, Typeface.defaultFromStyle(Typeface.BOLD))
            ViewUtils.setTypeface(tvCompareTest, Typeface.defaultFromStyle(Typeface.NORMAL))
            // Index 0 of the list feeds the left column and index 1 feeds the right. In parameter
            // mode a missing entry is passed on as null to bindParamData.
            leftCompare?.bindParamData(newTpl.compareParam?.getOrNull(0)?.normal, maxSize, true)
            rightCompare?.bindParamData(newTpl.compareParam?.getOrNull(1)?.normal, maxSize, false)
        } else {
            ViewUtils.setTypeface(tvCompareTest, Typeface.defaultFromStyle(Typeface.BOLD))
            ViewUtils.setTypeface(tvCompareParam, Typeface.defaultFromStyle(Typeface.NORMAL))
            // In test mode, when a column's data is missing, the bind call for that column is
            // skipped.
            newTpl.compareCommon?.getOrNull(0)?.normal?.let { leftCompare?.bindTestData(it, maxSize, true) }
            newTpl.compareCommon?.getOrNull(1)?.normal?.let { rightCompare?.bindTestData(it, maxSize, false) }
        }
    }

    private fun toggleCompareData(chosenParam: Boolean, newTpl: ProductCompareData.TplData, msgid: String) {
        try {
            // The field and the shared map are both updated before rebinding. updateCompareData
            // reads the field, and a later bind of the same message reads the map.
            this.chosenParam = chosenParam
            // 保存当前消息的选择状态到独立的 Map 中
            chosenParamMap[msgid] = chosenParam
            updateCompareData(newTpl)
            // Uses the resetting variant, because the columns still carry the heights measured for
            // the previous tab.
            SameHeightViewUtils.resetAndSynchronizeHeights(leftCompare, rightCompare)
        } catch (e: Exception) {
            StatUtils.statClientException("productCompareLoadError", e.message, "toggleCompareData")
            LogUtils.e(TAG, "toggleCompareData error", e)
        }
    }

    private fun updateCompareData(newTpl: ProductCompareData.TplData) {
        // Visibility of the "see all" row is worked out before the columns are bound.
        updateShowSeeAll(newTpl)
        bindCompareData(newTpl)
    }

    private fun updateShowSeeAll(newTpl: ProductCompareData.TplData) {
        // Takes the largest count across both tabs, not just the active one, so switching tabs
        // never changes visibility. Parameter entries count the normal list; test entries count
        // tagStatistics. For example, parameter sizes 2 and 4, tag sizes 5 and 1, and maxSize 3
        // give a largest count of 5, so the row shows on both tabs.
        var maxDataSize = 0
        newTpl.compareParam?.takeIf { it.isNotEmpty() }?.let {
            val leftParamSize = it.getOrNull(0)?.normal?.size ?: 0
            val rightParamSize = it.getOrNull(1)?.normal?.size ?: 0
            maxDataSize = max(leftParamSize, rightParamSize)
        }

        newTpl.compareCommon?.takeIf { it.isNotEmpty() }?.let {
            val leftTestSize = it.getOrNull(0)?.normal?.tagStatistics?.size ?: 0
            val rightTestSize = it.getOrNull(1)?.normal?.tagStatistics?.size ?: 0
            maxDataSize = max(maxDataSize, max(leftTestSize, rightTestSize))
        }

        // The comparison is strict, so a column with exactly maxSize entries keeps the row hidden.
        ViewUtils.setViewVisible(llSeeAll, maxDataSize > maxSize)
    }
}
