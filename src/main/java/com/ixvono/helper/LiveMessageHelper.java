/*
 * Glue for a live-broadcast screen. Two dispatchers parse chat-server JSON messages and route them
 * by type to a VideoActionListener. One also posts comment objects to RxBus2 under "LIVE_MSG_KEY";
 * the quiet one only calls the listener. createMsgSession builds a LiveChatClient for the user
 * currently logged in. bindPlayerListeners configures an IjkVideoView and forwards render start,
 * the first rendered frame and errors to a PlaybackStateListener.
 */
package com.ixvono.helper;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.jd.video.sdk.msginterface.LiveChatClient;
import com.jd.video.sdk.msginterface.MessageListener;
import com.jm.performance.util.BaseInfoHelper;
import com.obdanor.login.db.PinUserCache;
import com.meltatix.rxbus.RxBus2;
import com.ixvono.entity.LiveComment;
import com.ixvono.listener.PlaybackStateListener;
import com.ixvono.listener.VideoActionListener;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

public class LiveMessageHelper {

    /**
     * Each message must carry top-level type, body and from, with a pin inside from. JSONObject's
     * get methods throw JSONException when a key is missing. The catch below swallows it, so the
     * message is dropped without any listener call. A null liveStatusListener fails only when a
     * branch calls it.
     */
    public static void dispatchLiveMessage(VideoActionListener liveStatusListener, JSONObject message){
        if(message == null){
            return;
        }

        // 这里我用的是 jsonObject
        try {
            // body, from and from.pin are all read before the type is checked, so a message
            // missing any of them is dropped whatever its type.
            JSONObject body = message.getJSONObject("body");
            final JSONObject from = message.getJSONObject("from");
            String fromPin = from.getString("pin");
            // Only chat_group_message and get_statistics_result are handled. Any other type passes
            // through with no effect.
            String type = message.getString("type");

            if(type.equals("chat_group_message")){
                String subType = body.getString("type");
                // A new LiveComment is built for each message, even for sub-types that never use
                // it. When nickName is empty, name keeps the LiveComment default.
                LiveComment commentObject = new LiveComment();
                // The commentType codes set here are 0 for a notice, 1 for a join, 3 for a viewer
                // message and 4 for an anchor message.
                if(subType.equals("join_live_broadcast_summary")){
                    //进入房间提示用户进入直播间
                    commentObject.commentType = 1;
                    // Both content and nickName must be present. A missing one throws before
                    // anything is posted, but a present, empty nickName is accepted.
                    final String content = body.getString("content");
                    String userName = body.getString("nickName");
                    if(!TextUtils.isEmpty(userName)){
                        commentObject.name = userName;
                    }
                    commentObject.content = content;
                    // Subscribers registered on the LIVE_MSG_KEY tag receive the whole comment
                    // object. The listener then gets name and content separately.
                    RxBus2.getInstance().post(commentObject, "LIVE_MSG_KEY");
                    liveStatusListener.onUserJoin(commentObject.name, commentObject.content);
                }else if(subType.equals("suspend_live_broadcast")){
                    //接到主播暂停直播的消息
                    liveStatusListener.onLivePause();
                } else if(subType.equals("resume_live_broadcast")) {
                    //接到主播恢复直播的消息
                    liveStatusListener.onLiveResume();
                } else if(subType.equals("stop_live_broadcast")) {
                    // Pause, resume and stop read nothing from body beyond its type.
                    liveStatusListener.onLiveStop();
                } else if(subType.equals("viewer_send_message")) {
                    //观众发送消息
                    final String content = body.getString("content");
                    commentObject.commentType = 3;
                    String userName = body.getString("nickName");
                    if(!TextUtils.isEmpty(userName)){
                        commentObject.name = userName;
                    }
                    commentObject.content = content;
                    RxBus2.getInstance().post(commentObject, "LIVE_MSG_KEY");
                    liveStatusListener.onViewerMessage(commentObject.name, commentObject.content);
                } else if(subType.equals("anchor_send_message")) {
                    //主播发送消息
                    commentObject.commentType = 4;
                    String userName = body.getString("nickName");
                    final String content = body.getString("content");
                    if(!TextUtils.isEmpty(userName)){
                        commentObject.name = userName;
                    }
                    commentObject.content = content;
                    RxBus2.getInstance().post(commentObject, "LIVE_MSG_KEY");
                    liveStatusListener.onAnchorMessage(commentObject.name, commentObject.content);
                } else if(subType.equals("anchor_send_notice")) {
                    //主播发送公告
                    commentObject.commentType = 0;
                    // A notice carries no name, so only content is read, and a missing content
                    // drops the notice.
                    commentObject.content = body.getString("content");
                    RxBus2.getInstance().post(commentObject, "LIVE_MSG_KEY");
                    liveStatusListener.onNotice(commentObject.content);
                } else if(subType.equals("thumbs_up")) {                //点赞

                    // The count is passed on as the raw string, without being parsed as a number.
                    String thunmbs_num = body.getString("thumbs_up_num");
                    liveStatusListener.onThumbsUp(thunmbs_num);
                }
            } else if(type.equals("get_statistics_result")) {
                // All six statistics keys must be present, cart_num included, although
                // onStatistics receives only five values. A missing key drops the whole update.
                String msg_num = body.getString("message_num");
                String total_num = body.getString("total_viwer");
                String thunmbs_num = body.getString("thumbs_up_num");
                String max_viwer = body.getString("max_viewer");
                String current_viwer = body.getString("current_viewer");
                String cart_num = body.getString("cart_num");

                // The arguments go in this order: message count, total viewers, thumbs-up count,
                // maximum viewers, current viewers.
                liveStatusListener.onStatistics(msg_num, total_num, thunmbs_num, max_viwer, current_viwer);
            }
        } catch (JSONException e) {
            // Parse errors are only printed, and the listener is never told about them.
            e.printStackTrace();
        }
    }


    /**
     * Routes exactly like dispatchLiveMessage, with the same required keys and commentType codes,
     * but posts nothing to RxBus2. The listener is the only receiver, so a change to the message
     * format must be made in both methods.
     */
    public static void dispatchLiveMessageQuiet(VideoActionListener liveStatusListener, JSONObject message){
        if(message == null){
            return;
        }

        // 这里我用的是 jsonObject
        try {
            JSONObject body = message.getJSONObject("body");
            final JSONObject from = message.getJSONObject("from");
            String fromPin = from.getString("pin");
            String type = message.getString("type");

            if(type.equals("chat_group_message")){
                String subType = body.getString("type");
                LiveComment commentObject = new LiveComment();
                if(subType.equals("join_live_broadcast_summary")){
                    //进入房间提示用户进入直播间
                    commentObject.commentType = 1;
                    final String content = body.getString("content");
                    String userName = body.getString("nickName");
                    if(!TextUtils.isEmpty(userName)){
                        commentObject.name = userName;
                    }
                    commentObject.content = content;
                    // The local content here is the same value as commentObject.content.
                    liveStatusListener.onUserJoin(commentObject.name, content);
                }else if(subType.equals("suspend_live_broadcast")){
                    //接到主播暂停直播的消息
                    liveStatusListener.onLivePause();
                } else if(subType.equals("resume_live_broadcast")) {
                    //接到主播恢复直播的消息
                    liveStatusListener.onLiveResume();
                } else if(subType.equals("stop_live_broadcast")) {
                    liveStatusListener.onLiveStop();
                } else if(subType.equals("viewer_send_message")) {
                    //观众发送消息
                    final String content = body.getString("content");
                    commentObject.commentType = 3;
                    String userName = body.getString("nickName");
                    if(!TextUtils.isEmpty(userName)){
                        commentObject.name = userName;
                    }
                    commentObject.content = content;
                    liveStatusListener.onViewerMessage(commentObject.name, content);
                } else if(subType.equals("anchor_send_message")) {
                    //主播发送消息
                    commentObject.commentType = 4;
                    String userName = body.getString("nickName");
                    final String content = body.getString("content");
                    if(!TextUtils.isEmpty(userName)){
                        commentObject.name = userName;
                    }
                    commentObject.content = content;
                    liveStatusListener.onAnchorMessage(commentObject.name, content);
                } else if(subType.equals("anchor_send_notice")) {
                    //主播发送公告
                    commentObject.commentType = 0;
                    commentObject.content = body.getString("content");
                    // As in the other dispatcher, a notice reads only content.
                    liveStatusListener.onNotice(commentObject.content);
                } else if(subType.equals("thumbs_up")) {                //点赞

                    String thunmbs_num = body.getString("thumbs_up_num");
                    liveStatusListener.onThumbsUp(thunmbs_num);
                }
            } else if(type.equals("get_statistics_result")) {
                String msg_num = body.getString("message_num");
                String total_num = body.getString("total_viwer");
                String thunmbs_num = body.getString("thumbs_up_num");
                String max_viwer = body.getString("max_viewer");
                String current_viwer = body.getString("current_viewer");
                String cart_num = body.getString("cart_num");

                // Uses the same argument order as dispatchLiveMessage, and cart_num is still
                // required.
                liveStatusListener.onStatistics(msg_num, total_num, thunmbs_num, max_viwer, current_viwer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a chat client for the user currently logged in, taken from PinUserCache: the pin, a
     * source code, the mobile number, the fixed "178" and the app version name, plus the server
     * address and session code passed in. The method only constructs the client and sets its
     * buffer info; the caller owns the result.
     */
    public static LiveChatClient createMsgSession(Context context, String bufferInfo, String manageIp, String liveSessionCode, MessageListener messageListener) {
        PinUserCache pinInfo = PinUserCache.getInstance5();
        String pin = pinInfo.getCurrentPinKey();
        String sourceCode = pinInfo.getCurrentRoleUserInfo().getSourceCode();
        // Only null falls back to the pin. An empty source code is kept as it is.
        sourceCode = sourceCode == null ? pin : sourceCode;
        LiveChatClient mSession = new LiveChatClient(pin, sourceCode, pinInfo.getCurrentUserMobile(),
                "178", BaseInfoHelper.getAppVersionName(), messageListener, manageIp, liveSessionCode);
        mSession.setBufferInfo(bufferInfo);
        return mSession;
    }

    /**
     * A null listener leaves the view entirely unconfigured, and the player options below are not
     * applied either.
     */
    public static void bindPlayerListeners(IjkVideoView jmPlayerView, PlaybackStateListener listener) {

        if (listener == null) {
            return;
        }

        // The options are set on the view before any listener is attached. The aspect ratio is 0,
        // audio focus is not requested and MediaCodec use is switched off.
        IPlayerControl.PlayerOptions options = new IPlayerControl.PlayerOptions(false);
        options.setAspectRatio(0);
        options.setIsRequestAudioFocus(false);
        options.setCouldMediaCodec(false);
        // 2: 解码器类参数
        options.addCustomOption(2, "skip_loop_filter", 0L);
        jmPlayerView.setPlayerOptions(options);

        // The surface callbacks are empty, so surface lifecycle events are not forwarded.
        jmPlayerView.addSurfaceHolderCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });

        // Only start is forwarded, as onStartRendering, and pause is ignored.
        jmPlayerView.addOnStatisticsStateListener(new IPlayerControl.OnStatisticsStateListener() {
            @Override
            public void start() {
                listener.onStartRendering();
            }

            @Override
            public void pause() {

            }
        });
        // 获得焦点
        jmPlayerView.setOnAudioFocusChangeListener(new AudioManager.OnAudioFocusChangeListener() {
            // Empty, in line with the options above that turn off the audio focus request.
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        });
        jmPlayerView.setOnVideoSizeChangedListener(new IPlayerControl.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
            }
        });
        jmPlayerView.setOnPlayerStateListener(new IPlayerControl.OnPlayerStateListener() {
            @Override
            public void onCreatePlayer() {
            }

            @Override
            public void onPrepared(long resumePosition) {
            }

            @Override
            public boolean onInfo(int what, int extra) {
                // 3: 视频开始渲染
                if (what == 3) {
                    // Every other info code is ignored.
                    listener.onFirstStart();
                }
                return false;
            }

            @Override
            public boolean onError(int what, int extra) {
                // The error code what is passed as a string and extra as an int. The other player
                // callbacks are empty.
                listener.onError(String.valueOf(what), extra);
                return false;
            }

            @Override
            public void onCompletion() {
            }

            @Override
            public void onSeekComplete() {
            }
        });
    }
}
