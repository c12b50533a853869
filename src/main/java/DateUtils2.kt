/*
 * Reads calendar fields from epoch-millisecond Long timestamps as strings, in the default time
 * zone that Calendar.getInstance picks up. Each public getter passes one DateExpr to getDateField,
 * which builds a new Calendar every time, so joinDate, joinTime and the constellation lookup each
 * build several. Month, day, hour, minute and second come back zero-padded to two digits, while
 * year, day of year and week of year do not.
 */
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Long.getConstellation() = getDateField(DateExpr.CONSTELLATION)

/**
 * A new SimpleDateFormat is built per call with the default locale, so no formatter instance is
 * shared between threads.
 */
fun Long.formatDate(pattern: String = "yyyy-MM-dd HH:mm:ss"): String? =
    SimpleDateFormat(pattern, Locale.getDefault()).format(this)

/**
 * Month and day are already padded, so month 3 and day 5 join as year-03-05 with the default
 * split.
 */
fun Long.joinDate(split: String = "-") = "${getYear()}$split${getMonth()}$split${getDay()}"

fun Long.getDay() = getDateField(DateExpr.DAY)

fun Long.getDayOfYear() = getDateField(DateExpr.DAY_YEAR)

private fun getConstellation(month: Int, day: Int): String {
    val constellations = arrayOf(
        arrayOf("摩羯座", "水瓶座"),
        arrayOf("水瓶座", "双鱼座"),
        arrayOf("双鱼座", "白羊座"),
        arrayOf("白羊座", "金牛座"),
        arrayOf("金牛座", "双子座"),
        arrayOf("双子座", "巨蟹座"),
        arrayOf("巨蟹座", "狮子座"),
        arrayOf("狮子座", "处女座"),
        arrayOf("处女座", "天秤座"),
        arrayOf("天秤座", "天蝎座"),
        arrayOf("天蝎座", "射手座"),
        arrayOf("射手座", "摩羯座")
    )

    // 每月从该日起进入下一个星座
    val boundaries = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)

    // month must be 1 to 12, or the array lookups throw; getDateField always passes 1 to 12.
    val index = month - 1
    // For month 3 and day 21, boundaries[2] is 21, so the second entry of row 2 is chosen; day 20
    // would keep the first entry.
    return if (day >= boundaries[index]) {
        constellations[index][1]
    } else {
        constellations[index][0]
    }
}


private fun Long.getDateField(expr: DateExpr): String {
    with(Calendar.getInstance()) {
        // this@getDateField names the Long receiver, because inside with() plain this is the
        // Calendar.
        time = Date(this@getDateField)
        return when (expr) {
            DateExpr.YEAR -> get(Calendar.YEAR).toString()
            // Calendar.MONTH counts from 0, so adding 1 yields 1 to 12 before padding.
            DateExpr.MONTH -> (get(Calendar.MONTH) + 1).toString().padZero()
            DateExpr.DAY -> get(Calendar.DAY_OF_MONTH).toString().padZero()
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so index 0 is a filler that Calendar never
            // selects.
            DateExpr.WEEK -> arrayOf("未知", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")[get(Calendar.DAY_OF_WEEK)]
            DateExpr.HOUR -> get(Calendar.HOUR_OF_DAY).toString().padZero()
            DateExpr.MINUTE -> get(Calendar.MINUTE).toString().padZero()
            DateExpr.SECOND -> get(Calendar.SECOND).toString().padZero()
            DateExpr.DAY_YEAR -> get(Calendar.DAY_OF_YEAR).toString()
            DateExpr.WEEK_YEAR -> get(Calendar.WEEK_OF_YEAR).toString()

            // The padded strings parse back cleanly, since "03".toInt() is 3.
            DateExpr.CONSTELLATION -> getConstellation(this@getDateField.getMonth().toInt(), this@getDateField.getDay().toInt())
        }
    }
}

fun Long.getHour() = getDateField(DateExpr.HOUR)

/**
 * && binds tighter than ||, so 1900 is not a leap year and 2000 is.
 */
fun Int.isLeapYear() =
    this % 4 == 0 && this % 100 != 0 || this % 400 == 0


fun Long.getMinute() = getDateField(DateExpr.MINUTE)

fun Long.getMonth() = getDateField(DateExpr.MONTH)

/**
 * Only one-character strings are padded: "7" becomes "07", while "12" and "" are returned
 * unchanged.
 */
fun String.padZero(): String = if (length == 1) "0$this" else this

fun Long.getSecond() = getDateField(DateExpr.SECOND)

fun Long.joinTime(split: String = ":") = "${getHour()}$split${getMinute()}$split${getSecond()}"

fun Long.getWeekDay() = getDateField(DateExpr.WEEK)

fun Long.getWeekOfYear() = getDateField(DateExpr.WEEK_YEAR)

fun Long.getYear() = getDateField(DateExpr.YEAR)
