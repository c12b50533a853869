package jd.dd.waiter.v3.welcome

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import java.net.URLEncoder
import jd.dd.monitor.KfBizMonitorUtils
import jd.dd.network.response.WelcomeMarketingTemplate
import jd.dd.utils.BaseGson
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v3.welcome.relatedquestion.RelatedQuestionActivity

private const val TAG = "WelcomeTipsActivityCompose"

@Composable
fun WelcomeTipsTheme(content: @Composable () -> Unit) {
    // The scheme is copied from the enclosing theme with only the background replaced, so the
    // Surface below paints this colour.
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

fun navigateToQuestionActivity(
    resultLauncher: ActivityResultLauncher<Intent>,
    context: Context,
    myPin: String,
    masterPin: Boolean,
    selectedIds: String?
) {
    // Launch or intent failures are logged and reported, never rethrown to the caller.
    try {
        val intent = Intent(context, RelatedQuestionActivity::class.java)
        intent.putExtra("myPin", myPin)
        intent.putExtra("type", 0)
        intent.putExtra("master_pin", masterPin)
        // A null selection is sent as an empty string, so the receiving activity always finds a
        // String extra.
        intent.putExtra("key_selected_ids", selectedIds ?: "")
        resultLauncher.launch(intent)
    } catch (e: Exception) {
        LogUtils.e(TAG, e)
        KfBizMonitorUtils.routerException("BindRelationQuestionActivity", myPin, e)
    }
}

fun NavController.navigateToWelcomeDetail(pin: String, welcomeType: Int) {
    // This is declared outside the try so the failure report carries whatever route was built; it
    // stays empty if encoding threw first.
    var router = ""
    try {
        // Uri.encode keeps a "/" or "?" in the pin from splitting the route into extra path
        // segments.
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
            val templateJson = BaseGson.instance().gson2().toJson(template)
            // The JSON is URL-encoded, then every "%" is escaped again as "%25", so the argument
            // survives one round of decoding by navigation route matching; for example, "{"
            // becomes "%7B" and then "%257B".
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
 * Popping is skipped when there is no current entry, so calling this during teardown does nothing.
 */
fun NavController.safePopBackStack() {
    if (currentBackStackEntry != null) {
        popBackStack()
    }
}
