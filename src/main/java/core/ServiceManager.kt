package core

import android.app.Application
import android.net.Uri
import app.router.RouteInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * The router's services: registered ones, default ones by type, and the routed service classes,
 * created per call or once for singleton routes.
 */
object ServiceManager {

    var application: Application? = null
        private set

    private val defaults = ConcurrentHashMap<Class<*>, Any>()
    private val singletonMap = HashMap<Class<*>, Any?>()
    private val services = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun defaultServices(): MutableMap<Class<*>, Any> = defaults

    @JvmStatic
    fun singletons(): MutableMap<Class<*>, Any?> = singletonMap

    @JvmStatic
    fun <T : Any> registerService(type: Class<T>, service: T) {
        services[type] = service
    }

    /** A registered service of the type, else one from the route registered as implementing it. */
    @JvmStatic
    fun <T> getService(type: Class<T>): T? {
        services[type]?.let { return type.cast(it) }
        return RouteResolver.findByInterface(type)?.let { type.cast(create(it)) }
    }

    @JvmStatic
    fun <T> getServiceByUri(type: Class<T>, uri: String): T? {
        val service = newService<Any>(com.jd.jm.router.parseUri(uri))
        return if (type.isInstance(service)) type.cast(service) else null
    }

    @JvmStatic
    fun <T> newService(uri: Uri): T? {
        val info = RouteResolver.findRoute(uri) ?: return null
        @Suppress("UNCHECKED_CAST")
        return create(info) as T?
    }

    private fun create(info: RouteInfo): Any? {
        if (!info.singleton) return info.annotatedClass.newInstance()
        synchronized(singletonMap) {
            return singletonMap.getOrPut(info.annotatedClass) { info.annotatedClass.newInstance() }
        }
    }
}
