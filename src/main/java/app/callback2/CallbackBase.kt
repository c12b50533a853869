/*
 * Abstract callback with success and failure hooks; by default it reports no lifecycle and is
 * unavailable.
 */
package app.callback2

import androidx.lifecycle.Lifecycle

abstract class CallbackBase {
    abstract fun onSuccess3(result: String?, loginUrl: String?)
    abstract fun onFailure(errorCode: Int, errorMsg: String?)

    open fun getLifecycle2(): Lifecycle? {
        return null
    }

    open fun isAvailable(): Boolean {
        return false
    }
}
