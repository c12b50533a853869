/*
 * Declares the receiver type for the deprecated extensions in this package. Its ERROR deprecation
 * blocks use at compile time, and ReplaceWith offers HttpStatement from io.ktor.client.statement.
 */
package app.http.streaming

import io.ktor.http.Headers
import io.ktor.http.HttpMessage
import kotlin.DeprecationLevel
import kotlin.ReplaceWith
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Deprecated unbound streaming response; every member throws.
 */
@Deprecated(
    "Unbound streaming [HttpResponse] is deprecated. Consider using [HttpStatement] instead.",
    replaceWith = ReplaceWith("HttpStatement", "io.ktor.client.statement.*"),
    level = DeprecationLevel.ERROR
)
class UnboundStreamingResponse : CoroutineScope, HttpMessage {
    /**
     * A getter, not a stored value: the exception comes on each read, so creating an instance
     * itself does not throw.
     */
    override val headers: Headers
        get() = error("Unbound streaming [HttpResponse] is deprecated. Consider using [HttpStatement] instead.")

    override val coroutineContext: CoroutineContext
        get() = error("Unbound streaming [HttpResponse] is deprecated. Consider using [HttpStatement] instead.")
}
