package com.jd.jm.cbench.floor.view

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs the action once on the next resume, then unregisters itself.
 */
internal class RunWhenResumedObserver(private val action: () -> Unit) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        // Removing the observer before the action runs keeps it to a single run.
        owner.lifecycle.removeObserver(this)
        action.invoke()
    }
}
