/*
 * Loads the data for a three-step workbench floor and exposes it as LiveData. Each request method
 * starts a coroutine in viewModelScope on the IO dispatcher, calls the repository, and posts a
 * result or a fallback with postValue, which is allowed from a background thread. requestData
 * chains three calls, phase, then tasks chosen from that phase, then reward, and posts them
 * together as one bean.
 */
package com.jd.jm.workbench.floor.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jd.jm.cbench.entity.PublishEntity
import com.jd.jm.helper.AppDispatchers
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.RightsClaimViewBean
import com.jd.jm.workbench.entity.RightsStatusViewBean
import com.jd.jm.workbench.floor.repository.NewThreeStepRepo
import com.jd.jm.workbench.floor.repository.NewThreeStepViewBean
import com.obdanor.util.ResourceHelperHolder
import kotlinx.coroutines.launch

class NewThreeStepViewModel : ViewModel() {

    private val repo = NewThreeStepRepo()

    // 三步走
    val phaseData = MutableLiveData<NewThreeStepViewBean>()

    // 搬品弹框数据
    var moveHouseList = MutableLiveData<ArrayList<PublishEntity>>()

    /**
     * 关联数据包链接
     */
    var linkUrl = MutableLiveData<String>()

    // 权益领取数据
    var rightsClaim = MutableLiveData<RightsClaimViewBean>()

    // 权益领取状态
    var rightsStatus = MutableLiveData<RightsStatusViewBean>()

    fun queryRightsStatus(rightId: String) {
        viewModelScope.launch(AppDispatchers.io()) {
            val rightsStatusBean = repo.queryRightsStatus(rightId)
            if (rightsStatusBean != null) {
                rightsStatus.postValue(rightsStatusBean)
            } else {
                // A null result still posts a placeholder bean, so observers always get an answer.
                rightsStatus.postValue(RightsStatusViewBean("", 1, "", "", "", 1, ""))
            }
        }
    }

    fun requestBuildRelationData() {
        viewModelScope.launch(AppDispatchers.io()) {
            val result = repo.requestBuildRelationData()
            // A null result or a null linkUrl is posted as an empty string.
            linkUrl.postValue(result?.linkUrl ?: "")
        }
    }

    fun requestData() {
        viewModelScope.launch(AppDispatchers.io()) {
            val phaseData = repo.requestPhaseData()
            // A null response or an empty phase list posts null and stops, so phaseData observers
            // must handle null.
            if (phaseData == null || phaseData.phaseProcessEntityList.isEmpty()) {
                // The qualified this@ is needed because the local val phaseData shadows the
                // property.
                this@NewThreeStepViewModel.phaseData.postValue(null)
                return@launch
            }

            // Node-one tasks are used only in the first phase when nothing has been published yet;
            // a first phase with hasPublishProduct true goes to requestOtherNodeTaskData.
            val taskData = if (phaseData.isFirstPhase()) {
                if (phaseData.hasPublishProduct) {
                    // 已发布过商品, 走其他节点数据请求
                    repo.requestOtherNodeTaskData(phaseData.curPhaseId)
                } else {
                    // 未发布过商品, 走节点一数据
                    repo.requestNodeOneTaskData(phaseData.curPhaseId)
                }
            } else {
                repo.requestOtherNodeTaskData(phaseData.curPhaseId)
            }

            // Requested after the task data, one call after another, so all three values reach
            // observers in a single post.
            val rewardData = repo.requestReward()

            this@NewThreeStepViewModel.phaseData.postValue(
                NewThreeStepViewBean(
                    phaseData,
                    taskData,
                    rewardData,
                )
            )
        }
    }

    fun requestMoveHouseData() {
        viewModelScope.launch(AppDispatchers.io()) {
            val result = repo.getReLocatingGoodsDialogData()
            // A null result posts nothing, so observers keep the previous list.
            if (result != null) {
                moveHouseList.postValue(result)
            }
        }
    }

    fun requestRightsClaimData(rightId: String, status: Int) {
        viewModelScope.launch(AppDispatchers.io()) {
            val rightsCalimBean = repo.requestRightsClaimData(rightId, status)
            if (rightsCalimBean != null) {
                rightsClaim.postValue(rightsCalimBean)
            } else {
                // The fallback carries the localized claim error text.
                rightsClaim.postValue(RightsClaimViewBean(
                    "",
                    ResourceHelperHolder.getHelper().getString(R.string.workbench_sale_claim_embellish_error),
                    1
                ))
            }
        }
    }
}
