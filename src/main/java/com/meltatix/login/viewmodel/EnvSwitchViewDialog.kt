/*
 * Shows a dialog for choosing one of three environment indexes (0, 1, 2) and a swimlane string,
 * then saves them through EnvHelper and refreshes the network and login setup. onCreate puts a
 * ComposeView inside a FrameLayout, attaches the host's owners and sets SwitchEnvDialogContent as
 * the content. onStart makes the window transparent and removes dimming. The content keeps the
 * selection in remembered state loaded from EnvHelper. On confirm it writes the selection back,
 * then calls reconnect, the API config update and configureEnvironment in that order before
 * dismissing.
 */
package com.meltatix.login.viewmodel

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.FrameLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.jd.nut.components.theme.NutText
import com.jd.nut.components.ui.NutButtonFull
import com.jd.nut.components.ui.NutDialog
import com.jd.nut.components.ui.NutDivider
import com.jd.nut.components.ui.NutInput
import com.jm.performance.env.EnvHelper
import com.obdanor.app.ApiConfigProvider
import com.meltatix.login.helper.ShangHaiLoginSDManager
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.tcp.TcpManager

/**
 * mContext must implement LifecycleOwner, SavedStateRegistryOwner and ViewModelStoreOwner, since
 * onCreate casts it to each; onDismissRequest runs only after a change is applied, not when the
 * dialog is simply dismissed.
 */
class EnvSwitchViewDialog(
    private val mContext: Context,
    private var onDismissRequest: () -> Unit
) : Dialog(mContext) {
    /**
     * Assigned in onCreate and read in dismiss; it stays null until the dialog is created, so the
     * safe call then skips disposal.
     */
    private var composeView: ComposeView? = null
    @Composable
    fun SwitchEnvDialogContent() {
        val context = LocalContext.current
        // Loaded from the stored index, so reopening the dialog highlights the current
        // environment; remember keeps any tapped choice across recompositions.
        val envIndex = remember { mutableIntStateOf(EnvHelper.getPrepareState(context)) }
        // A missing stored swimlane becomes an empty string, so the input always has text to show.
        val swimlane = remember { mutableStateOf(EnvHelper.getSwimlane(context)?:"") }
        val modifier = Modifier.height(20.dp)
        NutDialog(
            onDismissRequest = { dismiss() },
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            customContent = {
                Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // Each option row writes its index, and its colour check reads the same state;
                    // tapping the row for index 1 turns it red and the other two black.
                    NutText("正式环境", modifier = modifier.clickable {
                        envIndex.intValue = 0
                    }, color = if(envIndex.intValue == 0)Color.Red else Color.Black)
                    NutDivider(Modifier.padding(vertical = 8.dp))
                    NutText("预发环境", modifier = modifier.clickable {
                        envIndex.intValue = 1
                    }, color = if(envIndex.intValue == 1)Color.Red else Color.Black)
                    NutDivider(Modifier.padding(vertical = 8.dp))
                    NutText("测试环境", modifier = modifier.clickable {
                        envIndex.intValue = 2
                    }, color = if(envIndex.intValue == 2)Color.Red else Color.Black)
                    NutInput(value = swimlane.value, onValueChange = {
                        swimlane.value = it
                    }, modifier = Modifier.height(50.dp), placeholder = "swimlane")
                    Divider()
                    Spacer(Modifier.height(16.dp))
                    NutButtonFull(buttonText = "确定", onClick = {
                        // Apply only when the environment changed, or always for the test environment
                        if(EnvHelper.getPrepareState(context) != envIndex.intValue || envIndex.intValue == 2) {
                            // Both values are written before the reconnect and config rebuild
                            // calls below.
                            EnvHelper.setPrepareState(context, envIndex.intValue)
                            EnvHelper.setSwimlane(context, swimlane.value)
                            TcpManager.getInstance().reconnect()
                            // Passes the application context rather than the composable's context.
                            ApiManager.updateApiConfig(ApiConfigProvider.createApiConfig(context.applicationContext))
                            ShangHaiLoginSDManager.configureEnvironment()
                            onDismissRequest()
                            dismiss()
                        }else {
                            dismiss()
                        }
                    }, modifier = Modifier.fillMaxWidth())
                }
            }
        )
    }
    override fun dismiss() {
        super.dismiss()
        val context = mContext
        if(context is Activity) {
            // Disposal is posted to the UI thread and happens only when mContext is an Activity.
            context.runOnUiThread {
                composeView?.disposeComposition()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(mContext)
        container.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Kept in the field so dismiss can dispose this composition later.
        composeView = ComposeView(mContext).apply {
            setContent {
                SwitchEnvDialogContent()
            }
        }
        container.addView(composeView)

        val context = mContext

        // The dialog's window has no owners of its own, so the host's are attached for Compose
        container.setViewTreeLifecycleOwner(context as LifecycleOwner)
        container.setViewTreeSavedStateRegistryOwner(context as SavedStateRegistryOwner)
        container.setViewTreeViewModelStoreOwner(context as ViewModelStoreOwner)

        setContentView(container)
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
    }

    override fun onStart() {
        super.onStart()
        val window = window
        window?.let {
            // With a transparent background and no dimming, only the Compose content is drawn over
            // the screen behind it.
            it.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            val params = it.attributes
            params?.let { p ->
                p.dimAmount = 0f
            }
            // The attributes are set back on the window so the changed dimAmount takes effect.
            it.attributes = params
        }
    }
}
