package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * Stand-in for the JieCao player's standard view (not served), under the obfuscated names the
 * seller-show screens call: its thumbnail view ({@code W}) shows the cover, its seek bar tells the
 * progress listener ({@code a}) the position in milliseconds; no video is decoded.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {
    /** Whether the player saves its progress (a setting the screens switch on). */
    public static boolean R_2;
    /** The thumbnail. */
    public ImageView W;
    /** The progress bar. */
    public SeekBar seekBar;
    private a listener;

    public interface a {
        void onProgressChanged(SeekBar seekBar, double time);
    }

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        W = new ImageView(context);
        addView(W, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (listener != null) listener.onProgressChanged(bar, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public void setOnProgressChangedListener(a listener) {
        this.listener = listener;
    }
}
