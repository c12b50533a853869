package mediapicker

import com.jd.lib.mediamaker.editer.video.Resolution
import com.jd.lib.mediamaker.picker.MediaPickerParam
import com.jd.lib.mediamaker.pub.MmType

/**
 * Builds the album picker's parameters (MediaPickerParam) for MediaAbilityApi.startMediaPicker.
 * Options the picker has no setting for (video action, extra edit and video tools, mosaic, the
 * accepted video types) are taken and left out.
 */
class AlbumPickerBuilder private constructor() {
    val param = MediaPickerParam()

    companion object {
        @JvmStatic
        fun newBuilder() = AlbumPickerBuilder()
    }

    fun maxCount(count: Int) = apply { param.maxSelectCount = count; param.maxCount = count }
    fun openType(type: MmType.OPEN) = apply { param.openType = type }
    fun defaultAlbumType(type: MmType.ALBUM) = apply { param.currentAlbumType = type }
    fun albumType(type: MmType.ALBUM) = apply { param.albumType = type }
    fun videoAction(action: Int) = this
    fun videoRecordMinTime(seconds: Int) = apply { param.minTime = seconds.toLong() }
    fun videoRecordMaxTime(seconds: Int) = apply { param.maxTime = seconds.toLong() }
    fun maxFileSize(sizeMb: Int) = apply { param.maxVideoFileSize = sizeMb }
    fun minVideoDuration(seconds: Int) = apply { param.minVideoDuration = seconds.toLong() }
    fun maxVideoDuration(seconds: Int) = apply { param.maxVideoDuration = seconds.toLong() }
    fun showFilter(show: Boolean) = apply { param.filterEnable = show }
    fun showSticker(show: Boolean) = apply { param.stickerEnable = show }
    fun showEditExtra(show: Boolean) = this
    fun showVideoExtra(show: Boolean) = this
    fun scene(scene: String) = apply { param.bizSource = scene }
    fun showVideoMusic(show: Boolean) = apply { param.musicEnable = show }
    fun showVideoCover(show: Boolean) = apply { param.coverEnable = show }
    fun showFont(show: Boolean) = apply { param.textEnable = show }
    fun showCut(show: Boolean) = apply { param.cutEnable = show }
    fun showVideoCut(show: Boolean) = apply { param.clipVideoEnable = show }
    fun resolution(resolution: Resolution) = apply { param.resolution = resolution }
    fun saveToAlbum(image: Boolean, video: Boolean) = apply { param.saveToAlbum = image || video }
    fun videoTypes(suffixTypes: String, mimeTypes: String) = this
    fun showMosaic(show: Boolean) = this
    fun needEdit(edit: Boolean) = apply { param.editAfterPick = edit }
    fun minVideoWidth(width: Int) = apply { param.videoMinWidth = width }
    fun minVideoHeight(height: Int) = apply { param.videoMinHeight = height }
    fun videoRatioRange(min: String, max: String) = apply { param.minVideoRatio = min; param.maxVideoRatio = max }
}
