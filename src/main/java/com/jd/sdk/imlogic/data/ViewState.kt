/*
 * Models loading, success-with-data and error states; Nothing-typed states fit any ViewState<T>
 * through out-variance.
 */
package com.jd.sdk.imlogic.data

sealed class ViewState<out T> {
    object Loading : ViewState<Nothing>()
    data class Success<out T>(val data: T) : ViewState<T>()
    data class Error(val exception: Throwable) : ViewState<Nothing>()
}
