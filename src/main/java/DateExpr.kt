 /**
  * Selects which calendar field or derived value getDateField returns as text.
  */
 enum class DateExpr {
    YEAR,
    MONTH,
    DAY,
    HOUR,
    MINUTE,
    SECOND,
    WEEK,
    DAY_YEAR,
    WEEK_YEAR,
    CONSTELLATION



}
