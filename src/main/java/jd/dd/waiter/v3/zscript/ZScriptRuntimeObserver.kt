/*
 * Receives MyRuntimeInfo updates; ZScriptRuntimeLayer implements it to redraw its memory summary.
 */
package jd.dd.waiter.v3.zscript

interface ZScriptRuntimeObserver {
    fun info(info: MyRuntimeInfo)
}
