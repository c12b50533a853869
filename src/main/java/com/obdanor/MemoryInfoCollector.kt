/*
 * Gathers memory figures for the current app process, the whole device and the JVM heap from
 * Android's ActivityManager and Runtime, and returns them as flat string-keyed maps in which most
 * values sit beside a "_desc" Chinese label and often a truncated "_mb" text form.
 * collectDetailedMemory runs four private collectors in turn, merges their maps, and feeds the
 * merged map to formatMemorySummary, which reads figures back by key. assessHealth grades that
 * same merged map against fixed thresholds. A separate path, readProcessMemory, returns unprefixed
 * keys that describeMemory and summarizeMemory read. Each collector catches its own exceptions and
 * returns an error-key map in place of its figures, and no state is kept between calls.
 */
package com.obdanor

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import com.obdanor.app.JmAppProxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object MemoryInfoCollector {
    
    /**
     * 收集详细内存信息
     * 包含进程内存、系统内存、Runtime内存等多维度信息
     * 
     * @return 包含详细内存数据的Map，每个字段都包含英文key、中文描述和实际值
     */
    fun collectDetailedMemory(): Map<String, Any> {
        // Filled in a fixed order, because formatMemorySummary at the end reads the process,
        // system and runtime keys that the earlier steps put here.
        val memoryInfo = mutableMapOf<String, Any>()
        
        // The collectors catch their own exceptions, so this catch only sees a failure from
        // JmAppProxy.getInstance() or its application. Keys merged before that failure stay in the
        // returned map.
        try {
            // 1. 进程内存信息（ActivityManager）
            memoryInfo.putAll(collectProcessMemory(JmAppProxy.getInstance().application))
            
            // 2. 系统可用内存（ActivityManager.MemoryInfo）
            memoryInfo.putAll(collectSystemMemory(JmAppProxy.getInstance().application))
            
            // 3. Runtime内存（JVM级别）
            memoryInfo.putAll(collectRuntimeMemory())
            
            // 4. 设备信息
            memoryInfo.putAll(collectDeviceInfo())
            
            // 5. 内存概况（中文描述）
            memoryInfo["memory_summary_cn"] = formatMemorySummary(memoryInfo)
            
        } catch (e: Exception) {
            // Stored as an empty string when the exception has no message, because the map's
            // values are non-null Any.
            memoryInfo["collection_error"] = e.message ?: ""
            memoryInfo["collection_error_desc"] = "详细内存信息收集异常: ${e.message}"
        }
        
        return memoryInfo
    }
    
    /**
     * 收集设备基础信息
     */
    private fun collectDeviceInfo(): Map<String, Any> {
        // Each key prefix differs from those of the other collectors, so putAll in
        // collectDetailedMemory never overwrites another source's entries.
        return try {
            mapOf(
                "device_model" to Build.MODEL,
                "device_model_desc" to "设备型号",
                "device_manufacturer" to Build.MANUFACTURER,
                "device_manufacturer_desc" to "设备厂商",
                "android_version" to Build.VERSION.RELEASE,
                "android_version_desc" to "Android版本",
            "api_level" to Build.VERSION.SDK_INT,
            "api_level_desc" to "Android API等级",
            "device_summary" to "${Build.MANUFACTURER} ${Build.MODEL} Android${Build.VERSION.RELEASE}",
            "timestamp" to System.currentTimeMillis(),
            "timestamp_desc" to "信息采集时间",
            "timestamp_readable" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(System.currentTimeMillis()))
            )
        } catch (e: Exception) {
            // Same error shape as the other collectors: an "_error" key with the raw message and
            // an "_error_desc" key with a readable label.
            mapOf(
                "device_error" to (e.message ?: ""),
                "device_error_desc" to "获取设备信息异常: ${e.message}"
            )
        }
    }
    
    /**
     * 收集进程内存分级信息
     */
    private fun collectProcessMemory(context: Context): Map<String, Any> {
        // The Android figures are in KB, so the "_mb" strings divide once by 1024 with integer
        // truncation; for example, a totalPss of 153600 becomes "150MB".
        return try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val pid = Process.myPid()
            // Asks only for this process's pid, so the returned array holds at most one entry.
            val processMemInfo = activityManager.getProcessMemoryInfo(intArrayOf(pid))
            
            if (processMemInfo.isNotEmpty()) {
                val pmi = processMemInfo[0]
                mapOf(
                    "process_nativePss" to pmi.nativePss,
                    "process_nativePss_desc" to "进程Native PSS内存(KB)",
                    "process_nativePrivate" to pmi.nativePrivateDirty,
                    "process_nativePrivate_desc" to "进程Native私有内存(KB)",
                    "process_nativeShared" to pmi.nativeSharedDirty,
                    "process_nativeShared_desc" to "进程Native共享内存(KB)",
                    "process_totalPss" to pmi.totalPss,
                    "process_totalPss_desc" to "进程总PSS内存(KB)",
                    "process_totalPss_mb" to "${pmi.totalPss / 1024}MB",
                    "process_dalvikPss" to pmi.dalvikPss,
                    "process_dalvikPss_desc" to "进程Dalvik PSS内存(KB)",
                    "process_dalvikPss_mb" to "${pmi.dalvikPss / 1024}MB",
                    "process_otherPss" to pmi.otherPss,
                    "process_otherPss_desc" to "进程其他PSS内存(KB)"
                )
            } else {
                // Uses the same "process_error" key as the catch branch below, so callers can test
                // a single key for either failure.
                mapOf(
                    "process_error" to "no_process_info",
                    "process_error_desc" to "无法获取进程内存信息"
                )
            }
        } catch (e: Exception) {
            mapOf(
                "process_error" to (e.message ?: ""),
                "process_error_desc" to "获取进程内存信息异常: ${e.message}"
            )
        }
    }
    
    /**
     * 收集Runtime内存信息
     */
    private fun collectRuntimeMemory(): Map<String, Any> {
        // Runtime values are in bytes, so the "_mb" strings divide by 1024 twice.
        return try {
            val runtime = Runtime.getRuntime()
            val totalMemory = runtime.totalMemory()
            val freeMemory = runtime.freeMemory()
            val maxMemory = runtime.maxMemory()
            // Counts the heap the JVM has reserved minus its free part. For example, totalMemory
            // 64MB and freeMemory 16MB give 48MB, so runtime_usage_ratio is "75.0%".
            // runtime_heap_ratio instead compares the reserved heap with maxMemory.
            val usedMemory = totalMemory - freeMemory
            
            mapOf(
                "runtime_totalMemory" to totalMemory,
                "runtime_totalMemory_desc" to "JVM已分配总内存(字节)",
                "runtime_totalMemory_mb" to "${totalMemory / 1024 / 1024}MB",
                "runtime_freeMemory" to freeMemory,
                "runtime_freeMemory_desc" to "JVM空闲内存(字节)",
                "runtime_freeMemory_mb" to "${freeMemory / 1024 / 1024}MB",
                "runtime_maxMemory" to maxMemory,
                "runtime_maxMemory_desc" to "JVM最大可用内存(字节)",
                "runtime_maxMemory_mb" to "${maxMemory / 1024 / 1024}MB",
                "runtime_usedMemory" to usedMemory,
                "runtime_usedMemory_desc" to "JVM已使用内存(字节)",
                "runtime_usedMemory_mb" to "${usedMemory / 1024 / 1024}MB",
                "runtime_usage_ratio" to String.format("%.1f%%", usedMemory.toFloat() / totalMemory * 100),
                "runtime_usage_desc" to "JVM内存使用率",
                "runtime_heap_ratio" to String.format("%.1f%%", totalMemory.toFloat() / maxMemory * 100),
                "runtime_heap_desc" to "JVM堆内存使用率"
            )
        } catch (e: Exception) {
            // A failure here drops every runtime_ key, so later readers fall back to their
            // defaults.
            mapOf(
                "runtime_error" to (e.message ?: ""),
                "runtime_error_desc" to "获取Runtime内存信息异常: ${e.message}"
            )
        }
    }
    
    /**
     * 收集系统内存信息
     */
    private fun collectSystemMemory(context: Context): Map<String, Any> {
        // The system figures are in bytes, while memoryClass and largeMemoryClass are already in
        // MB and are stored unchanged.
        return try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memInfo = ActivityManager.MemoryInfo()
            // getMemoryInfo fills the passed MemoryInfo object in place rather than returning one.
            activityManager.getMemoryInfo(memInfo)
            
            val totalMemory = memInfo.totalMem
            val availableMemory = memInfo.availMem
            // The usage ratio below is used/total; for example, 8GB total and 2GB available give
            // "75.0%".
            val usedMemory = totalMemory - availableMemory
            
            mapOf(
                "system_availMem" to memInfo.availMem,
                "system_availMem_desc" to "系统可用内存(字节)",
                "system_availMem_mb" to "${availableMemory / 1024 / 1024}MB",
                "system_totalMem" to memInfo.totalMem,
                "system_totalMem_desc" to "系统总内存(字节)",
                "system_totalMem_mb" to "${totalMemory / 1024 / 1024}MB",
                "system_lowMemory" to memInfo.lowMemory,
                "system_lowMemory_desc" to if (memInfo.lowMemory) "系统内存不足" else "系统内存充足",
                "system_threshold" to memInfo.threshold,
                "system_threshold_desc" to "系统低内存阈值(字节)",
                "system_threshold_mb" to "${memInfo.threshold / 1024 / 1024}MB",
                "system_memoryClass" to activityManager.memoryClass,
                "system_memoryClass_desc" to "应用标准内存限制(MB)",
                "system_largeMemoryClass" to activityManager.largeMemoryClass,
                "system_largeMemoryClass_desc" to "应用大内存限制(MB)",
                "system_memory_usage_ratio" to String.format("%.1f%%", usedMemory.toFloat() / totalMemory * 100),
                "system_memory_usage_desc" to "系统内存使用率"
            )
        } catch (e: Exception) {
            // When this branch runs, system_availMem is absent, so formatMemorySummary and
            // assessHealth read it as 0.
            mapOf(
                "system_error" to (e.message ?: ""),
                "system_error_desc" to "获取系统内存信息异常: ${e.message}"
            )
        }
    }
    
    /**
     * 格式化内存概况（中文描述）
     */
    private fun formatMemorySummary(data: Map<String, Any>): String {
        // Reads values with safe casts and falls back to 0 when a key is missing or has another
        // type, such as when a collector returned only its error keys.
        return try {
            // Despite its name, this variable holds process_totalPss, and nativePssVal holds the
            // native part.
            val nativePss = (data["process_totalPss"] as? Int) ?: 0
            val nativePssVal = (data["process_nativePss"] as? Int) ?: 0
            val dalvikPss = (data["process_dalvikPss"] as? Int) ?: 0
            
            val availMem = (data["system_availMem"] as? Long) ?: 0L
            val totalMem = (data["system_totalMem"] as? Long) ?: 0L
            val usedJvmMem = (data["runtime_usedMemory"] as? Long) ?: 0L
            val maxJvmMem = (data["runtime_maxMemory"] as? Long) ?: 0L
            
            // Integer percentage of native PSS within total PSS; for example, 51200 of 204800 KB
            // gives 25. The guard avoids dividing by zero when the total is missing.
            val nativeRatio = if (nativePss > 0) (nativePssVal * 100 / nativePss) else 0
            
            buildString {
                append("【内存概况】")
                append("进程总内存: ${nativePss/1024}MB, ")
                append("Native: ${nativePssVal/1024}MB(${nativeRatio}%), ")
                append("Dalvik: ${dalvikPss/1024}MB; ")
                append("【系统状态】可用: ${availMem/1024/1024}MB, 总计: ${totalMem/1024/1024}MB; ")
                append("【JVM状态】已用: ${usedJvmMem/1024/1024}MB, 最大: ${maxJvmMem/1024/1024}MB")
                
                // 添加状态评估
                val status = when {
                    // The first true branch wins, but all three give the same label, so their
                    // order does not change the result. This 200MB native limit matches the lower
                    // tier in assessHealth.
                    nativePssVal/1024 > 200 -> "异常"
                    // Float division, so a zero maxJvmMem yields NaN or Infinity rather than
                    // throwing.
                    usedJvmMem.toFloat()/maxJvmMem > 0.9f -> "异常"
                    availMem < 100*1024*1024 -> "异常"
                    else -> "正常"
                }
                append(" 【状态: $status】")
            }
        } catch (e: Exception) {
            "内存摘要生成失败: ${e.message}"
        }
    }
    
    /**
     * 获取内存健康状态评估
     */
    fun assessHealth(): Map<String, Any> {
        // Collects a fresh snapshot on each call, so two calls can grade different figures.
        val memoryData = collectDetailedMemory()
        val issues = mutableListOf<String>()
        val suggestions = mutableListOf<String>()
        
        // Missing keys default to 0 or false here too, through safe casts.
        val nativePssKB = (memoryData["process_nativePss"] as? Int) ?: 0
        val availMemBytes = (memoryData["system_availMem"] as? Long) ?: 0L
        val usedJvmMemBytes = (memoryData["runtime_usedMemory"] as? Long) ?: 0L
        val maxJvmMemBytes = (memoryData["runtime_maxMemory"] as? Long) ?: 0L
        val lowMemory = (memoryData["system_lowMemory"] as? Boolean) ?: false
        
        // Native内存评估
        when {
            // The higher tier is checked first, so 350MB records only the "too high" issue. Each
            // category adds at most one issue and one suggestion.
            nativePssKB / 1024 > 300 -> {
                issues.add("Native内存过高(${nativePssKB/1024}MB)")
                suggestions.add("检查图片缓存和Native库内存泄漏")
            }
            nativePssKB / 1024 > 200 -> {
                issues.add("Native内存偏高(${nativePssKB/1024}MB)")
                suggestions.add("监控Native内存使用情况")
            }
        }
        
        // JVM内存评估
        val jvmUsageRatio = usedJvmMemBytes.toFloat() / maxJvmMemBytes
        when {
            // For example, 460MB used of 512MB max is about 0.898, which falls through to the 0.8
            // tier.
            jvmUsageRatio > 0.9f -> {
                issues.add("JVM内存使用率过高(${String.format("%.1f%%", jvmUsageRatio * 100)})")
                suggestions.add("清理对象缓存，避免内存泄漏")
            }
            jvmUsageRatio > 0.8f -> {
                issues.add("JVM内存使用率偏高(${String.format("%.1f%%", jvmUsageRatio * 100)})")
                suggestions.add("注意内存使用，适当清理缓存")
            }
        }
        
        // 系统内存评估
        when {
            // The system's own lowMemory flag takes priority; the 100MB available check only runs
            // when that flag is false.
            lowMemory -> {
                issues.add("系统内存不足")
                suggestions.add("释放不必要的资源")
            }
            availMemBytes < 100 * 1024 * 1024 -> {
                issues.add("系统可用内存较低(${availMemBytes/1024/1024}MB)")
                suggestions.add("清理后台应用和缓存")
            }
        }
        
        // 整体健康等级
        val healthLevel = when {
            // At most three issues can occur, one per category, so "危险" needs all three. For
            // example, native at 250MB plus JVM at 85% give two issues and "一般".
            issues.isEmpty() -> "健康"
            issues.size <= 1 -> "良好"
            issues.size <= 2 -> "一般"
            else -> "危险"
        }
        
        // issues and suggestions stay index-aligned, because every branch adds to both lists
        // together.
        return mapOf(
            "health_level" to healthLevel,
            "health_level_desc" to "内存健康等级",
            "issues" to issues,
            "issues_desc" to "发现的问题",
            "suggestions" to suggestions,
            "suggestions_desc" to "优化建议",
            "summary" to "内存健康状态: $healthLevel，发现${issues.size}个问题"
        )
    }

    /**
     * 将结构化内存信息转换为易读描述
     */
    fun describeMemory(context: Context): String {
        // Uses the unprefixed keys of readProcessMemory, not the process_ keys of
        // collectDetailedMemory.
        val infoMap = readProcessMemory(context)
        if (infoMap.containsKey("error")) {
            return "内存信息获取失败: ${infoMap["error_desc"]}"
        }

        // These unchecked casts only run once the error key is absent, and in that case
        // readProcessMemory always supplies all three keys.
        val nativePss = infoMap["nativePss"] as Int
        val totalPss = infoMap["totalPss"] as Int
        val dalvikPss = infoMap["dalvikPss"] as Int

        val description = "Native内存: ${nativePss}KB(${nativePss/1024}MB), " +
                          "总内存: ${totalPss}KB(${totalPss/1024}MB), " +
                          "Dalvik内存: ${dalvikPss}KB(${dalvikPss/1024}MB)"

        return description
    }

    /**
     * 生成简短的内存摘要
     */
    fun summarizeMemory(): String {
        // Takes the application context from JmAppProxy instead of a parameter, unlike
        // describeMemory.
        val context = JmAppProxy.getInstance().application
        val memoryInfo = readProcessMemory(context)
        if (memoryInfo.containsKey("error")) {
            return "内存信息异常"
        }

        val nativePss = memoryInfo["nativePss"] as Int
        val totalPss = memoryInfo["totalPss"] as Int
        // Float division truncated to Int; for example, 51200 of 204800 KB gives 25.
        val nativePercent = (nativePss.toFloat() / totalPss * 100).toInt()

        return "总内存${totalPss / 1024}MB，Native占用${nativePss / 1024}MB(${nativePercent}%)"
    }

    /**
     * 从系统服务采集当前进程内存指标
     *
     * @param context 应用上下文
     * @return 包含内存指标和描述的Map
     */
    fun readProcessMemory(context: Context): Map<String, Any> {
        // Mirrors collectProcessMemory but returns unprefixed keys plus a timestamp, and reports
        // failure under a plain "error" key, which describeMemory and summarizeMemory check.
        return try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val pid = Process.myPid()
            val processMemInfo = activityManager.getProcessMemoryInfo(intArrayOf(pid))

            if (processMemInfo.isNotEmpty()) {
                val pmi = processMemInfo[0]
                mapOf<String, Any>(
                    "nativePss" to pmi.nativePss,
                    "nativePss_desc" to "Native代码PSS内存(KB)",
                    "nativePrivateDirty" to pmi.nativePrivateDirty,
                    "nativePrivateDirty_desc" to "Native私有脏页内存(KB)",
                    "nativeSharedDirty" to pmi.nativeSharedDirty,
                    "nativeSharedDirty_desc" to "Native共享脏页内存(KB)",
                    "totalPss" to pmi.totalPss,
                    "totalPss_desc" to "总PSS内存(KB)",
                    "dalvikPss" to pmi.dalvikPss,
                    "dalvikPss_desc" to "Dalvik虚拟机PSS内存(KB)",
                    "otherPss" to pmi.otherPss,
                    "otherPss_desc" to "其他PSS内存(KB)",
                    "timestamp" to System.currentTimeMillis(),
                    "timestamp_desc" to "采集时间戳"
                )
            } else {
                // An empty result array is reported in the same shape as an exception, so callers
                // need only one containsKey check.
                mapOf<String, Any>(
                    "error" to "no_memory_info",
                    "error_desc" to "无法获取内存信息"
                )
            }
        } catch (e: Exception) {
            mapOf<String, Any>(
                "error" to (e.message ?: ""),
                "error_desc" to "获取内存信息异常: ${e.message}"
            )
        }
    }
}
