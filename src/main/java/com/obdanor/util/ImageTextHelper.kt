/*
 * Stateless helpers for image URLs, count labels, bordered image loading and query highlighting.
 * normalizeImageUrl and addHttpsScheme together put https: in front of URLs that lack an http
 * scheme. The two Glide loaders check the source with CommonUtils.isUrl before loading it. When
 * loading fails or the source is not a URL, they fall back to the given drawable resources.
 * loadImageWithBorder also builds a rounded grey stroke with createStrokeDecoration and applies it
 * as a bitmap transform. highlightMatches colors every regex match of a query inside a text with
 * the primary color, resolved through the application context.
 */
package com.obdanor.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jm.ui.util.DensityUtils
import com.obdanor.R
import com.obdanor.app.JmAppProxy
import com.meltatix.compat.widget.BorderDrawable
import com.meltatix.utils.CommonUtils
import com.meltatix.utils.FormatUtils
import com.meltatix.utils.UrlNormalizer

import java.math.RoundingMode
import java.text.NumberFormat
import java.util.regex.Pattern

import kotlin.math.min

object ImageTextHelper {

    /**
     * 判断是否没有协议，有的话需要使用https协议
     */
    fun normalizeImageUrl(img: String?): String? {
        if (FormatUtils.isNullOrBlank(img)) {
            return img
        }

        return if (img != null && img.startsWith("http")) {
            img
        } else {
            addHttpsScheme(img)
        }
    }

    /**
     * 将数量转为文字格式
     */
    fun formatCount(count: Long): String {
        return when {
            // Negative counts also land in this branch.
            count < 100 -> "少于100"
            count in 100..9999 -> "$count"
            // For example, 12345 becomes 1.2345, which is formatted with at most one decimal as
            // 1.2万. The decimal separator follows the default locale.
            count in 10000..9989999 -> {
                val df = NumberFormat.getNumberInstance()
                df.maximumFractionDigits = 1
                df.roundingMode = RoundingMode.HALF_EVEN
                val wan = count.toDouble() / 10000
                df.format(wan) + "万"
            }
            else -> "999万+"
        }
    }

    /**
     * 创建描边样式的Decoration
     */
    fun createStrokeDecoration(context: Context?, borderRadiusDp: Float): BorderDrawable {
        val radius = DensityUtils.dpToPx(context, borderRadiusDp)
        // The value dpToPx returns for 0.5dp is capped at 1.0 and then truncated to Int. The
        // stroke is therefore 1 px only when that value reaches 1, and 0 otherwise.
        val strokeWidth =
            min(1.0, DensityUtils.dpToPx(context, 0.5f).toDouble()).toInt() // 边框线宽度
        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        borderPaint.strokeWidth = strokeWidth.toFloat()
        borderPaint.style = Paint.Style.STROKE
        borderPaint.color = 0xFFEEEEEE.toInt()
        return BorderDrawable(context, radius, borderPaint)
    }

    /**
     * 添加协议
     */
    fun addHttpsScheme(imageUrl: String?): String? {
        // Null or empty input yields null instead of a bare https: prefix.
        if (TextUtils.isEmpty(imageUrl)) return null
        return StringBuffer().append("https:").append(imageUrl).toString()
    }

    /**
     * 加载Glide图片，0.5pt描边
     */
    fun loadImageWithBorder(
        url: String?,
        imageView: ImageView,
        errorDrawableId: Int,
        cornerDp: Float
    ) {
        val context = imageView.context
        val borderDrawable = createStrokeDecoration(context, cornerDp)
        // Input that is not a URL never reaches Glide, and the error drawable is shown directly.
        if (!CommonUtils.isUrl(url)) {   //加载本地图片
            imageView.setImageResource(errorDrawableId)
            return
        }
        val imageUrl = UrlNormalizer.normalize(url)
        try {
            Glide.with(context)
                .load(imageUrl)
                .error(errorDrawableId)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(borderDrawable))
                .into(imageView)
        } catch (e: Exception) {
            // Any exception thrown while building or starting the Glide request also falls back to
            // the error drawable.
            imageView.setImageResource(errorDrawableId)
        }
    }

    /**
     * 加载图片，占位图、错误图、加载中图片
     */
    fun loadImageWithPlaceholder(
        imageUrl: String?,
        imageView: ImageView,
        loadingDrawableId: Int,
        errorDrawableId: Int
    ) {
        // The loading drawable is set here, but the Glide call below still runs and then takes
        // over through its placeholder and error drawables.
        if (!CommonUtils.isUrl(imageUrl)) {   //加载本地图片
            imageView.setImageResource(loadingDrawableId)
        }
        // A null URL reaches Glide as null. Any other URL first gets the https prefix if it lacks
        // an http scheme.
        Glide.with(imageView.context).load(imageUrl?.let { normalizeImageUrl(it) })
            .placeholder(loadingDrawableId).error(errorDrawableId).into(imageView)
    }

    // 高亮指定内容
    @SuppressLint("ResourceAsColor")
    fun highlightMatches(tagStr: String, allStr: String): SpannableStringBuilder {

        val ssb = SpannableStringBuilder(allStr)

        // A string counts as empty when it holds only characters up to space, meaning whitespace
        // and control characters.
        val safeQuery = tagStr.trim { it <= ' ' }

        if (safeQuery.isNotEmpty() && allStr.trim { it <= ' '}.isNotEmpty()) {
            // 高亮所有匹配的查询词
            val regex = ExposureUtils.makeQueryStringAllRegExp(tagStr)
            // ExposureUtils builds the regex from the untrimmed tagStr. The matcher runs over the
            // builder itself, so match offsets are also span offsets.
            val pattern = Pattern.compile(regex)

            val matcher = pattern.matcher(ssb)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()

                // Each match gets its own span. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
                // either edge of a match uncolored.
                ssb.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            JmAppProxy.getInstance().application,
                            R.color.jmui_color_primary
                        )
                    ),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return ssb
    }

}
