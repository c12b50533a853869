package com.jakewharton.rxbinding3

import io.reactivex.Observable
import io.reactivex.Observer

abstract class a_2<T> : Observable<T>() {
    // Subscribes the listener first, then emits the current value
    override fun subscribeActual(observer: Observer<in T>) {
        // Registering the listener before emitting the current value means a change made between
        // the two steps is still delivered, so no update is lost.
        i8(observer)
        observer.onNext(g8())
    }

    protected abstract fun g8(): T

    protected abstract fun i8(observer: Observer<in T>)

    /** Observable that only subscribes the listener, without emitting the current value. */
    fun h8(): Observable<T> = a_3()

    /**
     * Subscribing through this view skips the initial emission, so observers see only later
     * changes.
     */
    private inner class a_3 : Observable<T>() {
        override fun subscribeActual(observer: Observer<in T>) {
            i8(observer)
        }
    }
}
