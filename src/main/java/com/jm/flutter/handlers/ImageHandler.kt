/*
 * Serves "pickImage" and "pickMedia". pickImage normalizes its arguments into a PickImageEntity
 * and, depending on the "ability"/"newAlbum" config flag, either calls openPicker with an extended
 * argument map or falls back to JmMediaChooser; pickMedia always calls openPicker for both images
 * and videos. Both callbacks turn the picked items into maps of path, size and duration, filled
 * only for video through loadMediaItem, and answer success with a code and that list. The result
 * is answered only from a callback, never inside handleMethodCall itself.
 */
package com.jm.flutter.handlers

import app.bridge.PickImageEntity
import com.jd.lib.mediamaker.editer.video.Resolution
import com.jd.lib.mediamaker.picker.MediaPickerParam
import com.jd.lib.mediamaker.picker.entity.LocalMedia
import com.jd.lib.mediamaker.pub.MmType
import com.jm.flutter.JmFlutterActivity
import com.jm.performance.JmConfig
import com.obdanor.ability.AbilityRegistry
import com.obdanor.ability.MediaAbilityApi
import com.obdanor.ability.ResultCallback
import com.obdanor.open.JmMediaChooser
import com.meltatix.helper.loadMediaItem
import com.obdanor.protocol.entity.UploadImageResponse
import io.flutter.plugin.common.MethodChannel
import mediapicker.AlbumPickerBuilder

internal class ImageHandler(host: JmFlutterActivity) : BaseChannelHandler(host) {
    override val channelName: String get() = "jm_image_handler"

    override fun handleMethodCall(methodName: String, params: Map<String, Any?>?, result: MethodChannel.Result) {
        when (methodName) {
            "pickImage" -> {
                val maxCount = params?.get("maxCount") as Int? ?: 1
                // Taken as any Number and widened, so the value works whether the channel delivers
                // it as Int or Long; absent means 0.
                val maxFileSize = (params?.get("maxFileSize") as Number?)?.toLong() ?: 0L
                // Absent or -1 becomes 60 * 24 * 10 = 14400; any other value, including 0, is
                // kept.
                val maxTime = (params?.get("maxTime") as Int? ?: -1).let { if (it == -1) 60 * 24 * 10 else it }
                val minTime = (params?.get("minTime") as Int? ?: 0)
                val acceptMime = params?.get("acceptMime") as String?
                val videoSuffixTypes = params?.get("videoSuffixTypes") as String? ?: ""
                val videoMineTypes = params?.get("videoMineTypes") as String? ?: ""
                val entity = PickImageEntity(maxCount, acceptMime, maxFileSize, maxTime, minTime, videoSuffixTypes, videoMineTypes)
                if (JmConfig.getBoolean("ability", "newAlbum", false)) {
                    val newParams = mutableMapOf<String, Any>().apply {
                        put("maxCount", maxCount)
                        // Bytes become whole megabytes by integer division: 5,000,000 gives 4882
                        // and then 4, and anything under 1 MiB gives 0.
                        put("maxFileSize", (maxFileSize / 1024 / 1024).toInt())
                        // These are the keys openPicker reads as its video duration limits.
                        put("minVideoTimeS", minTime)
                        put("maxVideoTimeS", maxTime)
                        put("needEditorMedia", false)
                        // Overrides openPicker's own videoAction default of 1.
                        put("videoAction", 0)
                        put("videoSuffixTypes", videoSuffixTypes)
                        put("videoMineTypes", videoMineTypes)
                    }
                    // Width and height are copied only as a pair of Ints; if either is missing or
                    // not an Int, neither is copied.
                    if (params?.containsKey("minVideoWidth") == true && params["minVideoWidth"] is Int
                            && params.containsKey("minVideoHeight") && params["minVideoHeight"] is Int) {
                        newParams["minVideoWidth"] = params["minVideoWidth"] as Int
                        newParams["minVideoHeight"] = params["minVideoHeight"] as Int
                    }
                    // Same pair rule for the ratio bounds, which must both be Strings.
                    if (params?.containsKey("minVideoRatio") == true && params["minVideoRatio"] is String
                            && params.containsKey("maxVideoRatio") && params["maxVideoRatio"] is String) {
                        newParams["minVideoRatio"] = params["minVideoRatio"] as String
                        newParams["maxVideoRatio"] = params["maxVideoRatio"] as String
                    }
                    // Map.plus lets newParams values replace the caller's values for the same
                    // keys; when params is null the whole expression is null, so openPicker runs
                    // on its defaults only.
                    openPicker(params?.plus(newParams), result, entity.albumType)
                } else {
                    // This route uses only maxCount and acceptMime from the entity.
                    launchChooser(entity, result)
                }
            }

            "pickMedia" -> {
                // The raw arguments go through unchanged, so limits such as minVideoTimeS must
                // come from the caller under openPicker's own key names.
                openPicker(params, result, MmType.ALBUM.BOTH)
            }
        }
    }

    private fun launchChooser(entity: PickImageEntity, result: MethodChannel.Result) {
        val chooser = JmMediaChooser(host).setMaxCount(entity.maxCount)
        chooser.start(ImagePickCallback(result, entity.acceptMime, this))
    }

    /**
     * Null, empty or non-numeric text gives 0, so "12345" gives 12345 but "12.5" gives 0.
     */
    private fun parseDurationMillis(str: String?): Long {
        return str?.takeIf { it.isNotEmpty() }?.toLongOrNull() ?: 0L
    }

    /**
     * Keeps the handler to reach its host and duration parser.
     */
    class ImagePickCallback(private val result: MethodChannel.Result, private val acceptMime: String?, private val ref: ImageHandler) : JmMediaChooser.ListResultCallback<UploadImageResponse.ResultBean> {
        override fun onResult(code: Int, results: List<UploadImageResponse.ResultBean>) {
            // Falls back to the url when an item has no local path.
            val paths = results.map { it.path ?: it.url }
            val imageInfo = mutableListOf<Map<String, Any>>()
            paths.forEach {
                var fileSize = 0L
                var duration = 0L
                // Decided by the requested mime type, not per item: when it doesn't start with
                // "video", every entry reports size 0 and duration 0.
                if (acceptMime?.startsWith("video") == true) {
                    val metadata = loadMediaItem(ref.host, it)
                    fileSize = metadata.fileSize
                    duration = metadata.duration?.run { ref.parseDurationMillis(this) } ?: 0L
                }
                imageInfo.add(mutableMapOf(
                    "filePath" to it,
                    "fileSize" to fileSize,
                    "duration" to duration
                ))
            }
            // The chooser's code is forwarded unchanged.
            result.success(mutableMapOf(
                "code" to code,
                "result" to imageInfo
            ))
        }
    }

    class MediaPickCallback(private val result: MethodChannel.Result, private val ref: ImageHandler) : ResultCallback<List<LocalMedia>> {
        override fun onResult(isSuccess: Boolean, data: List<LocalMedia>?, errorMsg: String) {
            // A null list answers code 1 with no "result" entry; any non-null list, even empty,
            // answers code 0.
            if (data == null) {
                result.success(mutableMapOf("code" to 1))
                return
            }
            val imageInfo = mutableListOf<Map<String, Any>>()
            for (localMedia in data) {
                var fileSize = 0L
                var duration = 0L
                // Checked per item here, so images in a mixed pick keep size and duration 0.
                if (localMedia.mimeType.startsWith("video")) {
                    val metadata = loadMediaItem(ref.host, localMedia.path)
                    fileSize = metadata.fileSize
                    duration = metadata.duration?.run { ref.parseDurationMillis(this) } ?: 0L
                }
                imageInfo.add(mutableMapOf(
                    "filePath" to localMedia.path,
                    "fileType" to localMedia.mimeType,
                    "fileSize" to fileSize,
                    "duration" to duration
                ))
            }
            result.success(mutableMapOf(
                "code" to 0,
                "result" to imageInfo
            ))
        }
    }

    private fun openPicker(params: Map<String, Any?>?, result: MethodChannel.Result, single: MmType.ALBUM) {
        // Integer flags count as on only when exactly 1; absent or any other value is off.
        val needEditorMedia = (params?.get("isNeedEdit") as Int?) == 1
        // Filter and cut each turn on from either of two keys.
        val enableFilter = (params?.get("isShowVideoFilter") as Int?) == 1 || (params?.get("isShowEditFilter") as Int?) == 1
        val enableSticker = (params?.get("isShowEditSticker") as Int?) == 1
        val enableMusic = (params?.get("isShowVideoMusic") as Int?) == 1
        val enableCover = (params?.get("isShowVideoCover") as Int?) == 1
        val enableFont = (params?.get("isShowEditFont") as Int?) == 1
        val enableCut = (params?.get("showClip") as Int?) == 1 || (params?.get("isShowEditCut") as Int?) == 1
        val videoEnableCut = (params?.get("isShowVideoCut") as Int?) == 1
        val saveAlbum = params?.get("saveAlbum") as Boolean? ?: false
        val maxCount = params?.get("maxCount") as Int? ?: 1
        val closeOn = params?.get("videoAction") as Int? ?: 1
        val enableMosaic = (params?.get("isShowEditMosaic") as Int?) == 1
        // Recording limits default to 3 and 15; -1 for the maximum means 60 * 240 = 14400.
        val videoRecordMinTime = params?.get("videoRecordMinTime") as Int? ?: 3
        var videoRecordMaxTime = params?.get("videoRecordMaxTime") as Int? ?: 15
        if (videoRecordMaxTime == -1)
            videoRecordMaxTime = 60 * 240
        // Cast as Int; on the pickImage route it has already been converted to megabytes.
        val maxFileSize = params?.get("maxFileSize") as Int? ?: 0
        val minDuration = params?.get("minVideoTimeS") as Int? ?: 0
        // The duration maximum defaults to 0, and -1 likewise becomes 14400.
        var maxDuration = params?.get("maxVideoTimeS") as Int? ?: 0
        if (maxDuration == -1)
            maxDuration = 60 * 240
        val videoSuffixTypes = params?.get("videoSuffixTypes") as String? ?: ""
        val videoMineTypes = params?.get("videoMineTypes") as String? ?: ""

        // Fixed choices here: opens the album with images as the default tab, 720p resolution, the
        // "evaluate" scene, and the edit and video extras off; the album type comes from the
        // caller as `single`.
        val pickerBuilder = AlbumPickerBuilder.newBuilder().maxCount(maxCount).openType(MmType.OPEN.ALBUM).defaultAlbumType(MmType.ALBUM.IMAGE).videoAction(closeOn).albumType(single)
            .videoRecordMinTime(videoRecordMinTime).videoRecordMaxTime(videoRecordMaxTime).maxFileSize(maxFileSize).minVideoDuration(minDuration).maxVideoDuration(maxDuration).showFilter(enableFilter)
            .showSticker(enableSticker).showEditExtra(false).showVideoExtra(false).scene("evaluate").showVideoMusic(enableMusic).showVideoCover(enableCover).showFont(enableFont).showCut(enableCut)
            .showVideoCut(videoEnableCut).resolution(Resolution.P720).saveToAlbum(saveAlbum, saveAlbum)
            .videoTypes(videoSuffixTypes, videoMineTypes).showVideoMusic(enableMusic).showMosaic(enableMosaic).needEdit(needEditorMedia)

        // The same pair rules as in pickImage, applied to whatever map arrives, so those values
        // reach the builder from either route.
        if (params?.containsKey("minVideoWidth") == true && params["minVideoWidth"] is Int
                && params.containsKey("minVideoHeight") && params["minVideoHeight"] is Int) {
            pickerBuilder.minVideoWidth(params["minVideoWidth"] as Int)
            pickerBuilder.minVideoHeight(params["minVideoHeight"] as Int)
        }
        if (params?.containsKey("minVideoRatio") == true && params["minVideoRatio"] is String
                && params.containsKey("maxVideoRatio") && params["maxVideoRatio"] is String) {
            pickerBuilder.videoRatioRange(params["minVideoRatio"] as String, params["maxVideoRatio"] as String)
        }
        // With no MediaAbilityApi registered the safe call skips the picker, and no callback ever
        // answers result.
        val media = AbilityRegistry.getAbility(MediaAbilityApi::class)
        media?.startMediaPicker(host, pickerBuilder.param, MediaPickCallback(result, this))
    }
}
