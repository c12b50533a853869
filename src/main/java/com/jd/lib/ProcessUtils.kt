/*
 * Returns the current process name. On API 28 and above it uses the public Application call; on
 * older releases it reflectively calls a static method on ActivityThread. Every reflection failure
 * is rethrown as an unchecked RuntimeException.
 */
package com.jd.lib

import android.app.Application
import android.os.Build
import java.lang.reflect.InvocationTargetException

object ProcessUtils {
    /**
     * 获取当前进程名称
     *
     * @return 进程名称
     */
    val processName: String?
        get() {
            // Application.getProcessName exists only from API 28.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Application.getProcessName()
            }

            try {
                val activityThreadClass = Class.forName("android.app.ActivityThread")
                // Below API 18 the package name is returned instead, which differs from the
                // process name for processes with a suffix.
                val methodName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                    "currentProcessName"
                else
                    "currentPackageName"
                val getProcessName = activityThreadClass.getDeclaredMethod(methodName)
                // The receiver is null because the target method is static.
                return getProcessName.invoke(null) as String
            } catch (e: ClassNotFoundException) {
                throw RuntimeException(e)
            } catch (e: NoSuchMethodException) {
                throw RuntimeException(e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e)
            }
        }
}
