package processor

import com.jd.silk.api.TNPageProcessors
import java.util.concurrent.ConcurrentHashMap

/**
 * The engine controller's holder of its processors; the controller hands it out through getProcessorHolder().
 * A page container's page and card processors are kept under the page's name while the page lives.
 */
class ProcessorsHolder {
    private val processors = ConcurrentHashMap<String, TNPageProcessors>()

    fun getProcessor(pageName: String): TNPageProcessors? = processors[pageName]

    fun setProcessor(pageName: String, processor: TNPageProcessors) {
        processors[pageName] = processor
    }

    fun removeProcessor(pageName: String) {
        processors.remove(pageName)
    }
}
