/*
 * Shows the deregistration-failure screen: onCreate reads the reason text from the launching
 * intent under the DeregisterFailReason key and passes it to JmDeregisterFail inside NutTheme.
 */
package com.melredor.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.res.colorResource
import com.jd.nut.components.theme.NutTheme

class JmDeregisterFailComposeActivity : ComponentActivity() {

    companion object {
        const val DeregisterFailReason = "DeregisterFailReason"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent or extra becomes an empty string, so the reason line renders blank
        // instead of failing.
        val desc = intent?.getStringExtra(DeregisterFailReason) ?: ""
        setContent {
            NutTheme(window, statusBarColor = colorResource(id = 2131101951)) {
                JmDeregisterFail(desc)
            }
        }
    }
}
