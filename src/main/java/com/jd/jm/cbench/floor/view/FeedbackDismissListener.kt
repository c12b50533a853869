package com.jd.jm.cbench.floor.view

/**
 * Told when the growth feed's cancel (feedback) sheet closes: which suggestion it was for, and
 * whether a reason was submitted (the feed then drops the suggestion) or the sheet was just closed.
 */
interface FeedbackDismissListener {
    fun onGrowFeedCancelled(growFeedCode: String, submitted: Boolean)
}
