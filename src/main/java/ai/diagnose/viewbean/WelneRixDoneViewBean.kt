/*
 * Holds immutable display values (title, icon and link) plus focus items, with a separate boolean
 * for showing the focus block.
 */
package ai.diagnose.viewbean

import com.obdanor.welnerix.viewbean.WelneRixFocusViewBean

data class WelneRixDoneViewBean(
    val title: String,
    val titleIcon: String,
    val jumpLink: String,
    val showFocusBlock: Boolean,
    val focusItems: List<WelneRixFocusViewBean>,
)
