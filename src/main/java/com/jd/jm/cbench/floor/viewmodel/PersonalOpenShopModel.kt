/*
 * Parses the remotely configured open-shop JSON into a PersonalOpenShop and exposes it through
 * LiveData. Observers read getShopLiveData(), and loadShop() posts a value only when parsing
 * produces an object.
 */
package com.jd.jm.cbench.floor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obdanor.util.DuccUtil

class PersonalOpenShopModel(app: Application): AndroidViewModel(app) {

    private val shopLiveData = MutableLiveData<PersonalOpenShop>()

    fun loadShop() {
        try {
            val ducc = DuccUtil.personalOpenShopApp
            // Gson returns null for a null or empty config, so nothing is posted; malformed JSON
            // throws and is caught below.
            val shop = Gson().fromJson<PersonalOpenShop?>(
                ducc,
                PersonalOpenShopTypeToken().type
            )
            shop?.let {
                shopLiveData.postValue(it)
            }
        } catch (e: Exception) {
            // 配置解析失败时不更新数据
        }
    }

    fun getShopLiveData() = shopLiveData

    class PersonalOpenShopTypeToken : TypeToken<PersonalOpenShop>()
}
