/*
 * Provides a single login and account service, registered with the router, that other modules call
 * to read the current user's pin, belong type, login state and related values, and to log out or
 * switch accounts. Most getters read PinUserCache or LoginModelManager and return an empty string
 * or a fixed default when nothing is cached. The largest path is showChangeAccountDialog. Its
 * confirm button either changes the role of the current pin in a background coroutine, or logs out
 * and rewrites the cached default user for the target pin before starting a new login.
 * safeDismissDialog is shared by every exit path so the dialog is closed only while it and its
 * activity are still alive.
 */
package com.meltatix.login.helper

import app.account.AuthCallback
import app.account.UserInfo2
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import com.jd.jm.router.Router
import com.jd.jm.router.annotation.DorsaLiaService
import com.jd.jmworkstation.jmview.ToastUtils2
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinRoleUserInfo
import com.obdanor.login.db.entity.PinUserInfo
import com.obdanor.login.db.entity.RoleInfoNew
import com.obdanor.login.helper.PinStatusHelper
import com.obdanor.process.ProcessLauncher
import com.obdanor.process.cookie.newCookie.PtKeyCookieManager
import com.meltatix.account.MultiUserHelper
import com.meltatix.login.LoginModelManager
import com.meltatix.login.datarepository.AccountInNoCoroutineRepository
import com.meltatix.login.datarepository.WaiterAuthorityRepository
import com.meltatix.net.tcp.TcpManager
import com.meltatix.utils.JumpAgreement2
import com.meltatix.utils.NavigationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dd.login.LoginNavigator
import logging.Logger2

/**
 * 登陆模块等基础信息提供者
 *
 */
@DorsaLiaService(
    path = "/jmLibjm/loginAccountHelper",
    interfaces = [UserInfo2::class],
    singleton = true
)
/**
 * The router annotation registers one shared instance behind the UserInfo2 interface. Because of
 * that, the class keeps no fields, and every call reads the shared caches again.
 */
class BaseInfoService : UserInfo2 {

    /**
     * Shows a confirm dialog only when the pin has a cached PinUserInfo. On confirm, a pin equal
     * to the current pin with a different shopId switches role in place. In every other case the
     * current account is logged out and the target pin and shopId are saved as the new default
     * user.
     */
    override fun showChangeAccountDialog(
        activity: Activity,
        title: String,
        pin: String?,
        shopId: String?,
        routing: String?,
        ddStatus: String?,
        extParams: String?
    ) {
        // A null pin also passes this check, because null != true. Only an empty string is
        // rejected here.
        if (pin?.isEmpty() != true) {
            // When the cache has no user for this pin, no dialog is shown and the method returns
            // without any feedback.
            PinUserCache.getInstance().getUserInfoByPin(pin)?.also { userInfo ->
                val root = LayoutInflater.from(activity).inflate(R.layout.layout_switch_dialog, null)
                // The dialog is sized to fractions of the activity window, and the four views
                // below are looked up in the inflated root.
                val dialog =
                    JumpAgreement2.showSizedDialog(activity, root, Gravity.CENTER, 0F, 0F, 0.8F, 1.0F)
                val dialogMessage: TextView = root.findViewById(R.id.tv_switch_dialog_msg)
                val dialogTitle: TextView = root.findViewById(R.id.tv_switch_dialog_title)
                val dialogCancel: TextView = root.findViewById(R.id.tv_switch_dialog_cancel)
                val dialogSure: TextView = root.findViewById(R.id.tv_switch_dialog_sure)
                dialogCancel.setText(R.string.loginsdk_account_exit_dialog_notnow)
                dialogSure.setText(R.string.loginsdk_account_exit_dialog_change)
                dialogMessage.setText("是否切换账号去处理该消息")
                dialogTitle.setText(title)
                // Cancel only closes the dialog and leaves the account and cache state unchanged.
                dialogCancel.setOnClickListener {
                    safeDismissDialog(dialog, activity)
                }
                dialogSure.setOnClickListener {
                    // The cache is read again at click time, because the user may have been
                    // removed while the dialog was open. In that case the dialog just closes.
                    if (PinUserCache.getInstance().getUserInfoByPin(pin) == null) {
                        safeDismissDialog(dialog, activity)
                        return@setOnClickListener
                    }
                    var roleInfoTemp:RoleInfoNew? = null
                    // Every role is scanned and not stopped at the first hit, so if several roles
                    // share the same belongType, the last one wins. roleInfoTemp stays null when
                    // none match.
                    PinUserCache.getInstance().getRoleInfoList(pin)?.forEach {
                        if (it.belongType == shopId){
                            roleInfoTemp = it
                        }
                    }
                    try{
                        // A missing role is only reported. The flow goes on, and later steps fall
                        // back to shopId or null values.
                        if (roleInfoTemp == null)
                            LoginEventReporter.reportDebug(
                                "switchRoleOrAccount",
                                null,
                                "mutiShopMsg roleInfoTemp is null  to belongType:"+shopId+" pin:"+pin,
                                null
                            )
                        // stop is set only when the in-place role switch has been launched. Every
                        // other case falls through to the logout-and-relogin path below.
                        var stop = false
                        if (pin != null) {
                            if (pin == PinUserCache.getInstance().currentUserPin) {
                                // When shopId is null or already the default belong type for the
                                // current pin, nothing switches here. The flow then goes on to the
                                // logout path.
                                if (shopId != null && shopId != PinUserCache.getInstance().defaultBelongType) {
                                    //是同一个账号的行业切换
                                    val tempInfo = PinUserCache.getInstance().currentUserInfo
                                    // A current user that is not auto-login ends the click with
                                    // the dialog closed. No role change or logout happens.
                                    if (tempInfo != null && !tempInfo.isAutoLogin) {
                                        safeDismissDialog(dialog, activity)
                                        return@setOnClickListener
                                    } else {
                                        // Runs off the main thread in GlobalScope, so it is not
                                        // tied to the activity's lifecycle. The dialog is closed
                                        // later on Main.
                                        GlobalScope.launch {
                                            val result =
                                                AccountInNoCoroutineRepository.changeRoleDSM(shopId)
                                            // If changeRoleDSM fails, the coroutine stops here,
                                            // before the cache update, cookie reset and navigation
                                            // below.
                                            if (!result.success()) {
                                                return@launch
                                            }
                                            LoginModelManager.getInstance()
                                                .loginWithParams(extParams)
                                            val changeRoleUserInfo =
                                                PinUserCache.getInstance().getCurrentUser(true)
                                            if (changeRoleUserInfo != null) {
                                                changeRoleUserInfo.belongBizId =
                                                    roleInfoTemp?.belongBizId
                                                // When no role matched, belongType falls back to the
                                                // requested shopId, while belongBizId and
                                                // belongTypeName become null.
                                                changeRoleUserInfo.belongType =
                                                    roleInfoTemp?.belongType ?: shopId
                                                changeRoleUserInfo.belongTypeName =
                                                    roleInfoTemp?.belongTypeName
                                                changeRoleUserInfo.setSubPin(roleInfoTemp?.isSubPin() == true)
                                                changeRoleUserInfo.deviceId = roleInfoTemp?.accountBelongType

                                                val allRoleInfos = PinUserCache.getInstance()
                                                    .getRoleInfoList(changeRoleUserInfo.pin)
                                                changeRoleUserInfo.dsmBelongType =
                                                    roleInfoTemp?.dsmBelongType
                                                // dsmBelongType first comes from roleInfoTemp. It is
                                                // then replaced by the dsmBelongType of any cached
                                                // role whose non-null belongBizId equals the user's.
                                                // With roleInfoTemp null, belongBizId is null,
                                                // nothing matches, and the value stays null.
                                                val selectItem = allRoleInfos?.find {
                                                    it?.belongBizId != null && it?.belongBizId == changeRoleUserInfo.belongBizId
                                                }
                                                if( selectItem != null){
                                                    changeRoleUserInfo.dsmBelongType =
                                                        selectItem.dsmBelongType
                                                }

                                                // The updated user is saved first, then recorded as
                                                // the default. getAccountBCDSMawait then runs with
                                                // the new belongType, or with an empty string.
                                                PinUserCache.getInstance().saveUserInfo(
                                                    changeRoleUserInfo
                                                )
                                                PinUserCache.getInstance().saveDefaultUser(
                                                    PinUserCache.getInstance().currentUserPin,
                                                    changeRoleUserInfo.belongBizId,
                                                    changeRoleUserInfo.belongType,
                                                    changeRoleUserInfo.userName
                                                )
                                                AccountInNoCoroutineRepository.getAccountBCDSMawait(
                                                    changeRoleUserInfo.belongType ?: ""
                                                )

                                            }

                                            // The cookie reset and the jump to the main tab run
                                            // even when the cache could not return a current user.
                                            PtKeyCookieManager.reset()
                                            withContext(Dispatchers.Main) {
                                                safeDismissDialog(dialog, activity)
                                            }
                                            NavigationUtils.openMainTab(activity, false)
                                        }
                                        // Tells the code below not to also run the logout path,
                                        // because the launched coroutine now owns the rest of the
                                        // switch.
                                        stop = true
                                    }

                                }
                            }
                        }
                        if (stop){
                            return@setOnClickListener
                        }

                        // The broadcast goes out before logout starts, whatever the logout's later
                        // result.
                        activity.sendBroadcast(Intent("com.jd.jm.miniprogram:logout"))

                        // The callback receives the logout outcome. All of its work runs on the IO
                        // dispatcher after a 300 ms delay.
                        val callback = LoginModelManager.LogoutCallback { logout, reason ->
                            Logger2.logDebug("AccountListPopWindow", "dismissDialog")
                            GlobalScope.launch(Dispatchers.IO) {
                                delay(300)
                                if (logout) {
                                    var pinUserInfo = PinUserCache.getInstance().getUserInfoByPin(pin)
                                    // When the pin is no longer cached, a fresh PinUserInfo is
                                    // used, so the steps below still run and save it.
                                    if(pinUserInfo == null) {
                                        pinUserInfo = PinUserInfo()
                                    }
                                    // If the cached user already has the target belongType, its
                                    // fields are taken from roleInfoTemp. Otherwise the cached
                                    // roles are searched again, the last match wins, and a
                                    // PinRoleUserInfo is also saved.
                                    if (pinUserInfo.belongType == shopId){
                                        pinUserInfo.belongBizId = roleInfoTemp?.belongBizId
                                        pinUserInfo.belongType = roleInfoTemp?.belongType
                                        pinUserInfo.belongTypeName = roleInfoTemp?.belongTypeName
                                        pinUserInfo.setSubPin(roleInfoTemp?.isSubPin() == true)
                                        pinUserInfo.deviceId = roleInfoTemp?.accountBelongType
                                    }else {
                                        PinUserCache.getInstance().getRoleInfoList(pinUserInfo.pin)
                                            ?.let { roles ->
                                                roles.forEach {
                                                    if (it.belongType == shopId) {
                                                        pinUserInfo.belongBizId = it.belongBizId
                                                        pinUserInfo.belongType = it.belongType
                                                        pinUserInfo.belongTypeName = it.belongTypeName
                                                        pinUserInfo.setSubPin(it.isSubPin() == true)
                                                        pinUserInfo.deviceId = it.accountBelongType
                                                    }
                                                }
                                            }
                                        // Saves a role record with the user's pin, belongType,
                                        // dsmBelongType and sub-pin flag. These values are copied
                                        // as they stand at this point, before dsmBelongType is
                                        // rewritten below.
                                        val roleUserInfo = PinRoleUserInfo()
                                        roleUserInfo.setUserId(pinUserInfo.pin)
                                        roleUserInfo.setShopId(pinUserInfo.belongType)
                                        roleUserInfo.extraInfo = pinUserInfo.dsmBelongType
                                        roleUserInfo.setPinEnabled(pinUserInfo.isSubPin())
                                        PinUserCache.getInstance().saveRoleUserInfo(roleUserInfo);
                                    }
                                    val allRoleInfos = PinUserCache.getInstance()
                                        .getRoleInfoList(pinUserInfo.pin)
                                    // Same rule as in the in-place switch. roleInfoTemp's
                                    // dsmBelongType is used unless a cached role with an equal
                                    // non-null belongBizId gives its own.
                                    pinUserInfo.dsmBelongType = roleInfoTemp?.dsmBelongType
                                    val selectItem = allRoleInfos?.find {
                                        it?.belongBizId != null && it?.belongBizId == pinUserInfo.belongBizId
                                    }
                                    if( selectItem != null){
                                        pinUserInfo.dsmBelongType =
                                            selectItem.dsmBelongType
                                    }

                                    // The user is marked enabled, saved, made the default and
                                    // reloaded before onLoginSuccess runs, so later readers of the
                                    // cache see the switched account.
                                    pinUserInfo.setEnabled(true)
                                    PinUserCache.getInstance().saveUserInfo(pinUserInfo)
                                    PinUserCache.getInstance().saveDefaultUser(
                                        pinUserInfo.pin,
                                        pinUserInfo.belongBizId,
                                        pinUserInfo.belongType,
                                        pinUserInfo.userName
                                    )
                                    PinUserCache.getInstance().reloadDefaultUser()
                                    ProcessLauncher.getInstance().onLoginSuccess()
                                    // With no stored extraCode, the login screen is opened.
                                    // Otherwise a login with extParams is tried if login type 2 is
                                    // supported, and the login screen is used if it is not.
                                    if (TextUtils.isEmpty(pinUserInfo.extraCode)) {
                                        Router.getServiceByUri(
                                            LoginNavigator::class.java,
                                            "/jmLibjm/loginactivity"
                                        )?.toLoginActivity(activity, 1)
                                    } else {
                                        if (LoginModelManager.getInstance()
                                                .isLoginTypeSupported(2)
                                        ) {
                                            LoginModelManager.getInstance()
                                                .loginWithParams(extParams)
                                        } else {
                                            Router.getServiceByUri(
                                                LoginNavigator::class.java,
                                                "/jmLibjm/loginactivity"
                                            )?.toLoginActivity(activity, 1)
                                        }
                                    }
                                } else {
                                    // A failed logout leaves the cache unchanged and only shows
                                    // the failure toast. The dialog is still closed after it.
                                    ToastUtils2.showToast(
                                        activity,
                                        R.drawable.toast_failed_icon,
                                        activity.getString(R.string.loginsdk_account_logout_failed)
                                    )
                                }
                                // The dismiss is moved to Main whether or not
                                // logout succeeded.
                                withContext(Dispatchers.Main) {
                                    safeDismissDialog(dialog, activity)
                                }

                            }
                        }
                        // Starts the logout that later calls the callback above.
                        LoginModelManager.getInstance().logout(
                            2,
                            true,
                            1,
                            callback
                        )


                    }catch (e:Exception){
                        // Only exceptions thrown on this click's own thread are caught here.
                        // Exceptions raised inside the launched coroutines do not reach this
                        // block.
                        LoginEventReporter.reportDebug(
                            "switchRoleOrAccount",
                            null,
                            "mutiShopMsg roleInfoTemp try  to belongType:"+shopId+" pin:"+pin+" "+e.stackTraceToString(),
                            null
                        )
                        safeDismissDialog(dialog, activity)
                        ToastUtils2.showToast(
                            activity,
                            R.drawable.toast_failed_icon,
                            activity.getString(R.string.loginsdk_account_logout_failed)
                        )
                    }
                }
            }
        }
    }

    /**
     * Skips the dismiss when there is no dialog, the dialog is already hidden, or the activity is
     * missing, finishing or destroyed. Any exception thrown by dismiss is caught and ignored.
     */
    private fun safeDismissDialog(dialog: Dialog?, activity: Activity?) {
        dialog ?: return
        if (!dialog.isShowing) return
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        try {
            dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * The subscription's result is not kept, so the request cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    override fun hasWaiterAuthority(pin: String, callback: AuthCallback) {
        val observable = WaiterAuthorityRepository.fetchWaiterAuthority(pin)
        // Only code 1 passes the server's authority value through. Any other code reports false,
        // with the server's code and desc.
        observable.subscribe({
            if (it.code == 1) {
                callback.onLoginResult(it.authority, it.code, it.desc)
            } else {
                callback.onLoginResult(false, it.code, it.desc)
            }
        }, {
            // A stream error is reported as false with code 0 and the throwable's message.
            callback.onLoginResult(false, 0, it.message)
        })
    }

    override fun logoutModule(moduleCode: Int, mode: Int) {
        LoginModelManager.getInstance().logout(moduleCode, true, mode, null)
    }

    /**
     * Returns the current user's extraCode, or an empty string when there is no current user or no
     * extraCode.
     */
    override fun getA2(): String {
        var ptKey = ""

        val userInfo = PinUserCache.getInstance().currentUserInfo
        if (userInfo != null && userInfo.extraCode != null) {
            ptKey = userInfo.extraCode
        }
        return ptKey
    }

    /**
     * 获取pin
     */
    override fun getPin(): String {
        // Like the other getters below, a missing value becomes an empty string, so callers never
        // receive null.
        return PinUserCache.getInstance().currentUserPin ?: ""
    }

    override fun getLoginStatus(): Int {
        return LoginModelManager.getInstance().loginState
    }

    override fun getBelongID(): String {
        return PinUserCache.getInstance().getDefaultBelongId() ?: ""
    }

    override fun getBelongType(): String {
        return PinUserCache.getInstance().getDefaultBelongType() ?: ""
    }

    /**
     * Returns true when no current user is cached.
     */
    override fun isNewGrowth(): Boolean {
        return PinUserCache.getInstance().currentUserInfo?.isEnabled ?: true
    }



    /**
     * 重新登录A2
     */
    override fun regetA2(activity: Activity?, loginId: String?, ddStatus: Int) {
        // Does nothing unless loginId is non-empty and an activity is given. Otherwise it opens
        // the route with loginId as extPin and ddStatus as extras.
        if (!TextUtils.isEmpty(loginId) && activity != null) {
            val bundle = Bundle()
            bundle.putString("extPin", loginId)
            bundle.putInt("ddStatus", ddStatus)
            Router.buildPostcard(activity, "/LoginModule/JMReGetA2Activity")
                .withExtras(bundle).navigate()
        }
    }

    /*
        异步注销
     */
    override fun logoutAsync(moduleCode: Int, personal: Boolean, mode: Int, logoutListener: MultiUserHelper.MultiUserLifecycleCallback?) {
        // Forwards the logout result and reason to the listener unchanged. A null listener just
        // drops them.
        LoginModelManager.getInstance().logout(moduleCode, personal, mode) { logout, reason ->
            logoutListener?.onLogoutResult(logout, reason)
        }

    }

    override fun recycle() {
    }

    override fun isCommonAccountType(type: Int): Boolean {
        return PinStatusHelper.isCommonAccount(type)
    }

    override fun isPopAccountType(type: Int): Boolean {
        return PinStatusHelper.isPopAccount(type)
    }

    override fun isVCAccountType(type: Int): Boolean {
        return PinStatusHelper.isVcAccount(type)
    }

    override fun isProviderAccountType(type: Int): Boolean {
        return PinStatusHelper.isProviderAccount(type)
    }

    override fun getCustomBelongType(): Int {
        return PinUserCache.getInstance().currentUserType
    }

    override fun getCustomUserUniqueCode(): String {
        return PinUserCache.getInstance().currentUserInfo?.pinKey ?: ""
    }

    /**
     * An empty pin is never the current user. Otherwise both the pin and the default belong type
     * must match exactly.
     */
    override fun isCurrentUserAndeShop(pin: String, belongType: String): Boolean {
        if(pin.isEmpty()) return false
        return PinUserCache.getInstance().currentUserPin == pin && PinUserCache.getInstance().defaultBelongType == belongType
    }

    /*
         是否登录成功
    */
    override fun isIsLoginSuccess(): Boolean {
       return LoginModelManager.getInstance().isLoginSuccess
    }

    override fun getRouting(): Int {
        return PinUserCache.getInstance().currentUserInfo?.routing ?: 2
    }

    override fun getDsmBelongType(): String {
        return PinUserCache.getInstance().currentUserInfo?.dsmBelongType ?: ""
    }
    /**
     * With a loginId, the user is looked up by it. Without one, the current user is read. Both
     * return an empty string when the user or name is missing.
     */
    override fun getBelongTypeName(loginId: String?): String {
        val currentUserInfo = if (loginId != null) {
            PinUserCache.getInstance().findUserInfo(loginId, true)
        } else {
            PinUserCache.getInstance().getCurrentUser(true)
        }
        return currentUserInfo?.belongTypeName ?: ""
    }

    override fun getLoginSDKA2(): String {
        return PinUserCache.getInstance().currentUserCodeTail ?: ""
    }

    /**
     * Logs out with all arguments set to zero or false and no callback, so the caller gets no
     * result.
     */
    override fun doLoginModelLoginout() {
        LoginModelManager.getInstance().logout(0, false, 0, null)
    }

    /**
     * With needLogout, the login state is reset to 0 and the TCP connection stopped before
     * auto-login is tried. The method returns tryAutoLogin's result.
     */
    override fun checkAutoLogin(needLogout: Boolean): Boolean {
        if (needLogout) {
            LoginModelManager.getInstance().loginState = 0
            TcpManager.getInstance().stop()
        }
        return LoginModelManager.getInstance().tryAutoLogin()
    }

    /**
     * 根据帐号名获取pin
     *
     * @param loginId
     */
    override fun getPinByAccount(loginId:String?): String {
        // A null or empty loginId returns an empty string without reading the cache.
        if(loginId.isNullOrEmpty()) return ""
        var pin = ""
        var userInfos = PinUserCache.getInstance().allUserInfos
        // userName is compared case-sensitively across all cached users. The last match wins, and
        // an empty string is returned when none match.
        userInfos?.forEach { info ->
            if (loginId.equals(info.userName)) {
                pin = info.pin
            }
        }
        return pin;
    }
}
