/*
 * Wraps a Kotlin function as a LiveData Observer that passes each value to it. Equality and
 * hashing go by the wrapped function, so two wrappers of the same lambda count as one observer.
 */
package com.jd.jm.workbench.shopData

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T : Any?>(val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Matches any Observer that is also a FunctionAdapter, not only instances of this class.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                (other is FunctionAdapter) &&
                (function == other.functionDelegate)
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
