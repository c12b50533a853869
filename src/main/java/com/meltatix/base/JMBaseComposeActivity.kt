package com.meltatix.base

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable

/**
 * Base of the screens drawn wholly in Compose: the content is what [GetView] composes
 * (each screen draws its own navigation bar).
 */
abstract class JMBaseComposeActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { GetView() }
    }

    @Composable
    abstract fun GetView()
}
