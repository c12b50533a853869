/*
 * Turns the merchant onboarding steps, a relation link and goods that can be moved into LiveData
 * for the screen, with each request method launching its own main-dispatcher coroutine on
 * viewModelScope. The request methods do not depend on one another and can be called in any order.
 * requestData chains three repository calls in turn: step data, then a task list picked by phase,
 * then rewards. It posts either null or one combined bean.
 */
package com.jd.jm.workbench.floor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jd.jm.cbench.entity.PublishEntity
import com.jd.jm.helper.AppDispatchers
import com.jd.jm.workbench.entity.TaskDataViewBean
import com.jd.jm.workbench.floor.repository.ThreeStepMerchantRepo
import com.jd.jm.workbench.floor.repository.ThreeStepMerchantViewBean
import kotlinx.coroutines.launch

/**
 * 三步成为职业卖家
 */
class ThreeStepMerchantViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = ThreeStepMerchantRepo()
    val stepData = MutableLiveData<ThreeStepMerchantViewBean?>()

    /**
     * 可转移商品
     */
    var publishEntities = MutableLiveData<ArrayList<PublishEntity>>()

    var linkUrl = MutableLiveData<String>()

    fun requestBuildRelationData() {
        viewModelScope.launch(AppDispatchers.main()) {
            val buildRelationResponse = repository.requestBuildRelationData()
            // A missing response becomes an empty string, so observers still receive a value on
            // failure.
            linkUrl.value = buildRelationResponse?.linkUrl ?: ""
        }
    }

    fun requestData() {
        viewModelScope.launch(AppDispatchers.main()) {
            val stepResponse = repository.requestStepData()
            // A null or empty step list posts null and skips the task and reward requests.
            if (null == stepResponse || stepResponse.stepProcessEntityList.isEmpty()) {
                stepData.postValue(null)
                return@launch
            }

            // The grow task for the current phase is used only when in the first phase with no
            // product published yet. Every other case, such as the first phase after publishing,
            // uses the inspire task.
            val taskDataResponse: TaskDataViewBean? = when {
                stepResponse.isFirstPhase() -> {
                    if (!stepResponse.hasPublishProduct) {
                        repository.requestGrowTaskData(stepResponse.curPhaseId)
                    } else {
                        repository.requestInspireTaskData()
                    }
                }

                else -> {
                    //第二、第三步
                    repository.requestInspireTaskData()
                }
            }

            val rewardDataResponse = repository.requestReward()

            stepData.postValue(
                ThreeStepMerchantViewBean(
                    stepResponse,
                    taskDataResponse,
                    rewardDataResponse
                )
            )
        }
    }

    /**
     * 搬家数据
     */
    fun requestMoveHouseData() {
        viewModelScope.launch(AppDispatchers.main()) {
            // A null result leaves the previous list in place instead of clearing it.
            repository.getReLocatingGoodsDialogData()?.apply{
                publishEntities.value = this
            }
        }
    }
}
