/*
 * Keeps one shared list of runtime-info observers and passes each MyRuntimeInfo to all of them in
 * registration order. Adding an observer calls ZScriptTools.startGetRuntimeInfo when task A is not
 * running, and removing the last one calls stopGetRuntimeInfo.
 */
package jd.dd.waiter.v3.zscript

object ZScriptRuntime {
    val listener: ArrayList<ZScriptRuntimeObserver> = ArrayList()

    fun add(ob: ZScriptRuntimeObserver) {
        // Re-adding an observer that is already registered does not duplicate it.
        if (!listener.contains(ob)) {
            listener.add(ob)
        }

        if (listener.isNotEmpty()) {
            if (!ZScriptTools.taskHandler.isTaskARunning) {
                ZScriptTools.startGetRuntimeInfo()
            }
        }
    }

    fun remove(ob: ZScriptRuntimeObserver) {
        listener.remove(ob)

        if (listener.isEmpty()) {
            ZScriptTools.stopGetRuntimeInfo()
        }
    }

    fun notify(info: MyRuntimeInfo) {
        for (ob in listener) {
            ob.info(info)
        }
    }
}
