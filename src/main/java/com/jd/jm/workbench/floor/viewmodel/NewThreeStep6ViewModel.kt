/*
 * Loads data for a workbench floor and publishes it to observers through the LiveData fields. Each
 * public request method starts a coroutine in viewModelScope on the IO dispatcher, calls the
 * repository and posts the result with postValue, so observers get it on the main thread.
 * requestData first fetches phase data, then runs three follow-up requests at the same time and
 * merges them into one bean. A null repository result is handled differently per method: a
 * fallback bean, an empty string, a null value or no post at all.
 */
package com.jd.jm.workbench.floor.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jd.jm.cbench.entity.PublishEntity
import com.jd.jm.helper.AppDispatchers
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.RightsClaimViewBean6
import com.jd.jm.workbench.entity.RightsStatusViewBean6
import com.jd.jm.workbench.floor.repository.NewThreeStep6Repo
import com.jd.jm.workbench.floor.repository.NewThreeStep6ViewBean
import com.obdanor.util.ResourceHelperHolder

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class NewThreeStep6ViewModel: ViewModel() {

    private val repo = NewThreeStep6Repo()

    val floorData = MutableLiveData<NewThreeStep6ViewBean>()

    var publishEntities: MutableLiveData<ArrayList<PublishEntity>> = MutableLiveData()

    var linkUrl : MutableLiveData<String> = MutableLiveData()

    var rightsClaim: MutableLiveData<RightsClaimViewBean6> = MutableLiveData()

    var rightsStatus: MutableLiveData<RightsStatusViewBean6> = MutableLiveData()

    fun queryRightsStatus(rightId: String) {
        viewModelScope.launch(AppDispatchers.io()) {
            val data = repo.queryRightsStatus(rightId)
            if(data != null) {
                rightsStatus.postValue(data)
            } else {
                // A null result still posts a placeholder bean with empty strings and 1s, so
                // observers always get an update.
                rightsStatus.postValue(RightsStatusViewBean6("", 1, "",
                    "", "", 1, ""))
            }
        }
    }

    fun requestBuildRelationData() {
        viewModelScope.launch(AppDispatchers.io()) {
            val data = repo.requestBuildRelationData()
            // A null response or a null linkUrl both post an empty string.
            linkUrl.postValue(data?.linkUrl ?: "")
        }
    }

    fun requestData() {
        viewModelScope.launch(AppDispatchers.io()) {
            val requestPhaseData = repo.requestPhaseData()
            // With no phase data or an empty process list, null is posted and no task requests
            // run, so observers of floorData must handle null.
            if(requestPhaseData == null || requestPhaseData.phaseProcessEntityList.isEmpty()) {
                floorData.postValue(null)
                return@launch
            }
            val curPhaseId = requestPhaseData.curPhaseId
            // Only a first phase without a published product uses requestNodeOneTaskData. Every
            // other case uses requestOtherNodeTaskData, for example isFirstPhase false with any
            // hasPublishProduct.
            val nodeTask = async {
                if(requestPhaseData.isFirstPhase) {
                    if(requestPhaseData.hasPublishProduct) {
                        repo.requestOtherNodeTaskData(curPhaseId)
                    } else {
                        repo.requestNodeOneTaskData(curPhaseId)
                    }
                } else {
                    repo.requestOtherNodeTaskData(curPhaseId)
                }
            }
            val weekTask = async {
                repo.requestWeeklyTaskData()
            }
            val rewardData = async {
                repo.requestReward()
            }
            // All three requests are already running. The await order does not change timing, and
            // the bean is posted only after all three finish.
            val nodeTaskData = nodeTask.await()
            val nodeReward = rewardData.await()
            val data = weekTask.await()
            floorData.postValue(NewThreeStep6ViewBean(requestPhaseData, nodeTaskData, nodeReward, data))
        }
    }

    fun requestMoveHouseData() {
        viewModelScope.launch(AppDispatchers.io()) {
            val data = repo.getReLocatingGoodsDialogData()
            // A null result posts nothing, so observers keep the previous list.
            if(data != null) {
                publishEntities.postValue(data)
            }
        }
    }

    fun requestRightsClaimData(rightId: String, status: Int) {
        viewModelScope.launch(AppDispatchers.io()) {
            val data = repo.requestRightsClaimData(rightId, status)
            if( data != null) {
                rightsClaim.postValue(data)
            } else {
                // On a null result, a fallback bean carrying the localized error text is posted.
                rightsClaim.postValue(RightsClaimViewBean6(
                    "",
                    ResourceHelperHolder.getHelper().getString(R.string.workbench_sale_claim_embellish_error),
                    1
                ))
            }
        }
    }
}
