package com.jd.jm.workbench.shopData

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jd.jm.workbench.repository.ShopDataRepository

import app.model.ShopDataUiState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ShopDataSettingViewModel : ViewModel() {

    /**
     * Only this class writes the state; screens read it through uiState as a read-only StateFlow.
     */
    private val mutableUiState =
        MutableStateFlow(value = ShopDataUiState())
    val uiState: StateFlow<ShopDataUiState> = mutableUiState.asStateFlow()

    /**
     * Starts as an empty string, so observers get "" before any update finishes.
     */
    val resultLiveData: MutableLiveData<String> = MutableLiveData("")

    private var filterModuleTitle = ""

    fun loadShopDataSettings() {
        viewModelScope.launch {
            ShopDataRepository.getInstance().loadSourceData(moduleTitle = filterModuleTitle)
        }
    }

    fun resetShopDataSettings() {
        ShopDataRepository.getInstance().reset()
    }

    fun updateShowHidden(moduleID: String, bizCode: String, isShow: Boolean) {
        viewModelScope.launch {
            withContext(context = Dispatchers.IO) {
                val text =
                    ShopDataRepository.getInstance().updateShowHidden(moduleID, bizCode, isShow)
                // postValue is needed because this runs on an IO thread, where setValue would
                // throw.
                resultLiveData.postValue(text)
            }
        }
    }

    fun submitShopDataSettings() {
        ShopDataRepository.getInstance().syncModuleStates()
    }

    /**
     * Store the filter before loading, since loadShopDataSettings reads it later.
     */
    fun init(filterModuleTitle: String) {
        this.filterModuleTitle = filterModuleTitle
        viewModelScope.launch {
            // Each emitted module list replaces sourceModules and clears the loading flag;
            // collection stops when viewModelScope is cancelled.
            ShopDataRepository.getInstance().getModules()
                .collect { modules ->
                    mutableUiState.value =
                        mutableUiState.value.copy(isLoading = false, sourceModules = modules, null)
                }
        }
    }
}
