package com.jm.message.ui.act

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.nut.components.theme.NutTheme

/**
 * The router resolves this path to the activity, so renaming the path breaks every caller that
 * opens the multi-shop message settings by URI.
 */
@DorsaLiaUri(path = "/message/openMultiShopMessageSettingActivity")
class JMMultiShopMsgActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            NutTheme(window, true, Color.White) {
                Surface(modifier = Modifier.background(Color.White)) {
                    // The screen content is built from the launching intent, so its extras must
                    // already be present when the activity is created.
                    showSetContentView(intent)
                }
            }
        }
    }
}
