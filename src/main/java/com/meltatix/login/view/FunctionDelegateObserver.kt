/*
 * Adapts a one-argument function into a lifecycle Observer that forwards each value to it;
 * equality and hash come from the wrapped function, so two adapters around the same function count
 * as the same observer.
 */
package com.meltatix.login.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// 函数委托观察者
internal class FunctionDelegateObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
