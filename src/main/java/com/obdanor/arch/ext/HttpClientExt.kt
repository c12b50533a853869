/*
 * Downloads a URL with a Ktor client and reports the download as a flow of results: progress while
 * the body is read into memory, then success once the file is written, or an error. The local send
 * wrapper records when the downstream collector throws, so the outer handlers rethrow that failure
 * instead of turning it into an error result.
 */
package com.obdanor.arch.ext

import io.ktor.client.HttpClient
import io.ktor.client.call.receive
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.contentLength
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

suspend fun HttpClient.downloadFile(filePath: String, url: String): Flow<OperationResult> = flow {
    // Set only when emit itself throws, so collector failures are kept apart from network
    // failures.
    var collectorFailed = false
    suspend fun send(result: OperationResult) {
        try {
            emit(result)
        } catch (e: Throwable) {
            collectorFailed = true
            throw e
        }
    }
    try {
        val file = File(filePath)
        // A path without a parent directory skips this. An old file is deleted only when its
        // directory already exists.
        file.parentFile?.let { parent ->
            if (parent.exists()) {
                if (file.exists()) {
                    file.delete()
                }
            } else {
                parent.mkdirs()
            }
        }
        get<HttpStatement>(url).execute { response: HttpResponse ->
            val channel: ByteReadChannel = response.receive()
            // Without a known length there is no buffer to fill, so nothing is emitted
            val totalBytes = response.contentLength() ?: return@execute null
            // Counters and the byte array are Int-sized, so longer bodies are rejected.
            if (totalBytes < 0 || totalBytes > Int.MAX_VALUE) {
                send(OperationResult.ErrorResult2("file not downloaded", IOException()))
                return@execute null
            }
            val total = totalBytes.toInt()
            var readBytes = 0
            val output = ByteArrayOutputStream()
            val chunk = ByteArray(DEFAULT_BUFFER_SIZE)
            var buffer: Int
            do {
                // Capping each read at the remaining bytes keeps readBytes at or below total. When
                // nothing remains, the read size is zero, which ends the loop.
                buffer = channel.readAvailable(chunk, 0, minOf(chunk.size, total - readBytes))
                if (buffer > 0) {
                    output.write(chunk, 0, buffer)
                    readBytes += buffer
                }
                // Example: 512 of 2048 bytes gives 25.
                val progress = if (total == 0) 100 else ((readBytes * 100f) / total).roundToInt()
                send(OperationResult.ProgressResult(progress, readBytes, total))
            } while (buffer > 0)
            // The file is written only for a success status with a complete body.
            if (response.status.isSuccess() && readBytes == total) {
                file.writeBytes(output.toByteArray())
                send(OperationResult.SuccessResult2(filePath))
            } else {
                send(OperationResult.ErrorResult2("file not downloaded", IOException()))
            }
        }
    } catch (e: TimeoutCancellationException) {
        if (collectorFailed) throw e
        emit(OperationResult.ErrorResult2("connection timed out", e))
    } catch (e: Throwable) {
        if (collectorFailed || e is CancellationException) throw e
        emit(OperationResult.ErrorResult2("failed to connect", e))
    }
}
