/*
 * Data holder of an icon URL and text, returned as a TransformResult.
 */
package ai.diagnose.viewbean

import com.meltatix.transform.base.TransformResult

data class WelneRixBenefitViewBean(
  val iconUrl: String,
  val text: String,
) : TransformResult()
