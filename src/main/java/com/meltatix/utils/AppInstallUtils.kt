package com.meltatix.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.net.MalformedURLException
import java.net.URL

/** App install checks, called as AppInstallUtils.x from Java and Kotlin. */
object AppInstallUtils {
/**
 * 通用的包名安装检测
 * @param context 上下文
 * @param packageName 包名
 * @return true 已安装，false 未安装
 */
private fun hasPackageInstalled(context: Context, packageName: String): Boolean {
    val pm = context.packageManager
    // The flags overload is used from API 33, and the int form is used below that.
    val packages = if (Build.VERSION.SDK_INT >= 33) {
        pm.getInstalledPackages(PackageManager.PackageInfoFlags.of(0))
    } else {
        @Suppress("DEPRECATION")
        pm.getInstalledPackages(0)
    }

    // From API 30, package visibility rules can leave apps out of this list unless the manifest
    // declares them, so the result is false.
    for (packageInfo in packages) {
        val pkgName = packageInfo.packageName
        if (pkgName == packageName) return true
    }

    return false
}

/**
 * 检测是否安装了商城应用
 *
 * @param context 上下文
 * @return true 已安装，false 未安装
 */
@JvmStatic fun isShoppingAppInstalled(context: Context): Boolean {
    return hasPackageInstalled(context,"com.weltetia.app.mall")
}

/**
 * 验证 URL 格式是否有效
 *
 * @param url 待验证的 URL 字符串
 * @return true 表示 URL 格式有效，false 表示无效
 */
@JvmStatic fun isValidUrl(url: String?): Boolean {
    return try {
        // This only checks that the constructor accepts the string. Null or an unknown protocol
        // throws MalformedURLException and gives false.
        URL(url)
        true
    } catch (_: MalformedURLException) {
        false
    }
}

/**
 * 检测是否安装了微信
 *
 * @param context 上下文
 * @return true 已安装，false 未安装
 */
@JvmStatic fun isWeChatInstalled(context: Context): Boolean {
    return hasPackageInstalled(context,"com.tencent.mm")
}
}
