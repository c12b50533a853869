/*
 * Keeps a saved list of UploadVideoInfo records for each channelId, and matches records by
 * filePath while ignoring case. Each method reads the whole map with readCache, edits one
 * channel's list in place, and writes the whole map back with saveCache, so an edit is lost unless
 * saveCache follows it. insert adds records and fills in the file name and size from disk. The
 * other methods mark, look up or remove records by path.
 */
package com.obdanor.ability.upload

import android.app.Application
import com.obdanor.arch.cache.GsonCache
import java.io.File
import logging.Logger3

/**
 * 缓存用户上传视频 根据channelId
 */
class UploadVideoCache(app: Application) : GsonCache<MutableMap<String, MutableList<UploadVideoInfo>>>(app) {

    /**
     * 更新消息是否已经上传
     */
    suspend fun updateVideoCompleted(
        channelId: String,
        filePath: String
    ): Long {
        // If there is no cache, the channel has no records, or no record matches, the method
        // returns 0.
        val cacheMap = readCache() ?: return 0

        val list = cacheMap[channelId]
        if (list.isNullOrEmpty()) {
            return 0
        }

        val find = list.firstOrNull { it.filePath.equals(filePath, true) }
        Logger3.logDebug {
            "updateVideoCompleted  info = filePath =${find?.filePath ?: " not found"}"
        }
        Logger3.logDebug {
            "updateVideoCompleted  info = agentVideoId =${find?.agentVideoId ?: " not found videoId"}"
        }

        find?.completed = true

        // The map is saved even when no record matched, which rewrites unchanged data.
        saveCache(cacheMap)

        return find?.agentVideoId ?: 0
    }

    suspend fun updateVideoId(
        channelId: String,
        filePath: String,
        videoId: Long
    ) {
        val cacheMap = readCache() ?: return

        val list = cacheMap[channelId]
        if (list.isNullOrEmpty()) {
            return
        }

        val find = list.firstOrNull { it.filePath.equals(filePath, true) }
        // The cache is only written back when a record matched.
        if (find != null) {
            find.agentVideoId = videoId
            saveCache(cacheMap)
        }
    }

    /**
     * 根据文件路径查找文件
     */
    suspend fun find(
        channelId: String,
        filePath: String
    ): UploadVideoInfo? {
        val cacheMap = readCache() ?: return null

        val list = cacheMap[channelId]
        if (list.isNullOrEmpty()) {
            return null
        }

        // Only the first case-insensitive match is used, and any later duplicates are ignored.
        val findIndex = list.indexOfFirst {
            filePath.equals(it.filePath, true)
        }
        return if (findIndex > -1) {
            list[findIndex]
        } else {
            null
        }
    }

    /**
     * 删除文件记录
     */
    suspend fun delete(channelId: String, filePath: String): Long {
        Logger3.logDebug { "delete video filePath" }

        val cacheMap = readCache() ?: return 0

        val list = cacheMap[channelId]
        if (list.isNullOrEmpty()) {
            return 0
        }

        val findIndex = list.indexOfFirst {
            filePath.equals(it.filePath, true)
        }
        // At most one record is removed, yet the map is saved either way.
        val remove = if (findIndex > -1) list.removeAt(findIndex) else null

        saveCache(cacheMap)

        return remove?.agentVideoId ?: 0
    }

    /**
     * 从缓存中移除与列表中文件路径相同的记录
     */
    suspend fun checkUploadInfo(channelId: String, list: List<UploadVideoInfo>?) {
        if (list.isNullOrEmpty()) {
            return
        }

        val cacheMap = readCache() ?: return

        val existList = cacheMap[channelId]
        if (existList.isNullOrEmpty()) {
            return
        }

        // Each entry in list removes at most one cached record. For example, the same path given
        // twice removes up to two matching cached records.
        list.forEach { file ->
            val index =
                existList.indexOfFirst { file.filePath.equals(it.filePath, ignoreCase = true) }
            if (index > -1) {
                existList.removeAt(index)
            }
        }

        saveCache(cacheMap)
    }

    /**
     * @param channelId key
     * @param list 视频列表
     */
    suspend fun insert(
        channelId: String,
        list: List<UploadVideoInfo>,
    ) {
        try {
            val cacheMap = readCache()

            // A channel with no list gets a new one, which only enters the map if a record is
            // added.
            val uploadList = cacheMap?.get(channelId) ?: mutableListOf()

            var needUpdate = false
            for (info in list) {
                // Records with a null filePath are skipped and never stored.
                info.filePath?.let {
                    val file = File(it)
                    info.fileName = file.name
                    // File.length() returns 0 for a missing file, so such a record is stored with
                    // fileSize 0.
                    info.fileSize = file.length()

                    // 查找到之前上传过的记录
                    val findIndex = uploadList.indexOfFirst { find ->
                        info.filePath.equals(find.filePath, true)
                    }
                    // If the path already exists, the old record stays and the new info, with its
                    // fresh name and size, is dropped.
                    if (findIndex == -1) {
                        uploadList.add(info)
                        needUpdate = true
                    }
                }
            }

            if (needUpdate) {
                // When no cache exists yet, a new map is created to hold the first channel.
                val newMap = cacheMap ?: mutableMapOf()
                newMap[channelId] = uploadList
                saveCache(newMap)
            }
        } catch (e: Exception) {
            // Any exception is only logged, so the caller cannot tell that the insert failed.
            Logger3.logDebug { "UploadVideoCache exception $e" }
        }
    }
}
