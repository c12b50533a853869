/*
 * Supplies a native player view for the mini program's video component. getCustomView wraps a new
 * JMVideoPlayer in a CoverViewContainer. onViewInsert configures that player and ties it to a
 * VideoPlayerHolder keyed by the component's hashCode. onViewUpdate sets data, visibility,
 * controls and the source, and onViewRemove destroys the player and detaches it. handleMethod runs
 * play, pause, stop and seek commands on the UI thread. Two maps are shared across these calls:
 * players keeps one holder per hashCode, and autoPlays keeps each player's autoplay flag from
 * insert so that updates can decide whether to start playback.
 */
package com.jd.jmminiprogram.js;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jd.jmminiprogram.MiniJsErrorReporter;
import com.jd.jmminiprogram.video.JMVideoPlayer;
import com.jd.jmminiprogram.video.VideoPlayerHolder;
import com.weltetia.manto.MantoCore;
import com.weltetia.manto.jsapi.coverview.CoverViewContainer;
import com.weltetia.manto.jsapi.openmodule.MantoLifecycleLisener;
import com.weltetia.manto.jsapi.openmodule.MantoResultCallBack;
import com.weltetia.manto.jsapi.refact.video.JsApiVideoPlayer;
import logging.Logger2;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class VideoPlayerModule extends JsApiVideoPlayer {
    /**
     * Holds one holder per hashCode; entries are created on first use and removed only by
     * removePlayerHolder.
     */
    private Map<Integer, VideoPlayerHolder> players = new HashMap<>();
    /**
     * Returns the existing holder for hashCode, or creates and stores a new one, so repeated calls
     * with the same hashCode share one holder and the result is never null.
     */
    private VideoPlayerHolder getOrCreatePlayerHolder(int hashCode){
        VideoPlayerHolder playerHolder = null;
        if (findPlayerHolder(hashCode)==null){
            playerHolder = new VideoPlayerHolder(hashCode, this);
             players.put(hashCode,playerHolder);
        }else {
            playerHolder = findPlayerHolder(hashCode);
        }
        return playerHolder;
    }
    /**
     * Video 组件提供一个主动添加每个video生命周期事件的监听器
     */
    @Override
    public MantoLifecycleLisener addLifecycleLisener(Bundle bundle) {
        // A missing hashCode reads as 0 and so shares the holder stored under key 0.
        int hashCode = bundle.getInt("hashCode");
        VideoPlayerHolder playerHolder = getOrCreatePlayerHolder(hashCode);
        if (playerHolder!=null) {
            return playerHolder.getLifecycleListener();
        }
        return null;
    }

    /**
     * @param type         scaleType 取值：fitParent,fill,contains,cover,16:9,4:3
     * @return data
     */
    private String toScaleType(String type){
        if ("fitParent".equals(type)){
            return String.valueOf(0);
        }else if ("fill".equals(type)){
           return String.valueOf(1);
        }else if ("contains".equals(type)){
           return String.valueOf(2);
        }else if ("cover".equals(type)){
            return String.valueOf(3);
        }else if ("16:9".equals(type)){
            return String.valueOf(4);
        }else if ("4:3".equals(type)){
            return String.valueOf(5);
        }
        return String.valueOf(0);
    }
    private void controlPlayer(View playerParent,Bundle args){
        // Expects the CoverViewContainer built by getCustomView; any other view type throws
        // ClassCastException.
        CoverViewContainer container = (CoverViewContainer) playerParent;
        JMVideoPlayer player = container.convertTo(JMVideoPlayer.class);
        // When convertTo finds no player, the command is dropped and nothing is reported.
        if (player==null){
            return;
        }
        String cm_type =  args.getString("cm_type","");
        String cm_data = args.getString("cm_data","");//用于seek
        // A missing cm_type defaults to "" and falls through to the default branch.
        switch (cm_type){
            case "play":
                player.startPlay();
                break;
            case "pause":
                player.pausePlay();
                break;
            // stop is handled the same way as pause.
            case "stop":
                player.pausePlay();
                break;
            case "seek":
                // Brackets are stripped, so "[12.5]" becomes "12.5"; isNumeric accepts it, the
                // cast truncates it to 12 seconds, and the player jumps to 12000 ms.
                String seek_data = cm_data.replace("[","").replace("]","");
                if (!TextUtils.isEmpty(seek_data)&&isNumeric(seek_data)){
                     int positionSec = (int) Double.parseDouble(seek_data);
                     player.jumpToPosition(positionSec*1000);
                }
                break;
            default:
                break;
        }
        MiniJsErrorReporter.INSTANCE.reportMiniJsError("VideoPlayerJsApi");
    }
    /**
     * HashMap.get returns null for an unknown key; the try/catch only guards against unexpected
     * exceptions, and null is returned in that case too.
     */
    private VideoPlayerHolder findPlayerHolder(int hashCode){
        VideoPlayerHolder playerHolder = null;
        try {
            playerHolder = players.get(hashCode);
        } catch (Exception e) {
            Logger2.logInfo(Log.getStackTraceString (e));
        }
        return playerHolder;
    }
    /**
     * Public so it can be called from outside this module; it does nothing when no holder exists
     * for hashCode.
     */
    public void removePlayerHolder(int hashCode){
        VideoPlayerHolder playerHolder = null;
        playerHolder = findPlayerHolder(hashCode);
        if (playerHolder!=null){
            players.remove(hashCode);
        }
    }

    /**
     * Accepts an optional sign, optional integer digits and at least one digit after any dot: "5",
     * "-2", ".5" and "3.25" match, while "5." and "1e3" do not.
     */
    public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[-+]?\\d*\\.?\\d+");
        return pattern.matcher(str).matches();
    }

    /**
     * @param mantoCore    小程序上下文
     */
    @Override
    public View getCustomView(MantoCore mantoCore) {
        // With no activity, null is returned and no player view is created.
        Activity mActivity = mantoCore.getActivity();
        JMVideoPlayer jmVideoPlayer = null;
        if (mActivity!=null){
            jmVideoPlayer = new JMVideoPlayer(mActivity);
            CoverViewContainer container = new CoverViewContainer(mActivity,jmVideoPlayer);
            return container;
        }
        return null;
    }
    /**
     * 复写此方法来处理 JS 暴露到 Native 的事件
     *
     * @param method              JS 对应的 JSApi name
     * @param playerParent         JSApi 调用携带参数控制view提供
     * @param mantoCore           小程序上下文
     * @param bundle              参数
     * @param mantoResultCallBack 回调监听，告诉JS
     */
    @Override
    public void handleMethod(String method, View playerParent, MantoCore mantoCore, Bundle bundle, MantoResultCallBack mantoResultCallBack) {
        Activity activity = mantoCore.getActivity();
        // 在UI线程中操作播放器
        if (activity == null) {
            return;
        }
        // The command runs later on the UI thread; this method returns first and never calls
        // mantoResultCallBack.
        activity.runOnUiThread(()->{
            controlPlayer(playerParent,bundle);
        });
    }
    /**
     * view 被插入到容器
     *
     * @param initialData Initial 初始数据
     * @param playerParent   provider 提供initData直接获取的
     * @param mantoCore   当前小程序上下文
     * @return 始终返回 true
     */

    @Override
    public boolean onViewInsert(Bundle initialData, View playerParent, MantoCore mantoCore) {
        CoverViewContainer container = (CoverViewContainer) playerParent;
        JMVideoPlayer player = container.convertTo(JMVideoPlayer.class);
        String scaleType = initialData.getString("scaleType");
        toScaleType(scaleType);
        // hashCode links this view to its holder, and viewId names the view inside that holder for
        // attach and detach.
        int hashCode = initialData.getInt("hashCode");
        boolean loop = initialData.getBoolean("loop",false);
        boolean muted = initialData.getBoolean("muted",false);
        boolean show = initialData.getBoolean("showFullscreenBtn",true);
        boolean showBasicControls = initialData.getBoolean("showBasicControls",true);
        // Stored per player so each view keeps its own autoplay setting for later updates.
        autoPlay = initialData.getBoolean("autoplay", false);
        // The autoPlay field holds only the value from the most recent insert; onViewUpdate reads
        // this map, not the field.
        autoPlays.put(player, autoPlay);
        int viewId = initialData.getInt("viewID");
        try {
            player.setViewId(viewId);
            player.setLoop(loop);
            VideoPlayerHolder playerHolder = getOrCreatePlayerHolder(hashCode);
            if (playerHolder!=null) {
                playerHolder.attachPlayer(player,viewId,mantoCore);
            }
            player.setVoiceState(muted);
            // The control panel is hidden exactly when showBasicControls is false.
            player.setHideControlPanl(showBasicControls?false:true);
            addLifecycleLisener(initialData);
        } catch (Exception e) {
            Logger2.logError("JMP-TAG", e);
            // After any configuration failure the view is detached from its holder by viewId,
            // while its autoPlays entry stays until onViewRemove.
            VideoPlayerHolder playerHolder = findPlayerHolder(hashCode);
            if (playerHolder!=null) {
                playerHolder.detachPlayer(viewId);
            }
        }
        return true;
    }

    /**
     * Package-private flag that onViewInsert overwrites on every insert.
     */
    boolean autoPlay;

    private Map<JMVideoPlayer, Boolean> autoPlays = new HashMap<>();

    /**
     * view 从容器中移除
     *
     * @param initialData  参数
     * @param playerParent 播放器的容器
     * @param mantoCore    当前小程序上下文
     * @return 始终返回 true
     */
    @Override
    public boolean onViewRemove(Bundle initialData, View playerParent, MantoCore mantoCore) {
        // The player is destroyed and its autoplay entry removed; the holder stays in players and
        // only this view is detached from it.
        JMVideoPlayer player = ((CoverViewContainer) playerParent).convertTo(JMVideoPlayer.class);
        int viewId = initialData.getInt("viewID");
        int hashCode = initialData.getInt("hashCode");
        if (player!=null){
            player.onDestroy();
            autoPlays.remove(player);
        }
        VideoPlayerHolder playerHolder = findPlayerHolder(hashCode);
        if (playerHolder!=null) {
            playerHolder.detachPlayer(viewId);
        }
        return true;
    }
    /**
     * 更新view 属性
     *
     * @param mantoCore                  小程序上下文
     * @param playerParent                播放器的容器
     * @param data     更新的数据
     */

    @Override
    public boolean onViewUpdate(MantoCore mantoCore, View playerParent, Bundle data) {
        JMVideoPlayer player =  ((CoverViewContainer) playerParent).convertTo(JMVideoPlayer.class);
        String videoPath = data.getString("filePath","");
        // Converts seconds from JS to milliseconds; for example 5 becomes 5000.
        int initialTime = data.getInt("initialTime",0)*1000;
        int hashCode = data.getInt("hashCode");
        int viewId = data.getInt("viewID");
        String playData = data.getString("data","");
        String scaleType = data.getString("scaleType");
        toScaleType(scaleType);
        boolean show = data.getBoolean("showFullscreenBtn",true);
        boolean showBasicControls = data.getBoolean("showBasicControls",true);
        try {
            // If convertTo found no player, this first call throws and the catch detaches the
            // view.
            player.setData(playData);
            player.show(show);
            player.setHideControlPanl(showBasicControls?false:true);
            // An empty or missing filePath leaves the current source unchanged.
            if (!TextUtils.isEmpty(videoPath)) {
                // Uses the flag saved for this player at insert; a player with no entry loads its
                // source without playing.
                if (Boolean.TRUE.equals(autoPlays.get(player))){
                    player.setPlaySource(videoPath);
                }else {
                    player.setPlaySourceWithoutPlay(videoPath);
                }

            }
        } catch (Exception e) {
            // On failure the view is detached from its holder by viewId, the same as in
            // onViewInsert.
            Logger2.logError("JMP-TAG", e);
            VideoPlayerHolder playerHolder = findPlayerHolder(hashCode);
            if (playerHolder!=null) {
                playerHolder.detachPlayer(viewId);
            }
        }
        return true;
    }
}
