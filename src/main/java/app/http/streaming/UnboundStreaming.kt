/*
 * Declares suspend extension functions on UnboundStreamingResponse that mirror reading calls:
 * consume, read a byte count, read all bytes, read text. The ERROR deprecation level turns any
 * call into a compile error, and a call that still runs throws IllegalStateException from error().
 */
package app.http.streaming

import java.nio.charset.Charset

// Deprecated helpers for [UnboundStreamingResponse]; each one always throws.

@Deprecated(
    "Unbound streaming [HttpResponse] is deprecated. Consider using [HttpStatement] instead.",
    level = DeprecationLevel.ERROR
)
/**
 * error() has type Nothing, so the same body fits the Unit, ByteArray and String return types
 * below.
 */
public suspend fun UnboundStreamingResponse.consume(): Unit =
    error("Unbound streaming [HttpResponse] is deprecated. Consider using [HttpStatement] instead.")

/**
 * Same message and ERROR level on each function, so every call site gets the identical
 * HttpStatement hint.
 */
@Deprecated(
    "Unbound streaming [HttpResponse] is deprecated. Consider using [HttpStatement] instead.",
    level = DeprecationLevel.ERROR
)
public suspend fun UnboundStreamingResponse.readBytes(count: Int): ByteArray =
    error("Unbound streaming [HttpResponse] is deprecated. Consider using [HttpStatement] instead.")

@Deprecated(
    "Unbound streaming [HttpResponse] is deprecated. Consider using [HttpStatement] instead.",
    level = DeprecationLevel.ERROR
)
public suspend fun UnboundStreamingResponse.readAllBytes(): ByteArray =
    error("Unbound streaming [HttpResponse] is deprecated. Consider using [HttpStatement] instead.")

@Deprecated(
    "Unbound streaming [HttpResponse] is deprecated. Consider using [HttpStatement] instead.",
    level = DeprecationLevel.ERROR
)
public suspend fun UnboundStreamingResponse.readText(charset: Charset? = null): String =
    error("Unbound streaming [HttpResponse] is deprecated. Consider using [HttpStatement] instead.")
