package com.jd.taronative.litho.beans

/** What a template load reports: its trace, module, template id, the version asked for and the one loaded, and the card's extra parameters. */
class TNReportBean {
    var traceId: String? = null
    var module: String? = null
    var templateId: String? = null
    var targetVersion: String? = null
    var version: String? = null
    var isSameVersion: Boolean = false
    var extParamsStr: String? = null
}
