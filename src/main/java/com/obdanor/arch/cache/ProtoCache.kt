package com.obdanor.arch.cache

import android.app.Application
import com.google.protobuf.GeneratedMessageLite
import com.meltatix.cache.DiskCache

/**
 * Proto Buffer 硬盘缓存
 *
 * @param PB 泛型：proto 文件生成
 * @param app
 * @param version proto 版本号，拼在缓存 key 前
 * @param converter 把硬盘读出的字节转换为 proto 对象
 * @param extraKey 区分同一 protobuf 的不同缓存，拼在缓存 key 中，默认为空
 */
class ProtoCache<PB : GeneratedMessageLite<PB, *>>(
    app: Application,
    val version: Int,
    val converter: ProtoConverter<PB>,
    cacheType: CacheType = CacheType.DISK,
    val extraKey: String = ""
) : BaseCache<PB>(app, cacheType) {

    /**
     * With version 3 and extraKey "a", the key is "3a" followed by the class name, so a version
     * bump makes older bytes unreachable.
     */
    override fun generateKey(): String = version.toString() + extraKey + super.generateKey()

    override suspend fun readDisk(): PB? {
        val bytes = DiskCache.readBytes(app, key)
        // No stored bytes means a miss; converter errors are not caught here.
        return bytes?.let { converter.fromBytes(version, it) }
    }

    override suspend fun saveDiskCacheImp(value: PB) {
        DiskCache.writeBytes(app, key, value.toByteArray())
    }
}
