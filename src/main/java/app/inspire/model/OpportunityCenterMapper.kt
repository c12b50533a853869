/*
 * Turns an opportunity page entity into OpportunityCenterBean rows, one per style list entry and
 * in the same order. Each entry's operation links are matched by code to set the find-supply link
 * and flag, the contact-saler flag and the state. Its recommendation tag type becomes a hex colour
 * through toRecTagColor, and a null entity or style list gives an empty list.
 */
@file:JvmName("OpportunityCenterMapper")

package app.inspire.model

import com.jd.jm.cbench.entity.OpportunityCenterBean
import com.jd.jm.cbench.entity.OpportunityCenterPageEntity

/**
 * Types 1 and 2 share one colour, and null or any unlisted value falls back to the grey default.
 */
private fun toRecTagColor(integer: Int?) :String {
    return when (integer) {
        1, 2-> "#C96524"
        3 -> "#F33B50"
        4 -> "#00A980"
        else -> "#8C8C8C"
    }
}

fun toBeanList(entity: OpportunityCenterPageEntity?): List<OpportunityCenterBean> {
    val pageList = mutableListOf<OpportunityCenterBean>()
    // A null entry still adds a bean of empty strings and null fields, so the output size equals
    // the style list size.
    entity?.opportunityStyleList?.forEachIndexed { i, opportunityCenterEntity ->
        // 1-based position of the item
        val index = i +1
        val curEntity = opportunityCenterEntity
        var support = ""
        var contact = false
        var releaseInquiry = false
        var promoteSupply = ""
        // Codes are matched exactly and unknown codes are ignored; if a code repeats, the later
        // link's url overwrites the earlier one.
        curEntity?.operationLinks?.forEach {
            when (it?.code) {
                "findSupply" -> {
                    // A findSupply link with a null url still shows the button, with an empty
                    // link.
                    support = it.url ?: ""
                    contact = true
                }
                "publishWare" -> {
                    promoteSupply = it.url ?: ""
                }
                "contactSaler" -> {
                    releaseInquiry = true
                }
            }
        }
        // Gives the first image url, or an empty string when the list is null or empty.
        val imgUrls = if (curEntity?.imageUrls?.isEmpty() == true) "" else curEntity?.imageUrls?.getOrNull(0) ?: ""

        // The state is "1" when no publishWare link supplied a non-empty url, otherwise "0".
        pageList.add(
            OpportunityCenterBean(
                heatValue = curEntity?.jdHeat?.showValue ?: "",
                heatUnit = curEntity?.jdHeat?.unit ?: "",
                supplyDemandRatio = curEntity?.supplyDemandRatio?.showValue ?: "",
                supplyDemandRatioUnit = curEntity?.supplyDemandRatio?.unit ?: "",
                id = curEntity?.id ?: "",
                name = curEntity?.name ?: "",
                image = imgUrls,
                detailUrl = curEntity?.showDetailLink?.url ?: "",
                cornerLabel = curEntity?.marketTag,
                supportTag = curEntity?.supportType,
                recText = curEntity?.recTag ?: "",
                recTagColor = toRecTagColor(curEntity?.recTagType),
                buttonList = curEntity?.operationLinks ?: emptyList(),
                trackingPoint = curEntity?.trackingPoint,
                salerErp = curEntity?.salerErp ?: "",
                state = if (promoteSupply.isEmpty()) "1" else "0",
                position = index,
                recSourceType = curEntity?.recSourceType,
                showFindSupplyButton = contact,
                showContactSaler = releaseInquiry,
                findSupplyLink = support,
                agentRecText = curEntity?.agentRecTag,
                agentRecUrl = curEntity?.agentRecUrl
            )
        )
    }
    return pageList
}
