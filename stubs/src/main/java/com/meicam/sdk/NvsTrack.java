package com.meicam.sdk;

import android.media.MediaMetadataRetriever;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Meicam video engine (not served): a track keeps its clips one after another.
 * A clip's length is read from the file: the stand-in engine's own recordings and compiled files
 * name it on their first line, other media through the platform's metadata reader.
 */
public abstract class NvsTrack<C extends NvsClip> {
    static final String FILE_HEADER = "meicam-standin duration=";

    final List<C> clips = new ArrayList<>();

    abstract C newClip(String filePath, long duration);

    public C appendClip(String filePath) {
        C clip = newClip(filePath, mediaDuration(filePath));
        clip.inPoint = getDuration();
        clip.outPoint = clip.inPoint + clip.trimOut - clip.trimIn;
        clips.add(clip);
        return clip;
    }

    /** Appends the part of the file from trimIn to trimOut (microseconds). */
    public C appendClip(String filePath, long trimIn, long trimOut) {
        C clip = newClip(filePath, trimOut);
        clip.trimIn = Math.max(0, trimIn);
        clip.inPoint = getDuration();
        clip.outPoint = clip.inPoint + clip.trimOut - clip.trimIn;
        clips.add(clip);
        return clip;
    }

    float leftVolume = 1f, rightVolume = 1f;

    /** The whole track's volume (1 as recorded, 0 silent). */
    public void setVolumeGain(float leftVolumeGain, float rightVolumeGain) {
        leftVolume = leftVolumeGain;
        rightVolume = rightVolumeGain;
    }

    public boolean removeAllClips() {
        clips.clear();
        return true;
    }

    public C getClipByIndex(int index) {
        return index >= 0 && index < clips.size() ? clips.get(index) : null;
    }

    public int getClipCount() {
        return clips.size();
    }

    public long getDuration() {
        return clips.isEmpty() ? 0 : clips.get(clips.size() - 1).outPoint;
    }

    static long mediaDuration(String filePath) {
        try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
            String line = reader.readLine();
            if (line != null && line.startsWith(FILE_HEADER)) {
                return Long.parseLong(line.substring(FILE_HEADER.length()).trim());
            }
        } catch (Exception ignored) {
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms) * 1000;
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
