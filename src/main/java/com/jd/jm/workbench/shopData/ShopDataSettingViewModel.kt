/*
 * Holds the UI state for a shop data settings screen and hands all data work to the
 * ShopDataRepository singleton. init stores a filter title and starts copying each module list
 * from the repository into uiState. loadShopDataSettings then asks the repository for source data
 * filtered by that title, so init must run first for the filter to apply. Show/hide toggles run on
 * the IO dispatcher and post the repository's returned text to resultLiveData.
 */
package com.jd.jm.workbench.shopData

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jd.jm.workbench.repository.ShopDataRepository

import app.model.ShopDataSetViewBean
import app.model.ShopDataUiState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ShopDataSettingViewModel : ViewModel() {

    /**
     * Keeps the default ShopDataUiState until the collection started in init receives its first
     * module list.
     */
    private val mutableUiState =
        MutableStateFlow(value = ShopDataUiState())
    val uiState: StateFlow<ShopDataUiState> = mutableUiState.asStateFlow()

    val resultLiveData: MutableLiveData<String> = MutableLiveData("")

    /**
     * Set by init and passed as the keyword on every loadShopDataSettings call.
     */
    private var filterModuleTitle = ""

    fun loadShopDataSettings() {
        viewModelScope.launch {
            ShopDataRepository.getInstance().loadSourceData(keyword = filterModuleTitle)
        }
    }

    fun resetShopDataSettings() {
        // Runs directly on the caller's thread, with no coroutine.
        ShopDataRepository.getInstance().reset()
    }

    fun updateShowHidden(moduleID: String, bizCode: String, isShow: Boolean) {
        viewModelScope.launch {
            withContext(context = Dispatchers.IO) {
                val text =
                    ShopDataRepository.getInstance().updateShowHidden(moduleID, bizCode, isShow)
                // postValue is needed because this line runs on Dispatchers.IO, not on the main
                // thread.
                resultLiveData.postValue(text)
            }
        }
    }

    /** Shows or hides one data item: sends the opposite of its current display flag. */
    fun onButtonClick(moduleId: String, info: ShopDataSetViewBean) {
        updateShowHidden(moduleId, info.bizCode, !info.isDisplay)
    }

    fun submitShopDataSettings() {
        // Like reset, this runs synchronously on the caller's thread.
        ShopDataRepository.getInstance().updateSourceDataShowHidden()
    }

    fun init(filterModuleTitle: String) {
        this.filterModuleTitle = filterModuleTitle
        viewModelScope.launch {
            // Each emitted module list replaces modules and clears the loading flag;
            // collection stops when viewModelScope is cancelled.
            ShopDataRepository.getInstance().modules
                .collect { modules ->
                    mutableUiState.value =
                        mutableUiState.value.copy(isLoading = false, modules = modules, error = null)
                }
        }
    }
}
