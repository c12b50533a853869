/*
 * Loads the five bundled template files, then the Mmkv bridge templates, holding the
 * JmXmlModelManager monitor so other code synchronized on it waits.
 */
package com.obdanor.xmlcore

/**
 * 单例的加载任务，用于加载内置的消息模板
 */
internal object MessageLoadTask : Runnable {
    override fun run() {
        synchronized(JmXmlModelManager) {
            JmXmlModelManager.loadTemplatesFromInstalledPackage(
                "messagetype1.jmxml",
                "messagetype2.jmxml",
                "messagetype3.jmxml",
                "messagetype4.jmxml", "mtt_qa_item.jmxml"
            )
            JmXmlModelManager.loadTemplatesFromMmkvBridge()
        }
    }
}
