/*
 * Limits how often each event key may be reported within a fixed time window, keeping one counter
 * and window start per key in a shared map. shouldAllowReport counts calls under the read lock,
 * while removeExpiredRecords and reset take the write lock, so they never overlap with counting.
 * describeEvent and getStatistics read the same map for debugging.
 */
package com.obdanor.util

import android.os.Build
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * 采样率限流器,防止单个错误无限上报
 * 
 * 功能：
 * 1. 基于eventKey的时间窗口限流(默认1分钟内最多上报N次)
 * 2. 防止错误风暴导致监控平台压力过大
 * 3. 支持自定义时间窗口和最大次数
 * 4. 线程安全的计数和时间管理
 * 
 * 使用示例：
 * ```
 * val eventKey = MonitoringRateLimiter.buildEventKey("crash", "${exceptionType}:${stackHash}")
 * if (MonitoringRateLimiter.shouldAllowReport(eventKey)) {
 *     // 执行上报逻辑
 * }
 * ```
 */
object MonitoringRateLimiter {
    
    /**
     * 限流记录
     */
    private data class RateLimitRecord(
        val count: AtomicInteger = AtomicInteger(0),
        var windowStartTime: Long = System.currentTimeMillis()
    )
    
    // 限流记录表: eventKey -> 限流记录
    private val rateLimitRecords = ConcurrentHashMap<String, RateLimitRecord>()
    
    // 读写锁,保证线程安全
    private val lock = ReentrantReadWriteLock()
    
    // 默认时间窗口: 1分钟
    private const val DEFAULT_WINDOW_SIZE_MS = 60 * 1000L
    
    // 默认最大次数: 3次
    private const val DEFAULT_MAX_COUNT = 3
    
    // 清理阈值: 当记录数达到此值时触发清理
    private const val CLEANUP_THRESHOLD = 50
    
    /**
     * 检查是否允许上报
     * 
     * 实现原理：
     * 1. 每个事件类型(eventKey)有独立的计数器
     * 2. 在固定的时间窗口内,计数器最多允许增长到maxCount
     * 3. 超过窗口时间后,计数器自动重置
     * 4. 使用原子操作保证线程安全
     * 
     * @param eventKey 事件唯一标识,用于区分不同的错误类型
     * @param windowSizeMs 时间窗口大小(毫秒),默认1分钟
     * @param maxCount 时间窗口内最大上报次数,默认3次
     * @return true表示允许上报,false表示被限流
     */
    fun shouldAllowReport(
        eventKey: String,
        windowSizeMs: Long = DEFAULT_WINDOW_SIZE_MS,
        maxCount: Int = DEFAULT_MAX_COUNT
    ): Boolean {
        // Below API level N every call is allowed, and nothing is counted or stored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return true
        }
        
        val currentTime = System.currentTimeMillis()
        
        // 在读锁内获取或创建记录并计数
        return lock.read {
            // computeIfAbsent creates at most one record per key even when calls run at the same
            // time; a new record's window starts at this call's time.
            val record = rateLimitRecords.computeIfAbsent(eventKey) {
                RateLimitRecord(windowStartTime = currentTime)
            }
            
            // 检查是否需要重置窗口
            if (currentTime - record.windowStartTime >= windowSizeMs) {
                // Checking again under the record's monitor means only one thread resets a stale
                // window; threads that waited see the new start time and skip the reset.
                synchronized(record) {
                    // 双重检查,避免重复重置
                    if (currentTime - record.windowStartTime >= windowSizeMs) {
                        record.count.set(0)
                        record.windowStartTime = currentTime
                    }
                }
            }
            
            // 增加计数并检查是否超限
            val currentCount = record.count.incrementAndGet()
            // With maxCount 3, the fourth and later calls in a window return false. The count
            // keeps rising until a call at least windowSizeMs after the window start resets it to
            // 0 and counts 1.
            val allowed = currentCount <= maxCount
            
            if (!allowed) {
                "Event [$eventKey] rate limited: $currentCount/$maxCount in ${windowSizeMs}ms window"
            }
            
            allowed
        }
    }
    
    /**
     * 清理过期的限流记录
     * 
     * 清理策略：
     * 1. 只有当记录数达到阈值时才清理(避免频繁清理)
     * 2. 删除超过指定时间的过期记录
     * 3. 使用写锁保证清理操作的原子性
     * 
     * @param maxExpiredTime 过期时间阈值(毫秒),默认5分钟
     */
    fun removeExpiredRecords(maxExpiredTime: Long = 5 * 60 * 1000L) {
        // 避免频繁清理
        if (rateLimitRecords.size < CLEANUP_THRESHOLD) {
            // This size check runs outside the lock; below 50 records nothing is removed, however
            // old.
            return
        }
        
        // The write lock waits until no call holds the read lock, so no record is removed while it
        // is being counted.
        lock.write {
            val currentTime = System.currentTimeMillis()
            val iterator = rateLimitRecords.iterator()
            var removedCount = 0
            
            while (iterator.hasNext()) {
                val (_, record) = iterator.next()
                
                // 删除超过最大过期时间的记录
                if (currentTime - record.windowStartTime > maxExpiredTime) {
                    iterator.remove()
                    removedCount++
                }
            }
            
            if (removedCount > 0) {
                "Cleaned up $removedCount expired rate limit records"
            }
        }
    }
    
    /**
     * 重置所有事件的限流记录
     * 用于测试或手动清理
     */
    fun reset() {
        lock.write {
            rateLimitRecords.clear()
        }
    }
    
    /**
     * 构建事件Key
     * 
     * @param eventType 事件类型(如"crash", "anr", "permission")
     * @param identifier 事件标识(如异常类名+堆栈哈希)
     * @return 唯一事件Key
     */
    fun buildEventKey(eventType: String, identifier: String?): String {
        // Null and empty identifiers both give the bare type, so ("crash", null) yields crash and
        // ("crash", "X") yields crash:X.
        return if (identifier.isNullOrEmpty()) {
            eventType
        } else {
            "$eventType:$identifier"
        }
    }
    
    /**
     * 获取当前限流统计信息(调试用)
     * 
     * @param eventKey 事件唯一标识
     * @return 统计信息字符串
     */
    fun describeEvent(eventKey: String): String? {
        return lock.read {
            // This is null for any key without a record, including every key while the SDK check
            // skips counting.
            val record = rateLimitRecords[eventKey] ?: return@read null
            val currentTime = System.currentTimeMillis()
            val windowAge = currentTime - record.windowStartTime
            "Event [$eventKey]: count=${record.count.get()}, windowAge=${windowAge}ms"
        }
    }
    
    /**
     * 获取所有限流记录的统计信息(调试用)
     */
    fun getStatistics(): String {
        return lock.read {
            val totalEvents = rateLimitRecords.size
            val currentTime = System.currentTimeMillis()
            // Active uses the default one-minute window, not the window size each caller passed.
            val activeEvents = rateLimitRecords.values.count { 
                currentTime - it.windowStartTime < DEFAULT_WINDOW_SIZE_MS 
            }
            "MonitoringRateLimiter Statistics: Total=$totalEvents, Active=$activeEvents"
        }
    }
}
