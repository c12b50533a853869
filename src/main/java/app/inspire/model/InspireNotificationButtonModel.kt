package app.inspire.model

import com.meltatix.transform.base.TransformResult

/**
 * A button of a notification row: its label and where it leads (a page url, or an api with its
 * param for the router), with the button's code.
 */
data class InspireNotificationButtonModel(
    val name: String,
    val url: String,
    val api: String,
    val param: String,
    val code: String
) : TransformResult()
