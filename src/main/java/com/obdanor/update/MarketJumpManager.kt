/*
 * Opens an app store page where the user can review or view this app, choosing the store and URI
 * from the device brand reported by AppUtils. jumpToMarket is the dispatcher. jumpToOppoMarket
 * checks installed store version codes through getPackageVersionCode before launching a
 * package-targeted comment intent, jumpToHonorMarket picks a comment or details URI by store
 * version, and the remaining brands use a generic market details intent. downloadApkInBrowser is a
 * separate browser route. Error handling differs per path: some paths swallow failures, one logs
 * them, and the jumpToHuaweiMarket and jumpToOppoMarket launches let exceptions reach the caller.
 */
package com.obdanor.update

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.meltatix.utils.AppUtils
import logging.Logger3

/**
 * 应用商店跳转管理器：根据品牌跳转不同应用商店的评论/评价页面。
 */
object MarketJumpManager {

    /**
     * 跳转应用市场应用详情页
     */
    private fun openCommentInMarket(activity: Activity) {
        // Any failure to start the intent, such as having no store installed, is silently ignored.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setData(Uri.parse("market://details?id=com.jd.jmworkstation&th_name=need_comment"))
            activity.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    private fun getPackageVersionCode(context: Activity, pkg: String): Long {
        try {
            // Returns longVersionCode on API 28 and later and the int versionCode before that.
            // Returns -1 when the package is not installed.
            val pi = context.packageManager.getPackageInfo(pkg, PackageManager.GET_META_DATA)
            if (pi != null) {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pi.longVersionCode else pi.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            return -1
        }
        return -1
    }

    private fun launchCommentPage(activity: Activity, uri: Uri, marketPackage: String) {
        val intent = Intent()
        intent.setAction(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // setPackage makes the intent explicit to that one store, so no chooser appears.
        // startActivityForResult with request code 100 is not guarded here, so a failure
        // propagates to the caller.
        intent.setPackage(marketPackage)
        intent.setData(uri)
        activity.startActivityForResult(intent, 100)
    }

    private fun jumpToOppoMarket(activity: Activity) {
        val action = "oaps://mk/developer/comment?pkg=" + activity.packageName
        // A missing store yields -1, which is below the threshold, so that store is skipped.
        val marketVersionCode = getPackageVersionCode(activity, "com.heytap.market")
        //8.4,as default calling comment
        val minVersionCode = 84000L
        if (marketVersionCode >= minVersionCode) {
            launchCommentPage(activity, Uri.parse(action), "com.heytap.market")
        }
        // The two checks run independently. With both stores at version 84000 or above, both
        // comment pages are launched; with neither, nothing happens.
        if (getPackageVersionCode(activity, "com.oppo.market") >= minVersionCode) {
            launchCommentPage(activity, Uri.parse(action), "com.oppo.market")
        }
    }

    fun jumpToHonorMarket(context: Activity) {
        // runCatching discards any failure, including a missing store activity.
        runCatching {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW

            // Stays 0 below API 28 or when the store is missing, which selects the details URI.
            var appMarketVersion = 0L
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    appMarketVersion = context.packageManager
                        .getPackageInfo("com.hihonor.appmarket", 0).longVersionCode
                }
            } catch (ignore: Exception) {
            }
            // At or above 160036301 the comment URI is used, otherwise the details URI; for
            // example, a version of 0 gives the details URI.
            val url = if (appMarketVersion >= 160036301) {
                "market://comment?id=com.jd.jmworkstation"
            } else {
                "market://details?id=com.jd.jmworkstation"
            }
            intent.data = Uri.parse(url)
            intent.setPackage("com.hihonor.appmarket")
            context.startActivity(intent)
        }
    }

    fun jumpToHuaweiMarket(context: Activity) {
        // Not wrapped in try/catch, so a missing handler throws to the caller.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setData(Uri.parse("market://com.huawei.appmarket.applink?appId=YOUR_APP_ID"))
        context.startActivity(intent)
    }

    fun jumpToMarket(context: Activity) {
        // The first matching brand wins. The fourth branch and the default branch end in the same
        // openCommentInMarket call.
        if (AppUtils.isOppo()) {
            //跳转oppo评论
            jumpToOppoMarket(context)
        } else if (AppUtils.isHuawei() || AppUtils.isHuaweiFamily()) {
            //跳转华为评论
            jumpToHuaweiMarket(context)
        } else if (AppUtils.isHonor()) {
            //跳转荣耀评论
            jumpToHonorMarket(context)
        } else if (AppUtils.isVivo() ||  //跳转vivo评论
            AppUtils.isXiaomi()
        ) {
            openCommentInMarket(context)
        } else {
            openCommentInMarket(context)
        }
    }

    /**
     * url comes first and has a default, so a caller that relies on the default must pass context
     * by name. A failure to open a browser is logged, not thrown.
     */
    fun downloadApkInBrowser(
        url: String = "https://download.example/mobile/download.html",
        context: Activity
    ) {
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            Logger3.error {
                "defaultMarket: 跳转浏览器失败"
            }
        }
    }
}
