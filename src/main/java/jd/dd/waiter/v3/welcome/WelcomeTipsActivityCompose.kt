/*
 * Hosts a three-screen Compose navigation graph (index, detail, marketing) inside a
 * light-background Material theme, passing the pin read from the launching intent to the index
 * screen. The NavController extension helpers build the route strings that the detail and
 * marketing destinations parse back into arguments. For the marketing route, a template is
 * serialized to JSON and percent-encoded on the way in, then decoded and deserialized on the way
 * out. Navigation and activity-launch failures are logged and reported to the monitor rather than
 * thrown.
 */
package jd.dd.waiter.v3.welcome

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import java.net.URLDecoder
import java.net.URLEncoder
import jd.dd.monitor.KfBizMonitorUtils
import jd.dd.network.response.WelcomeMarketingTemplate
import jd.dd.utils.BaseGson
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v3.welcome.page.WelcomeDetailScreen
import jd.dd.waiter.v3.welcome.page.WelcomeIndexScreen
import jd.dd.waiter.v3.welcome.page.WelcomeMarketingScreen
import jd.dd.waiter.v3.welcome.relatedquestion.RelatedQuestionActivity

class WelcomeTipsActivityCompose : ComponentActivity() {
    /**
     * Empty when the intent has no "key_mypin" extra; it is read once in onCreate before
     * setContent uses it.
     */
    private var myPin: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        myPin = intent.getStringExtra("key_mypin") ?: ""

        setContent {
            WelcomeTipsTheme {
                val navController = rememberNavController()

                NavHost(navController = navController, startDestination = "welcomeIndex") {
                    composable("welcomeIndex") {
                        WelcomeIndexScreen(navController, myPin)
                    }

                    composable(
                        route = "welcomeDetail/{pin}/{type}",
                        arguments = listOf(
                            navArgument("pin") { type = NavType.StringType },
                            navArgument("type") { type = NavType.IntType }
                        )
                    ) { backStackEntry ->
                        val pin = backStackEntry.arguments?.getString("pin") ?: ""
                        // A missing arguments bundle yields type 0.
                        val type = backStackEntry.arguments?.getInt("type") ?: 0
                        WelcomeDetailScreen(navController, pin, type)
                    }

                    // The pin is a required path segment while the other values are query
                    // arguments, so both route shapes built by navigateToWelcomeMarketing, with or
                    // without templateJson, match this destination.
                    composable(
                        route = "welcomeMarketing/{pin}?welcomeType={welcomeType}&isEditable={isEditable}&templateJson={templateJson}",
                        arguments = listOf(
                            navArgument("pin") { type = NavType.StringType },
                            navArgument("welcomeType") { type = NavType.StringType },
                            navArgument("isEditable") { type = NavType.BoolType },
                            navArgument("templateJson") {
                                type = NavType.StringType
                                nullable = true
                            }
                        )
                    ) { backStackEntry ->
                        val encodedTemplateJson = backStackEntry.arguments?.getString("templateJson") ?: ""
                        // URL 解码
                        val templateJson = URLDecoder.decode(encodedTemplateJson, "UTF-8")
                        // The result is passed to the screen unchecked; its shape depends entirely
                        // on the JSON produced by navigateToWelcomeMarketing.
                        val template = BaseGson.instance().gson().fromJson(
                            templateJson,
                            WelcomeMarketingTemplate::class.java
                        )

                        // Absent query values fall back to "PRE_SALE" and false.
                        WelcomeMarketingScreen(
                            navController = navController,
                            pin = backStackEntry.arguments?.getString("pin") ?: "",
                            welcomeType = backStackEntry.arguments?.getString("welcomeType") ?: "PRE_SALE",
                            isEditable = backStackEntry.arguments?.getBoolean("isEditable") ?: false,
                            template = template
                        )
                    }
                }
            }
        }
    }
}

/**
 * Log tag shared by the navigation helpers below.
 */
private const val TAG = "WelcomeTipsActivityCompose"

@Composable
fun WelcomeTipsTheme(content: @Composable () -> Unit) {
    // Copies the current color scheme and overrides only the background, which the full-size
    // Surface then paints behind every screen.
    MaterialTheme(
        colorScheme = MaterialTheme.colorScheme.copy(
            background = Color(0xFFF8F9FA)
        )
    ) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            content()
        }
    }
}

/**
 * The result comes back through the caller's launcher callback. A null selectedIds is sent as an
 * empty string, and the type extra is always 0.
 */
fun navigateToQuestionActivity(
    resultLauncher: ActivityResultLauncher<Intent>,
    context: Context,
    myPin: String,
    masterPin: Boolean,
    selectedIds: String?
) {
    try {
        val intent = Intent(context, RelatedQuestionActivity::class.java)
        intent.putExtra("myPin", myPin)
        intent.putExtra("type", 0)
        intent.putExtra("master_pin", masterPin)
        intent.putExtra("key_selected_ids", selectedIds ?: "")
        resultLauncher.launch(intent)
    } catch (e: Exception) {
        // Any exception from building or launching the intent is logged and reported under the
        // screen name together with myPin.
        LogUtils.e(TAG, e)
        KfBizMonitorUtils.routerException("BindRelationQuestionActivity", myPin, e)
    }
}

/**
 * Uri.encode keeps reserved characters in the pin, such as "/", from splitting the "{pin}" path
 * segment.
 */
fun NavController.navigateToWelcomeDetail(pin: String, welcomeType: Int) {
    // Declared outside the try so the catch block can report the route that was being attempted.
    var router = ""
    try {
        val encodedPin = Uri.encode(pin)
        router = "welcomeDetail/$encodedPin/$welcomeType"
        navigate(router)
    } catch (e: Exception) {
        LogUtils.e(TAG, e)
        KfBizMonitorUtils.routerException("welcomeDetail", router, e)
    }
}

fun NavController.navigateToWelcomeMarketing(
    pin: String, welcomeType: String, isEditable: Boolean,
    template: WelcomeMarketingTemplate?
) {
    var router = ""
    try {
        val encodedPin = Uri.encode(pin)
        router = if (template != null) {
            val templateJson = BaseGson.instance().gson().toJson(template)
            // The JSON is encoded twice: once with URLEncoder, then every "%" becomes "%25"
            // because the route is decoded once during argument extraction. For example, "é"
            // becomes "%C3%A9", then "%25C3%25A9" in the route. Argument extraction turns that
            // back into "%C3%A9", and URLDecoder in the destination restores "é".
            val encodedJson = URLEncoder.encode(templateJson, "UTF-8")
            "welcomeMarketing/$encodedPin?welcomeType=$welcomeType&isEditable=$isEditable&templateJson=${
                encodedJson.replace(
                    "%",
                    "%25"
                )
            }"
        } else {
            "welcomeMarketing/$encodedPin?welcomeType=$welcomeType&isEditable=$isEditable"
        }
        navigate(router)
    } catch (e: Exception) {
        LogUtils.e(TAG, e)
        KfBizMonitorUtils.routerException("welcomeMarketing", router, e)
    }
}

/**
 * Pops only when a current entry exists; otherwise it does nothing. The Boolean returned by
 * popBackStack is ignored.
 */
fun NavController.safePopBackStack() {
    if (currentBackStackEntry != null) {
        popBackStack()
    }
}
