/*
 * Builds a singly linked chain of timed trace points for one route, which callers extend at the
 * tail and walk through next.
 */
package jd.dd.v3.tracker

open class BizTracePoint(val route: BizTraceRoute) {
    var timestamp: Long = 0;// 时间戳
    var timeoutMs = 10000L;// 超时毫秒
    var extra: Any? = null;// 埋点的额外参数
    var next: BizTracePoint? = null;// 下个埋点

    /**
     * 获取埋点链长度
     */
    fun getLength(): Int {
        // Counts this node as 1, so a lone point gives 1 and a chain of three gives 3.
        var size = 1;
        var tmp = this;
        while (tmp.next != null) {
            size++;
            tmp = tmp.next!!;
        }
        return size;
    }

    /**
     * 获取最后一个埋点
     */
    fun getLast(): BizTracePoint {
        var tmp = this;
        while (tmp.next != null) {
            tmp = tmp.next!!;
        }
        return tmp;
    }

    /**
     * Links after the current tail, so a point that already has next links joins as a whole
     * sub-chain.
     */
    fun addToLast(point: BizTracePoint?) {
        getLast().next = point;
    }
}
