/*
 * Binds shop metric rows: each row shows a name, today's value split into whole and fractional
 * parts with an optional currency sign, and a labeled yesterday value, with divider heights set by
 * the highlight flag. Every bind also sends an exposure event for the row's indicator, at most
 * once per indicator for the life of the adapter. Rows of defItemViewType keep their long-click
 * listener, and onBindViewHolder clears it on rows of any other type.
 */
package com.jd.jm.cbench.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.jd.jm.workbench.R
import com.jd.jm.workbench.adapter.WorkBaseAdapter
import com.jm.performance.analytics.JdmaTracker
import com.jm.ui.util.DensityUtils
import app.inspire.model.ShopDataInfoBean
import logging.Logger2

class CWorkShopDataAdapter(var highlight: Boolean = false) :
  WorkBaseAdapter<ShopDataInfoBean, BaseViewHolder>(R.layout.item_cworkbench_shop_data_new, null),
  DraggableModule {

  private var defItemViewType = 0
  private val titleType = 1

  /**
   * Holds the indicators already reported; add returns false for a repeat, so a row bound again
   * sends nothing.
   */
  private val exposedIds = mutableSetOf<String>()

  /**
   * Sends one exposure event whose JSON payload maps jm_app_dataID to the id; any exception is
   * logged by its message and not rethrown.
   */
  private fun reportExposure(id: String){
    try {
      if (exposedIds.add(id)){
        val gson = Gson()
        val map = HashMap<String,String>()
        map["jm_app_dataID"] = id
        JdmaTracker.sendExposureData(
          context,
          "jmapp_cshophomepage_dataexposure",
          gson.toJson(map),
          "jmapp_cshophomepage",
          null,
          "jmapp_cshophomepage",
          null
        )
      }
    }catch (ep: Exception){
      Logger2.logInfo(ep.message)
    }
  }

  /**
   * With defItemViewType at 0, both branches return 0, so every row gets the same type.
   */
  override fun getDefItemViewType(position: Int): Int {
    return if (position >= 0) {
      defItemViewType
    } else {
      0
    }
  }

  /**
   * These codes are matched against moneySymbol; any other value leaves tvCurrency's visibility
   * and text as the view last had them.
   */
  private var noCurrencyType = 0 // 无币种
  private val cnyType = 1 // 人民币
  private val usdType = 2 // 美元
  private val gbpType = 3 // 英镑

  @SuppressLint("SetTextI18n")
  override fun convert(holder: BaseViewHolder, item: ShopDataInfoBean?) {
    // A null item binds nothing, so the row keeps whatever it last showed.
    if (item == null) {
      return
    }
    val tvTitle = holder.getView<TextView>(R.id.tvTitle)
    val tvTodayData = holder.getView<TextView>(R.id.tvTodayData)
    val tvCurrency = holder.getView<TextView>(R.id.tvCurrency)
    val tvYesterdayData = holder.getView<TextView>(R.id.tvYesterdayData)
    val tvDataPoint = holder.getView<TextView>(R.id.tvDataPoint)
    val divider = holder.getView<View>(R.id.divider).layoutParams as LinearLayout.LayoutParams
    val highlight = holder.getView<View>(R.id.highlightViewId)
    val divider2 = highlight.layoutParams as LinearLayout.LayoutParams
    // In non-highlight mode the highlight view's visibility is not changed here.
    if (this.highlight) {
      divider.height = DensityUtils.dpToPx(context, 3f)
      divider2.height = DensityUtils.dpToPx(context, 3f)
      highlight.visibility = View.VISIBLE
    } else {
      divider.height = DensityUtils.dpToPx(context, 1f)
      divider2.height = DensityUtils.dpToPx(context, 1f)
    }
    tvTitle.text = item.name
    val todayData = item.todayValue
    val yesterdayData = item.yesterdayValue
    val symboy = item.moneySymbol
    when (symboy) {
      noCurrencyType -> tvCurrency.visibility = View.GONE
      cnyType -> {
        tvCurrency.visibility = View.VISIBLE
        tvCurrency.text = "\uffe5"
      }
      usdType -> {
        tvCurrency.visibility = View.VISIBLE
        tvCurrency.text = "$"
      }
      gbpType -> {
        tvCurrency.visibility = View.VISIBLE
        tvCurrency.text = "\u00a3"
      }
    }
    if (!TextUtils.isEmpty(todayData)) {
      if (todayData?.contains(".") != true) {
        tvTodayData.text = todayData
        tvDataPoint.text = ""
      } else {
        // Splits at the first dot, for example "123.45" gives "123" and ".45". An empty value
        // clears both views.
        val index = todayData.split("\\.".toRegex()).toTypedArray()
        tvTodayData.text = index[0]
        // The substring keeps the dot and everything after it, so "1.2.3" shows "1" and ".2.3".
        tvDataPoint.text = todayData.substring(index[0].length)
      }
    } else {
      tvTodayData.text = ""
      tvDataPoint.text = ""
    }

    if (!TextUtils.isEmpty(yesterdayData)) {
      val yestodayType = item.yesterdayValueType
      // A yesterdayValueType of 1 picks the sScLight label and any other value the yesterday
      // label; the text is the label, a space, then the value.
      val type = if(yestodayType == 1)R.string.sScLight else R.string.yesterday
      tvYesterdayData.text = tvYesterdayData.context.getString(type) + " " + yesterdayData
    }else{
      tvYesterdayData.text = ""
    }

    // A null indicator is passed as an empty string, so all such rows share one exposure report.
    reportExposure(item.indicator ?: "")
  }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    super.onBindViewHolder(holder, position)
    when (holder.itemViewType) {
      defItemViewType -> {

      }
      else -> {
        holder.itemView.setOnLongClickListener(null)
      }
    }
  }
}
