/*
 * A bottom sheet that lists the user's blacklist records, drawn with Compose inside a view-based
 * dialog. showSheet builds the dialog for a pin, and initView wires the close icon and hands the
 * pin to BlacklistRecordContent. BlacklistRecordContent owns the paging state, fetches pages
 * through RiskReportRepo and loads page 1 on first composition. RecordList watches scrolling and
 * asks for the next page near the list's end, while BlacklistRecordBody chooses between the list,
 * an empty message and a blank placeholder. Each record is drawn as a card of labelled rows whose
 * status dot and text come from statusStyle.
 */
package jd.dd.waiter.v3.dialog

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import dd.ddui.R
import dd.ddui.databinding.DdBottomSheetBlacklistRecordBinding
import jd.dd.network.response.RiskReportItem
import jd.dd.repository.RiskReportRepo
import jd.dd.utils.NameUtils
import jd.dd.utils.format
import jd.dd.utils.toDate
import jd.dd.waiter.ui.widget.dialog.DDBaseBottomSheetDialog
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v2.utils.DisplayUtils
import jd.dd.waiter.v3.compose.Container
import kotlin.jvm.JvmStatic

/**
 * The constructor is private, so callers create the sheet only through showSheet.
 */
class BlacklistRecordSheet private constructor(private val myPin: String) :
    DDBaseBottomSheetDialog<DdBottomSheetBlacklistRecordBinding>() {

    companion object {
        const val TAG: String = "BlacklistRecordSheet"

        @JvmStatic
        fun showSheet(manager: FragmentManager, myPin: String) {
            // Any exception thrown while creating or showing the sheet is logged and swallowed, so
            // a failed show simply leaves no sheet on screen.
            try {
                val sheet = BlacklistRecordSheet(myPin)
                sheet.show(manager, TAG)
            } catch (e: Exception) {
                LogUtils.e(TAG, "show error", e)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dd_bottom_sheet_blacklist_record
    }

    /**
     * Peek height is 700dp converted to pixels for the current display.
     */
    override fun getPeekHeight(): Int {
        return DisplayUtils.dp2px(context, 700f)
    }

    override fun viewBindingBind(): (View) -> DdBottomSheetBlacklistRecordBinding {
        return DdBottomSheetBlacklistRecordBinding::bind
    }

    override fun initView(view: View) {
        viewBinding.imageView.setOnClickListener {
            val self = this@BlacklistRecordSheet
            self.dismiss()
        }
        viewBinding.composeView.setContent {
            BlacklistRecordContent(myPin)
        }
    }

    /**
     * Returns false to the base dialog's drag-to-close hook, leaving the close icon wired in
     * initView as the dismiss path set up here.
     */
    override fun dragToClose(): Boolean {
        return false
    }
}

/**
 * Status code for an approved report; the audit time is shown only for this status.
 */
private const val HANDLE_STATUS_PASSED = 1

/**
 * How many items before the end of the list the next page is requested.
 */
private const val LOAD_MORE_PREFETCH = 3

/**
 * 拉黑记录整页内容：顾客、操作时间、审核状态、审核通过时间。
 */
@Composable
internal fun BlacklistRecordContent(myPin: String) {
    val scope = rememberCoroutineScope()
    // count holds the server's total, and page holds the last page that loaded successfully.
    // loaded turns true after the first reply, successful or not, which separates "still fetching
    // page 1" from "nothing to show".
    val records = remember { mutableStateListOf<RiskReportItem>() }
    val count = remember { mutableIntStateOf(0) }
    val page = remember { mutableIntStateOf(0) }
    val isLoading = remember { mutableStateOf(false) }
    val hasMore = remember { mutableStateOf(true) }
    val loaded = remember { mutableStateOf(false) }

    // The in-flight guard makes a call that arrives during a request get dropped rather than
    // queued.
    fun loadPage(targetPage: Int) {
        if (isLoading.value) return
        isLoading.value = true
        RiskReportRepo.queryBlacklistRecordsAsync(
            scope = scope,
            myPin = myPin,
            page = targetPage,
            onResult = { result ->
                    // The reply's groups hold the rows; a null reply is a failed request.
                    val success = result != null
                    val total = result?.count ?: 0
                    val items = result?.data?.flatMap { it.riskReportDetailInfoList }
                    isLoading.value = false
                    loaded.value = true
                    if (success && items != null) {
                        // A failed reply leaves count, page and records untouched, so the next
                        // onLoadMore asks for the same page again.
                        count.intValue = total
                        page.intValue = targetPage
                        // Page 1 replaces the list and later pages append to it. With a total of
                        // 25, a first page of 10 leaves hasMore true (10 < 25); a later page that
                        // brings records to 25 sets it false, and an empty page also stops paging.
                        if (targetPage == 1) {
                            records.clear()
                            records.addAll(items)
                        } else if (items.isNotEmpty()) {
                            records.addAll(items)
                        }
                        hasMore.value = items.isNotEmpty() && records.size < total
                    }
                }
        )
    }

    // Requests the page after the last successful one, and only when more remain and no request is
    // in flight.
    val onLoadMore: () -> Unit = {
        if (hasMore.value && !isLoading.value) {
            loadPage(page.intValue + 1)
        }
    }

    // Keyed on Unit, so the first page is requested once when the content enters composition.
    LaunchedEffect(Unit) {
        loadPage(1)
    }

    BlacklistRecordBody(
        myPin = myPin,
        records = records,
        count = count.intValue,
        isLoading = isLoading.value,
        loaded = loaded.value,
        onLoadMore = onLoadMore
    )
}

@Composable
private fun BlacklistRecordBody(
    myPin: String,
    records: List<RiskReportItem>,
    count: Int,
    isLoading: Boolean,
    loaded: Boolean,
    onLoadMore: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header shows the server's total count, not how many rows have been loaded so far.
        Text(
            text =
                buildAnnotatedString {
                    append("共计拉黑记录 ")
                    withStyle(SpanStyle(color = Color(0xFF3768FA))) {
                        append(count.toString())
                    }
                    append(" 条")
                },
            modifier = Modifier.padding(start = 8.dp, top = 2.dp, bottom = 10.dp),
            color = Color(0xFF8C8D91),
            fontSize = 14.sp
        )
        // Any loaded rows win, even while the next page is loading. After a reply with no rows,
        // including a failed first request, the empty state shows; before any reply, a blank
        // spacer fills the area.
        when {
            records.isNotEmpty() ->
                RecordList(
                    myPin = myPin,
                    records = records,
                    isLoading = isLoading,
                    onLoadMore = onLoadMore
                )

            loaded -> EmptyState()
            else -> Spacer(Modifier.fillMaxSize())
        }
    }
}

@Composable
private fun EmptyState() {
    Box(modifier = Modifier.fillMaxSize()) {
        Text(
            text = "暂无拉黑记录",
            modifier = Modifier.align(Alignment.Center),
            color = Color(0xFF8C8D91),
            fontSize = 14.sp
        )
    }
}

@Composable
private fun RecordList(
    myPin: String,
    records: List<RiskReportItem>,
    isLoading: Boolean,
    onLoadMore: () -> Unit
) {
    val listState = rememberLazyListState()
    // snapshotFlow emits only when the boolean changes, so onLoadMore fires when the threshold is
    // crossed rather than on every scroll frame.
    LaunchedEffect(listState) {
        snapshotFlow {
            val total = listState.layoutInfo.totalItemsCount
            val lastVisible =
                listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // With 20 records and no spinner row, total is 20 and triggerIndex is 17, so the next
            // page is requested once the 18th row becomes visible.
            val triggerIndex =
                (total - LOAD_MORE_PREFETCH)
                    .coerceAtLeast(records.size - LOAD_MORE_PREFETCH)
            // total > 0 keeps an empty or not-yet-laid-out list, whose lastVisible is -1, from
            // triggering a load.
            total > 0 && lastVisible >= triggerIndex
        }.collect { shouldLoad ->
            if (shouldLoad) {
                onLoadMore()
            }
        }
    }

    LazyColumn(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp),
        state = listState,
        contentPadding = PaddingValues(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        items(records) { record ->
            RecordCard(myPin = myPin, item = record)
        }
        // The spinner is an extra list item, so it also counts in totalItemsCount while a request
        // is in flight.
        if (isLoading) {
            item {
                Box(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        strokeWidth = 2.dp
                    )
                }
            }
        }
    }
}

@Composable
internal fun RecordCard(myPin: String, item: RiskReportItem) {
    // Keyed on the report content and the pin, so the name lookup runs again only when either one
    // changes.
    val displayPin =
        remember(item.reportContent, myPin) {
            NameUtils.getDisplayName(
                "im.customer",
                null,
                null,
                null,
                item.reportContent,
                null,
                myPin
            )
        }
    // Each timestamp is formatted only when its own value changes.
    val reportTimeText = remember(item.reportTime) { item.reportTime.toDateTimeText() }
    val auditTimeText = remember(item.auditTime) { item.auditTime.toDateTimeText() }

    Container(
        modifier = Modifier.fillMaxWidth(),
        color = Color.White,
        shape = RoundedCornerShape(8.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LabeledRow(label = "顾客") {
                ValueText(displayPin)
            }
            RowDivider()
            LabeledRow(label = "操作时间") {
                ValueText(reportTimeText)
            }
            RowDivider()
            LabeledRow(label = "审核状态") {
                StatusValue(item.handleStatus)
            }
            RowDivider()
            LabeledRow(label = "审核通过时间") {
                // The audit time is shown only for approved reports; every other status shows an
                // empty value even when auditTime is set.
                ValueText(
                    when {
                        item.handleStatus == HANDLE_STATUS_PASSED -> auditTimeText
                        else -> ""
                    }
                )
            }
        }
    }
}

@Composable
private fun LabeledRow(
    label: String,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The fixed 88dp label width lines up the values in every row of the card.
        Text(
            text = label,
            modifier = Modifier.width(88.dp),
            style =
                TextStyle(
                    color = Color(0xFF595959),
                    fontSize = 14.sp
                )
        )
        content()
    }
}

@Composable
internal fun ValueText(value: String) {
    Text(
        text = value,
        style =
            TextStyle(
                color = Color(0xFF262626),
                fontSize = 14.sp
            )
    )
}

@Composable
private fun RowDivider() {
    // A 0.5dp divider inset 12dp on each side, matching the rows' horizontal padding.
    Box(
        modifier =
            Modifier
                .padding(horizontal = 12.dp)
                .fillMaxWidth()
                .height(0.5.dp)
                .background(Color(0xFFDCDCDC))
    )
}

/**
 * Declared on RowScope so the dot, gap and text lay out inside the caller's row.
 */
@Composable
internal fun RowScope.StatusValue(handleStatus: Int) {
    val (dotColor, statusText) = statusStyle(handleStatus)
    Box(
        modifier =
            Modifier
                .size(7.dp)
                .clip(CircleShape)
                .background(dotColor)
    )
    Spacer(Modifier.width(6.dp))
    Text(
        text = statusText,
        style =
            TextStyle(
                color = Color(0xFF262626),
                fontSize = 14.sp
            )
    )
}

/**
 * Codes 1 to 4 have their own colour and text, and rejected and failed share a red dot. Any other
 * code gets a grey dot with empty text.
 */
private fun statusStyle(handleStatus: Int): Pair<Color, String> =
    when (handleStatus) {
        3 ->
            Color(0xFF3768FA) to "审核中"

        2 ->
            Color(0xFFF33B50) to "审核驳回"

        1 ->
            Color(0xFF00B26F) to "审核通过"

        4 ->
            Color(0xFFF33B50) to "审核失败"

        else ->
            Color(0xFFB5B5B5) to ""
    }

/**
 * Zero or negative timestamps become an empty string instead of being formatted as the epoch.
 */
private fun Long.toDateTimeText(): String =
    if (this > 0) {
        toDate(this).format()
    } else {
        ""
    }

/**
 * The previews render fixed sample records without any network call, and the second one shows the
 * empty state.
 */
@Preview(showBackground = true)
@Composable
private fun BlacklistRecordBodyPreview() {
    BlacklistRecordBody(
        myPin = "waiter_pin",
        records = listOf(
            RiskReportItem(
                reportContent = "customer_abc",
                reportTime = 1_762_137_435_684L,
                handleStatus = 3
            ),
            RiskReportItem(
                reportContent = "customer_xyz",
                reportTime = 1_762_137_435_684L,
                handleStatus = 1,
                auditTime = 1_762_237_435_684L
            ),
            RiskReportItem(
                reportContent = "customer_123",
                reportTime = 1_762_137_435_684L,
                handleStatus = 2
            )
        ),
        count = 3,
        isLoading = false,
        loaded = true,
        onLoadMore = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun BlacklistRecordEmptyPreview() {
    BlacklistRecordBody(
        myPin = "waiter_pin",
        records = emptyList(),
        count = 0,
        isLoading = false,
        loaded = true,
        onLoadMore = {}
    )
}
