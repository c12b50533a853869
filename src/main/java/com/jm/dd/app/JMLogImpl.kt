/*
 * Adapts the SDK's logger interface to Logger2, prefixing every tag with "@DD-" and using "TAG"
 * when only a message is given.
 */
package com.jm.dd.app

import android.text.TextUtils
import jd.dd.waiter.util.LogUtils
import logging.Logger2

class JMLogImpl : LogUtils.LoggerInterface {

    private val prefix = "@DD-"
    private val defaultTag = "TAG"

    private fun wrapperTag(tag: String?): String {
        // A null tag becomes the text "null", giving "@DD-null".
        return prefix + tag
    }

    override fun d(tag: String?, msg: String?) {
        Logger2.logDebug(wrapperTag(tag), msg)
    }

    override fun e(tag: String?, msg: String?) {
        Logger2.logInfo(wrapperTag(tag), msg)
    }

    override fun i(tag: String?, msg: String?) {
        Logger2.logWarn(wrapperTag(tag), msg)
    }

    override fun log(msg: String?) {
        // Calls the one-argument d, so the message is logged at debug level under "@DD-TAG".
        d(msg)
    }

    override fun upLogs(msg: String?) {
        // TextUtils.isEmpty treats null and "" alike, so both are skipped.
        if (!TextUtils.isEmpty(msg)) {
            Logger2.syncServerTime(msg)
        }
    }

    override fun v(tag: String?, msg: String?) {
        Logger2.logVerbose(wrapperTag(tag), msg)
    }

    override fun w(tag: String?, msg: String?) {
        Logger2.logError(wrapperTag(tag), msg)
    }

    /**
     * The lone argument is the message, and it is logged under the default tag.
     */
    override fun d(tag: String?) {
        d(defaultTag, tag)
    }

    override fun e(tag: String?) {
        e(defaultTag, tag)
    }

    override fun i(tag: String?) {
        i(defaultTag, tag)
    }

    override fun v(tag: String?) {
        v(defaultTag, tag)
    }

    override fun w(tag: String?) {
        w(defaultTag, tag)
    }

    override fun writeNow() {}

    override fun getAPPFileDir(): String {
        return ""
    }

    override fun getSDFileDir(): String {
        return ""
    }
}
