/*
 * Holds the state behind the account switcher: the current and other device accounts, the role
 * list, the loading dialog, the search text and the multi-store unread flags, exposed as LiveData,
 * StateFlow and Compose state. queryAccountList builds the account list from PinUserCache. RxBus
 * events, the multi-store status callback and the status-change server callback then mutate those
 * same AccountItem objects along with the shared expandedIndex, pendingIndex and selectedItem
 * fields. Account switches run LoginModelManager.runAccountOperation and then write the chosen
 * user as default. Role switches call the role DSM API, update the cached user, then fetch BC
 * account info before invoking the caller's callback. Listeners registered in init are removed in
 * onCleared.
 */
package com.meltatix.login.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import com.meltatix.login.view.refreshAndQueryAccounts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.AppDispatchers
import com.jd.jm.router.Router
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.util.BaseInfoHelper
import com.obdanor.ability.multimessage.GetMultiStoreDsmHelper
import com.obdanor.ability.multimessage.MultiStoreUnread
import com.obdanor.ability.multimessage.StatusChangeListener
import com.obdanor.entity.RxBusRegetA2
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinRoleUserInfo
import com.obdanor.login.db.entity.RoleInfoNew
import com.obdanor.login.helper.PinStatusHelper
import com.obdanor.login.usercenter.manager.UserCenterManager
import com.obdanor.process.cookie.newCookie.PtKeyCookieManager
import com.obdanor.router.service.push.IPushService
import com.obdanor.tab.TabRepository
import com.meltatix.account.AccountHelper
import com.meltatix.login.LoginModelManager
import com.meltatix.login.datarepository.AccountInNoCoroutineRepository
import com.meltatix.login.view.AccountListPopWindow
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.rxbus.RxBus2
import com.meltatix.utils.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import logging.Logger3
import app.lifecycle.NetworkStateListener
import app.lifecycle.NetworkStateMonitor
import com.jm.sdk.login.R
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

class AccountViewModel(val app: Application) : AndroidViewModel(app), NetworkStateListener,
    StatusChangeListener {

    /**
     * Request whose Boolean result is stored by requestShowShopInfoSwitch as the show-shop-info
     * flag. The body nests the current cached user's belongType, a fixed version and the app
     * version name under belongUserInfoReq. With no current user, belongType is null, and
     * org.json's put with a null value leaves that key out.
     */
    class AccountInfoRoutingRequest : ApiRequest<Boolean>() {
        override fun getBody(): String {
            val obj = JSONObject()
            val object1 = JSONObject()
            try {
                val currentUser = PinUserCache.getInstance5().currentUserInfo
                val belongType = currentUser?.belongType
                object1.put("belongType", belongType)
                object1.put("version", "1.0")
                object1.put("clientVersion", BaseInfoHelper.getAppVersionName())
                obj.put("belongUserInfoReq", object1)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return obj.toString()
        }

        override fun getApi(): String {
            return "dsm.jmapp.user.UserLocaleProvider.accountInfoRouting"
        }

        /**
         * The TypeToken captures the full generic type ApiResponse<Boolean>, so the parser reads
         * the data field as a Boolean rather than an untyped value.
         */
        override fun getType(): Type {
            val type = object : TypeToken<ApiResponse<Boolean>>() {
            }.type
            return type
        }
    }

    /**
     * 当前账号的归属ID
     */
    private val _currentAccountName = MutableLiveData(PinUserCache.getInstance5().defaultBelongId)
    /**
     * Starts from the cached default belong ID; the only later write is the successful role switch
     * in requestBcAccountInfo, which posts the new belongBizId.
     */
    fun getCurrentAccountName(): LiveData<String> = _currentAccountName

    /**
     * 身份列表，使用StateFlow
     */
    private val _roleList: MutableStateFlow<List<RoleInfoNew>> =
        MutableStateFlow(PinUserCache.getInstance5().getRoleInfoList(PinUserCache.getInstance5().currentPinKey)
            .orEmpty())
    /**
     * Seeded from the role list cached for the current pin key, or empty when there is none;
     * queryAccountList replaces it only when the repository returns a non-null list.
     */
    val roleList: StateFlow<List<RoleInfoNew>> = _roleList

    /**
     * -1 means no pending status. Otherwise it holds a DSM status code (1, 3 or 0), not a list
     * position: the 205 branch of onSelectStatus sets it, and the RXBUS_REGET_A2 listener applies
     * it through toDdStatus.
     */
    private var pendingIndex = -1
    /** 获取选中的index  */
    fun getPendingIndex():Int = pendingIndex
    /** 设置选中的index  */
    fun setPendingIndex(index:Int) {
        pendingIndex = index
    }
    /**
     * Created without replay or buffer, so emit suspends until every current collector has taken
     * the pair, and a pair emitted while nothing collects is dropped.
     */
    private val _eventFlow = kotlinx.coroutines.flow.MutableSharedFlow<Pair<Int, String>>()
    val eventFlow = _eventFlow.asSharedFlow()

    suspend fun emitDebugEvent(code: Int, message: String) {
        _eventFlow.emit(Pair(code, message))
    }

    /**
     * setSearchText swaps the whole state object; every reset below writes to whichever object is
     * current at that moment, so a screen that handed in its own state sees those writes.
     */
    private var searchText:MutableState<String> = mutableStateOf("")

    /**
     * 获取搜索文本
     */
    fun getSearchText():MutableState<String> = searchText

    /**
     * 设置搜索文本
     */
    fun setSearchText(state:MutableState<String>) {
        searchText = state
    }

    /*加载状态数据*/
    private val _loadingState = MutableLiveData(LoadingState(false, ""))
    /**
     * Starts hidden. showLoading and hideLoading use postValue, so updates from any thread reach
     * observers later on the main thread, and of several posts made before delivery only the last
     * is seen.
     */
    fun getLoadingState(): LiveData<LoadingState> = _loadingState

    private var _multiStoreUnread: MutableLiveData<List<MultiStoreUnread>> = MutableLiveData()

    /**
     * The setter replaces the backing LiveData, so observers still attached to the old instance
     * miss later posts from onStatusChanged.
     */
    var multiStoreUnread: MutableLiveData<List<MultiStoreUnread>>
        get() = _multiStoreUnread
        set(value) {
            _multiStoreUnread = value
        }

    /**
     * Stays null until queryAccountList finds the current account. In-place changes to items
     * (expanded, ddState) and removeAt on accounts do not assign a new value to this flow; only
     * the emit in queryAccountList does.
     */
    private var _accountListFlow: MutableStateFlow<AccountListState?> = MutableStateFlow(null)
    fun getAccountListFlow(): StateFlow<AccountListState?> = _accountListFlow

    /**
     * The item whose DD status change is in progress or waiting for A2. It is set by
     * onSelectStatus and cleared on a 200 reply, on cancel, or when the A2 listener applies
     * pendingIndex.
     */
    private var selectedItem: AccountItem? = null

    init {
        // 注册DD状态变化监听
        RxBus2.getInstance().register(this, "RXBUG_TAG_DD_STATE", object :
            RxBus2.RxBusConsumer<String>() {
            // Re-reads each listed account's ddStatus from the cache. crtAccount is not part of
            // accounts, so the current account's ddState is not refreshed here.
            override fun onEvent(tag: String?) {
                _accountListFlow.value?.accounts?.forEach { account ->
                    val userInfo = PinUserCache.getInstance5().getUserInfoByPin(account.pin)
                    account.ddState = toDdStatus(userInfo.ddStatus)
                }
            }
        })

        // 注册A2请求监听
        RxBus2.getInstance().register(this, "RXBUS_REGET_A2", object :
            RxBus2.RxBusConsumer<RxBusRegetA2>() {
            // Acts only on a successful A2 event while a 205-pending change exists. Example: the
            // user picks DND, the server answers 205, so pendingIndex becomes 3; after A2
            // succeeds, ddState becomes toDdStatus(3) = DND, the row collapses, and search text,
            // pendingIndex and selectedItem reset.
            override fun onEvent(a2: RxBusRegetA2?) {
                if (a2 != null && a2.success) {
                    if (selectedItem != null && pendingIndex != -1) {
                        selectedItem?.expanded = false
                        expandedIndex = -1
                        selectedItem?.ddState = toDdStatus(pendingIndex)
                        searchText.value = ""
                        pendingIndex = -1
                        selectedItem = null
                    }
                }
            }
        })

        // 监听网络状态
        NetworkStateMonitor.getInstance().addNetworkObserver(this)
    }

    /**
     * Registers this view model as the helper's listener; the answer arrives through
     * onStatusChanged, and onCleared removes the registration.
     */
    fun refreshMultiStoreDsm() {
        GetMultiStoreDsmHelper.requestStatus(this)
    }

    /** Whether other accounts of the device's multi-store group have unread messages (the unread status). */
    private val _isMultiStoreAccount = MutableLiveData(false)
    val isMultiStoreAccount: LiveData<Boolean> = _isMultiStoreAccount

    fun setMultiStoreAccount(isMulti: Boolean) {
        // Posts rather than sets, so it may be called from the helper's callback or any other
        // thread.
        _isMultiStoreAccount.postValue(isMulti)
    }

    /** Loads the device's accounts into the list after a fresh unread status. */
    fun fetchLoginAccounts() {
        // Runs in viewModelScope, so the refresh is cancelled when the view model is cleared.
        viewModelScope.launch { refreshAndQueryAccounts(this@AccountViewModel) }
    }

    /**
     * Switches to the account of pin: the current account is logged out, pin's account becomes the
     * default one and signs in by its kept code; with no kept code it stays signed out and the
     * pop-up's switch opens the login page.
     */
    fun regetA2(context: Context, pin: String) {
        context.sendBroadcast(Intent("com.jd.jm.miniprogram:logout"))
        LoginModelManager.getInstance().runAccountOperation(2, true, 1) { success, _ ->
            val info = PinUserCache.getInstance5().getUserInfoByPin(pin)
            // The user is looked up by pin only after the operation finishes. On failure, or when
            // no user has that pin, no default user is written and tryAutoLogin is not called.
            if (success && info != null) {
                info.setEnabled(true)
                PinUserCache.getInstance5().saveUserInfo(info)
                PinUserCache.getInstance5().saveDefaultUser(info.pin, info.belongBizId, info.belongType, info.userName)
                LoginModelManager.getInstance().tryAutoLogin()
            }
        }
    }

    /** The signed-in account leaves the multi-store group; its logout is the deletion's (deleteAccount). */
    fun logoutMultiStorePin(onDone: () -> Unit) {
        // setMultiStoreAccount posts its value, so isMultiStoreAccount may still read the old
        // value when onDone runs.
        setMultiStoreAccount(false)
        onDone()
    }

    /** Drops the pending status change (the loading dialog was cancelled) and shows the list as kept. */
    fun cancelFetchUserInfoRequests() {
        // Resets the same selection fields as a 200 reply, then reloads the list so rows show
        // their cached statuses instead of the abandoned choice.
        hideLoading()
        searchText.value = ""
        pendingIndex = -1
        selectedItem = null
        fetchLoginAccounts()
    }

    // --- 网络变化监听 ---
    override fun onNetworkStateChanged(isConnected: Boolean, netType: Int) {
        super.onNetworkStateChanged(isConnected, netType)
    }

    // --- StatusChangeListener 回调实现 ---
    override fun onStatusChanged(isMulti: Boolean, unreadList: List<MultiStoreUnread>?) {
        // unreadList may be null and is posted as is; the multi flag follows through its own post.
        _multiStoreUnread.postValue(unreadList)
        setMultiStoreAccount(isMulti)
    }

    /**
     * Position in accounts of the open list row. -1 means no list row is open, which includes the
     * case where the current account's row (crtAccount) is the expanded one.
     */
    private var expandedIndex: Int = -1

    /**
     * With closeFlag true, closes whichever row is open (the list row at expandedIndex, otherwise
     * the current account) and clears the index. With false, it re-opens only a remembered list
     * row. expandedIndex must stay inside accounts, which deleteAccount maintains by shifting it.
     */
    fun toggleExpanded(closeFlag:Boolean) {
        if (closeFlag) {
            if (expandedIndex >= 0) {
                _accountListFlow.value?.accounts?.get(expandedIndex)?.expanded = false
            } else {
                _accountListFlow.value?.crtAccount?.expanded = false
            }
            expandedIndex = -1
        } else {
            if (expandedIndex >= 0) {
                _accountListFlow.value?.accounts?.get(expandedIndex)?.expanded = true
            }
        }
    }

    /**
     * Example: with row 2 open, a tap on row 4 closes row 2, opens row 4, runs onExpand and sets
     * expandedIndex to 4; a second tap on row 4 closes it and sets -1. Anything thrown, including
     * from onExpand, is logged and leaves expandedIndex at its old value.
     */
    fun toggleAccountExpanded(index: Int, item: AccountItem, onExpand: () -> Unit) {
        var newIndex = index
        try {
            // 折叠上一个展开项
            if (expandedIndex >= 0 && expandedIndex != index) {
                _accountListFlow.value?.accounts?.get(expandedIndex)?.expanded = false
            }

            // 切换当前项
            item.expanded = !item.expanded

            if (item.expanded) {
                onExpand()
            } else {
                newIndex = -1
            }

            // 更新状态
            expandedIndex = newIndex
        } catch (e: Throwable) {
            Logger3.error(throwable = e)
        }
    }

    /**
     * An expansion recorded with index -1, such as the current account's row, counts as none.
     */
    fun hasExpandedItem() = expandedIndex != -1

    /**
     * The selection is reset and the item recorded before the same-status check, so choosing the
     * status the item already has still leaves it as selectedItem.
     */
    fun onSelectStatus(item: AccountItem, newStatus: DDStatus) {
        searchText.value = ""
        pendingIndex = -1
        selectedItem = item
        val currentStatus = item.ddState
        if (currentStatus == newStatus) return

        // Offline, only a toast is shown: no loading dialog appears and selectedItem stays set.
        if (!NetworkUtils.isNetworkConnected(app)) {
            ToastUtils2.showToast(app, R.drawable.jm_app_ic_toast_warn, app.getString(R.string.jmui_no_net))
            return
        }
        showLoading("咚咚状态切换中，请稍后...")
        // The request is sent only when the router returns a UserCenterManager.
        getUserCenterManager()?.run {
            setCustomerServiceStatus(item.pin, toDsmStatusCode(newStatus)) { _, _, code, msg ->
                when (code) {
                    200 -> {
                        viewModelScope.launch {
                            delay(300)
                            item.expanded = false
                            expandedIndex = -1
                            hideLoading()
                            searchText.value = ""
                            pendingIndex = -1
                            selectedItem = null // Reset selection
                        }
                    }
                    205 -> {
                        viewModelScope.launch {
                            item.expanded = false
                            expandedIndex = -1
                            hideLoading()
                            searchText.value = item.pin ?: ""
                            pendingIndex = toDsmStatusCode(newStatus)
                            selectedItem = item
                        }
                    }
                    else -> {
                        item.expanded = false
                        expandedIndex = -1
                        hideLoading()
                        msg?.let {
                            ToastUtils2.showToast(app, R.drawable.jm_app_ic_toast_warn, it)
                        }
                    }
                }
            }
        }
    }

    // 通过路由获取用户中心服务，单例实现会被缓存
    private fun getUserCenterManager(): UserCenterManager? =
        // Null when no service is registered under the path; the router keeps the singleton.
        Router.getServiceByUri(UserCenterManager::class.java, "/usercenter/UserManager")

    /**
     * Codes other than 1 and 3 fall back to OFFLINE, e.g. 2 gives OFFLINE; UNINIT is never
     * produced.
     */
    private fun toDdStatus(status: Int): DDStatus = when (status) {
        1 -> DDStatus.ONLINE
        3 -> DDStatus.DND
        0 -> DDStatus.OFFLINE
        else -> DDStatus.OFFLINE
    }

    /**
     * OFFLINE and UNINIT both become 0, so UNINIT round-trips to OFFLINE through toDdStatus.
     */
    fun toDsmStatusCode(enumStatus: DDStatus): Int = when (enumStatus) {
        DDStatus.ONLINE -> 1
        DDStatus.DND -> 3
        DDStatus.OFFLINE,DDStatus.UNINIT -> 0
    }

    /**
     * Every cached user becomes an AccountItem. The one whose pin equals currentPinKey becomes the
     * current account, and the rest keep cache order in accounts. If no pin matches, nothing is
     * emitted and the flow keeps its previous value.
     */
    suspend fun queryAccountList() = withContext(Dispatchers.Main + AppDispatchers.coroutineContext()) {
        var currentAccount: AccountItem? = null
        val otherAccounts = ArrayList<AccountItem>()
        PinUserCache.getInstance5().allUserInfos?.forEach { userInfo ->
            val roleUserInfo = PinUserCache.getInstance5().getRoleUserInfo(userInfo.pinKey)
            // Display name order: a master account gets the fixed no-shop label, then the cached
            // shopName, then the supplier label when isCodeC(belongType), else the pin. A
            // belongType that is not a number, e.g. "abc", fails toInt, is logged, and falls back
            // to the pin.
            val shopName = when {
                roleUserInfo.isMaster -> "暂未开店"
                !roleUserInfo.shopName.isNullOrEmpty() -> roleUserInfo.shopName
                else -> runCatching {
                    if (PinStatusHelper.isCodeC(userInfo.belongType.toInt())) "供应商" else userInfo.pin
                }.onFailure {
                    Logger3.error { "userInfo.belongType = ${userInfo.belongType}" }
                }.getOrNull() ?: userInfo.pin
            }

            val item = AccountItem().apply {
                noShopCommonAccount = roleUserInfo.isMaster
                this.shopName = shopName
                userName = userInfo.pin

                // getShopLogo returns the logo URL together with whether it is the default image.
                val (logoUrl, isDefault) = AccountHelper.getShopLogo(
                    PinUserCache.getInstance5().getRoleUserInfo(userInfo.pinKey)
                )
                shopLogo = logoUrl
                logoDefault = isDefault
                pin = userInfo.pin ?: ""
                defaultRoleTypeName = userInfo.belongTypeName ?: ""
                belongType = userInfo.belongType
                ddState = toDdStatus(
                    PinUserCache.getInstance5().getUserInfoByPin(userInfo.pin).ddStatus
                )
            }

            // currentPinKey is compared with the pin, not with pinKey.
            if (PinUserCache.getInstance5().currentPinKey == userInfo.pin) {
                currentAccount = item
            } else {
                otherAccounts.add(item)
            }
        }

        // A new AccountListState is built on each call, so the emit replaces the whole list.
        currentAccount?.let { current ->
            _accountListFlow.emit(
                AccountListState(current).apply {
                    accounts.addAll(otherAccounts)
                }
            )
        }

        val roleInfoList = AccountInNoCoroutineRepository().getUserRoleInfo()
        if (roleInfoList != null) {
            _roleList.value = roleInfoList
        }
    }

    /**
     * fromSwitchRole fills two LoadingState fields; role changes and deletions pass false.
     */
    fun showLoading(message: String, fromSwitchRole: Boolean = true) {
        _loadingState.postValue(
            LoadingState(
                true,
                message,
                fromSwitchRole,
                fromSwitchRole
            )
        )
    }

    fun hideLoading() {
        // Fields other than the visible flag take LoadingState's defaults.
        _loadingState.postValue(LoadingState(false))
    }

    /**
     * 切换账号
     * @param item 要切换到的账号项
     */
    suspend fun changeAccount(item: AccountItem, callback: suspend (isSwitchSuccess: Boolean, needExcuteFun: Boolean) -> Unit) {
        AccountListPopWindow.measure { "账号切换中" }
        app.sendBroadcast(Intent("com.jd.jm.miniprogram:logout"))

        AccountListPopWindow.measure { "账号切换中  launch" }
        // The callback runs on Main after 300 ms. On success the target user is enabled, saved and
        // made default, and needExcuteFun is true only when its extraCode is null or empty. On
        // failure needExcuteFun stays true.
        LoginModelManager.getInstance().runAccountOperation(2, true, 1) { success, message ->
            AccountListPopWindow.measure { "dismissDialog" }
            viewModelScope.launch(Dispatchers.Main) {
                delay(300)
                var needExcuteFun = true
                if (success) {
                    val info = PinUserCache.getInstance5().getUserInfoByPin(item.pin)
                    info.setEnabled(true)
                    PinUserCache.getInstance5().saveUserInfo(info)
                    PinUserCache.getInstance5().saveDefaultUser(info.pin,
                        info.belongBizId, info.belongType, info.userName)
                    needExcuteFun = info.extraCode.isNullOrEmpty()
                }
                AccountListPopWindow.measure { "changeAccount callback" }
                callback(success, needExcuteFun)
            }
        }
    }

    /**
     * 切换身份
     */
    fun changeRole(roleInfoNew: RoleInfoNew, callback: (() -> Unit)?) {
        viewModelScope.launch {
            // Passes false so the dialog is marked as not coming from an account switch.
            showLoading("身份切换中，请稍后...", false)
            val response = AccountInNoCoroutineRepository.changeRoleDSM(
                 roleInfoNew.belongType ?: ""
            )
            // On success, copies the role's belong fields into the current cached user, clears
            // extraCode, takes dsmBelongType from the cached role with the same belongBizId, saves
            // the user, writes the default user keyed by currentUserMobile and resets the PtKey
            // cookies. requestBcAccountInfo then hides loading and invokes callback. On failure
            // callback is not invoked.
            if (response.success()) {
                val info = PinUserCache.getInstance5().getCurrentUserInfo()
                info?.let {
                    it.belongBizId = roleInfoNew.belongBizId
                    it.belongType = roleInfoNew.belongType
                    it.belongTypeName = roleInfoNew.belongTypeName
                    it.setSubPin(roleInfoNew.isSubPin())
                    it.extraCode = ""
                    val roleList = PinUserCache.getInstance5().getRoleInfoList(info.pin)
                    roleList?.firstOrNull { c ->
                        c?.belongBizId != null && c.belongBizId.equals(it.belongBizId)
                    }?.let { c ->
                        it.dsmBelongType = c.dsmBelongType
                    }
                    PinUserCache.getInstance5().saveUserInfo(info)
                    PinUserCache.getInstance5().saveDefaultUser(
                        PinUserCache.getInstance5().currentUserMobile,
                        it.belongBizId,
                        it.belongType,
                        it.userName
                    )
                    PtKeyCookieManager.reset()
                    requestBcAccountInfo(info.belongType,callback)
                }
            } else {
                hideLoading()
                ToastUtils2.showToast(app, R.drawable.jm_app_ic_toast_warn, app.getString(2131823223))
                Logger3.error { "changeRole fail code = ${response.code}" }
            }
        }
    }

    /**
     * 请求BCAccountInfo
     */
    private suspend fun requestBcAccountInfo(belongType: String, callback: (() -> Unit)?) {
        // hideLoading runs right after the response and again before the callback, so the dialog
        // is gone whether or not the request succeeded.
        val apiResponse = AccountInNoCoroutineRepository.getAccountBCDSMawait(belongType)
        hideLoading()

        if (apiResponse.success()) {
            val resp = apiResponse.data
            Logger3.debug {"Switch Role  requestBCAccountInfo:" + resp?.newMyShop.toString()}
            // The user is read by currentUserMobile, the same key changeRole just wrote as the
            // default user.
            val userInfo = PinUserCache.getInstance5().getUserInfoByPin(PinUserCache.getInstance5().currentUserMobile)
            userInfo.belongBizId = resp?.userBelongInfo?.belongBizId
            userInfo.belongTypeName = resp?.userBelongInfo?.belongTypeName
            userInfo.belongType = resp?.userBelongInfo?.belongType
            userInfo.setSubPin("1" == resp?.userBelongInfo?.subPin)
            userInfo.dsmBelongType = resp?.userBelongInfo?.dsmBelongType
            // routing falls back to 1 when resp is null; isEnabled is true only when newGrowth is
            // exactly 1.
            userInfo.routing = resp?.routing ?: 1;
            userInfo.isEnabled = resp?.newGrowth == 1

            userInfo.extraCode = resp?.userBelongInfo?.accountBelongType

            // roleUserInfo related
            val roleUserInfo = PinUserCache.getInstance5().getRoleUserInfo(userInfo.pinKey) ?: PinRoleUserInfo()
            roleUserInfo.sortOrder = resp?.newMyShop ?: 0
            roleUserInfo.shopId = userInfo.belongType
            roleUserInfo.userId = userInfo.pin
            roleUserInfo.setPinEnabled(userInfo.isSubPin)
            roleUserInfo.masterFlag = userInfo.dsmBelongType
            PinUserCache.getInstance5().saveRoleUserInfo(roleUserInfo)

            userInfo.shopStatus = resp?.userApplyInfo?.shopStatus ?: 0
            userInfo.openShopStatus = resp?.userApplyInfo?.phase ?: 0
            userInfo.openShopType = resp?.userApplyInfo?.tag ?: 0

            PinUserCache.getInstance5().saveUserInfo(userInfo)
            PinUserCache.getInstance5().clearDefaultUser()
            val tabBarConfigData = resp?.tabBarConfigData
            tabBarConfigData?.let {
                TabRepository.updateTabBarConfig(it)
            }
            // The default user is cleared before the tab config update and the network-monitor
            // event, then the shop-info flag is fetched before the new belong ID is posted.
            NetworkStateMonitor.getInstance().dispatchEvent(8)
            requestShowShopInfoSwitch()
            _currentAccountName.postValue(userInfo.belongBizId)
            PtKeyCookieManager.getPtKeyAndOpen(roleUserInfo.roleCode,"切换角色")
        }
        hideLoading()
        // The callback runs on both success and failure of the BC request.
        callback?.invoke()
    }

    /**
     * The cached show-shop-info flag changes only when the request succeeds with non-null data;
     * otherwise it keeps its old value.
     */
    private suspend fun requestShowShopInfoSwitch() {
        val response = ApiManager.execute(AccountInfoRoutingRequest())
        if (response.success() && response.data != null) {
            Logger2.logDebug("dev", "accountInfoRouting: resp.data: " + response.data)
            PinUserCache.getInstance5().setShowShopInfo(response.data as Boolean)
        }
    }

    /**
     * 账号删除
     */
    fun deleteAccount(isMultiAccount: Boolean, pair: Pair<Int, AccountItem>?, callback: () -> Unit) {
        // A null pair does nothing, and callback is not called.
        pair?.let { (curAccountIndex, curAccountItem) ->
            val pin = curAccountItem.pin
            if (isMultiAccount) {
                showLoading("账号删除中", false)
                // Multi-store path: whether the operation succeeds or fails, the dialog is hidden
                // and callback runs. Only success notifies the user center of the deleted pin.
                LoginModelManager.getInstance().runAccountOperation(4, true, 0) { success, message ->
                    if (success) {
                        getUserCenterManager()?.notifyDeleteUser(pin)
                    } else {
                        ToastUtils2.showToast(app, R.drawable.jm_app_ic_toast_warn, app.getString(2131823236))
                    }
                    hideLoading()
                    callback()
                }
            } else {
                // With a null list the bound is 0 - 1 = -1, so nothing is removed. Example shift:
                // row 3 open, deleting row 1 moves expandedIndex to 2; deleting row 3 itself sets
                // -1. Callback runs only when a row was removed.
                if (curAccountIndex <= (_accountListFlow.value?.accounts?.size ?: 0) - 1) {
                    LoginModelManager.getInstance().removePinUser(pin)
                    _accountListFlow.value?.accounts?.removeAt(curAccountIndex)
                    if (expandedIndex == curAccountIndex) {
                        expandedIndex = -1
                    } else if (expandedIndex > curAccountIndex) {
                        expandedIndex--
                    }
                    callback()
                }

                // The push device update runs on this path even when no row was removed.
                Router.getServiceByUri(IPushService::class.java, "/JmPush/JdPushService")?.updateDevicesForShopsMsg()
            }
        }
    }

    override fun onCleared() {
        // Undoes the three registrations made by init and refreshMultiStoreDsm so the singletons
        // no longer hold this view model.
        super.onCleared()
        RxBus2.getInstance().unregister(this)
        NetworkStateMonitor.getInstance().removeNetworkObserver(this)
        GetMultiStoreDsmHelper.removeListener(this)
    }
}
