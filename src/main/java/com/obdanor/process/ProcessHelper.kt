/*
 * Works out which of the app's processes the code is running in and sorts it into main, web, manto
 * or other. The process name is read from /proc/self/cmdline on first use, with the
 * ActivityManager's running process list as the fallback. It is then cached in one field shared by
 * all callers, so later lookups skip both reads. getProcessInfo and handleProcessType apply the
 * same ordered checks to that name, and handleProcessType also reports the result through an
 * optional callback.
 */
package com.obdanor.process

import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import com.obdanor.app.JmAppProxy
import com.meltatix.utils.CollectionUtils2
import java.io.FileInputStream

object ProcessHelper {
    const val TYPE_MAIN = 0
    const val TYPE_WEB = 1
    const val TYPE_MANTO = 2
    const val TYPE_OTHER = 3
    const val WEB_PROCESS_NAME = "web"
    const val MANTO_PROCESS_NAME = "manto"

    private const val bufferSize = 64
    const val separator = ":"

    /**
     * Set by the first getProcessName call that finds a non-empty name; an empty result is not
     * cached, so the next call reads again.
     */
    private var cachedProcessName: String? = null

    @JvmStatic
    fun getProcessInfo(context: Context): ProcessInfo {
        val pkgName = context.packageName
        val processName = getProcessName(context)

        // Order matters: with package com.a, the exact match com.a:web is TYPE_WEB, while
        // com.a:manto or com.a:xmanto falls to the case-insensitive substring test and becomes
        // TYPE_MANTO.
        val type = when {
            pkgName == processName -> TYPE_MAIN

            processName == "${pkgName}${separator}${WEB_PROCESS_NAME}" -> TYPE_WEB

            processName?.contains(MANTO_PROCESS_NAME, true) == true -> TYPE_MANTO

            else -> TYPE_OTHER
        }

        return ProcessInfo(type, pkgName, processName)
    }

    @JvmStatic
    fun getProcessName(context: Context): String? {
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName
        }

        cachedProcessName = readCmdline()
        // A path is a host binary's command line (the app run in a JVM), never an Android process
        // name: the process list then names the process.
        if (TextUtils.isEmpty(cachedProcessName) || cachedProcessName!!.contains('/')) {
            cachedProcessName = findCurrentProcessName(context)
        }
        return cachedProcessName
    }

    private fun findCurrentProcessName(context: Context): String {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        val runningAppProcessList =
            activityManager.runningAppProcesses

        // An empty list yields an empty name, which getProcessName leaves uncached.
        if (CollectionUtils2.isListEmpty(runningAppProcessList)) {
            return ""
        }

        for (entry in runningAppProcessList) {
            // Matching on this process's pid ensures that only the calling process's own name is
            // returned.
            if (entry != null && entry.pid == android.os.Process.myPid()) {
                return entry.processName
            }
        }

        return ""
    }

    private fun readCmdline(): String {
        // Only the first 64 bytes are read, so a longer command line is cut at that length.
        val buffer = ByteArray(bufferSize)
        var input: FileInputStream? = null

        try {
            input = FileInputStream("/proc/self/cmdline")
            val size = input.read(buffer)
            // Arguments in cmdline are NUL-separated, so the name ends at the first zero byte; a
            // read of -1 makes the String constructor throw, which the catch turns into an empty
            // name.
            val cut = indexOfByte(buffer, 0, size, 0.toByte())
            return String(buffer, 0, if (cut > 0) cut else size)
        } catch (e: Exception) {
            // Ignored; an empty name is returned below
        } finally {
            try {
                input?.close()
            } catch (ignored: Exception) {
            }
        }

        return ""
    }

    /**
     * Scans the whole array for the first byte equal to value and returns its index, or -1;
     * because a fresh buffer is zero-filled past the bytes read, a 10-byte name with no NUL still
     * stops at index 10.
     */
    private fun indexOfByte(
        array: ByteArray,
        start: Int,
        end: Int,
        value: Byte
    ): Int {
        for (i in 0 until array.size) {
            if (array[i] == value) {
                return i
            }
        }
        return -1
    }

    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        val processName = getProcessName(context)

        // An unknown name counts as not main.
        if (!processName.isNullOrEmpty()) {
            return processName == context.packageName
        }

        return false
    }

    /**
     * 处理进程分类
     *
     * @param context 用于获取进程名称
     * @param callback 用于给上层业务处理
     */
    @JvmStatic
    fun handleProcessType(context: Context, callback: ProcessTypeCallback?): Int {
        var type = TYPE_WEB
        // The package name comes from JmAppProxy's application; the context is used only for the
        // process name lookup.
        val processName = JmAppProxy.getInstance().application.packageName
        val noPathString: String? = getProcessName(context)
        // Same ordered checks as getProcessInfo, and each branch sets the type; only the main
        // branch calls onMainProcess, while the others pass the type, package and process name to
        // onProcessType.
        when {
            processName == noPathString -> {
                callback?.onMainProcess()
                type = TYPE_MAIN
            }

            noPathString == processName + separator + WEB_PROCESS_NAME -> {
                callback?.onProcessType(TYPE_WEB, processName, noPathString)
                type = TYPE_WEB
            }

            noPathString?.contains(MANTO_PROCESS_NAME, true) == true -> {
                callback?.onProcessType(TYPE_MANTO, processName, noPathString)
                type = TYPE_MANTO
            }

            else -> {
                callback?.onProcessType(TYPE_OTHER, processName, noPathString)
                type = TYPE_OTHER
            }
        }

        return type
    }
}
