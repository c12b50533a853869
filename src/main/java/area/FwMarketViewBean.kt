/*
 * Names one floor and its code, both required non-null strings.
 */
package area

data class FwMarketViewBean(
        val floorName: String,
        val floorCode: String
)
