/*
 * Immutable chat entry data: link, status, title, benefit list, poll interval in milliseconds,
 * focus items and inspire IDs.
 */
package ai.diagnose.viewbean

import com.obdanor.welnerix.viewbean.WelneRixFocusViewBean

data class WelneRixChatViewBean(
  val downgrade:Boolean,
  val jumpLink: String,
  val status: Int,
  val title: String,
  val titleIcon: String,
  val useDetail: String,
  val benefitList: List<WelneRixBenefitViewBean>,
  val pollIntervalMs:Long,
  val showFocusBlock:Boolean,
  val focusItems: List<WelneRixFocusViewBean>,
  val inspireIds: List<String>,
)
