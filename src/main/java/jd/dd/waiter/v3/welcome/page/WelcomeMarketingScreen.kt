/*
 * Renders the marketing-card editing screen of the welcome setup in Jetpack Compose and connects
 * it to WelcomeMarketingViewModel through intents, a UI state flow and one-off events.
 * WelcomeMarketingScreen builds the view model from its arguments, requests the data and collects
 * events that either show a toast or navigate back with a result. WelcomeMarketingScreenUI reads
 * uiState and lays out a title bar, the scrolling form from WelcomeMarketingContent, a fixed save
 * button and a bottom-sheet preview. Form edits, preview toggles and saving are all sent as
 * WelcomeMarketingIntent values, so the state the UI draws always comes back from the view model.
 * The private item composables keep no state of their own: they draw the values passed in and
 * report changes through callbacks, most of them ignored unless isEditable is true.
 */
package jd.dd.waiter.v3.welcome.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import jd.dd.network.response.WelcomeMarketingTemplate
import jd.dd.waiter.R
import jd.dd.waiter.v3.utils.ToastUI
import jd.dd.waiter.v3.compose.DDBottomSheet
import jd.dd.waiter.v3.compose.DDSingleChoice
import jd.dd.waiter.v3.compose.DDSingleOption
import jd.dd.waiter.v3.compose.TitleBar
import jd.dd.waiter.v3.compose.noRippleClickable
import jd.dd.waiter.v3.welcome.safePopBackStack
import jd.dd.waiter.v3.welcome.viewmodel.WelcomeMarketingEvent
import jd.dd.waiter.v3.welcome.viewmodel.WelcomeMarketingIntent
import jd.dd.waiter.v3.welcome.viewmodel.WelcomeMarketingViewModel
import jd.dd.waiter.v3.welcome.viewmodel.WelcomeMarketingViewModelFactory
import jd.dd.waiter.v3.welcome.widgets.WelcomeInfoInput
import jd.dd.waiter.v3.welcome.widgets.WelcomeMarketingCard
import jd.dd.waiter.v3.welcome.widgets.WelcomeSwitchItem

/**
 * Stateless row for the jump URL: the field always shows the jumpUrl argument, so typed text only
 * sticks once the caller feeds the new value back in. In read-only mode the field is disabled, its
 * text is drawn at half opacity and the clear icon is hidden, so the value cannot be changed at
 * all.
 */
@Composable
private fun WelcomeJumpUrlItem(
    modifier: Modifier,
    jumpUrl: String = "",
    isEditable: Boolean = false,
    onValueChange: (String) -> Unit = {}
) {
    // Remembered so the clear icon's clickable keeps the same interaction source across
    // recompositions; with indication set to null it shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color = Color.White)
            .padding(
                horizontal = 12.dp,
                vertical = 12.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "跳转链接",
                color = Color(0xFF262626),
                fontSize = 14.sp
            )
            Text(
                text = "*",
                modifier = Modifier.padding(start = 4.dp),
                color = Color(0xFFD33C20)
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the field all remaining row width, which pushes the optional clear
            // icon to the end of the row.
            BasicTextField(
                value = jumpUrl,
                onValueChange = onValueChange,
                modifier = Modifier.weight(1f),
                enabled = isEditable,
                textStyle = LocalTextStyle.current.copy(
                    color = Color(0xFF262626).copy(
                        alpha = if (isEditable){
                            // Full opacity while editable and half opacity when read-only,
                            // matching the disabled state of the field.
                            1f
                        } else {
                            .5f
                        }
                    ),
                    fontSize = 14.sp
                ),
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Hint text is drawn only while the value is empty, and it is placed
                        // before innerTextField in the Box so the field is drawn on top of it.
                        if (jumpUrl.isEmpty()) {
                            Text(
                                text = "",
                                color = Color(0xFF8C8C8C),
                                fontSize = 14.sp
                            )
                        }
                        innerTextField()
                    }
                }
            )
            // The clear icon appears only when there is text and editing is allowed; tapping it
            // sends an empty string through the same onValueChange path as typing.
            if (jumpUrl.isNotEmpty() && isEditable) {
                Image(
                    painter = painterResource(id = R.drawable.ic_input_delete),
                    contentDescription = "delete",
                    modifier = Modifier
                        .size(width = 16.dp, height = 16.dp)
                        .clickable(
                            indication = null,
                            interactionSource = interactionSource,
                            onClick = { onValueChange("") }
                        )
                )
            }
        }
    }
}

/**
 * Card for choosing the background: a single-choice list of options, a checkbox for following the
 * unified promotion style, and a help icon. Option picks and checkbox taps are passed on only when
 * isEditable is true, but the help icon always calls onQuestionMarkClick, so the explanation can
 * still be opened in read-only mode.
 */
@Composable
private fun WelcomeMarketingBackgroundStyleItem(
    modifier: Modifier,
    options: List<DDSingleOption> = emptyList(),
    isStyleFollow: Boolean = false,
    isEditable: Boolean = false,
    onStyleFollowClick: () -> Unit = {},
    onQuestionMarkClick: () -> Unit = {},
    onOptionSelected: (id: String) -> Unit = {},
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color = Color.White)
            .padding(
                horizontal = 12.dp,
                vertical = 12.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "背景样式",
                color = Color(0xFF262626),
                fontSize = 14.sp
            )
            Text(
                text = "*",
                modifier = Modifier.padding(start = 4.dp),
                color = Color(0xFFD33C20)
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // DDSingleChoice itself is not told about isEditable; the guard in this callback is what
        // drops selections while the card is read-only.
        DDSingleChoice(
            options = options,
            onOptionSelected = {
                if (isEditable) {
                    onOptionSelected(it)
                }
            }
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The whole row, icon and label together, is the tap target for toggling the follow flag,
        // not just the checkbox image.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .noRippleClickable {
                    if (isEditable) {
                        onStyleFollowClick()
                    }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The icon depends on both flags. Editable and checked gives checkbox_check, read-only
            // and checked gives checkbox_unable_check, and unchecked gives checkbox_uncheck
            // whether editable or not.
            val checkboxId = if (isEditable) {
                if (isStyleFollow) {
                    R.drawable.checkbox_check
                } else {
                    R.drawable.checkbox_uncheck
                }
            } else {
                if (isStyleFollow) {
                    R.drawable.checkbox_unable_check
                } else {
                    R.drawable.checkbox_uncheck
                }
            }

            Image(
                painter = painterResource(id = checkboxId),
                contentDescription = "checkbox",
                modifier = Modifier.size(20.dp)
            )

            Spacer(modifier = Modifier.width(6.dp))

            Text(
                text = "大促期间跟随统一背景样式",
                color = Color(0xFF262626),
                fontSize = 14.sp
            )

            Spacer(modifier = Modifier.width(6.dp))

            // The help icon's tap is not gated by isEditable, unlike the rest of this row.
            Image(
                painter = painterResource(id = R.drawable.ic_welcome_setting_question_mark),
                contentDescription = "checkbox",
                modifier = Modifier
                    .size(14.dp)
                    .noRippleClickable{
                        onQuestionMarkClick()
                    }
            )
        }
    }
}

/**
 * Scrollable form bound to the view model: it reads uiState and hands every field change back as
 * the matching intent. Because each field shows the value from state, an edit only appears on
 * screen after the view model updates uiState.
 */
@Composable
fun WelcomeMarketingContent(
    modifier: Modifier,
    onQuestionMarkClick: () -> Unit,
    viewModel: WelcomeMarketingViewModel
) {
    // collectAsState recomposes the form each time uiState emits a new value.
    val state by viewModel.uiState.collectAsState()
    val scrollState = rememberScrollState()
    // verticalScroll lets the form grow taller than the screen; the caller gives it weight(1f), so
    // it fills the space between the title bar and the save bar.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 12dp is used both as the side inset of every card and as the top gaps; the cards
        // themselves are separated by 8dp (dp2).
        val dp = 12.dp

        Spacer(
            modifier = Modifier.height(dp)
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dp,
                    end = dp
                ),
            text = "在大促活着活动场景，可以在开场欢迎语配置活动，对客户进行引流，提升转化",
            color = Color(0xFF8C8C8C),
            fontSize = 12.sp
        )

        Spacer(
            modifier = Modifier.height(dp)
        )

        // The switch shows state.isOpen and sends ChangeSwitch with the new checked value rather
        // than flipping anything locally.
        WelcomeSwitchItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dp),
            text = "是否启用",
            isOpen = state.isOpen,
            isEditable = state.isEditable,
            onCheckedChange = {
                viewModel.sendIntent(WelcomeMarketingIntent.ChangeSwitch(it))
            }
        )

        val dp2 = 8.dp

        Spacer(modifier = Modifier.height(dp2))

        // The help callback is passed up to the caller instead of being sent as an intent here;
        // the caller opens the unified-style preview with it.
        WelcomeMarketingBackgroundStyleItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dp
                ),
            isStyleFollow = state.isStyleFollow,
            isEditable = state.isEditable,
            options = state.bgOptions,
            onStyleFollowClick = {
                viewModel.sendIntent(WelcomeMarketingIntent.ChangeStyleFollow)
            },
            onQuestionMarkClick = {
                onQuestionMarkClick()
            },
            onOptionSelected = {
                viewModel.sendIntent(WelcomeMarketingIntent.SelectBg(it))
            }
        )

        Spacer(modifier = Modifier.height(dp2))

        // The main title and subtitle inputs differ only in their title, state field and intent
        // (InputMainTitle or InputSubTitle).
        WelcomeInfoInput(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dp
                ),
            title = "主标题",
            isRequired = true,
            inputText = state.mainTitle,
            maxCharCount = state.subTitleLimit,
            isEditable = state.isEditable,
            onValueChange = {
                viewModel.sendIntent(WelcomeMarketingIntent.InputMainTitle(it))
            }
        )

        Spacer(modifier = Modifier.height(dp2))

        WelcomeInfoInput(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dp
                ),
            title = "副标题",
            isRequired = true,
            inputText = state.subTitle,
            maxCharCount = state.subTitleLimit,
            isEditable = state.isEditable,
            onValueChange = {
                viewModel.sendIntent(WelcomeMarketingIntent.InputSubTitle(it))
            }
        )

        Spacer(modifier = Modifier.height(dp2))

        // Every change to the jump URL, including the clear icon's empty string, arrives as
        // InputJumpUrl.
        WelcomeJumpUrlItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dp
                ),
            jumpUrl = state.jumpUrl,
            isEditable = state.isEditable,
            onValueChange = {
                viewModel.sendIntent(WelcomeMarketingIntent.InputJumpUrl(it))
            }
        )
    }
}

/**
 * Bottom-sheet content that previews the marketing card. isUnifiedStylePreview switches three
 * things: the header text, whether the explanation paragraph is shown, and the card colors. The
 * unified preview uses white text, a red button and SemiBold; the normal preview uses dark red
 * text, a near-black button and normal weight.
 */
@Composable
private fun WelcomeMarketingPreviewSheet(
    isUnifiedStylePreview: Boolean = false,
    title: String = "",
    subTitle: String = "",
    bgUrl: String = "",
    onCloseClick: () -> Unit
) {

    val dp = 12.dp

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color(0xFFF7F7F7))
                .padding(horizontal = 6.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 1:2:1 weights keep the header title centered: this spacer balances the close
            // button, so the title gets the middle half of the row whatever the button's width.
            Spacer(modifier = Modifier.weight(1f))

            Text(
                modifier = Modifier
                    .weight(2f)
                    .wrapContentWidth(Alignment.CenterHorizontally),
                text = if (isUnifiedStylePreview) {
                    "大促期间卡片样式"
                } else {
                    "预览效果"
                },
                color = Color(0xFF262626),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold
            )

            IconButton(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentWidth(Alignment.End),
                onClick = {
                    onCloseClick()
                }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "close"
                )
            }
        }

        // The explanation of the unified promotion style appears only in the unified preview,
        // which is opened from the help icon.
        if (isUnifiedStylePreview) {
            Spacer(
                modifier = Modifier.height(dp)
            )

            Text(
                modifier = Modifier
                    .padding(
                        horizontal = dp
                    ),
                text = "勾选后，618、双十一期间将跟随示例商城大促节奏，优先使用统一的大促背景样式",
                color = Color(0xFF262626),
                fontSize = 14.sp
            )
        }

        Spacer(
            modifier = Modifier.height(dp)
        )

        // The card draws the current main title and subtitle from state, so the preview reflects
        // unsaved edits.
        WelcomeMarketingCard(
            modifier = Modifier
                .padding(
                    horizontal = dp
                ),
            title = title,
            titleTextColor = if (isUnifiedStylePreview) Color.White else Color(0xFFAC1D29),
            subTitle = subTitle,
            subTitleTextColor = if (isUnifiedStylePreview) Color.White else Color(0xFFAC1D29),
            btnColor = if (isUnifiedStylePreview) Color(0xFFE23B2B) else Color(0xFF1A1A1A),
            btnFontWeight = if (isUnifiedStylePreview) FontWeight.SemiBold else FontWeight.Normal,
            bgUrl = bgUrl
        )
    }
}

/**
 * Entry point of the route: creates the view model, starts loading the data and turns view-model
 * events into toasts or back navigation.
 */
@Composable
fun WelcomeMarketingScreen(
    navController: NavHostController,
    pin: String,
    welcomeType: String,
    isEditable: Boolean,
    template: WelcomeMarketingTemplate?
) {
    // Keyed on pin only: if welcomeType, isEditable or template change while pin stays the same,
    // the old factory is kept. viewModel() also reuses any existing view model for the same owner,
    // so the factory matters only when the view model is first created.
    val factory = remember(pin) {
        WelcomeMarketingViewModelFactory(
            pin = pin,
            welcomeType = welcomeType,
            isEditable = isEditable,
            template = template
        )
    }

    // The view model is scoped to the current ViewModelStoreOwner, normally the navigation back
    // stack entry, so its state survives recomposition.
    val viewModel: WelcomeMarketingViewModel = viewModel(factory = factory)
    // Captured once on first composition so the NavigateBack handler writes into the entry that
    // opened this screen, even if the back stack changes while events are being collected.
    val previousBackStackEntry = remember {
        navController.previousBackStackEntry
    }

    // A single collector runs for as long as this screen stays in composition and is cancelled
    // when the screen leaves it.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is WelcomeMarketingEvent.NavigateBack -> {
                    // The result is handed back through the previous entry's savedStateHandle
                    // under the key "update_marketing_card"; with no previous entry there is
                    // nothing to navigate up to inside the graph, so the current entry is popped.
                    previousBackStackEntry?.savedStateHandle?.set(
                        "update_marketing_card",
                        event.result
                    )
                    // navigateUp is used only when a previous entry exists, which is the case
                    // where the result was just stored for it.
                    if (previousBackStackEntry == null) {
                        navController.popBackStack()
                    } else {
                        navController.navigateUp()
                    }
                }
                is WelcomeMarketingEvent.ShowToast -> ToastUI.showToast(event.message)
            }
        }
    }

    // FetchData is sent when the screen first enters composition and again whenever pin changes.
    LaunchedEffect(pin) {
        viewModel.sendIntent(WelcomeMarketingIntent.FetchData)
    }

    WelcomeMarketingScreenUI(navController, viewModel)
}

/**
 * Draws the whole page from uiState: preview sheet, title bar, form and save bar.
 */
@Composable
private fun WelcomeMarketingScreenUI(
    navController: NavHostController,
    viewModel: WelcomeMarketingViewModel
) {
    val state by viewModel.uiState.collectAsState()

    // The sheet's visibility comes only from state.showPreview; both swipe dismissal and the close
    // button send HidePreview, so the view model decides when the sheet goes away.
    DDBottomSheet(
        state.showPreview,
        onDismiss = {
            viewModel.sendIntent(
                WelcomeMarketingIntent.HidePreview
            )
        }
    ) {
        // The background URL comes from getSelectedBg with the same unified flag, so each preview
        // kind can show its own background.
        WelcomeMarketingPreviewSheet(
            isUnifiedStylePreview = state.isUnifiedStylePreview,
            title = state.mainTitle,
            subTitle = state.subTitle,
            bgUrl = viewModel.getSelectedBg(state.isUnifiedStylePreview),
            onCloseClick = {
                viewModel.sendIntent(
                    WelcomeMarketingIntent.HidePreview
                )
            }
        )
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Back pops the stack directly through safePopBackStack, so nothing is written under
        // update_marketing_card on this path. The Preview button opens the normal (not unified)
        // preview.
        TitleBar(
            titleText = "营销卡片",
            onBackClick = {
                navController.safePopBackStack()
            },
            buttonText = "预览",
            onButtonClick = {
                viewModel.sendIntent(
                    WelcomeMarketingIntent.ShowPreview(
                        isUnifiedStylePreview = false
                    )
                )
            }
        )

        // weight(1f) lets the form take the height left between the title bar and the fixed save
        // bar.
        WelcomeMarketingContent(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            onQuestionMarkClick = {
                viewModel.sendIntent(
                    WelcomeMarketingIntent.ShowPreview(
                        isUnifiedStylePreview = true
                    )
                )
            },
            viewModel = viewModel
        )

        // The bar is a fixed 62dp; after 12dp of vertical padding on each side, 62 − 24 = 38dp
        // remain, which is exactly the button height below.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .background(color = Color.White)
                .padding(
                    horizontal = 14.dp,
                    vertical = 12.dp
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The modifier order matters: the rounded background is drawn first, clip then keeps
            // the press ripple inside the rounded corners, and wrapContentSize comes last so the
            // label is centered within the 38dp button.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(38.dp)
                    .background(
                        color = if (state.isEditable) {
                            // Full blue when saving is allowed and the same blue at 40% alpha when
                            // read-only; clickable is disabled in that case as well.
                            Color(0xFF266BF6)
                        } else {
                            Color(0xFF266BF6).copy(alpha = .4f)
                        },
                        RoundedCornerShape(4.dp)
                    )
                    .clip(RoundedCornerShape(4.dp))
                    .clickable(
                        enabled = state.isEditable
                    ) {
                        // Saving only sends the intent and does not navigate here; leaving with a
                        // result happens only through the NavigateBack event handled in
                        // WelcomeMarketingScreen.
                        viewModel.sendIntent(WelcomeMarketingIntent.Save)
                    }
                    .wrapContentSize(Alignment.Center),
                text = "保存",
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
