/*
 * Holds one route: its scheme, host and path, the class created for it (Any unless given), whether
 * one instance is shared, and its listed interfaces.
 */
package app.router

class RouteInfo(scheme: String?, host: String?, val path: String, val annotatedClass: Class<*> = Any::class.java)
    {
    var scheme: String? = scheme
    var host: String? = host
        var singleton = false
        var interfaces: Array<out Class<*>>? = null
        constructor(scheme: String?, host: String?, path: String, annotatedClazz: Class<*>, singleton: Boolean, vararg interfaces: Class<*>) : this( scheme, host, path, annotatedClazz) {
            this.singleton = singleton
            this.interfaces = interfaces
        }

}
