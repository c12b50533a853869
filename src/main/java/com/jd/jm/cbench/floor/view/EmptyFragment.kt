/*
 * A Fragment with no view of its own that only writes debug log lines under the "fusion" tag when
 * it resumes, pauses and is destroyed.
 */
package com.jd.jm.cbench.floor.view

import androidx.fragment.app.Fragment
import logging.Logger2

class EmptyFragment : Fragment() {

    override fun onDestroy() {
        super.onDestroy()
        Logger2.logDebug("fusion","EmptyFragment销毁")
    }

    override fun onPause() {
        super.onPause()
        Logger2.logDebug("fusion","EmptyFragment暂停")
    }

    override fun onResume() {
        super.onResume()
        Logger2.logDebug("fusion","EmptyFragment显示")
    }
}
