/*
 * Reads the statistics session id from a chat context's fragment.
 */
package jd.dd.waiter.ui.widget

import jd.dd.waiter.v3.chatting.IChattingShareContext
import jd.dd.waiter.v3.chatting.IChattingStatistics

internal object StatHelper {

    @JvmStatic
    fun getSid(context: IChattingShareContext?): String? {
        // Returns null when the context is null or its fragment does not implement
        // IChattingStatistics; otherwise it returns the result of sid() unchanged.
        return context?.let {
            val fragment = it.fragment()
            if (fragment is IChattingStatistics) {
                fragment.sid()
            } else {
                null
            }
        }
    }
}
