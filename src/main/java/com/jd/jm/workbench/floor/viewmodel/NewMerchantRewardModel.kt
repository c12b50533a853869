/*
 * Loads the new-merchant award list and exposes it to the UI as a single nullable view bean.
 * requestReward builds a RewardRequest, suspends on ApiManager's callback off the main thread,
 * then maps the response with toRewardViewBean. A successful non-null result is both posted to
 * rewardLiveData and stored in the cache, while a failure or an empty available list posts null.
 */
package com.jd.jm.workbench.floor.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jd.jm.helper.AppDispatchers
import com.jd.jm.workbench.entity.MerchantRewardResp
import com.jd.jm.workbench.entity.RewardItemBean
import com.jd.jm.workbench.entity.RewardItemType
import com.jd.jm.workbench.entity.RewardViewBean
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class NewMerchantRewardModel(app: Application) : AndroidViewModel(app) {

    companion object {
        /* 新商奖励列表查询接口 */
        const val QUERY_AWARD_LIST_API = "dsm.jzt.finance.newAccountBusiness.queryJmAppAwardList"
    }

    /**
     * Null means there is nothing to show: the request failed, or the response had no available
     * awards.
     */
    val rewardLiveData = MutableLiveData<RewardViewBean?>()

    /**
     * Written after each successful non-null conversion and not read in this class.
     */
    private val cache = RewardListCache()

    private fun MerchantRewardResp?.toRewardViewBean(): RewardViewBean? {
        // Returns null when there are no available awards, even if invalid ones exist, so the UI
        // treats that case as empty.
        if (this == null || availableAwardList.isNullOrEmpty())
            return null
        val awardList = availableAwardList ?: emptyList()
        // Uses the size of the raw list with null entries counted, and sets one shared layout type
        // for every available item.
        val isOne = awardList.size == 1
        val availableList = ArrayList<RewardItemBean>().apply {
            awardList.forEach {
                it ?: return@forEach
                add(
                    RewardItemBean(
                        it.awardPictureAddressUrl ?: "",
                        if ((it.remainingDay ?: 0) > 0) "${it.remainingDay}天后失效" else "",
                        it.mainTitle ?: "",
                        it.subTitle ?: "",
                        it.promptMessage ?: "",
                        it.jumpUrl ?: "",
                        it.bonusType ?: -1,
                        it.awardMainStatus ?: 0,
                        it.jmAppAwardMainStatus ?: 0,
                        if (isOne) RewardItemType.ONE_RED_ENVELOPE.type else RewardItemType.TWO_OR_MORE_RED_ENVELOPES.type
                    )
                )
            }
        }
        // Invalid items are built without the layout type argument, and a missing invalidAwardList
        // becomes an empty list below.
        val inAvailableList = invalidAwardList?.let {
            ArrayList<RewardItemBean>().apply {
                it.forEach { item ->
                    item ?: return@forEach
                    add(
                        RewardItemBean(
                            item.awardPictureAddressUrl ?: "",
                            if ((item.remainingDay ?: 0) > 0) "${item.remainingDay}天后失效" else "",
                            item.mainTitle ?: "",
                            item.subTitle ?: "",
                            item.promptMessage ?: "",
                            item.jumpUrl ?: "",
                            item.bonusType ?: -1,
                            item.awardMainStatus ?: 0,
                            item.jmAppAwardMainStatus ?: 0
                        )
                    )
                }
            }
        }
        // The header is fixed HTML-styled text, and the second field is always empty.
        return RewardViewBean(
            "新商任务结束 <font color='#3768FA'>继续使用权益</font>",
            "",
            availableList,
            inAvailableList ?: ArrayList()
        )
    }

    /**
     * Suppressed because null is posted on purpose to the nullable LiveData.
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun requestReward() {
        viewModelScope.launch(AppDispatchers.main()) {
            val request = RewardRequest(QUERY_AWARD_LIST_API, "1.0", true)
            request.setConverter(null)
            if (MerchantRewardResp::class == String::class) {
                request.setConverter(RewardResultConverter())
            }
            // The network call runs on IO, and the LiveData assignment below runs back on the
            // launch dispatcher.
            val result = withContext(Dispatchers.IO) {
                suspendCancellableCoroutine<ApiResponse<MerchantRewardResp>> { cont ->
                    ApiManager.post(cont, request) {
                        // Resumes only while the coroutine is still waiting, so a callback that
                        // arrives after cancellation is dropped.
                        if (cont.isActive) {
                            cont.resume(it)
                        }
                    }
                }
            }
            rewardLiveData.value = if (result.success()) {
                val value = result.data.toRewardViewBean()?.also {
                    cache.saveCache(it)
                }
                value
            } else
                null
        }
    }
}
