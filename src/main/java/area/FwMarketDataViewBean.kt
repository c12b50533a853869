/*
 * Response wrapper with a numeric code, a message and a nullable list.
 */
package area

data class FwMarketDataViewBean(
        val code: Int,
        val msg: String,
        val data: List<FwMarketViewBean>?
)
