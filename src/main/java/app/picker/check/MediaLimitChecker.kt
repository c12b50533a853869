/*
 * Validates picked images and videos against the limits in a picker parameter object, and turns a
 * failure into a user-facing message. Each check runs its tests in a fixed order and returns the
 * first failing LEGAL_ code, or LEGAL_OK. The get*CheckCode functions store that code on the
 * media's position field so later calls reuse it. Video checks go duration, file size, resolution,
 * then aspect ratio, while image checks go file size then resolution. The message builders read
 * strings from the application context and return null when there is no context or the code has no
 * message.
 */
package app.picker.check

import android.annotation.SuppressLint
import album.logging.AppRuntime
import com.jd.lib.mediamaker.base.BaseParam
import com.jd.lib.mediamaker.picker.MediaPickerParam
import com.jd.lib.mediamaker.picker.entity.LocalMedia
import com.jd.lib.mediamaker.utils.BitmapUtils2
import com.jd.lib.mediamaker.utils.MediaFileUtils
import java.util.Locale
import kotlin.math.floor

/**
 * Holds no state of its own; the only state it writes is the cached code and rotation stored on
 * each LocalMedia.
 */
object MediaLimitChecker {
    const val LEGAL_OK: Int = 0
    const val LEGAL_MAX_SIZE: Int = 1
    const val LEGAL_MAX_RESOLUTION: Int = 2
    const val LEGAL_MIN_RESOLUTION: Int = 3
    const val LEGAL_MAX_DURATION: Int = 4
    const val LEGAL_MIN_DURATION: Int = 5
    const val LEGAL_MAX_RESOLUTION_UNROTATED: Int = 6
    const val LEGAL_MIN_RESOLUTION_UNROTATED: Int = 7
    const val LEGAL_MAX_RESOLUTION_ROTATED: Int = 8
    const val LEGAL_MIN_RESOLUTION_ROTATED: Int = 9
    const val LEGAL_RATIO_LIMIT: Int = 10

    // A negative cached value means the media has not been checked yet.
    @JvmStatic
    fun getImageCheckCode(localMedia: LocalMedia, param: MediaPickerParam): Int =
        localMedia.position.takeIf { it >= 0 }
            ?: checkImage(localMedia, param).also { localMedia.position = it }

    /**
     * Shares the position cache with getImageCheckCode, so a media already checked as an image
     * returns that cached code here too.
     */
    @JvmStatic
    fun getVideoCheckCode(localMedia: LocalMedia, param: MediaPickerParam): Int =
        localMedia.position.takeIf { it >= 0 }
            ?: checkVideo(localMedia, param).also { localMedia.position = it }

    @JvmStatic
    fun getImageErrorMessage(localMedia: LocalMedia, param: MediaPickerParam): String? {
        // The check runs, and its code is cached, before the context lookup, so the code is stored
        // even when null is returned.
        val code = getImageCheckCode(localMedia, param)
        val ctx = AppRuntime.getApplication4() ?: return null
        // LEGAL_OK and any video-only code give null here.
        return when (code) {
            LEGAL_MAX_SIZE -> formatFileSize(ctx.getString(2131824745), param.maxImageFileSize)
            LEGAL_MAX_RESOLUTION -> appendResolution(ctx.getString(2131824743), param.imageMaxWidth, param.imageMaxHeight)
            LEGAL_MIN_RESOLUTION -> appendResolution(ctx.getString(2131824744), param.imageMinWidth, param.imageMinHeight)
            else -> null
        }
    }

    @JvmStatic
    fun getVideoErrorMessage(localMedia: LocalMedia, param: MediaPickerParam): String? {
        val code = getVideoCheckCode(localMedia, param)
        val ctx = AppRuntime.getApplication4() ?: return null
        // LEGAL_MAX_RESOLUTION and LEGAL_MIN_RESOLUTION also arrive here when unrotated limits
        // exist but the media's orientation is non-zero, so they share the ROTATED limits shown.
        return when (code) {
            LEGAL_MAX_DURATION -> formatDuration(ctx.getString(2131824748), param.maxVideoDuration.toInt())
            LEGAL_MIN_DURATION -> formatDuration(ctx.getString(2131824749), param.minVideoDuration.toInt())
            LEGAL_MAX_SIZE -> formatFileSize(ctx.getString(2131824754), param.maxVideoFileSize)
            LEGAL_MAX_RESOLUTION -> appendResolution(ctx.getString(2131824752), param.videoMaxWidth, param.videoMaxHeight)
            LEGAL_MIN_RESOLUTION -> appendResolution(ctx.getString(2131824753), param.videoMinWidth, param.videoMinHeight)
            LEGAL_MAX_RESOLUTION_UNROTATED -> appendResolution(ctx.getString(2131824750), param.videoMaxWidthUnrotated, param.videoMaxHeightUnrotated)
            LEGAL_MIN_RESOLUTION_UNROTATED -> appendResolution(ctx.getString(2131824751), param.videoMinWidthUnrotated, param.videoMinHeightUnrotated)
            LEGAL_MAX_RESOLUTION_ROTATED -> appendResolution(ctx.getString(2131824746), param.videoMaxWidth, param.videoMaxHeight)
            LEGAL_MIN_RESOLUTION_ROTATED -> appendResolution(ctx.getString(2131824747), param.videoMinWidth, param.videoMinHeight)
            // The two ratio strings go in as format arguments of the string resource rather than
            // being appended.
            LEGAL_RATIO_LIMIT -> ctx.getString(2131824755, param.minVideoRatio, param.maxVideoRatio)
            else -> null
        }
    }

    fun checkImage(localMedia: LocalMedia, param: MediaPickerParam): Int {
        // Size is tested first, so an image that is both too large and out of the resolution range
        // reports LEGAL_MAX_SIZE.
        checkFileSize(localMedia, param.maxImageFileSize).takeIf { it != LEGAL_OK }?.let { return it }
        return checkImageResolution(localMedia, param)
    }

    fun checkVideo(localMedia: LocalMedia, param: MediaPickerParam): Int {
        // duration is in milliseconds and floored to whole seconds, e.g. 5999 gives 5.
        val durationSec: Long = floor(localMedia.duration.toDouble() / 1000).toLong()
        val minDuration: Long = param.minVideoDuration
        // A value of -1 disables each duration bound; for example, a 4999 ms clip counts as 4 s
        // and fails a minimum of 5.
        if (minDuration != -1L && minDuration > durationSec) return LEGAL_MIN_DURATION
        val maxDuration: Long = param.maxVideoDuration
        if (maxDuration != -1L && durationSec > maxDuration) return LEGAL_MAX_DURATION
        checkFileSize(localMedia, param.maxVideoFileSize).takeIf { it != LEGAL_OK }?.let { return it }
        return checkVideoResolution(localMedia, param)
    }

    fun checkFileSize(localMedia: LocalMedia, limitSize: Int): Int {
        // A zero or negative limit disables the size test entirely.
        if (limitSize <= 0) return LEGAL_OK
        // A positive speed value is divided by 1048576 (2^20) before the comparison; otherwise the
        // size comes from MediaFileUtils for the media's uri or path.
        val fileSize: Double = if (localMedia.speed.toDouble() > 0)
            localMedia.speed.toDouble() / 1048576.0
        else
            MediaFileUtils.getMediaSize(AppRuntime.getApplication4(), localMedia.uriOrPath).toDouble()
        return if (fileSize > limitSize) LEGAL_MAX_SIZE else LEGAL_OK
    }

    fun checkImageResolution(localMedia: LocalMedia, param: BaseParam): Int {
        val hasLimit = param.imageMaxWidth > 0 || param.imageMaxHeight > 0 ||
                param.imageMinWidth > 0 || param.imageMinHeight > 0
        if (!hasLimit) return LEGAL_OK
        var w: Int = localMedia.width
        var h: Int = localMedia.height
        var rotation: Int = localMedia.sequence
        // Zero counts as not yet known, so EXIF is read and cached in sequence; media whose EXIF
        // rotation is also 0 is read again on every call.
        if (rotation == 0) {
            rotation = BitmapUtils2.readExifRotation(localMedia.uriOrPath)
            localMedia.sequence = rotation
        }
        // Swapping makes the limits apply to the displayed shape: a 1080x1920 image with rotation
        // 90 is checked as 1920x1080.
        if (rotation == 90 || rotation == 270) {
            val t = w; w = h; h = t
        }
        return checkDimensions(w, h,
            param.imageMaxWidth, param.imageMaxHeight,
            param.imageMinWidth, param.imageMinHeight)
    }

    fun checkVideoResolution(localMedia: LocalMedia, param: BaseParam): Int {
        val hasUnrotated = param.videoMaxWidthUnrotated > 0 || param.videoMaxHeightUnrotated > 0 ||
                param.videoMinWidthUnrotated > 0 || param.videoMinHeightUnrotated > 0
        val hasRotated = param.videoMaxWidth > 0 || param.videoMaxHeight > 0 ||
                param.videoMinWidth > 0 || param.videoMinHeight > 0
        // With no rotated, unrotated or ratio limit set, the media is accepted without reading its
        // rotation.
        if (!hasUnrotated && !hasRotated &&
            param.minVideoRatio.isNullOrEmpty() && param.maxVideoRatio.isNullOrEmpty()) {
            return LEGAL_OK
        }

        var w: Int = localMedia.width
        var h: Int = localMedia.height
        var rotation: Int = localMedia.sequence
        if (rotation == 0) {
            rotation = BitmapUtils2.readExifRotation(localMedia.uriOrPath)
            localMedia.sequence = rotation
        }
        if (rotation == 90 || rotation == 270) {
            val t = w; w = h; h = t
        }

        // When any unrotated limit exists, that mode takes over and the rotated limits only apply
        // to media with non-zero orientation.
        val resCode = checkResolutionForMode(!hasUnrotated, w, h, param, localMedia)
        if (resCode != LEGAL_OK) return resCode
        // The ratio is tested only after resolution passes, and it uses the swapped dimensions.
        return checkVideoRatio(param, w, h)
    }

    fun checkResolutionForMode(
        noUnrotatedLimit: Boolean,
        w: Int, h: Int,
        param: BaseParam,
        localMedia: LocalMedia
    ): Int {
        // Only the rotated limits are set here; the generic codes are remapped to ROTATED codes so
        // they get their own messages.
        if (noUnrotatedLimit) {
            val code = checkDimensions(w, h,
                param.videoMaxWidth, param.videoMaxHeight,
                param.videoMinWidth, param.videoMinHeight)
            return when (code) {
                LEGAL_MAX_RESOLUTION -> LEGAL_MAX_RESOLUTION_ROTATED
                LEGAL_MIN_RESOLUTION -> LEGAL_MIN_RESOLUTION_ROTATED
                else -> code
            }
        }
        // Orientation 0 uses the unrotated limits; any other orientation falls back to the rotated
        // limits and keeps the generic codes.
        return if (localMedia.orientation.toInt() == 0) {
            val code = checkDimensions(w, h,
                param.videoMaxWidthUnrotated, param.videoMaxHeightUnrotated,
                param.videoMinWidthUnrotated, param.videoMinHeightUnrotated)
            when (code) {
                LEGAL_MAX_RESOLUTION -> LEGAL_MAX_RESOLUTION_UNROTATED
                LEGAL_MIN_RESOLUTION -> LEGAL_MIN_RESOLUTION_UNROTATED
                else -> code
            }
        } else {
            checkDimensions(w, h,
                param.videoMaxWidth, param.videoMaxHeight,
                param.videoMinWidth, param.videoMinHeight)
        }
    }

    fun checkDimensions(w: Int, h: Int,
                        maxW: Int, maxH: Int,
                        minW: Int, minH: Int): Int = when {
        // A bound applies only when both its width and height are positive, and the max test wins
        // when both would fail; for example, 1920x1080 against a max of 1280x720 gives
        // LEGAL_MAX_RESOLUTION.
        maxW > 0 && maxH > 0 && (maxW < w || maxH < h) -> LEGAL_MAX_RESOLUTION
        minW > 0 && minH > 0 && (minW > w || minH > h) -> LEGAL_MIN_RESOLUTION
        else -> LEGAL_OK
    }

    fun checkVideoRatio(param: BaseParam, w: Int, h: Int): Int {
        val min = param.minVideoRatio ?: ""
        val max = param.maxVideoRatio ?: ""
        return if (min.isNotEmpty() && max.isNotEmpty()) {
            // With h of 0 the division gives infinity, which exceeds any finite max. For a 0x0
            // size it gives NaN, which passes both comparisons.
            val ratio = w.toFloat() / h
            if (ratio < parseRatio(min) || ratio > parseRatio(max)) LEGAL_RATIO_LIMIT
            else LEGAL_OK
        } else {
            LEGAL_OK
        }
    }

    fun parseRatio(ratio: String): Float {
        // "16:9" gives about 1.78; a string without exactly one colon gives 0, and a non-numeric
        // part throws NumberFormatException.
        val parts = ratio.split(":")
        return if (parts.size == 2) parts[0].toFloat() / parts[1].toFloat() else 0f
    }

    @SuppressLint("DefaultLocale")
    fun formatFileSize(base: String, sizeMb: Int): String {
        // Below 1024 the value is printed as a whole number with M. For example, 2048 formats as
        // 2.0G and the replace trims it to 2G, while 1536 stays 1.5G.
        return if (sizeMb < 1024) {
            base + sizeMb + "M"
        } else {
            String.format(Locale.US, "%s%.1fG", base, sizeMb.toFloat() / 1024f).replace(".0", "")
        }
    }

    fun appendResolution(base: String, w: Int, h: Int): String {
        return base + w + "*" + h + "px"
    }

    fun formatDuration(base: String, sec: Int): String {
        // 3725 seconds splits into 1 h, 2 min and 5 s. Zero parts are left out, and without a
        // context only the base string is returned.
        val hh: Int = sec / 3600
        val mm: Int = sec % 3600 / 60
        val ss: Int = sec % 60
        val sb = StringBuilder(base)
        val ctx = AppRuntime.getApplication4()
        ctx?.let { c ->
            if (hh > 0) sb.append(hh).append(c.getString(2131824770))
            if (mm > 0) sb.append(mm).append(c.getString(2131824773))
            if (ss > 0) sb.append(ss).append(c.getString(2131824783))
        }
        return sb.toString()
    }
}
