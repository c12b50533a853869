/*
 * Shows up to three scroll wheels for hour, minute and second, each filled from TimeWheelHelper's
 * zero-padded lists and starting at index 0. The constructor inflates the layout, fills the
 * wheels, and hooks each wheel's selection callback to pass all three current values to the
 * Listener. It then applies segment visibility. setSegments only hides or shows wheels without
 * changing their selection, and setTime moves each wheel to the index TimeWheelHelper finds for a
 * value.
 */
package jd.dd.waiter.v3.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jd.jmworkstation.R
import java.util.EnumSet
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.gui.widgets.wheelview.WheelView

class TimeWheel : FrameLayout {
    enum class Segment {
        HOUR,
        MINUTE,
        SECOND;
    }

    /**
     * Segments that are shown, all three by default. A hidden wheel still reports its selected
     * value in onTimeSelected.
     */
    private var segments: EnumSet<Segment> = EnumSet.of(Segment.HOUR, Segment.MINUTE, Segment.SECOND)
    private var hourWheel: WheelView? = null
    private var minuteWheel: WheelView? = null
    private var secondWheel: WheelView? = null
    private var listener: Listener? = null

    interface Listener {
        fun onTimeSelected(hour: String, minute: String, second: String)
    }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false and added with addView only after the wheels are filled
        // and wired.
        val view = inflater.inflate(
                R.layout.layout_time_wheel,
                this.rootView as ViewGroup,
                false)
        hourWheel = view.findViewById(R.id.time_wheel_hour)
        minuteWheel = view.findViewById(R.id.time_wheel_minute)
        secondWheel = view.findViewById(R.id.time_wheel_second)

        initData()

        hourWheel?.setWheelViewSelectedListener { _, _, _ -> timeChanged() }
        minuteWheel?.setWheelViewSelectedListener { _, _, _ -> timeChanged() }
        secondWheel?.setWheelViewSelectedListener { _, _, _ -> timeChanged() }

        this.addView(view)
        updateVisibility()
    }

    private fun initData() {
        hourWheel?.setDataWithSelectedItemIndex(TimeWheelHelper.HOURS_LIST, 0)
        minuteWheel?.setDataWithSelectedItemIndex(TimeWheelHelper.MINUTES_LIST, 0)
        secondWheel?.setDataWithSelectedItemIndex(TimeWheelHelper.SECONDS_LIST, 0)
    }

    private fun timeChanged() {
        // A missing wheel is reported as an empty string, so the listener is always called with
        // three arguments.
        listener?.onTimeSelected(hourWheel?.selectedItem ?: "",
                minuteWheel?.selectedItem ?: "",
                secondWheel?.selectedItem ?: "")
    }

    private fun updateVisibility() {
        ViewUtils.setViewVisible(hourWheel, segments.contains(Segment.HOUR))
        ViewUtils.setViewVisible(minuteWheel, segments.contains(Segment.MINUTE))
        ViewUtils.setViewVisible(secondWheel, segments.contains(Segment.SECOND))
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setSegments(segments: EnumSet<Segment>) {
        this.segments = segments
        updateVisibility()
    }

    /**
     * A value missing from the lists, such as hour 25, maps to index 0, which is "00".
     */
    fun setTime(hour: Int, minute: Int, second: Int) {
        hourWheel?.setSelectedItemIndex(TimeWheelHelper.getHourIndex(hour))
        minuteWheel?.setSelectedItemIndex(TimeWheelHelper.getMinuteIndex(minute))
        secondWheel?.setSelectedItemIndex(TimeWheelHelper.getSecondIndex(second))
    }

    fun setTime(hour: String, minute: String, second: String) {
        hourWheel?.setSelectedItemIndex(TimeWheelHelper.getHourIndex(hour))
        minuteWheel?.setSelectedItemIndex(TimeWheelHelper.getMinuteIndex(minute))
        secondWheel?.setSelectedItemIndex(TimeWheelHelper.getSecondIndex(second))
    }
}
