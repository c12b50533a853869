/*
 * Adapts a nullable back dispatcher into a () -> Unit callback; with a null dispatcher, calls do
 * nothing.
 */
package jd.dd.waiter.v3.todo.widget

import androidx.activity.OnBackPressedDispatcher

class BackNavigation(
    private val dispatcher: OnBackPressedDispatcher?,
) : () -> Unit {
    override operator fun invoke() {
        dispatcher?.onBackPressed()
    }
}
