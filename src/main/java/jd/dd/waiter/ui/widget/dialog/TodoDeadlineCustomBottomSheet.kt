/*
 * A bottom sheet that lets the user pick either a deadline date on a calendar or a time of day on
 * an hour and minute wheel, and hands the result back through a callback. The companion factories
 * clone the caller's Calendar, so the widget listeners change only that copy. Each listener writes
 * into the copy and points selectedDeadlineDateTime at it. Nothing is reported until the title
 * text is tapped; that passes the mode and selection to the callback and dismisses, while the
 * close icon dismisses without reporting.
 */
package jd.dd.waiter.ui.widget.dialog

import android.graphics.Color
import android.view.View

import com.weltetia.app.mall.bundle.jingdongicssdkcalendar.bean.DateBean

import dd.ddui.R
import dd.ddui.databinding.DdBottomSheetTodoDeadlineCustomBinding

import java.util.Calendar
import java.util.Date
import java.util.EnumSet

import jd.dd.utils.format
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.utils.DisplayUtils
import jd.dd.waiter.v3.widgets.TimeWheel

class TodoDeadlineCustomBottomSheet private constructor(
    private val mode: Mode,
    private val initialDateTime: Calendar,
    private val onDeadlineDateTimeSelected: (Mode, Calendar) -> Unit,
    private val fromToday: Boolean = false
) : DDBaseBottomSheetDialog<DdBottomSheetTodoDeadlineCustomBinding>() {

    /**
     * This starts as the same object as initialDateTime, and the listeners reassign it to that
     * same object. If the user confirms without touching a widget, the initial value is reported
     * unchanged.
     */
    private var selectedDeadlineDateTime: Calendar = initialDateTime

    override fun getLayoutId() = R.layout.dd_bottom_sheet_todo_deadline_custom

    override fun viewBindingBind(): (View) -> DdBottomSheetTodoDeadlineCustomBinding =
        DdBottomSheetTodoDeadlineCustomBinding::bind

    override fun initView(view: View) {
        // The mode decides which single widget is initialized and shown; the other is hidden.
        when (mode) {
            Mode.DATE -> {
                initDate()
                ViewUtils.setText(viewBinding.confirmText, "选择指定日期")
                ViewUtils.setViewVisible(viewBinding.calendar, true)
                ViewUtils.setViewVisible(viewBinding.timeWheel, false)
            }

            Mode.TIME -> {
                initTime()
                ViewUtils.setText(viewBinding.confirmText, "选择指定时间")
                ViewUtils.setViewVisible(viewBinding.calendar, false)
                ViewUtils.setViewVisible(viewBinding.timeWheel, true)
            }
        }
        // The title text serves as the confirm action.
        viewBinding.titleText.setOnClickListener {
            onDeadlineDateTimeSelected(mode, selectedDeadlineDateTime)
            dismiss()
        }
        viewBinding.closeIcon.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The calendar takes its bounds and its initial selection as yyyy-MM-dd strings. When
     * fromToday is true, the lower bound is today's date instead of the fixed earliest date.
     */
    private fun initDate() {
        // 当前日期
        val currentDateString = initialDateTime.time.format("yyyy-MM-dd")
        // 最小可用日期
        val minDateString = if (fromToday) { // 仅可选择今天之后的时间
            Date().format("yyyy-MM-dd")
        } else { // 可选择任意日期
            "1900-01-01"
        }
        // 最大可用日期
        val maxDateString = "2999-12-31"
        viewBinding.calendar.apply {
            setStartEndDate(minDateString, maxDateString)
            setEnableStartEndDate(minDateString, maxDateString)
            setInitDate(currentDateString)
            setSingleDate(currentDateString)
            setTitleSizeSmall(DisplayUtils.dp2px(context, 16f))
            setTitleSizeBig(DisplayUtils.dp2px(context, 16f))
            setSizeSolar(16)
            setColorChoose(Color.parseColor("#FFFFFF"))
            setSelectDayBg(R.drawable.dd_bg_todo_notice_changed_circle_choose)
            setSingleChooseListener { _, bean: DateBean ->
                initialDateTime.set(Calendar.YEAR, bean.solar[0])
                // bean.solar holds year, month and day with a 1-based month, while Calendar.MONTH
                // is 0-based, so month 3 is stored as 2. The hour and minute already in the
                // Calendar are kept.
                initialDateTime.set(Calendar.MONTH, bean.solar[1] - 1)
                initialDateTime.set(Calendar.DAY_OF_MONTH, bean.solar[2])
                selectedDeadlineDateTime = initialDateTime
            }
            init()
        }
    }

    private fun initTime() {
        viewBinding.timeWheel.apply {
            // The seconds are passed along, but only the hour and minute segments are shown.
            setTime(initialDateTime.get(Calendar.HOUR_OF_DAY), initialDateTime.get(Calendar.MINUTE), initialDateTime.get(Calendar.SECOND))
            setSegments(EnumSet.of(TimeWheel.Segment.HOUR, TimeWheel.Segment.MINUTE))
            setListener(object : TimeWheel.Listener {
                override fun onTimeSelected(hour: String, minute: String, s: String) {
                    // The hour and minute arrive as strings and are parsed with toInt. The date
                    // fields and seconds stay as they were.
                    initialDateTime.set(Calendar.HOUR_OF_DAY, hour.toInt())
                    initialDateTime.set(Calendar.MINUTE, minute.toInt())
                    selectedDeadlineDateTime = initialDateTime
                }
            })
        }
    }

    /**
     * The calendar needs a taller sheet than the time wheel.
     */
    override fun getPeekHeight() = when (mode) {
        Mode.TIME -> DisplayUtils.dp2px(context, 324f)
        Mode.DATE -> DisplayUtils.dp2px(context, 506f)
    }

    override fun dragToClose() = false

    enum class Mode {
        DATE, TIME
    }

    companion object {
        const val TAG = "TodoDeadlineCustomBottomSheet"

        @JvmStatic
        fun date(initialDate: Calendar, fromToday: Boolean, onDeadlineDateSelected: (Mode, Calendar) -> Unit) =
            TodoDeadlineCustomBottomSheet(Mode.DATE, initialDate.clone() as Calendar, onDeadlineDateSelected, fromToday)

        /**
         * No fromToday is passed here, because that flag only affects date mode.
         */
        fun time(initialTime: Calendar, onDeadlineTimeSelected: (Mode, Calendar) -> Unit) =
            TodoDeadlineCustomBottomSheet(Mode.TIME, initialTime.clone() as Calendar, onDeadlineTimeSelected)
    }

}
