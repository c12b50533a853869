/*
 * Converts repository beans into view beans for inspire cards and the chat block. buildCardMap
 * turns each instance into a card through toInstanceCard, which uses its first non-null detail,
 * toDetailCard and buildHighlightText, and keys the cards by inspire id. bindCards then copies
 * matching cards onto focus items, so the map must be built before binding. toChatViewBean maps a
 * chat bean on its own, parsing its history message for focus items and inspire ids.
 */
package welnerix.convert

import ai.diagnose.viewbean.WelneRixInspireCardViewBean
import ai.diagnose.viewbean.WelneRixBenefitViewBean
import ai.diagnose.viewbean.WelneRixChatViewBean
import com.obdanor.welnerix.parser.WelneRixParser
import com.obdanor.welnerix.parser.ColoredTextFormatter
import com.obdanor.welnerix.repository.FindInspiresDetailBean
import com.obdanor.welnerix.repository.FindInspiresInstanceBean
import com.obdanor.welnerix.transform.FindChatBean
import com.obdanor.welnerix.viewbean.WelneRixFocusViewBean
import estimate.EstimateTimeFormatter

object WelneRixCardMapper {

    // Wraps the symbol and value part in <redText> markup between the prefix and suffix.
    private fun buildHighlightText(
        profitPoint: String?,
        pointSymbol: String?,
        pointVal: String?,
        profitTarget: String?
    ): String {
        val prefix = profitPoint.orEmpty()
        val middle = pointSymbol.orEmpty() + pointVal.orEmpty()
        val suffix = profitTarget.orEmpty()
        // The result is empty only when all three parts are empty; for example, prefix "Save ",
        // symbol "¥", value "5" and an empty suffix give Save <redText>¥5</redText>.
        return if (prefix.isEmpty() && middle.isEmpty() && suffix.isEmpty()) {
            ""
        } else {
            buildString {
                append(prefix)
                // The markup is left out when symbol and value are both absent, so input with only
                // a prefix and suffix yields plain text.
                if (middle.isNotEmpty()) {
                    append("<redText>").append(middle).append("</redText>")
                }
                append(suffix)
            }
        }
    }

    private fun FindInspiresDetailBean.toDetailCard(
        inspireId: String,
        instanceId: String,
        strategyCode: String,
        finesseId: String,
    ): WelneRixInspireCardViewBean {
        val highlightText = buildHighlightText(
            profitPoint = profitPoint,
            pointSymbol = pointSymbol,
            pointVal = pointVal,
            profitTarget = profitTarget,
        )
        // Falls back to operatingTitle when title is null or empty.
        val title = title?.takeIf { it.isNotEmpty() } ?: operatingTitle.orEmpty()
        // hasProfitText is true exactly when the highlight string is non-empty.
        return WelneRixInspireCardViewBean(
            title = title,
            profitText = highlightText,
            hasProfitText = highlightText.isNotEmpty(),
            btnText = btnText.orEmpty(),
            executeType = executeType.orEmpty(),
            btnClickInfo = btnClickInfo.orEmpty(),
            inspireId = inspireId,
            instanceId = instanceId,
            bizId = bizId.orEmpty(),
            bizData = bizData.orEmpty(),
            strategyCode = strategyCode,
            finesseId = finesseId,
        )
    }

    // Attaches to each focus item the first card found for any of its inspire ids.
    fun bindCards(
        focusItems: List<WelneRixFocusViewBean>,
        cardMap: Map<String, WelneRixInspireCardViewBean>,
    ): List<WelneRixFocusViewBean> {
        if (focusItems.isEmpty()) {
            return emptyList()
        }
        // Each item keeps its other fields, but inspireCard is replaced and becomes null when none
        // of its ids is in cardMap. Ids are checked in list order, so with ids [a, b] and both
        // mapped, the card for a wins.
        return focusItems.map { focusItem ->
            focusItem.copy(
                inspireCard = focusItem.inspireId.firstNotNullOfOrNull { inspireId ->
                    cardMap[inspireId]
                }
            )
        }
    }

    fun List<FindInspiresInstanceBean?>.buildCardMap(): Map<String, WelneRixInspireCardViewBean> {
        return buildMap {
            // Skips null instances, instances that yield no card, and cards with an empty inspire
            // id.
            this@buildCardMap.forEach { instance ->
                if (instance == null) {
                    return@forEach
                }
                val card = instance.toInstanceCard() ?: return@forEach
                // The first occurrence wins, so a later instance with the same inspire id is
                // dropped rather than overwriting the earlier card.
                if (card.inspireId.isEmpty() || containsKey(card.inspireId)) {
                    return@forEach
                }
                put(card.inspireId, card)
            }
        }
    }

    fun FindInspiresInstanceBean.toInstanceCard(): WelneRixInspireCardViewBean? {
        // Only the first non-null detail is considered; if it has no title, the whole instance
        // yields null even when later details have one.
        val selectedDetail = instanceDetail
            ?.firstOrNull { detail -> detail != null }
            ?: return null
        if (selectedDetail.title.isNullOrEmpty()) {
            return null
        }
        return selectedDetail.toDetailCard(
            inspireId = inspireId.orEmpty(),
            instanceId = instanceId.orEmpty(),
            strategyCode = strategyCode.orEmpty(),
            finesseId = finesseId.orEmpty(),
        )
    }

    fun FindChatBean.toChatViewBean(): WelneRixChatViewBean {
        val message = historyMessage?.message
        // parsed supplies the focus block flag, the focus items and the inspire ids for the chat
        // view bean.
        val parsed = WelneRixParser.parseAnalysis(message)
        // status keeps only 1 or 2 and maps anything else, including null, to 0.
        return WelneRixChatViewBean(
            downgrade = downgrade == true,
            jumpLink = appAssistantJumpLink.orEmpty(),
            status = status?.takeIf { it == 1 || it == 2 } ?: 0,
            title = title.orEmpty(),
            titleIcon = titleIcon.orEmpty(),
            useDetail = useDetail.orEmpty(),
            benefitList = benefitList.orEmpty()
                .filterNotNull()
                .mapNotNull { raw ->
                    val (icon, text) = ColoredTextFormatter.splitImageAndText(raw)
                    // Entries whose text part is empty are dropped before take(2), so the cap of
                    // two counts only kept benefits.
                    if (text.isEmpty()) {
                        null
                    } else {
                        WelneRixBenefitViewBean(
                            iconUrl = icon,
                            text = text
                        )
                    }
                }
                .take(2),
            pollIntervalMs = EstimateTimeFormatter.parse(estimatTime),
            showFocusBlock = parsed.showFocusBlock,
            focusItems = parsed.focusItems?.filterNotNull() ?: emptyList(),
            inspireIds = parsed.inspireIds
        )
    }
}
