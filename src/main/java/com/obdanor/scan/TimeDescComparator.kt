/*
 * Orders scan results by time, newest first, for sorting the stored history.
 */
package com.obdanor.scan

import kotlin.comparisons.compareValues

/**
 * 根据时间降序排序比较器
 */
class TimeDescComparator : Comparator<ScanResult> {
    override fun compare(o1: ScanResult, o2: ScanResult): Int {
        return compareValues(o2.time, o1.time)
    }
}
