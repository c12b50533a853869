/*
 * Loads data for a merchant-steps view on the IO dispatcher and publishes it through LiveData.
 * Step, task and reward requests run one after another and are merged into one bean, while the
 * relocating-goods list is fetched and posted on its own.
 */
package com.jd.jm.workbench.floor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jd.jm.cbench.entity.PublishEntity
import com.jd.jm.helper.AppDispatchers
import com.jd.jm.workbench.entity.MerchantStepViewBean
import com.jd.jm.workbench.floor.repository.NewMerchantStepRepo
import kotlinx.coroutines.launch

class NewMerchantStepModel(app: Application) : AndroidViewModel(app) {

    private val repo = NewMerchantStepRepo()

    val merchantStepData: MutableLiveData<MerchantStepViewBean> = MutableLiveData<MerchantStepViewBean>()

    var moveHouseData: MutableLiveData<ArrayList<PublishEntity>> = MutableLiveData()

    fun requestData() {
        // Work runs off the main thread, so results go out with postValue rather than setValue.
        viewModelScope.launch(AppDispatchers.io()) {
            val stepModel = repo.requestStep()
            // 没有步骤数据时发布空值
            if (stepModel == null || stepModel.stepProcessEntityList.isEmpty()) {
                // Observers must handle a null bean.
                merchantStepData.postValue(null)
                return@launch
            }

            // Needs the current phase id from the step result, so it must run after the step
            // request.
            val taskModel = repo.requestTask(stepModel.curPhaseId)

            val rewardModel = repo.requestReward()
            merchantStepData.postValue(MerchantStepViewBean(stepModel, taskModel, rewardModel))
        }

    }

    fun requestMoveHouseData() {
        viewModelScope.launch(AppDispatchers.io()) {
            val result = repo.getReLocatingGoodsDialogData()

            // A null result posts nothing, so observers keep any earlier list.
            if (result != null) {
                moveHouseData.postValue(result)
            }
        }
    }

}
