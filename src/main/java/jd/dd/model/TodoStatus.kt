package jd.dd.model

enum class TodoStatus(val label: String, val value: String) {
    PENDING("待处理", "PENDING_PROCESS"),
    COMPLETED("已完成", "COMPLETED"),
    CANCELLED("已取消", "CANCELLED");

    companion object {
        val all = listOf(PENDING, COMPLETED, CANCELLED)

        /**
         * Matches the value strings exactly and case-sensitively; for example, "PENDING" throws
         * IllegalArgumentException, because PENDING's value is "PENDING_PROCESS".
         */
        fun of(overdueStatusString: String): TodoStatus {
            return when (overdueStatusString) {
                "PENDING_PROCESS" -> PENDING
                "COMPLETED" -> COMPLETED
                "CANCELLED" -> CANCELLED
                else -> throw IllegalArgumentException("Invalid overdue status: $overdueStatusString")
            }
        }
    }
}
