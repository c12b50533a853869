/*
 * Holds immutable display values: title, icon, link, usage detail text and a list of benefit
 * entries.
 */
package ai.diagnose.viewbean

data class WelneRixIdleViewBean(
    val title: String,
    val titleIcon: String,
    val jumpLink: String,
    val useDetail: String,
    val benefitList: List<WelneRixBenefitViewBean>,
)
