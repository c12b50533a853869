package env

import android.content.pm.ApplicationInfo
import com.jm.performance.env.EnvHelper
import com.meltatix.application.ApplicationHolder

/**
 * 环境切换：debug 包（可调试）才开放调试环境与调试日志
 */
object EnvSwitchHelper {
    @JvmStatic
    fun isDebug(): Boolean {
        val app = ApplicationHolder.currentApplication()
        return (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    /** The server environment the app is switched to (0 online, 1 pre-release, 2 test). */
    @JvmStatic
    fun getEnvType(): Int = EnvHelper.getPrepareState(ApplicationHolder.currentApplication())
}
