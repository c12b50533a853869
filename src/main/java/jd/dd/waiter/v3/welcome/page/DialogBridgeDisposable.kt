/*
 * Cleanup for a Compose DisposableEffect that dismisses the dialog held in shared state and then
 * clears that state.
 */
package jd.dd.waiter.v3.welcome.page

import androidx.appcompat.app.AppCompatDialog
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/**
 * 对话框清理逻辑
 */
class DialogBridgeDisposable(
    private val dialogState: MutableState<AppCompatDialog?>
) : DisposableEffectResult {
    override fun dispose() {
        // The safe call skips dismissal when no dialog is stored.
        dialogState.value?.dismiss()
        dialogState.value = null
    }
}
