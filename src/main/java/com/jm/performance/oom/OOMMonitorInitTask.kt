/*
 * Configures the com.kwai.koom OOM monitor when the application starts and resolves the current
 * process name for its log lines. a builds a monitor config with fixed values and two callbacks.
 * It then registers a common config that carries the application and a version-name supplier, and
 * calls MonitorManager.f, i and a in that order. getProcessName reads /proc/self/cmdline first and
 * falls back to ActivityManager's running-process list. startDumpFileCheck is a separate entry
 * that hands off to DumpFileMonitor.
 */
package com.jm.performance.oom

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.jm.performance.util.BaseInfoHelper
import com.kwai.koom.base.CommonConfig
import com.kwai.koom.base.MonitorManager
import com.kwai.koom.base.b_2
import com.kwai.koom.base.g_2
import com.kwai.koom.javaoom.monitor.OOMHprofUploader
import com.kwai.koom.javaoom.monitor.OOMMonitorConfig
import java.io.File
import java.io.FileInputStream

object OOMMonitorInitTask : b_2 {
    // 缓冲区大小
    private const val cmdlineBufferSize = 64

    /**
     * Returns an empty string, never null, when both lookups fail.
     */
    @JvmStatic
    fun getProcessName(context: Context): String? {
        var name = ""
        if (TextUtils.isEmpty(name)) {
            // 从/proc/self/cmdline读取进程名
            name = readCmdline()
            if (TextUtils.isEmpty(name)) {
                // 读取失败时从ActivityManager查找
                name = lookupProcessName(context)
            }
        }
        return name
    }

    private fun lookupProcessName(context: Context): String {
        var processName = ""
        // Matches on this process's pid. The result is empty if the list is null, empty, or has no
        // matching entry.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningApps = manager.runningAppProcesses
        if (!runningApps.isNullOrEmpty()) {
            for (processInfo in runningApps) {
                if (processInfo!!.pid == android.os.Process.myPid()) {
                    processName = processInfo.processName
                    break
                }
            }
        }
        return processName
    }

    private fun readCmdline(): String {
        val cmdlineFd = "/proc/self/cmdline"
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(cmdlineFd)
            val buffer = ByteArray(cmdlineBufferSize)
            // If the file is empty, read returns -1, String throws, and the catch returns an empty
            // string.
            val byteCount = fis.read(buffer)
            // 先按照'\0'分割，再转字符串
            val endIndex = indexOfByte(buffer, 0, byteCount, 0.toByte())
            // cmdline holds the name followed by a NUL byte, so bytes before the first NUL are
            // kept. For example, "com.app\0..." gives endIndex 7 and the string "com.app". A NUL
            // at index 0 falls back to byteCount, and names longer than 64 bytes are cut at the
            // buffer size.
            return String(buffer, 0, if (endIndex > 0) endIndex else byteCount, Charsets.UTF_8)
        } catch (e: Exception) {
            return ""
        } finally {
            if (fis != null) {
                try {
                    fis.close()
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Scans the whole buffer from index 0 and returns the first match or -1. Bytes that read did
     * not fill stay zero, so a match is found by byteCount when fewer than 64 bytes arrive.
     */
    private fun indexOfByte(buffer: ByteArray, start: Int, count: Int, target: Byte): Int {
        for (i in buffer.indices) {
            if (buffer[i] == target) {
                return i
            }
        }
        return -1
    }

    override fun a(application: Application) {
        // OOM监控配置
        val oomMonitorConfig = OOMMonitorConfig.Builder()
            .p(50)
            .h(300)
            .k(0.9F)
            .q(1000000)
            .n(1)
            .d(3)
            .g(true)
            .l(HprofUploadCallback(application))
            .o(DumpReportCallback())
        MonitorManager.f(
            CommonConfig.Builder()
                .d(application)
                .o {
                    // Passed as a lambda, so the version name is read when the lambda is called,
                    // not when the builder runs.
                    BaseInfoHelper.getAppVersionName()
                }
                .l(true)
                .c()
        )
        MonitorManager.i()
        MonitorManager.a(oomMonitorConfig.build())
    }

    /**
     * Works independently of a, and does nothing unless the dump directory already exists.
     */
    fun startDumpFileCheck(application: Application) {
        DumpFileMonitor.startCheckFile(application)
    }

    /**
     * Looks up the process name on every call and logs it along with the dump path through g_2;
     * nothing here reads or sends the file.
     */
    class HprofUploadCallback(private val application: Application) : OOMHprofUploader {
        override fun a(hprof: File, type: OOMHprofUploader.HprofType) {
            // todo, upload hprof
            g_2.c("OOMMonitor-getProcessName", getProcessName(application) ?: "")
            g_2.c("OOMMonitor-", hprof.absolutePath)
            g_2.c("OOMMonitor-", "todo, upload hprof ${hprof.name} if necessary")
        }
    }

    /**
     * Logs the report HTML and the analysis file name through g_2.
     */
    class DumpReportCallback : com.kwai.koom.javaoom.monitor.b_2 {

        override fun a(analysisFile: File, reportHtml: String) {
            g_2.c("OOMMonitor=", reportHtml)
            g_2.c("OOMMonitor=", "todo, upload report ${analysisFile.name} if necessary")
        }
    }
}
