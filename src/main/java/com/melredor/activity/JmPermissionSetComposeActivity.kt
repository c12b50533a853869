/*
 * Shows the permission settings screen through Compose by wrapping PermissionSetScreen in NutTheme
 * with a white status bar. The activity itself is passed as both of the screen's first two
 * arguments.
 */
package com.melredor.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import com.jd.nut.components.theme.NutTheme

class JmPermissionSetComposeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            NutTheme(window, statusBarColor = Color.White) {
                PermissionSetScreen(this, this)
            }
        }


    }


}
