package com.jd.jm.cbench.activity

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.jd.jm.cbench.R
import com.jd.jm.cbench.floor.view.WorkJztFloor
import com.jd.jm.workbench.floor.entity.FloorParam
import com.jm.performance.analytics.PageTracker
import com.jm.ui.components.JmToolBar
import com.jm.ui.components.SimpleDialog
import com.jm.ui.compose.JmColors
import com.jm.ui.compose.noRippleClickable
import com.jm.ui.compose.textDp
import com.obdanor.arch.compose.JmSimplePage

class FloorSettingPage : JmSimplePage() {

    val viewModel: FloorSettingViewModel by viewModels()

    /** 页面跟踪名称  */
    private val pageName = "me_set_homepagesetview"

    /** 点击事件名称  */
    private val clickEventName = "me_set_homepagesetview_onOffclick"

    @Composable
    override fun ContentView() {
        // Keyed on the view model, so the load runs once per view model, not on every
        // recomposition.
        LaunchedEffect(viewModel) {
            viewModel.loadFloors()
        }
        SettingPage()
    }

    @Preview
    @Composable
    fun Preview() {
        SettingPage()
    }

    @Composable
    fun SettingPage() {
        val current = LocalContext.current
        // getPreList builds its sample list on every composition, even when the view model's data
        // is used.
        val preData = getPreList()
        // In preview mode the static sample list is shown, because the view model's flow is not
        // available to the tooling.
        val fixItems = if (LocalInspectionMode.current) {
            preData.observeAsState()
        } else {
            viewModel.floorItemsFlow.collectAsState()
        }
        Scaffold(topBar = {
            ToolBar(current = current)
        }) {
            Surface(
                Modifier
                    .padding(it)
                    .fillMaxSize(),
                color = JmColors.paletteColor23
            ) {
                Column {
                    FixList(fixItems)
                }
            }
        }
    }

    /**
     * 获得设置数据方便预览
     */
    @Composable
    private fun getPreList(): MutableLiveData<SnapshotStateList<FloorItem>> {
        val liveData = MutableLiveData<SnapshotStateList<FloorItem>>()
        val preList = SnapshotStateList<FloorItem>()
        // 添加内容
        val floorBaseView =
            WorkJztFloor().assemble(
                FloorParam(
                    "jzt_app", "推广数据", true, "", true, false
                ).viewID(R.id.fg_jzt)
            )
        val floorItem1 = FloorItem(floorBaseView)
        val floorBaseView2 =
            WorkJztFloor().assemble(
                FloorParam("shop_plugin_app", "插件", true, "", true, true).viewID(R.id.fg_jzt)
            )
        val floorItem2 = FloorItem(floorBaseView2)
        preList.add(floorItem1)
        // The second sample is marked hidden so the preview shows both states.
        floorItem2.hide = true
        preList.add(floorItem2)
        liveData.value = preList
        return liveData
    }


    @Composable
    private fun ToolBar(current: Context) {
        val dataObserver =
            if (LocalInspectionMode.current) {
                // A fixed true in preview renders the toolbar as if there were unsaved changes.
                MutableLiveData(true)
            } else {
                viewModel.hasChanges
            }.observeAsState()
        // A null value from the observer counts as true here, so the toolbar is not enabled until
        // the LiveData has emitted false.
        JmToolBar(enable = !(dataObserver.value ?: true),
            backAction = {
                Box(modifier = Modifier
                    .padding(start = 12.dp)
                    .fillMaxHeight()
                    .noRippleClickable {
                        finishPage(current)
                    }, contentAlignment = Alignment.Center) {
                    Text(
                        text = "取消",
                        color = JmColors.paletteColor22,
                        fontSize = 14.textDp,
                        textAlign = TextAlign.Center
                    )
                }
            },
            rightAction = {},
            rightIconAction = {
                Box(contentAlignment = Alignment.Center, modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxHeight()
                    .noRippleClickable {
                        // Saving on "完成" happens only when hasChanges is exactly true; with no
                        // changes the tap does nothing.
                        if (dataObserver.value == true) {
                            finishPage(current, true)
                        }
                    }) {
                    Text(
                        text = "完成",
                        color = JmColors.paletteColor01,
                        fontSize = 14.textDp
                    )
                }
            })

        // The dialog is not dismissible by outside touch. Its "保存" button is wired to onCancel,
        // which saves and leaves, and "取消" is wired to onConfirm, which leaves without saving.
        if (finishDialogState.value) {
            SimpleDialog(
                title = "是否保存已编辑内容",
                close = { finishDialogState.value = false },
                cancelable = false,
                cancelText = "保存",
                confirmText = "取消",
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
     * This is a plain property, not remembered state, so it lives as long as the page object and
     * is shared by the back key listener and the composable.
     */
    private val finishDialogState = mutableStateOf(false)

    /**
     * 不通过finish直接返回原来的界面
     */
    private fun navigateBack(context: Context) {
        // Leaving goes through the activity's back dispatcher instead of finishing it; with a
        // non-activity context nothing happens.
        if (context is ComponentActivity) {
            context.onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * 保存数据并退出页面
     */
    fun finishPage(context: Context, save: Boolean = false) {
        // When saving, leaving waits for the save callback, so the page stays open until
        // saveSettings calls back.
        if (save) {
            viewModel.saveSettings { navigateBack(context) }
        } else {
            navigateBack(context)
        }
    }

    override fun onResume() {
        super.onResume()
        view?.run {
            isFocusableInTouchMode = true
            requestFocus()
            // The view must be focusable in touch mode and hold focus, or the key listener never
            // receives the back key. The listener is set again on every resume.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    // Comparing with true treats a null value from the LiveData as "no changes",
                    // so the page is left without asking.
                    if (true == viewModel.hasChanges.value) {
                        finishDialogState.value = true
                    } else {
                        finishPage(context)
                    }
                    // Consuming the event keeps the default back handling from also running.
                    return@setOnKeyListener true // 已处理
                }
                false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page view is sent only while the page is attached to a context.
        context?.let {
            PageTracker.sendPageView(it, pageName)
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
            // A null list renders an empty column with no placeholder.
            fixItems.value?.run {
                for (i in 0 until this.size) {
                    val floor = this[i]
                    // Each floor becomes its own lazy item with a divider after it, so the last
                    // row also ends with a divider.
                    item {
                        // The index passed on is the position in the current list and is what
                        // onItemClick receives.
                        OtherItem(floor, i)
                        Divider(
                            color = JmColors.paletteColor24,
                            thickness = 1.dp,
                        )
                    }
                }
            }
        }
    }

    /**
     * 居中显示文字的占位项
     */
    @Composable
    private fun EmptyItem(text: String) {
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
        val item2Modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(JmColors.paletteColor04)
            .fillMaxWidth()
            .background(Color.White)
            .noRippleClickable {
                viewModel.onItemClick(floor, index)
            }
        Box(modifier = item2Modifier, contentAlignment = Alignment.TopStart) {
            // In preview a fixed 110dp colour block replaces the network image, so the layout has
            // a height without loading anything.
            if (LocalInspectionMode.current) {
                androidx.compose.foundation.Image(
                    modifier = Modifier
                        .height(110.dp)
                        .fillMaxWidth(),
                    painter = ColorPainter(JmColors.paletteColor04),
                    contentDescription = "ppp", contentScale = ContentScale.FillWidth,
                )
            } else {
                // The height follows the loaded image scaled to full width. The same drawable is
                // shown while loading and on failure.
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
            // Comparing with true hides the tag when showNew is null.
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
            otherItems.value?.run {
                // Unlike FixList, these rows get no divider between them.
                for (i in 0 until this.size) {
                    val floor = this[i]
                    item {
                        OtherItem(floor, i)
                    }
                }
            }
        }
    }
}
