/*
 * Keeps the floor data and its image URL in two LiveData streams, filled by requests run on the IO
 * dispatcher in viewModelScope, so values are published with postValue. getFloorData sets both
 * streams, while closeFloor only clears the image URL.
 */
package com.melredor.shopManagement.floors

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jd.jm.helper.AppDispatchers
import com.meltatix.net.dsm.ApiManager
import kotlinx.coroutines.launch

/**
 * @desc   : 指定广告（活动楼层）ViewModel
 */
class ShopMgtAdFloorViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * 楼层对象数据
     */
    private val advertiseData: MutableLiveData<AdvertiseVO> = MutableLiveData()

    /**
     * 楼层图片信息
     */
    private val imageUrlData: MutableLiveData<String> = MutableLiveData()


    /**
     * 主动关闭楼层，关闭失败时清空图片
     * @param id Long 楼层id
     */
    fun closeFloor(id: Long) {
        viewModelScope.launch(AppDispatchers.io()) {
            val response = ApiManager.suspendRequest(CloseFloorRequest(id))
            // A failed request, or a reply other than true, posts an empty URL; a successful close
            // posts nothing.
            if (!response.success() || response.data != true) {
                imageUrlData.postValue("")
            }
        }
    }

    fun getAdvertiseData(): MutableLiveData<AdvertiseVO> {
        return advertiseData
    }

    /**
     * 异步拉取楼层数据
     */
    fun getFloorData() {
        viewModelScope.launch(AppDispatchers.io()) {
            val response = ApiManager.suspendRequest(GetFloorDataRequest())
            if (response.success()) {
                // A successful reply without data clears the image URL and leaves advertiseData as
                // it was; a failed reply changes neither stream.
                response.data?.let {
                    advertiseData.postValue(it)
                    imageUrlData.postValue(it.imageUrl ?: "")
                } ?: let { imageUrlData.postValue("") }
            }
        }
    }

    fun getImageUrlData(): MutableLiveData<String> {
        return imageUrlData
    }

}
