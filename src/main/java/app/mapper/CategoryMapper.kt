/*
 * Maps nullable category and developer response beans to view models with no null fields, using
 * empty text for missing strings and 0 for missing numbers.
 */
package app.mapper

import com.jd.jm.workbench.model.CategoryBean
import com.jd.jm.workbench.model.DeveloperInfoBean
import app.model.CategoryInfo
import app.model.DeveloperInfoViewBean

/**
 * mapNotNull skips null developer entries, and a null developers list gives an empty list.
 */
fun CategoryBean.toCategoryInfo() = CategoryInfo(
    categoryId = this.categoryId ?: "",
    categoryName = this.categoryName ?: "",
    defaultDeveloper = this.defaultDeveloper ?: "",
    developers = this.developers?.mapNotNull { it?.toDeveloperInfo() } ?: listOf(),
    defaultDeveloperName = this.defaultDeveloperName ?: ""
)

/**
 * Every field defaults on null; pluginLabel, remainingDays and expireStatus fall back to 0.
 */
fun DeveloperInfoBean.toDeveloperInfo() = DeveloperInfoViewBean(
    routing = this.routing ?: "",
    serviceSimpleName = this.serviceSimpleName ?: "",
    serviceCode = this.serviceCode ?: "",
    pluginLabel = this.pluginLabel ?: 0,
    remainingDays = this.remainingDays ?: 0,
    fwServiceCode = this.fwServiceCode ?: "",
    expireStatus = this.expireStatus ?: 0,
    iconUrl = this.iconUrl ?: "",
    serviceName = this.serviceName ?: ""
)
