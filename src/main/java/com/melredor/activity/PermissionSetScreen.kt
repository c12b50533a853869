package com.melredor.activity

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.jd.nut.components.theme.NutText
import com.jm.ui.compose.JmColors
import com.jm.ui.compose.noRippleClickable
import com.meltatix.permission.PermissionKit
import com.melredor.R
import com.obdanor.nutcomponentwrap.NutNavBarWrap

/**
 * The permission page of JmPermissionSetComposeActivity: the same rows as JmPermissionSetActivity,
 * each with its grant state, read again on every resume (a permission is changed in the system
 * settings, which any row opens).
 */
@Composable
fun PermissionSetScreen(activity: Activity, lifecycleOwner: LifecycleOwner) {
    val permissions = remember { mutableStateOf(loadPermissionStates(activity)) }
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                permissions.value = loadPermissionStates(activity)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    Column(modifier = Modifier.fillMaxSize().background(colorResource(id = R.color.background_order_bg))) {
        NutNavBarWrap(
            modifier = Modifier.background(Color.White),
            title = stringResource(id = R.string.permission_set_title),
            onBackClick = { activity.finish() }
        )
        permissions.value.forEach { permission ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 1.dp)
                    .background(Color.White)
                    .noRippleClickable { PermissionKit.openAppDetailsSettings(activity) }
                    .padding(15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    NutText(text = permission.title, fontSize = 16.sp, color = JmColors.paletteColor12)
                    NutText(text = permission.desc, fontSize = 12.sp, color = JmColors.paletteColor09,
                        modifier = Modifier.padding(top = 4.dp))
                }
                NutText(text = if (permission.open) "已开启" else "去设置", fontSize = 14.sp,
                    color = JmColors.paletteColor01)
            }
        }
    }
}

private fun loadPermissionStates(activity: Activity): List<Permission> {
    val labelPrefix = "允许京麦"
    val list = mutableListOf(
        Permission(Manifest.permission.CAMERA, "${labelPrefix}使用相机", desc = "实现扫码、拍照等功能"),
        Permission(Manifest.permission.RECORD_AUDIO, "${labelPrefix}录制音频", desc = "实现视频客服相关功能"),
        Permission(Manifest.permission.ACCESS_COARSE_LOCATION, "${labelPrefix}使用地理位置", desc = "方便打印功能识别附近打印机"))
    if (Build.VERSION.SDK_INT >= 33) {
        list += Permission(Manifest.permission.READ_MEDIA_IMAGES, "${labelPrefix}访问相册库", desc = "实现发送图片、发布商品等功能")
        list += Permission(Manifest.permission.READ_MEDIA_VIDEO, "${labelPrefix}访问视频文件", desc = "实现客服发送视频、添加商品描述等功能")
    } else {
        list += Permission(Manifest.permission.READ_EXTERNAL_STORAGE, "${labelPrefix}访问相册", desc = "实现二维码识别、客服发送图片等功能")
    }
    list.forEach { it.open = PermissionKit.hasPermissions(activity, it.key) }
    return list
}
