package com.obdanor.arch.cache

/**
 * Cache 模块的标记接口，[ProtoConverter] 扩展自它。
 */
interface CacheMarker
