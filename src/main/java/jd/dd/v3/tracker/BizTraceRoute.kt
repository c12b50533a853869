/*
 * Base for a traced business route, identified by buildKey and holding its timer id.
 */
package jd.dd.v3.tracker

import java.io.Serializable

/**
 * 业务埋点
 */
abstract class BizTraceRoute : Serializable {
    var timeoutId: Int = -1;

    abstract fun buildKey(): String;
}
