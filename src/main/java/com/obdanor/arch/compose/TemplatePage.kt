/*
 * Subclasses JmSimplePage to show a Scaffold with a JmAppBar top bar and a text body naming this
 * class.
 */
package com.obdanor.arch.compose

import android.annotation.SuppressLint
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

class TemplatePage : JmSimplePage() {

    @Composable
    override fun ContentView() {
        TestPage()
    }

    /**
     * Suppressed because the content lambda ignores the padding Scaffold supplies, so the text may
     * sit beneath the top bar.
     */
    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    @Composable
    fun TestPage() {
        Scaffold(topBar = {
            JmAppBar(onBack = { }, title = "test_page")
        }, content = {
            Text(text = TemplatePage::class.java.simpleName)
        })
    }

    @Composable
    @Preview
    fun preview() {
        ContentView()
    }

}
