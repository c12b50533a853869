/*
 * Builds an "about" screen in Compose, hosted by the page class at the end, plus helpers for
 * navigation and for reporting upgrade checks. The page reads a "hasUpdate" extra and passes it
 * with the host Activity into AboutJM, which keeps all screen state in remembered Compose state:
 * the share trigger, a hidden tap counter for debug mode, the reduced image-only mode with its
 * zoom, and the upgrade flags. Tapping the central image toggles reduced mode, which fades the
 * other content, darkens the background, and scales and slides the image. The check-for-update row
 * starts an upgrade check whose callback feeds checkUpgradeFrequency and checkSameVersion, which
 * keep a counter in MMKV and report through reportUpgradeEvent.
 */
package com.melredor.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.jd.jm.router.Router
import com.jd.nut.components.theme.NutText
import com.jd.nut.components.ui.ContentStyle
import com.jd.nut.components.ui.NutTag
import com.jd.nut.components.ui.TagShapeStyle
import com.jd.nut.components.ui.TagType
import com.jd.nut.components.ui.container.NutNavBar
import com.jm.performance.env.EnvHelper
import com.jm.performance.analytics.JdmaTracker
import com.jm.ui.compose.noRippleClickable
import com.obdanor.router.service.share.ShareParams
import com.obdanor.router.service.share.ShareService
import com.obdanor.util.DuccUtil
import com.obdanor.view.ShareDialog2
import com.obdanor.web.helper.WebLauncher
import com.meltatix.helper.PerfEventReporter
import com.meltatix.utils.CommonUtils
import com.melredor.R
import com.tencent.mmkv.MMKV
import env.EnvSwitchHelper
import java.util.HashMap
import kotlinx.coroutines.launch
import androidx.activity.ComponentActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import com.obdanor.arch.compose.JmSimplePage

/**
 * Hands the address to WebLauncher and does nothing else, so every in-page link on this screen
 * opens the same way.
 */
fun openUrl(context: Context, url: String) {
    WebLauncher.openWeb(context, url)
}


/**
 * A remote boolean config picks the target: when it is false the Compose settings screen opens,
 * and when it is true the older activity opens.
 */
fun openSystemSetting(context: Context) {
    val intent = Intent()
    if (!DuccUtil.getBooleanConfig("uiComponentSwitch", "jm_system_setting_page")) {
        intent.setClass(context, JMSysSettingComposeActivity::class.java)
    } else {
        intent.setClass(context, JMSysSettingActivity::class.java)
    }
    // No new-task flag is added, so callers must pass a context that can start an activity, such
    // as the Activity behind LocalContext.
    context.startActivity(intent)
}

/**
 * The ExperimentalFoundationApi opt-in is needed for combinedClickable, which the central image
 * uses to tell single taps from double taps.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AboutJM(
    activity: Activity, updateAvailable: Boolean
) {
    val context = LocalContext.current
    var shared by remember { mutableStateOf(false) }
    var debugMode by remember { mutableStateOf(false) }
    // A plain local rather than remembered state, counting down from 8 as the logo is tapped; when
    // it reaches 0 debug mode switches on and the count restarts at the array size.
    var count = 8
    // Holds the uptime of the last eight logo taps, newest in the last slot; each tap shifts the
    // older values one slot left and drops the oldest.
    val mHits = remember { LongArray(8) }
    // Central switch for the image-only mode: it drives the background colour, the fade of every
    // other element, and the image's scale, z-order and vertical slide.
    var isReduced by remember { mutableStateOf(false) }
    var newShow by remember { mutableStateOf(false) }
    // Starts true, so only the first upgrade check made from this screen passes true to
    // checkAppUpgrade; afterwards it stays false.
    var autoCheck by remember { mutableStateOf(true) }
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // Only incremented, by double taps on the central image.
    var currentTapCount by remember { mutableIntStateOf(0) }
    // Fades the column background to black in reduced mode and back to the resource colour
    // otherwise.
    val backGroundColor by animateColorAsState(
        targetValue = if (isReduced) Color.Black else colorResource(2131101263),
        label = ""
    )
    var offset by remember { mutableStateOf(IntOffset.Zero) }
    val selectShareDialog: ShareDialog2? = null
    Scaffold(
        backgroundColor = Color.White
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // The top padding is the platform status bar height in pixels, converted to dp with
            // the current density so the content starts below the bar.
            Column(
                modifier = Modifier
                    .padding(top = with(density) { getStatusBarHeight(context).toDp() })
                    .background(backGroundColor)
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This alpha is 1 in normal mode and springs to 0 in reduced mode; nearly every
                // element applies it through graphicsLayer, so they all fade together.
                val alpha by animateFloatAsState(
                    targetValue = if (isReduced) 0f else 1f,
                    animationSpec = spring(
                        dampingRatio = Spring.DampingRatioMediumBouncy
                    ),
                    label = ""
                )
                NutNavBar(
                    modifier = Modifier
                        .background(if (isReduced) Color.Black else Color.White)
                        .graphicsLayer(alpha = alpha),
                    title = {
                        Image(
                            painter = painterResource(R.drawable.about_title),
                            contentDescription = null
                        )
                    }, actions = {
                        NutText(
                            text = stringResource(2131820693),
                            modifier = Modifier.clickable {
                                // Only raises the flag; the dialog itself is built in the next
                                // composition, in the block below.
                                shared = true
                            }
                        )
                    })

                // Runs while composing: it shows the dialog, sends the share tracking event, then
                // clears shared, so each tap on the action shows one dialog and one event.
                if (shared) {
                    ShareDialog2.Builder(context)
                        .setCancelable3(true)
                        .setShareType(0)
                        .setTitle(stringResource(2131820693))
                        .show()
                    JdmaTracker.sendEventWithPage(context, "MyJM_Setting_AboutJM_Share", "AboutJM")
                    selectShareDialog?.setShareItemClickListener { id ->
                        val shareService =
                            Router.getServiceByUri(ShareService::class.java, "/JmShareModule/ShareEngine")
                                ?: return@setShareItemClickListener
                        val shareParams = ShareParams()
                        // Each known item id picks a platform, except the web id, which sets a
                        // share type instead; any other id uses the same platform as the first id.
                        when (id) {
                            2131296856 -> shareParams.setPlatform(shareService.getWechatFriendPlatform())
                            2131296858 -> shareParams.setPlatform(shareService.getWechatCirclePlatform())
                            2131296859 -> shareParams.setPlatform(shareService.getQqPlatform())
                            2131303048 -> shareParams.setShareType(shareService.getWebShareType())
                            else -> shareParams.setPlatform(shareService.getWechatFriendPlatform())
                        }
                        shareParams.setContent(context.getString(2131820693))
                        shareService.share(activity, shareParams, null)
                    }
                    shared = false
                }

                Column(
                    modifier = Modifier.padding(top = 20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(painter = painterResource(2131232720),
                        modifier = Modifier
                            .graphicsLayer(alpha = alpha)
                            .noRippleClickable {
                                // 连续点击标志开启调试模式
                                System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1)
                                mHits[mHits.size - 1] = SystemClock.uptimeMillis()
                                // Example: starting at 8, the eighth tap takes count to 0, which
                                // sets debugMode and resets count to 8.
                                count--
                                if (count <= 0) {
                                    count = mHits.size
                                    debugMode = true
                                }
                            },
                        contentDescription = null
                    )
                    // The debug label needs both the tap-enabled flag and a debug environment, so
                    // eight taps alone show nothing outside debug builds.
                    if (debugMode && EnvSwitchHelper.isDebug())
                        NutText(
                            modifier = Modifier
                                .padding(top = 2.dp)
                                .padding(5.dp)
                                .graphicsLayer(alpha = alpha)
                                .clickable(onClick = jmDebugPageIntentClick(context)),
                            text = "调试模式-${EnvHelper.getEnvInfo(context).second}",
                            color = Color.Red
                        )
                    val animationSpec = TweenSpec<Float>(500)
                    val screenWidth = with(LocalDensity.current) {
                        LocalContext.current.resources.displayMetrics.widthPixels.toDp()
                    }
                    val screenHeight = with(LocalDensity.current) {
                        LocalContext.current.resources.displayMetrics.heightPixels.toDp()
                    }
                    // 图片铺满屏幕宽度时的缩放比例
                    val ratio = screenWidth / 109.dp
                    var scale by remember { mutableFloatStateOf(1f) }
                    val scaleAnim by animateFloatAsState(scale, animationSpec, label = "")
                    // The zoom level the next double tap builds on; it starts at ratio, so the
                    // first double tap goes to about twice the width-filling size.
                    var targetScale by remember { mutableFloatStateOf(ratio) }
                    // Example with ratio 3.30: each double tap adds ratio (3.30, 6.61, 9.91) until
                    // targetScale is no longer below about 9.9, and the next double tap drops it
                    // back to ratio.
                    val maxScale = ratio * 3f
                    // Half the screen height plus half the scaled image height, converted to pixels
                    // for translationY.
                    val offsetY = with(density) { (screenHeight / 2 + 109.dp * ratio / 2).toPx() }
                    // Slides the image down by offsetY in reduced mode and back to 0 otherwise,
                    // using the same 500ms tween as the scale.
                    val translationAnim by animateFloatAsState(
                        if (!isReduced) 0f else offsetY, animationSpec, label = ""
                    )
                    Image(
                        painter = painterResource(2131234943),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .zIndex(if (isReduced) 10f else 1f)
                            .size(109.dp, 109.dp)
                            .graphicsLayer(
                                scaleX = scaleAnim,
                                scaleY = scaleAnim,
                                translationX = 0f,
                                translationY = translationAnim,
                                alpha = if (isReduced) 1f else alpha
                            )
                            .combinedClickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onDoubleClick = {
                                    currentTapCount++
                                    targetScale = if (targetScale < maxScale) targetScale + ratio else ratio
                                    scale = targetScale
                                    offset = IntOffset.Zero
                                },
                                onClick = {
                                    isReduced = !isReduced
                                    scale = if (isReduced) ratio else 1f
                                }
                            )
                            .offset { offset }
                            .aspectRatio(1f),
                        contentScale = ContentScale.Crop
                    )
                    NutText(
                        text = stringResource(2131823557) + CommonUtils.getVersionName() + stringResource(2131823602),
                        fontSize = 11.sp,
                        color = colorResource(2131100994),
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .graphicsLayer(alpha = alpha)
                    )
                    Column(
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .graphicsLayer(alpha = alpha)
                    ) {
                        GetItem(LocalContext.current.getString(R.string.me_function_str),
                            painterResource(R.drawable.gerenzhongxin_right)) {
                            // openHelp returns a function, which is called straight away here;
                            // showPrivacy below is used the same way.
                            openHelp(context)()
                        }
                        GetItem(LocalContext.current.getString(R.string.me_sys_set),
                            painterResource(R.drawable.gerenzhongxin_right)) {
                            openSystemSetting(context)
                        }
                        GetItem(LocalContext.current.getString(R.string.me_yinsi_title),
                            painterResource(R.drawable.gerenzhongxin_right)) {
                            showPrivacy(context)()
                        }
                        // Runs during composition, so with an update available the "new" tag flag
                        // is set again each time this part is recomposed.
                        if (updateAvailable) {
                            newShow = true
                        }
                        Row(Modifier
                                .height(48.dp)
                                .fillMaxSize()
                                .clickable {
                                    // Clears the "new" tag first, then starts the check on the
                                    // composition's coroutine scope, so leaving the screen cancels
                                    // it.
                                    newShow = false
                                    scope.launch {
                                        // Both report checks run for each callback from
                                        // checkAppUpgrade: the frequency check first, then the
                                        // same-version check.
                                        checkAppUpgrade(context, autoCheck) { isSelf, currentVersion, targetVersion, upgradeType ->
                                            checkUpgradeFrequency(currentVersion, targetVersion, upgradeType)
                                            checkSameVersion(isSelf, currentVersion, targetVersion, upgradeType)
                                        }
                                        // Set only after checkAppUpgrade returns, so later taps
                                        // pass false as the automatic-check flag.
                                        autoCheck = false
                                    }
                                }
                                .background(Color.Companion.White)) {
                            NutText(
                                stringResource(R.string.pw22_check_new),
                                modifier = Modifier
                                    .padding(start = 15.dp)
                                    .weight(1f)
                                    .align(Alignment.CenterVertically),
                                color = colorResource(R.color.black_33),
                                fontSize = 16.sp
                            )
                            if (newShow) {
                                NutTag(
                                    Modifier
                                        .align(Alignment.CenterVertically)
                                        .padding(end = 10.dp),
                                    "new", TagType.Deep, TagShapeStyle.Round, ContentStyle.Danger)
                            }
                            Image(
                                painterResource(R.drawable.gerenzhongxin_right),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .padding(end = 13.dp)
                                    .padding(end = 10.dp)
                            )

                        }
                    }
                    // weight(1f) gives this Box whatever height is left in its Column, and
                    // BottomCenter places the slogan at the bottom of that space.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .graphicsLayer(alpha = alpha),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        NutText(
                            text = stringResource(R.string.about_slogan),
                            fontSize = 12.sp,
                            color = colorResource(2131101230)
                        )
                    }
                    NutText(
                        text = stringResource(2131823545),
                        fontSize = 12.sp,
                        color = colorResource(2131101230),
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .graphicsLayer(alpha = alpha)
                    )
                    // The text is a fixed prefix followed by a 19-character registration number;
                    // only the number carries the URL annotation.
                    val annotatedString = buildAnnotatedString {
                        append("ICP备案号：")
                        withStyle(SpanStyle()) {
                            append("京ICP备11041704号-171A")
                            // 备案号部分可点击跳转
                            addStringAnnotation("URL", "https://beian.miit.gov.cn/", length - 19, length)
                        }
                    }
                    Row(
                        modifier = Modifier
                            .clickable {
                                // The Row's own click opens the same address as the annotation.
                                openUrl(context, "https://beian.miit.gov.cn/")
                            }
                            .graphicsLayer(alpha = alpha)
                    ) {
                        // A tap finds annotations tagged "URL" at the tapped offset and opens the
                        // first one; taps on the prefix find none and do nothing here.
                        ClickableText(
                            text = annotatedString,
                            style = TextStyle(color = colorResource(2131101230), fontSize = 12.sp),
                            onClick = { position ->
                                annotatedString.getStringAnnotations("URL", position, position)
                                    .firstOrNull()?.let {
                                        openUrl(context, it.item)
                                    }
                            }
                        )
                        Image(
                            painterResource(2131230920),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(bottom = 10.dp)
                                .padding(top = 4.dp)
                                .graphicsLayer(alpha = alpha)
                        )
                    }
                }
            }
        }
    }
}


/**
 * Looks up the platform's internal status_bar_height dimension by name; if it is not found, the id
 * is 0 and the height is 0, so no padding is added.
 */
@Composable
@SuppressLint("InternalInsetResource")
fun getStatusBarHeight(context: Context): Int {
    val resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) context.getResources().getDimensionPixelSize(resourceId) else 0
}

/**
 * One 48dp settings row: the label takes all width left after the trailing icon, and a tap
 * anywhere on the row calls function.
 */
@Composable
fun GetItem(
    content: String,
    painter: Painter,
    function: () -> Unit,
) {
    Row(
        Modifier
            .height(48.dp)
            .clickable {
                function()
            }
            .background(Color.Companion.White)
    ) {
        NutText(
            text = content,
            color = colorResource(R.color.black_33),
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .padding(start = 15.dp),
            fontSize = 16.sp
        )
        Image(
            painter,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = 13.dp)
                .padding(end = 10.dp)
        )
    }
}

/**
 * Keeps a count and the last check time in default MMKV, and reports an event when checks come too
 * close together. The window is measured from the previous call, because every call stores its own
 * time. Example from empty storage: the first call finds lastCheckTime 0, so the count becomes 1;
 * a second call within five minutes stores 2; a third finds 2 + 1 = 3, reports "more than 3 times"
 * and resets the count to 0. After a reset it takes three more close calls to report again.
 */
internal fun checkUpgradeFrequency(currentVersion: String?, targetVersion: String?, upgradeType: String?) {
    val currentTime = System.currentTimeMillis()
    val lastCheckTime = MMKV.defaultMMKV().decodeLong("aboutJM_last_upgrade_check_time", 0L)
    val checkCount = MMKV.defaultMMKV().decodeInt("aboutJM_upgrade_check_count", 0)
    
    // 检查是否在5分钟内超过3次
    if (currentTime - lastCheckTime < 300000L) {
        if (checkCount + 1 >= 3) {
            reportUpgradeEvent(
                "aboutJM_frequent_upgrade_check",
                currentVersion ?: "unknown",
                targetVersion ?: "unknown",
                upgradeType ?: "manual",
                "自动升级检查在5分钟内超过${checkCount + 1}次"
            )
            // 重置计数器
            MMKV.defaultMMKV().encode("aboutJM_upgrade_check_count", 0)
        } else {
            // 计数加一
            MMKV.defaultMMKV().encode("aboutJM_upgrade_check_count", checkCount + 1)
        }
    } else {
        // 超过时间窗口，重置计数器
        MMKV.defaultMMKV().encode("aboutJM_upgrade_check_count", 1)
    }
    
    // 更新最后检查时间
    MMKV.defaultMMKV().encode("aboutJM_last_upgrade_check_time", currentTime)
}

/**
 * Reports only when isSelf is true, both versions are non-null, and they are equal as strings; a
 * null upgradeType is recorded as "manual".
 */
internal fun checkSameVersion(isSelf: Boolean, currentVersion: String?, targetVersion: String?, upgradeType: String?) {
    if (isSelf && targetVersion != null && currentVersion != null) {
        // 检查目标版本是否与当前版本一致
        if (targetVersion == currentVersion) {
            reportUpgradeEvent(
                "aboutJM_target_version_equals_current",
                currentVersion,
                targetVersion,
                upgradeType ?: "manual",
                "目标版本与当前版本一致但仍提示升级"
            )
        }
    }
}

/**
 * Builds a flat string map with fixed keys, using "unknown" for missing versions and "manual" for
 * a missing upgrade type, and passes it to PerfEventReporter with the event id.
 */
private fun reportUpgradeEvent(eventId: String, currentVersion: String?, targetVersion: String?, upgradeType: String?, description: String) {
    val hashMap = HashMap<String, String>()
    hashMap["currentVersion"] = currentVersion ?: "unknown"
    hashMap["targetVersion"] = targetVersion ?: "unknown"
    hashMap["upgradeType"] = upgradeType ?: "manual"
    hashMap["description"] = description
    PerfEventReporter.reportEventWithExtra("358", eventId, hashMap)
}

/**
 * Renders nothing unless both the "hasUpdate" boolean and the host activity are available.
 * Bundle.getBoolean returns false for a missing key, so only missing extras or a missing activity
 * leave the page blank.
 */
@SuppressLint("RestrictedApi")
class AboutJMActivityCompose : JmSimplePage() {
    @Composable
    override fun ContentView() {
        val hasUpdate = (context as? ComponentActivity)?.intent?.extras?.getBoolean("hasUpdate")

        hasUpdate?.let { update ->
            activity?.let {
                AboutJM(it, update)
            }
        }
    }
}
