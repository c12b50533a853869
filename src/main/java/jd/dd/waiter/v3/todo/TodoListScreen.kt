package jd.dd.waiter.v3.todo

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import jd.dd.model.CreatorTab
import jd.dd.model.FilterTab
import jd.dd.model.Todo
import jd.dd.model.TodoCategoryPrimary
import jd.dd.model.TodoListFilter
import jd.dd.model.TodoOverdueStatus
import jd.dd.model.TodoStatus
import jd.dd.model.dto.Mixable
import jd.dd.model.mixin.WithPinNeedDesen
import jd.dd.waiter.R
import jd.dd.waiter.v3.compose.Container
import jd.dd.waiter.v3.compose.DDBottomSheet
import jd.dd.waiter.v3.compose.TitleBar
import jd.dd.waiter.v3.compose.noRippleClickable
import jd.dd.waiter.v3.todo.viewmodel.TodoFilterBottomSheetViewModel
import jd.dd.waiter.v3.todo.viewmodel.TodoListViewModel
import jd.dd.waiter.v3.todo.widget.TodoButton
import jd.dd.waiter.viewstate.ViewState

/**
 * Icon-plus-label toggle for the filter sheet. The caller owns the selected and enabled flags, and
 * this composable only reports clicks.
 */
@Composable
private fun Checkbox(
    selected: Boolean,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    @DrawableRes
    val iconResId = if (selected) {
        R.drawable.jacir_polymer_todo_checkbox_selected
    } else {
        R.drawable.jacir_polymer_todo_checkbox_default
    }
    // The icon's content description reports the selection state rather than the label, because
    // the label is read separately from the Text beside it.
    val a11yText = if (selected) "已选择" else "未选择"
    // A disabled checkbox stays clickable at the modifier level, but the guard in the lambda drops
    // the click. Alpha 0.3 makes the disabled state visible.
    Row(
        modifier = Modifier
            .alpha(alpha = if (enabled) 1f else 0.3f)
            .noRippleClickable(onClick = { if (enabled) onClick() }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = iconResId),
            contentDescription = a11yText
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = text,
            modifier = Modifier
                .padding(bottom = 1.dp),
            style = TextStyle(
                color = Color(0xFF262626),
                fontSize = 14.sp
            )
        )
    }
}

/**
 * Both the empty indicator and divider lambdas blank out TabRow's own decorations. Each Tab draws
 * its own underline from its selected flag, so selectedTabIndex (the enum ordinal) does not affect
 * what is drawn.
 */
@Composable
private fun CreatorTabs(
    creatorTab: CreatorTab,
    innerPadding: PaddingValues,
    setCreatorTab: (CreatorTab) -> Unit
) {
    // The Scaffold's innerPadding is applied here only. As the first child of the content column,
    // this row absorbs the top-bar inset for everything below it.
    TabRow(
        selectedTabIndex = creatorTab.ordinal,
        modifier = Modifier.padding(paddingValues = innerPadding),
        containerColor = Color.White,
        indicator = {},
        divider = {},
        tabs = {
            CreatorTab.all.forEach { tab ->
                Tab(
                    text = tab.getLabel(),
                    selected = creatorTab == tab,
                    onSelect = { setCreatorTab(tab) }
                )
            }
        }
    )
}

@Preview
@Composable
private fun EmptyPage() {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.jacir_polymer_todo_empty_icon),
                contentDescription = "暂无待办"
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = "暂无待办",
                style = TextStyle(
                    color = Color(0xFF262626),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
            )
        }
    }
}

/**
 * Shown for any ViewState.Error. It offers no retry action, so recovery depends on the other
 * controls, such as the tabs or search.
 */
@Preview
@Composable
private fun ErrorPage() {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.jacir_polymer_page_error_icon),
                contentDescription = "网络异常，加载失败"
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = "网络异常，加载失败",
                style = TextStyle(
                    color = Color(0xFF262626),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
            )
        }
    }
}

@Composable
private fun FilterBottomSheet(
    myPin: String,
    initFilter: TodoListFilter,
    isTodoTab: Boolean,
    fragmentManager: FragmentManager,
    onDismissButtonClick: () -> Unit,
    onConfirm: (
        TodoCategoryPrimary.TodoCategorySecondary?,
        List<TodoStatus>,
        Long?,
        List<TodoOverdueStatus>
    ) -> Unit
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so the same filter
    // view model can be reused across openings of the sheet.
    val filterViewModel = viewModel<TodoFilterBottomSheetViewModel>()
    // Keyed on the view model instance, this block runs when the form enters composition, not on
    // every recomposition. New values of myPin, initFilter or isTodoTab arriving while the form
    // stays composed are not re-applied.
    LaunchedEffect(filterViewModel) {
        // myPin is assigned first, before the category fetch and the status initialization run.
        filterViewModel.myPin = myPin
        filterViewModel.fetchTodoCategories()
        // Seeds the status checkboxes from the current tab kind and the statuses already in the
        // list filter. As a result, reopening the sheet shows the applied statuses.
        filterViewModel.initTodoStatusList(isTodoTab, initFilter.todoStatus)
    }
    // Plain collectAsState, which keeps collecting regardless of the lifecycle, unlike the
    // screen's collectAsStateWithLifecycle.
    val uiState by filterViewModel.uiState.collectAsState()
    Column {
        // Header: the title is centred over the full width and the close icon sits at the end. The
        // 14dp end padding only offsets the icon.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(end = 14.dp)) {
            Text(
                text = "筛选",
                modifier = Modifier.align(Alignment.Center),
                style = TextStyle(
                    color = Color(0xFF262626),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
            )
            // Closing only notifies the caller. It does not reset the filter view model's
            // selections.
            Image(
                painter = painterResource(id = R.drawable.jacir_polymer_close_bottom_sheet_icon),
                contentDescription = "关闭",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(12.dp)
                    .noRippleClickable {
                        onDismissButtonClick()
                    }
            )
        }
        Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .noRippleClickable {
                        filterViewModel.showTodoCategorySelectionBottomSheet(fragmentManager)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "待办事项",
                    style = TextStyle(
                        color = Color(0xFF595959),
                        fontSize = 14.sp
                    )
                )
                Spacer(modifier = Modifier.width(12.dp))
                // The weight fills the space between the label and the arrow, and the text is
                // right-aligned. The grey colour marks that no category is selected.
                Text(
                    text = uiState.todoCategoryDisplayText,
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        color = if (uiState.isTodoCategorySelected) Color(0xFF262626) else Color(0xFFB5B5B5),
                        fontSize = 14.sp
                    ),
                    textAlign = TextAlign.End
                )
                Spacer(modifier = Modifier.width(8.dp))
                Image(
                    painter = painterResource(id = R.drawable.jacir_polymer_selector_icon_down),
                    contentDescription = "待办事项",
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }
            // Each 1dp Container here and below is a divider between the form rows.
            Container(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                color = Color(0xFFF0F0F0)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "待办状态",
                    style = TextStyle(color = Color(0xFF595959), fontSize = 14.sp)
                )
                Spacer(modifier = Modifier.weight(1f))
                // A 12dp spacer goes before every checkbox, so after the weighted spacer they pack
                // to the right. For example, two statuses give: label, flexible gap, 12dp, box,
                // 12dp, box.
                uiState.todoStatusList.forEach { todoStatus ->
                    Spacer(modifier = Modifier.width(12.dp))
                    // Unlike the overdue row, the status checkboxes take their enabled flag from
                    // the mixin, so the view model can lock some statuses.
                    Checkbox(
                        selected = todoStatus.mixin.selected,
                        text = todoStatus.base.label,
                        enabled = todoStatus.mixin.enabled,
                        onClick = { filterViewModel.onTodoStatusClick(todoStatus) }
                    )
                }
            }
            Container(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                color = Color(0xFFF0F0F0)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "截止时间",
                    style = TextStyle(color = Color(0xFF595959), fontSize = 14.sp)
                )
                Spacer(modifier = Modifier.weight(1f))
                // The deadline chip is highlighted when a date is chosen. Tapping it asks the view
                // model to show a date picker through fragmentManager, and the text comes from
                // uiState.formattedTodoDeadlineDate.
                Container(
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                    color = if (uiState.isTodoDeadlineDateSelected) Color(0xFFEDF4FF) else Color(
                        0xFFF4F4F4
                    ),
                    shape = RoundedCornerShape(4.dp),
                    onClick = {
                        filterViewModel.selectTodoDeadlineDate(fragmentManager)
                    }
                ) {
                    Text(
                        text = uiState.formattedTodoDeadlineDate,
                        style = TextStyle(
                            color = if (uiState.isTodoDeadlineDateSelected) Color(0xFF3768FA) else Color(
                                0xFF262626
                            ),
                            fontSize = 12.sp
                        )
                    )
                }
            }
            Container(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                color = Color(0xFFF0F0F0)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "逾期情况",
                    style = TextStyle(color = Color(0xFF595959), fontSize = 14.sp)
                )
                Spacer(modifier = Modifier.weight(1f))
                uiState.todoOverdueStatusList.forEach { todoOverdueStatus ->
                    Spacer(modifier = Modifier.width(12.dp))
                    // Overdue options are always enabled. Only their selected flag comes from
                    // state.
                    Checkbox(
                        selected = todoOverdueStatus.mixin.selected,
                        text = todoOverdueStatus.base.label,
                        enabled = true,
                        onClick = { filterViewModel.onTodoOverdueStatusClick(todoOverdueStatus) }
                    )
                }
            }
            Container(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                color = Color(0xFFF0F0F0)
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Reset passes isTodoTab so the view model can rebuild the status list for the current
            // tab.
            TodoButton.Outlined(
                modifier = Modifier
                    .weight(1f)
                    .height(36.dp),
                text = "重置",
                onClick = { filterViewModel.onResetClick(isTodoTab) }
            )
            Spacer(modifier = Modifier.width(12.dp))
            // Confirm reads the category from selectedTodoCategory.value rather than uiState. It
            // keeps only the selected status and overdue items and unwraps them to their base
            // values. The deadline may be null when none was picked. The sheet does not close
            // itself; the caller hides it.
            TodoButton.Filled(
                modifier = Modifier
                    .weight(1f)
                    .height(36.dp),
                text = "确定",
                onClick = {
                    onConfirm(
                        filterViewModel.selectedTodoCategory.value,
                        uiState.todoStatusList.filter { it.mixin.selected }.map { it.base },
                        uiState.todoDeadlineTimestamp,
                        uiState.todoOverdueStatusList.filter { it.mixin.selected }.map { it.base }
                    )
                }
            )
        }
    }
}

/**
 * Chip-style toggle used for the two list filter tabs. Colour and weight change with selected, and
 * Container handles the click.
 */
@Composable
private fun FilterTab(
    text: String,
    selected: Boolean,
    onSelect: () -> Unit
) {
    val bgColor = if (selected) Color(0xFFEDF4FF) else Color(0xFFF4F4F4)
    val textColor = if (selected) Color(0xFF3768FA) else Color(0xFF595959)
    val fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
    Container(
        color = bgColor,
        shape = RoundedCornerShape(4.dp),
        onClick = onSelect
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 4.dp),
            fontSize = 12.sp,
            style = TextStyle(
                color = textColor,
                fontWeight = fontWeight
            )
        )
    }
}

/**
 * Preview of the same title bar the screen uses. In a preview there may be no dispatcher owner,
 * and then back does nothing.
 */
@Preview
@Composable
private fun PreviewDDTitleBar() {
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    TitleBar(
        titleText = "咚咚待办",
        height = 65.dp,
        textStyle = TextStyle(
            color = Color(0xFF262626),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        ),
        onBackClick = {
            dispatcher?.onBackPressed()
        }
    )
}

/**
 * Despite its name, this preview renders the underline-style Tab, not the FilterTab chip.
 */
@Preview
@Composable
private fun PreviewFilterTab() {
    Tab(
        text = "指派给我",
        selected = true,
        onSelect = {}
    )
}

/**
 * Search input with a locally remembered keyword that is not seeded from the view model. If
 * SearchBar leaves composition, the field comes back empty.
 */
@Composable
private fun SearchBar(onKeywordChange: (String) -> Unit) {
    val keyword = remember { mutableStateOf("") }
    Box(
        modifier = Modifier
            .background(color = Color.White)
            .padding(horizontal = 12.dp, vertical = 8.dp)
    ) {
        Box(modifier = Modifier.background(color = Color(0xFFF4F4F4), shape = RoundedCornerShape(4.dp))) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 14.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.jacir_polymer_search_icon),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Every edit updates the local state and is forwarded immediately to
                // onKeywordChange. No delay or batching is applied here.
                BasicTextField(
                    value = keyword.value,
                    onValueChange = { keyword.value = it; onKeywordChange(it) },
                    modifier = Modifier
                        .weight(1f)
                        .height(20.dp)
                        .focusable()
                        .align(alignment = Alignment.CenterVertically)
                        .alignByBaseline(),
                    textStyle = TextStyle(color = Color(0xFF262626), fontSize = 14.sp),
                    singleLine = true,
                    maxLines = 1,
                    decorationBox = { innerTextField ->
                        if (keyword.value.isEmpty()) {
                            // The placeholder is drawn only while the keyword is empty.
                            // innerTextField is still called after it, so the cursor and input
                            // keep working.
                            Text(
                                text = "顾客 pin/创建客服/订单编号/待办编号/跟进人",
                                style = TextStyle(color = Color(0xFFB5B5B5), fontSize = 14.sp),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                        innerTextField()
                    }
                )
            }
        }
    }
}

/**
 * Text tab with a pill underline. The underline box exists only when selected, so an unselected
 * tab is 3dp shorter than a selected one.
 */
@Composable
private fun Tab(
    text: String,
    selected: Boolean,
    onSelect: () -> Unit
) {
    val textStyle = if (selected) {
        TextStyle(color = Color(0xFF3768FA), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    } else {
        TextStyle(color = Color(0xFF595959), fontSize = 14.sp, fontWeight = FontWeight.Normal)
    }
    Column(
        modifier = Modifier.noRippleClickable { onSelect() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = text,
            style = textStyle
        )
        Spacer(modifier = Modifier.height(7.dp))
        if (selected) {
            // The oversized corner radius is scaled down to fit the 3dp-tall bar, which gives it
            // fully rounded ends.
            Box(
                modifier = Modifier
                    .height(3.dp)
                    .width(24.dp)
                    .background(
                        color = Color(0xFF3768FA),
                        shape = RoundedCornerShape(Integer.MAX_VALUE.dp)
                    )
            )
        }
    }
}

/**
 * Body below the creator tabs: search bar, filter chip row and content. Everything it shows comes
 * from its parameters.
 */
@Composable
private fun TodoListPage(
    myPin: String,
    filterTab: FilterTab,
    list: List<Mixable<Todo, out WithPinNeedDesen>>,
    @DrawableRes filterIcon: Int,
    state: ViewState<*>,
    hasMoreData: Boolean,
    onSearchKeywordChange: (String) -> Unit,
    showFilterBottomSheet: () -> Unit,
    changeFilterTab: (FilterTab) -> Unit,
    refresh: () -> Unit,
    loadMore: () -> Unit
) {
    Container(
        modifier = Modifier.fillMaxSize(),
        color = Color(0xFFF7F7F7)
    ) {
        Column {
            SearchBar(onKeywordChange = onSearchKeywordChange)
            Container(
                color = Color.White,
                content = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        FilterTab(
                            text = "指派给我",
                            selected = filterTab == FilterTab.TODO,
                            onSelect = { changeFilterTab(FilterTab.TODO) }
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        FilterTab(
                            text = "我创建的",
                            selected = filterTab == FilterTab.ALL,
                            onSelect = { changeFilterTab(FilterTab.ALL) }
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        // The parent chooses the icon resource, so this composable does not know
                        // whether a custom filter is active.
                        Image(
                            modifier = Modifier
                                .size(24.dp)
                                .noRippleClickable { showFilterBottomSheet() },
                            painter = painterResource(id = filterIcon),
                            contentDescription = "筛选"
                        )
                    }
                }
            )
            // The body is picked by state: Error shows the error page; Loading and Success show
            // the card list or the empty page depending on the list; any other state shows nothing
            // below the chip row.
            when (state) {
                is ViewState.Error -> ErrorPage()
                ViewState.Loading, is ViewState.Success -> {
                    if (list.isNotEmpty()) {
                        // state.isLoading() is passed on so the list can reflect an in-progress
                        // load while keeping the items already shown.
                        TodoCardList(
                            myPin = myPin,
                            todoList = list,
                            isLoading = state.isLoading(),
                            hasMoreData = hasMoreData,
                            refresh = refresh,
                            loadMore = loadMore
                        )
                    } else {
                        EmptyPage()
                    }
                }
                else -> {}
            }
        }
    }
}

@Composable
fun TodoListScreen(
    viewModel: TodoListViewModel,
    fragmentManager: FragmentManager,
    showLoadingDialog: () -> Unit,
    hideLoadingDialog: () -> Unit,
) {
    // Collection pauses when the lifecycle drops below the started state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Keyed on the flag, so the dialog callbacks fire once per change rather than on every
    // recomposition. The effect also runs on first composition, so a screen that starts not
    // loading calls hideLoadingDialog once.
    LaunchedEffect(uiState.isLoading) {
        if (uiState.isLoading) {
            showLoadingDialog()
        } else {
            hideLoadingDialog()
        }
    }
    // The sheet's visibility follows uiState.showFilterBottomSheet, and dismissing it goes through
    // the view model. The form is built only when myPin is non-null; otherwise the sheet has no
    // content. On confirm, a null category or deadline sets the matching clear flag. For example,
    // confirming with no category and no date calls setFilter with clearCategory = true and
    // clearDueAt = true, then hides the sheet.
    DDBottomSheet(
        showDialog = uiState.showFilterBottomSheet,
        onDismiss = { viewModel.hideFilterBottomSheet() },
        fraction = 0.45f,
        content = {
            viewModel.myPin?.let { myPin ->
                FilterBottomSheet(
                    myPin = myPin,
                    initFilter = viewModel.filterState.value,
                    isTodoTab = uiState.filterTab == FilterTab.TODO,
                    fragmentManager = fragmentManager,
                    onDismissButtonClick = viewModel::hideFilterBottomSheet,
                    onConfirm = { secondary, statuses, dueAt, overdue ->
                        viewModel.setFilter(
                            secondary = secondary,
                            statuses = statuses,
                            dueAt = dueAt,
                            overdueStatuses = overdue,
                            clearCategory = secondary == null,
                            clearDueAt = dueAt == null
                        )
                        viewModel.hideFilterBottomSheet()
                    }
                )
            }
        }
    )
    // The top bar's back button forwards to the activity's back dispatcher, when one exists.
    Scaffold(
        topBar = {
            TitleBar(
                titleText = "咚咚待办",
                height = 65.dp,
                textStyle = TextStyle(
                    color = Color(0xFF262626),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                ),
                onBackClick = {
                    dispatcher?.onBackPressed()
                }
            )
        },
        content = { innerPadding ->
            Column {
                // Switching creator tabs goes straight to setCreatorTab. The list reacts only
                // through the uiState that follows.
                CreatorTabs(
                    creatorTab = uiState.creatorTab,
                    innerPadding = innerPadding,
                    setCreatorTab = viewModel::setCreatorTab
                )
                TodoListPage(
                    myPin = viewModel.myPin ?: "",
                    filterTab = uiState.filterTab,
                    list = uiState.todoList,
                    filterIcon = if (uiState.hasCustomFilter) {
                        R.drawable.jacir_polymer_todo_has_filter_icon
                    } else {
                        R.drawable.jacir_polymer_todo_no_filter_icon
                    },
                    state = uiState.loadingState,
                    hasMoreData = uiState.hasMoreData,
                    onSearchKeywordChange = viewModel::onSearchKeywordChange,
                    showFilterBottomSheet = viewModel::showFilterBottomSheet,
                    changeFilterTab = viewModel::setFilterTab,
                    refresh = { viewModel.refreshTodoList() },
                    loadMore = viewModel::loadMore
                )
            }
        }
    )
}
