package com.melredor.activity

import android.annotation.SuppressLint
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import com.obdanor.arch.compose.JmSimplePage

@SuppressLint("RestrictedApi")
class AboutJMActivityCompose : JmSimplePage() {
    @Composable
    override fun ContentView() {
        // If there is no extras bundle, or the activity is not a ComponentActivity, hasUpdate is
        // null and nothing is shown.
        val hasUpdate = (context as? ComponentActivity)?.intent?.extras?.getBoolean("hasUpdate")

        hasUpdate?.let { update ->
            activity?.let {
                AboutJM(it, update)
            }
        }
    }
}
