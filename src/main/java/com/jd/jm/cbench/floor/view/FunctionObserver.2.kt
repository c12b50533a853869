/*
 * Wraps a one-argument function as an Observer that passes each changed value straight to it, so
 * two wrappers of the same function compare equal and hash alike.
 */
package com.jd.jm.cbench.floor.view

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将一个函数适配为 [Observer]，相等性与哈希值以所包装的函数为准。
 */
private class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) = function(t)
    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        // Only objects that are both an Observer and a FunctionAdapter can match; equality then
        // compares their delegate functions, not the wrappers.
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return this.functionDelegate == other.functionDelegate
    }

    /**
     * Hashing the delegate keeps hashCode consistent with equals above.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
