/*
 * Builds a screen where the user moves home-page floors between a shown list and an optional list,
 * then saves or discards the change. ContentView starts the load and SettingPage collects the view
 * model's floor list into one State, which FixList and OtherList both read and each filter by
 * isHide. Taps call hideFloor or showFloor with an index into that full list, and send a tracking
 * event. The view model's hasChanges flag decides whether the save button appears and whether
 * leaving, by the toolbar back button or the hardware back key, first opens the save dialog
 * through finishDialogState and finishPage.
 */
package com.jd.jm.cbench.activity

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.jd.jm.cbench.R
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.components.JmSimpleDialog
import com.jm.ui.components.JmToolBar
import com.jm.ui.compose.JmColors
import com.jm.ui.compose.noRippleClickable
import com.jm.ui.compose.textDp
import com.obdanor.arch.compose.JmSimplePage

/**
 * Composable UI, key handling and page-view tracking all live in this page, and every user action
 * goes through the single viewModel below.
 */
class FloorSettingPage : JmSimplePage() {

    /**
     * The viewModels() delegate from the fragment library creates the view model lazily and keeps
     * it across recompositions, so list edits and the changed flag survive while the page is
     * shown.
     */
    val viewModel: FloorSettingViewModel by viewModels()

    /** 页面跟踪名称  */
    private val pageName = "me_set_homepagesetview"

    /** 点击事件名称  */
    private val clickEventName = "me_set_homepagesetview_onOffclick"

    @Composable
    override fun ContentView() {
        // Keyed on the view model, so loadFloors runs when ContentView first enters composition
        // and again only if the view model instance changes, not on every recomposition.
        LaunchedEffect(viewModel) {
            viewModel.loadFloors()
        }
        SettingPage()
    }

    @Composable
    fun SettingPage() {
        val current = LocalContext.current
        // One State feeds both sections, so a single hide or show call updates both lists in the
        // same recomposition.
        val fixItems = viewModel.floorItemsFlow.collectAsState()
        // The padding Scaffold passes in (it) is applied to the Surface so the content starts
        // below the toolbar.
        Scaffold(topBar = {
            ToolBar(current = current)
        }) {
            Surface(
                Modifier
                    .padding(it)
                    .fillMaxSize(),
                color = JmColors.paletteColor23
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 16.dp)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        "首页楼层",
                        color = JmColors.paletteColor09,
                        fontSize = 14.textDp,
                        modifier = Modifier.padding(start = 12.dp)
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    FixList(fixItems)
                    Text(
                        "其他可选",
                        color = JmColors.paletteColor09,
                        fontSize = 14.textDp,
                        modifier = Modifier.padding(start = 12.dp, top = 16.dp)
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // OtherList receives the same state as FixList: each shows its part of the list.
                    OtherList(fixItems)
                }
            }
        }
    }

    @Composable
    private fun ToolBar(current: Context) {
        // observeAsState recomposes the toolbar whenever hasChanges emits; before the first value
        // it is null, which hides the save button.
        val dataObserver = viewModel.hasChanges.observeAsState()
        JmToolBar(
            leftClick = {
                if (true != viewModel.hasChanges.value) {
                    finishPage(current)
                } else {
                    // Setting this state recomposes ToolBar, and the check below then shows the
                    // save dialog.
                    finishDialogState.value = true
                }
            },
            title = FloorSettingPageToolBar2,
            rightContent = {
                // The save button shows only while the changed flag is exactly true.
                if (dataObserver.value == true) {
                    Box(
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .clip(RoundedCornerShape(3.dp))
                            .background(JmColors.paletteColor01)
                            .padding(horizontal = 12.dp)
                            .height(28.dp)
                            .clickable { finishPage(current, true) },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            "保存",
                            color = JmColors.paletteColor04,
                            fontSize = 14.textDp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            })

        // The dialog stays visible only while this flag is true; a dismiss request just clears it
        // and leaves the page open.
        if (finishDialogState.value) {
            // The negative button is labelled 保存 and its onCancel callback saves before leaving;
            // the positive button is labelled 取消 and its onConfirm callback leaves without saving.
            // Tapping outside does not close it.
            JmSimpleDialog(
                title = "是否保存已编辑内容",
                onDismissRequest = { finishDialogState.value = false },
                dismissOnClickOutside = false,
                singleButton = false,
                negativeText = "保存",
                positiveText = "取消",
                content = "",
                onCancel = {
                    finishPage(current, true)
                },
                onConfirm = {
                    finishPage(current)
                }
            )
        }
    }

    /**
     * A plain page field rather than view model state, so the toolbar and the hardware key
     * listener share it; it is not saved and starts false again if the page is recreated.
     */
    private val finishDialogState = mutableStateOf(false)

    /**
     * 不通过finish直接返回原来的界面
     */
    private fun navigateBack(context: Context) {
        // Any other kind of context makes this a no-op, and the page stays open.
        if (context is ComponentActivity) {
            context.onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * 保存数据并退出页面
     */
    fun finishPage(context: Context, save: Boolean = false) {
        // When saving, leaving waits for the save callback, so the page stays open until
        // saveSettings calls back; on failure the page stays and the server's message is shown.
        if (save) {
            // The callback reports success and a message; the toast and the navigation run inside
            // it, after the save has finished.
            viewModel.saveSettings { isSuccess, msg ->
                if (isSuccess) {
                    ToastUtils2.show(context, "保存成功")
                    navigateBack(context)
                } else {
                    ToastUtils2.show(context, msg)
                }
            }
        } else {
            navigateBack(context)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs only when the page has a view; each resume sets the listener again, replacing the
        // previous one.
        view?.run {
            // Touch-mode focus plus requestFocus lets the root view receive key events; without
            // focus the listener below never fires.
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    if (true == viewModel.hasChanges.value) {
                        finishDialogState.value = true
                    } else {
                        // Inside view.run, context resolves to the view's own context, and with no
                        // save requested this simply navigates back.
                        finishPage(context)
                    }
                    return@setOnKeyListener true // 已处理
                }
                false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page-view event is sent once per view creation, and only while the page is attached
        // to a context.
        context?.let {
            JdmaTracker.sendPageView(it, pageName)
        }
    }


    /**
     * 固定区域
     */
    @Composable
    private fun FixList(fixItems: State<SnapshotStateList<FloorItem>?>) {
        LazyColumn(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(JmColors.paletteColor04)
                .padding(horizontal = 12.dp)
                .fillMaxWidth()
        ) {
            // A null list renders nothing at all, neither placeholder nor rows.
            val items = fixItems.value ?: return@LazyColumn
            // all() is also true for an empty list, so with no floors at all the placeholder row
            // still appears.
            if (items.all { it.isHide }) {
                item { EmptyItem("添加下方模块到首页") }
            }
            // indexOfLast gives -1 when nothing is shown, which matches no index, so in that case
            // no divider is skipped.
            val lastShown = items.indexOfLast { !it.isHide }
            // Hidden entries still get a slot so keys and indexes match the backing list.
            itemsIndexed(items, { _, floor -> floor.iPageFloor.code() }) { index, floor ->
                if (!floor.isHide) {
                    Row(
                        modifier = Modifier
                            .noRippleClickable {
                                // The tracking event is sent before the view model changes the
                                // list, so it records the floor as it was when tapped.
                                trackSwitch(floor, "off")
                                // The index into the full list, hidden entries included.
                                viewModel.hideFloor(index)
                            }
                            .fillMaxWidth()
                            .height(52.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painterResource(id = R.drawable.bg_il_ic_fix), contentDescription = "m", Modifier.size(16.dp)
                        )
                        Text(
                            floor.iPageFloor.name(), color = JmColors.textPrimary(), fontSize = 16.textDp,
                            modifier = Modifier.padding(start = 15.dp)
                        )
                    }
                    // A divider goes under every shown row except the last one. For example, with
                    // A shown, B hidden, C shown and D hidden, lastShown is 2, so only A gets a
                    // divider.
                    if (index != lastShown) Divider(thickness = 0.5.dp, color = JmColors.paletteColor24)
                }
            }
        }
    }

    private fun trackSwitch(floor: FloorItem, onOff: String) {
        // Each event carries the floor code and "on" or "off" as page parameters under the page
        // name.
        val list = JdmaTracker.toParamArray(
            TrackParam.of("floorid", floor.iPageFloor.code()), TrackParam.of("jm_me_set_onoff", onOff)
        )
        JdmaTracker.sendEventWithPageParams(context, clickEventName, list, pageName, null)
    }

    /**
     * 居中显示文字的占位项
     */
    @Composable
    private fun EmptyItem(text: String) {
        // The same rounded 52dp card style is used for both placeholder messages.
        val item2Modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .height(52.dp)
            .background(JmColors.paletteColor04)
            .fillMaxWidth()
        Box(modifier = item2Modifier, contentAlignment = Alignment.Center) {
            Text(
                text,
                color = JmColors.paletteColor22,
                fontSize = 12.textDp
            )
        }
    }

    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    private fun OtherItem(floor: FloorItem, index: Int) {
        // The whole card is the click target; the index points into the full list, and showFloor
        // moves that floor back to the shown list.
        val item2Modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(JmColors.paletteColor04)
            .fillMaxWidth()
            .background(Color.White)
            .noRippleClickable {
                trackSwitch(floor, "on")
                viewModel.showFloor(index)
            }
        Box(modifier = item2Modifier, contentAlignment = Alignment.TopStart) {
            // In previews, a 110dp solid colour block stands in for the network image, because no
            // image loading happens there.
            if (LocalInspectionMode.current) {
                androidx.compose.foundation.Image(
                    modifier = Modifier
                        .height(110.dp)
                        .fillMaxWidth(),
                    painter = ColorPainter(JmColors.paletteColor04),
                    contentDescription = "ppp", contentScale = ContentScale.FillWidth,
                )
            } else {
                // FillWidth with full width lets the image decide the card height; loading and
                // failure share one local placeholder drawable.
                GlideImage(
                    model = floor.iPageFloor.preview(),
                    contentDescription = "preview",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                    loading = placeholder(R.drawable.jm_cbench_bg_edit_floor_preview),
                    failure = placeholder(R.drawable.jm_cbench_bg_edit_floor_preview),
                )
            }
            Image(
                painter = painterResource(id = R.drawable.jm_cbench_ic_edit_floor_move),
                contentDescription = "m",
                modifier = Modifier
                    .padding(start = 12.dp, top = 16.dp)
                    .size(16.dp),
            )
            // showNew is compared to true, so a null value shows no new tag.
            if (floor.showNew == true) {
               Image(
                    painter = painterResource(id = R.drawable.jm_cbench_ic_edit_floor_new),
                    contentDescription = "newtag",
                    modifier = Modifier
                        .padding(top = 12.dp, end = 13.dp)
                        .align(Alignment.TopEnd)
                        .size(width = 35.dp, height = 16.dp),
                )
            }
        }
    }

    /**
     * 其他内容
     */
    @Composable
    private fun OtherList(otherItems: State<SnapshotStateList<FloorItem>?>) {
        LazyColumn(modifier = Modifier
            .fillMaxWidth()) {
            // As in FixList, a null list renders an empty column.
            val items = otherItems.value ?: return@LazyColumn
            // The footer shows once every module is on the home page.
            if (items.none { it.isHide }) {
                item { EmptyItem("模块都已添加到首页了") }
            }
            // The same code keys as FixList; i is the index in the full list, which showFloor
            // expects.
            itemsIndexed(items, { _, floor -> floor.iPageFloor.code() }) { i, floor ->
                if (floor.isHide) {
                    OtherItem(floor, i)
                    // This thick divider in the page background colour works as a gap between
                    // preview cards.
                    Divider(thickness = 10.dp, color = JmColors.paletteColor23)
                }
            }
        }
    }
}
