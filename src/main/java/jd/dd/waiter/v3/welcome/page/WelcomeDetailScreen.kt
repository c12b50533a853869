/*
 * Builds the welcome-message detail editor and its preview. WelcomeDetailScreen obtains the
 * ViewModel, takes in two kinds of returned data (a marketing template from the back-stack saved
 * state and an FAQ selection from an activity result), starts the initial fetch and collects UI
 * events. WelcomeDetailScreenUI renders the form from viewModel.uiState and sends user actions
 * back as WelcomeDetailIntent values. A local isChanged flag routes both system back and title-bar
 * back through DialogBridge, which shows an IMDialog while its show flag is true. The preview
 * sheet reuses the same state and parses the template's JSON parameters before drawing the card.
 */
package jd.dd.waiter.v3.welcome.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.jd.sdk.libbase.dialog.IMDialog
import jd.dd.network.http.entity.RelationQuestionEntity
import jd.dd.network.response.WelcomeMarketingTemplate
import jd.dd.network.response.WelcomeMarketingTemplateParam
import jd.dd.utils.BaseGson
import jd.dd.waiter.R
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v3.compose.DDBottomSheet
import jd.dd.waiter.v3.compose.TitleBar
import jd.dd.waiter.v3.welcome.navigateToQuestionActivity
import jd.dd.waiter.v3.welcome.navigateToWelcomeMarketing
import jd.dd.waiter.v3.welcome.safePopBackStack
import jd.dd.waiter.v3.welcome.viewmodel.WelcomeDetailIntent
import jd.dd.waiter.v3.welcome.viewmodel.WelcomeDetailViewModel
import jd.dd.waiter.v3.welcome.viewmodel.WelcomeDetailViewModelFactory
import jd.dd.waiter.v3.welcome.widgets.WelcomeFaqList
import jd.dd.waiter.v3.welcome.widgets.WelcomeInfoInput
import jd.dd.waiter.v3.welcome.widgets.WelcomeMarketingCard
import jd.dd.waiter.v3.welcome.widgets.WelcomeSwitchItem

/**
 * WelcomeDetailScreen - 欢迎语详情页面
 */
@Composable
fun WelcomeDetailScreen(navController: NavHostController, pin: String, type: Int) {
    // The context is captured here and passed down so the FAQ row can start the question activity
    // through the launcher.
    val context = LocalContext.current
    // 注入ViewModel
    val viewModel = remember(pin, type) { WelcomeDetailViewModelFactory(pin, type) }
        .let {
            // remember(pin, type) keeps the factory instance stable across recompositions.
            // viewModel() only calls the factory when the current store owner has no
            // WelcomeDetailViewModel yet; otherwise it returns the existing instance. The extras
            // come from the owner's defaults and fall back to CreationExtras.Empty when the owner
            // does not provide them.
            viewModel<WelcomeDetailViewModel>(
                factory = it,
                extras = (LocalViewModelStoreOwner.current as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            )
        }

    // 监听传递过来的营销卡片更新数据
    val backStackEntry = navController.currentBackStackEntryAsState().value
    // The chain is read from whichever entry is current, and it collapses to null when there is no
    // entry. The flow starts at null, so the state stays null until a WelcomeMarketingTemplate is
    // stored under "update_marketing_card" in that entry's SavedStateHandle.
    val marketingTemplateResult = backStackEntry
        ?.savedStateHandle
        ?.getStateFlow<WelcomeMarketingTemplate?>("update_marketing_card", null)
        ?.collectAsState()

    // 监听营销卡片模版更新，更新当前页面
    LaunchedEffect(marketingTemplateResult?.value) {
        // The effect restarts every time the observed template changes. A null value means nothing
        // is pending, so the null case does nothing.
        val result = marketingTemplateResult?.value
        if (result != null) {
            // The ViewModel gets the template first, and the key is removed afterwards so that the
            // same stored template is not treated as a new result again.
            viewModel.updateTemplate(result)
            // 更新后移除
            backStackEntry?.savedStateHandle?.remove<Any>("update_marketing_card")
        }
    }

    // 监听传递过来的 FAQ 更新数据
    val resultValue = remember { mutableStateOf<List<RelationQuestionEntity>>(emptyList()) }
    // Only RESULT_OK updates the selection. A cancelled picker leaves the FAQ ids held by the
    // ViewModel as they were.
    val resultLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing extra or a value of another type becomes an empty list. An OK result with
            // no payload therefore sets the selection to zero FAQs.
            val faqs = result.data?.getSerializableExtra("update_faqs") as? ArrayList<RelationQuestionEntity> ?: ArrayList()
            resultValue.value = faqs
            viewModel.updateFaqIds(faqs)
        }
    }

    // 拉取数据
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the fetch runs once each time this screen enters composition, not on
        // recomposition.
        viewModel.sendIntent (WelcomeDetailIntent.FetchData)
    }

    // 页面事件处理
    LaunchedEffect(Unit) {
        // A toast shows its message, NavigateBack pops the screen; collection runs for as long as
        // this screen stays in composition.
        viewModel.uiEvent.collect(WelcomeDetailEventCollector(navController))
    }

    // The launcher created above is handed down so the FAQ row can start the picker and have its
    // result come back to the callback in WelcomeDetailScreen.
    WelcomeDetailScreenUI(navController, context, pin, type, viewModel, resultLauncher)
}

/**
 * Renders the editable form. The three local flags (preview, back dialog, changed) live in
 * remember, so they start over whenever this composable re-enters composition. In this file,
 * isChanged is set only by the switch and by the welcome-text field; title edits and FAQ or
 * marketing results do not set it.
 */
@Composable
private fun WelcomeDetailScreenUI(
    navController: NavHostController, context: Context,
    pin: String, type: Int, viewModel: WelcomeDetailViewModel, resultLauncher: ActivityResultLauncher<Intent>
) {
    // 页面数据状态拉取
    val state = viewModel.uiState.collectAsState()

    // 显示预览
    val showPreview = remember { mutableStateOf(false) }

    // 显示返回确认弹窗
    val showBackDialog = remember { mutableStateOf(false) }

    // 是否有更新，有更新时返回会弹窗
    val isChanged = remember { mutableStateOf(false) }

    // 系统返回拦截：有编辑内容时弹确认
    BackHandler(enabled = isChanged.value) {
        // The handler is enabled only while isChanged is true. Without edits, system back falls
        // through to the default navigation pop and no dialog is shown.
        showBackDialog.value = true
    }

    // 返回确认弹窗
    DialogBridge(
        show = showBackDialog.value,
        onBack = { navController.safePopBackStack() },
        onDismiss = { showBackDialog.value = false }
    )


    // 整体页面
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 1. 标题部分
        TitleBar(
            titleText = state.value.titleText,
            buttonText = if (type == 1) "预览" else "",
            onButtonClick = {
                // 打开预览
                showPreview.value = true
            },
            onBackClick = {
                if (isChanged.value) {
                    // 有更新，返回前弹窗提示
                    showBackDialog.value = true
                    // Returning from the lambda skips the pop below, so the user decides in
                    // DialogBridge. Its positive button performs the same safePopBackStack.
                    return@TitleBar
                }
                navController.safePopBackStack()
            }
        )
        // 2. 欢迎语提示
        Text(
            text = state.value.tips,
            modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 12.dp, end = 12.dp),
            color = Color(0xFF8C8C8C),
            fontSize = 12.sp,
        )
        Spacer(modifier = Modifier.height(12.dp))
        // 3. 是否启用
        WelcomeSwitchItem(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
            text = "是否启用",
            isOpen = state.value.isOpen,
            isEditable = state.value.isEditable,
            onCheckedChange = {
                isChanged.value = true
                viewModel.sendIntent(WelcomeDetailIntent.ChangeSwitch(it))
            },
        )
        // 4. 标题输入（type 为 1 时显示）
        if (type == 1) Spacer(modifier = Modifier.height(8.dp))
        // For type 1 the title is displayed read-only. A null titleInputText shows the placeholder
        // text, and the non-null textColor draws it in red. Otherwise textColor is null and the
        // widget's default applies.
        if (type == 1) WelcomeInfoInput(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
            title = "标题",
            isRequired = true,
            inputText = state.value.titleInputText ?: "暂未拉取到数据",
            inputTextHeightDp = 20.dp,
            textColor = if (state.value.titleInputText == null) Color(0xFFF33B50) else null,
            isEditable = false,
            onValueChange = { text ->
                viewModel.sendIntent(WelcomeDetailIntent.TitleInputChanged(text))
            },
        )
        // 5. 欢迎语话术部分（多行输入框）
        Spacer(modifier = Modifier.height(8.dp))
        // The same 50-character limit applies whether or not the field is editable. Switch
        // changes and typing here both set isChanged, so edited text alone will trigger the
        // back-confirm dialog.
        WelcomeInfoInput(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
            title = "欢迎语话术",
            isRequired = true,
            inputText = state.value.contentInputText,
            inputTextHeightDp = 100.dp,
            maxCharCount = 50,
            isEditable = state.value.isEditable, // 根据是否可编辑，展示不同的输入框
            onValueChange = { text ->
                isChanged.value = true
                viewModel.sendIntent(WelcomeDetailIntent.ContentInputChanged(text))
            },
        )
        // 6. 营销卡片部分
        if (state.value.isMarketingShow) {
            // The marketing row exists only when isMarketingShow is true, and the 8dp gap is
            // inside the condition so no empty gap is left.
            Spacer(modifier = Modifier.height(8.dp))
            // The onClick lambda reads state.value when it is clicked, so the marketing screen
            // receives the editable flag and template current at that moment, together with
            // getWelcomeType() from the ViewModel.
            WelcomeMarketingItem(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 12.dp),
                viewModel = viewModel,
                onClick = {
                    navController.navigateToWelcomeMarketing(
                        pin,
                        viewModel.getWelcomeType(),
                        state.value.isEditable,
                        state.value.marketingTemplate
                    )
                },
            )
        }
        // 7. 关联问题部分
        Spacer(modifier = Modifier.height(8.dp))
        // faqCount is shown as the string the state provides. The click passes the current FAQ ids
        // from the ViewModel so the picker can preselect them, and it passes isEditable as
        // masterPin.
        WelcomeQuestionItem(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
            faqCount = state.value.faqCount,
            onClick = {
                navigateToQuestionActivity(
                    resultLauncher = resultLauncher,
                    context = context,
                    myPin = pin,
                    masterPin = state.value.isEditable,
                    selectedIds = viewModel.getFaqIds(),
                )
            },
        )
        // 占位符
        Spacer(modifier = Modifier.weight(1f))
        // 保存按钮
        Box(
            modifier = Modifier.fillMaxWidth()
                .height(62.dp)
                .background(Color.White)
                .padding(horizontal = 14.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // When isEditable is false the button is disabled and drawn at 40% alpha. The clip
            // comes before clickable, so the press indication stays inside the 4dp rounded
            // corners. wrapContentSize centres the label inside the 38dp-tall bar.
            Text(
                text = "保存",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(38.dp)
                    // 不可编辑时按钮半透明
                    .background(
                        if (state.value.isEditable) Color(0xFF266BF6) else Color(0xFF266BF6).copy(alpha = 0.4F),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .clip(RoundedCornerShape(4.dp))
                    .clickable(
                        enabled = state.value.isEditable,
                        onClick = { viewModel.sendIntent(WelcomeDetailIntent.Save) }
                    )
                    .wrapContentSize(Alignment.Center),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }

    //  预览弹窗
    DDBottomSheet(showPreview.value, { showPreview.value = false }) {
        // The sheet reads the title, content and template from state and the FAQ strings from the
        // ViewModel at composition time, so it shows unsaved edits. Closing from the icon and
        // dismissing the sheet both clear showPreview.
        WelcomeDetailPreviewSheet(
            onCloseClick = { showPreview.value = false },
            welcomeTitle = state.value.titleInputText,
            welcomeTips = state.value.contentInputText,
            template = state.value.marketingTemplate,
            faqList = viewModel.getFaqInfoList(),
        )
    }

}

/**
 * Collects uiState on its own instead of taking it from the caller, and reads only
 * isMarketingOpen. The 48dp row is clipped before clickable so the ripple follows the 8dp corners.
 */
@Composable
fun WelcomeMarketingItem(
    modifier: Modifier = Modifier,
    viewModel: WelcomeDetailViewModel,
    onClick: () -> Unit,
) {
    // 页面数据状态拉取
    val uiState = viewModel.uiState.collectAsState()
    // 营销卡片部分
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .height(48.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The label keeps 12dp start padding to line up with the other form rows.
        Text(
            text = "营销卡片",
            modifier = Modifier.padding(start = 12.dp)
                .padding(vertical = 12.dp),
            color = Color(0xFF262626),
            fontSize = 14.sp
        )
        // The weighted spacer takes all the free width and pushes the status text and the arrow to
        // the right edge.
        Spacer(modifier = Modifier.weight(1f))
        // The status is blue (0xFF3768FA) with "已启用" when marketing is open, and dark with "未启用"
        // otherwise.
        Text(
            text = if (uiState.value.isMarketingOpen) "已启用" else "未启用",
            modifier = Modifier.padding(start = 12.dp)
                .padding(vertical = 12.dp),
            color = if (uiState.value.isMarketingOpen) Color(0xFF3768FA) else Color(0xFF262626),
            fontSize = 12.sp,
        )
        // The gap between the status text and the arrow icon is fixed.
        Spacer(modifier = Modifier.width(10.dp))
        // The 12dp end padding is applied inside the 20dp height, so the arrow is sized within it
        // and keeps its distance from the row edge.
        Image(
            modifier = Modifier
                .height(20.dp).padding(end = 12.dp),
            painter = painterResource(id = R.drawable.ic_arrow_next_tip),
            contentDescription = null,
        )
    }
}

/**
 * Same row layout as WelcomeMarketingItem, but the count text sits directly after the label and
 * only the arrow is pushed right. A null faqCount is shown as an empty string.
 */
@Composable
fun WelcomeQuestionItem(
    modifier: Modifier = Modifier,
    faqCount: String? = "",
    onClick: () -> Unit,
) {
    // 关联问题部分
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .height(48.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The label keeps 12dp start padding to line up with the other form rows.
        Text(
            text = "关联问题",
            modifier = Modifier.padding(start = 12.dp)
                .padding(vertical = 12.dp),
            color = Color(0xFF262626),
            fontSize = 14.sp
        )
        // The count uses lighter grey and only 6dp start padding, so it reads as a suffix to the
        // label.
        Text(
            text = faqCount ?: "",
            modifier = Modifier.padding(start = 6.dp)
                .padding(vertical = 12.dp),
            color = Color(0xFF8C8C8C),
            fontSize = 14.sp
        )
        // The weighted spacer takes all the free width and pushes the arrow to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        // The arrow icon uses the same sizing as the marketing row so the two rows line up.
        Image(
            modifier = Modifier
                .height(20.dp).padding(end = 12.dp),
            painter = painterResource(id = R.drawable.ic_arrow_next_tip),
            contentDescription = null,
        )
    }

}

// 欢迎语预览，底部弹窗
@Composable
private fun WelcomeDetailPreviewSheet(
    welcomeTitle: String? = null,
    welcomeTips: String? = null,
    template: WelcomeMarketingTemplate? = null,
    faqList: List<String>? = emptyList(),
    onCloseClick: () -> Unit
) {
    // The header row and the preview body are emitted as two separate top-level Columns. How they
    // stack is decided by the content scope that DDBottomSheet gives its content.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 1. 预览标题栏
        Row(
            modifier = Modifier.fillMaxWidth()
                .background(Color(0xFFF7F7F7))
                .padding(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weights are 1 : 2 : 1, so the title stays centred whatever the icon's width. For
            // example, 300dp of width is split 75/150/75, and the title is centred in the middle
            // 150.
            Spacer(modifier = Modifier.weight(1f))
            // wrapContentWidth centres the text inside its weighted slot instead of stretching it.
            Text(
                text = "预览效果",
                modifier = Modifier.weight(2f).wrapContentWidth(Alignment.CenterHorizontally),
                color = Color(0xFF262626),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // The close icon is right-aligned inside the last quarter of the row and calls
            // onCloseClick.
            IconButton(
                onClick = onCloseClick,
                modifier = Modifier.weight(1f).wrapContentWidth(Alignment.End),
                content = { Icon(imageVector = Icons.Filled.Close, contentDescription = null) }
            )
        }
    }

    // 2. 预览背景部分
    Column(
        modifier = Modifier.fillMaxWidth()
            .fillMaxHeight()
            .padding(14.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFFF2F3F6)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 头像+问候语
        // 问候语位置
        Box(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 12.dp)
                .padding(top = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // 问候语内容
            Text(
                text = "您好，商家客服为您服务!",
                modifier = Modifier.align(Alignment.BottomStart)
                    .wrapContentSize()
                    .background(Color.White, shape = RoundedCornerShape(8.dp))
                    .padding(start = 54.dp + 14.dp, end = 14.dp + 12.dp)
                    .padding(vertical = 6.5.dp),
                color = Color(0xFF1A1A1A),
                fontSize = 14.sp

            )
            // The 55dp avatar is bottom-aligned over the greeting bubble, and zIndex(1f) draws it
            // on top. The bubble's start padding of 54 + 14 = 68dp pushes the greeting text past
            // the avatar.
            Box(
                modifier = Modifier
                    .size(55.dp)
                    .align(Alignment.BottomStart)
                    .zIndex(1f)
                    .border(1.dp, Color.White, shape = CircleShape)
                    .padding(2.dp)
            ) {
                // The image fills the space inside the 2dp padding of the 1dp white ring, and it
                // is cropped and clipped to a circle.
                Image(
                    modifier = Modifier
                        .fillMaxSize()
                        // 圆形，通过修改圆形clip头像为圆形
                        .clip(CircleShape),
                    painter = painterResource(id = R.drawable.icon_giving_home_default),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
            }

        }

        // This 8dp gap separates the greeting row from the welcome-content card.
        Spacer(modifier = Modifier.height(8.dp))

        // 欢迎语部分
        Column(
            modifier = Modifier.width(320.dp)
                .padding(horizontal = 12.dp)
                .background(Color.White, shape = RoundedCornerShape(8.dp))
                .padding(12.dp),
            // 不同内容的垂直间距，问候语和卡片,FAQ卡片之间
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // 标题
            if (!welcomeTitle.isNullOrEmpty()) Text(
                text = welcomeTitle,
                color = Color(0xFF1A1A1A),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            // 欢迎语
            if (!welcomeTips.isNullOrEmpty()) Text(
                text = welcomeTips,
                color = Color(0xFF1A1A1A),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
            // 营销卡片
            if (template != null && template.enableFlag == 1) {
                // The template JSON is parsed on each composition of the card. Any exception is
                // logged and turns into null, which leaves the card out. A null templateParam
                // passed to Gson also yields null.
                val param = try {
                    BaseGson.instance().gson().fromJson(template.templateParam, WelcomeMarketingTemplateParam::class.java)
                } catch (e: Exception) { LogUtils.e("TAG", "解析模板失败: ${e.message}"); null }
                // The card appears only when the template exists, its enableFlag is exactly 1, and
                // the parse produced a value.
                if (param != null) {
                    // The card takes only the title, secondTitle and bgUrl fields from the parsed
                    // parameters.
                    WelcomeMarketingCard(
                        title = param.title,
                        subTitle = param.secondTitle,
                        bgUrl = param.bgUrl,
                    )
                }
            }
            // FAQ列表
            if (!faqList.isNullOrEmpty()) WelcomeFaqList(items = faqList, maxVisibleItems = 4)
        }

        // A fixed 89dp gap ends the preview background below the content.
        Spacer(modifier = Modifier.height(89.dp))
    }
}

// 未保存返回确认弹窗
@Composable
private fun DialogBridge(show: Boolean, onBack: () -> Unit, onDismiss: () -> Unit) {
    // The dialog is built with the composition's context, so it is tied to the hosting window.
    val context = LocalContext.current
    // The dialog is held in remember so that onDispose can reach the instance created by an
    // earlier run of the effect.
    var dialog by remember { mutableStateOf<IMDialog?>(null) }
    // The effect is keyed on show. When show turns true, a dialog is built and shown. When show
    // changes again or the composable leaves, onDispose dismisses it. For example, tapping "仍要返回"
    // calls onBack, the screen leaves composition, and the dialog closes with it.
    DisposableEffect(show) {
        if (show) {
            // Both buttons return true from their handlers. The dismiss listener calls onDismiss,
            // which sets the caller's show flag back to false and restarts this effect.
            dialog = IMDialog.Builder(context)
                .setIconRes(0)
                .setStyle(0)
                .setTitle(null)
                .setMessage("您还未保存，确认返回？")
                .setNegativeButton("取消返回") { true }
                .setPositiveButton("仍要返回") { onBack(); true }
                .setOnDismissListener { onDismiss() }
                .show()
        }
        // onDispose dismisses the last dialog built, both when show flips and when the screen is
        // disposed, so no dialog outlives this composable.
        onDispose { dialog?.dismiss() }
    }
}
