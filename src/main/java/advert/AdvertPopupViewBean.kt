/*
 * Holds the fixed data for an advert popup: template, text, optional image, button details, link
 * parameters and a result status.
 */
package advert

/**
 * As a data class, equality and copy cover all fifteen fields, including the nullable status code
 * and description.
 */
data class AdvertPopupViewBean(
    val templateId: Int,
    val content: String,
    val imageUrl: String?,
    val hasButtons: Boolean,
    val buttonCount: Int,
    val firstButtonName: String?,
    val firstButtonLink: String?,
    val hasImage: Boolean,
    val isValid: Boolean,
    val apiLink: String?,
    val param: String?,
    val buttonType: Int?,
    val success: Boolean,
    val code: Int?,
    val desc: String?
)
