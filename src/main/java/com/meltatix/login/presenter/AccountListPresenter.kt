package com.meltatix.login.presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.util.Pair
import app.loading.LoadingView2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.jd.jm.router.Router
import com.jd.jmworkstation.jmview.utils.ThreadUtils2
import com.obdanor.ability.multimessage.GetMultiStoreDsmHelper
import com.obdanor.ability.multimessage.MultiStoreUnread
import com.obdanor.ability.multimessage.StatusChangeListener
import com.obdanor.app.JmAppProxy
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinRoleUserInfo
import com.obdanor.login.db.entity.PinUserInfo
import com.obdanor.login.db.entity.RoleInfoNew
import com.obdanor.login.helper.PinStatusHelper
import com.obdanor.login.usercenter.manager.UserCenterManager
import com.obdanor.process.ProcessLauncher
import com.obdanor.process.cookie.newCookie.PtKeyCookieManager
import com.obdanor.router.service.push.IPushService
import com.obdanor.tab.TabRepository
import com.meltatix.account.AccountHelper
import com.meltatix.application.AppActivityManager
import com.meltatix.login.LoginModelManager
import com.meltatix.login.R
import com.meltatix.login.customeview.DialogFactory2
import com.meltatix.login.datarepository.AccountInNoCoroutineRepository
import com.meltatix.login.entity.TreeEntityNode
import com.meltatix.login.view.AccountListActivity
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiObserver
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.rxbus.RxBus2
import com.meltatix.utils.CommonUtils
import com.meltatix.utils.NavigationUtils
import com.meltatix.utils.ResourceUtils
import dd.login.LoginNavigator
import app.lifecycle.NetworkStateMonitor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import java.lang.reflect.Type
import org.json.JSONException
import org.json.JSONObject

/**
 * 单账号/多账号场景下，帐号列表的业务处理器
 *
 */
class AccountListPresenter(private val view: LoadingView2) : StatusChangeListener {
    private var roleInfoList: MutableList<RoleInfoNew>? = null
    private var multiStoreUnreadList: MutableList<MultiStoreUnread>? = null
    private var loginInProgress = false   //登录操作是否正在进行（状态锁）

    init {
        GetMultiStoreDsmHelper.addListener(this)
        GetMultiStoreDsmHelper.refreshUnreadStatus()
        initData()
    }

    private fun buildAccountItems(accountList: List<PinUserInfo>?): Pair<TreeEntityNode?, List<TreeEntityNode>> {
        val nodes = mutableListOf<TreeEntityNode>()
        var userTreeEntityNode: TreeEntityNode? = null
        accountList?.forEach {
            val node = TreeEntityNode()

            val roleInfo = PinUserCache.getInstance5().getRoleUserInfo(it.pinKey)
            // roleInfo may be null here, as requestBCAccountInfo also allows for the same lookup.
            if (roleInfo?.isDefaultRole == true) {
                node.title = it.pin
                node.alias = "暂未开店"
            } else {
                // Alias priority is the role avatar if it is not empty. Otherwise it is "供应商" when
                // belongType is a C-type code. Otherwise it is the pin. belongType.toInt() throws
                // NumberFormatException if belongType is not numeric.
                val storeName: String? = if (TextUtils.isEmpty(roleInfo?.avatar)) {
                    val cType: String? = it.belongType
                    if (cType.isNullOrEmpty()) {
                        it.pin
                    } else {
                        if (PinStatusHelper.isCodeC(cType.toInt())) {
                            "供应商"
                        } else {
                            it.pin
                        }
                    }
                } else {
                    roleInfo?.avatar
                }
                node.alias = storeName
                node.title = it.pin
            }
            // Falls back to 1 when the cache has no role list for this pin, so every account shows
            // a count of at least 1. An empty list still gives 0.
            val size: Int =
                PinUserCache.getInstance5().getRoleInfoList(it.pin)?.size ?: 1
            node.count = size
            node.subtitle = it.pin
            node.tip = it.belongTypeName
            node.level = it.ddStatus

            // The node whose subtitle equals the current pin key is returned on its own as the
            // first element of the pair and is left out of the list. Only the other accounts get
            // the multi-store unread list. If no account matches, the first element is null.
            if (node.subtitle.equals(PinUserCache.getInstance5().currentPinKey)) {
                userTreeEntityNode = node
            } else {
                node.unreadList = multiStoreUnreadList
                nodes.add(node)
            }
        }
        return Pair(userTreeEntityNode, nodes)
    }

    private fun exitWithLogout() {
        NavigationUtils.openMainTab(view.activity, true)
        view.activity.finish()
    }

    @SuppressLint("CheckResult")
    private fun requestBCAccountInfo() {
        AccountInNoCoroutineRepository.getUserBaseInfo().observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.success()) {
                    val userInfo = it.data
                    val currentPin = PinUserCache.getInstance5().currentUserPin
                    val pinUserInfo = PinUserCache.getInstance5().getUserInfoByPin(currentPin)
                    pinUserInfo.belongBizId = userInfo?.userBelongInfo?.belongBizId
                    pinUserInfo.belongTypeName = userInfo?.userBelongInfo?.belongTypeName
                    pinUserInfo.belongType = userInfo?.userBelongInfo?.belongType
                    pinUserInfo.isSubPin = ("1" == userInfo?.userBelongInfo?.subPin)
                    pinUserInfo.dsmBelongType = userInfo?.userBelongInfo?.dsmBelongType
                    pinUserInfo.setRouting(userInfo?.routing ?: 0)
                    pinUserInfo.deviceId = userInfo?.userBelongInfo?.accountBelongType
                    pinUserInfo.isEnabled = userInfo?.newGrowth == 1
                    //保存角色用户信息
                    var roleInfo =
                        PinUserCache.getInstance5().getRoleUserInfo(pinUserInfo.pinKey)
                    if (roleInfo == null) {
                        roleInfo = PinRoleUserInfo()
                    }
                    roleInfo.sortOrder = userInfo?.newMyShop ?: 0
                    roleInfo.shopId = pinUserInfo.belongType
                    roleInfo.userId = pinUserInfo.pin
                    roleInfo.isPinEnabled = pinUserInfo.isSubPin
                    roleInfo.extraInfo = pinUserInfo.dsmBelongType
                    PinUserCache.getInstance5().saveRoleUserInfo(roleInfo)
                    //开店状态
                    pinUserInfo.shopStatus = userInfo?.userApplyInfo?.shopStatus ?: 0
                    pinUserInfo.openShopStatus = userInfo?.userApplyInfo?.phase ?: 0
                    pinUserInfo.openShopType = userInfo?.userApplyInfo?.tag ?: 0
                    PinUserCache.getInstance5().saveUserInfo(pinUserInfo)

                    //保存UserInfo最新缓存
                    PinUserCache.getInstance5().reloadDefaultUser()
                    // Fire-and-forget refresh on GlobalScope. It is not tied to this presenter's
                    // lifetime and is not awaited before the page exits below.
                    GlobalScope.launch {
                        AccountInNoCoroutineRepository.fetchUserInfo()
                    }
                    userInfo?.tabBarConfigData?.let { TabRepository.updateTabBarConfig(it) }
                    NetworkStateMonitor.getInstance().dispatchEvent(8)
                    //获取角色对应是否显示店铺信息
                    requestShowShopInfoSwitch()
                    //掉登退出页面
                    exitWithLogout()
                    view.onSwitchRoleInfoSuccess()
                } else {
                    view.onSwitchRoleInfoFailure(getStringRes(R.string.modulelogin_switch_account_failure))
                }
            }, {
                view.onSwitchRoleInfoFailure(getStringRes(R.string.modulelogin_switch_account_failure))
            })
    }

    private fun getStringRes(@StringRes id: Int): String = JmAppProxy.getInstance().application.getString(id)

    private fun requestShowShopInfoSwitch() {
        var belongType: String? = AccountHelper.getLoginHelper()?.belongType
        if (belongType == null) {
            belongType = ""
        }
        // An absent belongType is sent as an empty string rather than being omitted.
        val request: ApiRequest<Boolean> = AccountInfoRoutingRequest(belongType)
        // Only subscribeOn(io) is used, so the success callback runs off the main thread. It only
        // writes to the cache. Failures are ignored and setShowShopInfo keeps its previous value.
        ApiManager.request(request).subscribeOn(Schedulers.io()).subscribe(
            ApiObserver(
                request,
                { booleanApiResponse: Boolean? ->
                    if (booleanApiResponse != null) {
                        val value = booleanApiResponse
                        PinUserCache.getInstance5()
                            .setShowShopInfo(value)
                    }
                }
            ) { _: Int?, _: String? -> })
    }

    private fun initData() {
        val currentUser = PinUserCache.getInstance5().currentUserInfo
        // With no current user, the presenter only logs diagnostics and leaves roleInfoList null,
        // so getRoleInfoList returns an empty list. The try/catch keeps a failure while logging
        // from breaking construction.
        if (currentUser == null) {
            try {
                val pin = PinUserCache.getInstance5().currentUserPin
                val isLoginSuccess = LoginModelManager.getInstance().isLoginSuccess()
                val allUserInfos = PinUserCache.getInstance5().allUserInfos
                Logger2.logDebug("pinuserinfo is null :defaultpin:$pin \n isloginsuccess:$isLoginSuccess\n alluseris:\n$allUserInfos")

            } catch (e: Exception) {
            }

            return
        }
        roleInfoList = PinUserCache.getInstance5().getRoleInfoList(currentUser.pin)
        GlobalScope.launch { AccountInNoCoroutineRepository().getUserRoleInfo() }
    }

    /**
     * 传入的用户pin信息是否为APP当前正在使用的用户
     *
     * @param user 用户pin信息
     */
    private fun isCurrentPin(user: String): Boolean {
        return PinUserCache.getInstance5().currentUserPin.equals(user, ignoreCase = true)
    }

    fun unregisterListener() {
        GetMultiStoreDsmHelper.removeListener(this)
    }

    @SuppressLint("CheckResult")
    fun switchRole(roleInfo: RoleInfoNew) {
        view.showLoading(getStringRes(R.string.modulelogin_switch_account_info), false)
        // changeRole is awaited off the main thread. The success path calls requestBCAccountInfo
        // from this coroutine, which relies on its observeOn(mainThread) for UI work. The failure
        // path switches to Main explicitly.
        GlobalScope.launch {
            val response =
                AccountInNoCoroutineRepository.changeRoleDSM(roleInfo.belongType ?: "")
            if (response.success()) {
                val currentUserInfo = PinUserCache.getInstance5().getCurrentUser(true)
                currentUserInfo?.belongBizId = roleInfo.belongBizId
                currentUserInfo?.belongType = roleInfo.belongType
                currentUserInfo?.belongTypeName = roleInfo.belongTypeName
                currentUserInfo?.isSubPin = roleInfo.isSubPin()
                currentUserInfo?.deviceId = roleInfo.accountBelongType
                // An empty pin is passed when there is no current user, so the role lookup still
                // runs without a null argument.
                val list = PinUserCache.getInstance5().getRoleInfoList(currentUserInfo?.pin ?: "")
                currentUserInfo?.dsmBelongType = roleInfo.dsmBelongType
                // The first role whose belongBizId matches the newly chosen one overrides
                // dsmBelongType. If none matches, the value copied from roleInfo just above is
                // kept.
                list?.run {
                    for (role in this) {
                        if (role?.belongBizId != null) {
                            if (role.belongBizId == currentUserInfo?.belongBizId) {
                                currentUserInfo?.dsmBelongType = role.dsmBelongType
                                break
                            }
                        }
                    }
                }

                PinUserCache.getInstance5().saveUserInfo(currentUserInfo)
                PinUserCache.getInstance5().saveDefaultUser(
                    PinUserCache.getInstance5().currentUserPin,
                    currentUserInfo?.belongBizId,
                    currentUserInfo?.belongType,
                    currentUserInfo?.userName
                )
                //重置cookie
                PtKeyCookieManager.reset()
                //更新个人中心详情信息
                requestBCAccountInfo()
            } else {
                withContext(Dispatchers.Main) {
                    val msg = response.msg
                    view.onSwitchRoleInfoFailure(
                        msg ?: getStringRes(R.string.modulelogin_switch_account_failure)
                    )
                }
            }
        }
    }

    fun onDdStatusChanged(isOpen: Boolean) {
        view.updateViewWhenDDStatusChange(isOpen)
    }

    /**
     * 退出指定用户账户
     *
     * @param userName 用户pin值
     */
    fun logoutAccount(userName: String) {
        if (loginInProgress) return
        loginInProgress = true
        // The loading dialog is shown first, then mini-program hosts are told to log out by
        // broadcast, then the login-status bus event is posted, and only then does the account
        // operation start.
        view.showLoading(ResourceUtils.getString(R.string.modulelogin_logout_account_info), true)
        //即将退出小程序宿主
        val intent = Intent()
        intent.action = "com.jd.jm.miniprogram:logout"
        JmAppProxy.getInstance().application.sendBroadcast(intent)

        RxBus2.getInstance().post("", "RXBUG_TAG_CURRENT_LOGIN_STATUS")
        LoginModelManager.getInstance()
            .runAccountOperation(2, true, 1) { result, msg ->
                loginInProgress = if (!result) {
                    view.onChangeFailure(msg)
                    false
                } else {
                    val userInfo =
                        PinUserCache.getInstance5().getUserInfoByPin(userName) ?: PinUserInfo()
                    userInfo.isAutoLogin = true
                    PinUserCache.getInstance5().saveUserInfo(userInfo)
                    PinUserCache.getInstance5().saveDefaultUser(
                        userInfo.pin,
                        userInfo.belongBizId,
                        userInfo.belongType,
                        userInfo.userName
                    )
                    // Background processes are stopped and the list page is closed before
                    // navigating. Navigation uses view.activity, which is captured after
                    // finishActivity has been called.
                    ProcessLauncher.getInstance().stopAll()
                    view.dismissLoading()
                    //关闭帐号列表页面
                    AppActivityManager.getInstance()
                        .finishActivity(AccountListActivity::class.java)
                    val context = view.activity
                    // An empty extraCode always goes to the login screen. Otherwise the app opens
                    // the main tab only if canLoginWith(0) allows it, and falls back to the login
                    // screen if not.
                    if (TextUtils.isEmpty(userInfo.extraCode)) {
                        val loginNavigator =
                            Router.getServiceByUri(LoginNavigator::class.java, "/jmLibjm/loginactivity")
                        if (loginNavigator != null) {
                            loginNavigator.toLoginActivity(
                                context,
                                1
                            )
                        }
                    } else {
                        if (LoginModelManager.getInstance()
                                .canLoginWith(0)
                        ) {
                            NavigationUtils.openMainTab(context, true)
                        } else {
                            val loginNavigator = Router.getServiceByUri(
                                LoginNavigator::class.java,
                                "/jmLibjm/loginactivity"
                            )
                            if (loginNavigator != null) {
                                loginNavigator.toLoginActivity(
                                    context,
                                    1
                                )
                            }
                        }
                    }
                    false
                }
            }
    }

    override fun onStatusChanged(changed: Boolean, unreadList: MutableList<MultiStoreUnread>?) {
        // The list from the helper is kept as is and is later shared by reference with every
        // non-current node.
        multiStoreUnreadList = unreadList
        refreshAccountList()
    }

    /**
     * 弹层删除指定用户账号的弹层
     */
    fun showDeleteAccountDialog(context: Activity, userName: String, isOtherAccounts: Boolean) {
        val deleteAccountDialog = LayoutInflater.from(context)
            .inflate(R.layout.modulelogin_delete_accounts_dialog_layout, null)
        val viewHolder = BaseViewHolder(deleteAccountDialog)

        viewHolder.setText(
            R.id.delete_account_description,
            getStringRes(if (isOtherAccounts) R.string.modulelogin_delete_accounts_content else R.string.modulelogin_remove_account_content)
        )
        viewHolder.setText(
            R.id.delete_account_title, "账号删除"
        )
        (viewHolder.getView<View>(R.id.account_operate_cancel) as TextView).text =
            context.getString(R.string.modulelogin_logout_cancel)
        (viewHolder.getView<View>(R.id.account_operate_ok) as TextView).text =
            context.getString(R.string.modulelogin_remove_account)
        //比例为0.8:1
        val popDialog = DialogFactory2.createDialog(
            context, deleteAccountDialog, Gravity.CENTER, 0.0f, 0.0f, 0.8f, 1.0f
        )
        popDialog?.show()

        viewHolder.getView<View>(R.id.account_operate_cancel).setOnClickListener {
            popDialog?.dismiss()
        }
        viewHolder.getView<View>(R.id.account_operate_ok).setOnClickListener {
            popDialog?.dismiss()
            // Deleting the current account runs operation 4 and notifies the user center only on
            // success. onOperateComplete runs on both paths.
            if (isCurrentPin(userName)) {
                view.showLoading(
                    ResourceUtils.getString(R.string.modulelogin_delete_account_info), false
                )
                val manager = Router.getServiceByUri(
                    UserCenterManager::class.java, "/usercenter/UserManager"
                )
                LoginModelManager.getInstance()
                    .runAccountOperation(4, true, 0) { result, msg ->
                        if (!result) {
                            view.onDeleteFailure()
                        } else {
                            manager?.notifyDeleteUser(userName)
                        }
                        view.onOperateComplete()
                    }
            } else {
                // For another account, the user is switched to it instead, then the unread status,
                // the list and the push device binding are refreshed.
                LoginModelManager.getInstance().switchAccount(userName)
                GetMultiStoreDsmHelper.refreshUnreadStatus()
                refreshAccountList()
                Router.getServiceByUri(IPushService::class.java, "/JmPush/JdPushService")
                    ?.run { updateDevicesForShopsMsg() }
            }
        }

    }

    /**
     * 获取角色列表
     *
     * @return 角色列表
     */
    fun getRoleInfoList(): MutableList<RoleInfoNew> {
        return roleInfoList ?: mutableListOf()
    }

    fun refreshAccountList() {
        val accountList = PinUserCache.getInstance5().getAllUserInfos()
        val refreshData = buildAccountItems(accountList)
        // The nodes are built on the calling thread and only the view update is posted to the UI
        // thread, so onStatusChanged may be called from any thread.
        ThreadUtils2.runOnUiThread { view.updateView(refreshData.first, refreshData.second) }
    }

    /**
     * 指定PIN是否不是当前正在使用的帐号
     */
    fun isOtherAccount(userName: String): Boolean {
        if (!isCurrentPin(userName)) {
            return true
        }
        return false
    }

    private class AccountInfoResponseToken : TypeToken<ApiResponse<Boolean>>()

    private class AccountInfoRoutingRequest(private val belongType: String) :
        ApiRequest<Boolean>() {

        /**
         * Gives Gson the full generic type ApiResponse<Boolean>, which would otherwise be lost to
         * erasure.
         */
        override fun getType(): Type = AccountInfoResponseToken().type

        override fun getApi(): String =
            "dsm.jmapp.user.UserLocaleProvider.accountInfoRouting"

        override fun getBody(): String {
            try {
                val jnBelongUserInfoReq = JSONObject()
                jnBelongUserInfoReq.put("belongType", belongType)
                jnBelongUserInfoReq.put("version", "1.0")
                jnBelongUserInfoReq.put(
                    "clientVersion",
                    CommonUtils.getVersionName()
                )
                val rtJson = JSONObject()
                rtJson.put("belongUserInfoReq", jnBelongUserInfoReq)
                return rtJson.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // On a JSONException the body is sent as an empty string.
            return ""
        }
    }

}
