package com.meltatix.login.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.obdanor.util.DuccUtil
import com.meltatix.login.entity.LoginRequestEntity

class RequestViewModel(app: Application) : AndroidViewModel(app) {
    val app: Application = app

    val requestList: MutableLiveData<List<LoginRequestEntity>> =
        MutableLiveData<List<LoginRequestEntity>>()

    /** The one open item of the list, -1 when all are closed. */
    val selectedIndex: MutableLiveData<Int> = MutableLiveData(-1)

    /** A tap opens the item and closes the open one; a tap on the open item closes it. */
    fun onItemClick(index: Int) {
        selectedIndex.value = if (selectedIndex.value == index) -1 else index
    }

    fun loadRequests() {

        try {
            // Reads a remotely configured JSON list; a null result yields an empty list rather
            // than a null value.
            val urlJson = DuccUtil.nologinFeedback
            val debugList: List<LoginRequestEntity> =
                Gson().fromJson<List<LoginRequestEntity>?>(urlJson, LoginRequestListTypeToken().type) ?: emptyList()

            // postValue lets this run off the main thread.
            requestList.postValue(debugList)
        } catch (ignore: Exception) {
            // 解析失败时保持原有列表
        }


    }
}
