package com.jd.jmminiprogram.video;

import android.util.SparseArray;

import com.jd.jmminiprogram.js.VideoPlayerModule;
import com.weltetia.manto.MantoCore;
import com.weltetia.manto.jsapi.openmodule.MantoLifecycleLisener;
import com.weltetia.manto.jsapi.refact.video.IVideoInterface;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

/**
 * The video views of one page (hashCode) of a mini program: tells the page's video component when
 * one of them starts playing or fails (events onVideoPlay / onVideoError with its viewId and data),
 * pauses them when the page goes to the background and lets go of them with the page.
 */
public class VideoPlayerHolder implements IVideoInterface {

    private final int hashCode;
    private final VideoPlayerModule module;
    private final SparseArray<JMVideoPlayer> players = new SparseArray<>();
    private MantoCore core;

    private final MantoLifecycleLisener lifecycleListener = new MantoLifecycleLisener() {
        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
            for (int i = 0; i < players.size(); i++) {
                players.valueAt(i).pausePlay();
            }
        }

        @Override
        public void onDestroy() {
            for (int i = 0; i < players.size(); i++) {
                players.valueAt(i).onDestroy();
            }
            players.clear();
            module.removePlayerHolder(hashCode);
        }
    };

    public VideoPlayerHolder(int hashCode, VideoPlayerModule module) {
        this.hashCode = hashCode;
        this.module = module;
    }

    public MantoLifecycleLisener getLifecycleListener() {
        return lifecycleListener;
    }

    public void attachPlayer(JMVideoPlayer player, int viewId, MantoCore core) {
        this.core = core;
        players.put(viewId, player);
        player.setVideoInterface(this);
    }

    public void detachPlayer(int viewId) {
        players.remove(viewId);
    }

    @Override
    public void onPlay(int viewId) {
        dispatch("onVideoPlay", viewId, null);
    }

    @Override
    public void onError(int viewId, int what, int extra) {
        dispatch("onVideoError", viewId, what + "," + extra);
    }

    private void dispatch(String event, int viewId, String errMsg) {
        JMVideoPlayer player = players.get(viewId);
        JSONObject data = new JSONObject();
        try {
            data.put("viewId", viewId);
            data.put("data", player == null ? "" : player.getData());
            if (errMsg != null) {
                data.put("errMsg", errMsg);
            }
        } catch (JSONException e) {
            Logger2.logDebug("JMP-TAG", e);
        }
        module.dispatchEvent(core, event, data, 0);
    }
}
