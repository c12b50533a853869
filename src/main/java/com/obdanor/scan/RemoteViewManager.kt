/*
 * Forwards the lifecycle of an activity or fragment to an optional RemoteView, so the scan view
 * starts, pauses and is destroyed along with its host. A null view turns every callback into a
 * no-op.
 */
package com.obdanor.scan

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.huawei.hms.hmsscankit.RemoteView

class RemoteViewManager(private val remoteView: RemoteView?) : DefaultLifecycleObserver {
    fun bindToActivity(activity: AppCompatActivity, savedInstanceState: Bundle?) {
        val lifecycle = activity.lifecycle
        registerLifecycle(lifecycle, savedInstanceState)
    }

    fun bindToFragment(fragment: Fragment, savedInstanceState: Bundle?) {
        val lifecycle = fragment.lifecycle
        registerLifecycle(lifecycle, savedInstanceState)
    }

    override fun onStart(owner: LifecycleOwner) {
        remoteView?.onStart()
    }

    override fun onResume(owner: LifecycleOwner) {
        remoteView?.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        remoteView?.onPause()
    }

    override fun onStop(owner: LifecycleOwner) {
        remoteView?.onStop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        remoteView?.onDestroy()
    }

    /**
     * Calls RemoteView.onCreate directly with the saved state because this observer has no
     * onCreate override; the later start, resume, pause, stop and destroy steps arrive through the
     * observer.
     */
    fun registerLifecycle(lifecycle: Lifecycle, savedInstanceState: Bundle?) {
        lifecycle.addObserver(this)
        remoteView?.onCreate(savedInstanceState)
    }
}
