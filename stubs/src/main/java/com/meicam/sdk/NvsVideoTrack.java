package com.meicam.sdk;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Meicam video engine (not served): a video track, with the built-in transitions between its clips. */
public class NvsVideoTrack extends NvsTrack<NvsVideoClip> {
    /** The transition after the clip of each index, by name. */
    final Map<Integer, String> transitions = new HashMap<>();

    @Override
    NvsVideoClip newClip(String filePath, long duration) {
        return new NvsVideoClip(filePath, duration);
    }

    public boolean setBuiltinTransition(int srcClipIndex, String transitionName) {
        if (srcClipIndex < 0 || srcClipIndex >= clips.size()) return false;
        if (transitionName == null || transitionName.isEmpty()) transitions.remove(srcClipIndex);
        else transitions.put(srcClipIndex, transitionName);
        return true;
    }

    @Override
    public boolean removeAllClips() {
        transitions.clear();
        return super.removeAllClips();
    }
}
