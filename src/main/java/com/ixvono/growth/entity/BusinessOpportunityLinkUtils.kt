/*
 * Copies a list item's operation links into its link fields and button flags, matching on each
 * link's code.
 */
package com.ixvono.growth.entity

fun applyOperationLinks(item: BusinessOpportunityListItem?) {
    if (item == null) {
        return
    }
    item.operationLinks?.forEach { link ->
        if (link?.code == "findSupply") {
            item.findSupplyLink = link.url
            item.showFindSupplyButton = true
        } else if (link?.code == "publishWare") {
            item.jumpLink = link.url
        } else if (link?.code == "contactSaler") {
            item.showContactSaler = true
        }
    }
}
