/*
 * A date-and-time picker for coupons, with two tappable text fields for the chosen date and time.
 * Tapping a field highlights it and shows either a calendar or a time wheel below, never both.
 * initDateAndTime must run first: it sets the calendar's range, positions the wheel and seeds both
 * fields. Both pickers report changes through setSelectedDate and setSelectedTime, which keep the
 * visible text and the stored strings in step. getSelectedDateTime and getSelectedTimestamp read
 * the stored strings, the host hears about taps through Listener, and hideTimeSelectArea collapses
 * both pickers.
 */
package jd.dd.waiter.v3.coupon

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.weltetia.app.mall.bundle.jingdongicssdkcalendar.weiget.Calendar
import dd.ddui.R
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.utils.DisplayUtils
import jd.dd.waiter.v3.widgets.TimeWheel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CouponTimePickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val TAG = CouponTimePickView::class.java.simpleName

    private var label: TextView? = null
    private var date: TextView? = null
    private var time: TextView? = null

    private var calendar: Calendar? = null
    private var timeWheel: TimeWheel? = null

    private val selectedColor: Int = Color.parseColor("#FF3768FA")
    private val unselectedColor: Int = Color.parseColor("#FF262626")

    private val selectedBg: Int = R.drawable.bg_coupon_time_pick_selected
    private val unselectedBg: Int = R.drawable.bg_coupon_time_pick_unselected

    // 0: no picker shown, 1: date picker shown, 2: time picker shown
    private var current: Int = 0

    private var listener: Listener? = null
    /**
     * Empty until initDateAndTime runs, so before that getSelectedDateTime returns a lone space
     * and getSelectedTimestamp returns 0 because the string cannot be parsed.
     */
    private var selectedDate: String = ""
    private var selectedTime: String = ""

    init {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false, so the parent only supplies layout params. The view is
        // added by hand at the end of init, once its click listeners are set.
        val view: View = inflater.inflate(R.layout.dd_view_coupon_time_pick, this.rootView as ViewGroup, false)
        label = view.findViewById(R.id.tv_title_tv)
        date = view.findViewById(R.id.tv_date_tv)
        time = view.findViewById(R.id.tv_time_tv)
        calendar = view.findViewById(R.id.time_pick_calendar)
        timeWheel = view.findViewById(R.id.time_pick_wheel)

        // One listener serves both fields. It records which picker to show, notifies the host
        // before repainting, and then always calls update(), so the highlight and picker
        // visibility follow the new value of current.
        val listener: View.OnClickListener = View.OnClickListener { view ->
            if (view != null && view.id == R.id.tv_date_tv) {
                current = 1
                this.listener?.onDateClick()
            } else if (view != null && view.id == R.id.tv_time_tv) {
                current = 2
                this.listener?.onTimeClick()
            }
            update()
        }
        date?.setOnClickListener(listener)
        time?.setOnClickListener(listener)
        addView(view)
    }

    fun setLabelText(txt: String?) {
        ViewUtils.setText(label, txt)
    }

    /**
     * Formats in the device's default time zone and locale, which is the same zone that
     * getTimestamp parses back in.
     */
    private fun getDate(timestamp: Long): String {
        val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(Date(timestamp))
    }

    /**
     * Uses java.util.Calendar.add, so when the target year lacks the start's day of month, the day
     * is clamped to the last valid day instead of spilling into the next month.
     */
    private fun getTimestampYearsLater(timestamp: Long, years: Int): Long {
        val calendar: java.util.Calendar = java.util.Calendar.getInstance()
        calendar.timeInMillis = timestamp
        calendar.add(java.util.Calendar.YEAR, years)
        return calendar.timeInMillis
    }

    private fun getTime(timestamp: Long): String {
        try {
            val sdf: SimpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            return sdf.format(Date(timestamp))
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
        return ""
    }

    /**
     * Parses the combined date and time string. Any failure is logged and yields 0, so callers
     * must treat 0 as "no valid selection".
     */
    private fun getTimestamp(dateTime: String): Long {
        try {
            val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date = sdf.parse(dateTime)
            return date?.time ?: 0
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
        return 0
    }

    /**
     * Enables dates from the timestamp's day up to the same day three years later, and preselects
     * the start day.
     */
    private fun initCalendar(timestamp: Long) {
        val from: String = getDate(timestamp)
        val to: String = getDate(getTimestampYearsLater(timestamp, 3))
        val initDate: String = getDate(timestamp)
        calendar?.apply {
            setStartEndDate(from, to)
                .setEnableStartEndDate(from, to)
                .setInitDate(initDate)
                .setSingleDate(initDate)
                .setTitleSizeSmall(DisplayUtils.dp2px(this@CouponTimePickView.context, 16f))
                .setTitleSizeBig(DisplayUtils.dp2px(this@CouponTimePickView.context, 16f))
                .setSizeSolar(16)
                .setColorChoose(Color.parseColor("#FFFFFF"))
                .setSelectDayBg(R.drawable.bg_coupon_time_pick_selected_day)
                .setSingleChooseListener { _, calendarBean ->
                    setSelectedDate((calendarBean?.date ?: ""))
                }
            init()
        }
        // Seeds the date field directly with the range start, which is also the calendar's initial
        // and selected day.
        setSelectedDate(from)
    }

    /**
     * Accepts only exactly three colon-separated parts; anything else becomes midnight. For
     * example, an empty string from a failed getTime splits into one part and returns
     * "00","00","00".
     */
    private fun splitTime(time: String): List<String> {
        try {
            val timeParts: List<String> = time.split(":")
            if (timeParts.size == 3) {
                return timeParts
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
        return listOf("00", "00", "00")
    }

    /**
     * Positions the wheel at the timestamp's clock time. Later wheel changes come back as hour,
     * minute and second strings and are joined with colons into the same HH:mm:ss shape.
     */
    private fun initTimeWheel(timestamp: Long) {
        val time: String = getTime(timestamp)

        val timeList: List<String> = splitTime(time)
        timeWheel?.setTime(timeList[0], timeList[1], timeList[2])
        timeWheel?.setListener(object : TimeWheel.Listener {
            override fun onTimeSelected(hour: String, minute: String, second: String) {
                setSelectedTime("$hour:$minute:$second")
            }
        })
        setSelectedTime(time)
    }

    /**
     * Public entry point that must be called before the selection is read. The calendar and the
     * wheel are set up independently from the same timestamp.
     */
    fun initDateAndTime(timestamp: Long) {
        initCalendar(timestamp)
        initTimeWheel(timestamp)
    }

    private fun setSelectedDate(date: String) {
        selectedDate = date
        ViewUtils.setText(this.date, date)
    }

    private fun setSelectedTime(time: String) {
        selectedTime = time
        ViewUtils.setText(this.time, time)
    }

    /**
     * Joins date and time with a single space, giving the "yyyy-MM-dd HH:mm:ss" shape that
     * getTimestamp expects.
     */
    fun getSelectedDateTime(): String {
        return "$selectedDate $selectedTime"
    }

    /**
     * Returns epoch milliseconds for the current selection in the default zone, or 0 when the
     * stored strings cannot be parsed.
     */
    fun getSelectedTimestamp(): Long {
        try {
            return getTimestamp("$selectedDate $selectedTime")
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
        return 0L
    }

    /**
     * State 1 highlights the date and shows the calendar, state 2 highlights the time and shows
     * the wheel, and any other value unhighlights both fields and hides both pickers.
     */
    private fun update() {
        when (current) {
            1 -> {
                date?.setBackgroundResource(selectedBg)
                date?.setTextColor(selectedColor)
                time?.setBackgroundResource(unselectedBg)
                time?.setTextColor(unselectedColor)
                calendar?.visibility = VISIBLE
                timeWheel?.visibility = GONE
            }
            2 -> {
                date?.setBackgroundResource(unselectedBg)
                date?.setTextColor(unselectedColor)
                time?.setBackgroundResource(selectedBg)
                time?.setTextColor(selectedColor)
                calendar?.visibility = GONE
                timeWheel?.visibility = VISIBLE
            }
            else -> {
                date?.setBackgroundResource(unselectedBg)
                date?.setTextColor(unselectedColor)
                time?.setBackgroundResource(unselectedBg)
                time?.setTextColor(unselectedColor)
                calendar?.visibility = GONE
                timeWheel?.visibility = GONE
            }
        }
    }

    fun hideTimeSelectArea() {
        current = 0
        update()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Callbacks fire after current has changed but before update() repaints the fields.
     */
    interface Listener {
        fun onDateClick()
        fun onTimeClick()
    }

}
