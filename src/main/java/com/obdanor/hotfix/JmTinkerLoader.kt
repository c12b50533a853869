/*
 * Tinker loader that, before the normal load, overwrites the static processName field in
 * ShareTinkerInternals by reflection with the name ProcessHelper resolves, so the inherited
 * tryLoad reads that name.
 */
package com.obdanor.hotfix

import android.content.Context
import android.content.Intent
import com.obdanor.process.ProcessHelper
import com.tencent.tinker.loader.TinkerLoader
import com.tencent.tinker.loader.app.TinkerApplication
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals
import com.tencent.tinker.loader.shareutil.ShareTinkerLog

class JmTinkerLoader : TinkerLoader() {

    companion object {
        private const val TAG = "JmTinkerLoader";
    }

    // Overrides Tinker's cached process name with the one resolved by the app
    private fun setTinkerProcessName(context: Context) {
        try {
            // The field is static, so it is written with a null receiver; if reflection fails the
            // trace is printed and Tinker keeps its own value.
            val processNameField = ShareTinkerInternals::class.java.getDeclaredField("processName")
            processNameField.isAccessible = true
            val processName = ProcessHelper.getProcessName(context)
            ShareTinkerLog.d(TAG, "setTinkerProcessName:$processName")
            processNameField[null] = processName
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun tryLoad(app: TinkerApplication): Intent {
        // Must run before super.tryLoad so the load sees the replaced name.
        setTinkerProcessName(app)
        return super.tryLoad(app)
    }
}
