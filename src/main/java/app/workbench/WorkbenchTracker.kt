/*
 * Forwards workbench events to PerformanceManager.reportEvent with the fixed id "228" and the
 * workbench label.
 */
package app.workbench

import com.jm.performance.PerformanceManager

object WorkbenchTracker {
    @JvmStatic
    fun reportEvent(
        eventName: String,
        page: String?,
        desc: String?
    ) {
        // A null desc is sent as an empty string under the desc key.
        val args: HashMap<String, String> = HashMap<String, String>()
        args.put("desc", desc ?: "")
        PerformanceManager.reportEvent(
            "228",
            eventName,
            "【工作台】",
            page,
            args
        )
    }

    @JvmStatic
    fun reportEventWithMap(
        eventName: String,
        page: String?,
        arg: HashMap<String, String>?
    ) {
        // The caller's map is passed on as given, even when null.
        PerformanceManager.reportEvent(
            "228",
            eventName,
            "【工作台】",
            page,
            arg
        )
    }
}
