/*
 * Renders a permission guide with two cards, one for an accessibility service and one for drawing
 * over other apps. Each card holds a status button, instruction text and a screenshot, and the
 * text and screenshots are picked once in init from the device checks in AppUtils. Both buttons
 * read the two observable flags. Callers change the flags through updateEnabledStates, and the
 * composables redraw when they do. A tap on a disabled button runs that card's callback, and it
 * closes the sheet when the other permission is already on.
 */
package com.jm.message.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jm.message.R
import com.obdanor.arch.compose.JmBottomSheetContainer
import com.jm.ui.compose.JmColors
import com.meltatix.utils.AppUtils

/**
 * The constructor values only seed the two state flags. ComposeContent overrides the container's
 * content hook and lays out the title row and both cards.
 */
class JmPermissionDialog(private val initialServiceEnabled: Boolean = false, private val initialOverlaysEnabled: Boolean = false) : JmBottomSheetContainer() {

    /**
     * These defaults are kept when none of the device checks in init match. In that case the text
     * matches the isHuawei branch and the screenshots are the isXiaomi ones.
     */
    private var overlaysImageRes = R.drawable.img_permission_overlays_xiaomi
    private var accessibilityImageRes = R.drawable.img_permission_accessibility_xiaomi

    private var overlaysText = "请前往手机【设置-应用和服务-权限管理-悬浮窗】，找到京麦，打开开关。"
    private var accessibilityText = "请前往手机【设置-辅助功能-无障碍-已安装的服务】，找到京麦，打开开关。"
    // 按钮开启状态
    private var serviceEnabled by mutableStateOf(initialServiceEnabled)
    private var overlaysEnabled by mutableStateOf(initialOverlaysEnabled)

    // 更新按钮状态的方法
    fun updateEnabledStates(serviceEnabled: Boolean, overlaysEnabled: Boolean) {
        this.serviceEnabled = serviceEnabled
        this.overlaysEnabled = overlaysEnabled
    }
    /**
     * This block runs after the field initializers above because Kotlin initializes members in
     * textual order. The checks run in order and only the first match applies. A device that fails
     * all three keeps the defaults.
     */
    init {
        if (AppUtils.isHuawei()) {
            overlaysText = "请前往手机【设置-应用和服务-权限管理-悬浮窗】，找到京麦，打开开关。"
            accessibilityText = "请前往手机【设置-辅助功能-无障碍-已安装的服务】，找到京麦，打开开关。"
            overlaysImageRes = R.drawable.img_permission_overlays_huawei
            accessibilityImageRes = R.drawable.img_permission_accessibility_huawei
        } else if (AppUtils.isXiaomi()) {
            overlaysText = "请前往手机【设置-通知与控制中心-悬浮通知】，找到京麦，打开开关。"
            accessibilityText = "请前往手机【设置-更多设置-无障碍-已下载的应用-京麦】，打开开关。"
            overlaysImageRes = R.drawable.img_permission_overlays_xiaomi
            accessibilityImageRes = R.drawable.img_permission_accessibility_xiaomi
        } else if (AppUtils.isOppo()) {
            overlaysText = "请前往手机【设置-应用管理-悬浮窗管理】，找到京麦，打开开关。"
            accessibilityText = "请前往手机【设置-其他设置-无障碍-已下载的应用-京麦】，打开开关。"
            overlaysImageRes = R.drawable.img_permission_overlays_oppo
            accessibilityImageRes = R.drawable.img_permission_accessibility_oppo
        }
    }
    /**
     * Both callbacks default to null. A tap then invokes nothing, but the dismiss check in the
     * click handler still runs.
     */
    var serviceAction: (() -> Unit)? = null
    var overlaysAction: (() -> Unit)? = null

    @Composable
    fun ServiceBtn() {
        Row(verticalAlignment = Alignment.CenterVertically) {

            Text(stringResource(R.string.jmc_permission_service), color = colorResource(R.color.text_primary), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                Box(
                    modifier = Modifier
                        .height(28.dp).width(60.dp)
                        .clickable {
                            // A tap does nothing while this permission is already on. Example:
                            // serviceEnabled=false and overlaysEnabled=true means serviceAction
                            // runs and the sheet closes. If both are false, only the action runs
                            // and the sheet stays open.
                            if(!serviceEnabled) {
                                serviceAction?.invoke()
                                if(overlaysEnabled) {
                                    dismiss()
                                }
                            }
                        }
                        .background(color = if (serviceEnabled) JmColors.paletteColor25 else JmColors.paletteColor01, shape = RoundedCornerShape(4.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = if (serviceEnabled) "已开启" else "去设置", // 根据状态更改文本
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }

    @Composable
    fun Title() {
        // The Box stacks the close icon and the title row. contentAlignment CenterEnd places the
        // icon at the end edge. The full-width Row centres the title independently of the icon.
        Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 2.dp, vertical = 0.dp), contentAlignment = Alignment.CenterEnd) {
            Icon(
                modifier = Modifier
                    .size(44.dp)
                    .clickable {
                        dismiss()
                    }
                    .padding(horizontal = 0.dp, vertical = 10.dp),
                painter = painterResource(R.drawable.ic_msg_back),
                contentDescription = "箭头"
            )

            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 16.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(R.string.jmc_permission_title), color = JmColors.paletteColor12, fontSize = 18.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
            }
        }
    }

    @Composable
    override fun ComposeContent() {
        // Only the top two corners are rounded, by 16dp. The bottom edge stays square.
        Box(modifier = Modifier.fillMaxWidth().background(colorResource(R.color.container_bg), shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)), contentAlignment = Alignment.TopStart) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Title()
                AccessibilityView()
                Spacer(modifier = Modifier.height(8.dp))
                OverlaysView()
            }
        }
    }

    @Composable
    fun AccessibilityView() {
        // The first padding is an 8dp margin outside the coloured card. The second adds 12dp and
        // 16dp of space inside the background.
        Box(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 0.dp)
                .background(color = JmColors.paletteColor04, shape = RoundedCornerShape(12.dp))
                .padding(horizontal = 12.dp, vertical = 16.dp),
            contentAlignment = Alignment.TopStart,

            ) {
            Column {
                ServiceBtn()
                Spacer(modifier = Modifier.height(12.dp))
                // Only the accessibility text gets the extra line about the shortcut switch
                // appended. The overlay text in OverlaysView is shown as is.
                Text(text = accessibilityText + "\n请勿打开快捷启用/快捷方式开关。", color = JmColors.paletteColor09, fontSize = 14.sp)
                Spacer(modifier = Modifier.height(12.dp))
                // FillWidth scales the screenshot to the card's width and keeps its aspect ratio,
                // so its height follows the chosen drawable.
                Image(contentDescription = "无障碍", painter = painterResource(accessibilityImageRes), contentScale = ContentScale.FillWidth)
            }
        }

    }

    @Composable
    fun OverlaysBtn() {
        Row(verticalAlignment = Alignment.CenterVertically) {

            Text(stringResource(R.string.jmc_permission_overlays), color = colorResource(R.color.text_primary), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                Box(
                    modifier = Modifier
                        .height(28.dp).width(60.dp)
                        .clickable {
                            // This mirrors ServiceBtn with the flags swapped. Example:
                            // overlaysEnabled=false and serviceEnabled=true means overlaysAction
                            // runs and then dismiss is called.
                            if(!overlaysEnabled) {
                                overlaysAction?.invoke()
                                if(serviceEnabled) {
                                    dismiss()
                                }
                            }
                        }
                        .background(color = if (overlaysEnabled) JmColors.paletteColor25 else JmColors.paletteColor01, shape = RoundedCornerShape(4.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = if (overlaysEnabled) "已开启" else "去设置",
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }

    @Composable
    fun OverlaysView() {
        Box(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 0.dp)
                .background(color = JmColors.paletteColor04, shape = RoundedCornerShape(12.dp))
                .padding(horizontal = 12.dp, vertical = 16.dp),
            contentAlignment = Alignment.TopStart,

            ) {
            Column {
                // The same card layout as AccessibilityView, fed by the overlay button, text and
                // screenshot chosen in init.
                OverlaysBtn()
                Spacer(modifier = Modifier.height(12.dp))
                Text(text = overlaysText, color = JmColors.paletteColor09, fontSize = 14.sp)
                Spacer(modifier = Modifier.height(12.dp))
                // The screenshot comes from overlaysImageRes, which init sets alongside
                // overlaysText so the two match the same device check.
                Image(contentDescription = "无障碍", painter = painterResource(overlaysImageRes), contentScale = ContentScale.FillWidth)
            }
        }
    }
}
