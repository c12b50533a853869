/*
 * Forwards a call to the back dispatcher; if the dispatcher is null, nothing happens.
 */
package jd.dd.waiter.v3.todo

import androidx.activity.OnBackPressedDispatcher

private class BackPressAction(
  private val backDispatcher: OnBackPressedDispatcher?,
) : () -> Unit {
  override fun invoke() {
    backDispatcher?.onBackPressed()
  }
}
