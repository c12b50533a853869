package com.jd.jmworkstation.performance

import performance.ExtraInfo

/**
 * Where the performance SDK's reports come from: the app's source tag.
 */
class UrlProvider : ExtraInfo {

    override fun getSource(): String = "jmworkstation"
}
