package com.meltatix.login.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.savedstate.ViewTreeSavedStateRegistryOwner
import com.jd.jm.helper.BarHelper
import com.jd.jm.router.Router
import com.jd.jmworkstation.jmview.utils.ThreadUtils2
import com.jm.performance.analytics.JdmaTracker
import com.jm.ui.compose.JmColors
import com.jm.ui.components.LoadingDialog
import com.jm.ui.components.SimpleDialog
import com.obdanor.arch.ext.ViewModelUtils
import com.obdanor.login.db.PinUserCache
import com.obdanor.router.service.UserInfoService
import com.meltatix.account.AccountHelper
import com.meltatix.base.JMSimpleActivity
import com.meltatix.login.LoginModelManager
import com.meltatix.login.viewmodel.AccountItem
import com.meltatix.login.viewmodel.AccountViewModel
import com.meltatix.login.viewmodel.LoadingState
import com.meltatix.utils.DeviceSecurityHelper
import dd.login.LoginNavigator
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 *  账户列表弹窗 Compose 版本 ：
 *
 * 展示多账户列表，支持：
 * - 点击账户头像切换账户
 * - 长按删除账户
 * - 点击"编辑"进入编辑模式，可删除账户
 * - 添加账户
 *
 * 构造后立即在锚点 View 下方展示，关闭时按 mode 分流处理。
 */
class AccountListPopWindow(
    fragment: Fragment,
    /** 锚点 View，弹窗从其下方展开 */
    anchor: View,
    private var userDismissListener: PopupWindow.OnDismissListener? = null,
) : PopupWindow(fragment.context) {

    companion object {
        const val MODE_IDLE = 0           // 未操作（点空白区域等）
        const val MODE_ADD_ACCOUNT = 1    // 添加登录账户
        const val MODE_RELOGIN = 2        // 重新登录
        const val MODE_SWITCH = 3         // 切换账户

        // 账户列表最大高度（dp）
        const val MAX_HEIGHT_DP = 387

        /**
         * Shared by every instance in the process; each measure call overwrites it with the
         * current time, so it always holds the time of the most recent call.
         */
        private var lastTimeMillis = 0L

        fun getStartTime(): Long = lastTimeMillis
        fun setStartTime(l: Long) {
            lastTimeMillis = l
        }

        /**
         * The tag lambda is invoked on every call even though its result is not kept, so string
         * templates inside it, such as the account list size, are still built each time.
         */
        fun measure(tag: () -> String) {
            val tagValue = tag.invoke()
            val curTime = System.currentTimeMillis()
            getStartTime()
            setStartTime(curTime)
        }
    }

    private var composeView: ComposeView? = null
    private var mode: Int = MODE_IDLE

    /**
     * The user listener fires first and is cleared, so it runs at most once even if dismiss is
     * triggered again. Navigation then depends on the mode set by the last dismissDialogFun call;
     * MODE_IDLE falls through the when and does nothing beyond the user callback.
     */
    private val dismissListener = PopupWindow.OnDismissListener {
        userDismissListener?.onDismiss()
        userDismissListener = null
        val context = contentView.context
        if (context == null) {
            dismissProgress()
            return@OnDismissListener
        }
        // When the login navigator service cannot be resolved, the progress dialog is closed and
        // no navigation happens for any mode.
        val loginActivity = Router.getServiceByUri(
            LoginNavigator::class.java,
            "/jmLibjm/loginactivity"
        ) ?: run {
            dismissProgress()
            return@OnDismissListener
        }
        when (mode) {
            MODE_ADD_ACCOUNT -> {
                dismissProgress()
                loginActivity.toLoginActivity(context, 3)
                JdmaTracker.sendEvent(context, "Workstation_Main_AddAccount")
            }
            MODE_RELOGIN -> {
                dismissProgress()
                loginActivity.toLoginActivity(context, 1)
            }
            // The switch branch never calls dismissProgress. After 200 ms it opens the login page
            // with argument 1 only when the login service exists and checkLoginStatus(2) reports
            // not logged in. The security event is reported in either case, using whatever pin and
            // user info PinUserCache holds when the runnable runs.
            MODE_SWITCH -> {
                // 切换账户：延迟 200ms 后再处理跳转
                ThreadUtils2.postDelayed(Runnable {
                    if (Router.getServiceByUri(
                            UserInfoService::class.java,
                            "/LoginModule/LoginService"
                        ) != null && !LoginModelManager.getInstance().checkLoginStatus(2)
                    ) {
                        loginActivity.toLoginActivity(context, 1)
                    }
                    DeviceSecurityHelper.reportEvent(
                        context,
                        "accountSwitched",
                        PinUserCache.getInstance().getCurrentPin(),
                        PinUserCache.getInstance().getCurrentUserInfo()
                    )
                }, 200)
            }
        }
    }

    fun dismissProgress() {
        // Progress dialogs are shown and hidden only when the popup's context is a
        // JMSimpleActivity; any other host silently skips both.
        if (contentView.context is JMSimpleActivity){
            val activity=contentView.context as JMSimpleActivity
            activity.dismissProgressDialog()
        }
    }

    private fun showProgressDialog(msg:String) {
        if (contentView.context is JMSimpleActivity){
            val activity=contentView.context as JMSimpleActivity
            activity.showProgressDialogAsSquare(msg,false)
        }
    }


    init {
        measure { "before init popupWindow view" }

        // ---- 计算最大高度：decorView 高度 - 锚点高度 - 导航栏高度 ----
        val activity = fragment.context as Activity
        val screenHeight = activity.window.decorView.height
        // This is the decorView height minus the anchor's own height, not the anchor's screen
        // bottom. For example, a 2400 px decor with a 150 px anchor and a 130 px navigation bar
        // gives 2400 - 150 - 130 = 2120 px for the popup. If the decorView has not been laid out
        // yet, its height is 0 and the result is negative.
        val anchorBottom = screenHeight - anchor.height
        val navigatorBarHeight =
            if (BarHelper.hasNavigationBar(
                    activity,
                    activity.window
                )
            ) BarHelper.getNavigationBarHeight(activity) else 0
        val maxHeight = anchorBottom - navigatorBarHeight

        // ---- 根容器（FrameLayout 接收点击事件）----
        val rootContainer = FrameLayout(activity).apply {
            // Reusing android.R.id.content means lookups by that id inside this popup's tree
            // resolve to this container.
            id = android.R.id.content
        }
        measure { "init popupWindow add rootContainer" }

        // ---- 绑定 Fragment 的 LifecycleOwner、ViewModelStoreOwner 以及 SavedState，
        //      这样 viewModel() 才能找到正确的 ViewModel 实例 ----
        ViewTreeLifecycleOwner.set(rootContainer, fragment)
        // All three owners must be set before the ComposeView is attached. viewModel() reads
        // LocalViewModelStoreOwner from the view tree, and composition requires a lifecycle owner.
        ViewTreeSavedStateRegistryOwner.set(
            rootContainer,
            fragment
        )
        ViewTreeViewModelStoreOwner.set(rootContainer, fragment)

        rootContainer.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            maxHeight
        )

        // ---- Compose 内容 View ----
        composeView = ComposeView(activity).apply {
            measure { "init popupWindow view setContent" }
            setContent {
                measure { "init popupWindow composView in" }
                // 使用 Fragment 的 ViewModelStoreOwner 获取 AccountViewModel
                val vm = viewModel<AccountViewModel>(
                    viewModelStoreOwner = LocalViewModelStoreOwner.current
                        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                )
                // This runs on every recomposition of setContent, not just once. The regetA2 call
                // below is repeated each time searchText is non-empty.
                vm.refreshMultiStoreDsm()
                val searchText = vm.searchText.value
                if (searchText.isNotEmpty()) {
                    AccountHelper.getLoginHelper()?.regetA2(
                        fragment.activity,
                        searchText,
                        vm.pendingIndex
                    )
                }
                // Any item or dialog action that closes the popup records its mode here first, so
                // the dismiss listener can dispatch on it.
                AccountList(
                    viewModel = vm,
                    dismissDialogFun = { newMode ->
                        mode = newMode
                        this@AccountListPopWindow.dismiss()
                    }
                )
            }
        }.also { composeView ->
            composeView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // The root FrameLayout fills the popup height, so the compose list sits at the top and
            // taps below it land on the root container, whose click listener dismisses the popup.
            rootContainer.addView(composeView)
        }

        // ---- 点击弹窗外部自动关闭 ----
        rootContainer.setOnClickListener { this.dismiss() }

        // ---- PopupWindow 配置 ----
        contentView = rootContainer
        // The root container fills the area below the anchor, so this translucent background dims
        // everything under the list.
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#A6000000")))
        // The popup is not focusable, so the anchor and the rest of the window keep focus and key
        // input.
        isFocusable = false
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = maxHeight

        // ---- 锚定在按钮下方展示 ----
        showAsDropDown(anchor)
        measure { "init popupWindow composView showAsDropDown" }
        // The listener is attached after showAsDropDown, but it still fires for any later
        // dismissal.
        setOnDismissListener(dismissListener)
    }

    /**
     * The composition is disposed before the ViewModel is cleared, so no composable still reads
     * the cleared AccountViewModel. Clearing goes through the Fragment's store, which was set on
     * contentView in init, so the next popup gets a fresh instance.
     */
    override fun dismiss() {
        super.dismiss()
        measure { "AccountList popDismiss start dispose"}
        // 先释放 ComposeView 持有的 Compose Composition，再清理 ViewModel
        composeView?.disposeComposition()
        ViewTreeViewModelStoreOwner.get(contentView)?.let { storeOwner ->
            ViewModelUtils.clearViewModel(storeOwner, AccountViewModel::class)
        }
        measure { "AccountList popDismiss end" }
    }



    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        if (anchor != null) {
            // On API 24 only, the position is computed by hand from the anchor's screen location
            // plus its height, then shown with showAtLocation. The gravity argument is ignored on
            // that path.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                val location = IntArray(2)
                anchor.getLocationOnScreen(location)
                super.showAtLocation(
                    anchor, 0,
                    location[0] + xoff,
                    location[1] + anchor.height + yoff
                )
            } else {
                super.showAsDropDown(anchor, xoff, yoff, gravity)
            }
        } else {
            super.showAsDropDown(anchor, xoff, yoff, gravity)
        }
    }

    @Composable
    private fun AccountList(
        viewModel: AccountViewModel,
        dismissDialogFun: ((mode: Int) -> Unit)? = null,
    ) {
        measure { "AccountList compose start" }

        // ---- 初始化加载账户列表 ----
        LaunchedEffect(viewModel) {
            viewModel.fetchLoginAccounts()
        }
        val context = LocalContext.current

        // 账户列表
        val accountList by viewModel.accountListFlow.collectAsState()

        // 协程作用域
        val coroutineScope = rememberCoroutineScope()

        val isMultiStoreAccount by viewModel.isMultiStoreAccount.observeAsState()

        // 编辑模式
        var isEditModel by remember { mutableStateOf(false) }

        // 列表状态
        val listState = rememberLazyListState()
        // This is true only when the last item is visible and its bottom edge lies within the
        // viewport end, with 1 px of slack for rounding.
        val isReachedBottom by remember {
            derivedStateOf {
                val layoutInfo = listState.layoutInfo
                val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()
                // On an empty list, visibleItemsInfo has no last element, so this is false.
                lastVisible != null && lastVisible.index == layoutInfo.totalItemsCount - 1 &&
                        lastVisible.offset + lastVisible.size <= layoutInfo.viewportEndOffset + 1
            }
        }

        // 单位转换
        val density = LocalDensity.current
        val itemHeightPx = with(density) { 56.dp.toPx() }

        val maxHeightPx = with(density) { MAX_HEIGHT_DP.dp.toPx() }

        // 分割线高度（dp）
        val dividerHeightDp = 0.5f

        // 删除确认对话框状态：(是否显示, 是否当前登录账户, 索引与账户)
        val dialogState = remember {
            mutableStateOf<Triple<Boolean, Boolean, Pair<Int, AccountItem>?>>(
                Triple(
                    false,
                    false,
                    null
                )
            )
        }
        measure { "AccountList compose viewgroup start " }
        // ---- UI ----
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp))
                .background(JmColors.PaletteColor04)
        ) {

            // 账户列表
            LazyColumn(
                modifier = Modifier
                    .heightIn(max = MAX_HEIGHT_DP.dp),
                state = listState,
            ) {

                // A null account list, meaning not loaded yet, renders no rows.
                items(accountList ?: emptyList()) { account ->
                    AccountItemList(
                        account = account,
                        isEditMode = isEditModel,
                        onClick = { accountItem ->
                            // 点击已登录账户：不处理
                            if (accountItem.isLogin) {
                                return@AccountItemList
                            }
                            // 点击未登录账户：获取 A2 后跳转登录
                            viewModel.regetA2(context, accountItem.name)
                            dismissDialogFun?.invoke(MODE_SWITCH)
                        },
                        onLongClick = { accountItem ->
                            val index = accountList?.indexOfFirst { it.isLogin == accountItem.isLogin } ?: 0
                            dialogState.value = Triple(true, false, index to accountItem)
                        },
                        onDeleteClick = { deleteIndex, accountItem ->
                            // 保存 isLoggedIn 到局部变量，避免后续被修改
                            val isLoggedIn = accountItem.isLogin
                            if (isLoggedIn) {
                                showProgressDialog("正在删除账号...")
                                // The logged-in branch wraps the delete in a progress dialog that
                                // is closed in the callback. Both branches refetch the list
                                // afterwards so the rows reflect the updated stack.
                                LoginModelManager.getInstance().deleteAccount(deleteIndex) {
                                    dismissProgress()
                                    viewModel.fetchLoginAccounts()
                                }
                            } else {
                                // 未登录账户无需登出，直接删除
                                LoginModelManager.getInstance().deleteAccount(deleteIndex) {
                                    viewModel.fetchLoginAccounts()
                                }
                            }
                        }
                    )
                }
            }

            Divider(
                thickness = dividerHeightDp.dp,
                color = JmColors.PaletteColor19,
            )
            // 底部操作条（编辑/添加账户）
            val isEditMode = isEditModel
            val closeDropMenu = {
                    dismissDialogFun?.invoke(MODE_ADD_ACCOUNT)
            }

            EditRowEntry(
                isEditModel = isEditMode,
                onAddItemLayoutClick = closeDropMenu,
                onEditClick = {
                    isEditModel = !isEditModel
                    viewModel.updateEditMode(isEditModel)
                }
            )

        }

        // ---- 删除确认对话框 ----

        dialogState.value.let {
            // The confirm button text goes into the negative slot and the cancel text into the
            // positive slot, so onPositiveBtnClick is the handler that runs the deletion.
            if (it.first) {
                val isLoggedInAccount = it.second
                val stackIndex = it.third
                val dialogTitle = "账户删除"
                val confirmBtn: String = "删除"
                val cancelBtn: String = "取消"
                val dialogContent = if (isLoggedInAccount) {
                    "删除当前账户，将回到登录页面，下次登录需要重新验证身份信息，确定删除？"
                } else {
                    "删除后，下次登录需要重新验证身份信息，确定删除？"
                }

                SimpleDialog(
                    title = dialogTitle,
                    onDismiss = {
                        dialogState.value = Triple(false, false, null)
                    },
                    negativeBtnTxt = confirmBtn,
                    positiveBtnTxt = cancelBtn,
                    showOneBtn = false,
                    content = dialogContent,
                    onPositiveBtnClick = {
                        val deleteIndex = stackIndex?.first ?: return@SimpleDialog
                        if (isLoggedInAccount) {
                            // For the logged-in account, the multi-store pin is logged out first
                            // and only then deleted. After that, edit mode and the multi-store
                            // flag are reset and the popup closes in add-account mode.
                            viewModel.logoutMultiStorePin {
                                LoginModelManager.getInstance().deleteAccount(deleteIndex) {
                                    viewModel.setMultiStoreAccount(false)
                                    viewModel.updateEditMode(false)
                                    dismissDialogFun?.invoke(MODE_ADD_ACCOUNT)

                                    viewModel.fetchLoginAccounts()
                                }
                            }
                        } else {
                            LoginModelManager.getInstance().deleteAccount(deleteIndex) {
                                // Deleting the last remaining account closes the popup toward the
                                // login page instead of refreshing an empty list.
                                if (LoginModelManager.getInstance().accountStackIsEmpty()) {
                                    dismissDialogFun?.invoke(MODE_ADD_ACCOUNT)
                                } else {
                                    viewModel.fetchLoginAccounts()
                                }
                            }
                        }
                    },
                )
            }
        }

        // 观察 loadingState，统一管理 LoadingDialog（重新登录/切换账户）
        val loadingState by viewModel.loadingState.observeAsState(LoadingState(false, ""))

        // ---- Loading 弹窗（重新登录/切换账户时）----
        if (loadingState.show) {
            LoadingDialog(
                message = loadingState.message,
                onDismiss = {
                    // 取消协程
                    coroutineScope.coroutineContext[Job]?.cancel()
                    // 取消账户操作并刷新状态
                    viewModel.cancelFetchUserInfoRequests()
                },
                dismissOnBackPress = loadingState.dismissOnBackPress,
                dismissOnClickOutside = loadingState.dismissOnClickOutside,
            )
        }

        // ---- 账户列表加载完成后上报页面曝光 ----
        LaunchedEffect(Unit) {
            // The loop polls every 50 ms until the first non-empty list appears, then sends the
            // page-view events exactly once. If the list never fills, the loop keeps running until
            // the composition leaves.
            while (true) {
                val accounts = viewModel.accountListFlow.value
                if (accounts?.isNotEmpty() == true){
                    measure { "AccountList compose viewgroup end accountlistSize: ${accounts?.size}" }
                    JdmaTracker.sendEvent(context, "LA_01_AccountSwitch_Pageview")
                    JdmaTracker.sendEvent(context, "AccountSwitch_PageView")
                    break
                }
                delay(50)
            }
        }
    }

}
