/*
 * Shows the system-settings screen in Compose. The activity gets JmSysSettingViewModel, wraps
 * JMSysSetting in NutTheme and sends each row tap with its ActionType to viewModel.handleAction.
 * JMSysSetting draws a nav bar and two SettingItem rows. While cacheClearedState is true it also
 * shows a confirmation dialog whose buttons call clearWebviewCache and resetCacheCleared. Nothing
 * in this file sets that flag to true, so the dialog appears only after the view model raises it.
 */
package com.melredor.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.ui.res.colorResource
import com.jd.nut.components.theme.NutTheme
import com.melredor.model.JmSysSettingViewModel
import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jd.nut.components.theme.NutText
import com.jm.ui.compose.textDp
import com.jd.nut.components.ui.NutDialog
import com.jm.ui.compose.noRippleClickable
import com.obdanor.nutcomponentwrap.NutNavBarWrap

open class JMSysSettingComposeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The viewModels delegate ties the view model to this activity, so its state, including
        // the dialog flag, survives a configuration change such as rotation.
        val viewModel by viewModels<JmSysSettingViewModel>()
        setContent {
            NutTheme(
                window = window,
                statusBarColor = colorResource(id = R.color.lib_base_statusBarColor),
            ) {
                // The row callback does no work itself and passes the tapped ActionType straight
                // to handleAction.
                JMSysSetting(
                    viewModel = viewModel,
                    activity = this
                ) { viewModel.handleAction(this, it) }
            }
        }
    }
}

@Composable
fun JMSysSetting(viewModel:JmSysSettingViewModel, activity: Activity, onClick:(actionType:ActionType)->Unit){
    // Modifier chains are immutable, so reusing this empty Modifier as the start of several chains
    // lets no setting leak from one element to another.
    val modifier = Modifier
    val title = stringResource(id = R.string.melredor_define_time_sys_setting_title)

    // The content Column below uses fillMaxSize, so the grey background runs from under the nav
    // bar to the bottom of the screen.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        /**
         * 标题栏
         * */
        NutNavBarWrap(
            modifier = modifier.background(Color.White),
            title = title,
        )

        /**
         * 内容区域
         * */
        Column(
            modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.ebebeb))
            .padding(start = 13.dp, end = 13.dp, top = 10.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
        ) {
            // Rows appear in call order, cache first, and share one onClick, so only the
            // ActionType tells them apart.
            SettingItem(ActionType.REL_CACHE,onClick)
            SettingItem(ActionType.REL_TCP_PORT,onClick)
        }

        /**
         * 清理缓存弹框
         * */
        if(viewModel.cacheClearedState.value){
            // Reading cacheClearedState.value during composition makes this function recompose
            // when the flag changes. These strings are resolved only while the dialog is shown.
            // Dismissing the dialog or tapping either button calls resetCacheCleared; any exit
            // path that skipped it would leave the dialog on screen.
            val dialogTitle = stringResource(id = R.string.melredor_define_time_text_clear_cache_title)
            val cancelBtnText = stringResource(id = R.string.melredor_define_time_text_cancel)
            val confirmBtnText = stringResource(id = R.string.melredor_define_time_text_confirm)
            val dialogContent = stringResource(id = R.string.melredor_define_time_text_clear_cache_content)
            // Button texts are crossed over: the cancel slot shows the confirm label and triggers
            // the cache clear, while the confirm slot shows the cancel label and only closes the
            // dialog. This places confirm where the library puts its cancel button; swapping one
            // pair without the other changes which tap clears the cache.
            NutDialog(
                title = dialogTitle,
                onDismissRequest = {
                    viewModel.resetCacheCleared()
                },
                cancelText = confirmBtnText,
                content = dialogContent,
                onCancel = {
                    viewModel.clearWebviewCache(activity)
                                 viewModel.resetCacheCleared()
                },
                confirmText = cancelBtnText,
                onConfirm = {
                                viewModel.resetCacheCleared()
                }
            )
        }
    }
}

/**
 * 设置项 UI
 * */
@Composable
fun SettingItem(
    actionType: ActionType,
    onClick:(actionType:ActionType)->Unit
){
    //设置小标题
    val title = when(actionType){
        // Both when expressions cover every ActionType and have no else branch, so a new constant
        // fails to compile until each one gets a caption and a content string.
        ActionType.REL_CACHE -> stringResource(id = R.string.melredor_define_time_text_module_cache)
        ActionType.REL_TCP_PORT -> stringResource(id = R.string.melredor_define_time_text_module_tcp_port)
    }
    //设置内容
    val content = when(actionType){
        // The caption above names the section, and this text is the action label shown inside the
        // tappable row.
        ActionType.REL_CACHE -> stringResource(id = R.string.melredor_define_time_text_clear_cache)
        ActionType.REL_TCP_PORT -> stringResource(id = R.string.melredor_define_time_text_get_port)
    }

    // Each item stacks a grey 12sp caption over a white 48dp row, and the grey background shows in
    // the gap between items.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        /**
         * 上方：小标题
         * */
        NutText(
            text = title,
            fontSize = 12.textDp,
            color = colorResource(id = R.color.black_b3b3b3),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 8.dp)
        )
        
        /**
         * 下方：可点击的内容行
         * */
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(Color.White)
                .padding(horizontal = 15.dp, vertical = 0.dp)
                .noRippleClickable {
                    // The click modifier comes after the padding, so the 15dp side insets fall
                    // outside the tap area. No ripple is shown on tap.
                    onClick.invoke(actionType)
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // SpaceBetween pushes this label to the left edge and the arrow to the right.
            NutText(
                text = content,
                fontSize = 16.textDp,
                color = colorResource(id = R.color.textColor_131313)
            )
            // The arrow has a null contentDescription, so accessibility services treat it as
            // decoration.
            Image(painter = painterResource(id = R.drawable.ic_gray_right_arrow),
                contentDescription = null,
                modifier = Modifier.size(12.dp)
            )
        }
    }
}
