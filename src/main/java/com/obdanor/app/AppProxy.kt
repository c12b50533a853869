package com.obdanor.app

/**
 * The application proxy that JmApplication forwards its lifecycle to; the same type as
 * AppProxyLifecycle, which JmAppProxy implements.
 */
typealias AppProxy = AppProxyLifecycle
