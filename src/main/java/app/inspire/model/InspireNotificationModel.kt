package app.inspire.model

import com.meltatix.transform.base.TransformResult

/**
 * One row of the workbench's notification strip (the yellow bar), as the notification transformer
 * builds it from a detail and its instance: the text, its icon and buttons, and the ids that the
 * strip's tracking reports (the detail's bizId/bizData, the instance, finesse and inspire ids).
 */
data class InspireNotificationModel(
    val content: String,
    val iconUrl: String,
    val buttonList: List<InspireNotificationButtonModel>,
    val id: String,
    val code: String,
    val defaultContent: String,
    val insCase: String,
    val caseFinesse: String,
    val ability: String
) : TransformResult()
