/*
 * Holds the quiet-hours range for push notifications and keeps it in sync with the settings row,
 * the time picker, local prefs and the server. The range starts from the prefs stored under the
 * current user's pin and is normalised by applyRange, which also sets beginDate, endDate and the
 * text format. bindView shows that cached range, then replaces it with the server's range when a
 * push token exists. A picker choice goes through reportRange to requestPushTime, and only a
 * successful reply is applied, saved to prefs and redrawn.
 */
package com.jm.message.setting

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.router.Router
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jd.lib.Logger2
import com.jm.message.R
import com.jm.message.model.JdPushTimeBean
import com.jm.message.model.JdPushTimeViewBean
import com.jm.message.model.PushSettingRepository
import com.jm.message.utils.MsgPrefs
import com.jm.message.widget.TimeRangePickerView
import com.jm.performance.analytics.JdmaTracker
import com.obdanor.app.JmAppProxy
import com.obdanor.login.db.PinUserCache
import com.obdanor.router.service.push.IPushService
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.meltatix.protocol.tcp.TcpFailException
import com.meltatix.utils.ResourceUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

class JMPushTimeViewModel : ViewModel() {

    /**
     * Parsed from startTime as a 1970 date; only its hour and minute are read.
     */
    private var beginDate: Date? = null

    private var context: Context? = null

    var endDate: Date? = null

    private var picker: TimeRangePickerView? = null

    private var pushTimeDisposable: Disposable? = null

    /**
     * Created in bindView; until then refreshView does nothing.
     */
    private var pushTimeView: SoundSettingRowHolder? = null
    private val timeFormat = SimpleDateFormat("HH:mm")
    private val inDayFormat: String = ResourceUtils.getString(R.string.message_format_range_in_day)
    private val overDayFormat: String = ResourceUtils.getString(R.string.message_format_range_over_day)
    /**
     * Switched by updateRangeFormat between the same-day and overnight templates, each filled with
     * startTime and endTime.
     */
    private var rangeFormat: String = inDayFormat
    val defaultStart = "00:00"
    val defaultEnd = "00:00"
    var startTime: String
    var endTime: String
    /**
     * Last confirmed range, which restoreRange brings back after a failed fetch.
     */
    private var savedStart: String
    var savedEnd: String

    /**
     * Both ends come from prefs under the current user's pin, or the empty pin when no user
     * exists. applyRange then turns empty values into "00:00".
     */
    init {
        var prefs = MsgPrefs.getInstance4();
        var info = PinUserCache.getInstance5().getCurrentUser(true);
        startTime = prefs.getPushTime(true, info?.pin ?: "");
        var prefs2 = MsgPrefs.getInstance4();
        var info2 = PinUserCache.getInstance5().getCurrentUser(true);
        endTime = prefs2.getPushTime(false, info2?.pin ?: "");
        savedStart = startTime
        savedEnd = endTime
        applyRange(startTime, endTime)
    }

    /**
     * Compares minutes since midnight. For example, 09:00 (540) to 18:00 (1080) uses the same-day
     * text, and 22:00 (1320) to 07:00 (420) uses the overnight text.
     */
    private fun updateRangeFormat() {
        val calendar = Calendar.getInstance()
        calendar.time = beginDate
        val startMinutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        calendar.time = endDate
        val endMinutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        // Equal ends choose the overnight text, but getDisplayText shows the all-day string in
        // that case.
        rangeFormat =
            if (startMinutes < endMinutes) inDayFormat else overDayFormat
    }

    /**
     * Malformed input is logged and replaced by the current time, so callers always get a Date.
     */
    private fun parseDate(time: String): Date {
        return try {
            timeFormat.parse(time)
        } catch (e: ParseException) {
            Logger2.d { "getDateFromString $e" }
            Date()
        } ?: Date()
    }

    /**
     * Seconds and millis are left as they are, which does not matter because only HH:mm is ever
     * formatted.
     */
    private fun getTodayMidnight(): Date {
        val instance: Calendar = Calendar.getInstance()
        instance.set(Calendar.HOUR_OF_DAY, 0)
        instance.set(Calendar.MINUTE, 0)
        return instance.time
    }

    /**
     * Sends the chosen range and turns every outcome into a view bean. isSuccess is false on any
     * failure, and msg then holds the text for the toast.
     */
    suspend fun requestPushTime(start: String?, end: String?): JdPushTimeViewBean? {
        try {
            val request = JdPushTimeRequest(
                "dsm.pop.jm.msg.center.JdPushJsfService.setJdpushTime",
                "1.0",
                true,
                start,
                end,
            )
            request.setConverter(null)
            // 只有响应类型为 String 时才需要转换器
            if ((JdPushTimeBean::class.java as Class<*>) === String::class.java) {
                request.setConverter(JdPushTimeConverter())
            }
            // Turns the callback-style post into a suspend call on the IO dispatcher. The isActive
            // check stops a late callback from resuming a cancelled continuation.
            val response: ApiResponse<JdPushTimeBean> = withContext(Dispatchers.IO) {
                suspendCancellableCoroutine<ApiResponse<JdPushTimeBean>> { continuation ->
                    ApiManager.post(continuation, request) {
                        if (continuation.isActive) {
                            continuation.resume(it)
                        }
                    }
                }
            }
            // On success, server values win; a null field becomes an empty string, which
            // applyRange later shows as "00:00".
            if (response.success()) {
                var data = response.data;
                if (data != null) {
                    return JdPushTimeViewBean(data.startTime ?: "", data.endTime ?: "", true, "")
                }
                // A success with no body echoes the values that were requested.
                return JdPushTimeViewBean(start ?: "", end ?: "", true, "");
            }
            return JdPushTimeViewBean("", "", false, response.msg ?: "服务异常，请稍后再试")
        } catch (e: Exception) {
            // Cancellation is re-thrown so that clearing the ViewModel still stops the coroutine
            // instead of returning an error bean.
            if (e is CancellationException) throw e
            Logger2.d { "requestPushTime $e" }
            // 请求失败时返回下面的默认错误结果
        }
        return JdPushTimeViewBean("", "", false, "服务异常，请稍后再试")
    }

    fun updateStartDate(date: Date) {
        // Changes the existing Date in place, so it does nothing if applyRange has not yet set
        // beginDate.
        beginDate?.time = date.time
        startTime = timeFormat.format(date)
        updateRangeFormat()
    }

    fun updateEndDate(date: Date) {
        endDate?.time = date.time
        endTime = timeFormat.format(date)
        updateRangeFormat()
    }

    /**
     * Redraws nothing; callers call refreshView afterwards.
     */
    fun restoreRange() {
        applyRange(savedStart, savedEnd)
    }

    /**
     * Equal ends, such as the "00:00"–"00:00" default, show the all-day text instead of a range.
     */
    fun getDisplayText(): kotlin.String {
        return if (isAllDay()) {
            ResourceUtils.getString(R.string.message_notify_all_ady)
        } else String.format(rangeFormat, startTime, endTime)
    }

    /**
     * Updates the shown times and the saved copy together, so a later restoreRange returns to this
     * range.
     */
    fun applyRange(start: String, end: String) {
        val displayStart = if (start.isNullOrEmpty()) defaultStart else start
        val displayEnd = if (end.isNullOrEmpty()) defaultEnd else end
        startTime = displayStart
        endTime = displayEnd
        savedStart = displayStart
        savedEnd = displayEnd

        beginDate = parseDate(displayStart)
        endDate = parseDate(displayEnd)
        updateRangeFormat()
    }


    /**
     * Carries the API name, version and login flag given by requestPushTime.
     */
    class JdPushTimeRequest(
        private val setJdpushTime: String,
        private val version: String,
        private val loginRequired: Boolean,
        private var startTime: String?,
        private var endTime: String?
    ) : ApiRequest<JdPushTimeBean>() {
        override fun getApi(): String {
            return setJdpushTime
        }

        /**
         * Builds a body such as {"param":{"startTime":"22:00","endTime":"07:00"}}, with null ends
         * sent as "".
         */
        override fun getBody(): String {
            val param = JSONObject()
            param.put("startTime", startTime ?: "")
            param.put("endTime", endTime ?: "")
            return JSONObject().put("param", param)
                .toString()
        }

        override fun getType(): Type {
            return JdPushTimeResponseType().type
        }

        override fun getVersion(): String {
            return version
        }

        override fun needLogin(): Boolean {
            return loginRequired
        }

        class JdPushTimeResponseType : TypeToken<ApiResponse<JdPushTimeBean>>()
    }

    class JdPushTimeConverter : BeanConverter {
        override fun covert2Bean(result: String): Any {
            return result as JdPushTimeBean
        }
    }


    /**
     * Shows the cached range at once, then asks the server for the current one.
     */
    @SuppressLint("CheckResult")
    fun bindView(parent: View) {
        context = parent.context
        pushTimeView = SoundSettingRowHolder(parent).apply {
            setItemActionListener {
                showPicker()
            }
        }
        refreshView()
        val service =
            Router.getServiceByUri(IPushService::class.java, "/JmPush/JdPushService")
        // Without a registered push service or a token, the row keeps the locally stored range and
        // nothing is fetched.
        if (service == null || TextUtils.isEmpty(service.token)) {
            return
        }
        // Cancels an earlier fetch so that repeated binds do not let two replies race to update
        // the row.
        pushTimeDisposable?.dispose()
        pushTimeDisposable = JmAppProxy.getService(PushSettingRepository::class.java)?.getPushTime()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ viewBean ->
                viewBean?.let {
                    // A null bean from the repository leaves the range unchanged.
                    applyRange(it.startTime, it.endTime)
                    refreshView()
                }
            }, { throwable ->
                restoreRange()
                // Only TcpFailException carries a message to show; other errors fall back to the
                // saved range without a toast.
                refreshView()
                if (throwable is TcpFailException) {
                    ToastUtils2.showToast(context, R.drawable.ic_warning, throwable.failMessage)
                }
            })
    }

    /**
     * Returns true only when a showing picker was closed, so the caller can tell whether anything
     * was dismissed.
     */
    fun dismissPicker(): Boolean {
        if (picker?.isShowing == true) {
            picker?.dismiss()
            picker = null
            return true
        }
        return false
    }

    fun isAllDay(): Boolean {
        return startTime == endTime
    }

    /**
     * Replaces any open picker with a new one that starts at the current beginDate and endDate.
     */
    fun showPicker() {
        JdmaTracker.sendEventWithPage(
            JmAppProxy.getInstance().application,
            "MyJM_Setting_RemindSetting_RemindAvoidInterruptionSetting",
            "MessageSetting"
        )
        val start = beginDate
        val end = endDate
        picker?.dismiss()
        picker = null

        picker = TimeRangePickerView.TimePickerBuilder(context)
            .setCancelable2(true)
            .setStartDate(start)
            .setEndDate(end)
            .setListener { startTime: Date?, endTime: Date? ->
                val newStart = startTime
                val newEnd = endTime
                // A null end from the picker is sent as today's midnight, that is "00:00".
                reportRange(newStart ?: getTodayMidnight(), newEnd ?: getTodayMidnight())
            }.build()

        // The picker is new at this point; this only closes it if the builder already showed it.
        picker?.takeIf { it.isShowing }?.dismiss()
        picker?.show()
    }

    fun refreshView() {
        pushTimeView?.bind(startTime, endTime, getDisplayText())
    }

    override fun onCleared() {
        pushTimeDisposable?.dispose()
        pushTimeDisposable = null
        super.onCleared()
    }

    /**
     * Does nothing without a push token and returns true whether or not a request is sent.
     */
    fun reportRange(startDate: Date, endDate: Date): Boolean {
        val service =
            Router.getServiceByUri(IPushService::class.java, "/JmPush/JdPushService")
        if (service != null && !TextUtils.isEmpty(service.token)) {
            // viewModelScope runs on the main dispatcher, so the UI updates below touch views
            // safely and the request ends when the ViewModel is cleared.
            viewModelScope.launch {
                val start = timeFormat.format(startDate);
                val end = timeFormat.format(endDate);
                val result = requestPushTime(start, end);
                if (result != null && result.isSuccess) {
                    // The server's reply goes to prefs under the pin key; without a pin key only
                    // memory changes.
                    applyRange(result.startTime, result.endTime);
                    var pin = PinUserCache.getInstance5().getCurrentPinKey();
                    if (pin != null) {
                        MsgPrefs.getInstance4().setPushTime(true, pin, result.startTime);
                        MsgPrefs.getInstance4().setPushTime(false, pin, result.endTime);
                    }
                    // Overwrites the shown times and dates with the picker's values after the
                    // server's values were applied.
                    updateStartDate(startDate);
                    updateEndDate(endDate);
                    refreshView();
                } else {
                    // The message may be empty when the server gave none.
                    withContext(Dispatchers.Main) {
                        ToastUtils2.showToast(context, R.drawable.ic_warning, result?.msg ?: "")
                    }
                }
            }
        }
        return true;
    }
}
