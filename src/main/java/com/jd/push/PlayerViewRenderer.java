package com.jd.push;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

/**
 * Draws the video editor's MediaPlayer on a TextureView, turned by the video's rotation.
 */
public class PlayerViewRenderer {
    private Context context;
    private TextureView view;
    private Surface playerSurface;

    public void init(Context context, PlayerSetting setting) {
        this.context = context;
    }

    public View createView(final MediaPlayer player, int rotation) {
        view = new TextureView(context);
        view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                playerSurface = new Surface(surface);
                player.setSurface(playerSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (playerSurface != null) {
                    playerSurface.release();
                    playerSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        return view;
    }

    public void setVideoSize(int width, int height) {
        if (view != null) {
            view.setContentDescription(width + "x" + height);
        }
    }
}
