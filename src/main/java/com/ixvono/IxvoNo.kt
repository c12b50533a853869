package com.ixvono

/**
 * The news module's shared state, written from its caller (JmAnnouncementFragment): whether the announcement
 * channel's red point shows; the channel's first page clears it.
 */
class IxvoNo private constructor() {
    @Volatile
    var redPointShown = false

    fun clearRedPointIfShown() {
        if (redPointShown) {
            redPointShown = false
        }
    }

    companion object {
        private val instance = IxvoNo()

        @JvmStatic
        fun getInstance(): IxvoNo = instance
    }
}
