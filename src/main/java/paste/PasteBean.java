package paste;

import android.graphics.Point;

import com.jd.lib.mediamaker.editer.photo.paste.fonts.data.StyleBean;
import com.jd.lib.mediamaker.pub.data.ReBean;

/**
 * The state of one sticker or text on a photo, kept with the media so that the editor can lay it
 * again: its resource, text style and text, and where it sits (centre, scale, rotation).
 */
public class PasteBean {
    public ReBean.TYPE type;
    public ReBean reBean;
    public StyleBean styleBean;
    public String text;
    public Point position;
    public float scale = 1f;
    public float rotation;

    public PasteBean(ReBean.TYPE type, ReBean reBean, StyleBean styleBean) {
        this.type = type;
        this.reBean = reBean;
        this.styleBean = styleBean;
    }

    @Override
    public String toString() {
        return "PasteBean{" + type + ", " + (reBean == null ? null : reBean.title) + ", text=" + text
                + ", position=" + position + ", scale=" + scale + ", rotation=" + rotation + '}';
    }
}
