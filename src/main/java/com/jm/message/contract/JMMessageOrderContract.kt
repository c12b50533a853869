/*
 * Declares the order-message contract between model, presenter and view. The model returns Rx
 * observables for settings, subscription, the order list and setting updates. The presenter
 * exposes matching actions, and the view receives loading, list, empty and tab states.
 */
package com.jm.message.contract

import com.jm.message.entity.JMMultiItem
import com.jm.message.entity.MessageOrderListResponse
import com.jm.message.entity.MessageOrderSettingViewBean
import com.meltatix.base.BaseContractView
import com.meltatix.base.BaseModel
import com.meltatix.base.BaseView2
import com.meltatix.base.CookieReporter
import com.meltatix.base.IPresenter
import com.meltatix.net.dsm.http.ApiResponse
import io.reactivex.Observable

interface JMMessageOrderContract : BaseContractView {
    interface BaseOrderView : CookieReporter

    interface OrderModel : BaseModel {
        fun fetchSettings(): Observable<MessageOrderSettingViewBean>
        /**
         * The return is nullable, so callers must handle a missing observable as well as the
         * response.
         */
        fun requestSubscribe(msgChannelPin: String?): Observable<ApiResponse<Boolean>>?

        fun requestOrderList(
            pin: String?,
            source: String?,
            bizTypes: List<String>?
        ): Observable<ApiResponse<MessageOrderListResponse>>?

        fun requestUpdateSetting(
            pin: String?,
            source: String?,
            bizType: String?,
            value: String?
        ): Observable<ApiResponse<Boolean>>?
    }


    interface Presenter : IPresenter {
        fun loadSettings()
        fun subscribe(pin: String?)
        fun loadOrderList(pin: String?, source: String?, bizTypes: List<String>?)
        /**
         * Takes the same four values as requestUpdateSetting, plus an item position.
         */
        fun updateSubscribe(
            pin: String?,
            source: String?,
            bizType: String?,
            value: String?,
            position: Int
        )

        fun toggleSubscribe(pin: String?, bizTypes: List<String>?)
    }

    interface OrderView : BaseView2 {
        fun showLoading()
        /**
         * Each entry wraps one MessageInfoData in a JMMultiItem, and isFirstPage tells the view
         * which page the list belongs to.
         */
        fun updateUi(messageList: List<JMMultiItem<MessageOrderListResponse.MessageInfoData>>, isFirstPage: Boolean)
        fun showEmpty()
        fun showTab(showMerchantTips: Int)
    }
}
