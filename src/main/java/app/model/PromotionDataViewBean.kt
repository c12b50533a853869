/*
 * Groups a module's name, API string, parameter string and list of items.
 */
package app.model

data class PromotionDataViewBean(
    val moduleName: String,
    val moduleApi: String,
    val moduleParam: String,
    val items: List<PromotionDataItemViewBean>
)
