/*
 * Calls a method on a service located through a URI. The constructor parses the URI text, and
 * withParams and withCallback set the arguments and the listener. Both return the same object, so
 * they chain and must run before call. call asks RouteResolver for the route, takes a shared or a
 * fresh instance of its class, picks a method by annotation or by name, invokes it by reflection
 * and casts the result to the requested type; invokeForResult is the untyped form.
 */
package app.router

import com.jd.jm.router.annotation.DorsaLiaMethod
import com.jd.jm.router.parseUri
import core.RouteResolver
import core.ServiceManager
import java.lang.reflect.Method
import letter.callback.LetterCallback

class MethodInvoker(uriContent: String, val methodName: String) {
    val uri = parseUri(uriContent)
    /**
     * Null and an empty array both mean the method is invoked with no arguments.
     */
    var params: Array<out Any>? = null
    var callback: LetterCallback<MethodInvoker>? = null

    fun withCallback(callback: LetterCallback<MethodInvoker>): MethodInvoker {
        this.callback = callback
        return this
    }

    fun withParams(vararg params: Any): MethodInvoker {
        this.params = params
        return this
    }

    /**
     * Resolves the service for uri, finds methodName on it and invokes it with params. If the
     * service or method is not found, callback.onError runs and null is returned. Exceptions
     * thrown during lookup or invocation are printed, passed to callback.onError and also give
     * null.
     */
    inline fun <reified T> call(): T? {
        val serviceManager = ServiceManager
        val routeInfo = RouteResolver.findRoute(uri)
        val service: Any? = if (routeInfo != null) {
            val annotatedClass = routeInfo.annotatedClass
            if (routeInfo.singleton) {
                // singleton services are created once and cached
                var instance = serviceManager.singletons()[annotatedClass]
                if (instance == null) {
                    // Reads again while holding the lock on the map that singletons() returns, so
                    // when two threads both saw null, only the first creates an instance and the
                    // other reuses it.
                    synchronized(serviceManager.singletons()) {
                        instance = serviceManager.singletons()[annotatedClass]
                        if (instance == null) {
                            serviceManager.singletons()[annotatedClass] = annotatedClass.newInstance()
                            instance = serviceManager.singletons()[annotatedClass]
                        }
                    }
                }
                instance as Any
            } else {
                annotatedClass.newInstance() as Any
            }
        } else {
            null
        }
        var result: T? = null
        if (service == null) {
            callback?.onError(this, Exception("can't find service:$uri"))
        } else {
            try {
                // declaredMethods lists the class's own methods, private ones included, but none
                // inherited from superclasses.
                val methods = service.javaClass.declaredMethods
                if (methods.isNullOrEmpty()) {
                    callback?.onError(
                        this,
                        Exception("can't find method $methodName in class ${service.javaClass.simpleName}")
                    )
                } else {
                    val name = methodName
                    val candidates = ArrayList<Method>()
                    var annotatedMethod: Method? = null
                    // a method annotated with the name wins over methods that only share the name
                    for (method in methods) {
                        val annotation = method.getAnnotation(DorsaLiaMethod::class.java)
                        // If several methods are annotated with the same name, the last one in the
                        // array wins.
                        if (annotation != null && name == annotation.name) {
                            annotatedMethod = method
                        } else if (name == method.name) {
                            candidates.add(method)
                        }
                    }
                    if (annotatedMethod == null && candidates.isEmpty()) {
                        callback?.onError(
                            this,
                            Exception("can't find method $methodName in class ${service.javaClass.simpleName}")
                        )
                    } else {
                        // Among same-named methods the first is taken whatever its parameters; if
                        // args do not fit, invoke throws IllegalArgumentException, which the catch
                        // passes to onError.
                        val target = annotatedMethod ?: candidates[0]
                        val args = params ?: arrayOf<Any>()
                        val value = target.invoke(service, *args)
                        callback?.onComplete(this)
                        // T is reified, so a value of another type throws ClassCastException here,
                        // after onComplete has already run, and onError then runs too.
                        result = value as T?
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                callback?.onError(this, e)
            }
        }
        return result
    }

    fun invokeForResult(): Any? {
        return call<Any>()
    }
}
