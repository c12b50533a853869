package com.melredor.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.ui.res.colorResource
import com.jd.nut.components.theme.NutTheme
import com.melredor.model.JmSysSettingViewModel

class JMSysSettingComposeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity, so the same view model survives configuration changes.
        val viewModel by viewModels<JmSysSettingViewModel>()
        setContent {
            // NutTheme is given the window so it can apply the status bar colour resource.
            NutTheme(
                window = window,
                statusBarColor = colorResource(id = R.color.lib_base_statusBarColor),
            ) {
                // Screen actions are passed back to the view model with this activity as context.
                JMSysSetting(
                    viewModel = viewModel,
                    context = this
                ) { viewModel.handleAction(this, it) }
            }
        }
    }
}
