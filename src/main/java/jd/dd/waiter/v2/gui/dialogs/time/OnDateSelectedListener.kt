package jd.dd.waiter.v2.gui.dialogs.time

interface OnDateSelectedListener {

    /**
     *
     * @param date String 例如：2024-11-30
     * @param year String 2024
     * @param mouth String 11
     * @param day String 30
     */
    fun onDateSelected(date: String, year: String, mouth: String, day: String)

}
