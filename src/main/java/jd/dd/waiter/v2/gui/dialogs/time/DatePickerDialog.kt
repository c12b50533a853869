/*
 * Shows a year, month and day picker in a dialog, limited to the range between the start and end
 * dates passed to newInstance. onAttach turns those dates into start and end year, month and day
 * fields. Once the view exists, the wheels are filled for the start date and then moved to the
 * optional selectedDate string. getYearList, getMonthList and getDayList narrow each wheel to the
 * part of the range that is valid for the chosen year and month, and the wheel listeners rebuild
 * the lower wheel when a higher one changes. Months and days are held as zero-padded strings, so
 * numbers are padded before they are looked up in a list.
 */
package jd.dd.waiter.v2.gui.dialogs.time

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import jd.dd.waiter.R
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v2.gui.widgets.wheelview.WheelView

class DatePickerDialog : DialogFragment() {

    /**
     * Shared scratch Calendar: onAttach and setSelectedDate overwrite its time and then read
     * fields from it.
     */
    private val calendar = Calendar.getInstance()

    /**
     * These hold the 1900-01-01 to 2100-12-31 defaults only if onAttach throws before it assigns
     * them. Months are 1-based.
     */
    private var startYear = 1900
    private var startMonth = 1
    private var startDay = 1

    private var endYear = 2100
    private var endMonth = 12
    private var endDay = 31

    private var mView: View? = null

    private var listener: OnDateSelectedListener? = null

    private var yearWheel: WheelView? = null
    private var monthWheel: WheelView? = null
    private var dayWheel: WheelView? = null

    /**
     * SimpleDateFormat is lenient by default, so an out-of-range text such as 2024-13-01 rolls
     * over into the next year instead of failing.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // With no arguments both dates default to now, which leaves the range as a single day.
            val start = (arguments?.getSerializable("start") ?: Date()) as Date
            val end = (arguments?.getSerializable("end") ?: Date()) as Date

            calendar.time = start
            startYear = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is 0-based, so January (0) becomes 1 to match the month wheel labels.
            startMonth = calendar.get(Calendar.MONTH) +1
            startDay = calendar.get(Calendar.DAY_OF_MONTH)

            calendar.time = end
            endYear = calendar.get(Calendar.YEAR)
            endMonth = calendar.get(Calendar.MONTH) +1
            endDay = calendar.get(Calendar.DAY_OF_MONTH)

            LogUtils.i(TAG, "start:$startYear-$startMonth-$startDay")
            LogUtils.i(TAG, "end:$endYear-$endMonth-$endDay")
        } catch (e: Exception) {
            // Fields assigned before the failure keep their new values, and the rest keep their
            // defaults.
            LogUtils.e(TAG, e.message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called in onCreate
        // and not later.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.JmTheme_Dialog_Center_AlphaFull)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.v2_pickerview_time, container, false)
        return mView
    }

    override fun onDestroyView() {
        // Dropping the view and wheel references after the view is destroyed lets the null-safe
        // calls elsewhere do nothing instead of touching a dead view.
        mView = null
        yearWheel = null
        monthWheel = null
        dayWheel = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        findView(view)
        // initData selects the start date first, and setSelectedDate then moves the wheels when a
        // date string was given. Listeners are attached after the initial fill.
        initData()
        initListener()

        // An empty or missing string makes setSelectedDate return early, which leaves the start
        // date selected.
        arguments?.getString("selectedDate", "")?.let {
            setSelectedDate(it)
        }
    }

    private fun findView(view: View) {
        yearWheel = view.findViewById(R.id.year)
        monthWheel = view.findViewById(R.id.month)
        dayWheel = view.findViewById(R.id.day)

        view.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            //取消
            dismissDialog()
        }

        // The reset button behaves exactly like cancel: it closes the dialog without notifying the
        // listener.
        view.findViewById<View>(R.id.btn_reset).setOnClickListener {
            dismissDialog()
        }

        view.findViewById<View>(R.id.btn_ok).setOnClickListener {
            // The wheel items are the padded strings from the lists, so month and day arrive as,
            // for example, "05". A null wheel gives an empty string.
            val year = yearWheel?.getSelectedItem() ?: ""
            val month = monthWheel?.getSelectedItem() ?: ""
            val day = dayWheel?.getSelectedItem() ?: ""
            // The date string is built as year-month-day, for example "2024-05-09".
            listener?.onDateSelected("$year-$month-$day", year, month, day)
            dismissDialog()
        }
    }

    private fun initListener() {
        yearWheel?.apply {
            // A year change rebuilds only the month list, keeping the current month clamped into
            // the new year's range.
            setWheelViewSelectedListener { view, text, position ->
                val year = yearWheel?.getSelectedItem()?.toInt() ?: 0
                val month = monthWheel?.getSelectedItem()?.toInt() ?: 0
                setupMonth(year, month)
            }
        }

        monthWheel?.apply {
            // A month change rebuilds the day list for the selected year and month, clamping the
            // current day. For example, day 31 becomes 30 in April.
            setWheelViewSelectedListener { view, text, position ->
                val year = yearWheel?.getSelectedItem()?.toInt() ?: 0
                val month = monthWheel?.getSelectedItem()?.toInt() ?: 0
                val day = dayWheel?.getSelectedItem()?.toInt() ?: 0
                setupDay(year, month, day)
            }
        }
    }

    private fun setSelectedDate(dateString: String?) {
        try {
            if (dateString.isNullOrEmpty()) {
                return
            }

            // A ParseException is caught below and logged, and the wheels stay where they were.
            val date: Date = dateFormat.parse(dateString) ?: Date()

            calendar.time = date
            val yearList = getYearList()
            // The parsed year is clamped to the largest listed year and looked up in the year
            // list. A year that is not found maps to index 0, the first year.
            val year = yearList[getIndex(correct(calendar.get(Calendar.YEAR), yearList).toString(), yearList)].toInt()
            setupYear(year)
            val rawMonth = calendar.get(Calendar.MONTH) + 1 //月份从0开始的
            val monthList = getMonthList(year)
            // getOrNull falls back to the raw month when the month list is empty.
            val month = monthList.getOrNull(getIndex(correctNumber(correct(rawMonth, monthList)), monthList))?.toInt() ?: rawMonth
            setupMonth(year, month)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            // setupDay does its own clamping, so an out-of-range day is corrected there rather
            // than here.
            setupDay(year, month, day)
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
    }

    private fun setupYear(year: Int) {
        val yearList = getYearList()
        // getIndex compares strings, and a missing year falls back to index 0.
        val selectedIndex = getIndex(correct(year, yearList).toString(), yearList)
        yearWheel?.setDataWithSelectedItemIndex(yearList, selectedIndex)
    }

    private fun setupMonth(year: Int, month: Int) {
        val monthList = getMonthList(year)
        // The month is clamped to the list's maximum and then padded, because the list holds
        // "01".."12" and an unpadded "5" would never match.
        val rightMonth = correct(month, monthList)
        val monthText = correctNumber(rightMonth)
        val selectedIndex = getIndex(monthText, monthList)
        monthWheel?.setDataWithSelectedItemIndex(monthList, selectedIndex)
    }

    private fun setupDay(year: Int, month: Int, day: Int) {
        val dayList = getDayList(year, month)
        // For example, day 31 in a 1..30 list is clamped to 30 and selected as "30".
        val rightDay = correct(day, dayList)
        val dayString = correctNumber(rightDay)
        val selectedIndex = getIndex(dayString, dayList)
        dayWheel?.setDataWithSelectedItemIndex(dayList, selectedIndex)
    }

    /**
     * Caps the value at the largest number in the list. For a list "01".."06", a value of 9
     * becomes 6.
     */
    private fun correct(value: Int, list: List<String>): Int {
        var result = value
        val maxValue = getMaxValue(list)
        if (result > maxValue) {
            result = maxValue
        }

        val minValue = getMinValue(list)
        if (result < minValue) {
            result = minValue
        }

        return result
    }

    // region YEAR --- 年
    private fun getYearList(): ArrayList<String> {
        val yearList = ArrayList<String>()
        // A start year after the end year still yields one entry, so the wheel is never empty.
        if (startYear > endYear) {
            yearList.add(startYear.toString())
        } else if (startYear == endYear) {
            yearList.add(startYear.toString())
        } else {
            // The range is inclusive: 2023 to 2025 gives size 3 and the entries "2023", "2024",
            // "2025".
            val size = endYear - startYear +1
            for (i in 0 until size) {
                yearList.add((startYear +i).toString())
            }
        }
        return yearList
    }
    // endregion

    //region MONTH --- 月
    private fun getMonthList(year: Int): ArrayList<String> {
        val months = ArrayList<String>()
        var startMonth = this.startMonth
        var endMonth = this.endMonth
        // Within a single year, the month range is the start month to the end month. If the start
        // month is after the end month, fillList adds nothing.
        if (startYear == endYear) {
            //同一年的开始月份和结束月份
            startMonth = this.startMonth
            endMonth = this.endMonth
        } else {
            // Only the first and last years of the range are trimmed, and the years in between get
            // all twelve months.
            if (year == startYear) {
                //起始年，结束月为12
                startMonth = this.startMonth
                endMonth = 12
            } else if (year == endYear) {
                //结束年，开始月为1
                startMonth = 1
                endMonth = this.endMonth
            } else {
                startMonth = 1
                endMonth = 12
            }
        }
        fillList(startMonth, endMonth, months)
        return months
    }
    // endregion

    // region DAY --- 日
    private fun getDayList(year: Int, month: Int): ArrayList<String> {
        val textYear = year.toString()
        val textMonth = correctNumber(month)
        val days = ArrayList<String>()

        var startDay = this.startDay
        var endDay = this.endDay
        // When the range lies inside one month, that branch ignores the year and month arguments,
        // because only that month exists.
        if (startYear == endYear && startMonth == endMonth) {
            //同一年、同一月  天的开始和结束，根据起始天、结束天和月的最大值来确定
            startDay = this.startDay
            if (startDay == endDay) {
                //开始天和结束天相同的情况
                endDay = endDay
            } else {
                endDay = correctEndDay(textYear, textMonth, endDay)
            }
        } else {
            //不同年或不同月 ，天的开始和结束
            if (year == startYear && month == startMonth) {
                //起始年，起始月天的结束应该是最大值
                startDay = this.startDay
                endDay = getNormalEndDay(textYear, textMonth)
            } else if (year == endYear && month == endMonth) {
                //结束年，结束月天的开始应该是1
                startDay = 1
                endDay = correctEndDay(textYear, textMonth, this.endDay)
            } else {
                startDay = 1
                endDay = this.getNormalEndDay(textYear, textMonth)
            }
        }
        fillList(startDay, endDay, days)
        return days
    }
    // endregion

    // region 公共的方法
    private fun fillList(start: Int, end: Int, result: MutableList<String>) {
        if (start == end) {
            result.add(correctNumber(start))
            return
        }
        // The range is inclusive, and it is empty when the start is greater than the end.
        for (i in start..end) {
            result.add(correctNumber(i))
        }
    }

    /**
     * 获取一个正常月份的最后一天是多少号
     * @param year 2023、2024、2025 ....
     * @param month 01、02、04、06、09、11、03、05、07、08、10、12
     * @return 返回此月最后一天的号
     */
    private fun getNormalEndDay(year: String, month: String): Int {
        return when {
            // The month comparison uses the padded strings, so the caller must pass "02" rather
            // than "2". Any month in neither list is treated as February.
            month in BIG_MONTH_LIST -> {
                31
            }
            month in LITTLE_MONTH_LIST -> {
                30
            }
            isLeapYear(year) -> {
                29
            }
            else -> {
                28
            }
        }
    }

    /**
     * 修正一个月份的最后一天， 这个月份处于某个年的开始月份或者结束月份
     * @param year 年份 例如：2023、2024
     * @param month 月份 例如:01、02、03、04
     * @param endDay  尝试要修正的值
     * @return 返回修正的天数
     */
    private fun correctEndDay(year: String, month: String, endDay: Int): Int {
        // Caps a requested end day at the month's real length. For example, 31 in "04" becomes 30,
        // and 30 in "02" of 2023 becomes 28.
        var result = endDay
        when {
            month in BIG_MONTH_LIST -> {
                if (result > 31) {
                    result = 31
                }
            }

            month in LITTLE_MONTH_LIST -> {
                if (result > 30) {
                    result = 30
                }
            }

            isLeapYear(year) -> {
                if (result > 29) {
                    result = 29
                }
            }

            else -> {
                if (result > 28) {
                    result = 28
                }
            }
        }
        return result
    }

    private fun getMaxValue(data: List<String?>): Int {
        // An empty list gives 0. An entry that is not a number throws NumberFormatException from
        // toInt.
        var maxValue = 0
        data.forEach {
            val value = it?.toInt() ?: 0
            if (value >= maxValue) {
                maxValue = value
            }
        }
        return maxValue
    }

    private fun getMinValue(data: List<String?>): Int {
        var minValue = 0
        data.forEach {
            val value = it?.toInt() ?: 0
            if (value <= minValue) {
                minValue = value
            }
        }
        return minValue
    }

    /**
     * 判断某个值 是不是在某个列表中 并返回它的下标
     * @param currentValue String? 当前值
     * @param data List<String?> 数据列表
     * @return Int 下标值
     */
    private fun getIndex(currentValue: String?, data: List<String?>): Int {
        // The match is on exact strings, and the first match wins. When nothing matches, index 0
        // is returned, which selects the first item.
        data.forEachIndexed { index, s ->
            if (TextUtils.equals(currentValue, s)) {
                return index
            }
        }
        return 0
    }

    /**
     * 判断某个年份是不是闰年
     * @param year 输入的年份 ，例如：2023、2024、2025 ....
     * @return 返回是：true 不是：false
     */
    private fun isLeapYear(year: String): Boolean {
        val y = year.toIntOrNull() ?: return false
        // Gregorian rule: 2024 and 2000 are leap years, while 1900 and 2023 are not. Text that is
        // not a number counts as not leap.
        return y % 4 == 0 && y % 100 != 0 || y % 400 == 0
    }

    /**
     * 把一个列表中的字符正确化一下 ，小于10的需要补一个0 例如 月份中的 01、02、03、04 ...
     * @param origin 原值 ，例如 5 需要变成 05
     * @return String
     */
    private fun correctNumber(origin: Int): String {
        // Only a single digit is padded: 5 becomes "05", while 12 stays "12".
        return if (origin < 10) {
            "0$origin"
        } else {
            origin.toString()
        }
    }
    //endregion

    private fun initData() {
        setupYear(startYear)
        setupMonth(startYear, startMonth)
        setupDay(startYear, startMonth, startDay)
    }

    fun setListener(listener: OnDateSelectedListener?) {
        this.listener = listener
    }

    fun dismissDialog() {
        try {
            // Any exception from dismiss is swallowed, so a dismiss that fails leaves no trace.
            this.dismiss()
        } catch (ignored: Exception) {
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        try {
            // The dialog is shown under an empty tag, and failures from show are swallowed
            // silently.
            show(fragmentManager, "")
        } catch (ignored: Exception) {
        }
    }

    companion object {

        const val TAG = "DatePicker"

        private val BIG_MONTH_LIST = arrayOf(
            "01", "03", "05", "07", "08", "10", "12"
        )

        private val LITTLE_MONTH_LIST = arrayOf(
            "04", "06", "09", "11"
        )

        /**
         * The keys written here are the ones read back in onAttach and onViewCreated. selectedDate
         * must be in yyyy-MM-dd form to be applied.
         */
        fun newInstance(start: Date, end: Date, selectedDate: String?): DatePickerDialog {
            val args = Bundle()
            args.putSerializable("start", start)
            args.putSerializable("end", end)
            args.putString("selectedDate", selectedDate)

            val fragment = DatePickerDialog()
            fragment.arguments = args
            return fragment
        }
    }

}
