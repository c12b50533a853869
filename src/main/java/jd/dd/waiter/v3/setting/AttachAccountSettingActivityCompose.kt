/*
 * Shows a screen where the user picks one of two display styles for the account whose pin arrives
 * in the launching intent's "key_mypin" extra. onCreate reads the pin, gets the activity's
 * AttachAccountSettingViewModel and hosts TitleBar and SettingScreen inside a Scaffold.
 * SettingScreen asks the view model for data once, draws the images from state.style and sends a
 * ChangeStyle intent on each tap. Toast text in the state is shown and then cleared through a
 * ClearToastMessage intent, so the UI only reads state and every change goes through sendIntent.
 */
package jd.dd.waiter.v3.setting

import jd.dd.waiter.R
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jd.dd.waiter.util.StaticUtil
import jd.dd.waiter.v3.utils.ToastUI

class AttachAccountSettingActivityCompose : ComponentActivity() {

    @Composable
    fun SettingScreen(myPin: String, viewModel: AttachAccountSettingViewModel, paddingValues: PaddingValues) {
        // One interaction source is shared by both images, and with indication set to null neither
        // tap draws a ripple.
        val interactionSource = remember { MutableInteractionSource() }
        val state = viewModel.uiState.value
        // Keyed on Unit, so the fetch runs once when the screen enters composition, not on every
        // recomposition; an empty pin is still sent.
        LaunchedEffect(Unit) {
            viewModel.sendIntent(AttachAccountSettingIntent.FetchData(myPin))
        }

        // The effect restarts whenever toastText changes. Clearing it after showing sets the key
        // to null, which restarts the effect, but the let then skips. Because of that, the same
        // message sent again later shows again.
        LaunchedEffect(state.toastText) {
            state.toastText?.let {
                ToastUI.showToast(it)
                viewModel.sendIntent(AttachAccountSettingIntent.ClearToastMessage)
            }
        }

        Column(
            modifier = Modifier.Companion.fillMaxSize().padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Companion.CenterHorizontally
        ) {
            // The highlighted drawable is used only when style is 1; any other value shows the
            // plain one. For example, style 2 gives a plain first image and a highlighted second
            // image.
            Image(
                painter = painterResource(id = if (state.style == 1) R.drawable.style_img_click_new else R.drawable.style_img_new),
                contentDescription = "Example New",
                modifier = Modifier.Companion
                    .wrapContentSize()
                    .clickable(interactionSource = interactionSource, indication = null) {
                        // The click is logged with the pin before the change is sent, and both
                        // happen even when style is already 1.
                        StaticUtil.statClick("Dongdong_MultiWaiterSet_Horizontal", myPin)
                        viewModel.sendIntent(AttachAccountSettingIntent.ChangeStyle(myPin, 1))
                    }
            )
            Spacer(modifier = Modifier.Companion.height(8.dp))
            Image(
                painter = painterResource(id = if (state.style == 2) R.drawable.style_img_click_old else R.drawable.style_img_old),
                contentDescription = "Example Old",
                modifier = Modifier.Companion
                    .wrapContentSize()
                    .clickable(interactionSource = interactionSource, indication = null) {
                        StaticUtil.statClick("Dongdong_MultiWaiterSet_Vertical", myPin)
                        // Like the first image, this sends ChangeStyle with 2 even if that style
                        // is already selected; the view model decides what to do with a repeat.
                        viewModel.sendIntent(AttachAccountSettingIntent.ChangeStyle(myPin, 2))
                    }
            )
        }
    }

    @Composable
    fun TitleBar(
        titleText: String = "",
        onBackClick: () -> Unit
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(Color.White),
            contentAlignment = Alignment.Companion.TopStart
        ) {
            // The back icon sits at the start and the title is centered on the full bar width, so
            // the title stays centered whatever the icon's size.
            Image(
                painter = painterResource(R.drawable.left_arrow),
                contentDescription = "Back",
                modifier = Modifier.Companion
                    .align(Alignment.Companion.CenterStart)
                    .size(40.dp, 30.dp)
                    .padding(start = 4.dp)
                    .clickable(interactionSource = interactionSource,
                        indication = null,
                        onClick = onBackClick
                    ),
            )
            Text(text = titleText,
                modifier = Modifier.Companion.align(Alignment.Companion.Center),
                fontSize = 16.sp)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty pin, which is still passed on to the fetch, change and
        // stat calls.
        val myPin = intent.getStringExtra("key_mypin") ?: ""
        setContent {
            // viewModels() scopes the view model to the activity, so the same instance is kept
            // across recompositions and configuration changes.
            val viewModel: AttachAccountSettingViewModel by viewModels()
            Scaffold(
                topBar = {
                    TitleBar(
                        titleText = "关联账号展示样式",
                        onBackClick = { finish() })
                },

                backgroundColor = androidx.compose.ui.graphics.Color(0xFFF8F9FA)
            ) { paddingValues ->
                Column(horizontalAlignment = Alignment.Start) {
                    // This spacer sits in an unpadded column, and the Scaffold padding is applied
                    // only inside SettingScreen, so the content's top gap is 8dp plus that
                    // padding.
                    Spacer(modifier = Modifier.Companion.height(8.dp))
                    SettingScreen(myPin, viewModel, paddingValues)
                }

            }
        }
    }
}
