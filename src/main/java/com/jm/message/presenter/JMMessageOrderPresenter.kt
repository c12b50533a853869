/*
 * Handles the message order screen by asking the model for an RxJava Observable and subscribing an
 * Observer that passes the outcome to the view. Order-list responses become JMMultiItem rows
 * tagged by contentType and go to updateUi. loadOrderList and toggleSubscribe differ only in the
 * source they send and the boolean flag they pass. Non-success ApiResponses are reported through
 * MonitorReporter with their code and msg. When model is null, every call does nothing and the
 * view is never notified.
 */
package com.jm.message.presenter

import android.annotation.SuppressLint
import com.jm.message.contract.JMMessageOrderContract
import com.jm.message.entity.JMMultiItem
import com.jm.message.entity.MessageOrderListResponse
import com.jm.message.entity.MessageOrderSettingViewBean
import com.jm.message.model.MessageOrderModel
import com.obdanor.MonitorReporter
import com.meltatix.base.BasePresenter
import com.meltatix.net.dsm.http.ApiResponse
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class JMMessageOrderPresenter(view: JMMessageOrderContract.OrderView?) :
    BasePresenter<JMMessageOrderContract.OrderModel, JMMessageOrderContract.OrderView>(view),
    JMMessageOrderContract.Presenter {
    /**
     * Collects the Disposables that the four request observers receive in onSubscribe.
     * SettingObserver adds nothing here.
     */
    private val disposables = CompositeDisposable()

    override fun loadSettings() {
        // SettingObserver ignores every callback, so this request never changes the view.
        model?.fetchSettings()?.subscribe(SettingObserver())
    }

    @SuppressLint("CheckResult")
    override fun loadOrderList(
        source: String?,
        category: String?,
        ids: List<String>?
    ) {
        // A null model or a null Observable skips the request entirely, and the view keeps its
        // current state.
        model?.requestOrderList(source, category, ids)?.subscribe(object : Observer<ApiResponse<MessageOrderListResponse>> {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(messageOrderListResponseApiResponse: ApiResponse<MessageOrderListResponse>) {
                if (messageOrderListResponseApiResponse.success()) {
                    val data = messageOrderListResponseApiResponse.data
                    // Wraps each MessageInfoData in a JMMultiItem typed by its contentType, in
                    // server order. For example, contentTypes 1, 2, 1 yield three rows of types 1,
                    // 2, 1. Null data or a null list leaves temp empty.
                    val temp: MutableList<JMMultiItem<MessageOrderListResponse.MessageInfoData>> = arrayListOf()
                    data?.messageInfoDataList?.forEach{
                        temp.add(JMMultiItem(it.contentType, it))
                    }
                    // true marks this loadOrderList path, while toggleSubscribe sends false for
                    // the same kind of result.
                    view?.updateUi(temp, true)
                } else {
                    // The server's code and msg go into the monitoring event before the list is
                    // cleared.
                    MonitorReporter.reportEventWithData(
                        "sysMsg_pullMsgList", "systemMsgList", hashMapOf(
                            "code" to "${messageOrderListResponseApiResponse.code}",
                            "msg" to "${messageOrderListResponseApiResponse.msg}"
                        )
                    )
                    // An empty list is still sent, so the screen refreshes instead of keeping the
                    // previous rows.
                    view?.updateUi(arrayListOf(), true)
                }
            }

            override fun onError(e: Throwable) {
                // Stream errors show the empty state instead of an empty list, and they are not
                // reported.
                view?.showEmpty()
            }

            override fun onComplete() {}
        })
    }

    override fun subscribe(msgType: String?) {
        // A success response only shows loading, and a failure is only reported.
        model?.requestSubscribe(msgType)?.subscribe(object : Observer<ApiResponse<Boolean>> {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(t: ApiResponse<Boolean>) {
                if (t.success()) {
                    // The list is not reloaded here, and this only shows the view's loading state.
                    view?.showLoading()
                } else {
                    // This failure is reported under its own event name, which is separate from
                    // the list-fetch failures.
                    MonitorReporter.reportEventWithData(
                        "sysMsg_AllMsgRead", "systemMsgList", hashMapOf(
                            "code" to "${t.code}",
                            "msg" to "${t.msg}"
                        )
                    )
                }
            }

            // Stream errors on this request are dropped with no report and no view change.
            override fun onError(e: Throwable) {}

            override fun onComplete() {}
        })
    }

    // Subscribes to the settings stream without handling its result.
    private class SettingObserver internal constructor(): Observer<MessageOrderSettingViewBean?>{
        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(t: MessageOrderSettingViewBean) {
        }

        override fun onError(e: Throwable) {
        }

        override fun onComplete() {
        }

    }

    override fun createModel(): JMMessageOrderContract.OrderModel {
        // Supplies the concrete OrderModel that the model calls in this class refer to.
        return MessageOrderModel()
    }

    override fun updateSubscribe(
        settingId: String?,
        type: String?,
        value: String?,
        groupId: String?,
        position: Int
    ) {
        // The four values are forwarded unchanged, and position is used only when the call
        // succeeds.
        model?.requestUpdateSetting(settingId, type, value, groupId)?.subscribe(object : Observer<ApiResponse<Boolean>> {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(t: ApiResponse<Boolean>) {
                if (t.success()) {
                    // position comes straight from the caller and is handed to showTab as is.
                    view?.showTab(position)
                } else {
                    MonitorReporter.reportEventWithData(
                        "sysMsg_singleMsgRead", "systemMsgList", hashMapOf(
                            "code" to "${t.code}",
                            "msg" to "${t.msg}"
                        )
                    )
                }
            }

            override fun onError(e: Throwable) {
                // No code is available here, only the exception message. A null message becomes
                // the text "null" through string interpolation.
                MonitorReporter.reportEventWithData(
                    "sysMsg_singleMsgRead", "systemMsgList", hashMapOf(
                        "msg" to "${e.message}"
                    )
                )
            }

            override fun onComplete() {}
        })
    }

    @SuppressLint("CheckResult")
    override fun toggleSubscribe(category: String?, ids: List<String>?) {
        // Uses the same request and handling as loadOrderList, except that source is fixed to "-1"
        // and updateUi receives false.
        model?.requestOrderList("-1", category, ids)?.subscribe(object : Observer<ApiResponse<MessageOrderListResponse>> {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(messageOrderListResponseApiResponse: ApiResponse<MessageOrderListResponse>) {
                if (messageOrderListResponseApiResponse.success()) {
                    val data = messageOrderListResponseApiResponse.data
                    val temp: MutableList<JMMultiItem<MessageOrderListResponse.MessageInfoData>> = arrayListOf()
                    data?.messageInfoDataList?.forEach {
                        temp.add(JMMultiItem(it.contentType, it))
                    }
                    // false separates this result from the loadOrderList update, which passes
                    // true.
                    view?.updateUi(temp, false)
                } else {
                    MonitorReporter.reportEventWithData(
                        "sysMsg_pullMsgList", "systemMsgList", hashMapOf(
                            "code" to "${messageOrderListResponseApiResponse.code}",
                            "msg" to "${messageOrderListResponseApiResponse.msg}"
                        )
                    )
                    // The list is still cleared on failure so the view refreshes with no rows.
                    view?.updateUi(arrayListOf(), false)
                }
            }

            override fun onError(e: Throwable) {
                // As in loadOrderList, stream errors switch to the empty state without reporting.
                view?.showEmpty()
            }

            override fun onComplete() {}
        })
    }

}
