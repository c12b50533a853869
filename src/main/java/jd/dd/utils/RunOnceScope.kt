/*
 * Binds a tag so markAsHasRun can be called without repeating it.
 */
package jd.dd.utils

class RunOnceScope(private val tag: String) {
    fun markAsHasRun() = jd.dd.utils.markAsHasRun(tag)
}
