/*
 * Gives each Activity one CoroutineScope on the immediate main dispatcher, cached in a shared
 * concurrent map keyed by the activity. For a LifecycleOwner activity, ON_DESTROY triggers two
 * observers: the one registered in init cancels the scope, and the one registered in invoke
 * removes the map entry. Other activities are never removed or cancelled. On API 24 and up,
 * computeIfAbsent creates the provider inside the map call. On older versions a lookup is followed
 * by putIfAbsent, so concurrent callers still end up with the same stored provider.
 */
package jd.dd.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class CoroutineScopeProvider private constructor(activity: Activity) {
    /**
     * With a SupervisorJob, one child coroutine that fails does not cancel its siblings or the
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    val lifecycleScope: CoroutineScope get() = scope

    init {
        if (activity is LifecycleOwner) {
            val lifecycle = (activity as LifecycleOwner).lifecycle
            lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                @Keep
                fun onDestroy() {
                    scope.cancel()
                }
            })
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        internal val providers = ConcurrentHashMap<Activity, CoroutineScopeProvider>()

        @JvmStatic
        operator fun invoke(activity: Activity): CoroutineScopeProvider {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The provider and its removal observer are built inside the mapping function, so
                // an activity already in the map gets no new observers.
                providers.computeIfAbsent(activity) {
                    val newProvider = CoroutineScopeProvider(activity)
                    if (activity is LifecycleOwner) {
                        val lifecycle = (activity as LifecycleOwner).lifecycle
                        lifecycle.addObserver(object : LifecycleObserver {
                            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                            @Keep
                            fun onDestroy() {
                                providers.remove(activity)
                            }
                        })
                    }
                    newProvider
                }
            } else {
                // This is the pre-API 24 path, because computeIfAbsent on ConcurrentHashMap needs
                // API level N.
                var provider = providers[activity]
                if (provider == null) {
                    provider = CoroutineScopeProvider(activity)

                    if (activity is LifecycleOwner) {
                        val lifecycle = (activity as LifecycleOwner).lifecycle
                        lifecycle.addObserver(object : LifecycleObserver {
                            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                            @Keep
                            fun onDestroy() {
                                providers.remove(activity)
                            }
                        })
                    }
                    // putIfAbsent returns the existing value if another thread stored one first.
                    // In that case the caller gets the stored provider, not the one built here.
                    provider = providers.putIfAbsent(activity, provider) ?: provider
                }
                provider
            }
        }
    }
}
