package jd.dd.waiter.v3.todo.widget

import jd.dd.waiter.v3.compose.noRippleClickable
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import jd.dd.model.Todo
import jd.dd.model.TodoOverdueStatus
import jd.dd.model.TodoStatus
import jd.dd.model.dto.Mixable
import jd.dd.model.mixin.WithPinNeedDesen
import jd.dd.model.mixin.withPinNeedDesen
import jd.dd.utils.NameUtils
import jd.dd.waiter.R
import jd.dd.waiter.v3.compose.Container
import jd.dd.waiter.v3.compose.DDImage
import jd.dd.waiter.v3.compose.TitleBar

/**
 * A fixed 12 dp drawable kept as a composable lambda, the same type as NameTag's avatar slot.
 */
private val iconLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_response),
        contentDescription = "",
        modifier = Modifier.size(12.dp)
    )
}

/**
 * Circular 16 dp remote image with the same type as NameTag's avatar slot; DDImage also gets a
 * male-gender drawable as defaultResource.
 */
private val avatarLambda: @Composable () -> Unit = {
    DDImage(
        modifier = Modifier
            .size(16.dp)
            .clip(CircleShape),
        url = "https://bkimg.cdn.bcebos.com/pic/cf1b9d16fdfaaf51f3deebfd940d83eef01f3a29cc62?x-bce-process=image/format,f_auto/quality,Q_70/resize,m_lfit,limit_1,w_536",
        defaultResource = R.drawable.ic_gender_male
    )
}

/**
 * 待办详情界面
 *
 * 提供待办的基础信息展示和操作（取消/修改/去处理）
 *
 * @param todo 待办
 * @param assigneeAvatar 跟进人头像
 * @param onAssigneeClick 跟进人点击回调
 * @param onCustomerPinClick 顾客 Pin 点击回调
 * @param onOrderClick 关联订单点击回调（orderId, venderId, orderIndexId）
 * @param onTodoIdCopyClick 待办ID复制点击回调（todoId）
 * @param onDeleteClick 取消待办点击回调
 * @param onEditClick 修改待办点击回调
 * @param onCompleteClick 去处理（完成待办）点击回调
 */
@Composable
fun TodoDetailScreen(
    todo: Mixable<Todo, WithPinNeedDesen>,
    myPin: String,
    assigneeAvatar: String?,
    onAssigneeClick: () -> Unit,
    onCustomerPinClick: () -> Unit,
    onOrderClick: (orderId: String?, venderId: String?, orderIndexId: String?) -> Unit,
    onTodoIdCopyClick: (todoId: String) -> Unit,
    onDeleteClick: () -> Unit,
    onEditClick: () -> Unit,
    onCompleteClick: () -> Unit,
) {
    // Nullable because a composition may have no back dispatcher owner; in that case the title
    // bar's back tap does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Scaffold(
        topBar = {
            TitleBar(
                titleText = "待办详情",
                textStyle = TextStyle(
                    color = Color(0xFF262626),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                ),
                height = 65.dp,
                onBackClick = { backDispatcher?.onBackPressed() }
            )

        },
        content = { pd ->
            Column(
                modifier = Modifier
                    .padding(pd)
                    .background(Color(0xFFF7F7F7)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) lets the two cards take the height left over, which pushes the
                // optional footer buttons to the bottom of the outer Column.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 8.dp)
                        .padding(top = 8.dp)
                ) {
                    TodoInfoCard(
                        todo = todo.base,
                        myPin = myPin,
                        assigneeAvatar = assigneeAvatar,
                        onAssigneeClick = onAssigneeClick,
                        onTodoIdCopyClick = onTodoIdCopyClick
                    )
                    // Keeps the two cards 8 dp apart, the same gap as between rows inside each
                    // card.
                    Spacer(Modifier.height(8.dp))
                    CustomerInfoCard(
                        todo = todo,
                        myPin = myPin,
                        onCustomerPinClick = onCustomerPinClick,
                        onOrderClick = onOrderClick
                    )
                }
                if (todo.base.isPending) {
                    FooterButtons(
                        onDeleteClick = onDeleteClick,
                        onEditClick = onEditClick,
                        onCompleteClick = onCompleteClick
                    )
                }
            }
        }
    )
}

/**
 * Basic info card: a header with icon, then label and value rows 8 dp apart for id with copy
 * action, category, note, status, deadline, overdue state, assignee and creator.
 */
@Composable
private fun TodoInfoCard(
    todo: Todo,
    myPin: String,
    assigneeAvatar: String?,
    onAssigneeClick: () -> Unit,
    onTodoIdCopyClick: (todoId: String) -> Unit
) {
    Container(modifier = Modifier.fillMaxWidth(), color = Color.White, shape = RoundedCornerShape(8.dp)) {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题：基础信息
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                Image(
                    painter = painterResource(id = R.drawable.contact_firbusic_ic),
                    contentDescription = "基础信息",
                    modifier = Modifier.size(16.dp)
                )
                Spacer(Modifier.width(8.dp))
                Text(text = "基础信息", color = Color(0xFF1C1D1F), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            }

            Spacer(Modifier.height(12.dp))

            // 字段项
            InfoField("待办编号"){
                todoIdField(
                    todo = todo,
                    onTodoIdCopyClick = onTodoIdCopyClick
                )
            }
            Spacer(Modifier.height(8.dp))

            // 1. 待办事项
            InfoField("待办事项", value = todo.category)
            Spacer(Modifier.height(8.dp))

            // 2. 备注
            InfoField("备注", value = todo.note ?: "")
            Spacer(Modifier.height(8.dp))

            // 3. 待办状态
            InfoField("待办状态") {
                statusField(todo)
            }
            Spacer(Modifier.height(8.dp))

            // 4. 截止时间
            InfoField("截止时间", value = todo.formattedDeadlineTime)
            Spacer(Modifier.height(8.dp))

            // 5. 逾期情况
            InfoField("逾期情况") {
                overdueField(todo)
            }
            Spacer(Modifier.height(8.dp))

            // 6. 跟进人
            InfoField("跟进人") {
                // Gets the avatar URL and the assignee click callback that were passed to the
                // screen.
                followerField(
                    todo = todo,
                    myPin = myPin,
                    onAssigneeClick = onAssigneeClick,
                    assigneeAvatar = assigneeAvatar
                )
            }
            Spacer(Modifier.height(8.dp))

            // 7. 创建时间
            InfoField("创建时间", value = todo.formattedDeadlineTime)
            Spacer(Modifier.height(8.dp))

            // 8. 创建人
            InfoField("创建人", value = todo.creator)
        }
    }
}

/**
 * Takes the whole Mixable instead of just base, because the customer pin row needs the mixin's
 * pinNeedDesen flag.
 */
@Composable
private fun CustomerInfoCard(
    todo: Mixable<Todo, WithPinNeedDesen>,
    myPin: String,
    onCustomerPinClick: () -> Unit,
    onOrderClick: (orderId: String?, venderId: String?, orderIndexId: String?) -> Unit
) {
    Container(modifier = Modifier.fillMaxWidth(), color = Color.White, shape = RoundedCornerShape(8.dp)) {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题：买家订单信息
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                Image(
                    painter = painterResource(id = R.drawable.contact_customer_ic),
                    contentDescription = "买家订单信息",
                    modifier = Modifier.size(16.dp)
                )
                Spacer(Modifier.width(8.dp))
                Text(text = "买家订单信息", color = Color(0xFF1C1D1F), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            }

            Spacer(Modifier.height(12.dp))

            InfoField("顾客 Pin") {
                customerPinField(
                    mixable = todo,
                    myPin = myPin,
                    onCustomerPinClick = onCustomerPinClick
                )
            }
            Spacer(Modifier.height(8.dp))

            // 2. 关联订单
            InfoField("关联订单", verticalAlignment = Alignment.Top) {
                orderField(todo, onOrderClick)
            }
        }
    }
}

/**
 * Three buttons of equal width through weight(1f), 8 dp apart: cancel and edit are outlined,
 * handle is filled.
 */
@Composable
private fun FooterButtons(
    onDeleteClick: () -> Unit,
    onEditClick: () -> Unit,
    onCompleteClick: () -> Unit
) {
    Container(color = Color.White) {
        Row(
            modifier = Modifier
                .padding(horizontal = 14.dp, vertical = 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            TodoButton.Outlined(
                modifier = Modifier.weight(1f),
                text = "取消",
                onClick = onDeleteClick
            )
            Spacer(Modifier.width(8.dp))
            TodoButton.Outlined(
                modifier = Modifier.weight(1f),
                text = "修改",
                onClick = onEditClick
            )
            Spacer(Modifier.width(8.dp))
            TodoButton.Filled(
                modifier = Modifier.weight(1f),
                text = "去处理",
                onClick = onCompleteClick
            )
        }
    }
}

// ==================== 辅助组件 ====================

@Composable
private fun InfoField(
    label: String,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    value: String
) {
    // Plain-text overload: value must be non-null, and the fixed 56 dp label width keeps values
    // lined up from row to row.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = verticalAlignment
    ) {
        Text(
            text = label,
            modifier = Modifier.width(56.dp),
            color = Color(0xFF8C8D91),
            fontSize = 14.sp
        )
        Spacer(Modifier.width(12.dp))
        Text(
            text = value,
            color = Color(0xFF262626),
            fontSize = 14.sp,
        )
    }
}

/**
 * Slot overload with the same 56 dp label and 12 dp gap; content runs with this Row as receiver,
 * so RowScope extensions such as customerPinField and orderField can be used as content.
 */
@Composable
private fun InfoField(
    label: String,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = verticalAlignment
    ) {
        Text(
            text = label,
            modifier = Modifier.width(56.dp),
            color = Color(0xFF8C8D91),
            fontSize = 14.sp
        )
        Spacer(Modifier.width(12.dp))
        content.invoke(this)
    }
}

/**
 * A chip whose text comes from NameUtils.getDisplayName with appId and pin; the avatar slot is
 * drawn first, followed by 4 dp of space and the name.
 */
@Composable
fun NameTag(
    pin: String?, myPin: String?, appId: String? = null,
    pinNeedDesen: Boolean = false,
    onClick: (() -> Unit)?,
    avatar: (@Composable () -> Unit)
) {
    val displayPin = NameUtils.getDisplayName(
        app = appId, pin = pin
    )
    // Container is given onClick, so the whole chip is the tap target.
    Container(shape = RoundedCornerShape(4.dp), color = Color(0xFFF0F0F0), onClick = onClick) {
        // 紧贴左侧，而不是整行居中
        Row(
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            avatar()
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = displayPin,
                color = Color(0xFF262626),
                fontSize = 12.sp,
            )
            // The app id view is added only for a non-empty appId; both null and empty skip it, as
            // the preview with appId = null shows.
            if (appId?.isNotEmpty() == true) {
                Spacer(modifier = Modifier.width(4.dp))
                val context = LocalContext.current
                // The factory builds the TextView once; nameTagUpdate makes a new update lambda on
                // each recomposition, which writes appId into the view.
                AndroidView(factory = nameTagFactory, update = nameTagUpdate(myPin, appId, context))
            }
        }
    }
}

/** The name tag's extra view for an app: a small grey tag with the app's id (written from NameTag, its caller). */
private val nameTagFactory: (android.content.Context) -> android.widget.TextView = { ctx ->
    android.widget.TextView(ctx).apply {
        // The float is read in sp, the default unit of TextView.setTextSize.
        textSize = 10f
        // toInt() turns the ARGB Long literal into the Int color that TextView takes, keeping the
        // full alpha byte.
        setTextColor(0xFF8C8D91.toInt())
    }
}

/**
 * Returns a new lambda that captures appId; the view shows appId exactly as given, not a display
 * name.
 */
private fun nameTagUpdate(myPin: String?, appId: String?, context: android.content.Context): (android.widget.TextView) -> Unit =
    { view -> view.text = appId }

// ==================== Preview ====================
@Preview
@Composable
fun PreviewAssigneeField() {
    // appId = null takes the path with no native TextView.
    NameTag(pin = "卡梅隆", myPin = "waiter_pin", appId = null, onClick = {}, avatar = {})
}

@Preview
@Composable
fun PreviewTodoDetailScreen() {
    TodoDetailScreen(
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
            "你好，已经处理了",
        ).withPinNeedDesen(false),
        myPin = "waiter_pin",
        assigneeAvatar = null,
        onAssigneeClick = {},
        onCustomerPinClick = {},
        onOrderClick = { _, _, _ -> },
        onTodoIdCopyClick = {},
        onDeleteClick = {},
        onEditClick = {},
        onCompleteClick = {}
    )
}

/** The customer pin field (written from CustomerInfoCard, its caller): the customer's name tag. */
@Composable
private fun RowScope.customerPinField(
    mixable: Mixable<Todo, WithPinNeedDesen>,
    myPin: String,
    onCustomerPinClick: () -> Unit
) {
    val todo = mixable.base
    NameTag(
        pin = todo.customerPin,
        myPin = myPin,
        appId = todo.customerAppId,
        pinNeedDesen = mixable.mixin.pinNeedDesen,
        onClick = onCustomerPinClick,
        avatar = {}
    )
}

/** The linked orders field (written from CustomerInfoCard, its caller): one line an order, a tap opens it. */
@Composable
private fun RowScope.orderField(
    mixable: Mixable<Todo, WithPinNeedDesen>,
    onOrderClick: (orderId: String?, venderId: String?, orderIndexId: String?) -> Unit
) {
    val todo = mixable.base
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        todo.orderId.forEach { orderId ->
            Text(
                text = orderId,
                color = Color(0xFF3768FA),
                fontSize = 14.sp,
                modifier = Modifier.noRippleClickable { onOrderClick(orderId, todo.vendorId, null) }
            )
        }
    }
}
