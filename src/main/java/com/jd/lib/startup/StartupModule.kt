/*
 * Contract for one startup task. Only onCreate must be implemented; name, priority, dependencies,
 * thread mode and process list have defaults that StartupJob reads when it schedules and runs the
 * module.
 */
package com.jd.lib.startup

import android.app.Application
import androidx.annotation.IntRange

/**
 * 启动任务
 */
interface StartupModule {

    /**
     * 模块名称，默认类名。
     */
    fun name(): String{
        // StartupJob uses this in its trace section name and in toString.
        return this.javaClass.name
    }

    /**
     * 模块运行优先级
     * 在依赖树中并行运行的优先级为最高，默认值为0。
     */
    @IntRange(from = 0, to = 100)
    fun priority(): Int {
        return 0
    }

    /**
     * 模块依赖的其他模块，默认空
     */
    fun dependencies(): List<String> {
        return emptyList()
    }

    /**
     * 线程模式，默认运行在主线程
     */
    fun getThreadMode(): ThreadMode {
        return ThreadMode.MAIN
    }

    /**
     * 该模块在哪些进程中运行，默认空，表示在所有进程中运行。
     */
    fun getProcesses(): List<String> {
        return emptyList()
    }

    /**
     * Initialize the given application.
     */
    fun onCreate(application: Application)
}
