package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the JieCao video player library's player view (not served), under the obfuscated
 * names the seller-show screens call: it keeps the source it is given and decodes nothing.
 */
public class JCVideoPlayer extends FrameLayout {
    /** The source that setUp ({@code a}) was given. */
    public String url;

    public JCVideoPlayer(Context context) {
        super(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setUp: keeps the source and its title objects. */
    public boolean a(String url, Object... objects) {
        this.url = url;
        return true;
    }

    /** releaseAllVideos: nothing plays. */
    public static void o() {
    }
}
