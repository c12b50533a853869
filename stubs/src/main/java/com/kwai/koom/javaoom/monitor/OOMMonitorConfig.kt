// Stand-in for KOOM's Java heap OOM monitor (com.kwai.koom:koom-java-leak), which no registry here serves; its
// members keep the obfuscated names that the app calls. The config is kept by the base stand-in's MonitorManager;
// no heap is watched or dumped, so the uploaders are never called.
package com.kwai.koom.javaoom.monitor

import java.io.File

/** Uploads a heap dump. */
interface OOMHprofUploader {
    enum class HprofType { ORIGIN, STRIPPED }

    fun a(hprof: File, type: HprofType)
}

/** Uploads the analysis of a heap dump (the file and its report). */
interface b_2 {
    fun a(analysisFile: File, reportHtml: String)
}

/** The OOM monitor's thresholds (threads, file descriptors, heap share, virtual memory) and uploaders. */
class OOMMonitorConfig private constructor(
    val threadThreshold: Int,
    val fdThreshold: Int,
    val heapThreshold: Float,
    val vssSizeThreshold: Int,
    val maxOverThresholdCount: Int,
    val analysisMaxTimesPerVersion: Int,
    val enableHprofDumpAnalysis: Boolean,
    val hprofUploader: OOMHprofUploader?,
    val reportUploader: b_2?
) {
    class Builder {
        private var threads = 0
        private var fds = 0
        private var heap = 0f
        private var vss = 0
        private var overCount = 1
        private var maxTimes = 0
        private var analysis = false
        private var hprofUploader: OOMHprofUploader? = null
        private var reportUploader: b_2? = null

        /** Live threads that count as near OOM. */
        fun p(threshold: Int) = apply { threads = threshold }

        /** Open file descriptors that count as near OOM. */
        fun h(threshold: Int) = apply { fds = threshold }

        /** The share of the maximum heap that counts as near OOM. */
        fun k(threshold: Float) = apply { heap = threshold }

        /** Virtual memory (KB) that counts as near OOM. */
        fun q(threshold: Int) = apply { vss = threshold }

        /** Checks over a threshold before a dump. */
        fun n(count: Int) = apply { overCount = count }

        /** Dumps analysed at most per app version. */
        fun d(times: Int) = apply { maxTimes = times }

        /** Whether dumps are analysed. */
        fun g(enable: Boolean) = apply { analysis = enable }

        fun l(uploader: OOMHprofUploader) = apply { hprofUploader = uploader }

        fun o(uploader: b_2) = apply { reportUploader = uploader }

        fun build() = OOMMonitorConfig(threads, fds, heap, vss, overCount, maxTimes, analysis, hprofUploader,
            reportUploader)
    }
}
