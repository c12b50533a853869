/*
 * Collects negative-feedback reasons for one chat message and submits them. It shows one of two
 * UIs, chosen once by FallbackConfig. When the downgrade check returns true, it inflates an XML
 * layout whose RecyclerView uses FeedbackAdapter, and the window sits at the bottom. Otherwise it
 * hosts a Compose tree, NegativeFeedbackContent, in a centered, transparent window. Both UIs load
 * their options through getFeedbackConfig from onViewCreated and end in submitFeedback, which
 * builds the request from the identifiers that onCreate read out of the arguments. The Compose UI
 * first passes through submitNewFeedback, which checks the selection and the free-text reason.
 */
package jd.dd.waiter.v3.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jd.dd.model.FeedbackInfo
import jd.dd.repository.NegativeServiceRepo
import jd.dd.v3.utils.FallbackConfig
import jd.dd.waiter.R
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.utils.DisplayUtils
import jd.dd.waiter.v3.utils.ToastUI
import kotlinx.coroutines.launch

class NegativeWarningFeedbackDialog : DialogFragment() {

    companion object {
        const val TAG = "NegativeWarningFeedbackDialog"
        const val KEY_PIN = "pin"
        const val KEY_SID = "sid"
        const val KEY_CAPP_ID = "cAppId"
        const val KEY_CPIN = "cPin"
        const val KEY_MSG_ID = "msgId"
        const val KEY_MSG_CONTENT = "msgContent"

        /**
         * Stores all six values in the arguments Bundle under the KEY_ constants, and null values
         * come back as null in onCreate. Putting them in arguments lets the system rebuild the
         * fragment with the same values.
         */
        fun newInstance(
            pin: String?,
            sid: String?,
            cAppId: String?,
            cPin: String?,
            msgId: String?,
            msgContent: String?
        ): NegativeWarningFeedbackDialog {
            return NegativeWarningFeedbackDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_PIN, pin)
                    putString(KEY_SID, sid)
                    putString(KEY_CAPP_ID, cAppId)
                    putString(KEY_CPIN, cPin)
                    putString(KEY_MSG_ID, msgId)
                    putString(KEY_MSG_CONTENT, msgContent)
                }
            }
        }
    }

    // ===== 旧版UI相关 =====
    private var adapter: FeedbackAdapter? = null
    private var rvContent: RecyclerView? = null

    // ===== 新版UI（Compose）=====
    private var feedbackItems by mutableStateOf<List<FeedbackInfo>>(emptyList())

    /**
     * Filled only in onCreate. pin is passed to both repository calls, and the other five go into
     * the SubmitBody, where null becomes an empty string.
     */
    var pin: String? = null
    var sid: String? = null
    var cPin: String? = null
    var cAppId: String? = null
    var msgId: String? = null
    var msgContent: String? = null

    /**
     * Read once, on first access in onCreate, so every branch below gets the same answer as it
     * did in onCreate.
     */
    private val useNewFeedback: Boolean by lazy {
        !FallbackConfig.downgradeNegativeFeedbackSpecificReason()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pin = arguments?.getString(KEY_PIN)
        sid = arguments?.getString(KEY_SID)
        cPin = arguments?.getString(KEY_CPIN)
        cAppId = arguments?.getString(KEY_CAPP_ID)
        msgId = arguments?.getString(KEY_MSG_ID)
        msgContent = arguments?.getString(KEY_MSG_CONTENT)
        // setStyle must run before the dialog is created, which is why it is here. Theme 0 keeps
        // the default dialog theme for the Compose UI. This is also the first read of
        // useNewFeedback, which fixes the choice for the fragment's lifetime.
        setStyle(STYLE_NO_TITLE, if (useNewFeedback) 0 else R.style.Theme_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The XML layout is only inflated here; its views are wired in onViewCreated.
        if (!useNewFeedback) {
            return inflater.inflate(R.layout.dialog_negative_warning_feedback, container, false)
        }
        // The content reads feedbackItems, which is Compose state, so when getFeedbackConfig
        // assigns a non-empty list, the options recompose without rebuilding the view.
        return ComposeView(requireContext()).apply {
            setContent {
                NegativeFeedbackContent(
                    items = feedbackItems,
                    onCancel = { dismissAllowingStateLoss() },
                    onSubmit = { selectedItems, otherText ->
                        submitNewFeedback(selectedItems, otherText)
                    }
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            if (useNewFeedback) {
                // A transparent window background leaves only the rounded white Column visible,
                // and WRAP_CONTENT sizes the window to that Column.
                setBackgroundDrawableResource(android.R.color.transparent)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
            } else {
                // The XML UI gets a fixed height of 420dp, converted to pixels, and is anchored to
                // the bottom edge.
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dp2px(420f)
                )
                setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These findViewById lookups expect the ids from dialog_negative_warning_feedback, and the
        // ComposeView has none of them, so they run only in this branch.
        if (!useNewFeedback) {
            rvContent = view.findViewById(R.id.rvContent)
            rvContent?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = FeedbackAdapter()
            rvContent?.adapter = adapter
            view.findViewById<ImageView>(R.id.imgViewClose).setOnClickListener {
                dismiss()
            }
            view.findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
                // Reads the adapter's live selection list at click time; with no adapter it falls
                // back to an empty list, which shows the prompt.
                val selectedItems = adapter?.selectedItems ?: emptyList()
                if (selectedItems.isEmpty()) {
                    ToastUI.showToast("请选择反馈类型")
                    return@setOnClickListener
                }
                submitFeedback(selectedItems)
            }
        }
        // Runs for both UIs. In the XML UI the adapter must already exist, because the loaded
        // options go to adapter?.setData and are dropped if it is null.
        getFeedbackConfig()
    }

    // ===== 共用逻辑 =====

    private fun getFeedbackConfig() {
        // Runs in lifecycleScope, so it is cancelled when the fragment is destroyed. An empty
        // result or an exception is only logged: no toast appears, and the dialog keeps whatever
        // options it had, initially none.
        lifecycleScope.launch {
            try {
                val data = NegativeServiceRepo.getMsgFeedbackConfig(pin)
                if (data.isNotEmpty()) {
                    if (useNewFeedback) {
                        feedbackItems = data
                    } else {
                        adapter?.setData(data)
                    }
                } else {
                    LogUtils.e(TAG, "getFeedbackConfig: data is empty")
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "getFeedbackConfig error", e)
            }
        }
    }

    /** 提交反馈 */
    private fun submitFeedback(selectedFeedback: List<FeedbackInfo>) {
        // Every outcome of the Result is handled. Success shows a toast and dismisses the dialog,
        // and a failure shows the exception's message. Exceptions thrown outside the Result are
        // only logged. dismissAllowingStateLoss is used because the coroutine may resume after the
        // fragment's state has been saved.
        lifecycleScope.launch {
            try {
                // Logs the selected codes joined with ", ". For example, selections with codes 1
                // and 3 log "code=1, 3".
                LogUtils.i(TAG, "submit feedback, code=${selectedFeedback.joinToString { it.code.toString() }}")
                val submitBody = NegativeServiceRepo.SubmitBody(
                    type = "NEGATIVE_FEEDBACK",
                    sid = sid.orEmpty(),
                    cAppId = cAppId.orEmpty(),
                    cPin = cPin.orEmpty(),
                    msgId = msgId.orEmpty(),
                    msgContent = msgContent.orEmpty(),
                    submit = selectedFeedback
                )
                val result = NegativeServiceRepo.submitMsgFeedback(pin, submitBody)
                if (result.isSuccess) {
                    ToastUI.showToast("反馈成功")
                    dismissAllowingStateLoss()
                }
                result.exceptionOrNull()?.let {
                    ToastUI.showToast(it.message)
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "submitFeedback error", e)
            }
        }
    }

    /** 新版提交（Compose UI 用） */
    private fun submitNewFeedback(selectedItems: List<FeedbackInfo>, otherReasonText: String) {
        // The checks run in order: at least one item must be chosen, then the "other" item (code
        // 3) needs non-blank text. Either failure shows a toast and sends nothing.
        if (selectedItems.isEmpty()) {
            ToastUI.showToast("请选择反馈原因")
            return
        }
        val hasOther = selectedItems.any { it.code == 3 }
        if (hasOther && otherReasonText.isBlank()) {
            ToastUI.showToast("请输入其他原因")
            return
        }
        // 仅“其他”原因（code == 3）携带输入内容
        selectedItems.forEach { item ->
            item.specificReason = if (item.code == 3) otherReasonText else ""
        }
        // Before this call, every selected item has had specificReason written. With codes 1 and 3
        // selected and the text "slow", item 1 gets "" and item 3 gets "slow". These are the same
        // objects held in feedbackItems, because filter keeps the element references.
        submitFeedback(selectedItems)
    }

    // ===== 旧版 Adapter =====

    class FeedbackAdapter : RecyclerView.Adapter<FeedbackAdapter.ViewHolder>() {

        /**
         * Holds the rows shown by the list, replaced as a whole by setData.
         */
        private val data = mutableListOf<FeedbackInfo>()
        /**
         * Holds the items the user has ticked. Membership is kept in step with each item's
         * isSelected flag by the click handler in ViewHolder.bind.
         */
        val selectedItems = mutableListOf<FeedbackInfo>()

        /**
         * Copies the new list into data and refreshes every row.
         */
        fun setData(data: List<FeedbackInfo>) {
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(data[position], position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.js_chat_ui_negative_service_dialog_item, parent, false)
            )
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private val contentText: TextView = itemView.findViewById(R.id.iv_content)
            private val checkImage: ImageView = itemView.findViewById(R.id.iv_check)

            /**
             * Chooses the check icon from item.isSelected, so a row that is rebound after
             * scrolling shows the state stored on the item.
             */
            fun bind(item: FeedbackInfo, position: Int) {
                ViewUtils.setText(contentText, item.msg)
                ViewUtils.setViewBackgroundDrawableRes(
                    checkImage,
                    if (item.isSelected) R.drawable.js_chat_ui_icon_blue_check else R.drawable.js_chat_ui_state_check
                )
                // A tap flips both the item's flag and its membership in selectedItems.
                // notifyItemChanged then rebinds this row so the icon follows.
                itemView.setOnClickListener {
                    if (selectedItems.contains(item)) {
                        item.isSelected = false
                        selectedItems.remove(item)
                    } else {
                        item.isSelected = true
                        selectedItems.add(item)
                    }
                    notifyItemChanged(position)
                }
            }
        }
    }
}

/**
 * The code of the "other" option. Only for this code does the Compose UI show the text box, and
 * submitNewFeedback checks the same value as the literal 3.
 */
private const val OTHER_REASON_CODE = 3

/**
 * A primary button is filled blue with white text, and a secondary one has a grey outline. The
 * clip comes before the background so the fill gets rounded corners. The caller's modifier, such
 * as a weight, is applied first, and the height, shape and click handling are added to it.
 */
@Composable
private fun FeedbackDialogButton(
    text: String,
    primary: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(4.dp)
    val baseModifier = modifier
        .height(36.dp)
        .clip(shape)
    val buttonModifier = if (primary) {
        baseModifier.background(Color(0xFF3768FA))
    } else {
        baseModifier.border(1.dp, Color(0xFFD0D1D6), shape)
    }
    Box(
        modifier = buttonModifier.clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            fontSize = 14.sp,
            color = if (primary) Color.White else Color(0xFF515357),
        )
    }
}

/**
 * A stateless row with a circular tick box; the caller owns the selection and decides what a click
 * does.
 */
@Composable
private fun FeedbackOption(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(18.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Box(
            modifier = Modifier
                .size(16.dp)
                .clip(CircleShape)
                .background(if (selected) Color(0xFF3768FA) else Color.White)
                .border(1.dp, if (selected) Color(0xFF3768FA) else Color(0xFFD0D1D6), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            if (selected) {
                // Checkmark drawn as two rounded strokes
                Canvas(modifier = Modifier.size(9.dp)) {
                    // Draws the tick as two strokes that meet at 42% across and 76% down the 9dp
                    // box, about (3.8dp, 6.8dp). The left stroke starts near the middle-left, and
                    // the right stroke rises to the upper right.
                    val strokeWidth = 1.5.dp.toPx()
                    drawLine(
                        color = Color.White,
                        start = Offset(size.width * 0.18f, size.height * 0.52f),
                        end = Offset(size.width * 0.42f, size.height * 0.76f),
                        strokeWidth = strokeWidth,
                        cap = StrokeCap.Round,
                    )
                    drawLine(
                        color = Color.White,
                        start = Offset(size.width * 0.42f, size.height * 0.76f),
                        end = Offset(size.width * 0.84f, size.height * 0.26f),
                        strokeWidth = strokeWidth,
                        cap = StrokeCap.Round,
                    )
                }
            }
        }
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = text,
            fontSize = 14.sp,
            color = Color(0xFF1C1D1F),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Keeps the selection as a set of codes rather than on the items. An item with a null code can
 * never be selected, and items that share a code toggle together. Submit passes the matching items
 * in list order, plus the trimmed text.
 */
@Composable
internal fun NegativeFeedbackContent(
    items: List<FeedbackInfo>,
    onCancel: () -> Unit,
    onSubmit: (List<FeedbackInfo>, String) -> Unit,
) {
    // remember has no key, so the selection survives when items is replaced after loading. Codes
    // that are missing from the new list simply match nothing.
    var selectedCodes by remember { mutableStateOf(emptySet<Int>()) }
    var specificReason by remember { mutableStateOf("") }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.score_info),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF1C1D1F),
        )
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            items.forEachIndexed { index, item ->
                val code = item.code
                // Computed during composition, so the tick and the text box reflect selectedCodes
                // at the last recomposition.
                val selected = code in selectedCodes
                if (index > 0) Spacer(modifier = Modifier.height(20.dp))
                FeedbackOption(
                    text = item.msg.orEmpty(),
                    selected = selected,
                    onClick = {
                        if (code != null) {
                            // Builds a new set instead of changing the old one, so the state
                            // assignment triggers recomposition.
                            selectedCodes = if (code in selectedCodes) selectedCodes - code else selectedCodes + code
                        }
                    },
                )
                // The text box appears only while "other" is selected. Unticking it hides the box
                // but keeps specificReason, which submitNewFeedback then attaches to no item.
                if (code == OTHER_REASON_CODE && selected) {
                    Spacer(modifier = Modifier.height(12.dp))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(100.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(Color(0xFFF4F4F4))
                            .padding(horizontal = 14.dp, vertical = 8.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The hint sits under the text field in the same Box and shows only while
                        // the text is empty.
                        if (specificReason.isEmpty()) {
                            Text(
                                text = stringResource(R.string.specific_reason),
                                fontSize = 14.sp,
                                color = Color(0xFF8C8C8C),
                            )
                        }
                        BasicTextField(
                            value = specificReason,
                            onValueChange = { specificReason = it.take(100) },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(fontSize = 14.sp, color = Color(0xFF1C1D1F)),
                        )
                        // The counter follows the 100-character cap set in onValueChange. For
                        // example, pasting 120 characters keeps the first 100 and shows "100/100".
                        Text(
                            text = "${specificReason.length}/100",
                            fontSize = 14.sp,
                            color = Color(0xFF8C8C8C),
                            modifier = Modifier.align(Alignment.BottomEnd),
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            FeedbackDialogButton(
                text = stringResource(R.string.cancel),
                primary = false,
                modifier = Modifier.weight(1f),
                onClick = onCancel,
            )
            Spacer(modifier = Modifier.width(6.dp))
            // The text is trimmed before it is passed on, so input of only spaces becomes "" and
            // fails the blank check in submitNewFeedback.
            FeedbackDialogButton(
                text = stringResource(R.string.submit),
                primary = true,
                modifier = Modifier.weight(1f),
                onClick = { onSubmit(items.filter { it.code in selectedCodes }, specificReason.trim()) },
            )
        }
    }
}

/**
 * Sample options with codes 1 to 3, where code 3 shows the text box once it is ticked. The
 * callbacks do nothing.
 */
@Preview(showBackground = true)
@Composable
private fun NegativeFeedbackPreview() {
    NegativeFeedbackContent(
        items = listOf(
            FeedbackInfo(code = 1, msg = "识别错误"),
            FeedbackInfo(code = 2, msg = "异常咨询"),
            FeedbackInfo(code = 3, msg = "其他原因"),
        ),
        onCancel = { },
        onSubmit = { _, _ -> },
    )
}
