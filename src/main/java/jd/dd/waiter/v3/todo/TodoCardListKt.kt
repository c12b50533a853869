package jd.dd.waiter.v3.todo

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat

import ddrefresh.smart.refresh.layout.SmartRefreshLayout
import ddrefresh.smart.refresh.layout.footers.DDRefreshFooter
import ddrefresh.smart.refresh.layout.headers.DDRefreshHeader

import jd.dd.model.Todo
import jd.dd.model.TodoOverdueStatus
import jd.dd.model.TodoStatus
import jd.dd.model.dto.Mixable
import jd.dd.model.mixin.WithPinNeedDesen
import jd.dd.model.mixin.withPinNeedDesen
import jd.dd.utils.NameUtils
import jd.dd.waiter.R
import jd.dd.waiter.v3.compose.Container
import jd.dd.waiter.v3.compose.noRippleClickable
import jd.dd.waiter.v3.todo.widget.TodoButton
import jd.dd.waiter.v3.todo.widget.TodoTag

import jd.dd.waiter.v2.utils.DisplayUtils
import jd.dd.waiter.v3.utils.ChatUIUtils

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider

import kotlin.jvm.internal.Ref

@Composable
@Preview
fun PreviewTodoCard() {
    TodoCard(
        todo = Todo(
            "11223344",
            "分类",
            "A001",
            "南北绿豆，真正的好绿豆",
            TodoStatus.PENDING,
            TodoOverdueStatus.DUE_SOON,
            1762137435684L,
            "哈基米",
            "im.waiter",
            "123443",
            1762137435684L,
            "曼波",
            "DingDongJi",
            "im.customer",
            "123",
            listOf("1433223"),
            "你好，已经处理了",
            "你好，已经处理了"
        ).withPinNeedDesen(false),
        myPin = "waiter_pin"
    )
}

@Composable
fun TodoCard(todo: Mixable<Todo, out WithPinNeedDesen>, myPin: String) {
    // The card only emits UiEvent values through this sink; the host that provides
    // LocalUiEventSink decides what each event does.
    val send = LocalUiEventSink.current
    Container(
        color = Color.White,
        shape = RoundedCornerShape(8.dp),
        onClick = { send(UiEvent.ClickGoDetail(todo.base)) },
    ) {
        // This padded Column has its own no-ripple clickable, so taps inside it send ClickGoDetail
        // from here rather than from the Container's onClick; the buttons at the bottom still
        // handle their own taps.
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .noRippleClickable { send(UiEvent.ClickGoDetail(todo.base)) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                Image(
                    painter = painterResource(R.drawable.ic_waiter_v3_todos),
                    contentDescription = "",
                    modifier = Modifier.size(14.dp)
                )
                Spacer(Modifier.width(4.dp))
                // The name is derived from customerAppId, customerPin, myPin and the mixin's
                // pinNeedDesen flag; the other arguments are passed as null.
                val displayName = NameUtils.getDisplayName(
                    todo.base.customerAppId,
                    null, null, null,
                    todo.base.customerPin, null,
                    myPin,
                    todo.mixin.pinNeedDesen
                )
                Text(
                    text = displayName,
                    style = TextStyle(
                        color = Color(0xFF595959),
                        fontSize = 12.sp
                    )
                )
                Spacer(Modifier.width(4.dp))
                val context = LocalContext.current
                // The factory sizes the ImageView to 16dp converted to pixels; update runs again
                // on recomposition to set the app icon for the current customerAppId, using the
                // outer context for the dp conversion.
                AndroidView(
                    factory = { ctx ->
                        ImageView(ctx).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                DisplayUtils.dp2px(ctx, 16f),
                                DisplayUtils.dp2px(ctx, 16f)
                            )
                        }
                    },
                    update = {
                        ChatUIUtils.setCAppIdIcon(
                            it,
                            myPin,
                            todo.base.customerAppId,
                            DisplayUtils.dp2px(context, 16f)
                        )
                    }
                )
                // The weighted spacer takes the leftover width, pushing the status tag to the
                // right end of the row.
                Spacer(Modifier.weight(1f))
                // Each of the three statuses maps to a filled tag colour (pending orange,
                // completed green, cancelled grey) that shows the status label.
                when (todo.base.status) {
                    TodoStatus.PENDING -> {
                        TodoTag.Filled.Orange(todo.base.status.label)
                    }

                    TodoStatus.COMPLETED -> {
                        TodoTag.Filled.Green(todo.base.status.label)
                    }

                    TodoStatus.CANCELLED -> {
                        TodoTag.Filled.Gray(todo.base.status.label)
                    }
                }
            }
            Spacer(Modifier.height(8.dp))
            // maxLines = 1 keeps a long category to a single line so card heights stay uniform.
            Text(
                text = todo.base.category,
                style = TextStyle(
                    color = Color(0xFF1C1D1F),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                ),
                maxLines = 1
            )
            Spacer(Modifier.height(4.dp))
            DueAt(todo.base)
            // The note is read with !!, so hasNote must imply that note is non-null or this throws
            // during composition.
            if (todo.base.hasNote) {
                Spacer(Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    Text(
                        text = "备注：",
                        style = TextStyle(
                            color = Color(0xFF8C8C8C),
                            fontSize = 12.sp
                        )
                    )
                    Text(
                        text = todo.base.note!!,
                        style = TextStyle(
                            color = Color(0xFF595959),
                            fontSize = 12.sp
                        ),
                        maxLines = 1
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
            // align(End) places the button row at the right edge of the Column.
            Row(
                modifier = Modifier.align(Alignment.End),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Buttons(todo.base)
            }
        }
    }
}

@Composable
private fun Buttons(todo: Todo) {
    val send = LocalUiEventSink.current
    if (todo.isPending) {
        TodoButton.Outlined(
            text = "取消",
            onClick = { send(UiEvent.ClickDeleteButton(todo)) }
        )
        TodoButton.Outlined(
            text = "修改",
            onClick = { send(UiEvent.ClickEditButton(todo)) }
        )
        TodoButton.Filled(
            text = "去处理",
            onClick = { send(UiEvent.ClickCompleteButton(todo)) }
        )
    } else {
        TodoButton.Filled(
            text = "查看详情",
            onClick = { send(UiEvent.ClickGoDetail(todo)) }
        )
    }
}

@Composable
private fun DueAt(todo: Todo) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        Text(
            text = "承诺截止时间：",
            style = TextStyle(
                color = Color(0xFF8C8C8C),
                fontSize = 12.sp
            )
        )
        if (todo.isPending && (todo.isOverdue || todo.isDueSoon)) {
            // overdueStatus picks the style: OVERDUE gives red text with an outlined red tag, and
            // DUE_SOON gives orange text with an outlined orange tag.
            when (todo.overdueStatus) {
                TodoOverdueStatus.OVERDUE -> {
                    Text(
                        text = todo.formattedDeadlineTime,
                        style = TextStyle(
                            color = Color(0xFFE02600),
                            fontSize = 12.sp
                        )
                    )
                    Spacer(Modifier.width(4.dp))
                    TodoTag.Outlined.Red(label = "已逾期")
                }

                TodoOverdueStatus.DUE_SOON -> {
                    Text(
                        text = todo.formattedDeadlineTime,
                        style = TextStyle(
                            color = Color(0xFFEA7F1E),
                            fontSize = 12.sp
                        )
                    )
                    Spacer(Modifier.width(4.dp))
                    TodoTag.Outlined.Orange(label = "即将逾期")
                }

                // If isOverdue or isDueSoon is true while overdueStatus is NONE or NORMAL, only
                // the label is drawn and the deadline text is left out.
                TodoOverdueStatus.NONE, TodoOverdueStatus.NORMAL -> {}
            }
        } else {
            Text(
                text = todo.formattedDeadlineTime,
                style = TextStyle(
                    color = Color(0xFF595959),
                    fontSize = 12.sp
                )
            )
        }
    }
}

/**
 * 待办卡片列表，外层由 SmartRefreshLayout 提供下拉刷新和上拉加载更多
 */
@Composable
fun TodoCardList(
    myPin: String,
    todoList: List<Mixable<Todo, out WithPinNeedDesen>>,
    isLoading: Boolean,
    hasMoreData: Boolean,
    refresh: () -> Unit,
    loadMore: () -> Unit
) {
    val context = LocalContext.current
    // The LazyListState is created inside the ComposeView's separate composition, so this Ref is
    // how the boundary decider reaches it. It stays null until that composition runs, and until
    // then the decider falls back to View scroll checks.
    val listStateRef = remember { Ref.ObjectRef<LazyListState>() }
    // The ComposeView content is set once inside remember, so it reads these State holders to see
    // the latest list and pin. Reading them inside the inner composition is what makes that
    // composition recompose when they change.
    val currentTodoList by rememberUpdatedState(todoList)
    val currentMyPin by rememberUpdatedState(myPin)
    val composeList = remember {
        ComposeView(context).also {
        it.setContent {
            val listState = rememberLazyListState()
            // SideEffect runs after each successful inner composition, which keeps the Ref
            // pointing at the state that is in use.
            SideEffect {
                listStateRef.element = listState
            }
            // The interop connection passes LazyColumn scrolling up to the View-based
            // nested-scroll parent, which is the SmartRefreshLayout.
            val nestedScroll = rememberNestedScrollInteropConnection()
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(nestedScroll),
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize()
                        .padding(horizontal = 8.dp)
                        .nestedScroll(nestedScroll),
                    state = listState
                ) {
                    // Each card has an 8dp spacer before it, so a gap also appears above the first
                    // card.
                    items(currentTodoList) { todoListItem ->
                        Spacer(modifier = Modifier.height(8.dp))
                        TodoCard(todoListItem, currentMyPin)
                    }
                    item {
                        // 占位
                        Spacer(modifier = Modifier.height(80.dp))
                    }
                }
            }
        }
    }
    }
    // Remembered once as well, so the AndroidView factory below always returns this same layout
    // instance.
    val refreshLayout = remember {
        SmartRefreshLayout(context)
    }
    // Keyed on Unit, so this runs once after the first composition. The listeners keep the refresh
    // and loadMore lambdas from that first composition.
    LaunchedEffect(Unit) {
        // Lets the ComposeView take part in View nested scrolling so the refresh layout receives
        // its scroll events.
        ViewCompat.setNestedScrollingEnabled(composeList, true)
        refreshLayout.setHeaderHeight(50f)
        refreshLayout.setFooterHeight(50f)
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableNestedScroll(true)
        refreshLayout.setRefreshHeader(DDRefreshHeader(context))
        refreshLayout.setRefreshFooter(DDRefreshFooter(context))
        refreshLayout.setRefreshContent(composeList)
        refreshLayout.setOnRefreshListener {
            refresh()
        }
        refreshLayout.setOnLoadMoreListener {
            loadMore()
        }
        // Allows load-more to start even when the cards do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        // 根据列表滚动状态判断能否刷新、加载更多
        refreshLayout.setScrollBoundaryDecider(object : ScrollBoundaryDecider {
            // Returns true only when the list has items, the last visible item is the last item,
            // and that item's bottom is within the viewport. Example: with 5 items, the last
            // visible item has index 4, offset 900, size 80 and viewportEndOffset 1000, so 980 ≤
            // 1000 gives true. Before the Ref is set, it checks that the content view cannot
            // scroll further down.
            override fun canLoadMore(content: View?): Boolean {
                return listStateRef.element?.layoutInfo?.let {
                    it.totalItemsCount != 0 && // 确保列表不为空
                            it.visibleItemsInfo.lastOrNull()?.let { lastItem ->
                                lastItem.index == it.totalItemsCount - 1 && // 最后一项可见
                                        lastItem.offset + lastItem.size <= it.viewportEndOffset // 且最后一项底部到顶的距离不超过视口高度
                            } ?: false
                } ?: (content != null && !content.canScrollVertically(1))
            }

            // Refresh is allowed only at the very top, where the first visible index and its
            // scroll offset are both 0. Before the Ref is set, it checks that the content view
            // cannot scroll further up.
            override fun canRefresh(content: View?): Boolean {
                return listStateRef.element?.let { lazyListState ->
                    lazyListState.firstVisibleItemIndex == 0 &&
                            lazyListState.firstVisibleItemScrollOffset == 0
                } ?: (content != null && !content.canScrollVertically(-1))
            }
        })
    }
    // Turns load-more on or off whenever hasMoreData changes.
    LaunchedEffect(hasMoreData) {
        refreshLayout.setEnableLoadMore(hasMoreData)
    }
    // Runs whenever isLoading changes, including the first composition. When loading has ended it
    // closes the refresh, then either ends load-more and clears the no-more-data state or shows
    // no-more-data. Example: a final page gives isLoading false and hasMoreData false, so the
    // footer switches to the no-more-data state.
    LaunchedEffect(isLoading) {
        if (isLoading.not()) {
            refreshLayout.finishRefresh()
            if (hasMoreData) {
                refreshLayout.finishLoadMore()
                refreshLayout.setNoMoreData(false)
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }
    // Grey background behind the cards; the AndroidView inside only embeds the remembered refresh
    // layout.
    Container(
        color = Color(0xFFF7F8FA),
    ) {
        Column {
            AndroidView(
                factory = { _ -> refreshLayout },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
