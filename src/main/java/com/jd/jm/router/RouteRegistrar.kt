/*
 * Static entry points that hand route metadata to RouteResolver.register; both methods do exactly
 * the same.
 */
package com.jd.jm.router

import core.RouteResolver
import app.router.RouteInfo

object RouteRegistrar {
  // 注册路由元信息
  @JvmStatic
  fun registerRouteMeta(meta: RouteInfo) {
    RouteResolver.register(meta)
  }

  @JvmStatic
  fun registerRoute(meta: RouteInfo){
    RouteResolver.register(meta)
  }
}
