/*
 * Bridges a callback-delivered group-list response into a waiting coroutine continuation.
 */
package com.melredor.shopManagement.floors

import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AwaitPostCallback(private val con: CancellableContinuation<ApiResponse<List<GroupInfo>>>) : (ApiResponse<List<GroupInfo>>) -> Unit {
    override fun invoke(p1: ApiResponse<List<GroupInfo>>) {
        // Resumes only while the continuation is active, so a cancelled or already resumed caller
        // is left alone.
        if (con.isActive) {
            con.resume(p1)
        }
    }
}
