/*
 * Models a load as loading, failed with a message, or succeeded with data.
 */
package jd.dd.waiter.viewstate

sealed class ViewState<out T> {

    object Loading : ViewState<Nothing>()
    data class Error(val errorMsg: String) : ViewState<Nothing>()
    data class Success<out T>(val data: T) : ViewState<T>()

    fun isLoading(): Boolean = this is Loading
}
