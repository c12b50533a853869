/*
 * Shows a list of accounts that are bound to one phone number and returns the chosen account to
 * the caller. onCreate reads a JSON account array from the "datas" extra and parses it with Gson.
 * Each entry's identityStatus sorts it into a shop list (200..299) or a list of other accounts,
 * built by createShopEntity and createAccountEntity. The two lists feed separate RecyclerViews
 * through setupAccountList, and a tap in either one returns result code 1 with the login name and
 * the incoming token. The hint text and the arrow icon together fold and unfold the list of other
 * accounts.
 */
package com.meltatix.login.view

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.BarHelper
import com.jm.sdk.login.R
import com.jm.sdk.login.databinding.LoginAccountListViewBinding
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.meltatix.login.customeview.DialogFactory2
import com.meltatix.login.entity.BAccountEntity
import com.meltatix.login.entity.IdentityStatusCode
import com.meltatix.login.entity.PhoneAccountListEntity
import com.meltatix.login.entity.ShopStatus

class LoginAccountListActivity : JmBaseActivity() {
    private lateinit var viewBinding: LoginAccountListViewBinding

    // 控制展开的文本
    private val expandText = "展开"

    // 控制折叠的文本
    private val collapseText = "收起"

    /**
     * The hint text doubles as the fold state: showing collapseText means the other-account list
     * is open, so a tap hides it, and showing expandText means it is closed. Any other text leaves
     * both the label and the list unchanged.
     */
    private fun toggleTextView(view: View, collapseText: String, expandText: String) {
        if (view is TextView) {
            if (view.text == collapseText) {
                view.text = expandText
                viewBinding.otherAccountList.visibility = View.GONE
            } else if (view.text == expandText) {
                view.text = collapseText
                viewBinding.otherAccountList.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Both account lists share this setup, so a tap in either list follows the same return path.
     * The item is read back from the adapter's own data at the tapped position.
     */
    private fun setupAccountList(recyclerView: RecyclerView, dataList: MutableList<PhoneAccountListEntity>) {
        val adapter = LoginAccountSelectAdapter(dataList)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter.setOnItemClickListener { adapter, _, position ->
            val entity = adapter.data[position] as PhoneAccountListEntity
            // The token is not produced here; it is copied from the extras that started this
            // activity, and it is null if none was passed.
            val intent = Intent().apply {
                putExtra("loginName", entity.loginName)
                putExtra("token", this@LoginAccountListActivity.intent.extras?.getString("token"))
            }
            setResult(1, intent)
            finish()
        }
    }

    /**
     * The result is simply list.add's return value, and every caller ignores it.
     */
    private fun createAccountEntity(list: MutableList<PhoneAccountListEntity>, baseEntity: BAccountEntity): Boolean {
        // A missing pin becomes an empty string, and a missing identityStatus becomes -1 in
        // selectedIndex. With pin "abc" and no status name, the nickname is "abc的店铺".
        val accountEntity = PhoneAccountListEntity(baseEntity.pin ?: "", AccountType.Other.code()).apply {
            selectedIndex = baseEntity.identityStatus ?: -1
            pin = baseEntity.pin ?: ""
            nickName = if (baseEntity.identityStatusName.isNullOrEmpty())
                (baseEntity.pin ?: "") + "的店铺"
            else
                baseEntity.identityStatusName!!

            // 处理推荐语
            if (!baseEntity.extPropertyMap.isNullOrEmpty() &&
                baseEntity.extPropertyMap!!["guidBubble"] != null) {
                // Any non-null guidBubble value is used, and non-string values are turned into
                // text with toString.
                hint = baseEntity.extPropertyMap!!["guidBubble"].toString()
            }
        }
        return list.add(accountEntity)
    }

    /**
     * The caller passes either the matched ShopStatus code or 0 as unreadCount, and the adapter
     * later compares that field when it picks a placeholder icon.
     */
    private fun createShopEntity(baseEntity: BAccountEntity, unreadCount: Int): PhoneAccountListEntity {
        val shopEntity = PhoneAccountListEntity(baseEntity.pin ?: "", AccountType.Shop.code()).apply {
            selectedIndex = baseEntity.identityStatus ?: -1
            this.pin = baseEntity.pin ?: ""
            this.unreadCount = unreadCount

            // 处理推荐语
            if (!baseEntity.extPropertyMap.isNullOrEmpty() &&
                baseEntity.extPropertyMap!!["guidBubble"] != null) {
                hint = baseEntity.extPropertyMap!!["guidBubble"].toString()
            }

            // 处理店铺信息
            if (baseEntity.identities.isNullOrEmpty()) {
                nickName = (baseEntity.pin ?: "") + "的店铺"
                // This returns only from the apply block, so an entity with no identities is still
                // returned with the pin-based nickname.
                return@apply
            }

            // Only identities with belongType 200 change the entity, and null entries are skipped.
            // If several match, the last one sets nickName, and the last one with a non-empty logo
            // path sets avatarUrl. If none match, nickName is never assigned here.
            baseEntity.identities?.filterNotNull()?.forEach { identity ->
                when (identity.belongType) {
                    200 -> {
                        if (!identity.logoImagePath.isNullOrEmpty()) {
                            avatarUrl = identity.logoImagePath
                        }
                        nickName = if (identity.belongBizName.isNullOrEmpty()) {
                            (baseEntity.pin ?: "") + "的店铺"
                        } else {
                            identity.belongBizName
                        }
                    }
                }
            }
        }
        return shopEntity
    }

    /**
     * Every later use of viewBinding depends on this assignment, because the lateinit field throws
     * if it is read before then.
     */
    override fun getLayoutView(): View {
        viewBinding = LoginAccountListViewBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initUiController(): JmUiController {
        val jmUiController = super.initUiController()
        jmUiController.setNavBarEnabled(false)
        return jmUiController
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置状态栏
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.navigationBarColor = Color.WHITE
        // 设置状态栏透明
        window.statusBarColor = Color.TRANSPARENT
        BarHelper.setLightStatusBar(window, true)
        // The top spacer's height is set to the status bar height in the callback, so content
        // drawn under the transparent bar starts below it.
        BarHelper.getStatusBarHeight(this) { statusBarHeight ->
            // 根据状态栏高度调整顶部占位高度
            val params = viewBinding.divider.layoutParams
            params.height = statusBarHeight
            viewBinding.divider.layoutParams = params
        }
        // 添加点击事件监听器
        viewBinding.backIcon.setOnClickListener{
            finish()
        }
        // 设置其他账号列表展开和收起功能
        viewBinding.arrowIcon.setOnClickListener {
            // The toggle must run before rotateArrow, because rotateArrow reads the label that the
            // toggle has just changed.
            toggleTextView(viewBinding.hintText, collapseText, expandText)
            rotateArrow(viewBinding)
        }

        // 为 hintText 设置点击事件监听器
        viewBinding.hintText.setOnClickListener {
            toggleTextView(it, collapseText, expandText)
            rotateArrow(viewBinding)
        }
        // 设置设备图标点击事件，弹出单按钮弹窗
        viewBinding.deviceIcon.setOnClickListener {
            showSingleButtonDialog()
        }
        // 获取传递过来的数据
        val dataPayload = intent.extras?.getString("datas")
        var phoneNumber = intent.extras?.getString("phone")

        // 处理手机号展示逻辑：中间四位打码
        if (!phoneNumber.isNullOrEmpty() && phoneNumber.length == 11) {
            // Indices 3 through 6 are replaced, so "12345678901" becomes "123****8901". A number
            // of any other length leaves the subtitle as the layout set it.
            phoneNumber = phoneNumber.replaceRange(3, 7, "****")
            viewBinding.subtitleText.text = "您的手机号" + phoneNumber + "绑定了多个账号，请选择需要登录的账号，进入对应的后台"
        }

        // 如果没有数据则返回
        if (dataPayload == null) {
            // The click listeners above are already attached, but the screen closes straight away
            // when no data was passed.
            finish()
            return
        }

        try {
            // Any exception from here to the end of the try block is caught and ignored, so bad
            // JSON leaves the views exactly as the layout set them.
            val accountList = Gson().fromJson<MutableList<BAccountEntity>>(dataPayload, object : TypeToken<MutableList<BAccountEntity>>(){}.type)

            val shopList = ArrayList<PhoneAccountListEntity>()
            val noShopList = ArrayList<PhoneAccountListEntity>()

            // 根据身份类型分类账号
            accountList.forEach { element ->
                element.identityStatus?.let { identity ->
                    when (identity){
                        in 0..99 -> {
                            // Every branch here, and in the other ranges outside 200..299, adds
                            // the entry to the non-shop list in the same way. Entries with a null
                            // identityStatus are skipped entirely.
                            when (identity){
                                IdentityStatusCode.Other.code() -> createAccountEntity(noShopList, element)
                                IdentityStatusCode.Supplier.code()-> createAccountEntity(noShopList, element)
                                IdentityStatusCode.DongDong.code() ->  createAccountEntity(noShopList, element)
                                IdentityStatusCode.Brand.code() ->  createAccountEntity(noShopList, element)
                                else -> createAccountEntity(noShopList, element)
                            }
                        }
                        in 100..199 -> {
                            createAccountEntity(noShopList, element)
                        }
                        in 200..299 -> {
                            when (identity) {
                                // A status that matches a listed ShopStatus code passes that same
                                // code as unreadCount. Any other status in 200..299 passes 0.
                                ShopStatus.ToOpenShop.code() -> shopList.add(createShopEntity(element,ShopStatus.ToOpenShop.code()))
                                ShopStatus.ToBeEnabled.code() -> shopList.add(createShopEntity(element,ShopStatus.ToBeEnabled.code()))
                                ShopStatus.InOperation.code() -> shopList.add(createShopEntity(element,ShopStatus.InOperation.code()))
                                else -> shopList.add(createShopEntity(element,0))
                            }
                        }
                        in 300..399 -> {
                            createAccountEntity(noShopList, element)
                        }
                        else -> {
                            createAccountEntity(noShopList, element)
                        }
                    }
                }
            }

            // 设置 RecyclerView
            setupAccountList(viewBinding.accountlistView, shopList)
            setupAccountList(viewBinding.otherAccountList, noShopList)

            // 处理布局显示逻辑
            if (shopList.isEmpty()) {
                // 隐藏店铺号列表及相关视图
                viewBinding.cancelText.visibility = View.GONE
                // If both lists are empty, only these shop views are hidden and nothing else
                // changes.
                viewBinding.accountlistView.visibility = View.GONE
                viewBinding.spacer.visibility = View.GONE
                if (!noShopList.isEmpty()){
                    // 只有非店铺号时展示操作文案
                    viewBinding.actionText.visibility = View.VISIBLE
                    // 隐藏点击展开
                    viewBinding.hintText.visibility = View.GONE
                    // 隐藏小箭头
                    viewBinding.arrowIcon.visibility = View.GONE
                    // 直接展开账号列表
                    viewBinding.otherAccountList.visibility = View.VISIBLE
                }

            }
            else if (noShopList.isEmpty()) {
                // 如果没有非店铺号，则隐藏底部布局和其他账号列表
                viewBinding.bottomLayout.visibility = View.GONE
                // This case keeps the shop list and hides the whole section for other accounts.
                viewBinding.otherAccountList.visibility = View.GONE
            } else {
                // 根据当前状态更新其他账号列表的可见性
                if (viewBinding.hintText.text == expandText) {
                    // When both lists have entries, the starting state follows the hint label from
                    // the layout: expandText means the list starts folded.
                    viewBinding.otherAccountList.visibility = View.GONE
                } else {
                    viewBinding.otherAccountList.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            // 解析异常时忽略
        }
    }

    private fun rotateArrow(viewBinding: LoginAccountListViewBinding) {
        // The pivot is set to the icon's centre before rotating; width and height are 0 until the
        // view has been laid out.
        viewBinding.arrowIcon.pivotX = (viewBinding.arrowIcon.width / 2).toFloat()
        viewBinding.arrowIcon.pivotY = (viewBinding.arrowIcon.height / 2).toFloat()

        // 0 degrees marks the folded state (label shows expandText), and 180 degrees marks the
        // unfolded state.
        if (viewBinding.hintText.text == expandText) {
            viewBinding.arrowIcon.rotation = 0f
        } else {
            viewBinding.arrowIcon.rotation = 180f
        }
    }

    /**
     * 显示单按钮弹窗
     */
    private fun showSingleButtonDialog() {
        // The view is inflated without a parent and then wrapped in a BaseViewHolder, only to make
        // it easy to set text and visibility by id.
        val dialogView = LayoutInflater.from(this).inflate(R.layout.app_dialog_single_button_view, null)
        val dialogViewHolder = BaseViewHolder(dialogView)
        dialogViewHolder.setText(R.id.tv_second_title, "此处仅包括供应商账号、客服账号、品牌商账号，以上账号暂不支持开店")
        dialogViewHolder.setVisible(R.id.iv_close, false)
        dialogViewHolder.setVisible(R.id.tv_secondary, false)
        dialogViewHolder.setVisible(R.id.tv_primary, true)
        dialogViewHolder.setText(R.id.tv_primary, "知道了")

        // The result may be null, so showing and dismissing both use safe calls.
        val dialog = DialogFactory2.createDialog(this, dialogView, Gravity.CENTER, 0F, 0F, 0.8f, 1f)
        dialog?.show()

        // 设置主要按钮点击事件
        dialogViewHolder.getView<TextView>(R.id.tv_primary).setOnClickListener {
            // The listener is attached after show, which still works because the dialog keeps a
            // reference to the same view.
            dismissDialog(dialog, it)
        }
    }

    /**
     * 关闭弹窗
     */
    private fun dismissDialog(dialog: AlertDialog?, view: View) {
        // The view argument is not used.
        dialog?.dismiss()
    }
}
