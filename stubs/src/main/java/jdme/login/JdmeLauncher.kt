package jdme.login

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Stand-in for the office messenger's login SDK (jdme.login, not served by any registry): the shop management page's
 * purchase-and-sales contact card uses it to hand an authorization code to the office app. Here the office app is
 * installed when a package answers [PACKAGE]'s launch intent; its login opens that app with the parameters as query
 * values; the download page is a placeholder address.
 */
object JdmeLauncher {
    const val PACKAGE = "jdme.app"
    const val DOWNLOAD_URL = "https://office-app.example/download"

    @JvmStatic
    fun isJdmeInstalled(context: Context): Boolean =
        context.packageManager.getLaunchIntentForPackage(PACKAGE) != null

    @JvmStatic
    fun openLoginUnion(context: Context, params: Map<String, String>) {
        val uri = Uri.Builder().scheme("jdme").authority("login").apply {
            params.forEach { (k, v) -> appendQueryParameter(k, v) }
        }.build()
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage(PACKAGE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @JvmStatic
    fun openDownloadPage(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(DOWNLOAD_URL)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
