/*
 * Shows a dimmed drop-down below an anchor view that lists the signed-in account first and the
 * other saved accounts after it, and lets the user switch, delete or add accounts.
 * AccountListPopWindow builds a FrameLayout sized from the window height and hosts a ComposeView
 * bound to the fragment's lifecycle, view-model store and saved state. It shows itself from its
 * constructor. The composables report the user's choice through a callback that stores a mode and
 * then dismisses; the dismiss listener reads that mode to open the login screen or finish a
 * switch. dismiss also disposes the composition and clears AccountViewModel from the fragment's
 * store.
 */
package com.meltatix.login.view

import android.app.Activity
import android.content.Context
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
import androidx.compose.foundation.lazy.itemsIndexed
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
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.jd.jm.helper.BarHelper
import com.jd.jm.router.Router
import com.jd.jmworkstation.jmview.utils.ThreadUtils2
import com.jm.performance.analytics.JdmaTracker
import com.jm.ui.compose.JmColors
import com.jm.ui.components.JmLoadingDialog
import com.jm.ui.components.JmSimpleDialog
import com.obdanor.arch.ext.clearViewModel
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
import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.jm.sdk.login.R
import com.jm.ui.compose.noRippleClickable
import com.jm.ui.compose.textDp
import com.meltatix.login.viewmodel.DDStatus
import com.obdanor.ability.multimessage.MultiStoreUnread
import com.obdanor.login.db.entity.RoleInfoNew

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

    /**
     * Each mode tells dismissListener what to do after the window closes. dismissDialogFun writes
     * one just before dismiss. MODE_IDLE stays in place after a plain outside tap and matches no
     * branch.
     */
    companion object {
        const val MODE_IDLE = 0           // 未操作（点空白区域等）
        const val MODE_ADD_ACCOUNT = 1    // 添加登录账户
        const val MODE_RELOGIN = 2        // 重新登录
        const val MODE_SWITCH = 3         // 切换账户

        // 账户列表最大高度（dp）
        const val MAX_HEIGHT_DP = 387

        /**
         * Lives in the companion, so every pop-up instance and EditRow share it; measure
         * overwrites it on each call.
         */
        private var lastTimeMillis = 0L

        fun getStartTime(): Long = lastTimeMillis
        fun setStartTime(l: Long) {
            lastTimeMillis = l
        }

        /**
         * Evaluates the tag lambda and then stamps lastTimeMillis with System.currentTimeMillis().
         * Because the lambda runs on every call, a tag that builds a string, such as the list-size
         * one, does that work each time, including on each recomposition of the calling
         * composable.
         */
        fun measure(tag: () -> String) {
            val tagValue = tag.invoke()
            val curTime = System.currentTimeMillis()
            getStartTime()
            setStartTime(curTime)
        }
    }

    /**
     * Kept so dismiss can dispose the composition; assigned once in init.
     */
    private var composeView: ComposeView? = null
    /**
     * Written by dismissDialogFun right before dismiss and read only by dismissListener, so the
     * order set-then-dismiss decides which branch runs.
     */
    private var mode: Int = MODE_IDLE

    /**
     * Runs after the platform closes the window. The caller's listener runs first and is then
     * dropped, so it fires at most once even if the window is dismissed again. Without a context,
     * or when the login navigator route does not resolve, only the progress dialog is closed.
     */
    private val dismissListener = PopupWindow.OnDismissListener {
        userDismissListener?.onDismiss()
        userDismissListener = null
        val context = contentView.context
        if (context == null) {
            dismissProgress()
            return@OnDismissListener
        }
        // Looked up through the router on every dismiss; a null result closes the progress dialog
        // and ends the handling before any mode branch.
        val loginActivity = Router.getServiceByUri(
            LoginNavigator::class.java,
            "/jmLibjm/loginactivity"
        ) ?: run {
            dismissProgress()
            return@OnDismissListener
        }
        // Add and relogin both close the progress dialog first and then open the login screen with
        // different arguments. Switch does not close it in this listener, and MODE_IDLE matches
        // nothing, so only the caller's listener ran.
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
            MODE_SWITCH -> {
                // 切换账户：延迟 200ms 后再处理跳转
                ThreadUtils2.postDelayed(Runnable {
                    // After the delay, the login screen opens only when the user-info service
                    // route resolves and checkLoginStatus(2) returns false. The switch event is
                    // reported in every case, with the pin key and belong id read from the cache
                    // when the runnable runs, not when the window closed.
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
                        PinUserCache.getInstance5().currentPinKey,
                        PinUserCache.getInstance5().defaultBelongId
                    )
                }, 200)
            }
        }
    }

    /**
     * Closes the host activity's progress dialog only when the pop-up's context is a
     * JMSimpleActivity; with any other context it does nothing.
     */
    fun dismissProgress() {
        if (contentView.context is JMSimpleActivity){
            val activity=contentView.context as JMSimpleActivity
            activity.dismissProgressDialog()
        }
    }

    /**
     * Shows a square dialog through the host activity's uiController, under the same
     * JMSimpleActivity check as dismissProgress, which the delete callback and dismissListener use
     * to close it.
     */
    private fun showProgressDialog(msg:String) {
        if (contentView.context is JMSimpleActivity){
            val activity=contentView.context as JMSimpleActivity
            activity.uiController.showSquareDialog(msg, 0, false)
        }
    }


    /**
     * Builds and shows the pop-up in one pass, so constructing it is enough to display it. The
     * steps run in this order: size, container, owners, Compose content, window settings, show,
     * and last the dismiss listener.
     */
    init {
        measure { "before init popupWindow view" }

        // ---- 计算最大高度：decorView 高度 - 锚点高度 - 导航栏高度 ----
        val activity = fragment.context as Activity
        // The cast above throws if the fragment's context is not an Activity. The decorView height
        // is the window height at this moment, so it is read once and not updated later.
        val screenHeight = activity.window.decorView.height
        // This is the window height minus the anchor's height; the anchor's on-screen position is
        // not used.
        val anchorBottom = screenHeight - anchor.height
        val navigatorBarHeight =
            if (BarHelper.hasNavigationBar(
                    activity,
                    activity.window
                )
            ) BarHelper.getNavigationBarHeight(activity) else 0
        // Example: a 2400 px window, a 168 px anchor and a 126 px navigation bar give 2400 - 168 -
        // 126 = 2106 px, used for both the container and the window height.
        val maxHeight = anchorBottom - navigatorBarHeight

        // ---- 根容器（FrameLayout 接收点击事件）----
        val rootContainer = FrameLayout(activity).apply {
            id = android.R.id.content
        }
        measure { "init popupWindow add rootContainer" }

        // ---- 绑定 Fragment 的 LifecycleOwner、ViewModelStoreOwner 以及 SavedState，
        //      这样 viewModel() 才能找到正确的 ViewModel 实例 ----
        rootContainer.setViewTreeLifecycleOwner(fragment)
        rootContainer.setViewTreeSavedStateRegistryOwner(fragment)
        // With the fragment as the tree's view-model store, viewModel() inside setContent and
        // findViewTreeViewModelStoreOwner in dismiss both reach the fragment's store. Any other
        // lookup of AccountViewModel on that store gets the same instance until dismiss clears it.
        rootContainer.setViewTreeViewModelStoreOwner(fragment)

        // The container is exactly maxHeight tall, while the ComposeView inside wraps its content.
        // The space under the list therefore belongs to the container and takes its taps.
        rootContainer.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            maxHeight
        )

        // ---- Compose 内容 View ----
        composeView = ComposeView(activity).apply {
            measure { "init popupWindow view setContent" }
            // The content lambda captures the fragment and this pop-up, so every choice made
            // inside reaches the window only through dismissDialogFun.
            setContent {
                measure { "init popupWindow composView in" }
                // 使用 Fragment 的 ViewModelStoreOwner 获取 AccountViewModel
                val vm = viewModel<AccountViewModel>(
                    viewModelStoreOwner = LocalViewModelStoreOwner.current
                        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                )
                // This runs when the view model or searchText changes, not on every recomposition.
                // The regetA2 call below is made when searchText is non-empty.
                val searchText = vm.getSearchText().value
                // Cancelled together with the composition on dismiss. Each start calls
                // refreshMultiStoreDsm. When AccountHelper returns no login helper, the ?. call
                // skips regetA2 without error.
                LaunchedEffect(vm, searchText) {
                    vm.refreshMultiStoreDsm()
                    if (searchText.isNotEmpty()) {
                        AccountHelper.getLoginHelper()?.regetA2(
                            fragment.activity,
                            searchText,
                            vm.getPendingIndex()
                        )
                    }
                }
                // dismissDialogFun stores the mode first and only then dismisses, so
                // dismissListener sees the new mode and not MODE_IDLE.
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
            rootContainer.addView(composeView)
        }

        // ---- 点击弹窗外部自动关闭 ----
        rootContainer.setOnClickListener { this.dismiss() }

        // ---- PopupWindow 配置 ----
        contentView = rootContainer
        // The drawable fills the whole window, which is maxHeight tall, so it also covers the area
        // below the list.
        setBackgroundDrawable(ColorDrawable(android.graphics.Color.parseColor("#A6000000")))
        // Key events stay with the activity. With outside touches enabled, a touch outside the
        // window makes the platform dismiss it, and that call reaches the dismiss override here
        // with the mode unchanged.
        isFocusable = false
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // Matches the container height, so the window reaches from below the anchor down to the
        // navigation bar when the anchor sits at the top of the window.
        height = maxHeight

        // ---- 锚定在按钮下方展示 ----
        showAsDropDown(anchor)
        measure { "init popupWindow composView showAsDropDown" }
        // Attached only after the window is shown; every dismiss from then on runs it.
        setOnDismissListener(dismissListener)
    }

    /**
     * super.dismiss runs dismissListener, which reads mode, before the composition is disposed and
     * the view model is cleared. Because AccountViewModel is cleared here, the next pop-up on the
     * same fragment gets a fresh instance that fetches the list again. A second dismiss on a
     * closed window repeats the disposal and clearing steps.
     */
    override fun dismiss() {
        super.dismiss()
        measure { "AccountList popDismiss start dispose"}
        // 先释放 ComposeView 持有的 Compose Composition，再清理 ViewModel
        composeView?.disposeComposition()
        contentView.findViewTreeViewModelStoreOwner()?.let { storeOwner ->
            storeOwner.clearViewModel(AccountViewModel::class)
        }
        measure { "AccountList popDismiss end" }
    }



    /**
     * On API 24 only, the window is placed with showAtLocation at the anchor's on-screen left edge
     * and at its bottom edge, plus the offsets, with gravity 0. The gravity argument is not used
     * in that case. Other versions and a null anchor use the platform drop-down. Example: an
     * anchor at (0, 200) on screen that is 120 px tall, with zero offsets, is shown at (0, 320).
     */
    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        if (anchor != null) {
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

    /**
     * Renders the list, the edit bar, the delete dialog and the loading dialog from
     * AccountViewModel state. It refetches the list on entry and after each delete. Choices that
     * close the pop-up call dismissDialogFun with MODE_SWITCH or MODE_ADD_ACCOUNT.
     */
    @Composable
    private fun AccountList(
        viewModel: AccountViewModel,
        dismissDialogFun: ((mode: Int) -> Unit)? = null,
    ) {
        measure { "AccountList compose start" }

        // ---- 初始化加载账户列表 ----
        LaunchedEffect(viewModel) {
            // Keyed on the view model, so it runs once per composition; since dismiss clears the
            // view model, each new pop-up fetches again.
            viewModel.fetchLoginAccounts()
        }
        // The pop-up's context; regetA2 and the page-view events use it.
        val context = LocalContext.current

        // 账户列表
        val accountState by viewModel.getAccountListFlow().collectAsState()
        // The signed-in account first, then the others (the view model keeps them apart).
        val accountList = accountState?.let { listOf(it.crtAccount) + it.accounts }

        // 协程作用域
        val coroutineScope = rememberCoroutineScope()

        val isMultiStoreAccount by viewModel.isMultiStoreAccount.observeAsState()

        // 编辑模式
        var isEditModel by remember { mutableStateOf(false) }

        // 列表状态
        val listState = rememberLazyListState()
        // True only when the last item is visible and its bottom edge lies at most one pixel past
        // the viewport end; an empty list has no visible item and gives false. Example: a viewport
        // end of 1000 and a last item with offset 950 and size 51 give 1001 ≤ 1001, which is true.
        val isReachedBottom by remember {
            derivedStateOf {
                val layoutInfo = listState.layoutInfo
                val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()
                lastVisible != null && lastVisible.index == layoutInfo.totalItemsCount - 1 &&
                        lastVisible.offset + lastVisible.size <= layoutInfo.viewportEndOffset + 1
            }
        }

        // 单位转换
        val density = LocalDensity.current
        val itemHeightPx = with(density) { 56.dp.toPx() }

        // 387 dp in pixels; at density 3 this is 1161 px.
        val maxHeightPx = with(density) { MAX_HEIGHT_DP.dp.toPx() }

        // 分割线高度（dp）
        val dividerHeightDp = 0.5f

        // 删除确认对话框状态：(是否显示, 是否当前登录账户, 索引与账户)
        val dialogState = remember {
            // One state object drives the delete dialog. The first flag shows it, the second picks
            // the message and the delete path, and the third carries the list index and the item.
            // A long press fills it with the index found by pin, which is -1 if the pin is absent
            // and 0 if the list is null. Dismissing the dialog resets it to (false, false, null).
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
                .background(JmColors.paletteColor04)
        ) {

            // 账户列表
            LazyColumn(
                modifier = Modifier
                    .heightIn(max = MAX_HEIGHT_DP.dp),
                state = listState,
            ) {

                // A null account state renders no rows. Otherwise row 0 is the signed-in account
                // and the rest follow in the view model's order.
                itemsIndexed(accountList ?: emptyList()) { accountIndex, account ->
                    AccountItemList(
                        viewModel = viewModel,
                        index = accountIndex,
                        account = account,
                        isEditMode = isEditModel,
                        onClick = { accountItem ->
                            // 点击已登录账户：不处理
                            if (accountItem.isLogin) {
                                // Tapping the signed-in account leaves the pop-up open and starts
                                // nothing.
                                return@AccountItemList
                            }
                            // 点击未登录账户：获取 A2 后跳转登录
                            viewModel.regetA2(context, accountItem.pin ?: "")
                            dismissDialogFun?.invoke(MODE_SWITCH)
                        },
                        onLongClick = { accountItem ->
                            val index = accountList?.indexOfFirst { it.pin == accountItem.pin } ?: 0
                            dialogState.value = Triple(true, accountItem.isLogin, index to accountItem)
                        },
                        onDeleteClick = { deleteIndex, accountItem ->
                            // 保存 isLoggedIn 到局部变量，避免后续被修改
                            val isLoggedIn = accountItem.isLogin
                            if (isLoggedIn) {
                                // Only the edit-mode remove button reaches here, and it asks for
                                // no confirmation. For the signed-in account, the progress dialog
                                // stays up until the delete callback closes it.
                                showProgressDialog("正在删除账号...")
                                // The list index minus one is passed, because the list puts the
                                // signed-in account first. With [current, a, b], deleting b at
                                // index 2 passes 1, and deleting the signed-in account passes -1.
                                viewModel.deleteAccount(true, deleteIndex - 1 to accountItem) {
                                    dismissProgress()
                                    // Refetched after every delete so the rows reflect the view
                                    // model's new state.
                                    viewModel.fetchLoginAccounts()
                                }
                            } else {
                                // 未登录账户无需登出，直接删除
                                viewModel.deleteAccount(false, deleteIndex - 1 to accountItem) {
                                    viewModel.fetchLoginAccounts()
                                }
                            }
                        }
                    )
                }
            }

            Divider(
                thickness = dividerHeightDp.dp,
                color = JmColors.paletteColor19,
            )
            // 底部操作条（编辑/添加账户）
            val isEditMode = isEditModel
            // Closes the pop-up with MODE_ADD_ACCOUNT, so dismissListener opens the login screen
            // and sends the add-account event.
            val closeDropMenu = {
                    dismissDialogFun?.invoke(MODE_ADD_ACCOUNT)
            }

            // The local flag flips first and its new value goes to toggleExpanded, so the view
            // model and the rows agree. The rows then switch between remove icons and status or
            // role buttons.
            EditRow(
                editMode = isEditMode,
                onAdd = { closeDropMenu() },
                onEdit = {
                    isEditModel = !isEditModel
                    viewModel.toggleExpanded(isEditModel)
                }
            )

        }

        // ---- 删除确认对话框 ----

        dialogState.value.let {
            // The dialog is composed only while the first flag is true; its message depends on
            // whether the chosen account is signed in.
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

                // Closing the dialog without confirming resets the state, which removes the dialog
                // on the next recomposition.
                JmSimpleDialog(
                    title = dialogTitle,
                    onDismissRequest = {
                        dialogState.value = Triple(false, false, null)
                    },
                    negativeText = confirmBtn,
                    positiveText = cancelBtn,
                    singleButton = false,
                    content = dialogContent,
                    onConfirm = {
                        val (deleteIndex, deleteItem) = stackIndex ?: return@JmSimpleDialog
                        if (isLoggedInAccount) {
                            // For the signed-in account, the multi-store pin is logged out before
                            // the delete. After the delete, the multi-store flag is reset, the
                            // edit state is collapsed, and the pop-up closes with MODE_ADD_ACCOUNT
                            // so that the login screen opens.
                            viewModel.logoutMultiStorePin {
                                viewModel.deleteAccount(true, deleteIndex - 1 to deleteItem) {
                                    viewModel.setMultiStoreAccount(false)
                                    viewModel.toggleExpanded(false)
                                    dismissDialogFun?.invoke(MODE_ADD_ACCOUNT)

                                    viewModel.fetchLoginAccounts()
                                }
                            }
                        } else {
                            // If deleting another account leaves the login stack empty, the pop-up
                            // closes with MODE_ADD_ACCOUNT. Otherwise the list is refetched and
                            // the pop-up stays open.
                            viewModel.deleteAccount(false, deleteIndex - 1 to deleteItem) {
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
        val loadingState by viewModel.getLoadingState().observeAsState(LoadingState(false, ""))

        // ---- Loading 弹窗（重新登录/切换账户时）----
        if (loadingState.show) {
            // Shown while the loading state says so; before any value arrives, the default state
            // keeps it hidden. Dismissing it cancels the job of the scope remembered in this
            // composable and calls cancelFetchUserInfoRequests. Whether a back press or an outside
            // tap can dismiss it comes from the state.
            JmLoadingDialog(
                message = loadingState.message,
                onDismissRequest = {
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
            // Polls every 50 ms until the flow holds a value, then sends the two page-view events
            // once and stops. A non-null state always yields at least the signed-in entry, so the
            // size check passes as soon as the state is non-null. Disposing the composition on
            // dismiss cancels the loop.
            while (true) {
                val accounts = viewModel.getAccountListFlow().value?.let { listOf(it.crtAccount) + it.accounts }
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

// 账号所在行
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun AccountRow(
    state: State<List<MultiStoreUnread>>? = null,
    item: AccountItem,
    isCrtAccount: Boolean = false,
    rightContent: @Composable RowScope.() -> Unit,
    @SuppressLint("ModifierParameter")
    modifier: Modifier = Modifier,
    onClickRow: (() -> Unit)? = null,
) {
    // UNINIT uses the same icon as ONLINE; only the icon of the pair is drawn here, as a badge on
    // the avatar.
    val pair = when (item.ddState) {
        DDStatus.UNINIT, DDStatus.ONLINE -> "接待" to R.mipmap.switch_state_accept
        DDStatus.DND -> "挂起" to R.mipmap.switch_state_pause
        DDStatus.OFFLINE -> "离线" to R.mipmap.switch_state_offline
    }
    // Content
    Row(
        modifier = modifier
            .clickable { onClickRow?.invoke() }
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 头像
        Box(contentAlignment = Alignment.TopStart) {
            // The default logo shows both while the shop logo loads and when it fails to load.
            GlideImage(
                model = item.shopLogo,
                contentDescription = "avatar",
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
                loading = placeholder(
                    item.logoDefault
                ),
                failure = placeholder(item.logoDefault)
            )
            // An 11 dp status badge in the avatar's bottom-end corner.
            Image(
                painter = painterResource(id = pair.second),
                contentDescription = "StateIcon",
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(11.dp)
            )
        }
        Spacer(Modifier.width(10.dp))
        // 文字内容
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The signed-in row's name takes the first palette color. A weight without fill
                // lets the role tag sit right after a short name, while a long name is cut to one
                // line with an ellipsis.
                Text(
                    text = item.shopName ?: "",
                    modifier = Modifier.weight(1f, fill = false),
                    color = if (isCrtAccount) JmColors.paletteColor01 else JmColors.paletteColor05,
                    fontSize = textDp(14),
                    letterSpacing = 0.1f.sp,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
                // The role tag is drawn only when the role type name is neither null nor empty.
                if (!item.defaultRoleTypeName.isNullOrEmpty()) {
                    RoleTag(item)
                }
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = item.userName ?: "",
                    modifier = Modifier.weight(1f, fill = false),
                    color = JmColors.paletteColor17,
                    fontSize = textDp(12),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Adds one unread tag for each unread entry whose pin matches this row and whose
                // mark is true. A null state adds none, and two matching entries give two tags.
                state?.value?.forEach {
                    if (it.pin == item.pin && it.unreadMark == true) {
                        Spacer(Modifier.width(4.dp))
                        Text(
                            text = stringResource(R.string.multi_store_group_unread_mark),
                            modifier = Modifier
                                .border(
                                    width = 1.dp,
                                    color = JmColors.paletteColor30,
                                    shape = RoundedCornerShape(3.dp)
                                )
                                .padding(horizontal = 3.dp, vertical = 1.dp),
                            color = JmColors.paletteColor32,
                            fontSize = textDp(10)
                        )
                    }
                }
            }
        }
        // 右侧内容
        rightContent()
    }
}

/**
 * Shows or hides content with a 300 ms vertical expand and fade from the top, and the reverse on
 * exit. The transitions are remembered, so they are built once per call site.
 */
@Composable
private fun AnimatedStateRow(
    expanded: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    val transition = remember {
        expandVertically(
            animationSpec = tween(300),
            expandFrom = Alignment.Top
        ) + fadeIn(
            animationSpec = tween(300)
        )
    }
    val exitTransition = remember {
        shrinkVertically(
            animationSpec = tween(300),
            shrinkTowards = Alignment.Top
        ) + fadeOut(
            animationSpec = tween(300)
        )
    }
    AnimatedVisibility(
        visible = expanded,
        enter = transition,
        exit = exitTransition,
        content = content
    )
}

// region 接待中、挂起、离线
@Composable
private fun DDStateButton(
    status: DDStatus,
    active: Boolean,
    onSelectStatus: ((DDStatus) -> Unit)? = null,
) {
    // Uses the same status mapping as AccountRow, so a pill and the avatar badge always show the
    // same icon for a status.
    val pair = when (status) {
        DDStatus.UNINIT, DDStatus.ONLINE -> "接待" to R.mipmap.switch_state_accept
        DDStatus.DND -> "挂起" to R.mipmap.switch_state_pause
        DDStatus.OFFLINE -> "离线" to R.mipmap.switch_state_offline
    }
    // Active pills are white; inactive ones take a palette fill.
    val bgColor = if (active) Color.White else JmColors.paletteColor14
    // A tap reports the pill's own status, not the item's current one.
    Row(
        modifier = Modifier
            .border(BorderStroke(0.5.dp, JmColors.paletteColor15), RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .background(bgColor)
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .noRippleClickable { onSelectStatus?.invoke(status) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = pair.second),
            contentDescription = "StateIcon",
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(12.dp)
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = pair.first,
            modifier = Modifier.align(Alignment.CenterVertically),
            color = JmColors.paletteColor13,
            fontSize = textDp(12)
        )
    }
}

@Composable
private fun DDStateRow(
    item: AccountItem,
    onSelectStatus: (DDStatus) -> Unit,
) {
    Row(
        modifier = Modifier
            .background(JmColors.paletteColor16)
            .fillMaxWidth()
            .padding(vertical = 15.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each pill is active only when the item's status equals it. An UNINIT item therefore
        // shows all three inactive, although its badge looks like ONLINE.
        DDStateButton(DDStatus.ONLINE, item.ddState == DDStatus.ONLINE, onSelectStatus)
        Spacer(Modifier.width(28.dp))
        DDStateButton(DDStatus.DND, item.ddState == DDStatus.DND, onSelectStatus)
        Spacer(Modifier.width(28.dp))
        DDStateButton(DDStatus.OFFLINE, item.ddState == DDStatus.OFFLINE, onSelectStatus)
    }
}
// endregion

/**
 * Row显示内容：添加新账号 & 编辑/完成
 * @param editMode 编辑模式
 * @param onEdit 编辑回调
 */
@Composable
private fun EditRow(
    editMode: Boolean,
    onAdd: () -> Unit,
    onEdit: () -> Unit
) {
    // Runs on every recomposition of the bar and resets the shared start time.
    AccountListPopWindow.measure { "EditRow" }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 15.dp, end = 28.dp, bottom = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and the label both call onAdd, so tapping either closes the pop-up for adding
        // an account.
        Image(
            painter = painterResource(id = R.mipmap.improve_account_add),
            contentDescription = "StateIcon",
            modifier = Modifier
                .noRippleClickable(onAdd)
                .align(Alignment.CenterVertically)
                .size(15.dp)
        )
        Spacer(Modifier.width(6.5.dp))
        // The label's weight takes the free width and pushes the edit toggle to the right edge.
        Text(
            "添加新账号",
            modifier = Modifier
                .noRippleClickable(onAdd)
                .weight(1f),
            color = JmColors.paletteColor12,
            fontSize = textDp(15)
        )
        // Reads 完成 while editing and 编辑 otherwise; onEdit flips the mode.
        Text(
            if (editMode) "完成" else "编辑",
            modifier = Modifier
                .noRippleClickable(onEdit),
            color = JmColors.paletteColor01,
            fontSize = textDp(14)
        )
    }
}

@Composable
private fun RightContent(
    scope: RowScope,
    model: AccountViewModel,
    editMode: Boolean,
    isCrtAccount: Boolean,
    item: AccountItem,
    onClickDelete: () -> Unit,
    onClickButton: (() -> Unit)? = null,
    changeRoleCallback: (() -> Unit)? = null
) {
    // Both reads subscribe this composable, so the slot updates when the role list or the current
    // account name changes.
    val roleList = model.roleList.collectAsState().value
    val roleSize = roleList.size
    val currentAccount by model.getCurrentAccountName().observeAsState()
    // The switch target is the first role whose belongBizId differs from the current account name.
    // Example: roles with ids x and y and current account x give the y role. A single role gives
    // roleSize 1 and no button.
    val role = roleList.firstOrNull { it.belongBizId != currentAccount }
    // Nothing is shown for the current account unless it has another role to switch to
    if (editMode || !isCrtAccount || (roleSize > 1 && role != null)) {
        // In edit mode the slot is shown even for the signed-in row, which then gets a remove
        // icon.
        Spacer(Modifier.width(16.dp))
        Box(contentAlignment = Alignment.TopStart) {
            if (editMode) {
                // onClickDelete comes from AccountItemList and passes the row's list index to the
                // delete callback.
                Image(
                    painter = painterResource(id = R.mipmap.improve_account_remove),
                    contentDescription = "StateIcon",
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .size(20.dp)
                        .noRippleClickable(onClickDelete),
                )
            } else {
                if (isCrtAccount) {
                    if (role != null) {
                        // changeRole receives the chosen role and the caller's callback.
                        // AccountItemList passes none, so the callback is null here.
                        RoleButton(role) {
                            model.changeRole(role, changeRoleCallback)
                        }
                    }
                } else {
                    // For other accounts the pill is always drawn as active with the row's status.
                    // Tapping it runs onClickButton, which AccountItemList wires to the same
                    // switch as tapping the row.
                    DDStateButton(
                        item.ddState,
                        true,
                        onSelectStatus = {
                            onClickButton?.invoke()
                        }
                    )
                }
            }
        }
    }
}


@Composable
private fun RoleButton(rin: RoleInfoNew, onClickRoleButton: () -> Unit) {
    // Styled like an active status pill. The whole pill calls onClickRoleButton without a ripple.
    Row(
        modifier = Modifier
            .border(BorderStroke(0.5.dp, JmColors.paletteColor15), RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .noRippleClickable(onClickRoleButton),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = R.mipmap.switch_state_role),
            contentDescription = "StateIcon",
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(12.dp)
        )
        Spacer(Modifier.width(4.dp))
        // The label joins 切换为 with the target role's type name.
        Text(
            text = "切换为${rin.belongTypeName}",
            modifier = Modifier.align(Alignment.CenterVertically),
            color = JmColors.paletteColor13,
            fontSize = textDp(12)
        )
    }
}

@Composable
private fun RoleTag(item: AccountItem) {
    // The background image is stretched to fill the 14 dp box, and the text sits on it with
    // horizontal padding.
    Box(
        modifier = Modifier
            .padding(start = 4.dp)
            .clip(RoundedCornerShape(2.dp))
            .height(14.dp)
            .paint(
                painterResource(R.mipmap.jdd_light_green_bg),
                contentScale = ContentScale.FillBounds
            )
    ) {
        Text(
            text = item.defaultRoleTypeName ?: "",
            modifier = Modifier
                .padding(horizontal = 4.dp),
            color = JmColors.paletteColor04,
            fontSize = textDp(10)
        )
    }
}

/** The signed-in account of the list (the view model's current account). */
private val AccountItem.isLogin: Boolean
    get() = pin == PinUserCache.getInstance5().currentPinKey

/**
 * One account of the pop-up: its row (AccountRow), with the remove button in edit mode (index: the
 * account's place in the list, the signed-in one first) and the status or role button otherwise.
 */
@Composable
private fun AccountItemList(
    viewModel: AccountViewModel,
    index: Int,
    account: AccountItem,
    isEditMode: Boolean,
    onClick: (AccountItem) -> Unit,
    onLongClick: (AccountItem) -> Unit,
    onDeleteClick: (Int, AccountItem) -> Unit,
) {
    // Every row observes the same LiveData with an empty default, so rows render before any unread
    // data arrives.
    val unread = viewModel.multiStoreUnread.observeAsState(emptyList())
    // A row takes taps through clickable and long presses through pointerInput keyed on the
    // account, so the detector restarts when the row shows a different account. isLogin reads the
    // cache's current pin, not the row's position.
    AccountRow(
        state = unread,
        item = account,
        isCrtAccount = account.isLogin,
        rightContent = {
            RightContent(this, viewModel, isEditMode, account.isLogin, account,
                onClickDelete = { onDeleteClick(index, account) },
                onClickButton = { onClick(account) })
        },
        modifier = Modifier.pointerInput(account) { detectTapGestures(onLongPress = { onLongClick(account) }) },
        onClickRow = { onClick(account) },
    )
}
