/*
 * Acts as a facade over RouteResolver and ServiceManager for navigation and service calls.
 * navigate looks up the RouteBuilder's uri, reports onLost or onFound, and runs the builder
 * through the global interceptor chain. If no interceptor interrupts, it then starts the target
 * Activity. Service calls get an object from ServiceManager or a route and invoke a method on it
 * by reflection. They prefer a method whose DorsaLiaMethod name matches, then one with the same
 * Java name. init is guarded, so only the first call takes effect.
 */
package com.jd.jm.router

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import letter.callback.LetterProcessor
import com.jd.jm.router.annotation.DorsaLiaMethod
import core.RouteResolver
import core.ServiceManager
import app.router.MethodInvoker
import app.router.RouteBuilder
import java.lang.reflect.Method

object Router {

  var scheme: String = ""

  var host: String = ""

  /**
   * Used only as a once-flag: non-null means init already ran, so later calls and their scheme and
   * host are ignored.
   */
  private var initializedClass: Class<Router>? = null

  /**
   * Shared by every navigate call, so added global interceptors apply to all later navigations
   * until removed.
   */
  private val interceptorChain = InterceptorChain()

  @JvmStatic
  fun init(application: Application, defaultScheme: String = "", defaultHost: String = "") {
    if (initializedClass == null) {
      this.scheme = defaultScheme
      this.host = defaultHost
      RouteResolver.init()
      ServiceManager.init(application)
      initializedClass = Router::class.java
    }
  }

  @JvmStatic
  fun buildPostcard(context: Context, uri: String): RouteBuilder {
    return RouteBuilder(context, uri)
  }

  @JvmStatic
  fun addGlobalInterceptor(interceptor: LetterProcessor) {
    interceptorChain.addInterceptor(interceptor)
  }

  @JvmStatic
  fun removeGlobalInterceptor(interceptor: LetterProcessor) {
    interceptorChain.removeInterceptor(interceptor)
  }

  @JvmStatic
  fun buildServiceRequest(path: String, methodName: String): MethodInvoker {
    return MethodInvoker(path, methodName)
  }

  // 查找路由，经拦截器链处理后跳转
  @JvmStatic
  fun navigate(letter: RouteBuilder) {
    // No match ends here with onLost; no interceptor runs and nothing is launched.
    val info = RouteResolver.findRoute(letter.uri)
    if (info == null) {
      letter.navigationCallback?.onLost(letter)
      return
    }
    // Set before the interceptors run, because launch builds the Intent from targetClass.
    letter.targetClass = info.annotatedClass
    letter.navigationCallback?.onFound(letter)
    interceptorChain.process(letter, object : LetterProcessor.ProcessCallback {
      override fun onReceive(letter: RouteBuilder) {
        launch(letter)
      }

      override fun onInterrupt(exception: Throwable?) {
        // An interrupt skips launch, and the exception is not forwarded to the navigation
        // callback.
        letter.navigationCallback?.onInterrupt(letter)
      }
    })
  }

  // 跳转实现
  private fun launch(letter: RouteBuilder) {
    val context = letter.context
    val intent = Intent(context, letter.targetClass)
    if (null != letter.extras) {
      intent.putExtras(letter.extras!!)
    }
    val flags = letter.flags
    // -1 means no flags were set; a non-Activity context then gets FLAG_ACTIVITY_NEW_TASK, but
    // explicit flags are used exactly as given.
    if (-1 != flags) {
      intent.flags = flags
    } else if (context !is Activity) {
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    val action = letter.action
    intent.action = action
    if (context is Activity) {
      val requestCode = letter.requestCode
      // Only a positive requestCode starts for a result, and only from an Activity; other contexts
      // always use plain startActivity.
      if (requestCode > 0) {
        // The options overload needs API 16 (JELLY_BEAN); on older devices optionsCompat is
        // dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          context.startActivityForResult(intent, requestCode, letter.optionsCompat)
        } else {
          context.startActivityForResult(intent, requestCode)
        }
      } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          context.startActivity(intent, letter.optionsCompat)
        } else {
          context.startActivity(intent)
        }
      }
      // Both animations must be set (not -1) to override the transition; otherwise the default one
      // stays.
      if (-1 != letter.enterAnim && -1 != letter.exitAnim) {
        context.overridePendingTransition(letter.enterAnim, letter.exitAnim)
      }
    } else {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        context.startActivity(intent, letter.optionsCompat)
      } else {
        context.startActivity(intent)
      }
    }
    // Fires once the start call returns, not when the target Activity is shown.
    letter.navigationCallback?.onComplete(letter)
  }

  // 服务调用
  @JvmStatic
  inline fun <reified R> invokeService(letter: MethodInvoker): R? {
    // A missing service is reported through onError and yields null instead of throwing.
    val service = ServiceManager.newService<Any>(letter.uri)
    if (service == null) {
      letter.callback?.onError(letter, Exception("can't find service:${letter.uri}"))
      return null
    }
    try {
      val methods = service.javaClass.declaredMethods
      if (methods.isEmpty()) {
        letter.callback?.onError(letter,
            Exception(
                "can't find method ${letter.methodName} in class ${service.javaClass.simpleName}"))
      } else {
        val methodName = letter.methodName
        var method: Method? = null
        val similarMethods = ArrayList<Method>()
        // A method whose DorsaLiaMethod name matches wins, and among several the last in
        // declaredMethods wins. Methods with the same Java name are kept as fallbacks: for "load"
        // with no annotation match, the first declared load is used, whatever its parameters.
        for (item in methods) {
          val dorsaliaMethod: DorsaLiaMethod? = item.getAnnotation(
              DorsaLiaMethod::class.java)
          if (dorsaliaMethod != null && methodName == dorsaliaMethod.name) {
            method = item
          } else if (methodName == item.name) {
            similarMethods.add(item)
          }
        }
        if (method == null && similarMethods.isEmpty()) {
          letter.callback?.onError(letter,
              Exception(
                  "can't find method ${letter.methodName} in class ${service.javaClass.simpleName}"))
        } else {
          if (method == null) {
            method = similarMethods[0]
          }
          val params = letter.params ?: arrayOf()
          // A wrong count or type of params makes invoke throw, which the catch below turns into
          // onError and null.
          val result = method.invoke(service, *params)
          letter.callback?.onComplete(letter)
          // R is reified, so the cast is checked; a mismatched return type throws
          // ClassCastException and reaches the catch after onComplete has already fired.
          return result as R
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
      letter.callback?.onError(letter, e)
    }
    return null
  }

  // 在给定的服务对象上调用方法
  inline fun <reified R> invokeOnService(service: Any, letter: MethodInvoker): R? {
    // Selects and reports the method as invokeService does, but on an object the caller supplies;
    // each failure path returns null after onError.
    try {
      val methods = service.javaClass.declaredMethods
      if (methods.isEmpty()) {
        letter.callback?.onError(letter,
            Exception(
                "can't find method ${letter.methodName} in class ${service.javaClass.simpleName}"))
        return null
      }
      val methodName = letter.methodName
      var method: Method? = null
      val similarMethods = ArrayList<Method>()
      for (item in methods) {
        val dorsaliaMethod: DorsaLiaMethod? = item.getAnnotation(
            DorsaLiaMethod::class.java)
        if (dorsaliaMethod != null && methodName == dorsaliaMethod.name) {
          method = item
        } else if (methodName == item.name) {
          similarMethods.add(item)
        }
      }
      if (method == null && similarMethods.isEmpty()) {
        letter.callback?.onError(letter,
            Exception(
                "can't find method ${letter.methodName} in class ${service.javaClass.simpleName}"))
        return null
      }
      if (method == null) {
        method = similarMethods[0]
      }
      val params = letter.params ?: arrayOf()
      val result = method.invoke(service, *params)
      letter.callback?.onComplete(letter)
      return result as R
    } catch (e: Exception) {
      e.printStackTrace()
      letter.callback?.onError(letter, e)
    }
    return null
  }

  // 注册默认服务
  @JvmStatic
  inline fun <reified T : Any> registerDefaultService(service: T) {
    // Keyed by the static type T, so a service registered as an interface is found only by looking
    // up that interface.
    ServiceManager.defaultServices()[T::class.java] = service
  }

  @JvmStatic
  inline fun <reified T> getDefaultService(): T? {
    val result: T? = ServiceManager.defaultServices()[T::class.java] as T?
    return result
  }

  @JvmStatic
  fun <T : Any> registerService(type: Class<T>, service: T) {
    ServiceManager.registerService(type, service)
  }

  @JvmStatic
  inline fun <reified T> newServiceByUri(uri: String): T? {
      // An empty uri becomes Uri.EMPTY, and an unmatched route returns null.
      val info = RouteResolver.findRoute(parseUri(uri)) ?: return null
      return if (info.singleton) {
          // The unlocked read skips locking once an instance exists, and the recheck inside the
          // lock stops waiting callers from creating a second one.
          ServiceManager.singletons()[info.annotatedClass] ?: synchronized(ServiceManager.singletons()) {
              if (null == ServiceManager.singletons()[info.annotatedClass]) {
                  ServiceManager.singletons()[info.annotatedClass] = info.annotatedClass.newInstance()
              }
              ServiceManager.singletons()[info.annotatedClass]
          }
      } else {
          // Non-singleton routes get a fresh instance on each call through the no-arg constructor.
          info.annotatedClass.newInstance()
      } as T?
  }

  @JvmStatic
  fun <T> getService(type: Class<T>): T? {

    return ServiceManager.getService(type)
  }

  @JvmStatic
  fun <T> getServiceByUri(type: Class<T>, uri: String): T? {
    return ServiceManager.getServiceByUri(type, uri)
  }

}
