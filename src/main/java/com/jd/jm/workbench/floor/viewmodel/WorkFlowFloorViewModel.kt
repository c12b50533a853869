/*
 * Loads the workflow floor into two LiveData fields from viewModelScope. loadData first posts any
 * cached view bean, read on the IO dispatcher, and then posts the repository's network result.
 * loadNetData skips the cache. A posted null message means success. On any exception, the error
 * text, or a fixed fallback, goes to messageLiveData and the floor becomes null.
 */
package com.jd.jm.workbench.floor.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jd.jm.workbench.floor.model.WorkFlowFloorViewBean
import com.jd.jm.workbench.floor.repository.WorkFlowFloorRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @description :工作流
 */
class WorkFlowFloorViewModel(application: Application) :
    AndroidViewModel(application) {


    val floorLiveData = MutableLiveData<WorkFlowFloorViewBean?>()
    val messageLiveData = MutableLiveData<String>()
    private val repository = WorkFlowFloorRepository()

    fun loadData() {
        viewModelScope.launch {
            try {
                val cache = withContext(Dispatchers.IO) {
                    repository.getCachedViewBean()
                }
                if (cache != null) {
                    // postValue keeps only the latest pending value, so if the network result is
                    // posted before the main thread runs, observers may never see the cached bean.
                    floorLiveData.postValue(cache)
                }

                val response = repository.getMySettledProcessListNew()
                floorLiveData.postValue(response)
                messageLiveData.postValue(null)
            } catch (e: Exception) {
                messageLiveData.postValue(e.message ?: "获取工作流数据失败")
                // This also replaces a cached bean posted just before, so a failed refresh leaves
                // observers holding null.
                floorLiveData.postValue(null)
            }
        }
    }

    fun loadNetData() {
        viewModelScope.launch {
            try {
                val response = repository.getMySettledProcessListNew()
                floorLiveData.postValue(response)
                messageLiveData.postValue(null)
            } catch (e: Exception) {
                messageLiveData.postValue(e.message ?: "获取工作流数据失败")
                floorLiveData.postValue(null)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
