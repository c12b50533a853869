/*
 * Splits a list into consecutive chunks and runs a suspending request on each chunk in parallel
 * coroutines, with a semaphore limiting how many run at once. The per-chunk results are joined
 * back in chunk order. Each chunk call goes through retrySuspend for exponential-backoff retries,
 * optionally inside one timeout. A failed chunk either aborts everything or contributes an empty
 * list.
 */
package jd.dd.utils

import java.util.concurrent.CancellationException
import kotlin.math.min
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withTimeout

/**
 * 批次请求（协程实现）
 *
 * @param list 原始数据列表
 * @param maxChunk 单批最大数量
 * @param concurrency 并发度（最多同时执行的请求数）
 * @param retries 每批失败重试次数（0 表示不重试）
 * @param backoffBaseMs 指数退避基准时间（ms）
 * @param timeoutPerChunkMs 单批超时（ms），null 表示不设置
 * @param failFast 是否出错立即终止全部；false 则跳过错误批次继续
 * @param request 对单批请求的挂起函数，返回 [R] 结果列表
 */
suspend fun <T, R> requestChunked(
	list: List<T>,
	maxChunk: Int,
	concurrency: Int = 4,
	retries: Int = 0,
	backoffBaseMs: Long = 200L,
	timeoutPerChunkMs: Long? = null,
	failFast: Boolean = false,
	request: suspend (List<T>) -> List<R>
): List<R> {
	require(maxChunk > 0) { "maxChunk must be > 0" }
	require(concurrency > 0) { "concurrency must be > 0" }
	if (list.isEmpty()) return emptyList()
	val sem = Semaphore(concurrency)
	return coroutineScope {
		// Chunk start indices: size 10 with maxChunk 4 gives starts 0, 4, 8 and sublists [0,4),
		// [4,8), [8,10).
		val tasks = (0 until list.size).step(maxChunk).map { start ->
			val subList = list.subList(start, min(start + maxChunk, list.size))
			async {
				sem.withPermit {
					val result = try {
						val out = if (timeoutPerChunkMs != null) {
							// The timeout covers all attempts and backoff delays together. Its
							// cancellation exception is rethrown below and cancels the whole scope
							// even when failFast is false.
							withTimeout(timeoutPerChunkMs) { retrySuspend(retries, backoffBaseMs) { request(subList) } }
						} else {
							retrySuspend(retries, backoffBaseMs) { request(subList) }
						}
						Result.success(out)
					} catch (e: Throwable) {
						// 取消（含超时）继续向上传播
						if (e is CancellationException) throw e
						Result.failure(e)
					}
					val err = result.exceptionOrNull()
					// Throwing here fails coroutineScope, which cancels the other chunks and
					// rethrows from requestChunked.
					if (err != null && failFast) throw err
					start to result.getOrElse { emptyList() }
				}
			}
		}
		// Each pair carries its start index, so the results are concatenated in the original list
		// order.
		tasks.awaitAll()
			.sortedBy { it.first }
			.flatMap { it.second }
	}
}

/**
 * 简单的挂起重试（指数退避）
 */
private suspend fun <R> retrySuspend(
	times: Int,
	baseDelayMs: Long,
	block: suspend () -> R
): R {
	var attempt = 0
	var lastErr: Throwable? = null
	// Runs at most times + 1 attempts, and the last failure is rethrown without a further delay.
	while (attempt <= times) {
		try {
			return block()
		} catch (e: Throwable) {
			lastErr = e
			if (attempt == times) break
			delay(baseDelayMs shl attempt) // 200, 400, 800...
			attempt++
		}
	}
	// lastErr is null only when times is negative and the loop never runs.
	throw lastErr ?: IllegalStateException("retrySuspend failed without cause")
}
