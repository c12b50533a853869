package jd.dd.waiter.v3.welcome

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import java.net.URLDecoder
import jd.dd.network.response.WelcomeMarketingTemplate
import jd.dd.utils.BaseGson
import jd.dd.waiter.v3.welcome.page.WelcomeDetailScreen
import jd.dd.waiter.v3.welcome.page.WelcomeIndexScreen
import jd.dd.waiter.v3.welcome.page.WelcomeMarketingScreen

/**
 * Hosts the welcome-tips flow as three Compose destinations: index, detail and marketing.
 */
class WelcomeTipsActivityCompose : ComponentActivity() {
    private var myPin: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes "" so the index screen always gets a non-null pin.
        myPin = intent.getStringExtra("key_mypin") ?: ""

        setContent {
            WelcomeTipsTheme {
                val navController = rememberNavController()

                // Routes are matched by string, so navigate() calls elsewhere must build these
                // exact patterns.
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
                        // A missing or non-numeric type falls back to 0 rather than failing;
                        // getInt also yields 0 when the key is absent.
                        val type = backStackEntry.arguments?.getInt("type") ?: 0
                        WelcomeDetailScreen(navController, pin, type)
                    }

                    composable(
                        route = "welcomeMarketing/{pin}?welcomeType={welcomeType}&isEditable={isEditable}&templateJson={templateJson}",
                        arguments = listOf(
                            navArgument("pin") { type = NavType.StringType },
                            navArgument("welcomeType") { type = NavType.StringType },
                            navArgument("isEditable") { type = NavType.BoolType },
                            navArgument("templateJson") {
                                // Nullable lets callers navigate without a template; the query
                                // form of the route makes welcomeType, isEditable and templateJson
                                // optional.
                                type = NavType.StringType
                                nullable = true
                            }
                        )
                    ) { backStackEntry ->
                        val encodedTemplateJson = backStackEntry.arguments?.getString("templateJson") ?: ""
                        // URL 解码
                        val templateJson = URLDecoder.decode(encodedTemplateJson, "UTF-8")
                        // An empty or absent templateJson decodes to "", and Gson returns null for
                        // empty input, so the marketing screen can receive a null template.
                        val template = BaseGson.instance().gson2().fromJson(
                            templateJson,
                            WelcomeMarketingTemplate::class.java
                        )

                        // Defaults used when the query omits a value: welcomeType "PRE_SALE",
                        // isEditable false, pin "".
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
