/*
 * Shows the scan history stored under the key passed as the historyKey extra, and closes at once
 * when that key is missing or blank. The list comes from ScanUtil.loadHistory and is shown by
 * ItemAdapter, which picks an icon by barcode type and a relative time label. Tapping a row opens
 * CaptureResultActivity with the row's raw text, swiping reveals a delete button, and the nav
 * bar's clear item wipes the whole list after confirmation. The clear item is hidden whenever the
 * list is empty.
 */
package com.obdanor.scan

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.huawei.hms.ml.scan.HmsScanBase
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.obdanor.R
import com.jd.obdanor.databinding.CaptureHistoryBinding
import com.jd.jmworkstation.helper.DialogHelper
import com.jd.jmworkstation.jmview.recycleview.SwipeItemLayout
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.jd.jmworkstation.activity.CaptureResultActivity
import com.meltatix.utils.StringUtils2
import logging.Logger2
import java.util.Date

/**
 * 扫描历史界面
 */
@DorsaLiaUri(path = "/obdanor/ScanHistory")
class ScanHistoryActivity : JmBaseActivity() {

    /**
     * Built on first use, so getEmptyView inflates with this activity once it exists; the adapter
     * shows that view whenever its list has no items.
     */
    val mAdapter by lazy {
        ItemAdapter().apply {
            setEmptyView(getEmptyView())
        }
    }
    private lateinit var historyKey: String
    private lateinit var viewBinding: CaptureHistoryBinding

    lateinit var clearBtn: TextView

    /**
     * Binds one ScanResult per row of capture_item_history; each row registers child clicks on the
     * delete button and the row body, which the activity's listener handles.
     */
    class ItemAdapter(data: MutableList<ScanResult>? = null)
        : BaseQuickAdapter<ScanResult, BaseViewHolder>(R.layout.capture_item_history, data) {
        init {
            addChildClickViewIds(R.id.tv_delete, R.id.ll_history)
        }

        /**
         * Maps EAN-8, EAN-13, UPC-A and UPC-E to 1 (barcode icon) and every other scan type to 2
         * (scan icon).
         */
        private fun itemViewType(item: ScanResult): Int {
            return when (item.scanType) {
                HmsScanBase.EAN8_SCAN_TYPE,
                HmsScanBase.UPCCODE_A_SCAN_TYPE,
                HmsScanBase.UPCCODE_E_SCAN_TYPE,
                HmsScanBase.EAN13_SCAN_TYPE -> {
                    1
                }

                else -> 2
            }
        }

        override fun convert(holder: BaseViewHolder, item: ScanResult) {
            val tvTitle = holder.getView<TextView>(R.id.tv_title)
            val iv = holder.getView<ImageView>(R.id.iv_icon)
            val tvDesc = holder.getView<TextView>(R.id.tv_desc)
            val tvTime = holder.getView<TextView>(R.id.tv_time)

            when (itemViewType(item)) {
                1 -> {
                    iv.setBackgroundResource(R.drawable.capture_ic_bar_code_g)
                }
                2 -> {
                    iv.setBackgroundResource(R.drawable.capture_but_scan_g)
                }
            }
            tvTitle.text = ScanUtil.getFormTypeName(item.scanType, item.scanForm)
            tvDesc.text = item.origin
            val time = item.time
            // A time of 0 skips the label. The date fields below come from java.util.Date getters
            // in the device time zone.
            if (!time.toString().isNullOrEmpty() && time != 0L) {
                val timeDate = Date(time)
                val tYear = timeDate.year
                val tDay = timeDate.date
                val tMonth = timeDate.month
                val tHours = timeDate.hours

                val currentTime = Date()
                val cYear = currentTime.year
                val cMonth = currentTime.month
                val cDay = currentTime.date
                val cHours = currentTime.hours

                // Compares the current date fields with the stored ones in the order year, month,
                // day, hour. A past year shows the date and time, and an earlier month or day
                // shows the date. An earlier hour shows hours ago, and anything else shows just
                // now. For example, a scan at 09:40 viewed at 14:05 the same day gives 14 - 9 = 5,
                // shown as 5小时前.
                if (cYear > tYear) {
                    tvTime.text = StringUtils2.formatDateTime(time)
                } else if (cMonth > tMonth) {
                    tvTime.text = StringUtils2.formatDate(time)
                } else if (cDay > tDay) {
                    tvTime.text = StringUtils2.formatDate(time)
                } else if (cHours > tHours) {
                    tvTime.text = (cHours - tHours).toString() + "小时前"
                } else  {
                    tvTime.text = "刚刚"
                }
            }
        }
    }

    /**
     * Inflated with no parent; the tip text is set in code rather than taken from the layout.
     */
    fun getEmptyView() : View {
        val v = LayoutInflater.from(this).inflate(R.layout.capture_empty_history_layout, null)
        v.findViewById<TextView>(R.id.tv_empty_tip).text = "您还没有扫描历史可查看"
        return v
    }

    /**
     * Sets viewBinding here; onCreate reads viewBinding.historyList after super.onCreate, which
     * relies on this having run by then.
     */
    override fun getLayoutView(): View {
        viewBinding = CaptureHistoryBinding.inflate(layoutInflater)
        val view = viewBinding.root
        return view
    }

    override fun initUiController(): JmUiController {
        val uiController = super.initUiController()
        uiController.setStatusBarColor(Color.WHITE)
        return uiController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val uiController = getUiController()
        uiController.setTitle("扫描历史")
        // The clear item is created with the id that onNavigationItemClick checks for.
        clearBtn = uiController.navBar.addRightTextItem(R.id.tv_clear_history_btn, "清空", 0)
        clearBtn.setTextColor(resources.getColor(R.color.jmff2000))
        if (intent != null) {
            // A missing extra becomes an empty string, which the blank check below treats as
            // having no key, so the page closes.
            historyKey = intent.getStringExtra("historyKey") ?: ""
        }
        if (historyKey.isNullOrBlank()) {
            finish()
            return
        }


        val historyList = ScanUtil.loadHistory(this, historyKey)
        // Hides the clear item when nothing is stored; the adapter's empty view then fills the
        // list area.
        if (historyList.isNullOrEmpty()) {
            clearBtn.visibility = View.GONE
        }

        viewBinding.historyList.layoutManager = LinearLayoutManager(this)
        viewBinding.historyList.adapter = mAdapter
        mAdapter.setNewInstance(historyList)

        // Lets swipe-to-reveal rows take touches so that the delete button in each row can be
        // exposed.
        viewBinding.historyList.addOnItemTouchListener(
            SwipeItemLayout.OnSwipeItemTouchListener(
                this
            )
        )

        // i is the adapter position, used both to fetch the item and, on delete, to remove that
        // same row.
        mAdapter.setOnItemChildClickListener { _, view, i ->
            val id = view.id
            val item = mAdapter.getItem(i)
            when(id) {
                R.id.tv_delete -> {
                    onChildDelete(item, i)
                }
                R.id.ll_history -> {
                    val bundle = Bundle()
                    bundle.putString("result", item.origin)
                    startActivity(Intent(this@ScanHistoryActivity, CaptureResultActivity::class.java).putExtras(bundle))
                }
            }
        }
    }

    /**
     * On confirmation it reloads the stored list and removes the item by equality; because
     * ScanResult is a data class, every field, time included, must match. It then saves the list
     * back and removes row i from the adapter. A failure is only logged, and the row stays.
     */
    private fun onChildDelete(item: ScanResult, i: Int) {
        DialogHelper.showConfirmDialog(this, true, getString(R.string.jd_tips), getString(R.string.capture_delete_history), getString(R.string.capture_delete_again),
            getString(R.string.capture_delete_cancel), {
                try {
                    val list = ScanUtil.loadHistory(this, historyKey)
                    list.remove(item)
                    ScanUtil.saveHistory(this, list, historyKey)
                    if (list.isNullOrEmpty()) {
                        clearBtn.visibility = View.GONE
                    }
                    mAdapter.removeAt(i)
                } catch (e: Exception) {
                    Logger2.logInfo("ScanHistoryActivity", "清空扫描历史记录失败", e)
                }
            }, null)
    }

    /**
     * Clear empties the storage and the adapter, which then shows its empty view; other nav items
     * fall through to the base handling.
     */
    override fun onNavigationItemClick(view: View?) {
        if (view?.id == R.id.tv_clear_history_btn) {
            DialogHelper.showConfirmDialog(this, true, getString(R.string.jd_tips), getString(R.string.capture_delete_history), getString(R.string.capture_delete_del),
                getString(R.string.capture_delete_cancel), {
                    ScanUtil.clearHistory(this, historyKey)
                    mAdapter.setNewData(null)
                    clearBtn.visibility = View.GONE
                }, null
            )
        } else {
            super.onNavigationItemClick(view)
        }
    }

}
