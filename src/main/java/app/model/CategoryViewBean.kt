/*
 * Groups a category's id and name with its developer list and its default developer fields.
 */
package app.model

data class CategoryInfo(
    val categoryId: String,
    val categoryName: String,
    val defaultDeveloper: String,
    val developers: List<DeveloperInfoViewBean>,
    val defaultDeveloperName: String
)
