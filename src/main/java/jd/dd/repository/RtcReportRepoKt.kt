/*
 * Function ID passed to RequestHelper for the conference type report.
 */
package jd.dd.repository

const val FUN_ID_REPORT_CONFERENCE_TYPE = "reportConferenceType"
