/*
 * Binds each shop-info section (Item) into a row holding a nested RecyclerView, whose
 * ShopInfoChildAdapter lists the section's ShopDataItem entries. Clicks on those entries are
 * routed by entry code and the modifiable flag to callbacks the host registers through the setXxx
 * methods. The callbacks are read at click time, so they can be set before or after binding.
 * convert sets up the child adapter once per nested list, then on every bind replaces its data.
 * That data goes through childListFilter only when the section contains a shopName entry. Failures
 * inside item clicks are reported and logged, not thrown.
 */
package com.melredor.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jd.jmworkstation.jmview.utils.ClipboardUtils
import com.jm.ui.util.DensityUtils
import com.obdanor.login.db.PinUserCache
import com.obdanor.web.view.HorizontalDividerItemDecoration
import com.meltatix.utils.JumpAgreement2 as ConfirmDialogUtils
import com.melredor.MyEventReporter
import com.melredor.R
import com.melredor.entity.BelongUserInfoReq
import com.melredor.entity.Item
import com.melredor.entity.ShopDataItem
import com.jm.performance.analytics.JdmaTracker
import logging.Logger3

/**
 * activity is used for toasts and the shop closure dialog. Every callback starts null, and a null
 * callback makes its click do nothing.
 */
class ShopInfoParentAdapter(val activity: Activity): BaseQuickAdapter<Item, BaseViewHolder>(R.layout.item_shop_info_parent) {

    var clickCallback: ((String?) -> Unit)? = null   //点击 shopId
        private set
    var apiCallback: ((String?, String, String) -> Unit)? = null   //点击 api， param
        private set
    var imageCallback: ((ImageView, String) -> Unit)? = null
        private set
    var nameCallback: ((String, String) -> Unit)? = null
        private set
    var shopBriefCallback: ((String, String) -> Unit)? = null
        private set
    var childClickCallback: ((String, String) -> Unit)? = null
        private set
    /**
     * Receives the child adapter, the null-free entry list and the index of shopName in that list.
     * The list it returns replaces the shown data.
     */
    var childListFilter: ((ShopInfoChildAdapter, MutableList<ShopDataItem>, Int) -> MutableList<ShopDataItem>)? = null
        private set
    /**
     * Passed to clickCallback when a shopName row falls through to the plain jump. It is read at
     * click time, so it may be set after binding.
     */
    var shopId: String? = null

    override fun convert(holder: BaseViewHolder, item: Item) {
        val rvShopInfoChild = holder.getView<RecyclerView>(R.id.rvShopInfoChild)

        //继续初始化Adapter
        rvShopInfoChild.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            // Setup runs only while the nested list has no adapter, so a recycled holder keeps its
            // child adapter, listeners and divider. If the decoration were added outside this
            // block, another divider would be stacked on every rebind.
            if (adapter == null) {
                layoutManager = LinearLayoutManager(this@ShopInfoParentAdapter.context)
                val pChildAdapter = ShopInfoChildAdapter()
                // Route requests from the child adapter are forwarded with a null param or mtaId
                // turned into an empty string.
                pChildAdapter.setRouteCallback { api, param, mtaId ->
                    apiCallback?.invoke(api, param ?: "", mtaId ?: "")
                }
                pChildAdapter.setOnItemChildClickListener { adapter, view, position ->
                    val data = adapter.getItem(position) as ShopDataItem

                    //根据条目名称确定埋点ID
                    val mtaId = when(data.key) {
                        "供应商简码" -> {
                            "jmapp_supplierInfo_value_click"
                        }

                        "账号" -> {
                            "jmapp_supplierInfo_pin_click"
                        }

                        "店铺ID" -> {
                            "jmapp_suppliershopInfo_shopid_click"
                        }

                        else -> {
                            ""
                        }
                    }
                    // Only the row's copy text and copy icon trigger the copy callback, with the
                    // value that the row keeps on them.
                    if (view.id == R.id.me_tv_item_info_copy || view.id == R.id.me_iv_item_info_key_copy) {
                        // A copy view that carries no tag does nothing.
                        view.getTag(R.id.bindingAdapter_viewTag)?.let { tag ->
                            childClickCallback?.invoke(tag.toString(), mtaId)
                        }
                    }
                }
                pChildAdapter.setOnItemClickListener { adapter, view, position ->
                    try {
                        val data = adapter.getItem(position) as ShopDataItem
                        // A fresh BelongUserInfoReq is created on every click, and its belongType
                        // is used only by the shopLogo branch.
                        val userType = BelongUserInfoReq().belongType

                        // 对于修改类操作的api、点击事件，存在modifiable的判断
                        when (data.code) {
                            "shopBrief" -> {

                                if (data.modifiable == true) {
                                    shopBriefCallback?.invoke(
                                        data.value ?: "", data.mtaId ?: ""
                                    )
                                } else {
                                    ToastUtils2.showToast(
                                        activity,
                                        R.mipmap.bg_resshopcodefail,
                                        "当前账号暂无访问/修改权限，请开通权限后重试"
                                    )
                                }
                            }

                            "shopLogo" -> {
                                // A logo change is allowed when the entry is modifiable or the
                                // user type is one of three listed codes. Otherwise the click is
                                // ignored with no toast, unlike the shopBrief and
                                // addressMaintenance branches.
                                if (data.modifiable == true || "32" == userType || "02" == userType || "03" == userType) {
                                    // Only a logoImg view inside the clicked row is handed to
                                    // imageCallback, so a row without one is ignored.
                                    view.findViewById<ImageView>(R.id.logoImg)?.let { view ->
                                        imageCallback?.invoke(view, data.mtaId ?: "")
                                    }
                                }
                            }

                            "shopName" -> {
                                // Example: modifiable true with no api calls nameCallback.
                                // Modifiable false with api "openUrl" calls apiCallback.
                                // Modifiable true with any other api, or not modifiable with no
                                // api, calls clickCallback with shopId.
                                if (data.modifiable == true && data.api.isNullOrEmpty()) {
                                    nameCallback?.invoke(
                                        data.value ?: "", data.mtaId ?: ""
                                    )
                                } else {
                                    // 店铺修改名称直接跳转网页
                                    if (data.api == "openUrl") {
                                        apiCallback?.invoke(data.api, data.param ?: "", data.mtaId ?: "")
                                    } else {
                                        clickCallback?.invoke(shopId)    //点击跳转
                                    }
                                }
                            }

                            "addressMaintenance" -> {
                                if (data.modifiable == true) {
                                    // A modifiable entry without an api does nothing.
                                    if (!data.api.isNullOrEmpty()) {
                                        apiCallback?.invoke(
                                            data.api, data.param ?: "", data.mtaId ?: ""
                                        )
                                    }
                                } else {
                                    ToastUtils2.showToast(
                                        activity,
                                        R.mipmap.bg_resshopcodefail,
                                        "当前账号暂无访问/修改权限，请开通权限后重试"
                                    )
                                }

                            }

                            "shopClosure" -> {
                                // Shop closure has no modifiable check. Every click shows the
                                // dialog and sends the tracking event with a fixed page id.
                                showCopyStoreDialog()
                                JdmaTracker.sendEventWithPage(
                                    this@ShopInfoParentAdapter.context, data.mtaId ?: "", "mapp_me_homepage"
                                )
                            }

                            else -> {
                                // Any other code acts only if it names an api.
                                if (!data.api.isNullOrEmpty()) {
                                    apiCallback?.invoke(data.api, data.param ?: "", data.mtaId ?: "")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception in the branches above is reported with code -1 and its
                        // message, and its stack trace is logged, so the click does not crash the
                        // list. An example is a failed cast of the clicked item.
                        MyEventReporter.reportEventWithCode("open_parent_view_fail", "ShopInfoParentAdapter", "-1", e.message)
                        Logger3.logError {
                            Log.getStackTraceString(e)
                        }
                    }
                }

                // The divider is 1 px thick, and setSizePxRange gets 12 dp converted to pixels at
                // both ends.
                this.addItemDecoration(
                    HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(this@ShopInfoParentAdapter.context)
                        .setSizePxRange(
                            DensityUtils.dpToPx(context, 12f), DensityUtils.dpToPx(context, 12f)
                        ).size(1)
                        .color(this@ShopInfoParentAdapter.context.resources.getColor(R.color.color_f2f1f6))
                        .build()
                )
                adapter = pChildAdapter
            }
        }
        // Whether the raw list has a "shopName" entry decides if the filter runs; -1 means no
        // filtering at all.
        val packageLogoIndex = item.itemList?.indexOfFirst { it?.code == "shopName" } ?: -1
        if (packageLogoIndex != -1) {
            val pChildAdapter = rvShopInfoChild.adapter as ShopInfoChildAdapter
            item.itemList?.takeIf { it.isNotEmpty() }?.let {
                // The filter receives the shopName position within the null-free list it is given.
                val list = it.filterNotNull().toMutableList()
                // Example: a raw list [null, A, shopName] gives packageLogoIndex 2 but passes
                // index 1 here.
                val filteredList = childListFilter?.invoke(
                    rvShopInfoChild.adapter as ShopInfoChildAdapter,
                    list,
                    list.indexOfFirst { entry -> entry.code == "shopName" }
                )
                // A missing filter, or one returning null or an empty list, falls back to the
                // whole null-free list.
                if (!filteredList.isNullOrEmpty()) {
                    pChildAdapter.setNewInstance(filteredList)
                } else {
                    pChildAdapter.setNewInstance(list)
                }
            }
        } else {
            val pChildAdapter = rvShopInfoChild.adapter as ShopInfoChildAdapter
            // Without a shopName entry the filter is skipped, and a null itemList passes null to
            // setNewInstance.
            val list = item.itemList?.filterNotNull()?.toMutableList()
            pChildAdapter.setNewInstance(list)
        }
    }

    /**
     * The warning is suppressed because the layout is inflated with no parent and then handed to
     * showSizedDialog.
     */
    @SuppressLint("InflateParams")
    private fun showCopyStoreDialog() {
        val contentView = LayoutInflater.from(activity).inflate(
            R.layout.dialog_jmui_common, null
        )
        // The BaseViewHolder wraps the dialog view only to reuse its setText and setVisible
        // helpers.
        val holder = BaseViewHolder(contentView)
        holder.setText(R.id.dialogTitle, "注销店铺")
        holder.setText(
            R.id.tvContent, "店铺注销目前不支持在京麦app中操作，请前往京麦电脑端登录后在“店铺-店铺管理-店铺信息“中进行相关操作，或直接复制下方链接在电脑端打开"
        )
        holder.setVisible(R.id.dialogTitle, true)
        holder.setVisible(R.id.tvDialogCancel, true)
        holder.setVisible(R.id.tvDialogNext, true)
        // tvY is hidden so only the cancel and copy buttons remain.
        holder.setVisible(R.id.tvY, false)
        holder.setText(R.id.tvDialogCancel, "我知道了")
        holder.setText(R.id.tvDialogNext, "复制链接")
        //弹框配置
        val builder = ConfirmDialogUtils.showSizedDialog(
            activity, contentView, Gravity.CENTER, 0f, 0f, 0.8f, 1f
        )
        // Touches outside the dialog do not close it.
        builder?.setCanceledOnTouchOutside(false)
        builder?.show()
        // The listeners are attached after show. If the builder is null, copy and toast still run
        // and only the dismiss is skipped.
        holder.getView<TextView>(R.id.tvDialogNext).setOnClickListener {
            ClipboardUtils.copyText(
                activity,
                "https://shop.jd.com/jdm/seller/shop/set?label=%E7%94%B3%E8%AF%B7%E9%80%80%E5%BA%97&name=StoreExit"
            )
            ToastUtils2.showToast(activity, "复制成功")
            builder?.dismiss()
        }
        holder.getView<TextView>(R.id.tvDialogCancel).setOnClickListener {
            builder?.dismiss()
        }
    }

    /**
     * Each setter replaces its stored callback, and passing null turns that click off. The
     * properties have private setters, so these methods are the only way to assign them from
     * outside.
     */
    fun setClickListener(listener: ((String?) -> Unit)?) {
        clickCallback = listener
    }

    fun setApiListener(listener: ((String?, String, String) -> Unit)?) {
        apiCallback = listener
    }

    fun setImageListener(listener: ((ImageView, String) -> Unit)?){
        imageCallback = listener
    }

    fun setNameListener(listener: ((String, String) -> Unit)?) {
        nameCallback = listener
    }

    fun setShopBriefListener(listener: ((String, String) -> Unit)?) {
        shopBriefCallback = listener
    }

    fun setChildClickListener(listener: ((String, String) -> Unit)?){
        childClickCallback = listener
    }

    fun setChildListFilterListener(listener: ((ShopInfoChildAdapter, MutableList<ShopDataItem>, Int) -> MutableList<ShopDataItem>)?) {
        childListFilter = listener
    }
}
