/*
 * Shows a bottom sheet with a title and a list of goods entries. Tapping an entry opens its api
 * with its param, sends an analytics event and closes the sheet. The title and list live in
 * fields, so callers can set them with storeTitle and storeItems before any view exists.
 * onCreateView inflates the binding, and setupViews then copies those fields into the views and
 * builds a new Adapter. setTitle and updateItems also update the views, but only once the binding
 * or adapter exists.
 */
package com.jd.jm.cbench.floor.view.dialog

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jd.jm.cbench.entity.InfoList
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.DialogWorkPublishGoodsBinding
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.mutual.MutualRouter

class WorkPublishGoodsDialog : BottomSheetDialogFragment() {

    var binding: DialogWorkPublishGoodsBinding? = null

    var adapter: Adapter? = null

    private var items: List<InfoList>? = null

    private var title: String? = null

    /**
     * Binds each InfoList to one row: a round green badge, three text fields from content,
     * noticeInfo and btnText, and an icon that Glide loads from iconUrl.
     */
    class Adapter : BaseQuickAdapter<InfoList, BaseViewHolder>(R.layout.goods_work_publish_item) {

        override fun convert(holder: BaseViewHolder, item: InfoList) {
            with(ViewBackgroundHelper) {
                // The same radius resource is used on all four corners, so the badge is fully
                // rounded; the background is applied again on every bind, including recycled rows.
                holder.getView<View>(R.id.ivNotice).applyBackground(
                    topLeftRadius = R.dimen.dp_25,
                    topRightRadius = R.dimen.dp_25,
                    bottomLeftRadius = R.dimen.dp_25,
                    bottomRightRadius = R.dimen.dp_25,
                    solidColor = R.color.c_00c853
                )
            }
            holder.setText(R.id.tvNotice, item.content)
            holder.setText(R.id.tvPubDesc, item.noticeInfo)
            holder.setText(R.id.tvPublish, item.btnText)
            Glide.with(context).load(item.iconUrl)
                .into(holder.getView<ImageView>(R.id.picture))
        }

    }

    /**
     * Must run after the binding is inflated. If binding is null, every view step is skipped and
     * only the adapter is created.
     */
    private fun setupViews() {
        binding?.container?.apply {
            with(ViewBackgroundHelper) {
                applyBackground(
                    topLeftRadius = R.dimen.dp_20,
                    topRightRadius = R.dimen.dp_20,
                    solidColor = R.color.c_fafbff
                )
            }
        }
        binding?.tvTitle?.setText(title)
        binding?.ivClose?.setOnClickListener {
            dismiss()
        }
        // Each view creation makes a new adapter and replaces the old one, so later updateItems
        // calls reach the list that is on screen.
        adapter = Adapter()
        adapter?.setList(items)
        binding?.rvGoods?.adapter = adapter
        // The lambda's adapter parameter hides the field of the same name. The cast assumes every
        // row holds an InfoList.
        adapter?.setOnItemClickListener { adapter, _, position ->
            // 商卡点击事件埋点
            val info = adapter.getItem(position) as InfoList
            // Both branches navigate the same way; only the tracking differs. A null or empty
            // pluginCode sends one click event with no params. Any other value sends a different
            // event that carries the code under jm_fw_service_code.
            if (TextUtils.isEmpty(info.pluginCode)) {
                MutualRouter.openWithParam(context, info.api, info.param)
                JdmaTracker.sendEventWithPageParams(
                    context, "jmapp_homepage_zhijiefapinclick",
                    null,
                    "jmapp_cshophomepage", null
                )
            } else {
                MutualRouter.openWithParam(context, info.api, info.param)
                var pValue = TrackParam.of(
                    "jm_fw_service_code",
                    info.pluginCode
                )
                JdmaTracker.sendEventWithPageParams(
                    context, "jmapp_homepage_banjiaclick",
                    JdmaTracker.toParamArray(pValue),
                    "jmapp_cshophomepage", null
                )
            }
            // The sheet closes after any tap, whichever branch ran.
            dismiss()
        }
    }

    fun getTitle(): String? {
        return title
    }

    /**
     * Takes a non-null name and updates the title view if it is already inflated; storeTitle only
     * keeps the value and also accepts null.
     */
    fun setTitle(tabName: String) {
        this.title = tabName
        binding?.tvTitle?.setText(tabName)
    }

    fun storeTitle(title: String?) {
        this.title = title
    }

    fun getItems(): List<InfoList>? {
        return items
    }

    /**
     * Replaces the list and refreshes the adapter if one exists; storeItems only keeps the list
     * until setupViews reads it.
     */
    fun updateItems(items: List<InfoList>?) {
        this.items = items
        adapter?.setList(items)
    }

    fun storeItems(items: List<InfoList>?) {
        this.items = items
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transparent style must be set here, before the dialog is created, for it to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.Jm_Base_Dialog_Transparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogWorkPublishGoodsBinding.inflate(inflater, container, false)
        setupViews()
        return binding?.root
    }

    override fun onStop() {
        super.onStop()
        // 关闭动画
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dialog?.window?.setWindowAnimations(-1)
        }
    }

}
