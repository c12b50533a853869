package com.ixvono.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.video.sdk.msginterface.LiveChatClient;
import com.jd.video.sdk.msginterface.MessageListener;
import com.jm.performance.util.BaseInfoHelper;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.rxbus.RxBus2;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.protocol.buf.MttResources;
import com.ixvono.R;
import com.ixvono.contract.BaseLiveContract;
import com.ixvono.helper.LiveMessageHelper;
import com.ixvono.listener.VideoActionListener;
import com.ixvono.presenter.BaseLivePresenter;
import com.ixvono.protocolbuf.LiveAuthBuf;
import com.ixvono.protocolbuf.MqService;

import org.json.JSONObject;

import java.util.ArrayList;


/**
 * Stand-in for the media module's live room base (absent from the tree). A live room plays a show's
 * stream from the live server and its comments over the live message server, which the app can't
 * have here: this plain room reads the show from the extras that the lists and cards pass, asks the
 * long connection for the show's summary (cmd 100011) and its service number (100009) through the
 * room's presenter BaseLivePresenter and binds them, and shows that no stream plays,
 * so that the rooms built on it (portrait and landscape) and the code that opens them run. Once the
 * show is known it joins the show's message group (cmd 3000080) and opens the live chat
 * (LiveMessageHelper.createMsgSession) that the answer names; the chat's messages reach the room's
 * comment list and its VideoActionListener callbacks (LiveMessageHelper.dispatchLiveMessage). Its
 * buttons for the player, comments and sharing only say that they do not work here; reporting opens
 * the report form.
 */
public abstract class BaseLiveActivity extends JMBaseActivity<BaseLivePresenter>
        implements View.OnClickListener, BaseLiveContract.LiveView, VideoActionListener {

    /** The show of this room: extra "liveId" as sent, and as a number (-1 when it is none). */
    protected String liveIdText;
    protected long liveId = -1L;
    protected String anchorPin;
    /** 0: the portrait room, 1: the landscape one. */
    protected int liveType;
    /** The player's state: -1 none yet, 0 playing, 7 nothing to play. */
    protected int viewState = -1;
    protected boolean barrageOn;
    protected boolean is4GConfirmed;
    protected boolean isReserved;
    protected boolean collected;
    protected boolean notStarted;
    protected String startTimeDisplay;
    private String summaryTitle;
    /** The show's live chat, open once the message group was joined. */
    protected LiveChatClient chatClient;

    protected View playerView;
    protected View loadingPanel;
    protected View loadingView;
    protected View contentPanel;
    protected View expandButton;
    protected View barrageSwitchPanel;
    protected View barrageTip;
    /** The player's collect button and the anchor's avatar: no stand-in layout has them. */
    protected View collectButton;
    protected ImageView avatarView;
    protected TextView nameText;
    protected ViewGroup bottomBar;

    @Override
    protected void initView() {
        parseIntent();
        initViews();
        subscribeLiveMsg();
        requestSummary();
    }

    protected void parseIntent() {
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        liveIdText = extras.getString("liveId");
        try {
            liveId = Long.parseLong(liveIdText);
        } catch (NumberFormatException e) {
            liveId = -1L;
        }
        anchorPin = extras.getString("MTT_KEY_ANCHOR_PIN");
        liveType = extras.getInt("MTT_KEY_LIVE_SCREEN_TYPE");
    }

    public void initViews() {
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String title = extras.getString("title");
        if (mNavigationBarDelegate != null && !TextUtils.isEmpty(title)) {
            mNavigationBarDelegate.setTitle(title);
        }
        setText(R.id.live_room_title, title);
        setText(R.id.live_room_sno, extras.getString("jmSnoName"));
        setText(R.id.live_room_id, getString(R.string.live_room_id, liveIdText));
        playerView = findViewById(R.id.live_player_view);
        loadingView = findViewById(R.id.live_loading_view);
        contentPanel = findViewById(R.id.live_room_tip);
        expandButton = findViewById(R.id.expand_bar);
        barrageSwitchPanel = findViewById(R.id.live_barrage_switch);
        barrageTip = findViewById(R.id.live_barrage_tip);
        nameText = findViewById(R.id.live_anchor_name);
        bottomBar = findViewById(R.id.live_bottom_bar);
        if (nameText != null && !TextUtils.isEmpty(extras.getString("jmSnoName"))) {
            nameText.setText(extras.getString("jmSnoName"));
        }
    }

    private void setText(int id, String text) {
        TextView view = findViewById(id);
        if (view != null) {
            view.setText(text);
        }
    }

    /** The live messages come from the live message server, which this stand-in has none of. */
    protected void subscribeLiveMsg() {
    }

    /** Asks the show's summary through the room's presenter (cmd 100011; onMttLiveDetailSuccess binds it). */
    protected void requestSummary() {
        if (TextUtils.isEmpty(liveIdText)) {
            setEmptyState(false);
            return;
        }
        mPresenter.loadLiveMsgAuth(liveIdText);
    }

    @Override
    public void onMttLiveDetailSuccess(MttResources.LiveSummaryResp resp) {
        summaryTitle = resp.getTitle();
        bindLiveSummary(resp);
        if (resp.getServicenoId() > 0) {
            mPresenter.loadSnoDetail(resp.getServicenoId());
        }
        if (chatClient == null) {
            // Joins the show's message group under the account's pin (cmd 3000080: onGetLiveMsgAuthSuccess).
            mPresenter.followSno(liveIdText, PinUserCache.getInstance5().getCurrentPinKey());
        }
    }

    @Override
    public void onMttLiveDetailFail(String reason) {
        setEmptyState(false);
    }

    /**
     * Hands the show's service number card to the room's show tab (UPDATE_INTRODUCTION), as the room
     * does once both are known.
     */
    @Override
    public void onSnoDetailSuccess(MqService.MqServiceDetailResp resp) {
        MqService.Serviceno sno = resp.getServiceno();
        Bundle card = new Bundle();
        card.putLong("KEY_SNO_ID", sno.getServicenoId());
        card.putString("KEY_SNO_NAME", sno.getServicenoName());
        card.putString("KEY_SNO_HEAD", sno.getServicenoHeader());
        card.putInt("KEY_SNO_FOLLOW", sno.getFollowed());
        card.putInt("KEY_SNO_FANS", sno.getFuns());
        card.putInt("KEY_SNO_CONTENT", sno.getArticlcount());
        card.putString("KEY_TITLE", summaryTitle);
        card.putString("KEY_DIGEST", sno.getServicenoDesc());
        RxBus2.getInstance().post(card, "UPDATE_INTRODUCTION");
    }

    @Override
    public void onSnoDetailFail(String reason) {
    }

    @Override
    public void onNetStateChange(boolean hasNet) {
    }

    @Override
    public void collectMttResourceSuccess(boolean isCollect) {
        collected = isCollect;
        onCollectStateChanged(isCollect);
    }

    @Override
    public void collectMttResourceFail(boolean isCollect) {
    }

    @Override
    public void onReserveLiveFail(boolean isReserve, String reason) {
    }

    /** The message group is joined: opens the live chat at the address and with the token that the answer gives. */
    @Override
    public void onGetLiveMsgAuthSuccess(LiveAuthBuf.LiveAuthResp resp) {
        if (resp.getCode() != 1 || TextUtils.isEmpty(resp.getChatUrl()) || chatClient != null) {
            return;
        }
        chatClient = LiveMessageHelper.createMsgSession(this, resp.getBufferInfo(), resp.getToken(), resp.getChatUrl(),
                new MessageListener() {
                    @Override
                    public void onConnected(de.tavendo.autobahn.WebSocket socket) {
                        chatClient.setGroupId(liveIdText);
                        chatClient.sendAuth(BaseInfoHelper.getAppVersionName(), BaseInfoHelper.getNetworkType());
                        chatClient.sendJoinBroadcast();
                    }

                    @Override
                    public void onMessage(JSONObject msg) {
                        LiveMessageHelper.dispatchLiveMessage(BaseLiveActivity.this, msg);
                    }
                });
    }

    @Override
    public void onGetLiveMsgAuthFail(String reason) {
    }

    @Override
    public void onFollowSnoSuccess(boolean isFollow) {
    }

    @Override
    public void onFollowSnoFail(boolean isFollow, String reason) {
    }

    protected void bindLiveSummary(MttResources.LiveSummaryResp response) {
        isReserved = response.getReservation();
        notStarted = response.getLivestatus() == 0;
        startTimeDisplay = response.getStartTime();
        if (!TextUtils.isEmpty(response.getAnchorPin())) {
            anchorPin = response.getAnchorPin();
        }
        if (nameText != null && !TextUtils.isEmpty(response.getServicenoName())) {
            nameText.setText(response.getServicenoName());
        }
        // No stream plays here, so the room goes to its empty state once the show is known.
        setEmptyState(true);
    }

    protected void setViewState(int state) {
        viewState = state;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (contentPanel != null) {
            contentPanel.setVisibility(state == 7 ? View.VISIBLE : View.GONE);
        }
    }

    protected void setEmptyState(boolean fromServer) {
        setViewState(7);
        if (contentPanel instanceof TextView) {
            ((TextView) contentPanel).setText(fromServer && notStarted ? getString(R.string.live_room_not_started)
                    : getString(R.string.live_room_no_stream));
        }
    }

    protected boolean isNotStarted() {
        return notStarted;
    }

    /** The room's own buttons: the stand-in has none beyond its subclasses'. */
    @Override
    public void onClick(View v) {
    }

    protected void toggleCollect() {
        collected = !collected;
        onCollectStateChanged(collected);
    }

    protected void toggleAttention() {
        toggleCollect();
    }

    protected void toggleBooking() {
        onReserveLiveSuccess(!isReserved);
    }

    @Override
    public void onReserveLiveSuccess(boolean isReserved) {
        this.isReserved = isReserved;
    }

    protected void showCommentDialog() {
        unavailable();
    }

    protected void sendComment() {
        unavailable();
    }

    protected void onShareClick() {
        unavailable();
    }

    /** The report form of this show (LiveReportActivity, with the show's id as its course id). */
    protected void onReportClick() {
        LiveReportActivity.Companion.start(TextUtils.isEmpty(liveIdText) ? "-1" : liveIdText, this);
    }

    private void unavailable() {
        ToastUtils2.showToast(this, getString(R.string.live_room_unavailable));
    }

    @Override
    public void onBack() {
        finish();
    }

    protected void setToolbarVisible(boolean visible) {
        if (bottomBar != null) {
            bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The stream's state is polled from the live server; there is none here. */
    protected void scheduleStatusCheck() {
    }

    public void onStartRendering() {
        setViewState(0);
    }

    protected Handler getUIHandler() {
        return uiHandler;
    }

    protected boolean isScreenPortrait() {
        return true;
    }

    protected void hideExpandButton() {
    }

    protected void showExpandButton() {
    }

    protected void hideCover() {
    }

    protected void onHistoryLoaded(ArrayList<Object> history) {
    }

    protected void onUserJoined(String userCount) {
    }

    @Override
    public void onRefresh() {
        requestSummary();
    }

    @Override
    public void onShare(String liveId) {
        onShareClick();
    }

    @Override
    public void onFollowClick() {
        toggleAttention();
    }

    @Override
    public void onReserveClick(String liveId) {
        toggleBooking();
    }

    @Override
    public void onReport(String snoId, String roomId, String sceneType, String reportType, String extra) {
        onReportClick();
    }

    @Override
    public void onLiveStatusChanged(String liveId, String liveStatus) {
    }

    @Override
    public void onSummaryLoaded(String pin, String livingSource) {
    }

    @Override
    public void onAuthResult(String snoId, String from) {
    }

    /** Who came in, the viewers' and the anchor's messages and the notice reach the comment list through LIVE_MSG_KEY. */
    @Override
    public void onUserJoin(String name, String content) {
    }

    @Override
    public void onLivePause() {
        showLiveTip(R.string.live_room_paused);
    }

    @Override
    public void onLiveResume() {
        setEmptyState(true);
    }

    @Override
    public void onLiveStop() {
        showLiveTip(R.string.live_room_stopped);
    }

    @Override
    public void onViewerMessage(String name, String content) {
    }

    @Override
    public void onAnchorMessage(String name, String content) {
    }

    @Override
    public void onNotice(String content) {
    }

    @Override
    public void onThumbsUp(String thumbsUpNum) {
    }

    /** The show's statistics: the viewers now in the room are its viewer count. */
    @Override
    public void onStatistics(String messageNum, String totalViewer, String thumbsUpNum, String maxViewer, String currentViewer) {
        onUserJoined(currentViewer);
    }

    private void showLiveTip(int text) {
        setViewState(7);
        if (contentPanel instanceof TextView) {
            ((TextView) contentPanel).setText(getString(text));
        }
    }

    @Override
    protected void onDestroy() {
        if (chatClient != null) {
            chatClient.close(true);
        }
        super.onDestroy();
    }

    protected void onCollectStateChanged(boolean collect) {
    }

    /** The portrait room keeps the app's bar with the show's title; the landscape room has its own bar. */
    @Override
    protected boolean needNavgationBar() {
        return isScreenPortrait();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.mtt_live_room;
    }

    @Override
    protected BaseLivePresenter setPresenter() {
        return new BaseLivePresenter(this);
    }
}
