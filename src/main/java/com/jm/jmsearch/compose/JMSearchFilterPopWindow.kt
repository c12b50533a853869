/*
 * Shows a drop-down filter menu under an anchor view as a PopupWindow whose content is a Compose
 * UI, and reports the picked option to a listener. The constructor sizes the popup from the
 * window, anchor, status bar and navigation bar. It wraps a ComposeView in a FrameLayout that
 * carries the fragment's lifecycle, saved-state and view-model owners, and renders the source list
 * for tabIndex 0 or the order list for tabIndex 1. A row tap goes through selectFilter, which
 * toggles selectedFilter, calls onConfirmFilter and then dismisses. Only show() registers the
 * dismiss listener, which calls onDismiss, drops the listener and disposes the composition.
 */
package com.jm.jmsearch.compose

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.jd.jm.helper.BarHelper
import com.jm.jmsearch.R
import com.jm.ui.compose.JmColors
import com.jm.ui.util.DensityUtils

/**
 * selectedFilter is the option code highlighted when the content is composed, with -1 meaning
 * none. tabType changes which rows appear: the value 4 adds rows, and in the source list the value
 * 9 removes the official and third-party rows. tabIndex picks which list is shown.
 */
class JMSearchFilterPopWindow(
    fragment: Fragment,
    private val anchor: View,
    private var mListener: OnFilterConfirmListener? = null,
    val tabIndex: Int = -1,
    private var selectedFilter: Int = -1,
    private var tabType: Int
) : PopupWindow(fragment.context) {

    /**
     * Source codes (0 to 2) and order codes (3 to 7) share one number range, so the single
     * selectedFilter field and the listener's priceSortType can carry either kind without
     * collision.
     */
    companion object {
        const val SOURCE_ALL = 0
        const val SOURCE_OFFICIAL = 1
        const val SOURCE_THIRD_PARTY = 2
        const val ORDER_COMPREHENSIVE = 3
        const val ORDER_FANS = 4
        const val ORDER_CONTENT_COUNT = 5
        const val ORDER_VIEWS = 6
        const val ORDER_PUBLISH_TIME = 7
    }

    /**
     * Kept as a field so the dismiss listener can dispose this view's composition after the popup
     * closes.
     */
    private var composeView: ComposeView? = null

    init {
        // The fragment must be attached to an Activity: the cast throws if context is null or is
        // not an Activity.
        val context = fragment.context as Activity
        // This is the decor view's laid-out height, so it is 0 if the window has not been measured
        // yet, and every height below follows from it.
        val screenHeight = context.window.decorView.height
        val dropDownHeight = screenHeight - anchor.height
        // Example: decor 2400 px, anchor 120 px gives 2280. Then with an 80 px status bar and 321
        // px returned by dip2px for 107f, contentHeight is 1879.
        val contentHeight = dropDownHeight - BarHelper.getStatusBarHeightPx(context) - DensityUtils.dip2px(context, 107f)
        val ac = context.let {
            var h = contentHeight
            // Continuing the example, a 130 px navigation bar, when present, brings the popup
            // height to 1749 px. Without a navigation bar it stays 1879.
            if (BarHelper.hasNavigationBar(it, it.window)) h -= BarHelper.getNavigationBarHeight(it)
            h
        }

        // 直接创建 FrameLayout 作为 contentView
        val contentFrame = FrameLayout(context).apply {
            // The popup's views live outside the activity's view tree, so they cannot find the
            // fragment's owners by walking up. Setting them here lets the ComposeView attach;
            // Compose refuses to compose without a ViewTreeLifecycleOwner.
            id = android.R.id.content
            setViewTreeLifecycleOwner(fragment)
            setViewTreeSavedStateRegistryOwner(fragment)
            setViewTreeViewModelStoreOwner(fragment)
            // The frame is as tall as the computed popup height, while the ComposeView inside only
            // wraps its rows, which leaves empty frame area below the menu.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, ac)
        }

        composeView = ComposeView(context).apply {
            setContent {
                // Any tabIndex other than 0 or 1 composes nothing, leaving only the dimmed frame.
                when(tabIndex){
                    0 -> renderSourceContent()
                    1 -> renderOrderContent()
                }

            }
            // WRAP_CONTENT height keeps the menu at the top of the frame, so taps below it land on
            // the frame's own click listener.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }

        contentFrame.addView(composeView)
        // Taps on the empty area under the menu close the popup; taps on a row are consumed by
        // that row's clickable and go to selectFilter instead.
        contentFrame.setOnClickListener {
            dismiss()
        }
        contentView = contentFrame

        // Focusable lets the popup take key events so Back dismisses it, and outside-touchable
        // closes it on touches beyond its bounds.
        isFocusable = true
        isOutsideTouchable = true
        width = FrameLayout.LayoutParams.MATCH_PARENT
        // Matches the frame's height, so the popup ends above the navigation bar when one is
        // present.
        height = ac
    }

    /**
     * Tapping the option that is already selected clears it. For example, with selectedFilter 3,
     * tapping the comprehensive row sends -1, while tapping the views row sends 6. The result list
     * is always empty here. onConfirmFilter runs before dismiss, so a listener registered by
     * show() sees onConfirmFilter before onDismiss.
     */
    private fun selectFilter(filter: Int, tabIndex: Int) {
        // selectedFilter is a plain field, not Compose state, so changing it does not recompose;
        // the popup is dismissed right after, so the highlight never needs to update.
        selectedFilter = if (selectedFilter == filter) -1 else filter
        mListener?.onConfirmFilter(emptyList(), selectedFilter, tabIndex)
        dismiss()
    }

    /**
     * Lists the sort orders. With tabType 4 the rows are comprehensive, fans, content count and
     * views; for any other tabType they are comprehensive, publish time and views. Each row only
     * calls selectFilter with its own order code.
     */
    @Composable
    fun renderOrderContent() {
        val jmColors = JmColors
        // Only the bottom corners are rounded, since the menu hangs from the anchor's bottom edge.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp))
                .background(jmColors.paletteColor04),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each run block is a separate call site, so each remember keeps its own interaction
            // source across recompositions. Passing indication = null turns off the ripple on tap.
            run {
                val interactionSource = remember { MutableInteractionSource() }
                Row(
                    modifier = Modifier
                        .height(52.dp)
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            selectFilter(ORDER_COMPREHENSIVE, tabIndex)
                        }
                        .padding(horizontal = 12.dp, vertical = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The literal compared here must match the code this row passes to
                    // selectFilter, or the tick will show on a different row than the one that was
                    // chosen.
                    val isSelected = selectedFilter == 3
                    // weight(1f) lets the label take all remaining width, which pushes the tick
                    // icon to the row's end.
                    Text(
                        text = "综合",
                        modifier = Modifier.weight(1f),
                        color = if (isSelected) jmColors.paletteColor01 else jmColors.paletteColor12,
                        fontSize = 14.sp
                    )
                    if (isSelected) {
                        // Color.Unspecified draws the drawable in its own colors instead of
                        // tinting it.
                        Icon(
                            painter = painterResource(id = R.drawable.icon_jh_search_select),
                            contentDescription = "选中",
                            modifier = Modifier.size(18.dp),
                            tint = Color.Unspecified
                        )
                    }
                }
            }

            // Fans and content count are offered only when tabType is 4; every other tab gets
            // publish time in their place.
            if(tabType == 4){
                run {
                    val interactionSource = remember { MutableInteractionSource() }
                    Row(
                        modifier = Modifier
                            .height(52.dp)
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                selectFilter(ORDER_FANS, tabIndex)
                            }
                            .padding(horizontal = 12.dp, vertical = 0.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Compares against 4, the ORDER_FANS code sent by this row's click.
                        val isSelected = selectedFilter == 4
                        Text(
                            text = "粉丝数",
                            modifier = Modifier.weight(1f),
                            color = if (isSelected) jmColors.paletteColor01 else jmColors.paletteColor12,
                            fontSize = 14.sp
                        )
                        if (isSelected) {
                            Icon(
                                painter = painterResource(id = R.drawable.icon_jh_search_select),
                                contentDescription = "选中",
                                modifier = Modifier.size(18.dp),
                                tint = Color.Unspecified
                            )
                        }
                    }
                }

                run {
                    val interactionSource = remember { MutableInteractionSource() }
                    Row(
                        modifier = Modifier
                            .height(52.dp)
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                selectFilter(ORDER_CONTENT_COUNT, tabIndex)
                            }
                            .padding(horizontal = 12.dp, vertical = 0.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val isSelected = selectedFilter == 5
                        Text(
                            text = "内容数",
                            modifier = Modifier.weight(1f),
                            color = if (isSelected) jmColors.paletteColor01 else jmColors.paletteColor12,
                            fontSize = 14.sp
                        )
                        if (isSelected) {
                            Icon(
                                painter = painterResource(id = R.drawable.icon_jh_search_select),
                                contentDescription = "选中",
                                modifier = Modifier.size(18.dp),
                                tint = Color.Unspecified
                            )
                        }
                    }
                }
            }else{
                // Publish time is the only order row that appears only outside tabType 4.
                run {
                    val interactionSource = remember { MutableInteractionSource() }
                    Row(
                        modifier = Modifier
                            .height(52.dp)
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                selectFilter(ORDER_PUBLISH_TIME, tabIndex)
                            }
                            .padding(horizontal = 12.dp, vertical = 0.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val isSelected = selectedFilter == 7
                        Text(
                            text = "发布时间",
                            modifier = Modifier.weight(1f),
                            color = if (isSelected) jmColors.paletteColor01 else jmColors.paletteColor12,
                            fontSize = 14.sp
                        )
                        if (isSelected) {
                            Icon(
                                painter = painterResource(id = R.drawable.icon_jh_search_select),
                                contentDescription = "选中",
                                modifier = Modifier.size(18.dp),
                                tint = Color.Unspecified
                            )
                        }
                    }
                }
            }

            // Views is shown for every tabType and is always the last row.
            run {
                val interactionSource = remember { MutableInteractionSource() }
                Row(
                    modifier = Modifier
                        .height(52.dp)
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            selectFilter(ORDER_VIEWS, tabIndex)
                        }
                        .padding(horizontal = 12.dp, vertical = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Compares against 6, matching ORDER_VIEWS rather than this row's position in
                    // the list.
                    val isSelected = selectedFilter == 6
                    Text(
                        text = "浏览量",
                        modifier = Modifier.weight(1f),
                        color = if (isSelected) jmColors.paletteColor01 else jmColors.paletteColor12,
                        fontSize = 14.sp
                    )
                    if (isSelected) {
                        Icon(
                            painter = painterResource(id = R.drawable.icon_jh_search_select),
                            contentDescription = "选中",
                            modifier = Modifier.size(18.dp),
                            tint = Color.Unspecified
                        )
                    }
                }
            }
        }

    }

    /**
     * Lists the source options. tabType 4 gets all, official and third party; tabType 9 gets no
     * rows, so the Column is empty; any other tabType gets official and third party.
     */
    @Composable
    fun renderSourceContent() {
        val jmColors = JmColors
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp))
                .background(jmColors.paletteColor04),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The all row, code 0, appears only for tabType 4.
            if(tabType == 4){
                run {
                    val interactionSource = remember { MutableInteractionSource() }
                    Row(
                        modifier = Modifier
                            .height(52.dp)
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                selectFilter(SOURCE_ALL, tabIndex)
                            }
                            .padding(horizontal = 12.dp, vertical = 0.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val isSelected = selectedFilter == 0
                        Text(
                            text = "全部",
                            modifier = Modifier.weight(1f),
                            color = if (isSelected) jmColors.paletteColor01 else jmColors.paletteColor12,
                            fontSize = 14.sp
                        )
                        if (isSelected) {
                            Icon(
                                painter = painterResource(id = R.drawable.icon_jh_search_select),
                                contentDescription = "选中",
                                modifier = Modifier.size(18.dp),
                                tint = Color.Unspecified
                            )
                        }
                    }
                }
            }
            // Official (code 1) and third party (code 2) are grouped under one condition, so they
            // always appear or disappear together.
            if(tabType != 9){
                run {
                    val interactionSource = remember { MutableInteractionSource() }
                    Row(
                        modifier = Modifier
                            .height(52.dp)
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                selectFilter(SOURCE_OFFICIAL, tabIndex)
                            }
                            .padding(horizontal = 12.dp, vertical = 0.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val isSelected = selectedFilter == 1
                        Text(
                            text = "官方",
                            modifier = Modifier.weight(1f),
                            color = if (isSelected) jmColors.paletteColor01 else jmColors.paletteColor12,
                            fontSize = 14.sp
                        )
                        if (isSelected) {
                            Icon(
                                painter = painterResource(id = R.drawable.icon_jh_search_select),
                                contentDescription = "选中",
                                modifier = Modifier.size(18.dp),
                                tint = Color.Unspecified
                            )
                        }
                    }
                }

                run {
                    val interactionSource = remember { MutableInteractionSource() }
                    Row(
                        modifier = Modifier
                            .height(52.dp)
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                selectFilter(SOURCE_THIRD_PARTY, tabIndex)
                            }
                            .padding(horizontal = 12.dp, vertical = 0.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val isSelected = selectedFilter == 2
                        Text(
                            text = "第三方",
                            modifier = Modifier.weight(1f),
                            color = if (isSelected) jmColors.paletteColor01 else jmColors.paletteColor12,
                            fontSize = 14.sp
                        )
                        if (isSelected) {
                            Icon(
                                painter = painterResource(id = R.drawable.icon_jh_search_select),
                                contentDescription = "选中",
                                modifier = Modifier.size(18.dp),
                                tint = Color.Unspecified
                            )
                        }
                    }
                }
            }
        }

    }

    /**
     * This initializer runs after the init block, but it is read only from show(), which can run
     * only once construction is finished, so it is never null when used.
     */
    private val mOutSideDismissListener = PopupWindow.OnDismissListener {
        mListener?.onDismiss()
        // Clearing the listener means callbacks stop after the first dismiss; a later selectFilter
        // on this instance would notify nobody.
        mListener = null
        // 释放 ComposeView 资源
        composeView?.disposeComposition()
    }

    /**
     * The dismiss listener is attached here rather than in init, so a popup opened without show()
     * never disposes its composition or calls onDismiss.
     */
    fun show() {
        // A translucent black backdrop sits behind the transparent frame, dimming the area below
        // the menu.
        setBackgroundDrawable(ColorDrawable(android.graphics.Color.parseColor("#A6000000")))
        this.setOnDismissListener(mOutSideDismissListener)
        // Positions the popup directly below the anchor, the same anchor whose height was
        // subtracted when sizing it.
        showAsDropDown(anchor)
    }

    /**
     * Callbacks from the popup. onConfirmFilter comes from a row tap; onDismiss comes on every
     * dismissal once show() has registered the listener.
     */
    interface OnFilterConfirmListener {
        fun onDismiss()
        /**
         * From this popup, result is always an empty list and priceSortType is either a source or
         * order code or -1 when the choice was toggled off.
         */
        fun onConfirmFilter(
            result: List<String>,
            priceSortType: Int = -1,
            tabIndex: Int = -1
        )
    }
}
