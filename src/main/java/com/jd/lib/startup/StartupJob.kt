/*
 * Wraps one StartupModule as a node in a dependency graph and runs it once all its parents finish.
 * addDependency counts pending parents. Each finished parent calls onParentJobFinished on its
 * dependents, and the call that drops the count to zero starts the job. start runs the module on
 * the main thread or on the executor, then notifies dependents highest priority first.
 */
package com.jd.lib.startup

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.core.os.TraceCompat
import com.jd.lib.Logger2
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

internal class StartupJob(
    private val application: Application,
    private val executor: Executor,
    private val matcher: StartupProcessMatcher,
    private val module: StartupModule
) {

    private val dependencies: MutableList<StartupJob> = mutableListOf()
    private val dependents: MutableList<StartupJob> = mutableListOf()
    private var pendingParents = AtomicInteger(0)
    private val mainHandler = Handler(Looper.getMainLooper())

    internal val priority: Int
        get() = module.priority()

    private fun onParentJobFinished(parent: StartupJob) {
        Logger2.d { "parent job is $parent" }
        // decrementAndGet is atomic, so when parents finish on different threads only one caller
        // sees zero and starts the job.
        if (pendingParents.decrementAndGet() == 0) {
            start()
        }
    }

    fun addDependent(other: StartupJob) {
        dependents.add(other)
    }

    fun addDependency(other: StartupJob) {
        dependencies.add(other)
        pendingParents.addAndGet(1)
    }

    fun getDependencies(): List<StartupJob> {
        return dependencies
    }

    fun start() {
        val realJob: () -> Unit = {
            TraceCompat.beginSection("Startup module:${module.name()}")

            if (matcher.matches(module.getProcesses())) {
                // onCreate is skipped in a process that does not match, yet the dependents below
                // are still released.
                module.onCreate(application)
            }

            if (dependents.size > 1) {
                // Negating the priorities puts larger values first: dependents with priorities 10,
                // 50 and 0 are notified in the order 50, 10, 0.
                dependents.sortWith(Comparator { o1, o2 -> compareValues(-o1.priority, -o2.priority) })
            }

            for (deliverable in dependents) {
                deliverable.onParentJobFinished(this)
            }

            TraceCompat.endSection()
        }

        try {
            if (module.getThreadMode() == ThreadMode.MAIN) {
                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                    realJob()
                } else {
                    mainHandler.post { realJob() }
                }
            } else {
                executor.execute(realJob)
            }
        } catch (e: Throwable) {
            throw StartupException(e)
        }
    }

    override fun toString(): String {
        return module.name()
    }
}
