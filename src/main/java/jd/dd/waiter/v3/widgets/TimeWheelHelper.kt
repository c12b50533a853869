/*
 * Holds the zero-padded value lists the time wheels display and maps a time value to its position
 * in them. Int lookups format the number as two digits before comparing, while string lookups
 * compare the text as given. Any miss gives index 0.
 */
package jd.dd.waiter.v3.widgets

import android.text.TextUtils
import jd.dd.waiter.util.LogUtils

object TimeWheelHelper {
    const val TAG = "TimeWheel"

    /**
     * Entries run from "00" to "23" for hours and "00" to "59" for minutes and seconds, so each
     * index equals its numeric value.
     */
    private val HOURS = Array(24) { "%02d".format(it) }
    private val MINUTES = Array(60) { "%02d".format(it) }
    private val SECONDS = Array(60) { "%02d".format(it) }
    val HOURS_LIST = HOURS.toMutableList()
    val MINUTES_LIST = MINUTES.toMutableList()
    val SECONDS_LIST = SECONDS.toMutableList()

    fun getHourIndex(hour: Int): Int {
        return getIndex(HOURS_LIST, hour)
    }

    fun getMinuteIndex(minute: Int): Int {
        return getIndex(MINUTES_LIST, minute)
    }

    fun getSecondIndex(second: Int): Int {
        return getIndex(SECONDS_LIST, second)
    }

    fun getHourIndex(hour: String): Int {
        return getIndex(HOURS_LIST, hour)
    }

    fun getMinuteIndex(minute: String): Int {
        return getIndex(MINUTES_LIST, minute)
    }

    fun getSecondIndex(second: String): Int {
        return getIndex(SECONDS_LIST, second)
    }

    /**
     * This is an exact string match, so "7" does not equal "07" and falls back to index 0, as null
     * does.
     */
    private fun getIndex(list: List<String>, hour: String?): Int {
        try {
            list.forEachIndexed { idx, s ->
                if (TextUtils.equals(hour, s)) {
                    return idx
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
        return 0
    }

    private fun getIndex(list: List<String>, hour: Int): Int {
        try {
            list.forEachIndexed { idx, s ->
                if (TextUtils.equals("%02d".format(hour), s)) {
                    return idx
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
        return 0
    }
}
