package giftcover

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jd.lib.mediamaker.editer.video.template.TemplateInfo2
import com.jd.lib.mediamaker.jack.image.ImageDisplayUtils

/**
 * The gift card laid over a photo: the template's picture with the gift's title and subtitle
 * under it, filling the cover view it is attached to.
 */
class GiftTemplate(val templateInfo: TemplateInfo2, val title: String?, val subtitle: String?) {

    fun attachTo(container: ViewGroup) {
        val context = container.context
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        val picture = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        ImageDisplayUtils.displayImage2(templateInfo.coverUrl, picture, 0)
        card.addView(picture, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        for ((text, size) in listOf(title to 18f, subtitle to 13f)) {
            if (text.isNullOrEmpty()) continue
            card.addView(TextView(context).apply {
                this.text = text
                textSize = size
                setTextColor(Color.WHITE)
                gravity = Gravity.CENTER
            })
        }
        container.addView(card, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
