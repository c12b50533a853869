/*
 * Maps integer status codes to Stat; -1 and 2 both give STAT_ERROR, and 3 and unknown codes give
 * STAT_NORMAL.
 */
package app.stat

import com.jm.ui.view.Stat

object StatMapper {
    fun Int.toStat(): Stat = when (this) {
        -1 -> Stat.STAT_ERROR
        0 -> Stat.STAT_CURRENT
        1 -> Stat.STAT_DONE
        2 -> Stat.STAT_ERROR
        3 -> Stat.STAT_NORMAL
        else -> Stat.STAT_NORMAL
    }
}
