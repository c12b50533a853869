/*
 * A callable action that hides the preview by writing false to the shared showPreview state.
 */
package jd.dd.waiter.v3.welcome.page

import androidx.compose.runtime.MutableState

internal class HidePreviewAction(
    private val showPreview: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showPreview.value = false
    }
}
