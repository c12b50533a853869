/*
 * Lets Flutter capture or pick a video and drive its upload, through two method names on one
 * channel. takeVideo turns the argument map into a MediaMaker configuration, starts it through the
 * registered MediaAbilityApi, and replies once the callback delivers the chosen media. videoUpload
 * dispatches on the "name" argument to the JmMediaUploader singleton, and per-file operations are
 * keyed by "filePath" inside "parameters". Each videoUpload reply is one map that echoes the name.
 * getUploadStatus sends its own reply, possibly later from a coroutine, and every other name is
 * answered by the shared reply at the end.
 */
package com.jm.flutter.handlers

import androidx.lifecycle.lifecycleScope
import com.jd.jm.helper.AppDispatchers
import com.jd.lib.mediamaker.maker.MediaMaker
import com.jd.lib.mediamaker.maker.MediaMakerParam
import com.jd.lib.mediamaker.picker.entity.LocalMedia
import com.jd.lib.mediamaker.pub.MmType
import com.jm.flutter.JmFlutterActivity
import com.obdanor.ability.AbilityRegistry
import com.obdanor.ability.MediaAbilityApi
import com.obdanor.ability.ResultCallback
import com.obdanor.ability.upload.JmMediaUploader
import com.obdanor.ability.upload.UploadVideoInfo
import com.meltatix.account.AccountHelper2
import com.meltatix.helper.loadMediaItem
import com.meltatix.utils.FormatUtils
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoUploadHandler(host: JmFlutterActivity) : BaseChannelHandler(host) {

    override val channelName: String get() = "jm_video_upload_handler"


    @DelicateCoroutinesApi
    override fun handleMethodCall(methodName: String, map: Map<String, Any?>?, result: MethodChannel.Result) {
        // Option flags arrive as Ints, where only 1 means on; a missing key or any other value
        // means off.
        if (methodName == "takeVideo") {
            // 视频时长范围
            val minTime : Int = map?.get("minTime") as Int? ?: 0
            val maxTime : Int = map?.get("maxTime") as Int? ?: -1
            // A missing maxTime becomes -1 and then 4*60*60 = 14400, while a given value such as
            // 60 passes through unchanged; a missing minTime gives 0.
            val videoMaxTime : Int = if (maxTime == -1) 4 * 60 * 60 else maxTime
            // 视频文件大小控制
            val maxFileSize : Long = (map?.get("maxFileSizeMB") as Int? ?: 10).toLong()
            // 是否需要编辑
            val isNeedEdit : Boolean = (map?.get("isNeedEdit") as Int?) == 1
            // 显示滤镜
            val isShowFilter : Boolean = (map?.get("isShowVideoFilter") as Int?) == 1 || (map?.get("isShowEditFilter") as Int?) == 1
            // 显示音乐
            val isShowMusic : Boolean = (map?.get("isShowVideoMusic") as Int?) == 1
            // 显示封面
            val isShowCover : Boolean = (map?.get("isShowVideoCover") as Int?) == 1
            // 裁剪
            val isShowCut : Boolean = (map?.get("isShowVideoCut") as Int?) == 1
            val makerBuilder = MediaMaker.builder().apply {
                setAllowTakeType(MmType.allowTakeTypeFromAlbum(MmType.ALBUM.VIDEO_ONLY_HIDE_IMAGE))
                setMinTime(minTime.toLong())
                setMediaEnable(true, true)
                setMaxTime(videoMaxTime.toLong())
                setMusicEnable(isShowMusic)
                setCoverEnable(isShowCover)
                setCutEnable(isShowCut)
                setBizSource("evaluate")
                setFilterEnable(isShowFilter)
                setMaxVideoFileSize(maxFileSize.toInt())
                setNeedEdit(isNeedEdit)
            }
            // Both dimensions must be present as Int for either to be applied; a single one, or
            // one sent as another type, is ignored.
            if (map != null && map.containsKey("minVideoWidth") && map["minVideoWidth"] is Int
                && map.containsKey("minVideoHeight") && map["minVideoHeight"] is Int) {
                makerBuilder.apply {
                    setVideoMinWidth(map["minVideoWidth"] as Int)
                    setVideoMinHeight(map["minVideoHeight"] as Int)

                }
            }
            // As with the dimensions, the ratio range is set only when both bounds are present as
            // Strings.
            if (map != null && map.containsKey("minVideoRatio") && map["minVideoRatio"] is String
                && map.containsKey("maxVideoRatio") && map["maxVideoRatio"] is String) {
                makerBuilder.setVideoRatioRange(map["minVideoRatio"] as String, map["maxVideoRatio"] as String)
            }
            // If no MediaAbilityApi is registered, the safe call skips startMediaMaker.
            val videoMediaAbility = AbilityRegistry.getAbility(MediaAbilityApi::class)
            videoMediaAbility?.startMediaMaker(host, makerBuilder.build(), object : ResultCallback<List<LocalMedia>> {
                override fun onResult(isSuccess: Boolean, data: List<LocalMedia>?, errorMsg: String) {
                    // Only the first item's path is used. Null or empty data gives "", which is
                    // still passed to loadMediaItem and replied as success; isSuccess is not
                    // consulted.
                    val imagePath : String = data?.let {
                        if (it.isNotEmpty())
                            it[0].path
                        else
                            ""
                    } ?: ""
                    val mediaInfo = loadMediaItem(host, imagePath)
                    val fileSize = mediaInfo.fileSize
                    // A null duration is passed on as "", so the parser's default applies.
                    val duration : Long = FormatUtils.parseLongOrDefault(mediaInfo.duration ?: "")
                    result.success(mutableMapOf(
                        "filePath" to imagePath,
                        "fileSize" to fileSize,
                        "duration" to duration,
                    ))
                }
            })
        } else if (methodName == "videoUpload") {
            val nativeMethodName = map?.get("name")
            // Without "parameters", filePath is "" for every per-file operation below.
            val nativeMaps = map?.get("parameters") as MutableMap<String, Any?>? ?: mutableMapOf()
            val filePath : String = nativeMaps["filePath"] as String? ?: ""

            val resultMap = mutableMapOf<String,Any?>()
            resultMap["name"] = nativeMethodName

            when (nativeMethodName) {
                // A null name does nothing here, and the final reply is just {name: null}.
                null -> {}
                "getUploadStatus" -> {
                    // A non-null status means the uploader still holds a task for this path, and
                    // its entries are merged into the reply.
                    val status = JmMediaUploader.getInstance().getUploadStatus(filePath)
                    if (status == null) {
                        // 如果没找到任务，则从缓存中查询
                        host.lifecycleScope.launch {
                            val info = withContext(Dispatchers.IO + AppDispatchers.coroutineContext()) {
                                // With no login helper or pin, info stays null and the path is
                                // reported as PAUSED.
                                AccountHelper2.getLoginHelper()?.pin?.let {
                                    JmMediaUploader.getVideoCache().find(it, filePath)
                                }
                            }
                            // A cache miss is reported as PAUSED, while a hit is reported as
                            // COMPLETED with its agentVideoId.
                            if (info == null) {
                                resultMap["filePath"] = filePath
                                resultMap["status"] = "PAUSED"
                            } else {
                                resultMap["filePath"] = filePath
                                resultMap["agentVideoId"] = info.agentVideoId
                                resultMap["status"] = "COMPLETED"
                            }
                            result.success(resultMap)
                        }
                    } else {
                        resultMap.putAll(status)
                        result.success(resultMap)
                    }
                }
                "deleteVideoBindByPath" -> {
                    JmMediaUploader.getInstance().deleteCache(filePath)
                    resultMap["filePath"] = filePath
                }
                "cancel" -> {
                    JmMediaUploader.getInstance().cancel(filePath)
                }
                "cancelAll" -> {
                    JmMediaUploader.getInstance().cancelAll()
                }
                "upload" -> {
                    // Missing fields default to videoType 1, desc "" and target "". The upload
                    // call returns at once, and the reply carries only the name.
                    val videoType : Int = (nativeMaps["videoType"] as Int? ?: 1)
                    val desc : String = (nativeMaps["desc"] as String? ?: "")
                    val target : String = (nativeMaps["target"] as String? ?: "")

                    val videoInfos = mutableListOf<UploadVideoInfo>(
                        UploadVideoInfo(filePath, videoType = videoType, desc = desc, target = target)
                    )
                    JmMediaUploader.getInstance().upload(host, videoInfos)
                }
                "pause" -> {
                    JmMediaUploader.getInstance().pause(filePath)
                }
                "pauseAll" -> {
                    JmMediaUploader.getInstance().pauseAll()
                }
                "resume" -> {
                    JmMediaUploader.getInstance().resume(filePath)
                }
                "resumeAll" -> {
                    JmMediaUploader.getInstance().resumeAll()
                }
                else -> {
                    // An unknown name still gets a success reply, with errMsg set rather than an
                    // error result.
                    resultMap["errMsg"] = "Not yet implemented"
                }
            }
            // getUploadStatus is left out because its branch has already replied, or will reply
            // from the coroutine. A null name is compared as "" and answered here.
            if (!"getUploadStatus".equals(nativeMethodName as String? ?: "",ignoreCase = true)) {
                result.success(resultMap)
            }
        }
    }
}
