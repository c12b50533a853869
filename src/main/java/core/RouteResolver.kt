package core

import android.net.Uri
import android.util.Log
import app.router.RouteInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * The route table: paths to the classes that the generated JRouterInit_* tables register.
 */
object RouteResolver {

    private const val GENERATED_TABLES = "com.jd.jm.router.gen.DorsaLiaInitService"

    private val routes = ConcurrentHashMap<String, RouteInfo>()

    /** Loads the generated route tables, as routers load their generated code, by name. */
    @JvmStatic
    fun init() {
        try {
            Class.forName(GENERATED_TABLES).getMethod("init").invoke(null)
        } catch (e: ReflectiveOperationException) {
            Log.e("RouteResolver", "route tables not loaded", e)
        }
    }

    @JvmStatic
    fun register(info: RouteInfo) {
        routes[info.path] = info
    }

    /** The route registered for the uri's path, whatever its scheme and host. */
    @JvmStatic
    fun findRoute(uri: Uri): RouteInfo? = uri.path?.let { routes[it] }

    /** The first route whose class is registered as implementing type. */
    @JvmStatic
    fun findByInterface(type: Class<*>): RouteInfo? = routes.values.firstOrNull { info -> info.interfaces?.contains(type) == true }
}
