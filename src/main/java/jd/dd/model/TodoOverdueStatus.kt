/*
 * Maps integer overdue codes to labelled overdue statuses.
 */
package jd.dd.model

enum class TodoOverdueStatus(val label: String, val value: Int) {
    NONE("无待办", -1),
    NORMAL("未逾期", 0),
    DUE_SOON("即将逾期", 1),
    OVERDUE("已逾期", 2);

    companion object {
        /**
         * Any code other than 0, 1 or 2 maps to NONE, including NONE's own -1.
         */
        fun of(value: Int): TodoOverdueStatus {
            return when (value) {
                0 -> NORMAL
                1 -> DUE_SOON
                2 -> OVERDUE
                else -> NONE
            }
        }
    }
}
