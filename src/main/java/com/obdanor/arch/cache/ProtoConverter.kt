package com.obdanor.arch.cache

import com.google.protobuf.GeneratedMessageLite

/**
 * 把硬盘缓存读出的字节转换为 proto 对象；[version] 为缓存使用的 proto 版本号。
 */
interface ProtoConverter<PB : GeneratedMessageLite<PB, *>> : CacheMarker {
   /**
    * Receives the same version that was prefixed onto the cache key, so bytes always match the
    * schema version they were written with.
    */
   fun fromBytes(version: Int, bytes: ByteArray): PB
}
