package com.jd.sdk.libmedia.space.data

/**
 * A repository call's outcome: its data, or the exception that stopped it.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val exception: Exception) : Result<Nothing>()
}
