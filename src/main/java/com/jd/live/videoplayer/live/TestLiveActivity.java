/*
 * Plays a live or recorded stream in a video view and keeps a chat-room connection alive for the
 * same live ID. readIntentExtras fills liveInfo, liveId, nickName and pullUrl, falling back to
 * LiveManager's pull URL, and findViews binds the video view and pager. The stream is reopened on
 * resume, on restart, on network state changes and on a resume-broadcast chat event. For chat,
 * initChatClient builds a ChatClient around a listener whose onConnected starts a 30-second
 * heartbeat in handleMessage, and that heartbeat rebuilds the client when no traffic has set
 * lastAckTime for a full interval. onStop saves the position of recorded video and stops playback,
 * and onDestroy releases the player, the chat client, every pending handler message and
 * LiveManager.
 */
package com.jd.live.videoplayer.live;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.jd.live.R;
import com.jd.live.chat.client.core.ChatClient;
import com.jd.live.chat.client.core.ChatMessageListener;
import com.jd.live.chat.client.core.status.ChatStatus;
import com.jd.live.chat.model.ChatAckEvent;
import com.jd.live.manager.LiveManager;
import com.jd.live.videoplayer.baseclass.TemplateActivity;
import com.jd.live.videoplayer.listener.NetworkListener;
import com.jd.live.videoplayer.model.LiveInfo;
import com.jd.live.videoplayer.utils.DeviceUtils;
import com.jd.live.videoplayer.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.sydedex.media.example.widget.media.SydeDexVideoView;

public class TestLiveActivity extends TemplateActivity {

    protected String liveId;
    protected String nickName;
    protected ViewGroup mRootLayout;
    protected ViewPager mViewPager;
    protected LiveInfo liveInfo = new LiveInfo();

    private ChatClient chatClient;
    protected ChatMessageListener chatListener;
    protected String tag;

    protected int lastIndex = -1;

    protected String pullUrl = "";
    protected SydeDexVideoView mVideoView;

    private static int counter = 0;

    protected static final int MSG_CHAT_HEARTBEAT = 15;

    private static final int MSG_LIVE_EXIT_DELAY = 16;

    /**
     * Used both as the heartbeat period and as the allowed silence before the chat client is
     * rebuilt.
     */
    public final int heartbeatInterval = 30 * 1000;
    /**
     * Starts at 0, so a heartbeat check that runs before any connect or message always rebuilds
     * the client.
     */
    public long lastAckTime = 0l;

    protected boolean isLive = true;

    protected int retryCount = 0;

    /**
     * Playback position saved in onStop and restored in onRestart, only for recorded (non-live)
     * video.
     */
    protected int mLastPosition = 0;

    /**
     * Highest content value seen in continue_max_click_cnt chat events.
     */
    protected long maxClickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initPlayerListener();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == MSG_CHAT_HEARTBEAT) {
            // Reconnect only after a full interval (30 000 ms) passes with no new ack time;
            // lastAckTime is set in onConnected and whenever a message is received.
            if ((System.currentTimeMillis() - lastAckTime) > heartbeatInterval) {
                if (chatClient.isConnected()) {
                    // Closing first is needed because ensureChatConnected rebuilds only when
                    // isConnected() is false; a client that still reports connected would
                    // otherwise be kept.
                    chatClient.close(false);
                }
                ensureChatConnected();
            }
            // send heartbeat every 30 seconds
            sendDelayedMessage(MSG_CHAT_HEARTBEAT, heartbeatInterval);
        } else if (msg.what == MSG_LIVE_EXIT_DELAY) {
        }
    }

    private void initChatClient() {
        tag = "";
        // The listener must exist before the ChatClient is built because the constructor takes it;
        // each rebuild makes a new client and listener, but both still write the shared
        // lastAckTime.
        initChatListener();
        chatClient = new ChatClient(liveInfo.pin, nickName, tag, "237", DeviceUtils.getDeviceId(mContext),
                chatListener, "jd.live");
        // The group ID is the live ID, the same value that onMessage compares with each message's
        // body.groupid.
        chatClient.setGroupId(liveId);
    }

    @Override
    protected void readIntentExtras() {
        // With no extras at all, every field keeps its default: pullUrl "", isLive true, and
        // liveId and nickName null.
        if (getIntent().getExtras() != null) {
            pullUrl = getIntent().getExtras().getString("pullUrl");
            // A missing or empty pullUrl extra falls back to LiveManager's stored URL.
            if (TextUtils.isEmpty(pullUrl)) {
                pullUrl = LiveManager.getInstance().getPullUrl();
            }
            liveInfo.pin = getIntent().getExtras().getString("pin");
            liveInfo.nickName = getIntent().getExtras().getString("nickName");
            liveInfo.title = getIntent().getExtras().getString("title");
            liveInfo.liveId = getIntent().getExtras().getString("liveId");
            liveInfo.anchorImgUrl = getIntent().getExtras().getString("anchorImgUrl");
            isLive = getIntent().getExtras().getBoolean("isLive", true);

            liveId = liveInfo.liveId;
            nickName = liveInfo.nickName;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.liveplay_base_layout;
    }

    @Override
    protected void findViews() {
        mRootLayout = (ViewGroup) findViewById(R.id.base_live_root_layout);
        mVideoView = (SydeDexVideoView) findViewById(R.id.base_live_video_view);
        mViewPager = (ViewPager) findViewById(R.id.base_live_root_viewpager);
    }

    @Override
    protected void onDataReady() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // handleAuthState comes first in the && chain, so it always runs and can cancel the exit
        // timer even when playback is not restarted; when all checks pass, pullUrl is replaced
        // with LiveManager's current URL.
        if (handleAuthState(LiveManager.getInstance().getAuthState()) && null != mVideoView && !mVideoView.isPlaying()
                && !TextUtils.isEmpty(LiveManager.getInstance().getPullUrl())) {
            pullUrl = LiveManager.getInstance().getPullUrl();
            mVideoView.setVideoURI(Uri.parse(pullUrl));
        }
    }

    // Only state 1 allows playback; state 0 also cancels the idle-exit timer.
    private boolean handleAuthState(int auth) {
        boolean OK = auth == 1;
        switch (auth) {
            case 0:
                scheduleIdleCheck(false);
                break;
            default:
                break;
        }
        return OK;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (null != mVideoView && !TextUtils.isEmpty(pullUrl)) {
            // onStop stopped playback, so coming back from the background needs the URI set again.
            mVideoView.setVideoURI(Uri.parse(pullUrl));
            // A saved position of 0 means start from the beginning, so no seek is made; live
            // streams never seek.
            if (!isLive && mLastPosition > 0) {
                mVideoView.seekTo(mLastPosition);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (!isLive) {
            // The position is read before stopPlayback, while the player still holds it.
            mLastPosition = mVideoView.getCurrentPosition();
        }

        mVideoView.stopPlayback();
    }

    private void releasePlayer() {

        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.release(true);
        }

        if (null != chatClient) {
            chatClient.close(true);
        }

        // removeCallbacksAndMessages(null) clears everything pending, so no heartbeat can fire
        // after destruction and build a new chat client.
        if (null != getUiHandler()) {
            getUiHandler().removeMessages(MSG_CHAT_HEARTBEAT);
            getUiHandler().removeMessages(MSG_LIVE_EXIT_DELAY);
            getUiHandler().removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        // The player and chat client are released before LiveManager and before super.onDestroy
        // runs.
        releasePlayer();

        LiveManager.getInstance().release();

        super.onDestroy();
    }

    private void initPlayerListener() {
        mNetworkListener = new NetworkListener() {
            @Override
            public void onNetworkStateChanged(int state, String description) {
                // States 1 and 2 are handled the same way: when a URL is known and the view is not
                // playing, it is reset with stopPlayback and reopened; other states are ignored.
                switch (state) {
                    case 1:
                        if (!TextUtils.isEmpty(pullUrl) && null != mVideoView && !mVideoView.isPlaying()) {
                            mVideoView.stopPlayback();
                            mVideoView.setVideoURI(Uri.parse(pullUrl));
                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(pullUrl) && null != mVideoView && !mVideoView.isPlaying()) {
                            mVideoView.stopPlayback();
                            mVideoView.setVideoURI(Uri.parse(pullUrl));
                        }
                        break;
                    default:
                        break;

                }
            }
        };
    }

    /**
     * Creates chatClient when absent, or replaces it with a new instance when disconnected.
     */
    public void ensureChatConnected() {
        if (chatClient == null || !chatClient.isConnected()) {
            initChatClient();
        }
    }

    private void sendDelayedMessage(int msgId, int delayDuration) {
        Handler handler = getUiHandler();
        // At most one message per ID is pending, so calls from onConnected and from the heartbeat
        // do not stack up duplicate timers.
        if (handler != null && !handler.hasMessages(msgId)) {
            handler.sendEmptyMessageDelayed(msgId, delayDuration);
        }
    }

    private void initChatListener() {
        chatListener = new ChatMessageListener() {
            @Override
            public void onConnected(ChatAckEvent event) {
                super.onConnected(event);
                chatClient.sendStatus(DeviceUtils.getDeviceId(mContext),
                        ChatStatus.ONLINE);
                // Resetting the ack time on connect keeps the next heartbeat check from rebuilding
                // a client that has just connected.
                lastAckTime = System.currentTimeMillis();
                sendDelayedMessage(MSG_CHAT_HEARTBEAT, heartbeatInterval);
            }

            @Override
            public void onMessage(JSONObject event) {
                // Any non-null message counts as activity for the heartbeat, including
                // client_heartbeat messages that are otherwise skipped just below.
                if (event != null) {
                    lastAckTime = System.currentTimeMillis();
                }
                if (event != null && event instanceof JSONObject
                        && !"client_heartbeat".equals(event.optString("type"))) {

                    if ("failure".equals(event.optString("type"))) {
                        Log.e("live_chat", "failure_消息添加失败");
                        JSONObject body = event.optJSONObject("body");
                        if (body != null) {
                            String type = body.optString("type");
                            // An auth failure forces a full reconnect: close, then build a new
                            // client through ensureChatConnected.
                            if (type != null && "auth".equals(type)) {
                                if (chatClient.isConnected()) {
                                    chatClient.close(false);
                                }
                                ensureChatConnected();
                            }
                        }

                    } else if ("auth_result".equals(event.optString("type"))) {
                        Log.e("live_chat", "auth_result_优先执行认证");
                        String aid = event.optString("aid");
                        // The aid from the auth result is stored on the client before joinRoom is
                        // called.
                        chatClient.setAid(aid);
                        chatClient.joinRoom();
                    } else if (!"shop_message_ack".equals(event.optString("type"))
                            && event.optJSONObject("body") != null
                            && event.optJSONObject("body").optString("groupid")
                            .equals(String.valueOf(liveId))) {

                        JSONObject body = event.optJSONObject("body");

                        // 点赞
                        if ("thumbs_up".equals(body.optString("type"))) {
                            Log.e("live_chat", "thumbs_up_监听点赞");
                            // This early return also skips super.onMessage at the end, so
                            // thumbs_up events are never passed to the base listener.
                            return;
                        }

                        // 获取当前在线人数
                        if ("get_statistics_result".equals(event.optString("type"))) {
                            Log.e("live_chat", "get_statistics_result_当前在线人数");
                        }

                        // 观众关注主播
                        else if ("viewer_follow_anchor".equals(body.optString("type"))) {
                            Log.e("live_chat", "viewer_follow_anchor_观众关注主播");
                        }

                        // 观众发送文本消息
                        else if ("viewer_send_message".equals(body.optString("type"))) {
                            Log.e("live_chat", "viewer_send_message_观众发送消息");

                            try {
                                JSONObject from = event.optJSONObject("from");
                                if (null != from) {
                                    // The inner block runs only for senders whose pinmd5 does not
                                    // match liveInfo.pin according to StringUtils.matchesMd5.
                                    if (!StringUtils.matchesMd5(liveInfo.pin, from.optString("pinmd5"))) {

                                        String nickname = body.optString("nickName");
                                        String content = body.optString("content");

                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // 主播右上角七个头像
                        else if ("viewer_head_picture".equals(body.optString("type"))) {
                            Log.e("live_chat", "viewer_head_picture_主播右上角七个头像");
                            try {
                                JSONArray jsonArray = body.optJSONArray("pictures");
                                List<Object> viewHeaders = new ArrayList<Object>();
                                int length = jsonArray.length();
                                for (int cnt = 0; cnt < length; cnt++) {
                                    JSONObject tmpObj = (JSONObject) jsonArray.get(cnt);
                                    // Entries that are null or have an empty imgurl get the
                                    // placeholder drawable, so the list stays the same length as
                                    // the pictures array, for example 3 entries with one empty URL
                                    // gives 2 URLs and 1 drawable.
                                    if (null != tmpObj
                                            && !TextUtils.isEmpty(tmpObj.optString("imgurl"))) {
                                        viewHeaders.add(tmpObj.optString("imgurl"));
                                    } else {
                                        viewHeaders.add(R.drawable.viewer_photo);
                                    }
                                }
                            } catch (JSONException e) {

                            }
                        }

                        // 主播发送消息
                        else if ("anchor_send_message".equals(body.optString("type"))) {
                            Log.e("live_chat", "anchor_send_message_主播发送消息");
                            String content = body.optString("content");
                            String nickname = body.optString("nickName");
                        }

                        // 主播发送公告
                        else if ("anchor_send_notice".equals(body.optString("type"))) {
                            String content = body.optString("content");
                        }

                        // 恢复直播
                        else if ("resume_live_broadcast".equals(body.optString("type"))) {
                            // A resumed broadcast reopens the stream from pullUrl when one is
                            // known.
                            if (!TextUtils.isEmpty(pullUrl)) {
                                mVideoView.setVideoURI(Uri.parse(pullUrl));
                            }
                        }

                        // 暂停直播
                        else if ("suspend_live_broadcast".equals(body.optString("type"))) {
                        }

                        // 停止直播
                        else if ("stop_live_broadcast".equals(body.optString("type"))) {
                        }

                        // 观众将商品添加到购物车
                        else if ("viewer_add_product_to_cart".equals(body.optString("type"))) {
                        }

                        // 中奖抽奖
                        else if ("win_prize_draw".equals(body.optString("type"))) {
                        }

                        // 观众购买商品
                        else if ("viewer_buy_product".equals(body.optString("type"))) {
                        }

                        // 发起抽奖
                        else if ("begin_prize_draw".equals(body.optString("type"))) {

                            // The draw ID is kept on liveInfo for later use by the activity.
                            liveInfo.prizeDrawId = body.optString("prize_draw_id");
                        }

                        // 连击
                        else if ("continue_max_click_cnt".equals(body.optString("type"))) {
                            // optInt gives 0 when content is missing or not numeric; maxClickCount
                            // keeps the running maximum, so receiving 5 and then 3 leaves it at 5.
                            int clickCount = body.optInt("content");
                            String name = body.optString("nickName");

                            if (clickCount > maxClickCount) {
                                maxClickCount = clickCount;
                            }
                        }
                    }
                }
                // Every message passes through here except thumbs_up, which returned earlier.
                super.onMessage(event);
            }

            @Override
            public void onError(int code, String description) {
                super.onError(code, description);
            }
        };
    }

    /**
     * With resume true, any pending exit message is removed before a new one is posted 30 000 ms
     * later, so repeated calls restart the timer instead of stacking it; with false, the timer is
     * only cancelled.
     */
    protected void scheduleIdleCheck(boolean resume) {
        final Handler handler = getUiHandler();
        if (resume) {
            handler.removeMessages(MSG_LIVE_EXIT_DELAY);
            handler.sendMessageDelayed(handler.obtainMessage(MSG_LIVE_EXIT_DELAY), 30000L);
        } else {
            handler.removeMessages(MSG_LIVE_EXIT_DELAY);
        }
    }

}
