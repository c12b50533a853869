/*
 * Shows a single image in a magic card, scaled to the card's width. fillView looks up the
 * ImageView and calls loadImage, which checks the ImageData payload. loadImage then computes
 * target dimensions in getImageLoaderOptions and starts the URL load through ImageLoader. The card
 * view itself is made visible only after a load has been started.
 */
package jd.dd.waiter.v2.adapters.chatting.template

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView

import com.jd.sdk.libbase.imageloader.strategy.RequestOptions

import jd.dd.network.tcp.protocol.bodybean.MagicCardData
import jd.dd.waiter.R
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v2.utils.DisplayUtils

class MagicCardImage(context: Context, attrs: AttributeSet?, defStyle: Int) :
    MagicCardBaseView(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private var imageView: ImageView? = null

    companion object {
        const val TAG = "MagicCardImage"
    }

    override fun getLayoutId(): Int {
        return R.layout.view_magic_card_image
    }

    private fun getImageLoaderOptions(imageWidth: Int, imageHeight: Int): RequestOptions {
        // The target width is the screen width minus a fixed 118dp, and the height is derived from
        // it below.
        val cardWidth = DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(118f)
        // Scale the image to the card width, keeping its aspect ratio
        val cardHeight = imageHeight.let {
            // For example, a cardWidth of 800px and a 400x300 image give scale 2.0 and a height of
            // 600px. A 400x1000 image would give 2000px and be capped at 400dp below.
            val scale = cardWidth.toFloat() / imageWidth
            (scale * imageHeight).toInt()
        }
        val maxHeight = DisplayUtils.dp2px(400f)
        val realHeight = if (cardHeight > DisplayUtils.dp2px(400f)) {
            maxHeight
        } else {
            cardHeight
        }
        return RequestOptions()
            .setWidth(cardWidth)
            .setHeight(realHeight)
            .setAnimate(true)
            .setPriority(DisplayUtils.dp2px(8f))
            .setPlaceholderId(R.drawable.ic_dd_goods_default)
            .setErrorId(R.drawable.ic_dd_goods_default)
    }

    private fun initView() {
        imageView = findViewById(R.id.img_magic_card_image)
    }

    private fun loadImage(cardData: Any) {
        try {
            val data = cardData as MagicCardData.ImageData
            // Zero width or height is rejected here, which also keeps the scale computation from
            // dividing by zero.
            if (TextUtils.isEmpty(data.imageUrl) || data.width == 0 || data.height == 0) {
                LogUtils.e(TAG, "loadImage data invalid")
                return
            }
            val options = getImageLoaderOptions(data.width, data.height)
            imageView?.let {
                ImageLoader.getInstance().loadUrl(it, data.imageUrl, options)
            }
            // Invalid data or a failed cast returns before this line, so in those cases the view's
            // visibility is left as it was.
            visibility = VISIBLE
        } catch (e: Exception) {
            LogUtils.e(TAG, "loadImage error", e)
        }
    }

    override fun fillView(cardData: Any, magicData: MagicCardData.Data) {
        initView()
        loadImage(cardData)
    }
}
