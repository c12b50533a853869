/*
 * Points a MediaPlayer, MediaExtractor or MediaMetadataRetriever at a media location. It uses the
 * Context-and-Uri form when MediaFileUtils can turn the path into a valid URI, and the plain
 * string form otherwise.
 */
package com.jd.lib.mediamaker.utils;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;

public class MediaDataSourceUtils {
    /**
     * A null context or item, an empty path, or an item of any other type makes the call do
     * nothing. An IOException from any setDataSource call propagates to the caller.
     */
    public static void setMediaDataSource(Context context, Object mediaItem, String mediaPath) throws IOException {
        if(context!=null && mediaItem!=null && !TextUtils.isEmpty(mediaPath)) {
            Uri mediaUri = MediaFileUtils.toValidUri(mediaPath);
            if (mediaUri!=null){
                if(mediaItem instanceof MediaPlayer){
                    ((MediaPlayer)mediaItem).setDataSource(context, mediaUri);
                }else if(mediaItem instanceof MediaExtractor){
                    ((MediaExtractor)mediaItem).setDataSource(context, mediaUri, null);
                }else if(mediaItem instanceof MediaMetadataRetriever){
                    ((MediaMetadataRetriever)mediaItem).setDataSource(context, mediaUri);
                }
            }else{
                // With no valid URI, the string itself is passed on as a path.
                if(mediaItem instanceof MediaPlayer){
                    ((MediaPlayer)mediaItem).setDataSource(mediaPath);
                }else if(mediaItem instanceof MediaExtractor){
                    ((MediaExtractor)mediaItem).setDataSource(mediaPath);
                }else if(mediaItem instanceof MediaMetadataRetriever){
                    ((MediaMetadataRetriever)mediaItem).setDataSource(mediaPath);
                }
            }
        }
    }
}
