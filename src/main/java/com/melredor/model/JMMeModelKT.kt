/*
 * ViewModel that loads data from MeMainRepostory in viewModelScope coroutines and exposes it to
 * the screen. loadShopVaneInfo maps a VaneInfoResponse into a VaneInfoViewBean, replacing every
 * null field with an empty string, and posts it to shopVaneInfo. requestAuthorityManageUrl fetches
 * a URL into jumpUrl, but only when FormatUtils.isNullOrBlank reports the current value blank.
 */
package com.melredor.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.meltatix.utils.FormatUtils
import kotlinx.coroutines.launch

class JMMeModelKT(app: Application) : AndroidViewModel(app) {
    val repository = MeMainRepostory()
    var jumpUrl = ""
    /**
     * Starts as null and is written only through postValue, so observers receive updates on the
     * main thread.
     */
    var shopVaneInfo = MutableLiveData<VaneInfoViewBean?>(null)

    fun loadShopVaneInfo() {
        viewModelScope.launch {
            val apiResponse = repository.getShopVaneInfo()
            // On failure or null data nothing is posted, so observers keep the previous value.
            if (apiResponse.success() && apiResponse.data != null) {
                // Shared empty bean used when a section is missing from the response
                val scoreVaneInfo = ExperienceNewScoreViewBean("", "", "", "", "", "", "")
                // Both start as the shared empty bean, and each is replaced only if its section is
                // present.
                var scoreInfo = scoreVaneInfo
                var newScoreVaneInfo = scoreVaneInfo
                (apiResponse.data as VaneInfoResponse?)?.experienceNewScore?.run {
                    // This section supplies only name, value and desc; the other four slots stay
                    // empty strings.
                    scoreInfo = ExperienceNewScoreViewBean(
                        name ?: "",
                        value ?: "",
                        desc ?: "",
                        "",
                        "",
                        "",
                        ""
                    )
                }
                (apiResponse.data as VaneInfoResponse?)?.windVaneNewInfo?.run {
                    newScoreVaneInfo = ExperienceNewScoreViewBean(
                        name ?: "",
                        value ?: "",
                        desc ?: "",
                        yestodayRate ?: "",
                        rateFormat ?: "",
                        tabLimit ?: "",
                        url ?: ""
                    )
                }
                // A null pass flag or pass time becomes an empty string.
                shopVaneInfo.postValue(
                    VaneInfoViewBean(
                        (apiResponse.data as VaneInfoResponse?)?.isPassGoodShop ?: "",
                        (apiResponse.data as VaneInfoResponse?)?.goodShopPassTime ?: "",
                        scoreInfo,
                        newScoreVaneInfo
                    )
                )
            }
        }
    }

    fun requestAuthorityManageUrl() {
        // The request runs asynchronously, so jumpUrl may still be empty right after this method
        // returns.
        if (FormatUtils.isNullOrBlank(jumpUrl)) {
            viewModelScope.launch {
                val apiResponse = repository.checkStuffAuthority()
                if (apiResponse.success()) {
                    // A successful response without a url stores an empty string.
                    jumpUrl = (apiResponse.data as JumpUrlResponse?)?.url ?: ""
                }

            }
        }

    }
}
