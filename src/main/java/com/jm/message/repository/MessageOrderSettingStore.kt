/*
 * Holds message order settings for the whole process as a singleton. The setting text, numeric
 * code and last server response are plain fields that callers set and read directly. The two
 * LiveData holders are handed out as mutable objects, so callers both observe them and post to
 * them. Nothing here keeps the fields and the LiveData in step.
 */
package com.jm.message.repository

import androidx.lifecycle.MutableLiveData
import com.jm.message.entity.MessageOrderSettingResponse
import com.jm.message.entity.MessageOrderSettingViewBean

object MessageOrderSettingStore {
    private var settingText: String = ""

    private var orderSettingCode: Int = 0

    private var settingResponse: MessageOrderSettingResponse? = null

    /**
     * Starts at -1, so observers see -1 until a real code is posted.
     */
    private val codeLiveData = MutableLiveData(-1)

    private val settingViewBeanLiveData: MutableLiveData<MessageOrderSettingViewBean?> = MutableLiveData()

    fun getSettingText(): String {
        return settingText
    }

    fun getOrderSettingCode(): Int {
        return orderSettingCode
    }

    fun getSettingResponse(): MessageOrderSettingResponse? {
        return settingResponse
    }

    fun getSettingViewBeanLiveData(): MutableLiveData<MessageOrderSettingViewBean?> {
        return settingViewBeanLiveData
    }

    fun getCodeLiveData(): MutableLiveData<Int> {
        return codeLiveData
    }

    fun setSettingText(text: String) {
        this.settingText = text
    }

    fun setOrderSettingCode(code: Int) {
        this.orderSettingCode = code
    }

    fun setSettingResponse(response: MessageOrderSettingResponse?) {
        this.settingResponse = response
    }

    fun reset() {

    }

}
